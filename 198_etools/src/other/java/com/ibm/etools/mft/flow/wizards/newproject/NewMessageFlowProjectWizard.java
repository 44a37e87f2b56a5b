/*
 * Wizard that creates a workspace project carrying the message flow nature. FirstPage collects the
 * name and location, and a page for choosing referenced projects is added only when the workspace
 * already holds projects. performFinish calls createNewProject, which builds a project description
 * from those pages and runs a workspace operation to create the project, open it and add the
 * nature. On success the project is cached in newProject, the perspective is updated and the
 * project is revealed. Errors from the operation are reported through UtilityPlugin and leave the
 * wizard open.
 */
package com.ibm.etools.mft.flow.wizards.newproject;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.dialogs.WizardNewProjectReferencePage;
import org.eclipse.ui.help.WorkbenchHelp;

public class NewMessageFlowProjectWizard extends NewMFTWizard implements WMQIConstants {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    private static final String PROPERTY_QUALIFIER = "NewMessageFlowProjectWizard."; //$NON-NLS-1$

    /**
     * Set only after a successful create; once set, createNewProject returns it instead of
     * creating another project.
     */
    private IProject newProject;

    private WizardNewProjectCreationPage mainPage;

    /**
     * Stays null when the workspace had no projects at addPages time, and createNewProject then
     * sets no references.
     */
    private WizardNewProjectReferencePage referencesPage;
    
    private MsgFlowToolingPlugin plugin = MsgFlowToolingPlugin.getInstance();

    public NewMessageFlowProjectWizard() {
        super();
        setDefaultPageImageDescriptor(plugin.getImageDescriptor("full/wizban/newmsgflowprj_wiz.gif")); //$NON-NLS-1$
        setNeedsProgressMonitor(true);
    }

    public void addPages() {

        mainPage = new FirstPage(this);
        addPage(mainPage);

        if (ResourcesPlugin.getWorkspace().getRoot().getProjects().length > 0) {
            referencesPage = new WizardNewProjectReferencePage("referencesPage"); //$NON-NLS-1$
            referencesPage.setTitle(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "refPage.title")); //$NON-NLS-1$
            referencesPage.setDescription(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "refPage.description")); //$NON-NLS-1$
            addPage(referencesPage);
        }

    }

    /**
     * Appends the flow nature after the existing ones and writes the description back: a project
     * with natures [a] ends with [a, com.ibm.etools.mft.flow.messageflownature].
     */
    final void addProjectNatures(IProgressMonitor monitor, IProject project) throws CoreException {
        IProjectDescription description = project.getDescription();
        String natures[] = description.getNatureIds();
        String newnatures[] = new String[natures.length + 1];
        System.arraycopy(natures, 0, newnatures, 0, natures.length);
        newnatures[natures.length] = "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
        description.setNatureIds(newnatures);

        project.setDescription(description, monitor);

    }

    /**
     * Returns the cached project, or null if creation failed or was cancelled.
     */
    private IProject createNewProject() {
        if (newProject != null) {
            return newProject;
        }

        final IProject newProjectHandle = mainPage.getProjectHandle();
        IPath defaultPath = Platform.getLocation();
        IPath locationPath = mainPage.getLocationPath();
        // A project in the default workspace location gets no explicit location
        if (defaultPath.equals(locationPath)) {
            locationPath = null;
        }

        final IWorkspace workspace = ResourcesPlugin.getWorkspace();
        final IProjectDescription description = workspace.newProjectDescription(newProjectHandle.getName());
        description.setLocation(locationPath);

        if (referencesPage != null) {
            IProject[] refProjects = referencesPage.getReferencedProjects();
            // An empty choice leaves the description's references untouched.
            if (refProjects.length > 0) {
                description.setReferencedProjects(refProjects);
            }
        }
        // The project is created, then opened, then given its nature; the nature step reads the
        // project description, which needs an open project.
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) throws CoreException {
                newProjectHandle.create(description, monitor);
                newProjectHandle.open(monitor);
                addProjectNatures(monitor, newProjectHandle);
            }
        };
        try {
            // Runs in the UI thread (fork false) and can be cancelled (cancelable true); an
            // exception from execute comes back wrapped.
            getContainer().run(false, true, op);
        } catch (InvocationTargetException e) {
            // Both branches report error 800 with the exception's class name and message as
            // inserts; a CoreException also passes its status.
            Throwable target = e.getTargetException();
            String title = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "exceptionTitle"); //$NON-NLS-1$

            Object[] msgInserts1 = new Object[] { target.getClass().getName() };
            Object[] msgInserts2 = new Object[] { target.getClass().getName(), target.getMessage() };
            if (target instanceof CoreException) {
                IStatus status = ((CoreException) target).getStatus();
                UtilityPlugin
                        .getInstance()
                        .postError(
                                800,
                                title,
                                msgInserts1,
                                msgInserts2,
                                target, status); 
            } else {
                UtilityPlugin
                        .getInstance()
                        .postError(
                                800,
                                title,
                                msgInserts1,
                                msgInserts2,
                                target); 
            }
            // Leaving newProject null makes performFinish return false, so the wizard stays open.
            return null;
        } catch (InterruptedException e) {
            // Cancellation also leaves newProject null.
            return null;
        }

        // Cached only here, after the operation finished without error.
        newProject = newProjectHandle;
        return newProject;
    }

    public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
        super.init(workbench, currentSelection);
        setWindowTitle(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "title")); //$NON-NLS-1$
    }

    /**
     * The result of createNewProject is ignored and the field is tested instead; both hold the
     * same value.
     */
    public boolean performFinish() {
        createNewProject();
        if (newProject == null)
            return false;

        updatePerspective();
        selectAndReveal(newProject);
        return true;
    }

    /**
     * Null until performFinish has created the project.
     */
    public IProject getNewProject() {
        return newProject;
    }

    /**
     * Project name and location page; help, title and description are applied in createControl,
     * after the base page has built its controls.
     */
    static private class FirstPage extends WizardNewProjectCreationPage {
        final NewMessageFlowProjectWizard wizard;

        public FirstPage(NewMessageFlowProjectWizard aWizard) {
            super("mainPage"); //$NON-NLS-1$
            wizard = aWizard;
        }

        public void createControl(Composite parent) {
            super.createControl(parent);
            WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.mft.flow.NewMessageFlowProjectWizard"); //$NON-NLS-1$
            setTitle(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "mainPage.title")); //$NON-NLS-1$
            setDescription(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "mainPage.description")); //$NON-NLS-1$
        }
    }
}
