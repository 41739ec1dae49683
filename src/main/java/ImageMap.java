/*
 * The application's document: a Vector of Area objects, plus the IMG SRC, the map name, the source
 * locations and a modified flag. open, save and both import_ variants stream through doLoad, which
 * hands this object to MapParser, and doSave, which writes IMG and MAP tags followed by each
 * area's toString. The variants differ only in which location fields they update on success. The
 * lookups walk the vector in insertion order and return the first match, so where areas overlap
 * the earlier one wins.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import mug.app.Document;

/**
 *  This is the central store for the loaded image map. File handling
 *  (persistence) is included as part of the requisite document interface.
 *  Image widget parameters are handled here, also, as well as image
 *  map areas, either complete or partial.
 */
public class ImageMap extends Vector implements Document {
    /**
     * Set only by open and save; getFile reports it.
     */
    private File _file ; //associated image-map file
    private boolean _modified = false ;
    /**
     * Set by open, save and the file import_, while the URL import_ sets only _baseUrl. Neither
     * one clears the other.
     */
    private File _baseFile ; //map file, whose directory holds relative image sources
    private URL _baseUrl ; //base image source url
    private String _imgSrc ;
    private String _mapName ;
    private int _w = 10, _h = 10 ; //image dimensions

    /**
     *  Opens the target file and loads its contents into
     *  our delegate store.
     *  @param file The filename to load
     *  @return True if no exception was thrown
     *  @see IOException
     *  @see doLoad
     */
    public boolean open (File file) {
	// On an IOException the method returns false and leaves _file, _baseFile and the modified flag
	// unchanged. The fields are updated only after loading and closing succeed.
	try {
	    FileInputStream fis = new FileInputStream (file) ;
	    doLoad (fis) ;
	    fis.close () ;
	    _file = file ;
	    _baseFile = file ;
	    _modified = false ;
	    return true ;
	}
	catch ( IOException e ) {
	    log (e) ;
	}
	return false ;
    }

    /**
     *  Saves the document state to a new file instance. Returns true
     *  if a File was created, or false if there was an exception.
     *  @param file The filename to create or overwrite
     *  @return True if no exception was thrown
     *  @see IOException
     *  @see doSave
     */
    public boolean save (File file) {
	try {
	    FileOutputStream fos = new FileOutputStream (file) ;
	    doSave (fos) ;
	    fos.close () ;
	    _file = file ;
	    _baseFile = file ;
	    _modified = false ;
	    return true ;
	}
	catch ( IOException e ) {
	    log (e) ;
	}
	return false ;
    }

    /**
     *  Imports a map definition from the supplied File instance, which
     *  is in standard HTML format.
     *  @param file The filename to load
     *  @return True if no exception was thrown
     *  @see IOException
     *  @see doLoad
     */
    public boolean import_ (File file) {
	try {
	    FileInputStream fis = new FileInputStream (file) ;
	    doLoad (fis) ;
	    fis.close () ;
	    // _file is left as it was, so importing does not change the target that getFile reports.
	    _baseFile = file ;
	    _modified = false ;
	    return true ;
	}
	catch ( IOException e ) {
	    log (e) ;
	}
	return false ;
    }

    /**
     *  Imports a map definition from the supplied Url instance, which
     *  is in standard HTML format.
     *  @param url The target URL document to load
     *  @return True if no exception was thrown
     *  @see IOException
     *  @see doLoad
     */
    public boolean import_ (URL url) {
	try {
	    InputStream is = url.openStream () ;
	    doLoad (is) ;
	    is.close () ;
	    // Only the URL is recorded. _file and _baseFile keep their earlier values.
	    _baseUrl = url ;
	    _modified = false ;
	    return true ;
	}
	catch ( IOException e ) {
	    log (e) ;
	}
	return false ;
    }

    /**
     *  Returns the associated filename reference for this map.
     *  @return The filename from the last successful open or save
     */
    public File getFile () {
	return _file ;
    }

    /**
     *  Returns true if this image map has unsaved changes.
     *  @return True if there is unsaved image map data in memory
     */
    public boolean isModified () {
	return _modified ;
    }

    /**
     *  Toggles the 'modified' flag to be of the given state.
     *  @param f Set the modified state flag
     */
    public void setModified (boolean f) {
	_modified = f ;
    }

    /**
     *  Returns the base image source for this map.
     *  @return The map file, whose directory holds relative image sources
     */
    public File getBaseFile () {
	return _baseFile ;
    }

    /**
     *  Returns the base image source for this map.
     *  @return The base image source URL reference
     */
    public URL getBaseUrl () {
	return _baseUrl ;
    }

    /**
     *  Returns the first selected map area in the set.
     *  @return A view of the first selected area found, or null
     *  @see Area
     */
    public Area getSelected () {
	// Returns the first selected area in vector order; any later selected areas are not reported.
	Area a = null ;
	Enumeration e = elements () ;
	while ( e.hasMoreElements () ) {
	    a = (Area) e.nextElement () ;
	    if ( a.isSelected () )
		return a ;
	}
	return null ;
    }

