package com.ibm.etools.msg.msgmodel.utilities;

import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.runtime.CoreException;

/**
 * The message model utilities' workspace save participant (written for the build: MSGUtilitiesPlugin
 * registers it at start). The plug-in keeps no state files of its own; on a full save it asks the
 * workspace for the resource delta since this save, so the message set caches can catch up on the
 * next start.
 */
public class MSGUtilitiesSaveParticipant implements ISaveParticipant {

	public void prepareToSave(ISaveContext context) throws CoreException {
	}

	public void saving(ISaveContext context) throws CoreException {
		if (context.getKind() == ISaveContext.FULL_SAVE)
			context.needDelta();
	}

	public void doneSaving(ISaveContext context) {
	}

	public void rollback(ISaveContext context) {
	}
}
