package PrisaVel;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Use this factory when you need more control over your component instantiation.
 * For most uses call the default constructor of the Class1 class directly.
 * <p/>
 * This is a factory class that creates an instance of the MATLAB Runtime with the
 * CTF archive for the component at construction time.
 */
public class PrisaVelMCRFactory {

    /**
     * By default, the CTF archive is read through this factory's class loader and extracted into
     * the cache.
     */
    private static final MWComponentOptions sDefaultComponentOptions =
            new MWComponentOptions(
                    MWCtfExtractLocation.EXTRACT_TO_CACHE,
                    new MWCtfClassLoaderSource(
                            PrisaVelMCRFactory.class)
            );

    /**
     * The component id and name must match the packaged CTF archive, or creating the runtime
     * fails.
     */
    private static final String sComponentId = "UseFuzzyLine_F0D5A2509A1D0825BD09E10A0ED6850E";
    private static final String sComponentName = "PrisaVel";

    /**
     * The factory has only static methods, so it is never instantiated.
     */
    private PrisaVelMCRFactory() {
        //Do not allow this class to be instantiated externally
    }


    /**
     * Constructs new instance of MCR.
     * @param componentOptions - options passed to MCR factory to construct new MCR instance.
     * @return new instance of MCR.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions)
            throws MWException {
        // When the caller's options have no CTF source, they are copied before the default source
        // is filled in, so the caller's object is left unchanged.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(
                    sDefaultComponentOptions.getCtfSource());
        }
        // The int array is passed to the runtime as a fixed three-part value.
        return MWMCR.newInstance(
                componentOptions,
                PrisaVelMCRFactory.class,
                sComponentName,
                sComponentId,
                new int[]{9, 1, 0}
        );
    }

    /**
     * Constructs new instance of MCR with default options.
     */
    public static MWMCR newInstance() throws MWException {
        // The default options already have a CTF source, so they are passed on without being
        // copied.
        return newInstance(sDefaultComponentOptions);
    }
}
