/*
 * Handles dropping one particle node before or after the particle node this adapter wraps. Both
 * nodes' parent model groups are looked up. If they are the same group, the dragged particle is
 * reordered in that group's contents relative to the target particle; otherwise it is removed from
 * its own group and inserted next to the target in the target's group. Any other dragged kind, or
 * a missing parent group on either side, gives null.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDModelGroup;

public class ParticleDNDAdapter extends MXSDElementDNDAdapter {

	/**
	 * Kept as the ParticleNode type so the target's particle and parent group can be read without
	 * casting the inherited element.
	 */
	private ParticleNode fParticleNode;

	public ParticleDNDAdapter(ParticleNode element) {
		super(element);
		fParticleNode = element;
	}

	@Override
	public Command createMoveAfterCommand(MSGElementImpl object) {
		if (object instanceof ParticleNode) {
			Command reorderAfterCmd;

			ParticleNode source = (ParticleNode) object;

			XSDModelGroup sModelGroup = source.getParentModelGroup();
			XSDModelGroup tModelGroup = this.getParticleNode().getParentModelGroup();

			if (sModelGroup != null && tModelGroup != null) {
				EList sList = sModelGroup.getContents();
				EList tList = tModelGroup.getContents();
				// Groups are compared by identity, so two distinct groups with equal contents
				// still take the remove-and-insert path.
				if (sModelGroup == tModelGroup) {
					reorderAfterCmd = getCommandFactory().createReorderAfterCmd(sList, source.getParticle(),
							this.getParticleNode().getParticle());
				} else {
					reorderAfterCmd = getCommandFactory().createRemoveAndInsertAfterCmd(sList, source.getParticle(),
							tList, this.getParticleNode().getParticle());
				}
				return reorderAfterCmd;
			}
		}
		return null;
	}

	@Override
	public Command createMoveBeforeCommand(MSGElementImpl object) {
		if (object instanceof ParticleNode) {
			Command reorderBeforeCmd;
			ParticleNode source = (ParticleNode) object;
			XSDModelGroup sModelGroup = source.getParentModelGroup();
			XSDModelGroup tModelGroup = this.getParticleNode().getParentModelGroup();

			if (sModelGroup != null && tModelGroup != null) {
				EList sList = sModelGroup.getContents();
				EList tList = tModelGroup.getContents();

				if (sModelGroup == tModelGroup) {
					reorderBeforeCmd = getCommandFactory().createReorderBeforeCmd(sList, source.getParticle(),
							this.getParticleNode().getParticle());
				} else {
					reorderBeforeCmd = getCommandFactory().createRemoveAndInsertBeforeCmd(sList, source.getParticle(),
							tList, this.getParticleNode().getParticle());
				}
				return reorderBeforeCmd;
			}
		}
		return null;
	}

	public ParticleNode getParticleNode() {
		return fParticleNode;
	}
}
