package com.ibm.etools.multicore.tuning.views.comparison.actions;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.comparison.HotspotsComparisonUtils;
import com.ibm.etools.multicore.tuning.views.comparison.view.ComparisonFunctionsViewerFilter;
import com.ibm.etools.multicore.tuning.views.comparison.view.HotspotsComparisonEditor;
import com.ibm.etools.multicore.tuning.views.comparison.view.IHotspotsComparisonTab;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Prompts for a new delta threshold, then stores it in both the dialog settings and the preference
 * store and pushes it to every tab's filter.
 */
public class ChangeThresholdAction extends Action {

	public static final String          copyright        = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$"

	
	private Shell							_shell;
	private IInputValidator					_validator;
	private String							_newThreshold;
	private IDialogSettings				        _dialogSettings;
	private HotspotsComparisonEditor		_editor;


	/**
	 * Constructor
	 */
	public ChangeThresholdAction(Shell shell, HotspotsComparisonEditor editor) {

		super(Messages.NL_Compare_Hotspots_Config_Threshold_Action);

		_shell = shell;

		_validator = new DeltaThresholdInputValidator();
		
		_editor = editor;
	}


	@Override
	public void run() {

		// The dialog starts from the threshold currently in effect.
		String initThreshold = HotspotsComparisonUtils.getCurrentThreshold();

		ChangeThresholdDialog inputDialog = new ChangeThresholdDialog(
				_shell, 
				Messages.NL_Compare_Hotspots_Config_Threshold_Dialog_Title, 
				Messages.NL_Compare_Hotspots_Config_Threshold_Dialog_Message, 
				Messages.NL_Compare_Hotspots_Config_Threshold_Dialog_Explanation, 
				initThreshold, 
				_validator);

			if (inputDialog.open() == Window.OK) {

				// Note that the new threshold has been validated by the ChangeThresholdDialog
				// to be a valid double (number) >=1.0

				_newThreshold = inputDialog.getThreshold();
		

				// Write the selected threshold as a user preference
				saveSettings();
				
				// Write the selected threshold as a user preference to the preference store
				Activator.getDefault().getPreferenceStore().setValue("com.ibm.etools.multicore.tuning.views.hotspots.comparison.threshold", _newThreshold); //$NON-NLS-1$

				// Apply the validated threshold to all tabs
				for (IHotspotsComparisonTab comparisonTab : _editor.getTabs()) {
					// Each tab's filter is updated and its warning bar refreshed, so all open tabs
					// show the same threshold.
					ComparisonFunctionsViewerFilter filter = comparisonTab.getViewerFilter();
					filter.setThreshold(_newThreshold);
					comparisonTab.updateWarningMessageBar();
				}

			}
		}

	/**
	 * The section is created on first use, because getSection returns null until it exists.
	 */
	private void saveSettings() {

		_dialogSettings = Activator.getDefault().getDialogSettings().getSection("HotspotsComparison"); //$NON-NLS-1$
		if (_dialogSettings == null) {
			_dialogSettings = Activator.getDefault().getDialogSettings().addNewSection("HotspotsComparison"); //$NON-NLS-1$
		}

		// Save the last validated threshold to the persistent dialog settings
		_dialogSettings.put("HotspotsDeltaThreshold", _newThreshold); //$NON-NLS-1$
	}

	
}
