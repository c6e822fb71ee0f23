// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the archive as the resource <code>NAME.ctf</code> beside a class, through its class loader.
 */
public class MWCtfClassLoaderSource extends MWCtfSource {
    private final Class<?> fClass;

    /**
     * @param cls The class whose package holds the archive.
     */
    public MWCtfClassLoaderSource(Class<?> cls) {
        fClass = cls;
    }

    @Override
    public InputStream open(String name) throws IOException {
        InputStream in = fClass.getResourceAsStream(name + ".ctf");
        if (in == null) {
            throw new FileNotFoundException(name + ".ctf not found on the class path beside " + fClass.getName());
        }
        return in;
    }
}
