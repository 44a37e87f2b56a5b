/*
 * Creates a WSDL deploy file for a flow and runtime over two pages: one for the file name,
 * destination project and flow, one for the runtime provider. performFinish finds the destination
 * project by name, creates the chain of deploy, runtime and flow folders, works out the file path
 * and, if the file exists, asks before overwriting. It then runs doFinish in the wizard container,
 * which hands the file, flow, runtime and overwrite flag to a DeployFileDefinition that writes the
 * file. Afterwards an existing deploy file is bound to GenerationInfoEditor, selected in the
 * active view and opened.
 */
package com.ibm.etools.sfm.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.editors.GenerationInfoEditor;
import com.ibm.etools.sfm.generator.DeployFileDefinition;
import com.ibm.etools.sfm.generator.INeoRuntimeProvider;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.EclipseViewUtil;
import com.ibm.etools.sfm.wizards.pages.NeoDeployFilePage;
import com.ibm.etools.sfm.wizards.pages.NeoDeployRuntimePage;
import com.ibm.etools.terminal.common.util.AssertUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * This takes a Flow file and generates a deploy file (WSDL).
 */
public class NewNeoDeployWizard extends Wizard implements INewWizard
{
	public static final String copyright =
		"Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM " //$NON-NLS-1$
			+ "Corp. 2005 All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
			+ "Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * While true, the folder and file helpers print trace lines to standard output.
	 */
	protected static boolean debug = true;
	private NeoDeployFilePage page1;
	private NeoDeployRuntimePage page2;

	private ISelection selection;

	/**
	 * Set by getInitialProject when the single selected item is a .seqflow file, and given to the
	 * first page as its starting flow.
	 */
	private IFile launchFlow;
	/**
	 * Reset to false on each Finish and set true only after the user confirms overwriting an
	 * existing file; doFinish passes it to the DeployFileDefinition.
	 */
	private boolean allowExistingFile = false;

	/**
	 * Comes only from the launch selection or setChosenFlow; performFinish reads the flow name
	 * from the page but does not change this field, so it can be null when the wizard starts
	 * without a flow selected.
	 */
	private IFile chosenFlow;
	private IProject chosenProject;
	private INeoRuntimeProvider chosenRuntime;

	private String filePathAndName;
	private String flowName;
	
	/**
	 * Both are set in performFinish before doFinish reads them; getDeploymentFile resolves its
	 * path against deploymentProject, so the project must be assigned first.
	 */
	private IProject deploymentProject;
	private IFile deploymentFile;

	public NewNeoDeployWizard()
	{
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle(neoPlugin.getString("DEPLOY_WIZ_TITLE")); //$NON-NLS-1$

		// existing files are only overwritten after confirmation
		allowExistingFile = false;

	}

