package com.ibm.etools.sfm.controls;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;

/**
 * <code>SFMTerminalAppProjectCombo</code> combo box set to list terminal application projects for specified flow
 */
public class SFMTerminalAppProjectCombo extends NeoProjectCombo {
	public static final String	copyright	= "Licensed Materials - Property of IBM "//$NON-NLS-1$
													+ "AIMCSFM00" + " (C) Copyright IBM Corp. 2005 All Rights Reserved." //$NON-NLS-1$
													+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
													+ " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * <code>SFMTerminalAppProjectCombo</code> combo box set to list terminal application projects for
	 * specified flow
	 * 
	 * @param parent
	 */
	public SFMTerminalAppProjectCombo(Composite parent) {
		// Lists every terminal application project the plugin reports, not one tied to a flow.
		super(parent, neoPlugin.getServiceFlowModelerTerminalAppProjects());
	}

	/**
	 * Constructor for <code>SFMTerminalAppProjectCombo</code>
	 * 
	 * @param parent
	 * @param iproject
	 */
	public SFMTerminalAppProjectCombo(Composite parent, IProject iproject) throws CoreException {
		// Shows the single terminal application project of the given flow project; a null result
		// is skipped by the superclass, so the combo is empty.
		super(parent, new IProject[] { ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(iproject) });
	}
}
