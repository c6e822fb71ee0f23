// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

/**
 * The folder a component's CTF archive is extracted into.
 */
public class MWCtfExtractLocation {
    /**
     * Extracts into the runtime's cache folder under java.io.tmpdir.
     */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fDirectory;

    /**
     * @param directory The folder to extract into.
     */
    public MWCtfExtractLocation(String directory) {
        fDirectory = directory;
    }

    /**
     * @return The folder to extract into, or null for the cache.
     */
    public String getDirectory() {
        return fDirectory;
    }
}
