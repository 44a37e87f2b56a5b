package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;

public class MBDAPropertyDialog extends PreferenceDialog implements ICMPModelConstants{

	public static final String copyright =     "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
		"5724-E11, 5724-E26 " +  //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users " +  //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +  //$NON-NLS-1$
		"Schedule Contract with Example Corp.";  //$NON-NLS-1$
		
	/**
	 * Creates the property dialog and preselects the given node.
	 * @param parentShell org.eclipse.swt.widgets.Shell
	 * @param manager the property page manager
	 * @param selectedNode the id of the node to select
	 */
	public MBDAPropertyDialog(
		Shell parentShell,
		MBDAPropertyPageManager manager, String selectedNode) {
		super(parentShell, manager);
		// The node with this id is preselected when the dialog opens. The manager supplies the
		// pages.
		setSelectedNodePreference(selectedNode);
	}
	
}
