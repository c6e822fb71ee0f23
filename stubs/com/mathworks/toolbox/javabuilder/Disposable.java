// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

/**
 * An object whose runtime resources are freed by {@link #dispose()}.
 */
public interface Disposable {
    /**
     * Frees the resources held by this object.
     */
    void dispose();
}
