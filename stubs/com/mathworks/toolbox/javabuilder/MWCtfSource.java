// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where the CTF archive <code>NAME.ctf</code> of a component is read from.
 */
public abstract class MWCtfSource {
    /**
     * Opens the archive of a component.
     *
     * @param name The component name.
     * @return The archive's bytes, a plain zip.
     * @throws IOException The archive is missing or unreadable.
     */
    public abstract InputStream open(String name) throws IOException;
}
