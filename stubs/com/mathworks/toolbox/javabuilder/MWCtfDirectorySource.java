// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the archive <code>dir/NAME.ctf</code>.
 */
public class MWCtfDirectorySource extends MWCtfSource {
    private final String fDirectory;

    /**
     * @param directory The folder holding the archive.
     */
    public MWCtfDirectorySource(String directory) {
        fDirectory = directory;
    }

    @Override
    public InputStream open(String name) throws IOException {
        return new FileInputStream(new File(fDirectory, name + ".ctf"));
    }
}
