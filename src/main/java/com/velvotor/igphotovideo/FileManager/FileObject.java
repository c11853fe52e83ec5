package com.velvotor.igphotovideo.FileManager;

import java.io.File;

/**
 * A saved file in the grid and whether the user has it selected.
 */
public class FileObject {

    public File file;
    public boolean isChecked;

    public FileObject(File file) {
        this.file = file;
    }
}
