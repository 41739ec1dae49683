/*
 * Accepts names ending in .gif, .jpg or .jpeg, in all-lower or all-upper case; the directory
 * argument is ignored.
 */
import java.io.File;
import java.io.FilenameFilter;

public class ImageFilenameFilter implements FilenameFilter {
    public boolean accept (File dir, String name) {
	if ( name.endsWith (".gif")  || name.endsWith (".jpg") ||
	     name.endsWith (".jpeg") || name.endsWith (".GIF") ||
	     name.endsWith (".JPG")  || name.endsWith (".JPEG") )
	    return true ;
	return false ;
    }
}
