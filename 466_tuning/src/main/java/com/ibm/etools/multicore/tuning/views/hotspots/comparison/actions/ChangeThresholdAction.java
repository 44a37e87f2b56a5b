package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.HotspotsComparisonUtils;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.view.ComparisonFunctionsViewerFilter;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.view.HotspotsComparisonEditor;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.view.IHotspotsComparisonTab;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * Action allowing users to change the threshold value used to produce the list of regressed functions.
 * 
 */
public class ChangeThresholdAction extends Action {

	/**
	 * Copyright statement
	 */
	public static final String copyright = "(c) Copyright IBM Corp 2011.";

	/**
	 * Shell
	 */
	private Shell _shell;

	/**
	 * Used to validate the new value
	 */
	private IInputValidator _validator;

	/**
	 * New user value
	 */
	private String _newThreshold;

	/**
	 * Dialog settings object
	 */
	private IDialogSettings _dialogSettings;

	/**
	 * The current open comparison editor
	 */
	private HotspotsComparisonEditor _editor;

	/**
	 * 
	 * Constructor
	 * 
	 * @param shell the shell
	 * @param editor the current comparison editor
	 */
	public ChangeThresholdAction(Shell shell, HotspotsComparisonEditor editor) {
		super(Messages.NL_Compare_Hotspots_Config_Threshold_Action);
		_shell = shell;
		_validator = new DeltaThresholdInputValidator();
		_editor = editor;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		String initThreshold = HotspotsComparisonUtils.getCurrentThreshold();
		ChangeThresholdDialog inputDialog = new ChangeThresholdDialog(_shell, Messages.NL_Compare_Hotspots_Config_Threshold_Dialog_Title,
				Messages.NL_Compare_Hotspots_Config_Threshold_Dialog_Message,
				Messages.NL_Compare_Hotspots_Config_Threshold_Dialog_Explanation,
				initThreshold, _validator);
		// Nothing is saved or applied when the dialog is cancelled.
		if (inputDialog.open() == Dialog.OK) {
			// The value is stored in both the dialog settings and the preference store under
			// separate keys.
			_newThreshold = inputDialog.getThreshold();
			/* Save dialog settings */
			saveSettings();
			// set preference store values
			Activator.getDefault().getPreferenceStore()
			.setValue("com.ibm.etools.multicore.tuning.views.hotspots.comparison.threshold", _newThreshold); //$NON-NLS-1$
			// Every open tab gets the new threshold and refreshes its warning bar, so all tabs
			// stay in step.
			for(IHotspotsComparisonTab comparisonTab: _editor.getTabs()) {
				ComparisonFunctionsViewerFilter filter = comparisonTab.getViewerFilter();
				filter.setThreshold(_newThreshold);
				comparisonTab.updateWarningMessageBar();
			}

		}
	}

	/**
	 * Save dialog settings
	 */
	private void saveSettings() {
		// Reuses the section if it exists; otherwise it is created on first save.
		_dialogSettings = Activator.getDefault().getDialogSettings().getSection("HotspotsComparison"); //$NON-NLS-1$
		if(_dialogSettings == null) {
			_dialogSettings = Activator.getDefault().getDialogSettings().addNewSection("HotspotsComparison"); //$NON-NLS-1$
		}
		_dialogSettings.put("HotspotsDeltaThreshold", _newThreshold); //$NON-NLS-1$
	}
}
