package com.ibm.etools.pushable.resource;

import java.io.OutputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 *          interface for the root of the mapping resource tree.
 *      
 */
public interface LocalPushableProject extends LocalPushableContainer{

    /**
     *     returns the value of the 'Host' attribute
     * @return the value of the 'Host' attribute
     * @see #setHost(String)
     * @see com.ibm.etools.pushable.resource.modelPackage#getLocalPushableProject_Host()
     */
    String getHost();

    /**
     *     sets the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableProject#getHost <em>Host</em>}' attribute
     * @param value the new value of the '<em>Host</em>' attribute
     * @see #getHost()
     */
    void setHost(String value);

    /**
     * Writes each mapped entry as one line in depth-first order, then closes the stream.
     */
    boolean save(OutputStream os);

    /**
     * Serializes the tree into the project's mapping file, creating the file first if it does not
     * exist.
     */
    boolean save(int flag, IProgressMonitor monitor)
            throws CoreException;

    /**
     * Returns false without connecting when the host is null or empty.
     */
    boolean connect(IProgressMonitor monitor)
            throws CoreException;

    /**
     * Starts as an empty string, not null, and is not part of the model's features.
     */
    public String getHLQ();

    /**
     * The value is stored as given, with no notification sent.
     */
    public void setHLQ(String value);

} // LocalPushableProject
