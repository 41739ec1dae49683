/*
 * Lets the user choose a map file, imports it into the current ImageMap, and loads the canvas
 * image from the document's base file and IMG SRC. The busy flag is set around the import and the
 * image load, and then the chain continues. Cancelling the dialog (null file) returns without
 * continuing.
 */
import java.awt.FileDialog;
import java.io.File;

import mug.app.Command;

/**
 *  Imports a given image map definition and image from a file.
 */
public class ImportImageMapFileCommand extends Command {
    private MainShell _app ;

    public ImportImageMapFileCommand (MainShell app) {
	_app = app ;
    }

    public void execute () {
	File file = _app.showFileDialog ("Import Image Map", FileDialog.LOAD,
				new HTMLFilenameFilter ()) ;
	if ( file == null )
	    return ;
	_app.setBusy (true) ;
	ImageMap doc = (ImageMap) _app.getDocument () ;
	doc.import_ (file) ;
	// The URL argument is null and the file argument is the base file, mirroring the URL import,
	// which passes the base URL and a null file.
	_app.getMapCanvas ().loadImage (null, doc.getBaseFile (),
					doc.getImgSrc ()) ;
	_app.setBusy (false) ;
	executeNext () ;
    }
}
