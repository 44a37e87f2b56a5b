package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalGroupNode;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;

/**
 * Drag-and-drop adapter for a global model group, dropped among the schema's top-level contents or
 * onto a particle.
 */
public class GlobalGroupDNDAdapter extends MXSDElementDNDAdapter {

	private GlobalGroupNode fGlobalGroupNode;

	public GlobalGroupDNDAdapter(GlobalGroupNode element) {
		super(element);
		fGlobalGroupNode = element;
	}

	/*
	 * Allow a GlobalGroupNode to target itself to a GlobalGroupNode or a
	 * GlobalAttributeGroupNode
	 */
	public Command createMoveBeforeCommand(MSGElementImpl object){

		// Reorder in the schema between global group definitions
		EList moveList = getRootSchema().getContents();
		
		if(object instanceof GlobalGroupNode ||
		   object instanceof GlobalAttributeGroupNode) {
			
			// Groups and attribute groups share the root schema contents list, so either kind is a
			// valid neighbour. Any other target yields null, meaning no drop is offered.
			return getCommandFactory().createReorderBeforeCmd(moveList, object.getData(), getGlobalGroupNode().getModelGroupDefinition());
		}
		return null;
	}
	
	/*
	 * Allow a GlobalGroupNode to target itself to a GlobalGroupNode or a
	 * GlobalAttributeGroupNode
	 */
	public Command createMoveAfterCommand(MSGElementImpl element){

		// Reorder in the schema between global group definitions
		EList moveList = getRootSchema().getContents();
		
		if(element instanceof GlobalGroupNode ||
		   element instanceof GlobalAttributeGroupNode) {

			// Same list and target rules as the move-before case, placing the group after the
			// target instead.
			return getCommandFactory().createReorderAfterCmd(moveList, element.getData(), getGlobalGroupNode().getModelGroupDefinition());
		}
		
		return null;
	}
	
	/*
	 * Allow a GlobalGroupNode to target itself to a ModelGroupNode
	 */
	public Command createMoveOnCommand(MSGElementImpl object) {
		
		// Reorder in model group of the group definition
		if(object instanceof ParticleNode) {
			
			// We have a particle node; find if it contains a model group
			// The target must have a model group defined
			return createMoveOnModelGroupCommand((ParticleNode)object, 
												 getGlobalGroupNode().getModelGroupDefinition().getModelGroup());
		}
		
		// Only particle targets can receive a move-on. Others get null.
		return null;
	}

	/*
	 * @return Returns the fGlobalGroupNode.
	 */
	public GlobalGroupNode getGlobalGroupNode() {
		return fGlobalGroupNode;
	}
}
