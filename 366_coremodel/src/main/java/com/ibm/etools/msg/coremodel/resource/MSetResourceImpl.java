/*
 * Holds message set models as XMI resources that are saved as UTF-8 and loaded through
 * MSetXMILoad.
 */
package com.ibm.etools.msg.coremodel.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The implementation of a model resource.
 */
public class MSetResourceImpl extends XMIResourceImpl {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor for org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl
	 */
	public MSetResourceImpl(URI uri) {
		super(uri);
		// This is set after the superclass constructor, so it replaces any encoding that
		// constructor leaves.
		setEncoding("UTF-8"); //$NON-NLS-1$
	}

	protected XMLLoad createXMLLoad() {
		// EMF calls this to get the loader for reading, which is built with this resource's own
		// XML helper.
		return new MSetXMILoad(createXMLHelper());
	}

}
