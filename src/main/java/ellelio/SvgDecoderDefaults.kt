/*
 * Supplies a fresh SvgImageDecoder.Factory each time b is called.
 */
package ellelio

import coil3.util.f_2

import svgcore.SvgImageDecoder

class SvgDecoderDefaults : f_2 {
    override fun b(): SvgImageDecoder.Factory {
        return SvgImageDecoder.Factory()
    }
}
