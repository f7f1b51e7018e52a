/*
 * Describes one animated segment: a start and end value, the frames it spans and the interpolators
 * that shape the motion between them. The progress getters turn the frame span into fractions of
 * the composition's length on first call and cache them. The value getters unbox and cache numeric
 * values in the same way. With no composition the segment covers progress 0 to 1.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

  public final LottieComposition composition;
  public PointF startPathPoint;
  public PointF endPathPoint;
  /**
   * Float.MIN_VALUE, the smallest positive float, means not yet computed; the progress getters
   * overwrite it on first use.
   */
  public float startProgress;
  public float endProgress;

  public final T startValue;
  /**
   * Unlike startValue this can be reassigned, but an end value already cached by getEndFloatValue
   * or getEndIntValue is not refreshed.
   */
  public T endValue;

  public final Interpolator interpolator;

  // Sentinel values mark the cached start and end values as not yet computed.
  public float startFloatValue = -3.9876458E6f;
  public float endFloatValue = -3.9876458E6f;

  public int startIntValue = 784923401;
  public int endIntValue = 784923401;

  public final float startFrame;
  /**
   * Null means the segment runs to progress 1; a change made after getEndProgress has cached its
   * result is not seen.
   */
  public Float endFrame;

  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;

  public Keyframe(LottieComposition composition, T startValue, T endValue,
      Interpolator interpolator, float startFrame, Float endFrame) {
    this.startPathPoint = null;
    this.endPathPoint = null;
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * For values whose axes follow separate curves; interpolator stays null, so isStatic depends on
   * the two axis interpolators.
   */
  public Keyframe(LottieComposition composition, T startValue, T endValue,
      Interpolator xInterpolator, Interpolator yInterpolator, float startFrame,
      Float endFrame) {
    this.startPathPoint = null;
    this.endPathPoint = null;
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(LottieComposition composition, T startValue, T endValue,
      Interpolator interpolator, Interpolator xInterpolator,
      Interpolator yInterpolator, float startFrame, Float endFrame) {
    this.startPathPoint = null;
    this.endPathPoint = null;
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * A constant keyframe: with no composition the progress getters return 0 and 1, and with no
   * interpolators isStatic is true.
   */
  public Keyframe(T singleValue) {
    this.startPathPoint = null;
    this.endPathPoint = null;
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = null;
    this.startValue = singleValue;
    this.endValue = singleValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public Keyframe(T startValue, T endValue) {
    this.startPathPoint = null;
    this.endPathPoint = null;
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = null;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * Reads none of this keyframe's state; the new one has no composition or interpolators, so it
   * spans all progress and is static.
   */
  public Keyframe<T> createKeyframe(T startValue, T endValue) {
    return new Keyframe<T>(startValue, endValue);
  }

  /**
   * Half-open: with start 0.25 and end 0.75, 0.25 is inside and 0.75 is not, so a segment ending
   * where the next begins does not also claim that point.
   */
  public boolean containsProgress(float progress) {
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  /**
   * Adds the frame span, as a fraction of the composition's duration, to getStartProgress, so the
   * start progress is cached here too.
   */
  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    } else if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        // Example: with startFrame 15, endFrame 45, composition.getStartFrame() 0 and composition.getDurationFrames() 60, the
        // duration is 0.5. The start is 0.25, so the end is 0.75.
        float durationFrames = endFrame - startFrame;
        float durationProgress = durationFrames / composition.getDurationFrames();
        endProgress = getStartProgress() + durationProgress;
      }
    }
    return endProgress;
  }

  /**
   * A T other than Float throws ClassCastException, and a null endValue throws
   * NullPointerException on unboxing.
   */
  public float getEndFloatValue() {
    if (endFloatValue == -3.9876458E6f) {
      endFloatValue = (Float) endValue;
    }
    return endFloatValue;
  }

  public int getEndIntValue() {
    if (endIntValue == 784923401) {
      endIntValue = (Integer) endValue;
    }
    return endIntValue;
  }

  /**
   * Example: startFrame 30, a composition start frame of 10 and 80 duration frames give (30 - 10)
   * / 80 = 0.25.
   */
  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    } else if (startProgress == Float.MIN_VALUE) {
      startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getStartFloatValue() {
    if (startFloatValue == -3.9876458E6f) {
      startFloatValue = (Float) startValue;
    }
    return startFloatValue;
  }

  public int getStartIntValue() {
    if (startIntValue == 784923401) {
      startIntValue = (Integer) startValue;
    }
    return startIntValue;
  }

  /**
   * True for the value-only constructors, or when every interpolator passed in was null.
   */
  public boolean isStatic() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  @Override public String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
