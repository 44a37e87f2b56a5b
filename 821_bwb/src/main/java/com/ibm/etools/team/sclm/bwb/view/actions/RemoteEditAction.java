package com.ibm.etools.team.sclm.bwb.view.actions;

import org.eclipse.core.runtime.QualifiedName;

/**
 * Remote edit of SCLM members. Keeps the name of the remote system (RSE connection) a remotely
 * edited file came from as a persistent property of the file (the same property the RSE
 * transport keeps a mapped project's location in).
 */
public class RemoteEditAction {

	public static QualifiedName Qremotesys = new QualifiedName(
			"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "RemoteSystem"); //$NON-NLS-1$ //$NON-NLS-2$
}
