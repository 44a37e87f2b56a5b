package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesLibrary;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeLibrary;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeRoot;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectRSEUtil;
import com.ibm.etools.iseries.remotebuild.RBMarking;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceContext;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBResourceDeltaFilter;
import com.ibm.etools.iseries.remotebuild.RBResourceDeltaVisitor;
import com.ibm.etools.iseries.remotebuild.RBSaveFile;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.RBSystem;
import com.ibm.etools.iseries.remotebuild.internal.RBMessage;
import com.ibm.etools.iseries.remotebuild.util.ExplorerUtil;
import com.ibm.etools.iseries.remotebuild.util.NavigatorUtil;
import com.ibm.etools.iseries.remotebuild.util.SelectionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The base class for push actions.
 */

public abstract class PushAction 
    extends ResourceAction
{
    public static final String copyright = "© Copyright Example Corp. 2002, 2006.  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Task name. Appears in the modal progress dialog when
     * running as a foreground operation.
     * @return task name
     */
    protected abstract String getTaskName();

    /**
     * Determine whether the object names are acceptable.
     * If errors occur or the action is cancelled this method is responsible
     * for appropriate handling.
     * @param resources resources to be checked
     */
    abstract protected RBStatus checkResources(List resources);

    /**
     * What to do when a conflict is found.
     */
    private int conflictAction = Ask;
    /**
     * Ask the user what to do.
     */
    private static final int Ask = 0;
    /**
     * Force the push. Ignore any conflicts.
     */
    private static final int Force = 1;
    /**
     * Ignore the object. Do not push it.
     */
    private static final int Skip = 2;

    /**
     * Action entry point.
     */
    @Override
    public void run() 
    {
        // Start each run from a clean status; subclasses and the push loop overwrite it, and
        // callers read it after run returns.
        setStatus(RBStatus.OK);
        IStructuredSelection selection = getSelection();
        if (selection != null) {
            // Without a shell there is no way to show the conflict dialog, so conflicts are forced
            // rather than asked about.
            conflictAction = (getShell() != null ? Ask : Force);
            // Save any changed files in the editors.
            RBAction saveEditors = new SaveEditorsAction();
            // Editors are saved first so that the push sees the latest local contents; cancelling
            // the save cancels the whole push.
            saveEditors.run();
            
            boolean refreshNavigator = false;
            if (!saveEditors.isCanceled()) {
                // The selected resources may be from different QSYS systems.
                // Group the resources by project and process them one project
                // at a time.
                List groups = SelectionUtil.groupByProject(selection);
                Iterator iterator = groups.iterator();
                while (iterator.hasNext()) {
                    Object pair[] = (Object[]) iterator.next();
                    AbstractISeriesProject modelProject = (AbstractISeriesProject) pair[0];
                    List modelResources = (List) pair[1];
                    // Each group is pushed against its own project's connection, because one
                    // selection can span several systems.
                    int pushed = pushProject(modelProject, modelResources);
                    // If anything was pushed, refresh the library in the explorer,
                    // or refresh the navigator later if the library is included
                    // remotely.
                    AbstractISeriesNativeLibrary modelLibrary = getModelLibrary(modelProject);
                    // Only the first native library of the project is considered; nothing is
                    // refreshed when the project has no library or nothing was pushed.
                    if (modelLibrary != null && pushed > 0) {
                        // A remotely included library is shown in the navigator, so it is
                        // refreshed once after all groups instead of per project.
                        if (modelLibrary.getRemoteIncluded()) {
                            refreshNavigator = true;
                        } else {
                            ISeriesLibrary rseLibrary =
                                modelLibrary.getBaseISeriesLibrary();
                            ExplorerUtil.refresh(rseLibrary);
                        }
                    }
                }
            } else {
                setCanceled(true);
            }

            // Refresh the selection in the navigator.
            if (refreshNavigator) {
                NavigatorUtil.refresh(selection);
            }
        }
    }

    // ****************************************************************
    // Base pushing.
    // ****************************************************************

    /**
     * Push QSYS resources of one project to the same OS/400 system.
     * @param modelProject the host project
     * @return number of resources marked for push
     */
    private int pushProject(AbstractISeriesProject modelProject, List modelResources) {
        ISeriesConnection connection = 
            ISeriesProjectRSEUtil.getAssociatedConnection(modelProject);
        int pushed = 0;
        if (connection != null) {
            // Build '1-to-1' objects from the model resources.
            RBResourceContext context = new RBResourceContext();
            RBProject project = (RBProject)
                RBResource.makeFrom(modelProject, context);
            RBSystem system = project.getSystem();
            if (system != null) {
                // Add the local model resources to the context.
                Iterator iterator = modelResources.iterator();
                while (iterator.hasNext()) {
                    AbstractISeriesResource modelResource =
                        (AbstractISeriesResource) iterator.next();
                    // Only local resources are added; remote-only entries would have nothing to
                    // push.
                    if (modelResource.getIsLocal()) {
                        RBResource.makeFrom(modelResource, context);
                    }
                }
                // Push the resources.
                pushed = pushResources(system, project);
            } else {
                // A project without a system cannot be pushed, so the whole action is treated as
                // cancelled.
                setCanceled(true);
            }
        }
        return pushed;
    }

    /**
     * Push resources.
     */
    private int pushResources(
        final RBSystem system,
        final RBProject project) 
    {
        RBStatus status = RBStatus.OK;
        // Get and merge the resources.
        RBProject snapshot = project.load();
        final RBResourceDelta delta = RBResourceDelta.merge(snapshot, project);

        // Mark resources for processing.
        markResources(delta);

        // Only resources marked for verify or create are processed; other markings alone never
        // trigger a push here.
        RBResourceDeltaFilter filter = new RBResourceDeltaFilter() {
            @Override
            public boolean accept(RBResourceDelta d) {
                RBMarking m = d.getIntentMarking();
                boolean result = m.pushVerify || m.pushCreate;
                return result;
            }
        };
        final List deltas = delta.apply(filter);
        // The returned count is the number of marked deltas, not the number pushed successfully,
        // so cancelled or failed items still count.
        final int count = deltas.size();
        if (count > 0) {
            status = checkResources(deltas);
            // Name checks run before any remote work; a failed check pushes nothing, but the
            // snapshot is still saved below.
            if (status.isOK() && !isCanceled() && count > 0) {
                IRunnableWithProgress op1 = new IRunnableWithProgress() {
                    public void run(IProgressMonitor monitor)
                        throws InvocationTargetException, InterruptedException
                    {
                        String taskName = getTaskName();
                        monitor.beginTask(taskName, count);
                        Iterator iterator = deltas.iterator();
                        while (iterator.hasNext() && !isCanceled()) {
                            RBResourceDelta delta = (RBResourceDelta) iterator.next();
                            monitor.subTask(delta.getRemoteName());
                            // The status of each push is stored on the action and shown at once,
                            // so a failure does not stop the remaining items.
                            setStatus(pushResource(delta, system));
                            RBStatus status = getStatus();
                            if (!status.isOK()) {
                                showStatusMessage(status);
                            }
                            monitor.worked(1);
                            if (monitor.isCanceled()) {
                                setCanceled(true);
                            }
                        }
                        monitor.done();
                    }
                };
                Runnable op2 = new Runnable() {
                    public void run() {
                        try {
                            // Runs in the UI thread (fork false) and is cancellable; exceptions
                            // from the runnable are swallowed, so errors surface only through the
                            // status.
                            getRunnableContext().run(false, true, op1);
                        } catch(Exception e) {
                            // Ignored.
                        }
                    }
                };
                runWorkspaceOperation(op2);
            } else if (!status.isOK()) {
                showStatusMessage(status);
            }
        }

        // Save the resource merge results.
        snapshot = (RBProject) delta.flatten();
        snapshot.save();
        setStatus(status);

        return count;
    }

    /**
     * Get the library corresponding to a project.
     */
    private AbstractISeriesNativeLibrary getModelLibrary(AbstractISeriesProject modelProject) {
        AbstractISeriesNativeRoot root = modelProject.getNativeRoot();
        List libraries = root.getNativeLibraries();
        AbstractISeriesNativeLibrary library=null;
        if (!libraries.isEmpty()) {
            library=(AbstractISeriesNativeLibrary) libraries.get(0);
        }
        return library;
    }

    /**
     * Push resource properties and/or contents.
     * Creates the remote resource if it does not exist yet.
     */
    private final RBStatus pushResource(
        RBResourceDelta delta, 
        RBSystem system) 
    {
        RBStatus status = RBStatus.OK;
        RBMarking intent = delta.getIntentMarking();
        RBMarking actual = new RBMarking();
        RBResource resource = delta.getRight();
        
        // If it exists remotely then proceed otherwise create it.
        if (resource.existsOn(system)) {
            actual.pushVerify = true;
        } else {
            status = resource.createOn(system);
            actual.pushVerify = actual.pushCreate = status.isOK();
        }
        
        // Verify remote properties.
        if (status.isOK() && intent.pushProperties) {
            status = resolvePropertiesConflict(resource, system);
        }
        
        // Warn user if contents conflict.
        if (status.isOK() && intent.pushContents) {
            // Contents conflicts are resolved before pushing contents; a skipped conflict returns
            // code 3211 and blocks the content, property and source type pushes.
            status = resolveContentsConflict(resource, system);
        }

        // Push the contents.
        if (status.isOK() && intent.pushContents) {
            status = resource.pushContentsTo(system); 
            actual.pushContents = status.isOK();
        }
        
        // Push the properties.
        if (status.isOK() && intent.pushProperties) {
            status = resource.pushPropertiesTo(system);
            actual.pushProperties = status.isOK();
        }
        
        // Push the source type.
        if (status.isOK() && intent.pushSourceType) {
            status = resource.pushSourceTypeTo(system);
            actual.pushSourceType = status.isOK();
        }

        // A skipped contents conflict is not an error.
        if (status.getCode() == 3211) {
            status = RBStatus.OK;
        }

        // Actual markings record only the steps that succeeded, which the saved snapshot uses next
        // time.
        delta.addActualMarking(actual);
        return status;
    }

    // ****************************************************************
    // Contents conflicts.
    // ****************************************************************
    private final RBStatus resolveContentsConflict(
        RBResource resource, 
        RBSystem system)
    {
        RBStatus status = RBStatus.OK;
        // After Yes to all, no more checks are made for the rest of the run.
        if (conflictAction == Force) {
            return status;
        }
        status = resource.checkContentsOn(system);
        if (status.isOK()) {
            return status;
        }
        // Only code 3211 is a contents conflict the user can resolve; any other error is returned
        // as is.
        if (status.getCode() != 3211) {
            return status;
        }
        // After No to all, every later conflict is skipped without asking.
        if (conflictAction == Skip) {
            return status;
        }
        // Resolve conflicts.
        String name = resource.getRemoteName();
        String dialogTitle = RBMessage.bind("Conflict.title"); //$NON-NLS-1$
        String itemCaption = RBMessage.bind("Conflict.item", name); //$NON-NLS-1$
        String itemMessage = RBMessage.bind("Conflict.item.message", name); //$NON-NLS-1$
        String message = itemCaption + "\n\n" + itemMessage; //$NON-NLS-1$
        String labels[] = 
            new String[] 
                { IDialogConstants.YES_LABEL,
                  IDialogConstants.YES_TO_ALL_LABEL,
                  IDialogConstants.NO_LABEL,
                  IDialogConstants.NO_TO_ALL_LABEL,
                  IDialogConstants.CANCEL_LABEL
                };
        int defaultIndex = 0;
        MessageDialog dialog =
            new MessageDialog(getShell(), dialogTitle,
                              null, message, MessageDialog.QUESTION,
                              labels, defaultIndex);
        int choice = dialog.open();
        // No keeps the 3211 status so this resource is skipped; Cancel also returns 3211 and stops
        // the push loop via the canceled flag.
        switch(choice) {
        case 0:         // Yes
            conflictAction = Ask;
            status = RBStatus.OK;
            break;
        case 1:         // Yes to all
            conflictAction = Force;
            status = RBStatus.OK;
            break;
        case 2:         // No
            conflictAction = Ask;
            break;
        case 3:         // No to all
            conflictAction = Skip;
            break;
        default:        // Cancel
            setCanceled(true);
            break;
        }
        return status;
    }

    // ****************************************************************
    // Properties conflicts.
    // ****************************************************************

    /**
     * Resolve differences between file properties.
     */
    private final RBStatus 
    resolvePropertiesConflict(RBResource resource, RBSystem system) {
        RBStatus status = resource.checkPropertiesOn(system);
        // Code 3213 is a record length difference; the user is only warned and the push goes on
        // with OK.
        if (status.getCode() == 3213) {
            Object errorData[] = status.getObjects();
            // errorData holds the host record length first and the local one second, both as
            // Integer.
            String hostRecordLength = ((Integer) errorData[0]).toString();
            String localRecordLength = ((Integer) errorData[1]).toString();
            String name = resource.getQSYSName();
            String dialogTitle = RBMessage.bind("RcdlenConflict.title"); //$NON-NLS-1$
            String itemCaption = RBMessage.bind("RcdlenConflict.item", name); //$NON-NLS-1$
            String itemMessage = RBMessage.bind("RcdlenConflict.message", 
                name, hostRecordLength, localRecordLength);
            String message = itemCaption + "\n\n" + itemMessage; //$NON-NLS-1$
            MessageDialog.openWarning(getShell(), dialogTitle, message);
            status = RBStatus.OK;
        } else if (!status.isOK()) {
            showStatusMessage(status);
        }
        return status;
    }

    // ****************************************************************
    // Support methods.
    // ****************************************************************

    /**
     * Mark ancestors for processing (verify).
     * @param delta delta of the resource whose ancestors are marked.
     */
    protected void verifyAncestors(RBResourceDelta delta) {
        RBResourceDelta d = delta.getParent();
        // Walks up to the root so every container of a pushed resource is verified or created
        // first.
        while (d != null) {
            RBMarking marking = d.getIntentMarking();
            marking.pushVerify = true;
            d = d.getParent();
        }
    }

    /**
     * Mark all descendents of a resource.
     * Copy the intent marking to children.
     * @param delta push delta for a resource.
     * @param marking marking to copy.
     */
    protected void markDescendents(
        RBResourceDelta delta, 
        final RBMarking marking)
    {
        final RBResourceDelta t = delta;
        RBResourceDeltaVisitor visitor = new RBResourceDeltaVisitor() {
            @Override
            public boolean visit(RBResourceDelta d) {
                // The starting delta itself is skipped; the caller marks it.
                if (d != t) {
                    if (!ISeriesNativeObjectUtil.aePluginEnabled()
                     && d.getRight() instanceof RBSaveFile) {
                        // Save files are skipped, with their subtree, when the plugin for them is
                        // not enabled.
                        return false;
                    }
                    // Each descendant gets its own copy so later changes to one marking do not
                    // affect others.
                    d.addIntentMarking(marking.copy());
                }
                return true;
            }
        };
        delta.accept(visitor);
    }

    // ****************************************************************
    // Abstract methods.
    // ****************************************************************

    /**
     * Mark the resources to be pushed.
     */
    protected abstract void markResources(RBResourceDelta delta);

}
