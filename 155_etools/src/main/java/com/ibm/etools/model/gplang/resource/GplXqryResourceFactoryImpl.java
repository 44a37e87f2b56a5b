/*
 * Supplies EMF with GplXqryResourceImpl instances, so each resource this factory creates reads its
 * stream through the XQuery expression parser instead of the inherited XMI reader.
 */
package com.ibm.etools.model.gplang.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class GplXqryResourceFactoryImpl extends XMIResourceFactoryImpl {
	
	public static final String copyright ="Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Creates an instance of the resource.
	 */
	public Resource createResource(URI uri) {
		// Each call builds a new, unloaded resource; nothing is read until the caller invokes load
		// on it.
		return new GplXqryResourceImpl(uri);
	}
}
