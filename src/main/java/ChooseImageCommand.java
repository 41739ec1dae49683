/*
 * Asks whether the image should come from a file, a URL or nowhere, using a non-modal dialog whose
 * choice arrives in the Callback method. File and URL pass the matching load command to
 * executeNext, and None continues the chain with no load. Any other value leaves the chain
 * stopped.
 */
import mug.app.Command;
import mug.ui.Callback;
import mug.ui.MultipleChoiceDialog;

/**
 *  Prompts for a source from which to load image data.
 */
public class ChooseImageCommand extends Command
	                        implements Callback {
    private MainShell _app ;

    public ChooseImageCommand (MainShell app) {
	_app = app ;
    }

    public void execute () {
	String choices[] = { "File", "URL", "None" } ;
	MultipleChoiceDialog mcd = new MultipleChoiceDialog (
		_app, "New", false, "Load image (GIF, JPEG) from:", choices, this) ;
	mcd.show () ;
    }

    public void execute (Object sender, Object parameter) {
	if ( ( (String) parameter ).equals ("File") ) {
	    executeNext (new LoadImageFileCommand (_app)) ;
	}
	else if ( ( (String) parameter ).equals ("URL") ) {
	    executeNext (new LoadImageURLCommand (_app)) ;
	}
	else if ( ( (String) parameter ).equals ("None") ) {
	    executeNext () ;
	}
    }
}
