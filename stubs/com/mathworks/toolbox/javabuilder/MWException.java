// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

/**
 * An error raised by the runtime or by the MATLAB function it runs.
 */
public class MWException extends Exception {
    /**
     * @param message What went wrong.
     */
    public MWException(String message) {
        super(message);
    }
}
