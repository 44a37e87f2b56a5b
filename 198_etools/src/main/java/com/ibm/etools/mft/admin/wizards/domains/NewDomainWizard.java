/*
 * Collects domain connection parameters on a first page and a target project and domain name on a
 * second. On finish it may create that project, registers a new domain model in the shared
 * BAElementsModel, and saves the parameters to a ".configmgr" file in the project. The domain
 * model is built lazily from the first page's parameters and kept as the wizard's created object.
 * performElementCreation asks whether to create the project and stores the answer in
 * ivCreateProject, which the workspace operation in saveParameters then reads. A failed save or a
 * cancelled wizard calls disconnectDomain, which disconnects the kept model and clears it.
 */
package com.ibm.etools.mft.admin.wizards.domains;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaServerUtil;
import com.ibm.etools.mft.admin.util.ProgressUtil;
import com.ibm.etools.mft.admin.wizards.IWizardsConstants;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;
import com.ibm.etools.mft.admin.wizards.MbdaWizardMessages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Wizard for creating a new domain connection.
 */
public class NewDomainWizard extends MBDAWizard implements IWizardsConstants
{
    /** Copyright notice */
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
    "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Read both when the model is built and when the file is saved, so one parameter object feeds
     * both.
     */
    NewDomainWizardPageConnection pageOne;
    private NewDomainWizardPageCreation pageTwo;
    /**
     * Set only from the confirmation dialog in performElementCreation; stays false when an
     * existing project was chosen, so the operation skips project creation.
     */
    boolean ivCreateProject = false;
    /**
     * Assigned inside the save operation to the project that holds the domain file.
     */
    IProject ivProject;

    /**
     * Default constructor.
     */
    public NewDomainWizard()
    {
        super();
    }

    /**
     *@see org.eclipse.jface.wizard.Wizard#addPages()
     */
    public void addPages()
    {
        pageOne = new NewDomainWizardPageConnection(this);
        pageOne.setTitle(DOMAIN_WIZARD_DESCRIPTION);
        pageOne.setDescription(DOMAIN_WIZARD_PAGE1_MESSAGE);
        this.addPage(pageOne);

        // The second page supplies the project and domain names used by performElementCreation and
        // saveParameters.
        pageTwo = new NewDomainWizardPageCreation(this);
        pageTwo.setTitle(DOMAIN_WIZARD_DESCRIPTION);
        pageTwo.setDescription(DOMAIN_WIZARD_PAGE2_MESSAGE);
        this.addPage(pageTwo);
    }

    protected String getIconPath()
    {
        return "full/wizban/domain_wiz"; //$NON-NLS-1$
    }

    protected void createObject()
    {
        // Called lazily by getDomainModel, so the model reflects the first page's parameters at
        // first use.
        setCreatedObject(BAElementsModel.getInstance().createDomainModelWith(pageOne.getParameters()));
    }

    /**
     * @see org.eclipse.jface.wizard.Wizard#needsPreviousAndNextButtons()
     */      
    public boolean needsPreviousAndNextButtons()
    {
        // Both pages are navigable, so Back and Next are shown.
        return true;
    }
    
    public DomainModel getDomainModel()
    {
        // After disconnectDomain clears the created object, the next call builds a fresh model.
        if (this.getCreatedObject() == null)
            createObject();
        return (DomainModel)this.getCreatedObject();
    }

    //overridden
    protected boolean performElementCreation()
    {
        String projName = pageTwo.getProjectName();
        IContainer project = pageTwo.getSelectedProject();
        // A missing or nonexistent selection means the typed name must become a new project; an
        // existing project skips validation and the dialog.
        if (project == null || !project.exists()) //create
        {
            // An invalid project name returns false without any message.
            if (!ResourcesPlugin.getWorkspace().validateName(projName, IResource.PROJECT).isOK())
                return false;

            //showing confirmation dialog
            String dialogMessage =
                MbdaWizardMessages.getInstance().format("ServerTools.createDomainProjectDialogMessage", projName); //$NON-NLS-1$
            // The answer is kept for the later workspace operation; declining aborts the finish.
            ivCreateProject =
                MessageDialog.openQuestion(getShell(), CREATE_DOMAIN_DIALOG_TITLE, dialogMessage);
            if (!ivCreateProject)
                return false;
        }
        try
        {
            // Any exception from the save, such as a CoreException, is shown in an error dialog
            // instead of propagating.
            return saveParameters();
        }
        catch (Exception e)
        {
            AdminConsolePluginUtil.openErrorOnException(e);
            return false;
        }
    }

