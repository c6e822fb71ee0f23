package PrisaVel;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Through Poolable, this interface lets pooled or RMI callers reach the function; every call may
 * throw RemoteException.
 */
public interface Class1Remote extends Poolable {

    /**
     * Provides an interface for the <code>PrisaVel</code> MATLAB function.
     *
     * @param nargout Number of outputs desired
     * @param argsin  Array of java.lang.Object objects containing input to the
     *                corresponding <code>PrisaVel</code> MATLAB function.
     * @return Array of java.lang.Object objects containing the outputs from
     * the corresponding <code>PrisaVel</code> MATLAB function.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] PrisaVel(int nargout, Object... argsin) throws RemoteException;

    /**
     * Frees native resources associated with the object
     *
     * @throws RemoteException An error has occurred during the function call.
     */
    void dispose() throws RemoteException;

}
