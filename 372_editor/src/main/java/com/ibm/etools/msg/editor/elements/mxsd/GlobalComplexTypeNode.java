/*
 * Tree node for a complex type defined at the top level of a schema, built on the inherited
 * complex-type node behaviour. It adds a fixed node identifier, a delete action bound to the
 * complex type this node holds, and a call back into the property-pages provider so the provider
 * picks the pages for this node kind.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.commands.mxsd.MXSDDeleteDialogCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

/**
 * Represents globally declared complex type definitions
 */
public class GlobalComplexTypeNode extends AbstractComplexTypeNode {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * GlobalComplexTypeNode constructor
	 */
	public GlobalComplexTypeNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 *
	 * @return the node type identifier
	 */
	public int getNodeID() {
		// A fixed identifier that separates this node kind from its siblings.
		return 13;
	}

	public Object createDeleteActionDelegate() {
		// Builds a new command on every call, pairing the editor's domain model with the complex
		// type from the inherited getComplexType().
		return new MXSDDeleteDialogCommand(getMXSDDomainModel(), getComplexType());
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		// Passes this node to the provider, which chooses the pages for global complex types.
		return provider.getGlobalComplexTypeNodePropertyPages(this);
	}
}
