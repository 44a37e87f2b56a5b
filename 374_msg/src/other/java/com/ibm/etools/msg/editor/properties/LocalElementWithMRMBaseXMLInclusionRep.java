/*
 * Inclusion representation page for a local element with an MRM base type. It derives the default
 * XML name and id attribute value from the node's element declaration, through the inherited
 * fInclusionRepHelper. The node is kept separately because the superclass receives it only as a
 * constructor argument.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.viewers.elements.LocalElementWithMRMBaseTypeNode;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDTypeDefinition;

public class LocalElementWithMRMBaseXMLInclusionRep extends XMLInclusionRepPage {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	private String fDefaultXMLName;
	/**
	 * Source of the element declaration used by both default-value getters.
	 */
	private LocalElementWithMRMBaseTypeNode fLocalElementWithMRMBaseTypeNode;

	
	public LocalElementWithMRMBaseXMLInclusionRep(LocalElementWithMRMBaseTypeNode localElementWithMRMBaseTypeNode, XSDNamedComponent xsdComp, XSDTypeDefinition xsdTypeDef, MRBaseInclude baseDefn, MRXMLMessageSetRep XMLMsgSet) {
		super(localElementWithMRMBaseTypeNode, xsdComp, xsdTypeDef, baseDefn, XMLMsgSet);
		fLocalElementWithMRMBaseTypeNode = localElementWithMRMBaseTypeNode;
	}

	/**
	 * Default computed on each call from the current declaration, so a renamed element yields the
	 * new name.
	 */
	public String getDefaultXmlName() {
	    return fInclusionRepHelper.getXmlName(fLocalElementWithMRMBaseTypeNode.getElementDeclaration());
	}

	public String getDefaultIdAttrValue() {
	    return fInclusionRepHelper.getIdAttrValue(fLocalElementWithMRMBaseTypeNode.getElementDeclaration());
	}
}
