/*
 * Accepts names ending in .htm or .html, in all-lower or all-upper case; the directory argument is
 * ignored.
 */
import java.io.File;
import java.io.FilenameFilter;

public class HTMLFilenameFilter implements FilenameFilter {
    public boolean accept (File dir, String name) {
	if ( name.endsWith (".htm")  || name.endsWith (".html") ||
	     name.endsWith (".HTM")  || name.endsWith (".HTML") )
	    return true ;
	return false ;
    }
}
