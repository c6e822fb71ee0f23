// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's CTF archive is read from and extracted to.
 */
public class MWComponentOptions {
    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    /**
     * @param extractLocation Where the archive is extracted.
     * @param ctfSource       Where the archive is read, or null for the component's default.
     */
    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource) {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    /**
     * @param options The options to copy.
     */
    public MWComponentOptions(MWComponentOptions options) {
        this(options.fExtractLocation, options.fCtfSource);
    }

    /**
     * @return Where the archive is extracted.
     */
    public MWCtfExtractLocation getExtractLocation() {
        return fExtractLocation;
    }

    /**
     * @return Where the archive is read, or null.
     */
    public MWCtfSource getCtfSource() {
        return fCtfSource;
    }

    /**
     * @param ctfSource Where the archive is read.
     */
    public void setCtfSource(MWCtfSource ctfSource) {
        fCtfSource = ctfSource;
    }
}
