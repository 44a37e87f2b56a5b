/*
 * Publisher whose remote resources are the ones the MBTestServer delegate reports for
 * "dictionary". Publishing, deletion and location mapping all come from AbstractMBPublisher.
 */
package com.ibm.etools.mft.runtime.server.publisher;

import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.resources.IRemoteResource;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class DictionaryPublisher extends AbstractMBPublisher {

    public DictionaryPublisher(MBTestServer delegate, IServer server) {
        super(delegate, server);
    }

    /**
     * @see com.ibm.wtp.server.core.model.IPublisher#getRemoteResources(IProgressMonitor)
     */
    public IRemoteResource[] getRemoteResources(IProgressMonitor monitor) throws CoreException {
        // The "dictionary" key picks which remote resources the delegate returns.
        return fDelegate.getRemoteResources(monitor, "dictionary"); //$NON-NLS-1$
    }

}
