/*
 * Asks for a map URL in a non-modal text dialog; the answer arrives in the Callback method. That
 * method parses the URL, imports the map into the current ImageMap, and loads the canvas image
 * against the document's base URL and IMG SRC. A malformed URL is printed and ends the chain,
 * while finally always clears the busy flag.
 */
import java.net.MalformedURLException;
import java.net.URL;

import mug.app.Command;
import mug.ui.Callback;
import mug.ui.TextFieldDialog;

/**
 *  Imports a given image map from a URL.
 */
public class ImportImageMapURLCommand extends Command
	               implements Callback {
    private MainShell _app ;

    public ImportImageMapURLCommand (MainShell app) {
	_app = app ;
    }

    public void execute () {
	new TextFieldDialog (_app, "Import Image Map URL", false,
				"Image Map URL", 40, this).show () ;
    }

    public void execute (Object sender, Object parameter) {
	String us = (String) parameter ;
	// A null answer returns without continuing the chain.
	if ( us == null )
	    return ;
	try {
	    _app.setBusy (true) ;
	    URL url = new URL (us) ;
	    ImageMap doc = (ImageMap) _app.getDocument () ;
	    doc.import_ (url) ;
	    //doc basename is now the URL...
	    _app.getMapCanvas ().loadImage (doc.getBaseUrl (), null,
					    doc.getImgSrc ()) ;
	}
	catch ( MalformedURLException e ) {
	    log (e) ;
	    // Returning here skips executeNext, so a bad URL stops the chain.
	    return ;
	}
	finally {
	    _app.setBusy (false) ;
	}
	executeNext () ;
    }

    private void log (Exception e) {
	System.out.println ("Caught an exception: " + e.getMessage ()) ;
    }
}
