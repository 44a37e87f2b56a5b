/*
 * Deletes a sticky note when the host's model is a sticky note held directly by a composition, by
 * removing that node from its composition. Any other model or container gives null, so nothing is
 * deleted.
 */
package com.ibm.etools.sfm.flow.policies;

import com.ibm.etools.fcb.commands.FCBRemoveNodeCommand;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class StickyNoteComponentEditPolicy extends ComponentEditPolicy {

	@Override
	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		if (getHost().getModel() instanceof StickyNoteNode) {
			StickyNoteNode node = (StickyNoteNode)getHost().getModel();
			
			if(node.eContainer() instanceof Composition) {
				Composition composition = (Composition)node.eContainer();
				return new FCBRemoveNodeCommand(node, composition);
			}
		}
		
		return null;
	}

}
