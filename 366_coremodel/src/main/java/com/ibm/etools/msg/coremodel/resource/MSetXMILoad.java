/*
 * Loads XMI with EMF's XMI loader, but parses it with MSetHandler wrapped in a SAXWrapper, so
 * MSGModel-prefixed message set and message category elements are read under the core model
 * prefix.
 */
package com.ibm.etools.msg.coremodel.resource;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.xml.sax.helpers.DefaultHandler;

public class MSetXMILoad extends org.eclipse.emf.ecore.xmi.impl.XMILoadImpl {
	
    public static final String copyright =
    	"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + 
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "+
		"US Government Users Restricted Rights - "+
		"Use,duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with IBM Corp." ;	
    
    public MSetXMILoad(XMLHelper helper) {
        super(helper);
    }

    /**
     * Called by the loader to get its SAX handler; the inherited resource, helper and options
     * fields of the current load are passed to MSetHandler.
     */
    protected DefaultHandler makeDefaultHandler() {
        return new SAXWrapper(new MSetHandler(resource, helper, options));
    }

}
