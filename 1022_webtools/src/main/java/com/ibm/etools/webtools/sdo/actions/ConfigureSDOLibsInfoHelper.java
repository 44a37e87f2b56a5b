package com.ibm.etools.webtools.sdo.actions;

import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;

import org.eclipse.swt.widgets.Shell;

/**
 * Utility class used to decide if the informational message when
 * using SDO in a Web project should be displayed.  
 * If the preference is set to suppress then no message is displayed.
 */
public class ConfigureSDOLibsInfoHelper {
	private final static String SUPPRESS_INFO_WHEN_USING_SDO_NAME = "wdo.ui.popup_info_when_using_sdo_"; // $NON-NLS-X2$
	/**
	 * Method to open the information message dialog unless it has been suppressed by a preference setting.
	 * 
	 * @param sdoName Name of the SDO action being performed that needs information about 
	 * the SDO Configure Libraries action.
	 * 
	 * @param helpContextId   The context id used for this information popup.
	 */
	public static void openInformationIfNecessary(final String sdoName, final String helpContextId, Shell shell) {
		// The key repeats the separator: the constant already ends in an underscore and another is
		// appended, so stored preferences use a double underscore before the SDO name; changing
		// either would orphan existing suppress settings.
		final String name = SUPPRESS_INFO_WHEN_USING_SDO_NAME + '_' + sdoName;
		boolean doSuppress = WdoTagsPlugin.getDefault().getPreferenceStore().getBoolean(name);
		if (doSuppress) {
			return;
		}

		ConfigureSDOMessageDialog dialog = new ConfigureSDOMessageDialog(sdoName, helpContextId, shell);
		// Display the message dialog.
		dialog.open();
		// If the "dont ask" button was checked, set the preference to suppress the informational message.
		if (dialog.getSuppress()) {
			// The preference is written only when the checkbox was ticked, so an unticked close
			// leaves any earlier value untouched.
			WdoTagsPlugin.getDefault().getPreferenceStore().setValue(name, true);
			// Saving right away keeps the suppress choice even if the workbench does not shut down
			// normally.
			WdoTagsPlugin.getDefault().savePluginPreferences();
		}
	}
}
