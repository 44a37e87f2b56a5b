package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeGroupDefinition;

/**
 * Represents globally declared attributeGroups
 */
public class GlobalAttributeGroupNode extends MXSDElementImpl {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * GlobalAttributeGroupNode constructor
	 */
	public GlobalAttributeGroupNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 *
	 * @return the node type identifier
	 */
	public int getNodeID() {
		return 22;
	}

	/**
	 * Label and icon are both taken from the attribute group definition held as this node's data.
	 */
	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getAttributeGroupDefinitionText(getAttributeGroup());
	}

	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getAttributeGroupDefinitionImage(getAttributeGroup());
	}

	/**
	 * Creates a reference for this attributeGroup node
	 *
	 * @return the created reference
	 */
	public XSDAttributeGroupDefinition createReference() {
		// Builds a new, uncontained definition that only points at this group. The caller must add
		// it to a complex type or group, or it never appears in any schema.
		XSDAttributeGroupDefinition attributeGroupRef = fXSDFactory.createXSDAttributeGroupDefinition();
		// The reference points at the global group itself; nothing is copied. Later edits to the
		// group show through every reference.
		attributeGroupRef.setResolvedAttributeGroupDefinition(getAttributeGroup());
		return attributeGroupRef;
	}

	/**
	 * Returns the attributeGroup reference by this node. This is the same as the getData() method, but
	 * returns the correct type directly.
	 *
	 * @return the attributeGroup for this attributeGroup element node
	 */
	public XSDAttributeGroupDefinition getAttributeGroup() {
		// Throws ClassCastException if the node was given data of any other type.
		return (XSDAttributeGroupDefinition) getData();
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getGlobalAttributeGroupNodePropertyPages(this);
	}
}
