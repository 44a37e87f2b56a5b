/*
 * Represents a business object artifact with no behaviour of its own; all state and behaviour come
 * from ArtifactElement.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.commom.QName;

import org.eclipse.core.resources.IFile;

public class SimpleBusinessObjectArtifact extends ArtifactElement {
	
	public final static String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Passes the artifact's primary file and qualified name to ArtifactElement unchanged.
	 */
	public SimpleBusinessObjectArtifact(IFile primaryFile, QName qname) {
		super(primaryFile, qname);
	}
}
