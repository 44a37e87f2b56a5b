/*
 * Generates and deploys runtime code for a flow from a single wizard page. init stores the
 * workbench selection, and addPages builds the page from that selection's project and any selected
 * .wsdl file. On Finish, performFinish runs doFinish in the wizard container on a non-UI thread.
 * doFinish takes a generation packet from the page, gets a generator and a deployer from the
 * packet's runtime provider, then generates, deploys, refreshes the chosen project and reports the
 * outcome in dialogs posted back to the UI thread. A CoreException raised in doFinish reaches
 * performFinish wrapped in an InvocationTargetException and is shown there as an error dialog.
 */
package com.ibm.etools.sfm.wizards;

import com.ibm.etools.sfm.generator.INeoRuntimeDeployer;
import com.ibm.etools.sfm.generator.INeoRuntimeGenerator;
import com.ibm.etools.sfm.generator.INeoRuntimeProvider;
import com.ibm.etools.sfm.generator.NeoGenerationInfoPacket;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.EclipseViewUtil;
import com.ibm.etools.sfm.wizards.pages.NeoRuntimeGeneratorPage;
import com.ibm.etools.terminal.common.util.AssertUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard that generates and deploys the runtime code for a chosen flow.
 */
public class NeoRuntimeGeneratorWizard extends Wizard implements INewWizard
{
	public static final String copyright =
		"Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM " //$NON-NLS-1$
			+ "Corp. 2005 All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
			+ "Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The only page; doFinish reads the generation packet, chosen flow, target directory and
	 * project from it, so addPages must have created it before Finish.
	 */
	private NeoRuntimeGeneratorPage page1;

	/**
	 * Stored by init and read by getInitialProject when pages are added, so init has to run before
	 * addPages for the page to start from the selection.
	 */
	private ISelection selection;

	private IFile chosenFlow;
	/**
	 * Set only as a side effect of getInitialProject, when the single selected item is a file
	 * whose name ends in .wsdl; otherwise it stays null.
	 */
	private IFile launchWSDL;

	private String flowName;
	/**
	 * Assigned from the page in doFinish and then refreshed to infinite depth after deployment.
	 */
	private IProject chosenProject;
	private INeoRuntimeProvider chosenRuntime;

	private String filePathAndName;
	private INeoRuntimeProvider[] fExtensionProviders;
	/**
	 * Replaced by the page's packet on each doFinish run.
	 */
	private NeoGenerationInfoPacket packet;

	/**
	 * Constructor for the wizard.
	 */
	public NeoRuntimeGeneratorWizard()
	{
		super();
		// Needed because performFinish runs its operation through the container with a progress
		// monitor.
		setNeedsProgressMonitor(true);
		// Shows Back and Next even though the wizard holds one page.
		setForcePreviousAndNextButtons(true);
		setWindowTitle(neoPlugin.getString("RUNGEN_WIZ_TITLE")); //$NON-NLS-1$
		fExtensionProviders = neoPlugin.getDefault().getExtensionProviders();
	}

