/*
 * Eclipse UI plug-in activator. The constructor stores the instance in a static field that
 * getDefault returns, and static helpers reach the workspace and the active workbench window or
 * shell. handleValidateEdit asks the workspace to validate editing a compilation unit's file, but
 * only when that file is read-only. start requests a license after the base start completes.
 */
package com.ibm.etools.javamodel.internal;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class JavaModelPlugin extends AbstractUIPlugin {

    /**
     * Null until the framework constructs the activator, so getDefault returns null before that.
     */
    private static JavaModelPlugin plugin;

    /**
     * Constructor JavaModelPlugin.
     */
    public JavaModelPlugin() {
        super();
        plugin = this;
    }

    /**
     * Returns the singleton instance of the JavaModelPlugin.
     */
    public static JavaModelPlugin getDefault() {
        return plugin;
    }

    public static IWorkspace getWorkspace() {
        return ResourcesPlugin.getWorkspace();
    }

    public static Shell getActiveWorkbenchShell() {
        // Returns null when there is no active workbench window, for example when called outside
        // the UI thread.
        IWorkbenchWindow window = getActiveWorkbenchWindow();
        if (window != null) {
            return window.getShell();
        }
        return null;
    }

    public static IWorkbenchWindow getActiveWorkbenchWindow() {
        return getDefault().getWorkbench().getActiveWorkbenchWindow();
    }

    public static boolean handleValidateEdit(ICompilationUnit cu, Object shell) {
        boolean validateSuccess = true;

        if (cu != null) {
            IFile[] resource = getResources(cu);
            // An empty array means the file is writable or is not a file, and the method then
            // reports success without validation.
            if (resource.length > 0) {
                IStatus status = ResourcesPlugin.getWorkspace().validateEdit(
                        resource, shell);
                // Only a single non-OK status counts as failure; a multi-status is accepted
                // whatever its severity.
                if (!status.isOK() && !status.isMultiStatus()) {
                    validateSuccess = false;
                }
            }
        }
        return validateSuccess;
    }

    private static IFile[] getResources(IJavaElement cu) {
        IFile[] result = (IFile[]) null;

        // Uses the primary element so that a working copy maps to its underlying file resource.
        IResource resource = cu.getPrimaryElement().getResource();
        if (resource != null && resource.getType() == IResource.FILE
                && ((IFile) resource).isReadOnly()) {
            result = new IFile[1];
            result[0] = (IFile) resource;
        }
        // Returns an empty array instead of null, so callers can check the length directly.
        if (result == null)
            result = new IFile[0];

        return result;
    }

    /**
     * @see BundleActivator#stop(BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        super.stop(context);

    }

    /**
     * @see BundleActivator#start(BundleContext)
     */
    public void start(BundleContext context) throws Exception {

        super.start(context);

        LicenseCheck.requestLicense(this, "com.ibm.etools.sdo.das.feature",
                "1.0.0");
    }
}
