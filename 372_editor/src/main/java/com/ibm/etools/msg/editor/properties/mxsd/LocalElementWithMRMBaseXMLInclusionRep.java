/*
 * Builds the XML inclusion representation page for a local element with an MRM base type. Its
 * constructor passes everything to the inherited page and keeps the node. The default XML name and
 * the default ID attribute value both come from the inherited fInclusionRepHelper, queried with
 * the node's element declaration.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementWithMRMBaseTypeNode;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDTypeDefinition;

public class LocalElementWithMRMBaseXMLInclusionRep extends XMLInclusionRepPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private String fDefaultXMLName;

	private LocalElementWithMRMBaseTypeNode fLocalElementWithMRMBaseTypeNode;

	public LocalElementWithMRMBaseXMLInclusionRep(LocalElementWithMRMBaseTypeNode element, XSDNamedComponent namedComponent, XSDTypeDefinition type, MRBaseInclude mrBaseInclude, MRXMLMessageSetRep messageSetRep) {
		super(element, namedComponent, type, mrBaseInclude, messageSetRep);
		fLocalElementWithMRMBaseTypeNode = element;
	}

	/**
	 * The name is looked up from the element declaration on each call and is not stored.
	 */
	public String getDefaultXmlName(){
		return fInclusionRepHelper.getXmlName(fLocalElementWithMRMBaseTypeNode.getElementDeclaration());
	}

	public String getDefaultIdAttrValue() {
		return fInclusionRepHelper.getIdAttrValue(fLocalElementWithMRMBaseTypeNode.getElementDeclaration());
	}



}
