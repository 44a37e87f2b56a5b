/*
 * Defines an XMI handler for this resource package that adds no behaviour of its own to
 * MFTXMIHandler.
 */
package com.ibm.etools.seqflow.resource;

import com.ibm.etools.eflow.model.MFTXMIHandler;

import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class SEQXMIHandler extends MFTXMIHandler {

    public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public SEQXMIHandler(XMLResource xmiResource, XMLHelper helper,
			 Map options) {
	// All three arguments go unchanged to the superclass constructor, so all loading behaviour
	// comes from MFTXMIHandler.
	super(xmiResource, helper, options);
    }
    
}
