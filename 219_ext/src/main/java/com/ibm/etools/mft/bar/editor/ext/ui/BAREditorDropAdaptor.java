/*
 * Lets resources dropped onto the BAR editor's build and manage pages become deployed entries in
 * the editor's broker archive, then optionally rebuilds them. drop first calls validateDrop, which
 * accepts only IResource arrays whose elements are compilable and not subflow files. Each resource
 * is then mapped through checkAppLibResource and de-duplicated by full path before the deploy
 * model creates its deployable. When anything was deployed, a change event fires and
 * promptToOpenWithReferences decides, from a preference or a dialog, whether a delta build runs
 * after other dirty editors are saved.
 */
package com.ibm.etools.mft.bar.editor.ext.ui;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;
import com.ibm.etools.mft.util.ui.editors.IDE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * DropAdapter for the "build" and "manage" pages in BAREditor
 */
public class BAREditorDropAdaptor extends DropTargetAdapter {

    /**
     * Editor whose broker archive receives the dropped deployables; drop reads it through
     * getBarEditor each time.
     */
    protected BarEditor fBarEditor;

    public BAREditorDropAdaptor(BarEditor barEditor) {
        setBarEditor(barEditor);
    }

    public void dropAccept(DropTargetEvent event) {
        // Forcing copy means the drag source is never told to treat the drop as a move.
        event.detail = DND.DROP_COPY;
    }

    /**
     * Allow drop of IResources and makes them deployable
     */
    public void drop(DropTargetEvent event) {
        Object data = event.data;
        // check if the drop is valid
        if (!validateDrop(data)) {
            return;
        }

        List<Deployable> deployments = new ArrayList<Deployable>();
        // This cast holds because validateDrop returns true only for an IResource array.
        IResource[] incomingRes = (IResource[]) data;
        ArrayList<String> processedRes = new ArrayList<String>();
        for (int i = 0; i < incomingRes.length; i++) {
            IResource res = incomingRes[i];
            // Mapping happens before the duplicate check, so two files dropped from the same
            // application project both become that project's description file and the second is
            // skipped.
            res = checkAppLibResource(res);

            if (processedRes.contains(res.getFullPath().toString())) {
                continue;
            }
            processedRes.add(res.getFullPath().toString());

            // A null result means the deploy model has no deployable for this resource, and it is
            // silently left out.
            Deployable deployable =
                getBarEditor().getBrokerArchive().getBrokerArchiveDeployModel()
                    .getOrCreateDeafultDeployableFromWorkspaceResource(res);
            if (deployable != null) {
                deployable.setDeployed(true);
                deployments.add(deployable);
            }
        }
        // Nothing deployable was dropped, so no change event fires and no build prompt appears.
        if (deployments == null || deployments.isEmpty()) {
            return;
        }
        getBarEditor().getBrokerArchive().getBrokerArchiveFile().fireBrokerArchiveChangeEvent(1);
        if(promptToOpenWithReferences()) {
            // Copying into an ArrayList is needed because the fixed-size list from Arrays.asList
            // would throw on the remove below.
            List<IWorkbenchPart> openEditors = new ArrayList<IWorkbenchPart>(Arrays.asList(PlatformUI
                    .getWorkbench().getActiveWorkbenchWindow().getActivePage().getDirtyEditors()));
            // The BAR editor itself is excluded, so only other dirty editors decide whether a save
            // is needed before building.
            openEditors.remove(getBarEditor());
            if (!openEditors.isEmpty()) {
                // When saving returns false, no build runs, although the deployables stay marked
                // as deployed.
                if (IDE.saveAllEditors(openEditors, true)) {
                    getBarEditor().getBrokerArchive().getBrokerArchiveDeployModel().deltaBuildBrokerArchive(null, true,deployments);
                }
            }else{
                // With no other dirty editors, the delta build runs straight away on the new
                // deployables.
                getBarEditor().getBrokerArchive().getBrokerArchiveDeployModel().deltaBuildBrokerArchive(null, true,deployments);
            }
        }
    }

    /**
     * An empty array passes, because the loop never runs; drop then finds no deployables and
     * returns.
     */
    public boolean validateDrop(Object data) {
        if (data == null) {
            return false;
        }

        if (data instanceof IResource[]) {
            IResource[] incomingRes = (IResource[]) data;
            for (int i = 0; i < incomingRes.length; i++) {
                IResource res = incomingRes[i];
                // The mapped resource is validated, matching what drop will later deploy.
                res = checkAppLibResource(res);
                // is a compileble file?
                if (BAREditorFileUtil.getParentCompilerId(res, null) == null) {
                    return false;
                }
                // Only files are checked for subflows; projects and folders pass once they have a
                // compiler id.
                if (res.getType() == IResource.FILE) {
                    // is a sub flow?
                    if (BAREditorFileUtil.isFileSubflow((IFile) res)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
    
    /**
     * Projects with the application or library nature, and files inside such projects, are
     * replaced by that project's description file; folders and other resources are returned
     * unchanged. If a nature lookup throws CoreException, the resource is also returned as it
     * came.
     */
    private IResource checkAppLibResource(IResource res) {
        
        try {
            if (res.getType() == IResource.PROJECT
                && (((IProject) res).getNature("com.ibm.etools.msgbroker.tooling.applicationNature") != null || ((IProject) res)
                        .getNature("com.ibm.etools.msgbroker.tooling.libraryNature") != null)) {
                return ((IProject) res).getFile(IProjectDescription.DESCRIPTION_FILE_NAME);
            } else if (res.getType() == IResource.FILE
                && (res.getProject().getNature("com.ibm.etools.msgbroker.tooling.applicationNature") != null || res
                        .getProject().getNature("com.ibm.etools.msgbroker.tooling.libraryNature") != null)) {
                return res.getProject().getFile(IProjectDescription.DESCRIPTION_FILE_NAME);
            }

            return res;
        } catch (CoreException e) {
            return res;
        }
    }
    
    /**
     * Returns true when the build should run: "always" skips the dialog with true, "never" skips
     * it with false, and any other stored value shows the dialog.
     */
    private boolean promptToOpenWithReferences() {

        IPreferenceStore prefStore = BAREditorPlugin.getInstance().getPreferenceStore();
        final String value = prefStore.getString("BAR_PREFERENCE_BUILDNOW"); //$NON-NLS-1$
        boolean alwaysRebuild = "always".equals(value) ? true : false; //$NON-NLS-1$
        boolean neverRebuild = "never".equals(value) ? true : false; //$NON-NLS-1$
        if (alwaysRebuild)
            return true;
        if (neverRebuild)
            return false;
        MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoCancelQuestion(
        		BAREditorPlugin.getInstance().getActiveWorkbenchShell(),
            BAREditorMessages.BarEditor_DND_BuildNowDialog_Title,
            BAREditorMessages.BarEditor_DND_BuildNowDialog_Message,
            BAREditorMessages.BarEditor_DND_BuildNowDialog_ToggleMessage, false, prefStore,
            "BAR_PREFERENCE_BUILDNOW"); //$NON-NLS-1$
        // Only Yes builds; No and Cancel both return false. The toggle stores its choice under the
        // same preference key read above.
        if (dialog.getReturnCode() == IDialogConstants.YES_ID)
            return true;
        
        return false;
    }

    public BarEditor getBarEditor() {
        return fBarEditor;
    }

    public void setBarEditor(BarEditor barEditor) {
        fBarEditor = barEditor;
    }
}