	/**
	 * Adding the page to the wizard.
	 */
	public void addPages()
	{
		super.addPages();
		// Java evaluates arguments left to right, so getInitialProject has already set launchWSDL
		// by the time it is passed as the second argument.
		page1 = new NeoRuntimeGeneratorPage(getInitialProject(), launchWSDL);
		addPage(page1);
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
		boolean success = true;
		// doFinish throws CoreException, but IRunnableWithProgress.run allows only
		// InvocationTargetException and InterruptedException, so the exception is wrapped here and
		// unwrapped in the catch below.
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
					throw new InvocationTargetException(e);
				}
				finally
				{
					// Runs on success and on failure, so the progress display is always closed.
					monitor.done();
				}
			}
		};
		try
		{
			// fork is true, so doFinish runs off the UI thread and must use Display.syncExec for
			// its dialogs; cancelable is false, so the user cannot stop it midway.
			getContainer().run(true, false, op);
		}
		catch (InterruptedException e)
		{
			// Returning false keeps the wizard open.
			success = false;
		}
		catch (InvocationTargetException e)
		{
			// Shows the message of the exception doFinish raised, not the wrapper's message.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error", realException.getMessage()); //$NON-NLS-1$
			success = false;
		}

		return success;
	}

	/**
	 * Maps a flow QName to its .seqflow file. The text after the last dot is replaced unless it is
	 * already seqflow: Order.xml becomes Order.seqflow, Order becomes Order.seqflow, and
	 * Order.seqflow stays as is. The project root is tried first, then the flow folder, and the
	 * assertion fires if neither holds the file.
	 */
	private IFile getFile(IProject proj, QName qname)
	{
		String flowName = qname.getLocalPart();
		IFile resource = null;

		// build the seqflow file name from the flow name and look for it
		// in the project root first, then in the flow folder.
		int extStart = flowName.lastIndexOf("."); //$NON-NLS-1$
		if (extStart != -1)
		{
			String suffix = flowName.substring(extStart + 1);
			if (!suffix.equals("seqflow")) //$NON-NLS-1$
				flowName = flowName.substring(0, extStart) + ".seqflow"; //$NON-NLS-1$
		}
		else
		{
			flowName = flowName + ".seqflow"; //$NON-NLS-1$
		}

		resource = proj.getFile(new Path(flowName));
		if (resource == null || !resource.exists())
			resource = proj.getFile(new Path("flow/" + flowName)); //$NON-NLS-1$

		AssertUtil.Assert(resource != null && resource.exists(),
			"NeoRuntimeGenerationWizard.getFile-invalid file for " + flowName); //$NON-NLS-1$

		return resource;
	}

	/**
	 * The worker method. Generates and deploys the runtime code for the
	 * chosen flow and reports the result to the user.
	 */
	private void doFinish(IProgressMonitor monitor) throws CoreException
	{
		monitor.beginTask(neoPlugin.getString("RUNGEN_WIZ_PROGRESS_CREATING_CODE", //$NON-NLS-1$
			filePathAndName), 3);

		// Taken before the work starts so the result dialogs can be posted back to the UI thread;
		// when it is null, no dialog is shown at all.
		Display display = page1.getControl().getDisplay();

		try
		{
			packet = page1.getGenerationPacket();
			// The generator comes from the runtime provider the page put in the packet, and is
			// built from the packet root and the flow chosen on the page.
			INeoRuntimeGenerator generator =
				packet.getRuntimeProvider().getGenerator(
					packet.getRoot(),
					page1.getChosenFlow());

			generator.setTargetDirectory(page1.getTargetDirectory());
			INeoRuntimeDeployer deployer = packet.getRuntimeProvider().getRuntimeDeployer();
			// Deployer properties are updated from the packet root before anything is generated or
			// deployed.
			deployer.updateProperties(packet.getRoot());

			this.setChosenProject(page1.getChosenProject());

			// Deployment runs on the generated files whatever generate returns; the boolean only
			// chooses between the success and failure dialogs below.
			boolean success = generator.generate();
			deployer.deploy(monitor, generator.getGeneratedFiles());
			final List details = generator.getDetails();

			// Refreshes the whole project tree so that files the generator and deployer wrote
			// become visible in the workspace.
			chosenProject.refreshLocal(IResource.DEPTH_INFINITE, monitor);

			if (success)
			{
				if (display != null)
				{
					display.syncExec(new Runnable()
					{
						public void run()
						{
							Shell shell = neoPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
							// Each detail entry must be an IStatus, since toArray into an IStatus
							// array throws ArrayStoreException otherwise; the entries are grouped
							// in a MultiStatus and shown by an ErrorDialog under the success
							// title. Without details, a plain information dialog is used.
							if (details.size() != 0)
							{
								IStatus[] statuses = new IStatus[details.size()];
								details.toArray(statuses);
								MultiStatus status =
									new MultiStatus(
										"com.ibm.etools.sfm", //$NON-NLS-1$
										3,
										statuses,
										neoPlugin.getString("RUNGEN_WIZ_REASON_DETAILS"), //$NON-NLS-1$
										null);
								ErrorDialog.openError(
									shell,
									neoPlugin.getString("RUNGEN_WIZ_SUCCESS_TITLE"), //$NON-NLS-1$
									neoPlugin.getString("RUNGEN_WIZ_SUCCESS_MESSAGE"), //$NON-NLS-1$
									status);

							}
							else
							{
								MessageDialog.openInformation(
									shell,
									neoPlugin.getString("RUNGEN_WIZ_SUCCESS_TITLE"), //$NON-NLS-1$
									neoPlugin.getString("RUNGEN_WIZ_SUCCESS_MESSAGE")); //$NON-NLS-1$
							}
						}
					});
				}
			}
			else
			{
				// when generation fails, report it to the user
				if (display != null)
				{
					display.syncExec(new Runnable()
					{
						public void run()
						{
							Shell shell = neoPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
							// Same split as on success: details go into a MultiStatus in an
							// ErrorDialog, otherwise a plain error dialog carries the failure
							// title and message.
							if (details.size() != 0)
							{
								IStatus[] statuses = new IStatus[details.size()];
								details.toArray(statuses);
								MultiStatus status =
									new MultiStatus(
										"com.ibm.etools.sfm", //$NON-NLS-1$
										6,
										statuses,
										neoPlugin.getString("RUNGEN_WIZ_REASON_DETAILS"), //$NON-NLS-1$
										null);
								ErrorDialog.openError(
									shell,
									neoPlugin.getString("RUNGEN_WIZ_FAILURE_TITLE"), //$NON-NLS-1$
									neoPlugin.getString("RUNGEN_WIZ_FAILURE_MESSAGE"), //$NON-NLS-1$
									status);
							}
							else
							{
								MessageDialog.openError(
									shell,
									neoPlugin.getString("RUNGEN_WIZ_FAILURE_TITLE"), //$NON-NLS-1$
									neoPlugin.getString("RUNGEN_WIZ_FAILURE_MESSAGE")); //$NON-NLS-1$
							}
						}
					});
				}
			}
		}
		catch (Exception e)
		{
			// Captured in a final local so the anonymous Runnable can read it on the UI thread.
			final String exMsg = e.getLocalizedMessage();
			if (display != null)
			{
				display.syncExec(new Runnable()
				{
					public void run()
					{
						MessageDialog.openError(
							neoPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell(),
							neoPlugin.getString("RUNGEN_WIZ_FAILURE_TITLE"), //$NON-NLS-1$
							exMsg);
					}
				});
			}
			// The dialog comes first, then the trace is printed and an exception is raised, so the
			// operation ends in failure.
			e.printStackTrace();
			throw new CoreException(null);
		}
		monitor.worked(1);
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
	 * Returns the project of the selection only when exactly one item is selected; an empty,
	 * multiple or non-structured selection gives null. When that single item is a .wsdl file, it
	 * is also recorded in launchWSDL.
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
					if (maybeFlow.getName().endsWith(".wsdl")) { //$NON-NLS-1$
						launchWSDL = maybeFlow;
					}
				}

			}
		}
		return result;
	}

	/**
	 * Has no effect in this wizard.
	 */
	public void setChosenFlow(IFile flow)
	{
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

	/**
	 * Returns the page1.
	 * 
	 * @return NeoRuntimeGeneratorPage
	 */
	public NeoRuntimeGeneratorPage getPage1()
	{
		return page1;
	}

	/**
	 * Sets the page1.
	 * 
	 * @param page1
	 *            The page1 to set
	 */
	public void setPage1(NeoRuntimeGeneratorPage page1)
	{
		this.page1 = page1;
	}

}