    /**
     *  Returns the first area that can be grabbed at the mouse
     *  coordinates <i>(x, y)</i>, or null.
     *  @return A view of the first area to match the grab event
     *  @param x Horizontal coordinate of the event (pixels)
     *  @param y Vertical coordinate of the event (pixels)
     *  @see Area
     */
    public Area grabOne (int x, int y) {
	// The first area in vector order whose handle is near (x, y) wins, even if later areas also
	// match.
	Area a = null ;
	Enumeration e = elements () ;
	while ( e.hasMoreElements () ) {
	    a = (Area) e.nextElement () ;
	    if ( a.isGrab (x, y) )
		return a ;
	}
	return null ;
    }

    /**
     *  Returns the first area selected by the mouse coordinates
     *  <i>(x, y)</i>, or null.
     *  @return A view of the first area to match the selection event,
     *  or null
     *  @param x Horizontal coordinate of the event (pixels)
     *  @param y Vertical coordinate of the event (pixels)
     *  @see Area
     */
    public Area selectOne (int x, int y) {
	Area a = null ;
	Enumeration e = elements () ;
	while ( e.hasMoreElements () ) {
	    a = (Area) e.nextElement () ;
	    if ( a.isSelect (x, y) )
		return a ;
	}
	return null ;
    }

    /**
     *  Returns the base image source filename for the map.
     *  @return The base image source as a filename
     */
    public String getImgSrc () {
	return _imgSrc ;
    }

    /**
     *  Sets the associated IMG SRC property for the base
     *  image.
     *  @param imgSrc Filename or URL to set as the IMG tag SRC property
     */
    public void setImgSrc (String imgSrc) {
	_imgSrc = imgSrc ;
    }

    /**
     *  Returns the NAME property for the map.
     *  @return The map NAME property
     */
    public String getMapName () {
	return _mapName ;
    }

    /**
     *  Sets the associated NAME property for the map.
     *  @param mapName NAME property to set for the map
     */
    public void setMapName (String mapName) {
	_mapName = mapName ;
    }

    /**
     *  Loads an HTML image map document into our store.
     *  @param is The input stream in which to load from
     *  @see MapParser
     */
    public void doLoad (InputStream is) {
	// MapParser receives this object and fills it from the stream.
	new MapParser (is, this).parse () ;
    }

    /**
     *  Serializes an HTML image map to the given stream, which is
     *  closed afterwards.
     *  @param os The output image stream in which to save to
     *  @exception IOException If a write or the close failed
     */
    public void doSave (OutputStream os) throws IOException {
	// Example output: <IMG SRC="pic.gif" WIDTH=100 HEIGHT=100 USEMAP="#m">, then <MAP NAME="m">,
	// one AREA line per area in vector order, and </MAP>. A null source or name is written as
	// "none".
	PrintStream ps = new PrintStream (os) ;
	StringBuffer sb = new StringBuffer () ;
	sb.append ("<IMG SRC=\"") ;
	sb.append (_imgSrc != null ? _imgSrc : "none").append ("\"") ;
	sb.append (formatSize ()) ;
	sb.append (" USEMAP=\"#") ;
	sb.append (_mapName != null ? _mapName : "none").append ("\">") ;
	ps.println (sb.toString ()) ;
	sb = new StringBuffer () ;
	sb.append ("<MAP NAME=\"") ;
	sb.append (_mapName != null ? _mapName : "none").append ("\">") ;
	ps.println (sb.toString ()) ;
	Area a = null ;
	Enumeration e = elements () ;
	while ( e.hasMoreElements () ) {
	    a = (Area) e.nextElement () ;
	    ps.println (a.toString ()) ;
	}
	ps.println ("</MAP>") ;
	// Closing the PrintStream also closes os, so callers cannot write to the stream after doSave
	// returns. PrintStream keeps its errors to itself, so they are asked for after the close.
	ps.close () ;
	if ( ps.checkError () )
	    throw new IOException ("Error writing the image map") ;
    }

    /**
     *  Sets the image width (<i>w</i>) and height (<i>h</i>)
     *  values for this map.
     *  @param w Horizontal pixel width of the base image
     *  @param h Vertical pixel height of the base image
     */
    public void setImageSize (int w, int h) {
	// The values are only stored here; formatSize does not read them.
	_w = w ;
	_h = h ;
    }

    /**
     *  Returns the image dimensions as they will be serialized
     *  in the image map. In this implementation, they are always
     *  given a value of "100".
     */
    private String formatSize () {
	StringBuffer sb = new StringBuffer () ;
	sb.append (" WIDTH=100") ;
	sb.append (" HEIGHT=100") ;
	return sb.toString () ;
    }

    private void log (Exception e) {
	System.out.println ("Caught an exception: " + e.getMessage ()) ;
	e.printStackTrace () ;
    }
}
