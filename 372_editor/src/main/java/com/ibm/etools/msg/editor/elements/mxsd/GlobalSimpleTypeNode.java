/*
 * Tree node for a simple type defined at the top level of a schema, built on the inherited
 * simple-type node behaviour. It adds a fixed node identifier, a delete action bound to the simple
 * type this node holds, and a call back into the property-pages provider so the provider picks the
 * pages for this node kind.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.commands.mxsd.MXSDDeleteDialogCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

/**
 * Represents globally declared simple type definitions
 */
public class GlobalSimpleTypeNode extends AbstractSimpleTypeNode {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * GlobalSimpleTypeNode constructor
	 */
	public GlobalSimpleTypeNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 *
	 * @return the node type identifier
	 */
	public int getNodeID() {
		// A fixed identifier that separates this node kind from its siblings.
		return 15;
	}

	public Object createDeleteActionDelegate() {
		// Builds a new command on every call, pairing the editor's domain model with the simple
		// type from the inherited getSimpleType().
		return new MXSDDeleteDialogCommand(getMXSDDomainModel(), getSimpleType());
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		// Passes this node to the provider, which chooses the pages for global simple types.
		return provider.getGlobalSimpleTypeNodePropertyPages(this);
	}

}
