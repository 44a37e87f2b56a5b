package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalSimpleTypeNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;

/**
 * Adaptor for global simple type defintions
 */
public class GlobalSimpleTypeDNDAdapter extends AbstractSimpleTypeDNDAdapter {
	
	private GlobalSimpleTypeNode fGlobalSimpleTypeNode;
	
	public GlobalSimpleTypeDNDAdapter( GlobalSimpleTypeNode element) {
		super(element);
		this.fGlobalSimpleTypeNode = element;
	}

	/*
	 * Allow a global simple type node to target itself to a global simple type 
	 * node or  global complex type node
	 */
	
	public Command createMoveBeforeCommand(MSGElementImpl object){

		// Reorder in the schema between global type definitions
		EList moveList = getRootSchema().getContents();
		
		// Simple and complex global types share the root schema contents list, so either may be a
		// reorder neighbour.
		if(object instanceof GlobalComplexTypeNode || 
		   object instanceof GlobalSimpleTypeNode){

			// The target's data is the reference position, and the simple type of this node is the
			// item moved.
			return getCommandFactory().createReorderBeforeCmd(moveList, object.getData(), getGlobalSimpleTypeNode().getSimpleType());
		}
		return null;
	}
	
	/*
	 * Allow a global simple type node to target itself to a global simple type node
	 * or global complex type node
	 */
	public Command createMoveAfterCommand(MSGElementImpl object){

		// Reorder in the schema between global type definitions
		EList moveList = getRootSchema().getContents();
		
		// Any target other than a global type returns null, so no after-drop is offered.
		if(object instanceof GlobalComplexTypeNode || 
				object instanceof GlobalSimpleTypeNode){

			return getCommandFactory().createReorderAfterCmd(moveList, object.getData(), getGlobalSimpleTypeNode().getSimpleType());
		}
		return null;
	}

	/*
	 * @return Returns the fGlobalSimpleTypeNode.
	 */
	public GlobalSimpleTypeNode getGlobalSimpleTypeNode() {
		return fGlobalSimpleTypeNode;
	}
	

}
