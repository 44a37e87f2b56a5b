/*
 * Handles a move onto a local group node. A dragged particle node becomes a command that places it
 * in this group's model group, built by the inherited helper. Any other dragged node gets null, so
 * no command is offered.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.LocalGroupNode;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import org.eclipse.emf.common.command.Command;

public class LocalGroupDNDAdapter extends ParticleDNDAdapter {

	private LocalGroupNode fLocalGroupNode;

	public LocalGroupDNDAdapter(LocalGroupNode element) {
		super(element);
		fLocalGroupNode = element;
	}

	/*
	 * Provides support for MoveOn to a LocalGroupNode. 
	 */
	public Command createMoveOnCommand(MSGElementImpl object) {

		// Reorder within a model group
		if (object instanceof ParticleNode) {
			// The model group is read from the stored node at each drop, so it reflects the
			// group's current state.
			return createMoveOnModelGroupCommand((ParticleNode)object, getLocalGroupNode().getModelGroup());
		}

		return null;
	}

	/*
	 * @return Returns the fLocalGroupNode.
	 */
	public LocalGroupNode getLocalGroupNode() {
		return fLocalGroupNode;
	}
}
