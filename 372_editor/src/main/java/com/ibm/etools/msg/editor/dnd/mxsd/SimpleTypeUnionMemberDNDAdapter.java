/*
 * Handles dropping a node before or after a union member node of a simple type. A dragged union
 * member is reordered within its parent simple type's member type definitions, and a dragged local
 * simple type within its parent simple type's contents, with this node's data as the position
 * anchor. Both lists come from the dragged node's parent, so the move stays within that parent;
 * other node kinds give null.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.SimpleTypeUnionMemberNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SimpleTypeUnionMemberDNDAdapter extends AbstractSimpleTypeDNDAdapter {

	private SimpleTypeUnionMemberNode fSimpleTypeUnionMemberNode;

	public SimpleTypeUnionMemberDNDAdapter(SimpleTypeUnionMemberNode simpleTypeUnionMemberNode) {
		super(simpleTypeUnionMemberNode);
		fSimpleTypeUnionMemberNode = simpleTypeUnionMemberNode;
	}

	@Override
	public Command createMoveBeforeCommand(MSGElementImpl object) {
		if (object instanceof SimpleTypeUnionMemberNode) {
			// The parent is cast to AbstractSimpleTypeNode, so a union member whose parent is
			// another node kind would throw ClassCastException here.
			AbstractSimpleTypeNode simpleTypeNode = (AbstractSimpleTypeNode) ((SimpleTypeUnionMemberNode) object)
					.getParent();
			EList moveList = simpleTypeNode.getSimpleType().getMemberTypeDefinitions();
			return getCommandFactory().createReorderBeforeCmd(moveList, object.getData(),
					getSimpleTypeUnionMemberNode());
		} else if (object instanceof LocalSimpleTypeNode) {
			AbstractSimpleTypeNode simpleTypeNode = (AbstractSimpleTypeNode) ((LocalSimpleTypeNode) object).getParent();
			EList moveList = simpleTypeNode.getSimpleType().getContents();
			return getCommandFactory().createReorderBeforeCmd(moveList, object.getData(),
					getSimpleTypeUnionMemberNode());
		}

		return null;
	}

	@Override
	public Command createMoveAfterCommand(MSGElementImpl object) {
		if (object instanceof SimpleTypeUnionMemberNode) {
			EList moveList = ((AbstractSimpleTypeNode) ((SimpleTypeUnionMemberNode) object).getParent()).getSimpleType()
					.getMemberTypeDefinitions();
			return getCommandFactory().createReorderAfterCmd(moveList, object.getData(),
					getSimpleTypeUnionMemberNode());
		} else if (object instanceof LocalSimpleTypeNode) {
			EList moveList = ((AbstractSimpleTypeNode) ((LocalSimpleTypeNode) object).getParent()).getSimpleType()
					.getContents();
			return getCommandFactory().createReorderAfterCmd(moveList, object.getData(),
					getSimpleTypeUnionMemberNode());
		}

		return null;
	}

	/**
	 * Returns the wrapped node's data cast to XSDSimpleTypeDefinition, which both move methods
	 * pass as the anchor of the reorder.
	 */
	public XSDSimpleTypeDefinition getSimpleTypeUnionMemberNode() {
		return (XSDSimpleTypeDefinition) fSimpleTypeUnionMemberNode.getData();
	}
}
