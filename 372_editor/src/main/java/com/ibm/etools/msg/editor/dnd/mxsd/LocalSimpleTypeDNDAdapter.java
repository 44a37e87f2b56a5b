package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.SimpleTypeUnionMemberNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Adapter for an anonymous simple type, reordered only within its parent simple type.
 */
public class LocalSimpleTypeDNDAdapter  extends AbstractSimpleTypeDNDAdapter {

	private LocalSimpleTypeNode fSimpleTypeNode;

	public LocalSimpleTypeDNDAdapter( LocalSimpleTypeNode localSimpleTyeNode) {
		super(localSimpleTyeNode);
		fSimpleTypeNode = localSimpleTyeNode;
	}

	/*
	 * Allow a local simple type node to target ; to a LocalSimpleTypeNode or union member.
	 */
	
	public Command createMoveBeforeCommand(MSGElementImpl object) {

		// Process move within the same simple type

		if (object instanceof LocalSimpleTypeNode) {
			// Reorder in the simple type definition between local simple types, and facets, etc
			AbstractSimpleTypeNode simpleTypeNode = (AbstractSimpleTypeNode) ((LocalSimpleTypeNode) object).getParent();
			// The list is the parent simple type's contents, not the root schema, so moves stay
			// inside one definition. The cast assumes the parent is an AbstractSimpleTypeNode.
			EList moveList = simpleTypeNode.getSimpleType().getContents();

			// The target's data is the anchor, and this node's simple type definition is the item
			// moved.
			return getCommandFactory().createReorderBeforeCmd(moveList, object.getData(), getSimpleTypeNode());
		}

		// Only other supported target is within the union member children
		else if (object instanceof SimpleTypeUnionMemberNode) {
			// Reorder in the simple type definition between union member types
			AbstractSimpleTypeNode simpleTypeNode = (AbstractSimpleTypeNode) ((SimpleTypeUnionMemberNode) object).getParent();
			
			// Union member targets reorder within the parent's member type list rather than its
			// contents.
			EList moveList = simpleTypeNode.getSimpleType().getMemberTypeDefinitions();

			// Handle moves within union members

			if (object instanceof SimpleTypeUnionMemberNode) {
				// This inner check always holds, since the enclosing branch already tested the
				// same type.
				return getCommandFactory().createReorderBeforeCmd(moveList, object.getData(), getSimpleTypeNode());
			}
		}
		// Targets of any other kind produce null.
		return null;
	}

	/*
	 * Allow a local simple type node to target ; to a LocalSimpleTypeNode or union member.
	 */
	
	public Command createMoveAfterCommand(MSGElementImpl object) {

		// Process move within the same simple type
		
		if (object instanceof LocalSimpleTypeNode) {

			// Reorder in the simple type definition between local simple types, and facets, etc
			AbstractSimpleTypeNode simpleTypeNode = (AbstractSimpleTypeNode) ((LocalSimpleTypeNode) object).getParent();
			// Same as move-before: the reorder happens in the parent simple type's contents list.
			EList moveList = simpleTypeNode.getSimpleType().getContents();

			return getCommandFactory().createReorderAfterCmd(moveList, object.getData(), getSimpleTypeNode());
		}

		// Only other supported target is within the union member children
		else if (object instanceof SimpleTypeUnionMemberNode) {
			
			// Reorder in the simple type definition between union member types
			AbstractSimpleTypeNode simpleTypeNode = (AbstractSimpleTypeNode) ((SimpleTypeUnionMemberNode) object).getParent();
			
			// Union members are reordered in the member type definitions list of the parent simple
			// type.
			EList moveList = simpleTypeNode.getSimpleType().getMemberTypeDefinitions();

			// Handle moves within union members

			return getCommandFactory().createReorderAfterCmd(moveList, object.getData(), getSimpleTypeNode());
		}
		// Targets of any other kind produce null.
		return null;
	}

	
	/**
	 * Returns the definition, not the node. The cast assumes the node's data is always an
	 * XSDSimpleTypeDefinition.
	 */
	public XSDSimpleTypeDefinition getSimpleTypeNode() {
		// The simple type definition behind this local simple type node
		return (XSDSimpleTypeDefinition) fSimpleTypeNode.getData();
	}
}
