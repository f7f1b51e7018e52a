/*
 * Adapts a parsed AndroidSVG document to the SvgDocument interface by forwarding viewport, CSS,
 * render target, bounds and size calls to it. The only state it keeps is renderOptions, which
 * applyOptions sets and createDrawable reads. This means applyOptions must run before
 * createDrawable for a CSS option to reach the drawable.
 */
package ellelio

import coil3.Image
import coil3.request.Options

import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG

import svgcore.SvgDocument
import svgcore.SvgRenderImage
import svgcore.css
import svgcore.height
import svgcore.width

class SvgImage(
        private val svg: SVG
) : SvgDocument {

    /**
     * Stays null until applyOptions sees a non-null css option, so drawables created before that
     * call get null render options.
     */
    private var renderOptions: RenderOptions? = null

    override fun setViewport(value: SvgDocument.ViewBox?) {
        // A null viewport throws UnsupportedOperationException instead of clearing the view box.
        if (value != null) {
            svg.setDocumentViewBox(
                    value.left,
                    value.top,
                    value.width,
                    value.height
            )
        } else throw UnsupportedOperationException()
    }

    override fun setCss(value: String) {
        svg.z(value)
    }

    override fun setRenderTarget(value: String) {
        svg.x(value)
    }

    override fun applyOptions(options: Options) {
        // When css is null, any earlier renderOptions is kept; each non-null css replaces it with
        // a new RenderOptions.
        options.css?.let {
            renderOptions = RenderOptions().apply { a(it) }
        }
    }

    override fun getBounds(): SvgDocument.ViewBox? =
            svg.g()?.let { SvgDocument.ViewBox(it.left, it.top, it.right, it.bottom) }

    override fun getWidth(): Float = svg.h()

    override fun getHeight(): Float = svg.f()

    override fun createDrawable(width: Int, height: Int): Image {
        return SvgRenderImage(svg, renderOptions, width, height)
    }
}
