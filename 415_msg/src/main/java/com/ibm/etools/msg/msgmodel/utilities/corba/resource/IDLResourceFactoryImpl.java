/*
 * Supplies EMF with IDL resources: each time the resource framework asks this factory for a
 * resource at a URI, it builds an IDLResourceImpl for that URI, which parses the IDL text when
 * loaded. Both the constructor and createResource are wrapped in entry and exit trace records.
 */
package com.ibm.etools.msg.msgmodel.utilities.corba.resource;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Resource factory creating IDL resources.
 */
public class IDLResourceFactoryImpl extends ResourceFactoryImpl {

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(IDLResourceFactoryImpl.class, "WBIMessageModel"); //$NON-NLS-1$

    public IDLResourceFactoryImpl() {
        super();
        tc.entry("IDLResourceFactoryImpl"); //$NON-NLS-1$
        tc.exit("IDLResourceFactoryImpl"); //$NON-NLS-1$
    }
    
    
    /**
     * @see org.eclipse.emf.ecore.resource.Resource.Factory#createResource(org.eclipse.emf.common.util.URI)
     */
    public Resource createResource(URI uri) {
        tc.entry("createResource", new Object[] {uri}); //$NON-NLS-1$
        // Each call returns a new, still unloaded resource; nothing is cached here.
        Resource result = new IDLResourceImpl(uri);
        tc.exit("createResource", result); //$NON-NLS-1$
        return result;
    }

}
