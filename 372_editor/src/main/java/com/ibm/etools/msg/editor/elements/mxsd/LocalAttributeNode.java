/*
 * Tree node for an attribute declared locally, built on the inherited local and
 * attribute-reference behaviour. It adds a fixed node identifier, a lazily fetched
 * MRLocalAttribute that is cached for the life of the node, and a call back into the
 * property-pages provider so the provider picks the pages for this node kind.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

/**
 * A local attribute
 */
public class LocalAttributeNode extends AbstractLocalAndAttributeRefNode {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * Null until getMRLocalAttribute() first runs; after that it holds the cached result.
	 */
	protected MRLocalAttribute fMRLocalAttribute;

	/**
	 * LocalAttributeNode constructor
	 *
	 * @param domainModel
	 */
	public LocalAttributeNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 *
	 * @return the node type identifier
	 */
	public int getNodeID() {
		return 32;
	}

	/**
	 * Returns the MRLocalAttribute.
	 * 
	 * @return MRLocalAttribute
	 */
	public MRLocalAttribute getMRLocalAttribute() {
		// The mapper helper is called only on first access; later calls return the cached object,
		// even if the attribute has since changed.
		if (fMRLocalAttribute == null) {
			// The mapper helper is chosen by the attribute's own schema.
			fMRLocalAttribute = getMRMapperHelper(getAttribute().getSchema()).getOrCreateAndAddMRLocalAttribute(getAttribute());
		}
		return fMRLocalAttribute;
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		// Passes this node to the provider, which chooses the pages for local attributes.
		return provider.getLocalAttributeNodePropertyPages(this);
	}
}
