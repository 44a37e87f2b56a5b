/*
 * Drag-and-drop adapter for complex type nodes. Move-on drops go to the inherited complex-type
 * move helper, and link-on drops accept only global attribute groups. Both act on the node's
 * complex type definition.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.xsd.XSDComplexTypeDefinition;

public class AbstractComplexTypeDNDAdapter extends MXSDElementDNDAdapter {

	/**
	 * Kept with its own type so getComplexType can reach the complex type without casting the
	 * inherited element.
	 */
	private AbstractComplexTypeNode fAbstractComplexTypeNode;

	/**
	 * Constructor for AbstractComplexTypeDNDAdapter.
	 */
	public AbstractComplexTypeDNDAdapter(AbstractComplexTypeNode element) {
		super(element);
		fAbstractComplexTypeNode = element;
	}

	@Override
	public Command createMoveOnCommand(MSGElementImpl object) {
		return createMoveOnComplexTypeDefinitionCommand(object, getComplexType());
	}

	public XSDComplexTypeDefinition getComplexType() {
		return this.fAbstractComplexTypeNode.getComplexType();
	}

	@Override
	public Command createLinkOnCommand(MSGElementImpl source) {
		if (source instanceof GlobalAttributeGroupNode) {
			// The source group is linked into this node's complex type, and any other kind of
			// source falls through to null so no link command is offered.
			return createLinkOnComplexTypeDefinitionCommand((GlobalAttributeGroupNode) source, getComplexType(), -1);
		}
		return null;
	}

}
