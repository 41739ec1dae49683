/*
 * Circle area stored as a centre (_x, _y) and a radius _r. It is built either at a press point
 * with radius 0 and then grown by resize, or parsed from an "x,y,r" COORDS string. Hit tests
 * compare rounded pixel distances from the centre with the tolerances in Area. The circle counts
 * as valid and complete once the radius is at least MINRADIUS, and until then draw paints nothing.
 */
import java.awt.Graphics;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 *  This is the template specification for instances modelling
 *  an &lt;AREA SHAPE="CIRCLE"&gt; tag descriptor.
 */
public class Circle extends Area {
    private static final int MINRADIUS = 5 ;
    private int _x, _y, _r ;

    /**
     *  Constructs a partial circle with zero radius, to be further
     *  defined by successive resizes of the radius.
     *  @param x Horizontal pixel center of the circle
     *  @param y Vertical pixel center of the circle
     */
    public Circle (int x, int y) {
	// Radius 0 makes isValid false, so the new circle stays invisible until a resize.
	this (x, y, 0) ;
    }

    /**
     *  Constructs the circle area shape as a (x, y) centered
     *  oval of the given radius.
     *  @param x Horizontal pixel center of the circle
     *  @param y Vertical pixel center of the circle
     *  @param r Radius of drawn circular arc, in pixels
     */
    public Circle (int x, int y, int r) {
	_x = x ;
	_y = y ;
	_r = r ;
    }

    /**
     *  Constructs a circle from an HTML area tag of the syntax:
     *  &lt;AREA SHAPE="CIRCLE" COORDS="x,y,r"&gt;
     *  @param coords A string representation for the circle, of the
     *  format "x,y,r" as stated above.
     */
    public Circle (String coords) {
	// Spaces, tabs and line breaks are also separators, so "10, 20, 5" parses the same as
	// "10,20,5".
	StringTokenizer st = new StringTokenizer (coords, ", \t\n\r") ;
	try {
	    _x = Integer.parseInt (st.nextToken ()) ;
	    _y = Integer.parseInt (st.nextToken ()) ;
	    _r = Integer.parseInt (st.nextToken ()) ;
	}
	catch ( NoSuchElementException e ) {
	}
	catch ( NumberFormatException e ) {
	}
    }

    /**
     *  Resizes the radius this delegate to the length from
     *  (x, y) to the circle's center.
     *  @param x New horizontal coordinate value of the circle
     *  @param y New vertical coordinate value of the circle
     */
    public void resize (int x, int y) {
	// The radius becomes the mouse's distance from the centre. With the centre at (0,0) and the
	// mouse at (3,4), the radius is 5.
	_r = radius (x, y) ;
    }

    /**
     *  Translates this a delta of (i, j) pixels.
     *  @param i Horizontal displacement of the circle
     *  @param j Vertical displacement of the circle
     */
    public void translate (int i, int j) {
	_x += i ;
	_y += j ;
    }

    /**
     *  Returns true if the (x, y) mouse coordinates are within one of this
     *  objects grab points. Grab points are defined to be the (0, 90, 180,
     *  270) arc points of the circle.
     *  @param x Horizontal location for the grab event, in pixel coordinates
     *  @param y Vertical location for the grab event, in pixel coordinates
     */
    public boolean isGrab (int x, int y) {
	// The four handles sit at the top, right, bottom and left of the outline. Each one accepts
	// clicks within DIST on both axes.
	if ( grabPoint (_x, _y - _r, x, y) || grabPoint (_x + _r, _y, x, y) ||
			 grabPoint (_x, _y + _r, x, y) || grabPoint (_x - _r, _y, x, y) )
	    return true ;
	return false ;
    }

    /**
     *  Returns true if the mouse click selects this shape.
     *  @param x Horizontal location for the mouse select
     *  @param y Vertical location for the mouse select
     *  @return True if the selection is on-circle <i>(x, y)</i>
     */
    public boolean isSelect (int x, int y) {
	// Reuses grabPoint on one axis to test |distance − r| ≤ DIST, so only clicks near the outline
	// select it. With r = 10, a click 12 pixels from the centre selects and one 13 pixels away
	// does not.
	return grabPoint (_r, 0, radius (x, y), 0) ;
    }

    /**
     *  Returns true if this circular drawn shape includes
     *  the point (<i>x, y</i>).
     *  @param x Horizontal location for the mouse select
     *  @param y Vertical location for the mouse select
     *  @return True if the mouse click is inside this arc
     */
    public boolean inside (int x, int y) {
	// Includes the edge. Because the distance is rounded, a point 10.4 pixels away is inside a
	// circle of radius 10.
	if ( radius (x, y) <= _r )
	    return true ;
	return false ;
    }

    /**
     *  Returns true if this circle is valid to be drawn.
     *  @return True if the circle's radius is 5 pixels or greater
     */
    public boolean isValid () {
	if ( _r >= MINRADIUS )
	    return true ;
	return false ;
    }

    /**
     *  Returns true if this Circle instance is completely
     *  defined and ready for the target image map.
     *  @return True if this circle is valid
     */
    public boolean isComplete () {
	// A circle has no separate construction stages, which is also why advance does nothing.
	return isValid () ;
    }

    /**
     *  This is an empty method.
     */
    public void advance () {
    }

    /**
     *  Draws the absolute circle position to the given graphics
     *  context. When selected, grab points are drawn at each 90 degrees,
     *  at a pixel-distance of <i>r</i> from the center.
     *  @param g The graphics context for the node's drawing routine
     */
    public void draw (Graphics g) {
	if ( ! isValid () )
	    return ;
	// drawOval takes the top-left corner of the bounding box and its size, hence the offset by r
	// and the size 2r.
	g.drawOval (_x - _r, _y - _r, 2 * _r, 2 * _r) ;
	if ( _selected ) {
	    drawPoint (g, _x, _y - _r) ;
	    drawPoint (g, _x + _r, _y) ;
	    drawPoint (g, _x, _y + _r) ;
	    drawPoint (g, _x - _r, _y) ;
	    drawCenter (g, _x, _y) ;
	}
    }

    /**
     *  Returns a String "CIRCLE" identifier for this object.
     *  @return A string representation of a circle's shape value
     */
    public String getShape () {
	return "CIRCLE" ;
    }

    /**
     *  Builds a coordinates view (x, y, r) string for image map
     *  serialization.
     *  @return A string representation of this object's coordinates
     */
    public String getCoords () {
	StringBuffer sb = new StringBuffer () ;
	sb.append (_x).append (",") ;
	sb.append (_y).append (",") ;
	sb.append (_r) ;
	return sb.toString () ;
    }

    /**
     *  Returns a new, clone, Circle instance for this delegate.
     *  @return A clone example of this
     */
    public synchronized Object clone () {
	// The copy is built through the constructor, so it starts unselected and with no link.
	return new Circle (_x, _y, _r) ;
    }

    private int radius (int x, int y) {
	int dx = x - _x ;
	int dy = y - _y ;
	// The sum of squares is computed in int before being widened. The root is rounded to the
	// nearest pixel, so dx = 1 and dy = 1 give sqrt(2) = 1.41, rounded to 1.
	return (int) Math.round (Math.sqrt (dx * dx + dy * dy) ) ;
    }
}
