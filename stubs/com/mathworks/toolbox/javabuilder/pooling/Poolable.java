// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * Marks the interface that pooled or RMI callers hold.
 */
public interface Poolable extends Remote {
}
