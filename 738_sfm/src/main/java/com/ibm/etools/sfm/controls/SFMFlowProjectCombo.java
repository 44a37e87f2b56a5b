package com.ibm.etools.sfm.controls;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;

/**
 * <code>SFMFlowProjectCombo</code> combo box set to list flow projects
 */
public class SFMFlowProjectCombo extends NeoProjectCombo {
	public static final String	copyright	= "Licensed Materials - Property of IBM "//$NON-NLS-1$
													+ "AIMCSFM00" + " (C) Copyright IBM Corp. 2005 All Rights Reserved." //$NON-NLS-1$
													+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
													+ " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Constructor for <code>SFMFlowProjectCombo</code>
	 * 
	 * @param parent
	 */
	public SFMFlowProjectCombo(Composite parent) {
		// Lists every flow project the plugin reports rather than only those tied to one project.
		super(parent, neoPlugin.getServiceFlowModelerFlowProjects());
	}

	/**
	 * Constructor for <code>SFMFlowProjectCombo</code>
	 * 
	 * @param parent
	 * @param iproject
	 */
	public SFMFlowProjectCombo(Composite parent, IProject iproject) throws CoreException {
		// Lists the flow projects found from the given referenced project; a CoreException from
		// the lookup propagates to the caller.
		super(parent, ServiceFlowModelerUtils.getFlowProjectsFromReferencedProject(iproject));
	}
}
