/*
 * Parses an SVG from the buffered source's input stream and wraps it in an SvgImage document.
 */
package ellelio

import com.caverock.androidsvg.SVG

import okio.BufferedSource

import svgcore.SvgDocument

object SvgDecoderFactory {
    fun create(source: BufferedSource): SvgDocument {
        val svg = SVG.getFromInputStream(source.inputStream())
        return SvgImage(svg)
    }
}
