package PrisaVel;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Class1 class provides a Java interface to the MATLAB
 * "PrisaVel" function.
 */
public class Class1 extends MWComponentInstance<Class1> {
    /**
     * Tracks all live instances of this class so that
     * <code>disposeAllInstances</code> can free them.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Maintains information used in calling the <code>PrisaVel</code> MATLAB function.
     */
    private static final MWFunctionSignature sPrisaVelSignature =
            new MWFunctionSignature(/* max outputs = */ 2,
                    /* has varargout = */ false,
                    /* function name = */ "PrisaVel",
                    /* max inputs = */ 12,
                    /* has varargin = */ false);

    /**
     * Internal constructor used by all public constructors.
     *
     * @param mcr An instance of the component control API.
     */
    private Class1(final MWMCR mcr)
            throws MWException {
        // The runtime is bound before registration, so a failing constructor never leaves a
        // half-built instance in sInstances.
        super(mcr);
        // add this to sInstances
        synchronized (Class1.class) {
            // Registration is guarded by the class lock because instances may be created and
            // disposed on different threads.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <code>PrisaVel</code> MATLAB Builder Component.
     *
     * @throws MWException An error has occurred during the function call.
     */
    public Class1()
            throws MWException {
        // Each instance gets its own runtime instance from the factory, built with the default
        // options.
        this(PrisaVelMCRFactory.newInstance());
    }

    /**
     * Component factory constructor for components installed in non-default locations.
     * <p/>
     * Constructs a new instance of the <code>PrisaVel</code> MATLAB Builder Component,
     * extracting and loading the component from <code>pathToComponent</code>.
     *
     * @param pathToComponent Path to <code>PrisaVel</code> MATLAB Builder Component
     * @throws MWException An error has occurred during the function call.
     */
    public Class1(final String pathToComponent)
            throws MWException {
        // The same path is used both as the extraction location and as the directory the CTF
        // archive is read from.
        this(PrisaVelMCRFactory.newInstance(
                Class1.getPathToComponentOptions(pathToComponent)));
    }

    /**
     * Returns component options for component factories taking the path to
     * component parameter for components installed in non-default locations.
     */
    private static MWComponentOptions getPathToComponentOptions(
            String pathToComponent) {
        return new MWComponentOptions(
                new MWCtfExtractLocation(pathToComponent),
                new MWCtfDirectorySource(pathToComponent));
    }

    /**
     * Constructs a new instance of the <code>PrisaVel</code> MATLAB Builder Component, using the
     * specified component options.
     *
     * @param componentOptions Options for creating the <code>PrisaVel</code> MATLAB
     *                         Builder Component.
     * @throws MWException An error has occurred during the function call.
     */
    public Class1(final MWComponentOptions componentOptions)
            throws MWException {
        this(PrisaVelMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object.
     */
    @Override
    public void dispose() {
        // The finally block removes this object from sInstances even when freeing the runtime
        // throws, so disposeAllInstances never disposes it twice.
        try {
            super.dispose();
        } finally {
            synchronized (Class1.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs the <code>PrisaVel</code> MATLAB function as a standalone
     * program, then disposes the runtime instance.
     *
     * @param args The input arguments to the function.
     */
    public static void main(String[] args) {
        // A fresh runtime is created here because main runs without any Class1 instance.
        try {
            MWMCR mcr = PrisaVelMCRFactory.newInstance();
            mcr.runMain(sPrisaVelSignature, args);
            // This line is skipped when runMain throws, so the runtime is then not disposed here.
            mcr.dispose();
        } catch (Throwable t) {
            // Every failure, including errors, is caught and printed, so main never exits by
            // throwing.
            t.printStackTrace();
        }
    }

    /**
     * Frees all instances of this class.
     */
    public static void disposeAllInstances() {
        // The loop runs over a copy of the set under the same lock that dispose() takes; this lock
        // is reentrant, so each dispose() may remove its entry from the set while the loop runs.
        synchronized (Class1.class) {
            for (Disposable d : new ArrayList<Disposable>(sInstances)) {
                d.dispose();
            }
            // The set is cleared after the loop, so no entry outlives it.
            sInstances.clear();
        }
    }

    /**
     * Provides a void  interface for the <code>PrisaVel</code> MATLAB function.
     *
     * @param argsout Array of java.lang.Object objects
     *                (maximum array size is <code>2</code>) in which to place output.
     * @param argsin  Array of java.lang.Object objects
     *                (maximum array size is <code>12</code>)
     *                containing input arguments.
     * @throws MWException An error has occurred during the function call.
     */
    public void PrisaVel(
            List argsout,
            List argsin)
            throws MWException {
        // The raw lists are passed through unchanged; the signature limits them to 2 outputs and
        // 12 inputs.
        fMCR.invoke(argsout, argsin, sPrisaVelSignature);
    }

    /**
     * Provides a void  interface for the <code>PrisaVel</code> MATLAB function.
     *
     * @param argsout Array of java.lang.Object objects
     *                (maximum array size is <code>2</code>)
     *                in which to place output.
     * @param argsin  Array of java.lang.Object objects
     *                (maximum array size is <code>12</code>)
     *                containing input arguments.
     * @throws MWException An error has occurred during the function call.
     */
    public void PrisaVel(
            Object[] argsout,
            Object[] argsin)
            throws MWException {
        // Arrays.asList gives fixed-size lists that write through, so outputs placed in lhs show
        // up in the caller's argsout array.
        List<Object> lhs = Arrays.asList(argsout);
        List<Object> rhs = Arrays.asList(argsin);
        fMCR.invoke(lhs, rhs, sPrisaVelSignature);
    }

    /**
     * Provides a interface for the <code>PrisaVel</code> MATLAB function.
     *
     * @param nargout Number of outputs to the function.
     * @param argsin  Array of java.lang.Object objects
     *                (maximum array size is <code>12</code>)
     *                containing input arguments.
     * @return Array of java.lang.Object objects
     * (maximum array size is <code>2</code>)
     * containing up to <code>nargout</code> outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] PrisaVel(
            int nargout,
            Object... argsin)
            throws MWException {
        // The result is sized to nargout; for example, nargout 1 returns one output even though
        // the function has up to 2.
        Object[] result = new Object[nargout];
        // The inputs are adapted to the signature before the call, and outputs are written into
        // result through the list view.
        fMCR.invoke(Arrays.asList(result),
                MWMCR.getRhsCompat(argsin, sPrisaVelSignature),
                sPrisaVelSignature);
        return result;
    }
}
