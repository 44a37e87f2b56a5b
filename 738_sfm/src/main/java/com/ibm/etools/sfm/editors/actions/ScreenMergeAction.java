/*
 * Opens a wizard that merges the screen shown in the active editor with screens from the same
 * project, and refreshes the editor afterwards. The editor, its screen model and its model come
 * from the inherited action state. The project is found from the editor's file input and passed to
 * a terminal editor provider, which supplies the candidate screens. Only a finished wizard resyncs
 * the editor's listeners and marks the model dirty.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.etools.sfm.editors.SynchMultiPageEditor;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.wizards.ScreenMergeWizard;
import com.ibm.etools.terminal.TerminalEditorProvider;
import com.ibm.etools.terminal.common.TerminalPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;

public class ScreenMergeAction extends NeoScreenEditorAction {
	public static final String copyright = "Licensed Materials - Property of IBM " +
		"5724-B75 " + 
		"AIMCSFM00 " +
		"(C) Copyright IBM Corp. 2001, 2005 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";

	public ScreenMergeAction() {
		super("MergeScreens", "Screen");
    setEnabled(true);
    setTextValue(neoPlugin.getString("MERGEWIZARD_TIP"));
	}
	public void run() {
		try {
			ScreenMergeWizard wizard = new ScreenMergeWizard();
			// The editor input must be a file input; any other input throws ClassCastException,
			// which the catch block below handles.
			IProject project = ((IFileEditorInput)activeEditor.getEditorInput()).getFile().getProject();
			TerminalEditorProvider provider = new TerminalEditorProvider(project);
			
			wizard.setWorkingScreens(getScreenModel().getScreen(), provider.getScreens());
			wizard.setProject(provider.getProject());
			Shell workbenchShell = TerminalPlugin.getActiveWorkbenchWindow().getShell();

			int state = new WizardDialog(workbenchShell, wizard).open();
			// Cancelling the dialog returns a different code, so the model is not marked dirty.
			if (state == Dialog.OK) {
				((SynchMultiPageEditor)activeEditor).synchUpListeners();
				model.setDirty();
			}
		} catch (Exception e) {
			// Any failure, including a wrong editor type, is only printed, and the action ends
			// without changing anything.
			e.printStackTrace();
    }
	}
}
