package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.iwt.webtools.WebToolsPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Action that opens the host information setup wizard for the
 * selected web project.
 */
public class HostInfoSetupAction implements IObjectActionDelegate, IWorkbenchWindowActionDelegate {

    public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved."; //$NON-NLS-1$     

    /** Target part of the action */
    private IWorkbenchPart _targetPart;

    /** Selection (of projects) in UI */
    protected IStructuredSelection _selection;

    /** Associated shell */
    protected Shell _shell;

    /** Workbench window the action is associated with */
    private IWorkbenchWindow _wbWindow;

    /**
     * HostInfoSetupAction constructor comment.
     */
    public HostInfoSetupAction() {
        super();
        _shell = null;
    }

    /**
     * Perform the action.
     */
    public void run(IAction ia) {
        IProject[] projects = getSelectedProjects();

        HostInfoSetupWizard wizard = null;
        // Only the first of the selected projects is processed
        if (projects != null && projects.length > 0)
            wizard = new HostInfoSetupWizard(projects[0]);
        else
            wizard = new HostInfoSetupWizard();

        WizardDialog dialog = new WizardDialog(getShell(), wizard);
        dialog.setBlockOnOpen(true);
        dialog.setMinimumPageSize(400, 400);
        dialog.open();
    }

    /**
     * Notifies this action delegate that the selection in the workbench has
     * changed.
     */
    public void selectionChanged(IAction action, ISelection sel) {
        if (sel instanceof IStructuredSelection) {
            _selection = (IStructuredSelection) sel;
        }

        // Validation reads the stored _selection, so a non-structured selection keeps the previous
        // one.
        boolean enable = validateSelection(_selection);
        action.setEnabled(enable);
    }

    /**
     * Returns true if the action will be enabled for the given project selection.
     */
    public boolean validateSelection(ISelection selection) {
        boolean enable = false;
        // The argument is not used; the projects come from the stored _selection.
        IProject[] projects = getSelectedProjects();
        if (projects.length > 0)
            // Only enable if selected project is a web project
            enable = isAWebProject(projects[0]);
        return enable;
    }

    /**
     * Get the projects that match where the selection come from.
     * @return projects an arrary of selected projects.
     */
    protected IProject[] getSelectedProjects() {
        java.util.List list = null;
        if (_selection != null && !_selection.isEmpty()) {
            list = new ArrayList();
            for (Iterator it = _selection.iterator(); it.hasNext();) {
                Object element = it.next();
                if (element instanceof IProject) {
                    list.add(element);
                } else if (element instanceof IAdaptable) {
                    // Elements that are not projects are asked for an IResource adapter, and only
                    // project adapters are kept.
                    Object resource = ((IAdaptable) element).getAdapter(IResource.class);
                    if (resource instanceof IProject)
                        list.add(resource);
                }
            }
        }

        if (list != null && !list.isEmpty()) {
            IProject[] projects = new IProject[list.size()];
            list.toArray(projects);
            return projects;
        }
        // Always returns an array, never null, so callers can read length directly.
        return new IProject[0];
    }

    /**
     * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
        _targetPart = targetPart;
    }

    /**
     * Returns the currently active shell.
     */
    protected Shell getShell() {
        if (_shell != null)
            return _shell;
        // Falls back to the active workbench window when init has not set a shell, as when used as
        // an object contribution.
        return WebToolsPlugin.getWebToolsPlugin().getWorkbench().getActiveWorkbenchWindow().getShell();
    }

    public void dispose() {
    }

    /**
     * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow wbWindow) {
        _wbWindow = wbWindow;
        _shell = wbWindow.getShell();
    }

    /**
     * This method is called to determine whether this action delegate should be
     * enabled for the given project. Returns true if the
     * given project is a Web Project .
     *
     * @return true or false representing enablement of action
     */
    private boolean isAWebProject(IProject project) {
        // Only for web projects
        if (project == null)
            return false;
        try {
            // A project lacking this nature id, or whose nature check fails, disables the action.
            return (project.hasNature("com.ibm.wtp.web.WebNature")); //$NON-NLS-1$
        } catch (CoreException ce) {
            WebIntPlugin.logExceptionError("IWTL0006", ce); //$NON-NLS-1$
            return false;
        }
    }

}
