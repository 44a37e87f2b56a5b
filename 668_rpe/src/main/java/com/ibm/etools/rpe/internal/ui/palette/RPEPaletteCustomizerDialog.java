package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.webedit.palette.PaletteRefresher;
import com.ibm.etools.webedit.palette.ResourceHandler;

import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.customize.PaletteCustomizerDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Slightly modified version of PaletteCustomizerDialog created specifically for supporting
 * the event the user wants to restore the default configuration, or delete the preferences holding
 * palette customizations.
 * 
 */
public class RPEPaletteCustomizerDialog extends PaletteCustomizerDialog {

	/**
	 * The id must not clash with the ids the superclass gives its own buttons, or buttonPressed
	 * would send them here.
	 */
	private static final int RESTORE_DEFAULTS_ID = 17;

	public RPEPaletteCustomizerDialog(Shell mainDialog, PaletteCustomizer customizer, PaletteRoot root) {
		super(mainDialog, customizer, root);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Create the Restore Defaults button
		createButton(parent, RESTORE_DEFAULTS_ID, ResourceHandler._UI_RESTOR_DEFS, false);

	}

	/**
	 * Only the restore button is handled here; every other id goes to the superclass unchanged.
	 */
	protected void buttonPressed(int buttonID) {
		if (RESTORE_DEFAULTS_ID == buttonID) {
			handleRestoreDefaultsPressed();
		}
		else {
			super.buttonPressed(buttonID);
		}
	}

	private void handleRestoreDefaultsPressed() {
		// ask for confirmation
		if (MessageDialog.openQuestion(null, ResourceHandler._UI_RESTOR_DEFS,
				ResourceHandler._UI_RESTOR_SURE)) {
			// need to close the customizer and clear the preference
			close();
			RPEPlugin.getDefault().getPreferenceStore().putValue("com.ibm.etools.webedit.palette.overlay",
					"");
			// Clearing the stored overlay alone does not change open palettes, so all of them are
			// refreshed.
			PaletteRefresher.getInstance().refreshAll(true);
		}
		// user said Cancel, do nothing


	}
}
