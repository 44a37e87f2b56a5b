/*
 * Handles drops of workspace resources onto a BarEditor. A drop goes ahead only when every
 * resource passes validateDrop; each resource is then turned into a deployable of the editor's
 * archive and marked deployed, and the archive file fires a change event. Depending on a stored
 * preference or a Yes/No/Cancel question, the new deployables are also built at once, after any
 * other dirty editors have been saved.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.utils.BAREditorFileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.EditorManager;

public class BAREditorDropAdaptor extends DropTargetAdapter
{
	protected BarEditor fBarEditor;
	
	public BAREditorDropAdaptor(BarEditor barEditor) {
		super();
		setBarEditor(barEditor);
	}

	public void dropAccept(DropTargetEvent event) {		
		// Every accepted drop is treated as a copy, whatever operation the user chose.
		event.detail = DND.DROP_COPY;
	}
	
	public void drop(DropTargetEvent event) {
			Object data = event.data;
			
			// Check data is valid transfer data type
			if (!validateDrop(data))
				return;
			
			// Get selected resources
			IResource[] resources = (IResource[])data;
			List<Deployable> deployables = new ArrayList<Deployable>();
			Deployable deployable;
			for (int i=0; i<resources.length; i++) {
				// Resources for which the deploy model returns no deployable are skipped; the rest
				// form the list that a later build covers.
				deployable = getBarEditor().getBrokerArchive().getBrokerArchiveDeployModel().getOrCreateDeployableFromWorkspaceResource(resources[i]);
				if (deployable != null) {
				    deployable.setDeployed(true);
				    deployables.add(deployable);
				}
			}

			// Return if no valid deployables are found
			if(deployables == null || deployables.isEmpty()) {
				return;
			}

			getBarEditor().getBrokerArchive().getBrokerArchiveFile().fireBrokerArchiveChangeEvent(1);
			
			// prompt user for build now
			if (promptToOpenWithReferences()) {
				// The BAR editor itself is removed from the dirty list so only other editors are
				// offered for saving; if saveAll returns false the build is skipped, while an
				// empty list builds straight away.
				List<IEditorPart> dirtyEditors = new ArrayList<IEditorPart>((Collection)Arrays.asList(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getDirtyEditors()));
				dirtyEditors.remove(getBarEditor());
				if (!dirtyEditors.isEmpty()) {
					if (EditorManager.saveAll(dirtyEditors, true, false, false,PlatformUI.getWorkbench().getActiveWorkbenchWindow())) {
						getBarEditor().getBrokerArchive().getBrokerArchiveDeployModel().deltaBuildBrokerArchive(null, true, deployables);
					}
				} else {
					getBarEditor().getBrokerArchive().getBrokerArchiveDeployModel().deltaBuildBrokerArchive(null, true, deployables);
				}
			}
	}
	
	/**
	 * Validates dropped data
	 * 
	 * @param data
	 * @return true if the data is an array of resources that can all be added to the archive
	 */
	public boolean validateDrop(Object data) {
		boolean isValid = true;
		
		if (data == null)
			return false;

		if (!(data instanceof IResource[]))
			return false;

		IResource[] resources = (IResource[]) data;
		
		// Check if valid Parent
		IResource test;
		// Example: for [a resource with a parent compiler id, a subflow file] the check fails on
		// the second entry; one failing resource rejects the whole drop.
		for (int i=0; i<resources.length; i++) {
			test = resources[i];
			if (BAREditorFileUtil.getParentCompilerId(test) == null) {
				isValid = false;
				break;
			}
			
			if (test.getType() == IResource.FILE && BAREditorFileUtil.isFileSubflow((IFile)test)) {
				isValid = false;
				break;
			}
		}
		return isValid;
	}

    private boolean promptToOpenWithReferences() {
		IPreferenceStore prefStore = BAREditorPlugin.getInstance().getPreferenceStore();
		String buildBarPref = "BAR_PREFERENCE_BUILDNOW"; //$NON-NLS-1$
		// A stored "always" or "never" decides without a dialog; any other value, including no
		// stored value, asks the user.
		String barPreference = prefStore.getString(buildBarPref);
		
		if ("always".equals(barPreference)) //$NON-NLS-1$
			return true;
		else if ("never".equals(barPreference)) //$NON-NLS-1$
			return false;
		else {
			// Ask for confirmation
			MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoCancelQuestion(
					BAREditorPlugin.getInstance().getShell(),
					BAREditorMessages.BarEditor_DND_BuildNowDialog_Title,
					BAREditorMessages.BarEditor_DND_BuildNowDialog_Message,
					BAREditorMessages.BarEditor_DND_BuildNowDialog_ToggleMessage,
					false,
					prefStore,
					buildBarPref);
			int rtnCode = dialog.getReturnCode();
			// Only Yes builds; No and Cancel both return false, so the deployables added by the
			// drop stay in the archive but are not built.
			if (IDialogConstants.YES_ID == rtnCode) 
				return true;
			else if (IDialogConstants.NO_ID == rtnCode) 
				return false;
			else 
				return false;	
		}
    }
    
	/**
	 * @return Returns the fBarEditor.
	 */
	public BarEditor getBarEditor() {
		return fBarEditor;
	}
	/**
	 * @param barEditor The fBarEditor to set.
	 */
	public void setBarEditor(BarEditor barEditor) {
		fBarEditor = barEditor;
	}
}
