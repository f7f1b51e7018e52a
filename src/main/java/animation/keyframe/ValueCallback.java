/*
 * Supplies a value for an animation frame. getValueInternal fills the shared frameInfo through its
 * set call with the frame range, end values and progress figures, then passes the result to
 * getValue. By default getValue ignores that information and returns the stored value; an override
 * can compute one per frame. setAnimation records the animation it belongs to.
 */
package animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

@SuppressWarnings("WeakerAccess") public class ValueCallback<T> {
  public final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();
  public T value;

  /** Constructor used to wrap a static value. */
  public ValueCallback(T value) {
    this.value = value;
  }

  public ValueCallback() {
    value = null;
  }

  public final T getValueInternal(
      float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
      float interpolatedKeyframeProgress, float overallProgress) {
    return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue,
        linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
  }

  @SuppressWarnings("unused") public T getValue(
      LottieFrameInfo<T> frameInfo) {
    return value;
  }

  public BaseKeyframeAnimation<?, ?> animation;
  public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
    this.animation = animation;
  }
}
