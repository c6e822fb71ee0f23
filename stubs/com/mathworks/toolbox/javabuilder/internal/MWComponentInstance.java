// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * A component instance bound to its own runtime.
 *
 * @param <T> The component class.
 */
public abstract class MWComponentInstance<T> implements Disposable {
    /**
     * The runtime that runs this component's functions.
     */
    protected final MWMCR fMCR;

    /**
     * @param mcr The runtime to bind.
     */
    protected MWComponentInstance(MWMCR mcr) {
        fMCR = mcr;
    }

    /**
     * Frees the bound runtime.
     */
    public void dispose() {
        fMCR.dispose();
    }
}