	/**
	 * Adding the page to the wizard.
	 */
	public void addPages()
	{
		super.addPages();
		// getInitialProject runs before launchFlow is read for the second argument, so a selected
		// flow reaches the page.
		page1 = new NeoDeployFilePage(getInitialProject(), launchFlow);
		addPage(page1);
		// The runtime page supplies the provider whose folder name decides where the deploy file
		// goes.
		page2 = new NeoDeployRuntimePage();
		addPage(page2);
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#performCancel()
	 */
	public boolean performCancel()
	{
		return true;
	}

	/**
	 * This method is called when 'Finish' button is pressed in
	 * the wizard. We will create an operation and run it
	 * using wizard as execution context.
	 */
	public boolean performFinish()
	{
		// default to false
		allowExistingFile = false;

		String fileName = page1.getDeployFileName();
		String projectName = page1.getDestinationProject();
		page1.getDescription();
		flowName = page1.getChosenFlow();
		chosenRuntime = page2.getProvider();

		// verify that the filename ends with .wsdl
		if (!FileNameVerifier.hasFileExtension(fileName, "wsdl")) //$NON-NLS-1$
			fileName = fileName + ".wsdl"; //$NON-NLS-1$

		// Finds the destination project by exact name and stops at the first match; the assertion
		// below covers a name that matches no project.
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		IProject proj = null;
		for (int i = 0; i < projects.length; i++)
		{
			String pname = projects[i].getName();
			if (pname.equals(projectName))
			{
				proj = projects[i];
				break;
			}
		}

		AssertUtil.Assert(proj != null, "NewNeoDeployWizard.performFinish-project " //$NON-NLS-1$
			+ projectName + " not found!!"); //$NON-NLS-1$
		deploymentProject = proj;

		// remember entire file path and name
		filePathAndName = fileName;

		try
		{
			// Drops the text after the last dot, so Billing.seqflow gives the folder name Billing
			// and a.b.seqflow gives a.b; a name without a dot is kept whole.
			int aPeriod = flowName.lastIndexOf('.');
			if (aPeriod != -1)
			{
				flowName = flowName.substring(0, aPeriod);
			}
			// Folders are created in order, each inside the one before: the project's deploy
			// folder, then a runtime folder named by the provider, then a folder named after the
			// flow.
			IFolder folder = createDeploymentEnvironmentForRuntime(deploymentProject, chosenRuntime.getFolderName());
			IFolder flowFolder = createFlowFolder(deploymentProject, folder, flowName);
			deploymentFile = getDeploymentFile(flowFolder);

			// A read-only file stops Finish with a warning; a writable one needs the user's
			// consent, and declining also returns false so the wizard stays open for changes.
			if (deploymentFile != null && deploymentFile.exists())
			{
				String shortTitle = neoPlugin.getString("DEPLOY_WIZ_ERROR_FILENAME_EXISTS", fileName); //$NON-NLS-1$
				if (deploymentFile.isReadOnly())
				{
					String longTitle = neoPlugin.getString("DEPLOY_WIZ_READONLY"); //$NON-NLS-1$
					MessageDialog.openWarning(getShell(), shortTitle, longTitle);
					return false;
				}

				String longTitle = neoPlugin.getString("DEPLOY_WIZ_CONFIRM_OVERWRITE"); //$NON-NLS-1$
				boolean proceed = MessageDialog.openQuestion(getShell(), shortTitle, longTitle);
				if (proceed)
				{
					allowExistingFile = true;
				}
				else
				{
					return false;
				}
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
			return false;
		}

		boolean success = true;
		IRunnableWithProgress op = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				try
				{
					doFinish(monitor);
				}
				catch (CoreException e)
				{
					// Wrapped because run may only throw InvocationTargetException or
					// InterruptedException; it is unwrapped below for the error dialog.
					throw new InvocationTargetException(e);
				}
				finally
				{
					monitor.done();
				}
			}
		};
		try
		{
			// fork is true, so doFinish runs off the UI thread; cancelable is false, so the user
			// cannot stop it.
			getContainer().run(true, false, op);
		}
		catch (InterruptedException e)
		{
			success = false;
		}
		catch (InvocationTargetException e)
		{
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error", realException.getMessage()); //$NON-NLS-1$
			success = false;
		}

		// open the editor if the deploy file exists
		if (deploymentFile != null && deploymentFile.exists())
		{
			// make generation info editor the default for WSDL
			IDE.setDefaultEditor(deploymentFile, GenerationInfoEditor.class.getName());
			
			// set selection to the deploy file
			selectAndReveal(deploymentFile);

			// open the editor
			WorkbenchUtil.openEditor(deploymentFile);
		}

		// The result reflects only the operation; the editor steps above run whenever the deploy
		// file exists, even after a failed run if an earlier file was kept.
		return success;
	}

