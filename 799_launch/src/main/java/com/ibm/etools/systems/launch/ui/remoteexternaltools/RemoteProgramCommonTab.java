package com.ibm.etools.systems.launch.ui.remoteexternaltools;

import org.eclipse.debug.ui.CommonTab;
import org.eclipse.swt.widgets.Composite;

public class RemoteProgramCommonTab extends CommonTab
{
	/**
	 * Background launching is disabled and hidden for these launches; the button still exists
	 * after the superclass has built it.
	 */
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		fLaunchInBackgroundButton.setEnabled(false);
		fLaunchInBackgroundButton.setVisible(false);
	}
}
