package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;

/**
 * The identity constraint node represents the identity constraint definitions.
 * 
 */
public class IdentityConstraintNode extends AbstractComplexTypeNode {

	/**
	 * Extends the complex type node base, but the data is an identity constraint, not a complex
	 * type.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * IdentityConstraintNode constructor
	 * 
	 * @param domainModel
	 */
	public IdentityConstraintNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the identity constraint referenced by this model
	 * 
	 * @return the referenced XSDIdentityConstraintDefinition
	 */
	public XSDIdentityConstraintDefinition getIdentityConstraintDefinition() {
		// Throws ClassCastException unless the data is an XSDIdentityConstraintDefinition.
		return (XSDIdentityConstraintDefinition) getData();
	}

	/**
	 * Returns the element type identifier for this node type
	 * 
	 * @return the node type identifier
	 */
	public int getNodeID() {
		// 35 is identity constraints. Keep it distinct from the other node ids.
		return 35;
	}

	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getIdentityConstraintDefinitionText(getIdentityConstraintDefinition());
	}

	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getIdentityConstraintDefinition(getIdentityConstraintDefinition());
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getIdentityConstraintNodePropertyPages(this);
	}
}
