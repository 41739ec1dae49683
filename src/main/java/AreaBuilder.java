/**
 *  This is an utility class for generating HTML &lt;AREA&gt; tag
 *  instances of the known shapes: rect, circle, poly.
 */
public class AreaBuilder {

    /**
     * Shape codes accepted by build(int, int, int); any other value makes it return null.
     */
    public static final int RECT = 0 ;
    public static final int CIRCLE = 1 ;
    public static final int POLY = 2 ;

    /**
     *  Builds an <i>Area</i> subclass for the given shape. If there is
     *  no match, this method returns null instead. Area instances
     *  are constructed differently for each concrete subclass, but
     *  in each case, x and y positions (in pixels) define initial
     *  image canvas placement for the area. In all cases, coordinates
     *  are added as required to completely define the area, as required
     *  by its subclass.
     *  @param shape Either RECT, CIRCLE or POLY.
     *  @param x Horizontal pixel position of the left-most corner
     *  @param y Vertical pixel position of the upper-most corner
     *  @return An Area instance delegate based on the shape requested
     *  @see Rect
     *  @see Circle
     *  @see Poly
     */
    public static Area build (int shape, int x, int y) {
	Area a = null ;
	switch ( shape ) {
	  // Each constructor starts a partial area at the press point, which later resize calls grow.
	  case RECT  : a = new Rect (x, y) ; break ;
	  case CIRCLE: a = new Circle (x, y) ; break ;
	  case POLY  : a = new Poly (x, y) ; break ;
	}
	return a ;
    }

    /**
     *  Builds an <i>Area</i> subclass from the given images map
     *  declaration. If there is no match, this method returns null instead.
     *  Area instances are constructed differently for each concrete
     *  subclass, and in each case, <i>coords</i> are the coordinates
     *  of the area, in a comma-separated string representation.
     *  @param shape Either RECT, CIRCLE or POLY.
     *  @param coords Comma-separated list of coords specific to the area
     *  subclass
     *  @return An Area instance delegate based on the shape requested
     *  @see Rect
     *  @see Circle
     *  @see Poly
     */
    public static Area build (String shape, String coords) {
	Area a = null ;
	// Matching ignores case, so "rect" and "Circle" both work. A null shape throws
	// NullPointerException, and any other name, such as "DEFAULT", returns null, which the caller
	// must handle. Each subclass constructor parses the coords string itself.
	if ( shape.equalsIgnoreCase ("RECT") )
	    a = new Rect (coords) ;
	else if ( shape.equalsIgnoreCase ("CIRCLE") )
	    a = new Circle (coords) ;
	else if ( shape.equalsIgnoreCase ("POLY") )
	    a = new Poly (coords) ;
	return a ;
    }
}
