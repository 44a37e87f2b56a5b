package com.ibm.etools.systems.app.model.resources;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.impl.XMILoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/*
 * Custom implementation of the EMF XML Load implementation.
 * It supplies its own SAX handler for reading application model files.
 */
public class ApplicationModelLoad extends XMILoadImpl
{
	public static final String copyright = "(c) Copyright Acme Tools 2008."; //$NON-NLS-1$
	
    
    public ApplicationModelLoad(XMLHelper helper)
    {
        super(helper);
    }
    
    /**
     * EMF asks for the SAX handler here when parsing begins; returning ApplicationModelHandler
     * routes every element of the file through it instead of the stock XMI handler.
     */
    @Override
    protected DefaultHandler makeDefaultHandler()
    {
        return new ApplicationModelHandler(resource, helper, options);
    }  
    
}
