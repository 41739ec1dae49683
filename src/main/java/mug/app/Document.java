/*
 * Document contract used by the file commands; open and save report success, and a null getFile
 * makes SaveCommand ask for a file.
 */
package mug.app;

import java.io.File;
import java.net.URL;

/**
 * Interface for file Commands (OpenCommand, SaveCommand, CloseCommand).
 */
public interface Document {
    public boolean open(File file);
    public boolean save(File file);
    public boolean import_(File file);
    public boolean import_(URL url);
    public File getFile();
    public boolean isModified();
}
