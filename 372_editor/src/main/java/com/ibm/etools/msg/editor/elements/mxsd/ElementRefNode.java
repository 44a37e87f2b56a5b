package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Tree node for an element reference. The referencing declaration is the node's data, and the
 * referenced global declaration is reached through getResolvedElementDeclaration.
 */
public class ElementRefNode extends AbstractLocalAndElementRefNode {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	protected MRGlobalElement fMRGlobalElement;
	/**
	 * Filled lazily by getMRElementRef and never cleared here, so later calls return the first
	 * object even if the declaration changes.
	 */
	protected MRElementRef fMRElementRef;

	/**
	 * ElementRefNode constructor
	 *
	 * @param domainModel
	 */
	public ElementRefNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 *
	 * @return the node type identifier
	 */
	public int getNodeID() {
		// Distinct for each node class in this package: 28 is element references, 26 global
		// elements and 27 local elements.
		return 28;
	}

	/**
	 * Returns the MRElementRef.
	 *
	 * @return MRElementRef
	 */
	public MRElementRef getMRElementRef() {
		if (fMRElementRef == null) {
			// Goes through the mapper helper of the declaration's own schema, which may not be the
			// root schema. The helper reuses an existing MRElementRef or creates and adds one, so
			// this first call can change the model.
			fMRElementRef = getMRMapperHelper(getElementDeclaration().getSchema()).getOrCreateAndAddMRElementRef(getElementDeclaration());
		}
		return fMRElementRef;
	}

	/**
	 * Returns the referenced element declaration. Directly accesses the EMF model.
	 *
	 * @return the actual element declaration of the referenced element
	 */
	public final XSDElementDeclaration getResolvedElementDeclaration() {
		// Returns the referenced global declaration, not the reference itself.
		return getElementDeclaration().getResolvedElementDeclaration();
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getElementRefNodePropertyPages(this);
	}
}
