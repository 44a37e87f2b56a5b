/*
 * Checks, before an operation on an SCLM member, that the member's language has a file extension
 * set in preferences and that the member's local copy carries that same extension. When no
 * extension is set, the user is asked whether to open the extension preference pages. When the
 * local extension is missing or differs, an error is shown. Every dialog runs through
 * Display.syncExec, so the call may come from a non-UI thread and blocks until the dialog closes.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.preferences.SCLMWorkbenchPreferenceDialog;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.WorkbenchPlugin;

public class ExtensionCheck {

	/**
	 * Returns true only when the preferred extension, which includes its leading dot, equals "."
	 * plus the local file's extension; e.g. ".cbl" with MEM.cbl passes, ".cbl" with MEM.cob fails.
	 */
	public static boolean isUsableExtension(final SCLMFileDescriptor selectedMember, final Shell shell, final String title) {
		String physicalExtension = "";
		final String associatedExtension = ExtensionPreferences.getExtension(selectedMember.getLanguage());

		if (!SCLMTeamPlugin.isNonEmptyString(associatedExtension)) {
			// A one-element array lets the Runnable hand the answer back; syncExec waits, so
			// resp[0] holds the user's choice before it is read.
			final boolean resp[] = {true};
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					resp[0] = MessageDialog.openQuestion(SCLMTeamPlugin.getActiveWorkbenchShell(),
						title, NLS.getString("Common.noExtension", selectedMember.getLanguage()));
				}
			});
				
			if (resp[0]) {				
				PreferenceManager pm = WorkbenchPlugin.getDefault().getPreferenceManager();
				final SCLMWorkbenchPreferenceDialog preferenceDialog = new SCLMWorkbenchPreferenceDialog(shell, pm);
				IPreferenceNode node = preferenceDialog.findNodeMatching("com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences");
				if (node != null) {
					IPreferenceNode[] subNodes = node.getSubNodes();
					if (subNodes != null) {
						ArrayList<String> ids = new ArrayList<String>();
						ids.add(node.getId());
						for (IPreferenceNode pnode : subNodes) {
							ids.add(pnode.getId());
						}
						// The filter holds the extension node and its direct subnodes, so the
						// dialog shows only that branch.
						final String[] filteredIds = ids.toArray(new String[ids.size()]);
						preferenceDialog.setSelectedNode(node.getId());
						Display.getDefault().syncExec(new Runnable() {	
							public void run() {
								preferenceDialog.create();
								preferenceDialog.showOnly(filteredIds);
								preferenceDialog.open();
							}
						});
					}
				}				
			}
			// False even after the preferences were opened, so the caller gets a usable result
			// only by calling again once an extension is saved.
			return false;
			
		} else {
	        IFile file = SCLMCacheManager.findOrDownloadMember(selectedMember, false, new NullProgressMonitor());
	        if (file != null && file.exists()) {
	        	physicalExtension = file.getLocation().getFileExtension();
				if (!SCLMTeamPlugin.isNonEmptyString(physicalExtension)) {
					Display.getDefault().syncExec(new Runnable() {	
						public void run() {
							MessageDialog.openError(shell, title, NLS.getString("RefreshDependenciesOperation.NoExtensionzIDE"));
						}
					});
					return false;
				}
	        }
			// If no local file was found, physicalExtension is still empty here and the compare is
			// with "." alone.
			if (!associatedExtension.equals("."+physicalExtension)) {
				Display.getDefault().syncExec(new Runnable() {	
					public void run() {
						MessageDialog.openError(shell, title, 
							NLS.getString("RefreshDependenciesOperation.MismatchedExtension") + "\n" +
							NLS.getString("RefreshDependenciesOperation.CheckoutAgain"));
					}
				});
				return false;
			}
		}
		
		return true;
	}
}
