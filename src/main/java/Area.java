/*
 * Abstract base for one image-map area. Concrete shapes supply the geometry: resizing, moving, hit
 * tests, drawing, and the SHAPE and COORDS text. This class keeps the selection flag and the HREF
 * link, and toString joins getShape, getCoords and the link into one AREA tag. The protected
 * helpers share one pixel tolerance, so hit tests and handle drawing stay the same size for every
 * shape.
 */
import java.awt.Graphics;

/**
 *  This is an abstract object that encompasses an image map area
 *  tag. Concrete subclasses manipulate this for each shape. By default,
 *  an area is <i>not</i> selected, and has no link.
 */
public abstract class Area implements Cloneable {
    /**
     * DIST is the hit tolerance in pixels and the half-width of the handle and centre marks. DIST2
     * is the arm length of the anchor cross.
     */
    private static final int DIST = 2 ;
    private static final int DIST2 = 4 ;
    /**
     * Handle side length, equal to 2 * DIST + 1. Drawn from x - DIST, a handle covers x-2..x+2 and
     * so is centred on the point.
     */
    private static final int SIZE = 5 ;
    protected boolean _selected = false ;
    /**
     * Null or empty means the area is written with NOHREF (see formatLink).
     */
    protected String _link ;

    /**
     *  Resizes this based on new mouse coords <i>x, y</i>.
     *  @param x New horizontal coordinate as a pixel value
     *  @param y New vertical coordinate as a pixel value
     */
    public abstract void resize (int x, int y) ;

    /**
     *  Translates this a delta of <i>u, v</i>.
     *  @param u Horizontal component of the pixel displacement
     *  @param v Vertical component of the pixel displacement
     */
    public abstract void translate (int u, int v) ;

    /**
     *  Returns true if this can be resized based on the mouse
     *  coordinates <i>x, y</i>.
     *  @param x Horizontal coordinate of the grab event (pixels)
     *  @param y Vertical coordinate of the grab event (pixels)
     */
    public abstract boolean isGrab (int x, int y) ;

    /**
     *  Returns true if the mouse coordinates <i>x, y</i> represent
     *  a selection event.
     *  @param x Horizontal coordinate of the select event (pixels)
     *  @param y Vertical coordinate of the select event (pixels)
     */
    public abstract boolean isSelect (int x, int y) ;

    /**
     *  Returns true if the mouse coordinates <i>x, y</i> are bound
     *  by this object span.
     *  @param x Horizontal coordinate of the inside event (pixels)
     *  @param y Vertical coordinate of the inside event (pixels)
     */
    public abstract boolean inside (int x, int y) ;

    /**
     *  Returns true if this is a valid area to be drawn. Concrete
     *  classes should 'validate' themselves as required.
     */
    public abstract boolean isValid () ;

    /**
     *  Returns true if this represents a complete area descriptor.
     *  Concrete classes should 'warrant' completeness as required.
     */
    public abstract boolean isComplete () ;

    /**
     *  Advances this to the next stage of its construction, if
     *  appropriate for the concrete object implenentation.
     */
    public abstract void advance () ;

    /**
     *  Draws this in a component's graphics context.
     */
    public abstract void draw (Graphics g) ;

    /**
     *  Returns the valid SHAPE value for this concrete object
     *  implementation.
     */
    public abstract String getShape () ;

    /**
     *  Returns a comma-separated String reflecting the
     *  coordinates of this area instance.
     */
    public abstract String getCoords () ;

    /**
     *  Returns a clone of this.
     */
    public abstract Object clone () ;

    /**
     *  Toggles the associated <i>_selected</i> instance state.
     */
    public void setSelected (boolean state) {
	_selected = state ;
    }

    /**
     *  Returns true if this is selected.
     */
    public boolean isSelected () {
	return _selected ;
    }

    /**
     *  Sets the associated HREF value for this.
     *  @param link The hypertext URL reference.
     */
    public void setLink (String link) {
	_link = link ;
    }

    /**
     *  Returns the image map HREF link for this area. Null is returned
     *  if an area defaults to a "<NOHREF>" assertion.
     *  @return The HREF URL link for this area.
     */
    public String getLink () {
	return _link ;
    }

