package com.ibm.etools.sca.internal.ws.core.model.impl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Factory used to return the WSDL documennt manager
 */
public class WSDLDocumentManagerFactory implements IExecutableExtensionFactory {

    /**
     * @return the WSDLDocumentManager
     */
    public Object create() throws CoreException {
        // Every extension created through this factory shares the single workspace manager.
        return WSDLDocumentManager.getInstance();
    }

}
