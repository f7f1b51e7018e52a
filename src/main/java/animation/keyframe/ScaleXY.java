/*
 * Mutable pair of horizontal and vertical scale factors, defaulting to 1 on both axes; isEqualTo
 * compares both with exact float equality, and toString joins them with an x.
 */
package animation.keyframe;

public class ScaleXY {
  public float scaleX;
  public float scaleY;

  public ScaleXY() {
    this(1f, 1f);
  }

  public ScaleXY(float sx, float sy) {
    this.scaleX = sx;
    this.scaleY = sy;
  }

  public boolean isEqualTo(float x, float y) {
    return this.scaleX == x && this.scaleY == y;
  }

  public float getScaleX() {
    return scaleX;
  }

  public float getScaleY() {
    return scaleY;
  }

  public void setScale(float x, float y) {
    this.scaleX = x;
    this.scaleY = y;
  }

  @Override public String toString() {
    return getScaleX() + "x" + getScaleY();
  }
}