	/**
	 * Selects the resource in the active part when that part implements ISetSelectionTarget;
	 * nothing happens for a missing resource or when no workbench window is active.
	 */
	protected void selectAndReveal(final IResource newResource)
	{
		// validate the input
		if (newResource == null || !newResource.exists())
		{
			return;
		}

		// get the active window
		IWorkbenchWindow dw = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (dw == null)
		{
			return;
		}

		// get the active part
		final IWorkbenchPart focusPart = dw.getActivePage().getActivePart();

		// ensure the part is an ISetSelectionTarget
		if (focusPart instanceof ISetSelectionTarget)
		{

			// Posted with asyncExec, so the selection is applied after the current UI event
			// finishes.
			getShell().getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					// set the selection
					ISelection selection = new StructuredSelection(newResource);
					((ISetSelectionTarget) focusPart).selectReveal(selection);
				}
			});
		}
	}

	/**
	 * Finish stays disabled on the first page, so the user has to reach the runtime page, whose
	 * provider performFinish reads.
	 */
	public boolean canFinish()
	{
		IWizardPage pg = getContainer().getCurrentPage();
		if (pg instanceof NeoDeployFilePage)
		{
			return false;
		}
		return super.canFinish();
	}

	/**
	 * The worker method. Creates the deploy file for the chosen flow and runtime.
	 */
	private void doFinish(IProgressMonitor monitor) throws CoreException
	{
		monitor.beginTask(neoPlugin.getString("DEPLOY_WIZ_PROGRESS_CREATING_WSDLFILE", //$NON-NLS-1$
			filePathAndName), 3);

		// Collects everything the writer needs: the target file, the flow, the runtime, and
		// whether an existing file may be replaced.
		DeployFileDefinition deployFile = new DeployFileDefinition();
		deployFile.setFile(deploymentFile);
		deployFile.setFlow(chosenFlow);
		deployFile.setRuntime(chosenRuntime);
		deployFile.setAllowExistingResources(allowExistingFile);
		
		try
		{
			// A NullProgressMonitor is used, so createResource reports no progress into the
			// wizard's monitor.
			IProgressMonitor subMonitor = new NullProgressMonitor();
			deployFile.createResource(subMonitor);
		}
		catch (CoreException e)
		{
			e.printStackTrace();
			// A CoreException is rethrown unchanged; any other exception is wrapped in an ERROR
			// status carrying its message and cause, so performFinish can show the message either
			// way.
			throw e;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			IStatus status = new Status(IStatus.ERROR, "", IStatus.ERROR, e.getMessage(), e); //$NON-NLS-1$
			throw new CoreException(status);
		}
		monitor.worked(1);
	}
	
	private IFolder createDeploymentEnvironmentForRuntime(IProject deployProj, String fullRuntimeName)
		throws CoreException
	{
		// Returns the runtime folder, which lies inside the deploy folder created first.
		IFolder deployFolder = createDeploymentFolder(deployProj);
		IFolder runtimeFolder = createRuntimeFolder(fullRuntimeName, deployProj, deployFolder);
		return runtimeFolder;
	}
	
	private IFolder createFlowFolder(IProject deployProj, IFolder parent, String flowFolderName)
		throws CoreException
	{
		if (debug)
			System.out.println("DeployFileDefinition.createFlowFolder"); //$NON-NLS-1$
		IFolder flowFolder =  createFolder(deployProj, parent, flowFolderName);
		return flowFolder;
	}

	private IFolder createRuntimeFolder(String name, IProject proj, IFolder parent) throws CoreException
	{
		if (debug)
			System.out.println("DeployFileDefinition.createRuntimeFolder"); //$NON-NLS-1$
		IFolder folder = createFolder(proj, parent, name);
		return folder;
	}

	private IFolder createDeploymentFolder(IProject proj) throws CoreException
	{
		// The deploy folder sits directly under the project, with the name NeoSharedResources
		// gives; it is created only if missing, otherwise the existing one is reused.
		IFolder folder = proj.getFolder(NeoSharedResources.getNeoFolderName(NeoSharedResources.DEPLOY_FOLDER));

		if (folder.exists() == false)
		{
			if (debug)
				System.out.println("DeployFileDefinition.createDeploymentFolder-proj=" + proj.getName()); //$NON-NLS-1$
			folder.create(true, /* force */
			false, new NullProgressMonitor());
		}
		else
		{
			if (debug)
				System.out.println("DeployFileDefinition.createDeploymentFolder-proj=" + proj.getName() + " depl folder exists"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return folder;
	}
	
	/**
	 * Returns the child of parent with the given name, creating it only when it does not yet
	 * exist; parent has to exist already, which the call order in performFinish ensures.
	 */
	private IFolder createFolder(IProject proj, IFolder parent, String name) throws CoreException
	{
		if (debug)
			System.out.println("DeployFileDefinition.createFolder-proj=" + proj.getName() + ",folder=" //$NON-NLS-1$ //$NON-NLS-2$
				+ parent.getFullPath().toOSString() + ",new folder=" + name); //$NON-NLS-1$
		proj.getWorkspace();

		IFolder folder = parent.getFolder(new Path(name));

		if (!folder.exists())
		{
			folder.create(/* Force */
			true,
			/* LocalStore */
			false,
			new NullProgressMonitor());
		}
		return folder;
	}
	
	/**
	 * Builds a project-relative path from the flow folder and the page's file name, adding a
	 * separator if needed and adding .wsdl when the name does not end in it, ignoring case. A
	 * folder D/R/Billing and the name orders give D/R/Billing/orders.wsdl, while Orders.WSDL stays
	 * as typed. The file handle is returned whether or not the file exists.
	 */
	private IFile getDeploymentFile(IFolder folder)
	{
		// generate the definition name
		String path = folder.getProjectRelativePath().toOSString();
		if( !path.endsWith(File.separator)) {
			path += File.separator;
		}
		
		String myPath = path + page1.getDeployFileName();
		
		if( !myPath.toLowerCase().endsWith(".wsdl")) {
			myPath += ".wsdl";
		}

		if (debug)
			System.out.println("DeployFileDefinition.getFlowFile folder=" + folder.getFullPath().toOSString() + ",file=" + page1.getDeployFileName()+",filepath="+myPath); //$NON-NLS-1$ //$NON-NLS-2$
		
		Path wsdlPath = new Path(myPath);
		IFile wsdlFile = deploymentProject.getFile(wsdlPath);
		return wsdlFile;
	}

	private void throwCoreException(String message) throws CoreException
	{
		Status s = new Status(IStatus.ERROR, "neo", IStatus.OK, message, null); //$NON-NLS-1$
		throw new CoreException(s);
	}

	/**
	 * We will accept the selection in the workbench to see if
	 * we can initialize from it.
	 * 
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		this.selection = selection;
	}

	private String getInitialFolder()
	{
		String s = ""; //$NON-NLS-1$
		IProject proj = this.getInitialProject();
		if (null != proj)
		{
			s = proj.getName();
		}
		return s;
	}

	/**
	 * Returns the project of the selection only when exactly one item is selected, otherwise null.
	 * If that item is a file ending in .seqflow, it becomes both launchFlow and chosenFlow;
	 * because addPages calls this method, those fields are set while the pages are added.
	 */
	private IProject getInitialProject()
	{
		IProject result = null;
		if ((selection != null) && (!selection.isEmpty()) && (selection instanceof IStructuredSelection))
		{
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() == 1)
			{
				result = EclipseViewUtil.getProjectFromStructuredSelection(ssel);

				Object selObj = ssel.getFirstElement();
				if (selObj instanceof IFile)
				{
					IFile maybeFlow = (IFile) selObj;
					if (maybeFlow.getName().endsWith(".seqflow")) { //$NON-NLS-1$
						launchFlow = maybeFlow;
						setChosenFlow(launchFlow);
					}
				}

			}
		}
		return result;
	}

	/**
	 * Returns the chosenFlow.
	 * 
	 * @return IFile
	 */
	public IFile getChosenFlow()
	{
		return chosenFlow;
	}

	/**
	 * @param flow
	 */
	public void setChosenFlow(IFile flow)
	{
		this.chosenFlow = flow;
	}

	/**
	 * Returns the chosenProject.
	 * 
	 * @return IProject
	 */
	public IProject getChosenProject()
	{
		return chosenProject;
	}

	/**
	 * Sets the currently selected project
	 */
	public void setChosenProject(IProject chosenProject)
	{
		this.chosenProject = chosenProject;
	}

}
