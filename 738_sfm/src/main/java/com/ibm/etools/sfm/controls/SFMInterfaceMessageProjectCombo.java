package com.ibm.etools.sfm.controls;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;

/**
 * <code>SFMInterfaceMessageProjectCombo</code> combo box set to list interface message projects for
 * specified flow
 */
public class SFMInterfaceMessageProjectCombo extends NeoProjectCombo {
	public static final String	copyright	= "Licensed Materials - Property of IBM "//$NON-NLS-1$
													+ "AIMCSFM00" + " (C) Copyright IBM Corp. 2005 All Rights Reserved." //$NON-NLS-1$
													+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
													+ " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Constructor for <code>SFMInterfaceMessageProjectCombo</code>
	 * 
	 * @param parent
	 */
	public SFMInterfaceMessageProjectCombo(Composite parent) {
		// Lists every interface message project the plugin reports instead of one tied to a flow.
		super(parent, neoPlugin.getServiceFlowModelerInterfaceMessageProjects());
	}

	/**
	 * Constructor for <code>SFMInterfaceMessageProjectCombo</code>
	 * 
	 * @param parent
	 * @param iproject
	 */
	public SFMInterfaceMessageProjectCombo(Composite parent, IProject iproject) throws CoreException {
		// Shows the single interface message project of the given flow project; a null result is
		// dropped by the superclass, leaving an empty combo.
		super(parent, new IProject[] { ServiceFlowModelerUtils.getInterfaceMessageProjectFromFlowProject(iproject) });
	}
}
