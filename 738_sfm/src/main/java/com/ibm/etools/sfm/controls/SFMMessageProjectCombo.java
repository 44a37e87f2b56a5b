package com.ibm.etools.sfm.controls;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;

/**
 * <code>SFMMessageProjectCombo</code> combo box set to list message projects for specified flow.
 */
public class SFMMessageProjectCombo extends NeoProjectCombo {
	public static final String	copyright	= "Licensed Materials - Property of IBM "//$NON-NLS-1$
													+ "AIMCSFM00" + " (C) Copyright IBM Corp. 2005 All Rights Reserved." //$NON-NLS-1$
													+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
													+ " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Constructor for <code>SFMMessageProjectCombo</code>
	 * 
	 * @param parent
	 */
	public SFMMessageProjectCombo(Composite parent) {
		// Lists every message project the plugin reports instead of one tied to a flow.
		super(parent, neoPlugin.getServiceFlowModelerMessageProjects());
	}

	/**
	 * Constructor for <code>SFMMessageProjectCombo</code>
	 * 
	 * @param parent
	 * @param iproject
	 */
	public SFMMessageProjectCombo(Composite parent, IProject iproject) throws CoreException {
		// Shows the single message project of the given flow project; a null result leaves the
		// combo empty because the superclass skips null entries.
		super(parent, new IProject[] { ServiceFlowModelerUtils.getMessageProjectFromFlowProject(iproject) });
	}
}
