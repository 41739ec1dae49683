/*
 * Models a rectangular image-map region as two corner points that may lie in either order, so
 * dragging past the opposite edge simply swaps which corner is smaller. Mouse input goes through
 * isGrab, which records in _grabIndex which edges a later resize will move, and then through
 * resize; translate shifts both corners together. isSelect and inside do hit testing, while draw,
 * getCoords and isValid all normalize with min, max or abs, so the stored order never changes
 * their output.
 */
import java.awt.Graphics;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
    Rect: an implementation of Area that implements 
    a rectangular region.
    <p>
    To use this within a image map editor, your application must...
    <pre>
     + Define a way for the user to create Rect's. 

     + Give the user a way to change the selected mode
       for existing Rect's (select, move, resize... ) 
    </pre>
*/
public class Rect extends Area {

  /**
   * Minimum size on each axis; a rectangle fails isValid only when it is under both, so a 5 by 20
   * rectangle still counts as valid.
   */
  private final static int MINWIDTH = 10;
  private final static int MINHEIGHT = 10;

  /**
   * Edge bits combined with | in _grabIndex; a corner sets two bits, such as LEFT|TOP = 5, and an
   * edge midpoint sets one.
   */
  private final static int TOP = 1;
  private final static int BOTTOM = 2;
  private final static int LEFT = 4;
  private final static int RIGHT = 8;

  private int _x1, _y1, _x2, _y2;
  /**
   * Starts at the bottom-right corner, so resize right after Rect(x, y) moves the second corner
   * away from the fixed first one.
   */
  private int _grabIndex = RIGHT|BOTTOM;


  /*--------------------------------------------------------
   * Constructors
   *--------------------------------------------------------
   */

  public Rect( int x, int y ) {
    this(x, y, x, y);
  }

  public Rect( int x1, int y1, int x2, int y2 ) {
    _x1 = x1; _y1 = y1; _x2 = x2; _y2 = y2;
  }

  public Rect(String s) {
    // Reads four integers separated by commas or whitespace, as in "10, 20, 110, 80"; if the
    // string runs out or a token is not a number, parsing stops and the coordinates not yet read
    // stay 0.
    StringTokenizer st = new StringTokenizer(s, ", \t\n\r");
    try {
      _x1 = Integer.parseInt(st.nextToken());
      _y1 = Integer.parseInt(st.nextToken());
      _x2 = Integer.parseInt(st.nextToken());
      _y2 = Integer.parseInt(st.nextToken());
    } catch (NoSuchElementException e) {
    } catch (NumberFormatException e) {
    }
  }

  private Rect() {
  }

  /*--------------------------------------------------------
   * Manipulation and access
   *--------------------------------------------------------
   */


  /** 
    Called when user is moving last created
    object to reset size.  Moves the edges selected by the grab index.
    @param x x pixel location of the mouse
    @param y y pixel location of the mouse
  */
  public void resize(int x, int y) {
    // Each bit is tested on its own, so a corner grab moves one x and one y edge, while a midpoint
    // grab moves only one edge.
    if ((_grabIndex & TOP) != 0)
      _y1 = y;
    if ((_grabIndex & BOTTOM) != 0)
      _y2 = y;
    if ((_grabIndex & LEFT) != 0)
      _x1 = x;
    if ((_grabIndex & RIGHT) != 0)
      _x2 = x;
  }

  /** Moves the rectangle by the given offset. */
  public void translate(int x, int y) {
    _x1 += x;
    _y1 += y;
    _x2 += x;
    _y2 += y;
  }


  /*--------------------------------------------------------
   * Tests
   *--------------------------------------------------------
   */

  /**
     Tests if pixel is on one of the grab points of the rectangle
     (corners and edge midpoints), and remembers which edges
     a following resize will move.
  */
  public boolean isGrab(int x, int y) {
    // Integer division truncates, for example (3+8)/2 = 5, so these midpoints match the ones draw
    // uses. The points are then tried clockwise from the top-left corner and the first hit wins,
    // so on the zero-size rectangle from Rect(x, y) the top-left corner takes priority.
    final int x_center = (_x1+_x2)/2;
    final int y_center = (_y1+_y2)/2;

    // Check for each grab point
    if (grabPoint(_x1, _y1, x, y))
      _grabIndex = LEFT|TOP;
    else if (grabPoint(x_center, _y1, x, y))
      _grabIndex = TOP;
    else if (grabPoint(_x2, _y1, x, y))
      _grabIndex = RIGHT|TOP;
    else if (grabPoint(_x2, y_center, x, y))
      _grabIndex = RIGHT;
    else if (grabPoint(_x2, _y2, x, y))
      _grabIndex = RIGHT|BOTTOM;
    else if (grabPoint(x_center, _y2, x, y))
      _grabIndex = BOTTOM;
    else if (grabPoint(_x1, _y2, x, y))
      _grabIndex = LEFT|BOTTOM;
    else if (grabPoint(_x1, y_center, x, y))
      _grabIndex = LEFT;
    else
      return false;
    return true;
  }

