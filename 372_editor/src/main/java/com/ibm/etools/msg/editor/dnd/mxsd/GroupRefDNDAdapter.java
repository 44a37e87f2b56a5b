package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.GroupRefNode;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import org.eclipse.emf.common.command.Command;

/**
 * Adapter for a group reference, dropped onto by particles.
 */
public class GroupRefDNDAdapter extends ParticleDNDAdapter {

	private GroupRefNode fGroupRefNode;

	public GroupRefDNDAdapter(GroupRefNode element){
		super(element);
		fGroupRefNode = element;
	}

	/*
	 * Provides command for moving an element onto a GroupRefNode
	 */
	public Command createMoveOnCommand(MSGElementImpl object) {
	
		// Reorder within a model group
		if(object instanceof ParticleNode) {
					
			// We have a particle node; find if it contains a model group
			// The target must have a model group defined
			return createMoveOnModelGroupCommand((ParticleNode)object, 
												 getGroupRefNode().getResolvedModelGroupDefinition().getModelGroup());
				
		}
	
		// Non-particle targets return null, so nothing is dropped.
		return null;
	}

	/*
	 * @return Returns the fGroupRefNode.
	 */
	public GroupRefNode getGroupRefNode() {
		return fGroupRefNode;
	}
}
