/*
 * Lets the user choose a bookmarks file, rebuilds the Bookmarks menu from it through
 * BookmarksParser, and then continues the chain. The busy state is set before reading and cleared
 * in finally, so it is reset on both success and failure.
 */
import java.awt.FileDialog;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import mug.app.Command;
import mug.app.CommandMenu;

public class BrowseBookmarksFileCommand extends Command {
    private MainShell _app ;

    public BrowseBookmarksFileCommand (MainShell app) {
	_app = app ;
    }

    public void execute () {
	File file = _app.showFileDialog ("Browse Bookmarks File", FileDialog.LOAD,
					  new HTMLFilenameFilter ()) ;
	if ( file == null )
	    return ;
	try {
	    _app.setBusy (true) ;
	    FileInputStream fis = new FileInputStream (file) ;
	    BookmarksParser parser = new BookmarksParser (fis, _app) ;
	    CommandMenu menu = (CommandMenu) _app.getMenu ("Bookmarks") ;
	    int size = menu.countItems () ;
	    // Removes items from the end so the remaining indices stay valid. With 4 items it removes
	    // index 3, then 2, then 1.
	    while ( size > 1 ) { //keep only item 0
		menu.remove (size - 1) ;
		size-- ;
	    }
	    // The separator divides the kept first item from the parsed bookmarks.
	    menu.addSeparator () ;
	    parser.parse (menu) ;
	    fis.close () ;
	}
	catch ( FileNotFoundException e ) {
	    log (e) ;
	    // The error path returns before executeNext, so a failed load ends the chain; finally
	    // still clears the busy flag.
	    return ;
	}
	catch ( IOException e ) {
	    log (e) ;
	    return ;
	}
	finally {
	    _app.setBusy (false) ;
	}
	executeNext () ;
    }

    private void log (Exception e) {
	System.out.println ("Caught an exception: " + e.getMessage ()) ;
	e.printStackTrace () ;
    }
}
