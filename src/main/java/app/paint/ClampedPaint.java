/*
 * A Paint whose setAlpha clamps its argument to 0..255 before applying it, and whose
 * setTextLocales is empty, so locale changes made through it are dropped. The mode constructors
 * also install a PorterDuff transfer mode.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class ClampedPaint extends Paint {
    public ClampedPaint() {
    }

    public ClampedPaint(int flags) {
        super(flags);
    }

    public ClampedPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public ClampedPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30 the alpha is written into the color's top byte directly
            int color = getColor();
            // Example: alpha 300 clamps to 255 and shifts to 0xFF000000. That is ORed with the
            // color's low 24 RGB bits, so only the alpha byte changes.
            setColor(MathUtils.clamp(alpha, 0, 255) << 24 | (16777215 & color));
            return;
        }
        super.setAlpha(MathUtils.clamp(alpha, 0, 255));
    }

    @Override // android.graphics.Paint
    public void setTextLocales(LocaleList locales) {
    }
}
