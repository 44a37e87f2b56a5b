package com.ibm.etools.mft.debug.common.ui.dialog;

import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.ui.CommonDebugPreferencePageUtil;

import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * This class provides service methods for prompting the user with information.
 *
 */
public class CommonDialogUtils {
	public final static String copyright = "Licensed Material - " //$NON-NLS-1$
		+ "Property of IBM <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright IBM Corp. 2003,2005 - " //$NON-NLS-1$
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, " //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$ 
		+ "with IBM Corp."; //$NON-NLS-1$
	/**
	 * Open an information dialog 
	 * @param title
	 * @param message
	 */
	public static void showOKDialog(final String title, final String message){
		// syncExec lets callers on any thread open the dialog. The call blocks until the user
		// closes it.
		Display.getDefault().syncExec(new Runnable(){
			public void run(){
				WBIDebugPlugin workbenchPlugIn = WBIDebugPlugin.getDefault();
				IWorkbench workbench = workbenchPlugIn.getWorkbench();
				IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
				MessageDialogWithToggle.openInformation(workbenchWindow.getShell(), title, message);					
			}
		});		
	}

	/**
	 * Open InformationWarning which includes checkbox for recording 'do not ask for this again' in preferences.
	 * @param title
	 * @param message
	 * @param preferenceStoreKey
	 */
	public static void showInformationDialog (final String title, final String message, final String preferenceStoreKey){
		Display.getDefault().syncExec( new Runnable(){
			public void run(){
				
				// The label for the checkbox comes from the plugin's resource bundle.
				String promptUserMsg = 
					WBIDebugPlugin.getResourceString("Dialog.doNotAsk"); //$NON-NLS-1$				
				
				WBIDebugPlugin workbenchPlugIn = WBIDebugPlugin.getDefault();
				IWorkbench workbench = workbenchPlugIn.getWorkbench();
				IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
				IPreferenceStore prefStore = CommonDebugPreferencePageUtil.getDefaultPreferenceStore();

				// Make sure store has a valid value
				if (!prefStore.contains(preferenceStoreKey)) {
					// If not, make sure there's a default value set in the store
					prefStore.setDefault(preferenceStoreKey, false);
					// Set the user value to that default
					prefStore.setValue(preferenceStoreKey, false);						
				}
				
				// A true value means the user asked not to see this message again, and no dialog
				// opens.
				boolean value = prefStore.getBoolean(preferenceStoreKey);
				
				if (value == false){					
					MessageDialogWithToggle messageDialog 
						= MessageDialogWithToggle.openInformation(workbenchWindow.getShell(), 
									title, message, promptUserMsg, false, prefStore, preferenceStoreKey);
					// The toggle state is written back under the same key. Ticking the box
					// therefore suppresses every later call that uses this key.
					messageDialog.getPrefStore().setValue(preferenceStoreKey, messageDialog.getToggleState());
				}
			}
		});		
	}

	/**
	 * Open a dialog allowing the user to say yes or no to the question
	 * @param title
	 * @param message
	 * @param preferenceStoreKey
	 * @return True if yes is selected.
	 */
	public static boolean showYesNoCancelDialog(String title, String message, String preferenceStoreKey){
		// The runnable carries the answer out of the UI thread and is read only after syncExec
		// returns. Cancel counts as no.
		YesNoDialogRunnable yesRunnable = new YesNoDialogRunnable(title, message, preferenceStoreKey);
		Display.getDefault().syncExec(yesRunnable);
		return yesRunnable.isAnswerYes();
	}
}
