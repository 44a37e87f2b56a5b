/*
 * Static helpers for navigator copy, cut and paste. copyResources and moveResources copy or move
 * each listed resource into a destination container. When the target path is taken they pick a
 * free name with getNewNameFor, then pass the old and new paths to refactor, which runs the
 * IRefactor that RefactorData returns for the resource. Each task counts 1000 progress units,
 * split evenly across the resources and halved between the file operation and the refactor step.
 * Other helpers adapt an element to IResource and save dirty editors.
 */
package com.ibm.etools.mft.builder.ui.navigator;

import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.RefactorData;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Flow Navigator Utils. This class contains common utility methods required for
 * MBSC navigator operations (Copy,Cut/Paste)
 */
public class NavigatorUtils {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                                           + "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
                                           + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * The private constructor stops the class from being instantiated; every member is static.
     */
    private NavigatorUtils() {
        super();
    }

    /**
     * @param srcRes -
     *            a list of org.eclipse.core.resources.IResource elements to be copied
     * @param dest -
     *            container where the resources should be copied
     */
    public static void copyResources(List srcRes, IContainer dest, SubProgressMonitor monitor)
            throws CoreException, OperationCanceledException {
        IPath destinationPath;
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        // Do the copy
        monitor.beginTask("", 1000); //$NON-NLS-1$
        // The list must not be empty, since a size of zero makes this division throw
        // ArithmeticException. With 3 resources each gets 333 units, 166 for the copy and 166 for
        // refactor, 996 in all; monitor.done completes the rest.
        int copyUnits = 1000 / srcRes.size();
        Iterator it = srcRes.iterator();
        IResource currentResource;
        while (it.hasNext()) {
            // Cancellation is checked only between resources, so resources handled before the
            // cancel stay copied.
            if (monitor.isCanceled())
                throw new OperationCanceledException();
            currentResource = (IResource) it.next();
            // Copying /P/a.txt into container /Q first targets /Q/a.txt.
            destinationPath = dest.getFullPath().append(currentResource.getName());
            if (root.exists(destinationPath)) {
                destinationPath = getNewNameFor(destinationPath,root.getWorkspace());
            }
            if (destinationPath != null) { 
                // FORCE makes the copy go ahead even if the local file system is out of sync with
                // the workspace.
                currentResource.copy(destinationPath, IResource.FORCE, new SubProgressMonitor(monitor, copyUnits / 2));
                refactor(currentResource, destinationPath, new SubProgressMonitor(monitor, copyUnits / 2));
            }
        }
        monitor.done();
    }

    public static void refactor(IResource sourceResource, IPath destinationPath, IProgressMonitor monitor)
            throws CoreException {
        // Resources with no registered refactor are passed over without any error.
        IRefactor refactor = RefactorData.getRefactor(sourceResource);
        if (refactor != null) {
            refactor.refactor(sourceResource.getFullPath(), destinationPath, monitor);
        }
    }

    /**
     * Returns null for elements that are not IAdaptable or that have no IResource adapter.
     */
    public static IResource getAdaptedResource(Object element) {
        if (!(element instanceof IAdaptable)) {
            return null;
        }
        return (IResource) ((IAdaptable) element).getAdapter(IResource.class);
    }

    /**
     * @param srcRes -
     *            a list of org.eclipse.core.resources.IResource elements to be moved
     * @param dest -
     *            container where the resources should be moved
     */
    public static void moveResources(List srcRes, IContainer dest, IProgressMonitor monitor)
            throws CoreException, OperationCanceledException {
        IPath destinationPath;
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        // Do the move
        monitor.beginTask("", 1000); //$NON-NLS-1$
        // Progress is split as in copyResources; the list must likewise be non-empty.
        int copyUnits = 1000 / srcRes.size();
        Iterator it = srcRes.iterator();
        IResource currentResource;
        while (it.hasNext()) {
            if (monitor.isCanceled())
                throw new OperationCanceledException();
            currentResource = (IResource) it.next();
            destinationPath = dest.getFullPath().append(currentResource.getName());
            if (root.exists(destinationPath)) {
                destinationPath = getNewNameFor(destinationPath,root.getWorkspace());
            }
            if (destinationPath != null) {
                // After the move, currentResource still holds its old path, and refactor passes
                // that path as the source.
                currentResource.move(destinationPath, IResource.FORCE, new SubProgressMonitor(monitor, copyUnits / 2));
                refactor(currentResource, destinationPath, new SubProgressMonitor(monitor, copyUnits / 2));
            }
        }
        monitor.done();
    }

    /**
     * <p>
     * Saves all the editors of the active workbench page.
     * </p>
     * 
     * @return <code>true</code> if all of the editors were successfully saved
     */
    public static boolean saveDirtyEditors() {

        // There is no active window when this is called outside the UI thread or when no window is
        // active; false is returned then.
        IWorkbenchWindow wbWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (wbWindow == null) { return false; }
        IWorkbenchPage wbPage = wbWindow.getActivePage();
        if (wbPage == null) { return false; }

        // The true argument makes the workbench ask the user first; a cancelled prompt or a failed
        // save gives false.
        return wbPage.saveAllEditors(true);
        
    }

    /**
     * Returns a new unique name in the same folder as originalName.
     * 
     * @param originalName
     * @return IPath new Path 
     */
    public static IPath getNewNameFor(IPath originalName, IWorkspace workspace) {
        // The name is tried in the same folder as originalName: for /P/a.txt, counters 0 and 1 use
        // the one-argument message with "a.txt", and from 2 on the counter goes into the name. The
        // loop has no upper bound, and it returns the first path that does not exist.
        String resourceName = originalName.lastSegment();
        IPath leadupSegment = originalName.removeLastSegments(1);
        int counter = 0;
        NavigatorMessages.getString("NavigatorFlowUtils.uniqueName"); //$NON-NLS-1$
        while (true) {
            String nameSegment;
            if (counter > 1){
                nameSegment = NavigatorMessages.format("NavigatorFlowUtils.copyNameTwoArgs", //$NON-NLS-1$
                        new Object[] { new Integer(counter), resourceName });
            }else {
                nameSegment = NavigatorMessages.format("NavigatorFlowUtils.copyNameOneArg", new Object[] { resourceName });  //$NON-NLS-1$
            }
            IPath pathToTry = leadupSegment.append(nameSegment);
            if (!workspace.getRoot().exists(pathToTry))
                return pathToTry;
            counter++;
        }
    }

}
