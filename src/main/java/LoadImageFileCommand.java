/*
 * Lets the user choose an image file and passes its path to the canvas as the image source, with a
 * null URL and a null base file. It then continues the chain. Cancelling the dialog (null file)
 * returns without continuing.
 */
import java.awt.FileDialog;
import java.io.File;

import mug.app.Command;

/**
 *  Loads image data from a file to the MapCanvas bounds.
 */
public class LoadImageFileCommand extends Command  {
    private MainShell _app ;

    public LoadImageFileCommand (MainShell app) {
	_app = app ;
    }

    public void execute () {
	File file = _app.showFileDialog ("Load Image", FileDialog.LOAD,
				new ImageFilenameFilter ()) ;
	if ( file == null )
	    return ;
	_app.setBusy (true) ;
	_app.getMapCanvas ().loadImage (null, null, file.getPath ()) ;
	_app.setBusy (false) ;
	executeNext () ;
    }
}