    /**
     *  Returns a String representation of this for image map serialization.
     */
    public String toString () {
	// For a circle at (10,20) with radius 5 and no link, the result is <AREA SHAPE="CIRCLE"
	// COORDS="10,20,5" NOHREF>.
	StringBuffer sb = new StringBuffer () ;
	sb.append ("<AREA") ;
	sb.append (formatShape ()) ;
	sb.append (formatCoords ()) ;
	sb.append (formatLink ()) ;
	sb.append (">") ;
	return sb.toString () ;
    }

    private String formatShape () {
	StringBuffer sb = new StringBuffer () ;
	sb.append (" SHAPE=\"") ;
	sb.append (getShape ()) ;
	sb.append ("\"") ;
	return sb.toString () ;
    }

    private String formatCoords () {
	StringBuffer sb = new StringBuffer () ;
	sb.append (" COORDS=\"") ;
	sb.append (getCoords ()) ;
	sb.append ("\"") ;
	return sb.toString () ;
    }

    private String formatLink () {
	// Both null and "" give NOHREF, so setLink("") removes the link from the output.
	if ( _link == null || _link.length () < 1 )
	    return " NOHREF" ;
	StringBuffer sb = new StringBuffer () ;
	sb.append (" HREF=\"") ;
	sb.append (_link) ;
	sb.append ("\"") ;
	return sb.toString () ;
    }

    /**
     * Tests a square, not a round distance: each axis may differ by at most DIST. For example,
     * (10,10) against (12,8) is true, but against (13,10) it is false.
     */
    protected boolean grabPoint (int x1, int y1, int x2, int y2) {
	boolean f = false ;
	if ( Math.abs (x2 - x1) <= DIST && Math.abs (y2 - y1) <= DIST )
	    f = true ;
	return f ;
    }

    protected boolean grabLine (int x1, int y1, int x2, int y2,
				int x, int y) {
	boolean f = false ;
	// Rejects points outside the segment's bounding box grown by DIST. Both endpoint orders are
	// tested, so the segment may run in either direction.
	if ( ! ( ( ( ( x1 - DIST <= x && x <= x2 + DIST ) ||
		     ( x2 - DIST <= x && x <= x1 + DIST ) ) &&
		   ( ( y1 - DIST <= y && y <= y2 + DIST ) ||
		     ( y2 - DIST <= y && y <= y1 + DIST ) ) ) ) )
	    return false ;
	// For horizontal and vertical segments the box test is already exact. It also avoids dividing
	// by an infinite slope (x1 == x2) or by a zero slope (y1 == y2) in the next lines.
	if ( x1 == x2 || y1 == y2 )
	    return true ;
	// u is the horizontal gap and v the vertical gap from the point to the line. The perpendicular
	// distance is then |u*v| / sqrt(u² + v²). For segment (0,0)-(10,10) and point (5,3): m = 1, u
	// = -2, v = 2, d = 4/2.83 = 1.41, so it is a grab.
	double m = ( double ) ( y2 - y1 ) / ( x2 - x1 ) ;
	double u = ( y - y1 ) / m + x1 - x ;
	double v = m * ( x - x1 ) + y1 - y ;
	// A zero gap means the point lies on the line. It also stops the next line from computing 0/0.
	if (u == 0 || v == 0)
	    return true ;
	double d = Math.abs (u * v / Math.sqrt (u * u + v * v)) ;
	// Casting to int drops the fraction, so any distance below 3.0 (for example 2.9) still counts.
	if ((int) d <= DIST) // floor <= 2 ;
	    f = true ;
	return f ;
    }

    /**
     * Fills a SIZE by SIZE square centred on (x, y), used as a grab handle.
     */
    protected void drawPoint (Graphics g, int x, int y) {
	g.fillRect (x - DIST, y - DIST, SIZE, SIZE) ;
    }

    /**
     * Draws a small X, 2*DIST pixels across, to mark a centre.
     */
    protected void drawCenter (Graphics g, int x, int y) {
	g.drawLine (x - DIST, y - DIST, x + DIST, y + DIST) ;
	g.drawLine (x - DIST, y + DIST, x + DIST, y - DIST) ;
    }

    /**
     * Draws a plus sign with arms DIST2 pixels long in each direction.
     */
    protected void drawAnchor (Graphics g, int x, int y) {
	g.drawLine ( x, y - DIST2, x, y + DIST2 ) ;
	g.drawLine ( x - DIST2, y, x + DIST2, y ) ;
    }
}
