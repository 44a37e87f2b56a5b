package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.Constants;
import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;

import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class supplies VARPG's New (GUI) Project action
 * 
 * 
 */
public class NewGUIProjectButtonAction extends SelectionListenerAction {

	private ViewContentProvider fContentProvider;

	/**
	 * Constructs the NewGUIProjectButtonAction
	 * 
	 * @param prv
	 *            the ViewContentProvider
	 */
	public NewGUIProjectButtonAction(ViewContentProvider prv) {
		// Label and tooltip come from plugin resource keys, so the text changes with the resource
		// bundle, not here.
		super(VARPGPlugin.getPlugin().getResourceKey("new.guiproject.button.name")); //$NON-NLS-1$
		setImageDescriptor(VARPGPlugin.getPlugin().getImageObject(Constants.ICON_NEWGUIPRJ));
		setToolTipText(VARPGPlugin.getPlugin().getResourceKey("new.guiproject.button.desc")); //$NON-NLS-1$
		this.fContentProvider = prv;
	}

	/**
	 * Running the NewGUIProjectButtonAction
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#run()
	 */
	public void run() {
		// Run VARPG
		VARPGRunner r = new VARPGRunner("fvdeguib.exe", null, null); //$NON-NLS-1$
		// The project and parameter list are both null, so the command is only the executable.
		// Launch failures are swallowed inside the runner, so nothing is reported here.
		r.run();
	}

}
