/*
 * Represents a selectable XSD primitive type as an artifact element, resolving its type definition
 * from the local part of the qualified name rather than from the file or resource set.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.constants.IEConstants;
import com.ibm.wbit.model.utils.xsd.XSDUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDTypeDefinition;

public class PrimitiveBusinessObjectArtifact extends ArtifactElement {
	
	public final static String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public PrimitiveBusinessObjectArtifact(IFile primaryFile, QName qname) {
		super(primaryFile, qname);
	}

	
	/**
	 * Primitive types always have a name of their own, so they are never reported as anonymous.
	 */
	public boolean isAnonymous() {
		return false;
	}

	
	/**
	 * Identifies this artifact's kind to the selection machinery through the shared constant for
	 * primitive types.
	 */
	public QName getArtifactTypeQName() {
		return IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES;
	}
	
	/**
	 * The resource set argument is not consulted; the lookup relies only on the local name, for
	 * example a name whose local part is "string".
	 */
	public XSDTypeDefinition getDataType(ResourceSet rs) {
		XSDTypeDefinition def = XSDUtils.getPrimitive(getQName().getLocalName());
		return def;
	}
}
