/*
 * Eclipse new-project wizard. Its first page collects project names, a location and check boxes,
 * and its second page collects host connections. On Finish, a workspace operation creates or
 * reuses the interface message, message and terminal app projects. It then either creates a flow
 * project that references them or appends them to an existing flow project's references. Host
 * connections are saved as files only into a terminal app project the wizard creates. Any failure
 * inside the operation reaches performFinish, which shows an error dialog and keeps the wizard
 * open.
 */
package com.ibm.etools.sfm.wizards;

import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.common.HostSaveHandler;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.projects.IFlowProject;
import com.ibm.etools.sfm.projects.IInterfaceMessageProject;
import com.ibm.etools.sfm.projects.IMessageProject;
import com.ibm.etools.sfm.projects.ITerminalAppProject;
import com.ibm.etools.sfm.wizards.pages.NeoProjectConnectionPage;
import com.ibm.etools.sfm.wizards.pages.SFMProjectsPage;
import com.ibm.etools.terminal.parse.ServiceTerminalVisitor;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NewNeoProjectWizard extends Wizard implements INewWizard {

	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected static final boolean debug = false;

	/**
	 * Connection page whose host connections are read in performFinish and written by
	 * createHostFiles.
	 */
	private NeoProjectConnectionPage page3;
	private ISelection selection;
	/**
	 * Holds the path of the most recent host file written; each host in createHostFiles overwrites
	 * it.
	 */
	private String FullFileName;
	private SFMProjectsPage projectsPage;

	public NewNeoProjectWizard() {
		super();
		setWindowTitle(neoPlugin.getString("PROJWIZARD_TITLE"));
		// Needed so the container can show progress while performFinish runs the operation.
		setNeedsProgressMonitor(true);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// Pages show in the order they are added: project names first, then host connections.
		super.addPages();
		projectsPage = new SFMProjectsPage();
		addPage(projectsPage);
		page3 = new NeoProjectConnectionPage();
		addPage(page3);
	}

	/**
	 * Overrides parent implementation
	 */
	public boolean performCancel() {
		// Returning true lets the wizard close on Cancel; nothing has been created before Finish,
		// so there is nothing to undo.
		return true;
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard.  We
	 * will create an operation and run it using wizard as execution context.
	 */
	
	public boolean performFinish() {
		// Every page value is read here, on the UI thread, into final locals, because the
		// operation runs later in a forked thread and the anonymous class can capture only final
		// variables.
		final String location = projectsPage.getLocation();
		String fProjectName, imProjectName, mProjectName, taProjectName;
		fProjectName = projectsPage.getFlowProjectName();
		imProjectName = projectsPage.getInterfaceMessageProjectName();
		mProjectName = projectsPage.getMessageProjectName();
		taProjectName = projectsPage.getTerminalAppProjectName();

		final String fProjectDescription = "";
		final String imProjectDescription = "";
		final String mProjectDescription = "";
		final String taProjectDescription = "";

		final IProject fProject = projectsPage.getFlowProject();
		final IProject mProject = projectsPage.getMessageProject();
		final IProject imProject = projectsPage.getInterfaceMessageProject();
		final IProject taProject = projectsPage.getTerminalAppProject();

		final boolean imProjectChecked = projectsPage.getInterfaceMessageProjectChecked();
		final boolean mProjectChecked = projectsPage.getMessageProjectChecked();
		final boolean taProjectChecked = projectsPage.getTerminalAppProjectChecked();

		final String finterfaceMessageProjectName, fmessageProjectName, fterminalAppProjectName;
		final Vector fhosts = page3.getHosts();

		finterfaceMessageProjectName = imProjectName;
		fmessageProjectName = mProjectName;
		fterminalAppProjectName = taProjectName;

		// Every project the operation creates uses this path as its parent location.
		Path path = new Path(location);

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws InvocationTargetException {
				// The task has 100 units: 10 at the start and 5 for each project created, so the
				// total may not be reached.
				monitor.beginTask("", 100);
				monitor.worked(10);			
				try {
					Vector v = new Vector();
					// For each checked companion project, an existing selected project is reused;
					// otherwise one is created from its name. An empty or null name with no
					// selected project adds nothing.
					if(imProjectChecked){
						if(null == imProject){
							if (finterfaceMessageProjectName != null && finterfaceMessageProjectName.length() > 0) {
								IProject tempImProject = IInterfaceMessageProject.createProject(monitor, finterfaceMessageProjectName, path, imProjectDescription);
								monitor.worked(5);
								v.add(tempImProject);
							}
						} else {
							v.add(imProject);
						}
					}
					if(mProjectChecked){
						if(null == mProject){
							if (fmessageProjectName != null && fmessageProjectName.length() > 0) {
								IProject tempMProject = IMessageProject.createProject(monitor, fmessageProjectName, path, mProjectDescription);
								monitor.worked(5);
								v.add(tempMProject);
							}
						} else {
							v.add(mProject);
						}
					}
					if(taProjectChecked){
						if(null == taProject){
							if (fterminalAppProjectName != null && fterminalAppProjectName.length() > 0) {
								IProject tempTaProject = ITerminalAppProject.createProject(monitor, fterminalAppProjectName, path, taProjectDescription);
								monitor.worked(5);
								v.add(tempTaProject);
								// Host files are written only when the terminal app project is
								// newly created; choosing an existing project writes none.
								if(null != fhosts && !fhosts.isEmpty()){
									createHostFiles(monitor, fhosts, fterminalAppProjectName);
								}
							}
						} else {
							v.add(taProject);
						}
					}

					// The list's order (interface message, message, terminal app) becomes the
					// order of the flow project's references.
					IProject[] referencedProjects = (IProject[])v.toArray(new IProject[]{});

					// If no flow project was selected and its name is empty, no flow project is
					// made, and the companion projects end up referenced by nothing.
					if(null == fProject){

						if (fProjectName != null && fProjectName.length() > 0) {
							IFlowProject.createProject(monitor, fProjectName, path, fProjectDescription, referencedProjects);
							monitor.worked(5);
						}

					} else {
						// The new references are appended after the existing ones with no
						// duplicate check. For example, existing [A] plus selected [A, B] gives
						// [A, A, B].
						IProjectDescription projectDescription = fProject.getDescription();
						IProject[] refProjs = projectDescription.getReferencedProjects();
						IProject[] fullRefProjs = new IProject[refProjs.length + referencedProjects.length];
						System.arraycopy(refProjs, 0, fullRefProjs, 0, refProjs.length);
						System.arraycopy(referencedProjects, 0, fullRefProjs, refProjs.length, referencedProjects.length);
						projectDescription.setReferencedProjects(fullRefProjs);
						fProject.setDescription(projectDescription, monitor);
					}
				} catch (Exception e) {
					System.out.println("NewNeoProjectWizard.performFinish() Exception occurred creating projects : " + e.getMessage());
					e.printStackTrace();
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};

		boolean rc = true; 

		try {
			// The operation runs in a forked thread and cannot be cancelled. An interruption
			// returns false so the wizard stays open.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			rc = false;
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			// Shows the wrapped exception's message; this is usually the text printed by the
			// operation's catch block.
			MessageDialog.openError(getShell(), "Error", realException.getMessage());
			rc = false;
		}

		return rc;
	}

	/**
	 * Creates the project and writes its host connection files.
	 */

	private void doFinish(String projectName, IPath location, String description, Vector hosts, IProgressMonitor monitor) throws CoreException {

		// create project
		createProject(monitor, projectName, location, description);
		monitor.worked(1);

		// hosts must not be null here, because it is dereferenced without the null check the
		// overload below performs.
		if(!hosts.isEmpty()){
			createHostFiles(monitor, hosts, projectName);
		}

	}

	private void createProject(String projectName, IPath location, String description, Vector hosts, IProgressMonitor monitor) throws CoreException {
		createProject(monitor, projectName, location, description);
		// This method has its own order of arguments and delegates to the protected createProject,
		// adding 20 progress units before the host files.
		monitor.worked(20);
		if(null != hosts && !hosts.isEmpty()){
			createHostFiles(monitor, hosts, projectName);
		}
	}

	private void throwCoreException(String message) throws CoreException {
		// Wraps the message in an ERROR status for plugin id "neo" and throws it as a
		// CoreException.
		IStatus status = new Status(IStatus.ERROR, "neo", IStatus.OK, message, null);
		throw new CoreException(status);
	}

	/**
	 * We will accept the selection in the workbench to see if we can initialize
	 * from it.
	 * 
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}

	protected void createHostFiles(IProgressMonitor monitor, Vector hosts, String newProjectName) {
		// Starts a task of one unit per host.
		monitor.beginTask(neoPlugin.getString("PROJWIZARD_PROGRESS_CREATING_HOSTS"), hosts.size());

		try {
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject project;
			for (int i = 0; i < hosts.size(); i++) {
				HostConnection hc = (HostConnection) hosts.elementAt(i);
				// Each host file goes under the project's file-system location, in the host folder
				// named by NeoSharedResources, with the host's session name as the file name.
				project = workspaceRoot.getProject(newProjectName);
				FullFileName = project.getLocation().append(NeoSharedResources.getNeoFolderName(NeoSharedResources.HOST_FOLDER)).append(hc.getSessionName()).toOSString();
				HostSaveHandler.saveHostConnectionToFile(hc, FullFileName);
				monitor.worked(1);
			}

		} catch (Exception E) {
			E.printStackTrace();
			return;
		} finally {
			monitor.done();
		}
	}

	/**
	 * Creates and opens the project with its builders and natures, then
	 * creates the message set in its Schema folder.
	 */

	protected void createProject(IProgressMonitor monitor, String projectName, IPath location, String description) {
		monitor.beginTask(neoPlugin.getString("PROJWIZARD_PROGRESS_CREATING_PROJECT"), 50);

		try {
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject project = workspaceRoot.getProject(projectName);
			IProjectDescription description1 = ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());

			IPath openProject;

			// When the chosen location is the workspace root, a null location gives the default
			// place under the workspace. Otherwise the project goes to location/projectName, so a
			// root of /ws with location /other and name P puts the project at /other/P.
			if (workspaceRoot.getLocation().toOSString().equals(location.toOSString())) {
				openProject = null;
			} else {
				openProject = location.append(projectName);
			}

			description1.setLocation(openProject);
			ICommand command = description1.newCommand();
			command.setBuilderName("com.ibm.etools.mft.esql.seqmapbuilder");

			ICommand command1 = description1.newCommand();
			command1.setBuilderName("com.ibm.etools.msg.validation.mft.builder.msetbuilder");

			ICommand command2 = description1.newCommand();
			command2.setBuilderName("com.ibm.etools.msg.validation.msetbuilder");

			ICommand command3 = description1.newCommand();
			command3.setBuilderName("com.ibm.etools.validation.validationbuilder");

			ICommand command4 = description1.newCommand();
			command4.setBuilderName("com.ibm.etools.sfm.neobuilder");

			// Builders run in this array order on each build.
			ICommand[] commands = { command, command1, command2, command3, command4 };
			description1.setBuildSpec(commands);
			description1.setNatureIds(new String[] { "com.ibm.etools.sfm.NeoNature", 
			                                        "com.ibm.etools.msg.validation.msetnature" });
			description1.setComment(description);

			// The project must be created and then opened before the Schema folder and message set
			// can be made inside it.
			project.create(description1, monitor);
			monitor.worked(10);

			project.open(monitor);
			monitor.worked(10);

			IFolder folder = workspaceRoot.getFolder(project.getFullPath().append("Schema"));
			ServiceTerminalVisitor stm = new ServiceTerminalVisitor();
			// Builds the message set inside the project's Schema folder.
			stm.createMSET(folder, "");

			monitor.worked(10);
			return;
		} catch (CoreException e) {
			System.out.println("CoreException: " + e.getMessage());
			return;
		} finally {
			monitor.done();
		}

	}

}
