package com.ibm.etools.systems.app.model.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/*
 * XMI resource that loads application model files through ApplicationModelLoad.
 */
public class ApplicationModelResourceImpl extends XMIResourceImpl {
	public static final String copyright = "(c) Copyright Acme Tools 2008."; //$NON-NLS-1$
	
	/**
	 * @param uri The URI of the resource.
	 */
	public ApplicationModelResourceImpl(URI uri)
    {
        super(uri);
    }
    
    /**
     * XMIResourceImpl obtains its loader here; returning ApplicationModelLoad is what connects the
     * custom SAX handler to resource loading.
     */
    @Override
    protected XMLLoad createXMLLoad()
    {
        return new ApplicationModelLoad(createXMLHelper());
    }
}