  /** Tests if the click occurred on one of the rectangle's edges. */
  public boolean isSelect(int x, int y) {
    // Tests the four sides in turn, each as a segment between two stored corners, and stops at the
    // first hit.
    return (grabLine(_x1,_y1,_x2,_y1,x,y)    // top
       ||   grabLine(_x2,_y1,_x2,_y2,x,y)    // right
       ||   grabLine(_x2,_y2,_x1,_y2,x,y)    // bottom
       ||  grabLine(_x1,_y2,_x1,_y1,x,y));   // left
  }

  /** Low level check if point is inside selection area. */
  public boolean inside(int x, int y) {
    // Each axis accepts either order of its two coordinates, so with _x1 = 50 and _x2 = 10 the
    // point x = 30 is still inside; points on the edges count as inside.
    if ( ((_x1 <= x && x <= _x2) || (_x2 <= x && x <= _x1)) &&
         ((_y1 <= y && y <= _y2) || (_y2 <= y && y <= _y1)) )
      return true;
    return false;
  }

  /** Checks that the width is at least MINWIDTH or the height at least MINHEIGHT. */
  public boolean isValid() {
    if (Math.abs(_x2 - _x1) < MINWIDTH && 
          Math.abs(_y2 - _y1) < MINHEIGHT)
      return false;
    return true;
  }

  /** 
    Called when the user has finished defining Area.  The user
    will normally denote this by releasing the mouse button for
    the last time.
  */
  public boolean isComplete() {
    return isValid();
  }

  public void advance() { }


  /*--------------------------------------------------------
   * Area Presentation
   *--------------------------------------------------------
   */

  /**
      Called to display the Area.
      @param g Graphics context to draw on.
  */
  public void draw(Graphics g) {
    // Nothing is drawn until the rectangle passes isValid, so a newly started zero-size rectangle
    // stays invisible.
    if (!isValid()) return;
    // drawRect needs the top-left corner and non-negative sizes, hence min and abs.
    g.drawRect(Math.min(_x1,_x2), Math.min(_y1,_y2), Math.abs(_x2-_x1), 
                                                          Math.abs(_y2-_y1));
    // The eight handles are drawn at the same points isGrab tests, in the same order.
    if (_selected) {	// draw grab points
      final int x_center = (_x1+_x2)/2;
      final int y_center = (_y1+_y2)/2;

      drawPoint(g, _x1, _y1);
      drawPoint(g, x_center, _y1);
      drawPoint(g, _x2, _y1);
      drawPoint(g, _x2, y_center);
      drawPoint(g, _x2, _y2);
      drawPoint(g, x_center, _y2);
      drawPoint(g, _x1, _y2);
      drawPoint(g, _x1, y_center);

      drawCenter(g, x_center, y_center);
    }
  }

  /**
    HTML shape attribute name.
  */
  public String getShape() {
    return "RECT";
  }

  /**
    Returns a string representing the current 
    coordinates of the object, no more than ~11 bytes for each coord.
  */
  public String getCoords() {
      StringBuffer sb = new StringBuffer();
    // Always lists left, top, right, bottom, as the HTML RECT shape expects; corners (50, 40) and
    // (10, 80) give "10,40,50,80".
    sb.append(Math.min(_x1,_x2))
      .append(",")
        .append(Math.min(_y1,_y2))
        .append(",")
          .append(Math.max(_x1,_x2))
          .append(",")
            .append(Math.max(_y1,_y2));	
    return sb.toString();
  }

  /**
     Creates a clone of this object.
  */
  public synchronized Object clone() { 
    // Only the four coordinates carry over; the copy's grab index starts again at RIGHT|BOTTOM.
    return new Rect(_x1, _y1, _x2, _y2);
  }
}
