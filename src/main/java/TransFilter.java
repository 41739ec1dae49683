/*
 * Sets every pixel's alpha to one fixed value and leaves its RGB bits unchanged.
 */
import java.awt.image.RGBImageFilter;

public class TransFilter extends RGBImageFilter {
  int _alpha;

  public TransFilter(int alpha) {
    super();
    _alpha = alpha;
    // The result ignores x and y, so color-table entries can be filtered instead of each pixel.
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb) {
    return ((_alpha << 24) | (rgb & 0xffffff));
  }

}
