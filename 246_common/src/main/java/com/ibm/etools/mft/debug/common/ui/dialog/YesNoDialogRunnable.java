/*
 * Settles a yes/no answer to one question, either from a saved preference or by asking the user in
 * a dialog that has a remember toggle. CommonDialogUtils.showYesNoCancelDialog constructs it, runs
 * it on the display thread through syncExec, and only then reads isAnswerYes. The preference under
 * preferenceStoreKey holds one of RADIO_ALWAYS, RADIO_NEVER or RADIO_PROMPT.
 */
package com.ibm.etools.mft.debug.common.ui.dialog;

import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.ui.CommonDebugPreferencePageUtil;

import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

public class YesNoDialogRunnable implements Runnable {
	public final static String copyright = "Licensed Material - " //$NON-NLS-1$
			+ "Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2008 - " //$NON-NLS-1$
			+ "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
			+ "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Starts as false, so the answer is no unless run sets it otherwise.
	 */
	private boolean answerYes = false;

	String preferenceStoreKey = null;

	String title = null;

	String message = null;

	/**
	 * Only stores the arguments; the preference store is not touched until run.
	 */
	public YesNoDialogRunnable(String title, String message, String preferenceStoreKey) {
		this.preferenceStoreKey = preferenceStoreKey;
		this.title = title;
		this.message = message;
	}
	
	public void run() {
		/*
		 * First check if preference has been set to NEVER or ALWAYS so that we do not open a dialog
		 */
		WBIDebugPlugin workbenchPlugIn = WBIDebugPlugin.getDefault();
		IWorkbench workbench = workbenchPlugIn.getWorkbench();
		IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
		// A key missing from the store is seeded with RADIO_PROMPT as both default and value, so
		// the first time a question is asked the dialog opens.
		IPreferenceStore prefStore = CommonDebugPreferencePageUtil.getDefaultPreferenceStore();
		// Make sure store has a valid value
		if (!prefStore.contains(preferenceStoreKey)) {
			/*
			 * If not, make sure there's a default value set in
			 * the store
			 */
			prefStore.setDefault(preferenceStoreKey, CommonDebugPreferencePageUtil.RADIO_PROMPT);
			/*
			 * Set the user value to that default
			 */
			prefStore.setValue(preferenceStoreKey, CommonDebugPreferencePageUtil.RADIO_PROMPT);
		}

		// A stored value equal to none of the three constants matches no branch, so no dialog
		// opens and answerYes keeps its earlier value.
		String value = prefStore.getString(preferenceStoreKey);
		if (value != null && value.equals(CommonDebugPreferencePageUtil.RADIO_ALWAYS)) {
			setAnswerYes(true);
		} else if (value != null && value.equals(CommonDebugPreferencePageUtil.RADIO_NEVER)) {
			setAnswerYes(false);
		} else
		// no value set, or value is Prompt
		if ((value == null)
				|| (value != null && value.equals(CommonDebugPreferencePageUtil.RADIO_PROMPT))) {
			/*
			 * Open dialog
			 */
			MessageDialogWithToggle messageDlg = MessageDialogWithToggle.openYesNoCancelQuestion(workbenchWindow
					.getShell(), title, message, null, false,
					prefStore, preferenceStoreKey);
			int code = messageDlg.getReturnCode();
			boolean toggleState = messageDlg.getToggleState();
			// Only return code 2 counts as yes; every other code, cancel included, is recorded as
			// no.
			if (code == 2) {
				/*
				 * Yes
				 */
				setAnswerYes(true);
			} else {
				/*
				 * No
				 */
				setAnswerYes(false);
			}
			// The result is written back to the store. A checked toggle stores RADIO_ALWAYS after
			// yes and RADIO_NEVER after no or cancel; an unchecked toggle resets the key to
			// RADIO_PROMPT. For example, answering no with the toggle checked makes the next run
			// return false without showing a dialog.
			if (toggleState && isAnswerYes()) {
				messageDlg.getPrefStore().setValue(preferenceStoreKey,
						CommonDebugPreferencePageUtil.RADIO_ALWAYS);
			} else if (toggleState && !isAnswerYes()) {
				messageDlg.getPrefStore().setValue(preferenceStoreKey,
						CommonDebugPreferencePageUtil.RADIO_NEVER);
			} else {
				messageDlg.getPrefStore().setValue(preferenceStoreKey,
						CommonDebugPreferencePageUtil.RADIO_PROMPT);
			}
		}

	}

	/**
	 * Meaningful only after run has finished.
	 */
	public boolean isAnswerYes() {
		return answerYes;
	}

	public void setAnswerYes(boolean answerYes) {
		this.answerYes = answerYes;
	}
}
