/*
 * Team action that compares one selected workspace resource with its remote counterpart. execute
 * connects the resource's project, refreshes the subscriber's sync state for that resource alone
 * under a busy cursor, and then opens a compare editor on the resulting SyncInfo. When the two
 * sides match, it shows an information dialog instead. Enablement and the menu label both come
 * from getSelectedPushable, which requires exactly one selected resource that maps to a remote
 * resource. Every failure in execute ends quietly with a return and no message.
 */
package com.ibm.etools.pushable.ui.action;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.internal.Utils;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.sync.PushableSubscriber;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;
import com.ibm.etools.pushable.ui.sync.Pushable2WaySynchronizeParticipant;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.compare.CompareUI;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.internal.ui.actions.TeamAction;
import org.eclipse.team.ui.synchronize.SyncInfoCompareInput;
import org.eclipse.ui.PlatformUI;

public class CompareWithPushable extends TeamAction {

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007 All Rights Reserved"; //$NON-NLS-1$
    
    public CompareWithPushable() {
        super();
    }
    
  
    public void execute(IAction action) {
        
        // Only the first selected resource is used; isEnabled is true only for a one-element
        // selection that maps to a remote resource.
        final IResource resource = getSelectedResources()[0];
        if (resource == null) {
            return;
        }
        
        try {
            // the project has to be connected before comparing
            LocalPushableProject lpProject = (LocalPushableProject)
                    resource.getProject().getAdapter(LocalPushableResource.class);
            
            // A project that does not adapt to LocalPushableProject, or a connect that returns
            // false, ends the action with no message.
            try {
                if (!(lpProject != null && 
                        lpProject.connect(new NullProgressMonitor()))) {
                    return;
                }
            } catch (CoreException e) {
                // A cancelled connect becomes an InterruptedException and any other failure an
                // InvocationTargetException; the outer handlers catch both and simply return.
                if (e.getStatus().matches(IStatus.CANCEL)) {
                    throw new InterruptedException();
                }
                throw new InvocationTargetException(e);
            }
            
            // first get SyncInfo from PushableSubscriber perspective
            final PushableSubscriber subscriber = PushableSubscriber.getInstance();
            
            // DEPTH_ZERO refreshes only the resource itself, not its children. The TeamException
            // is wrapped because the runnable may only throw InvocationTargetException or
            // InterruptedException.
            PlatformUI.getWorkbench().getProgressService().busyCursorWhile(
                    new IRunnableWithProgress() {
                        public void run(IProgressMonitor monitor) throws 
                                InvocationTargetException, InterruptedException {
                            try {
                                subscriber.refresh(new IResource[] { resource }, 
                                        IResource.DEPTH_ZERO, monitor);
                            } catch(TeamException te) {
                                throw new InvocationTargetException(te);
                            }
                        }
            });
            
            // Reads the sync state that the refresh above just computed; a null result ends the
            // action silently.
            SyncInfo info = subscriber.getSyncInfo(resource);
            if (info == null) {
                return;
            }
                                 
            //check if nothing has changed    
            if (info.getKind() == SyncInfo.IN_SYNC) {
                    MessageDialog.openInformation(getShell(), PushableUINLS.Dlg_No_Change_Title, PushableUINLS.Dlg_No_Change_Msg);
                    return;
            }
            
            // The compare input pairs the SyncInfo with a two-way participant, so the editor shows
            // the local and remote sides.
            CompareUI.openCompareEditor(new SyncInfoCompareInput(
                    new Pushable2WaySynchronizeParticipant(), 
                    info));
        } catch (InterruptedException e) {
            return;
        } catch (InvocationTargetException e) {
            return;
        } catch (TeamException e) {
            return;
        }
    }

    public boolean isEnabled() {
        PushableRemoteResource remote = getSelectedPushable();
        if (remote != null) return true;
        return false;
    }
    
    
    public void selectionChanged(IAction action, 
            ISelection selection) {            
        super.selectionChanged(action, selection);
        PushableRemoteResource remote = getSelectedPushable();
        // With a non-empty host, the host is bound into Label_Compare; a missing remote or blank
        // host falls back to the default label.
        if (remote != null && !Utils.isEmpty(remote.getHost()) ) {
            action.setText(NLS.bind(PushableUINLS.Label_Compare, remote.getHost()));
        } else {
            action.setText(PushableUINLS.Label_Compare_Default);
        }
    }
    
    private PushableRemoteResource getSelectedPushable() {
        IResource[] resources = getSelectedResources();
        // A selection of zero or several resources yields null, which disables the action and
        // selects the default label.
        if (resources.length != 1) return null;
        return Utils.getPushableRemoteResource(resources[0]);
    }

}
