/*
 * Shows the current map as HTML in a read-only dialog. It calls the document's doSave into an
 * in-memory buffer and displays the buffer's text. The busy flag is set around the work and
 * cleared in finally. An IOException is printed and ends the chain.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import mug.app.Command;
import mug.ui.TextAreaDialog;

public class HTMLSourceCommand extends Command {
    private MainShell _app ;

    public HTMLSourceCommand (MainShell app) {
	_app = app ;
    }

    public void execute () {
	try {
	    _app.setBusy (true) ;
	    ImageMap doc = (ImageMap) _app.getDocument () ;
	    ByteArrayOutputStream baos = new ByteArrayOutputStream () ;
	    // doSave closes its PrintStream, which flushes everything into the buffer before toString.
	    // Closing a ByteArrayOutputStream again has no effect.
	    doc.doSave (baos) ;
	    TextAreaDialog tad = new TextAreaDialog (_app, "HTML Source",
				false, 16, 64) ;
	    tad.setEditable (false) ;
	    // toString decodes the bytes with the platform default charset, the same one PrintStream
	    // used to encode them.
	    tad.setText (baos.toString ()) ;
	    tad.show () ;
	    baos.close () ;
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
