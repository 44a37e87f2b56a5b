/*
 * Compares the selected file with its SCLM member. The member is first browsed into a temporary
 * file. That file is copied into the configuration project, and a compare editor opens with the
 * local file on the left and the SCLM copy on the right. The browse runs before anything else, and
 * any exception from a later step is only logged.
 */
package com.ibm.etools.team.sclm.bwb.actions;

import com.ibm.etools.team.sclm.bwb.operations.BrowseMemberOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.SCLMCompareEditorInput;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;

import java.io.File;
import java.io.FileInputStream;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;

/**
 * Compare With > SCLM Version on a file of a mapped project: the member is browsed from SCLM
 * into a temporary file, and the local file (editable) is compared with it.
 */
public class SCLMCompareAction extends SCLMUIAction {

	public void run(IAction action) {
		putBeginTraceMessage();
		if (noResource() || noLogon()) {
			return;
		}
		IFile ifile = (IFile) getResource();
		String user = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(ifile.getProject());
		// The user name goes to the host upper-cased; a project without a user name passes null.
		BrowseMemberOperation memberOp = new BrowseMemberOperation(ifile, user == null ? null : user.toUpperCase());
		// Not forked and not cancelable; a return code of 8 or more, or a cancel, ends the action
		// after the user has been told.
		if (!executeOperation(memberOp, false, false)) {
			return;
		}
		try {
			SynchronizeWithLocalFileSystem.synch(ifile);
			IFile browseTmpFile = ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(),
					"deltmp" + File.separator + ifile.getName(), new FileInputStream(memberOp.getTmpFile())); //$NON-NLS-1$
			// The copy takes the local encoding recorded on the file, so both sides are decoded
			// the same way.
			browseTmpFile.setCharset(PrptyMng.getPersistentProperty(ifile, PrptyMng.QlocalEncoding), null);
			CompareConfiguration config = new CompareConfiguration();
			config.setLeftLabel(NLS.getFormattedString("SCLM.LocalFile", ifile.getName())); //$NON-NLS-1$
			config.setRightLabel(NLS.getString("SCLM.SCLMFile")); //$NON-NLS-1$
			config.setLeftEditable(true);
			// Only the local side can be edited; the SCLM copy is a read-only reference.
			config.setRightEditable(false);
			SCLMCompareEditorInput input = new SCLMCompareEditorInput(config, ifile, browseTmpFile);
			input.setTitle(ifile.getName());
			CompareUI.openCompareEditor(input);
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
		}
	}

	/** One file is selected. */
	public boolean isEnabled() {
		return getSelectedResources().length == 1;
	}
}