    /**
     * Creates the project if needed, connects the domain and saves the connection parameters
     * to the domain file. Method is called when finish button is pressed.
     * @return true if the method completed successfully, false otherwise
     * @throws CoreException if anything else fails
     */
    protected boolean saveParameters() throws CoreException
    {
        final String projName = pageTwo.getProjectName();
        final String domainName = pageTwo.getDomainName();
        WorkspaceModifyOperation operation = new WorkspaceModifyOperation()
        {
            protected void execute(IProgressMonitor monitor) throws CoreException
            {
                monitor = ProgressUtil.getMonitorFor(monitor);
                // Total of 1500 units: 500 for project creation, 500 for saving, and 500 reported
                // at the end. When no project is created, the first 500 are never reported.
                monitor.beginTask(
                    MbdaWizardMessages.getInstance().format("ServerTools.creatingTask", domainName), //$NON-NLS-1$
                    1500);
                monitor.subTask(MbdaWizardMessages.getInstance().format("ServerTools.creatingProjectSubTask", projName)); //$NON-NLS-1$
                // create the project if its creation was confirmed
                if (ivCreateProject)
                {
                    // A null result is turned into a CoreException; run wraps it in an
                    // InvocationTargetException, which the catch below handles by disconnecting.
                    IProject newProj = MbdaServerUtil.createNewServerProject(projName, null, ProgressUtil.getSubMonitorFor(monitor, 500));
			        if (newProj == null)
			            throw new CoreException(new Status(IStatus.ERROR, AdminConsolePluginUtil.getPluginId(), 0, ERROR_CREATE_PROJECT, null));
                }
                //obtain the newly created config manager proxy project or the selected one if any
                IContainer proxyDirectory = MbdaServerUtil.findProject(projName);
                // Looking up by name finds either the new project or the selected existing one.
                if (proxyDirectory == null)
                    throw new CoreException(new Status(IStatus.ERROR, AdminConsolePluginUtil.getPluginId(), 0, ERROR_FIND_CONTAINER, null));
                // path of the domain connection file inside the project
                IPath path = 
                    proxyDirectory.getProjectRelativePath().append(domainName + ".configmgr"); //$NON-NLS-1$
                // For a domain named D1 the file is D1.configmgr, appended to the container's
                // project-relative path.
                ivProject = proxyDirectory.getProject();
                IFile f = ivProject.getFile(path);
                monitor.subTask(IMBDANavigObjectConstants.CONNECTION_CONFIG_MGR);
                // set progress monitor used during creation
                NewDomainWizard.this.getDomainModel().setProgressMonitor(monitor);
                // The model gets this monitor first, so its work while being added reports into
                // the same progress.
                BAElementsModel.getInstance().addDomainModel(NewDomainWizard.this.getDomainModel(), true);
                monitor.subTask(SAVING_PARAMETERS_SUBTASK);
                // The file is written only after the model has been added; a failure here still
                // leaves the model added until disconnectDomain runs.
                pageOne.getParameters().save(f, ProgressUtil.getSubMonitorFor(monitor, 500));
                // Cancellation is checked only after saving, so the file may already exist when
                // the cancel error is raised.
                if (monitor.isCanceled())
                    throw new CoreException(new Status(IStatus.ERROR, AdminConsolePluginUtil.getPluginId(), 0, ERROR_CREATION_CANCELLED, null));
                monitor.worked(500);
                monitor.done();
            }
        };
        try
        {
            // Runs in the UI thread (fork false) and can be cancelled. Both catch paths show the
            // error and disconnect any domain already added to the model.
            getContainer().run(false, true, operation);
        }
        catch (InvocationTargetException e)
        {
            AdminConsolePluginUtil.openErrorOnException(e.getTargetException());
            disconnectDomain();
            return false;
        }
        catch (InterruptedException e)
        {
            AdminConsolePluginUtil.openErrorOnException(e);
            disconnectDomain();
            return false;
        }
        return true;
    }
	
	public boolean performCancel()
	{
		// Disconnects before the base cancel handling so an already created model is released.
		disconnectDomain();
		return super.performCancel();
	}
	
	/**
	 * Call this method if an error occurs during the creation of the config mgr proxy 
	 * or a project, and the domain got already inserted into the BAElementsModel.
	 */
	public void disconnectDomain() 
	{
	    // Does nothing when no model exists, so repeated calls have no effect.
	    if(this.getCreatedObject() != null)
	    {
	        // The created object is non-null here, so getDomainModel returns it without building a
	        // new one.
	        this.getDomainModel().disconnectFromCMP(true);
	        setCreatedObject(null);
	    }
	}

    public String getContextID()
    {
    	// Help context identifier for this wizard.
    	return IContextIDs.NEW_DOMAIN_WIZARD;
    }

}
