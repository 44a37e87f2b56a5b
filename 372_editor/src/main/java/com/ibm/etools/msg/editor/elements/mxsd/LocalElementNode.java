package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

/**
 * A local element is an element declared in a complex type's content model, either as a child of a
 * sequence or choice
 * 
 */
public class LocalElementNode extends AbstractLocalAndElementRefNode {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * Set lazily on first access and never cleared in this class.
	 */
	protected MRLocalElement fMRLocalElement;

	/**
	 * LocalElementNode constructor
	 *
	 * @param domainModel
	 */
	public LocalElementNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 *
	 * @return the node type identifier
	 */
	public int getNodeID() {
		// Local element id 27, as opposed to 26 for global elements and 28 for references.
		return 27;
	}

	/**
	 * Returns the MRLocalElement.
	 * 
	 * @return MRLocalElement
	 */
	public MRLocalElement getMRLocalElement() {
		if (fMRLocalElement == null) {
			// Uses the mapper helper of the schema holding the local declaration. The first call
			// may add a new MRLocalElement to the model.
			fMRLocalElement = getMRMapperHelper(getElementDeclaration().getSchema()).getOrCreateAndAddMRLocalElement(getElementDeclaration());
		}
		return fMRLocalElement;
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getLocalElementNodePropertyPages(this);
	}
}
