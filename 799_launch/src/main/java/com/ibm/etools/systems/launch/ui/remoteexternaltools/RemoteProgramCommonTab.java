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
		try {
			// the button is private in CommonTab now
			java.lang.reflect.Field field = CommonTab.class.getDeclaredField("fLaunchInBackgroundButton"); //$NON-NLS-1$
			field.setAccessible(true);
			org.eclipse.swt.widgets.Button fLaunchInBackgroundButton = (org.eclipse.swt.widgets.Button) field.get(this);
		fLaunchInBackgroundButton.setEnabled(false);
		fLaunchInBackgroundButton.setVisible(false);
		} catch (ReflectiveOperationException e) {
			// the button stays as CommonTab made it
		}
	}
}
