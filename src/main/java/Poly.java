/*
 * Polygon area kept as parallel x and y arrays, closed when its last point equals its first.
 * _grabIndex picks what resize changes: when it equals the point count a point is appended,
 * otherwise one point moves. Building a polygon by clicks therefore alternates between appending
 * (after advance) and dragging the newest point, and it stays open until the last point, clicked or
 * dragged, snaps onto the first or close is called. A polygon parsed from a coordinate string is
 * closed at once.
 */
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public
class Poly extends Area {

  /**
   * Starts with one point and _grabIndex 1, so the first resize appends a second point; later
   * resizes move that point, since _grabIndex now equals the last index.
   */
  public Poly(int x, int y) {
    addPoint(x, y);
    _grabIndex = _npts;
  }

  /**
   * Reads x,y pairs separated by commas or whitespace; on an odd count or a non-number it keeps
   * the pairs read so far. For "0,0,10,0,10,10" the three points get a closing (0,0), making four
   * points in all.
   */
  public Poly(String coords) {
    StringTokenizer tokenizer = new StringTokenizer(coords, ", \t\n");
    int x = 0;
    int y = 0;

    try {
      while (tokenizer.hasMoreTokens()) {
        x = Integer.parseInt(tokenizer.nextToken());
        y = Integer.parseInt(tokenizer.nextToken());
        addPoint(x, y);
      }
    }
    catch (NoSuchElementException e) {
    }
    catch (NumberFormatException e) {
    }

    close();
  }

  private Poly() {
  }

  public void resize(int x, int y) {
    if (_grabIndex == _npts) {
      addPoint(x, y);
      resize(x, y);
    }
    else if (_grabIndex == 0) {
      setPoint(0, x, y);
      setPoint(_npts - 1, x, y);
    }
    else if (_grabIndex == _npts - 1) {
      // snap the last point onto the first one when it comes close enough
      if ((Math.abs(x - _xpt[0]) <= MINDIST)
        && (Math.abs(y - _ypt[0]) <= MINDIST)) {
        // With a first point at (100,100), a drag to (105,93) is within 8 on both axes and lands
        // on (100,100), which closes the polygon.
        setPoint(_npts - 1, _xpt[0], _ypt[0]);
      }
      else {
        setPoint(_npts - 1, x, y);
      }
    }
    else {
      setPoint(_grabIndex, x, y);
    }
  }

  public void translate(int dx, int dy) {
    for (int i = 0; i < _npts; ++i) {
      _xpt[i] += dx;
      _ypt[i] += dy;
    }
  }

  /**
   * The last point is skipped, so the closing copy of point 0 never takes the grab; a hit sets
   * _grabIndex for the next resize.
   */
  public boolean isGrab(int x, int y) {
    for (int i = 0; i < _npts - 1; ++i) {
      if (grabPoint(_xpt[i], _ypt[i], x, y)) {
        _grabIndex = i;
        return true;
      }
    }
    return false;
  }

  public boolean isSelect(int x, int y) {
    for (int i = 0; i < _npts - 1; ++i) {
      if (grabLine(_xpt[i], _ypt[i], _xpt[i + 1], _ypt[i + 1], x, y)) {
        return true;
      }
    }
    return false;
  }

  public boolean inside(int x, int y) {
    return (new Polygon(_xpt, _ypt, _npts)).inside(x, y);
  }

  /**
   * A closed polygon needs at least four points, three corners plus the repeated first; an open
   * one counts as valid at any size while it is being built.
   */
  public boolean isValid() {
    if (isClosed() && (_npts < 4)) {
      return false;
    }
    return true;
  }

  public boolean isComplete() {
    if (isValid() && isClosed()) {
      return true;
    }
    return false;
  }

  public void advance() {
    _grabIndex = _npts;
  }

  /**
   * Handles are drawn from index 1 onward; an open polygon marks point 0 with an anchor instead.
   */
  public void draw(Graphics g) {
    if (!isValid()) {
      return;
    }

    for (int i = 1; i < _npts; ++i) {
      g.drawLine(_xpt[i - 1], _ypt[i - 1], _xpt[i], _ypt[i]);
    }

    if (!isClosed()) {
      drawAnchor(g, _xpt[0], _ypt[0]);
    }

    if (_selected) {
      for (int i = 1; i < _npts; ++i) {
        drawPoint(g, _xpt[i], _ypt[i]);
      }
    }
  }

  public String getShape() {
    return "POLY";
  }

  /**
   * Points (1,2) and (3,4) give "1,2,3,4".
   */
  public String getCoords() {
    StringBuffer coords = new StringBuffer();
    for (int i = 0; i < _npts; ++i) {
      if (i > 0) {
        coords.append(",");
      }
      coords.append(_xpt[i] + "," + _ypt[i]);
    }
    return coords.toString();
  }

  /**
   * The copy gets its own arrays of the same capacity, so editing its points leaves the original's
   * unchanged.
   */
  public synchronized Object clone() {
    Poly poly = new Poly();
    poly._npts = _npts;
    poly._xpt = new int[_xpt.length];
    poly._ypt = new int[_ypt.length];
    System.arraycopy(_xpt, 0, poly._xpt, 0, _npts);
    System.arraycopy(_ypt, 0, poly._ypt, 0, _npts);
    poly._grabIndex = _grabIndex;
    return poly;
  }

  /**
   * Each array doubles from 16 when full, keeping the existing points.
   */
  private void addPoint(int x, int y) {
    if (_npts == _xpt.length) {
      int xpt[] = new int[_xpt.length * 2];
      System.arraycopy(_xpt, 0, xpt, 0, _npts);
      _xpt = xpt;
    }

    if (_npts == _ypt.length) {
      int ypt[] = new int[_ypt.length * 2];
      System.arraycopy(_ypt, 0, ypt, 0, _npts);
      _ypt = ypt;
    }

    _xpt[_npts] = x;
    _ypt[_npts] = y;
    ++_npts;
  }

  /**
   * An index at or past the point count is ignored.
   */
  private void setPoint(int n, int x, int y) {
    if (n < _npts) {
      _xpt[n] = x;
      _ypt[n] = y;
    }
  }

  private boolean isClosed() {
    if ((_npts > 1) && (_xpt[0] == _xpt[_npts - 1])
        && (_ypt[0] == _ypt[_npts - 1])) {
      return true;
    }
    return false;
  }

  public void close() {
    if (!isClosed()) {
      addPoint(_xpt[0], _ypt[0]);
    }
  }

  private static final int MINDIST = 8;

  private int _npts;
  private int _xpt[] = new int[16];
  private int _ypt[] = new int[16];
  private int _grabIndex;
}
