package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.Constants;
import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;

import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class supplies VARPG's New (Non-GUI) Project action
 * 
 * 
 */
public class NewNonGUIProjectButtonAction extends SelectionListenerAction {
	private ViewContentProvider fContentProvider;

	/**
	 * Constructs the NewNonGUIProjectButtonAction
	 * 
	 * @param prv
	 *            the ViewContentProvider
	 */
	public NewNonGUIProjectButtonAction(ViewContentProvider prv) {
		super(VARPGPlugin.getPlugin().getResourceKey("new.nonguiproject.button.name")); //$NON-NLS-1$
		setImageDescriptor(VARPGPlugin.getPlugin().getImageObject(Constants.ICON_NEWNONGUI));
		setToolTipText(VARPGPlugin.getPlugin().getResourceKey("new.nonguiproject.button.desc")); //$NON-NLS-1$
		this.fContentProvider = prv;
	}

	/**
	 * Running the NewNonGUIProjectButtonAction
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#run()
	 */
	public void run() {
		// Run VARPG
		String[] parms = new String[1];
		// This single switch is the only difference from the GUI project action, which starts the
		// same executable.
		parms[0] = "/NONGUI"; //$NON-NLS-1$
		// No project is passed, so the command is the executable followed by the switch.
		VARPGRunner r = new VARPGRunner("fvdeguib.exe", null, parms); //$NON-NLS-1$
		r.run();
	}

}
