package com.ibm.etools.unix.launch.pdt;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * This class is used for the shortcut launching via right click popup menu item.
 * It searches for the existing launch configurations and if none are found for the
 * selected object, it creates a launch configuration.
 */
public class UniversalPDTLaunchShortcut
	implements ILaunchShortcut, IUniversalPDTLaunchConstants
{
	/**
	 * This is a case-insensitive match on the JVM's os.name property, so any value containing
	 * "windows" sets it.
	 */
	public static final boolean WINDOWS =
		   (System.getProperty("os.name").toLowerCase().indexOf("windows") >= 0);

	private String mode;
	private boolean promptMode = false;

	/**
	 * This runs the configuration launch in a background job, so the UI thread is not blocked
	 * during the remote launch.
	 */
	private class LaunchJob extends Job
	{
		private ILaunchConfiguration _config;
		private String _mode;

		public LaunchJob(ILaunchConfiguration config, String mode)
		{
			super(RSEPDTResources.REMOTEPDT_MSG_INFO_LAUNCHING_BEGIN);
			_config = config;
			_mode = mode;
		}

		protected IStatus run(IProgressMonitor monitor)
		{
			try
			{
				_config.launch(_mode, monitor);
			}
			catch (CoreException e)
			{
				e.printStackTrace();
			}
			// Cancel is reported whenever the monitor was cancelled, even if the launch finished.
			// A CoreException is only printed, and the job still returns OK.
			if (monitor.isCanceled()) return Status.CANCEL_STATUS;
			return Status.OK_STATUS;
		}
	}

	/**
	 * This method is used to search through the selected objects looking for file resources.
	 * If a file resource exists in the list, a corresponding remote object is searched for via
	 * the IRemoteProjectManager. Once the remote resource has been found, it's location is assumed
	 * to be the working path and, if the file is executable, is assumed to be the executable path.
	 * 
	 * @param selectedElements Array of Objects.  Normally selections from the workspace.
	 * @param mode The launching mode.
	 */
	public void searchAndLaunch(Object[] selectedElements, String mode)
	{
		String projectName = "";
		String executableFile = "";
		String workingDirectory = "";
		IHost host = null;

		if ((selectedElements != null) && (selectedElements.length > 0))
		{
			IProject project = null;
			for (int i = 0; i < selectedElements.length; i++)
			{
				if (selectedElements[i] instanceof IAdaptable)
				{
					IResource resource = (IResource)((IAdaptable)selectedElements[i]).getAdapter(IResource.class);

					if (resource != null)
					{
						project = resource.getProject();
						if (project != null)
						{
							IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
							if (mgr != null)
							{
								// Get the mapped location for the associated IResource.
								IRemoteFile remoteFile = (IRemoteFile)mgr.getRemoteObjectForResource(resource, new NullProgressMonitor());
								if (remoteFile != null)
								{
									// Set the working path based on the location
									host = remoteFile.getHost();
									if (remoteFile.isFile())
									{
										// For a file, the working directory is the folder
										// containing it. For a folder, it is the folder itself.
										workingDirectory = remoteFile.getParentPath();
									}
									else
									{
										workingDirectory = remoteFile.getAbsolutePath();
									}
								}

								// If the resource is a file, query the remote file to determine if it
								// is executable or an AIX core file.
								// Only valid in Remote and Mounted mappings.
								if ((remoteFile != null) && (resource instanceof IFile) &&
									(mgr.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_REMOTE) ||
									mgr.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_MOUNTED)) )
								{
									if (remoteFile.isExecutable())
									{
										executableFile = remoteFile.getAbsolutePath();
									}
									else
									{
										// Check for AIX
										if (remoteFile.getClassification().startsWith("AIX core"))
										{
											executableFile = remoteFile.getAbsolutePath();
										}
									}
								}
							}
						}

						// Even if a remote project mapping for the IResource was not found, still query
						// the associated project for the project name.
						if (project != null)
						{
							// The project name is the first segment of the workspace path, for
							// example "P" from "/P/src/a.c".
							projectName = resource.getFullPath().segment(0);
							// The first selected element that maps to a project ends the search.
							// Later elements are ignored even if they carry a better executable.
							break;
						}
					}
				}
			}
		}

		ILaunchConfiguration config = null;
		if (host != null)
		{
			// The host is set only when a remote file was found. Without it, configurations are
			// matched on the project name alone.
			config = findLaunchConfiguration(projectName, mode, host, workingDirectory, executableFile);
		}
		else
		{
			config = findLaunchConfiguration(projectName, mode);
		}

		// This path always opens the launch dialog and never launches directly. A null
		// configuration, from a cancelled choice or a failed creation, opens nothing.
		showLaunchConfigurationsDialog(config, mode);
	}
	
	/**
	 * This method searches for any existing Universal PDT launch configurations for the project and executable.
	 * If no configuration corresponding to these parameters is found, then a new configuration is created.
	 * 
	 * @param projectName Name of the project for a launch configuration
	 * @param mode launch mode
	 * @param host host that the executable is associated with
	 * @param workingDirectory Working directory path for a launch configuration
	 * @param executableFile Executable path for a launch configuration
	 */
	protected ILaunchConfiguration findLaunchConfiguration(String projectName, String mode, IHost host, String workingDirectory, String executableFile)
	{
		ILaunchConfigurationType configType = getLaunchConfigType();
		List candidateConfigs = Collections.EMPTY_LIST;

		try
		{
			ILaunchConfiguration[] configs = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations(configType);
			candidateConfigs = new ArrayList(configs.length);
			for (int i = 0; i < configs.length; i++)
			{
				ILaunchConfiguration config = configs[i];
				String cprojectName = config.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");
				String cmainType = config.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", "");

				if ((projectName.trim() != "") && (cprojectName.equals(projectName)))
				{
					// A null executable matches every configuration of the project. An empty one
					// also matches every configuration; a non-empty one must equal the stored main
					// path exactly.
					if (executableFile != null)
					{
						if (cmainType.equals(executableFile) || (executableFile.length() == 0))
						{
							candidateConfigs.add(config);
						}
					}
					else
					{
						candidateConfigs.add(config);
					}
				}
			}
		}
		catch (CoreException e)
		{
			SystemBasePlugin.logError("launch.shortcut.Launch_failed__unexpected_exception", e);
		}

		int candidateCount = candidateConfigs.size();
		// When nothing matches, a new configuration is created and saved, so repeating the
		// shortcut then finds it.
		if (candidateCount < 1)
		{
			// No configuration found
			if (executableFile != null)
			{
				char fileSeparator = '/';
				if (host != null)
				{
					IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
					fileSeparator = ss.getParentRemoteFileSubSystemConfiguration().getSeparatorChar();
				}

				// The executable is cut down to its last path segment, and createConfiguration
				// then rebuilds the full path from the working directory. For example,
				// "/home/u/bin/a.out" becomes "a.out" and is rebuilt as "/home/u/bin" + '/' +
				// "a.out". A separator at index 0 is not stripped, so "/a.out" is kept whole and
				// used as an absolute path.
				int slashIndex = executableFile.lastIndexOf(fileSeparator);
				if ( (0 < slashIndex) && (slashIndex < (executableFile.length() + 1)) )
				{
					executableFile = executableFile.substring(slashIndex + 1);
				}
			}
			return createConfiguration(executableFile, workingDirectory, host, projectName);
		}
		else if (candidateCount == 1)
		{
			// Only one configuration found
			return (ILaunchConfiguration)candidateConfigs.get(0);
		}
		else
		{
			// Found multiple configurations
			ILaunchConfiguration config = chooseConfiguration(candidateConfigs, mode);
			if (config != null)
			{
				return config;
			}
		}
		return null;
	}

	/**
    * Returns an existing launch configuration for the given project, a newly
    * created one if none exists, or <code>null</code> if the user cancelled the choice.
    * @param projectName name of the project
    * @param mode launch mode
    * @return launch configuration or <code>null</code>
    */
	protected ILaunchConfiguration findLaunchConfiguration(String projectName, String mode)
	{
		ILaunchConfigurationType configType = getLaunchConfigType();
		List candidateConfigs = Collections.EMPTY_LIST;

		try
		{
			ILaunchConfiguration[] configs = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations(configType);
			candidateConfigs = new ArrayList(configs.length);
			for (int i = 0; i < configs.length; i++)
			{
				ILaunchConfiguration config = configs[i];
				if ((projectName.trim() != "") && (config.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "").equals(projectName)))
				{
					candidateConfigs.add(config);
				}
			}
		}
		catch (CoreException e)
		{
			SystemBasePlugin.logError("launch.shortcut.Launch_failed__unexpected_exception", e);
		}
		int candidateCount = candidateConfigs.size();

		if (candidateCount < 1)
		{
			return createConfiguration(projectName);
		}
		else if (candidateCount == 1)
		{
			return (ILaunchConfiguration)candidateConfigs.get(0);
		}
		else
		{
			// Prompt the user to choose a config.  A null result means the user
			// cancelled the dialog, in which case this method returns null,
			// since cancelling the dialog should also cancel launching anything.
			ILaunchConfiguration config = chooseConfiguration(candidateConfigs, mode);
			if (config != null)
			{
				return config;
			}
		}
		return null;
	}

	/**
	 * This function searches for any existing Universal PDT launch configurations using typeName, workingPath, and systemConnection.
	 * If no configuration corresponding to these parameters is found, <code>null</code> is returned.
	 * 
	 * @param typeName Executable path for a launch configuration
	 * @param workingPath Working directory path for a launch configuration
	 * @param systemConnection host that the executable is associated with
	 */
	protected ILaunchConfiguration findLaunchConfiguration(String typeName, String workingPath, IHost systemConnection)
	{
		ILaunchConfigurationType configType = getLaunchConfigType();
		List candidateConfigs = Collections.EMPTY_LIST;

		try
		{
			ILaunchConfiguration[] configs = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations(configType);
			candidateConfigs = new ArrayList(configs.length);

			for (int i = 0; i < configs.length; i++)
			{
				ILaunchConfiguration config = configs[i];

				if (typeName.trim() != "")
				{
					String ctypeName = config.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", "");
					// A missing working directory defaults to ".". If variable substitution fails,
					// the raw stored values are compared instead.
					String cworkingPath = config.getAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", ".");

					try
					{
						ctypeName = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(ctypeName);
						cworkingPath = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(cworkingPath);
					}
					catch (CoreException e)
					{
					}

					if (ctypeName.equals(typeName) && cworkingPath.equals(workingPath))
					{
						String connectionProfile = config.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
						String connectionAlias = config.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");

						try
						{
							connectionAlias = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(connectionAlias);
						}
						catch (CoreException e)
						{
						}

						// Both the profile and the alias must match the host. The alias is
						// substituted but the profile is compared as stored.
						if (connectionProfile.equals(systemConnection.getSystemProfileName()) &&
							connectionAlias.equals(systemConnection.getAliasName())
							)
						{
							candidateConfigs.add(config);
						}
					}
				}
			}
		}
		catch (CoreException e)
		{
			SystemBasePlugin.logError("launch.shortcut.Launch_failed__unexpected_exception", e);
		}

		int candidateCount = candidateConfigs.size();
		// Unlike the project-based overloads, nothing is created here. The caller creates the
		// configuration when null is returned.
		if (candidateCount < 1)
		{
			// No configuration found
			return null;
		}
		else if (candidateCount == 1)
		{
			// Only one configuration found
			return (ILaunchConfiguration)candidateConfigs.get(0);
		}
		else
		{
			// Found multiple configurations.
			ILaunchConfiguration config = chooseConfiguration(candidateConfigs, mode);
			if (config != null)
			{
				return config;
			}
		}
		return null;
	}

	/**
	 * Show a selection dialog that allows the user to choose one of the
	 * specified launch configurations.  Return the chosen config, or <code>null</code>
	 * if the user cancelled the dialog.
	 */
	protected ILaunchConfiguration chooseConfiguration(List configList, String mode)
	{
		IDebugModelPresentation labelProvider = DebugUITools.newDebugModelPresentation();
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), labelProvider);
		dialog.setElements(configList.toArray());
		dialog.setTitle(RSEPDTResources.REMOTEPDT_SHORTCUT_DIALOG_SELECT_LC_LABEL);
		dialog.setMultipleSelection(false);
		int result = dialog.open();
		// open() blocks until the dialog closes, so the label provider can be disposed before the
		// result is read.
		labelProvider.dispose();
		if (result == Window.OK)
		{
			// Multiple selection is off, so the first result is the only one.
			return (ILaunchConfiguration)dialog.getFirstResult();
		}
		return null;
	}
	
	/**
	 * Create and return a new Universal PDT configuration based on the specified
	 * project name.
	 * 
	 * @param projectName Name of the project for a launch configuration
	 */
	protected ILaunchConfiguration createConfiguration(String projectName)
	{
		ILaunchConfiguration config = null;

		try
		{
			ILaunchConfigurationType configType = getLaunchConfigType();
			// The name is made unique against existing configurations, so creating it twice does
			// not collide.
			ILaunchConfigurationWorkingCopy workingCopy = configType.newInstance(null, getLaunchManager().generateUniqueLaunchConfigurationNameFrom(projectName));
			boolean hasAssociatedProject = true;
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", hasAssociatedProject);
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", projectName);

			// Check for a remote mapping of the project
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject project = root.getProject(projectName);
			if (project != null)
			{
				IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
				if (mgr != null)
				{
					IRemoteContext[] contexts = mgr.getRemoteContexts(project);
					// With a single context, UseCurrentProjectContext is left unset. With exactly
					// two, it is set unless one of them is a local Windows context. With three or
					// more, it is always set.
					if (contexts.length > 1)
					{
						if (contexts.length == 2)
						{
							// Unless one of the two contexts is a local Windows context,
							// default to using the current project context.
							boolean hasLocalWindowsContext = hasLocalWindowsContext(contexts);
							if (!hasLocalWindowsContext)
							{
								workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", true);
							}
						}
						else
						{
							// We have multiple contexts ... default to using current context
							workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", true);
						}

					}
				}
			}

			config = workingCopy.doSave();
			// After a configuration has been created, later RSE launches through this instance
			// show the dialog instead of launching directly.
			setPromptMode(true);
		}
		catch (CoreException ce)
		{
			SystemBasePlugin.logError("failed to create launch configuration", ce);
		}

		return config;
	}

	/**
	 * Return the launch configuration type for this shortcut
	 */
	protected ILaunchConfigurationType getLaunchConfigType()
	{
		return getLaunchManager().getLaunchConfigurationType("com.ibm.etools.unix.launch.pdt.UniversalPDTLaunch");
	}

	/**
	 * Open the launch dialog on the given config and mode
	 * @param config configuration to display
	 * @param mode launch mode
	 */
	protected void showLaunchConfigurationsDialog(ILaunchConfiguration config, String mode)
	{
		if (config != null)
		{
			StructuredSelection selection = new StructuredSelection(config);
			DebugUITools.openLaunchConfigurationDialog(SystemBasePlugin.getActiveWorkbenchShell(), selection, mode); // always open launch dialog
		}
	}

	/**
	 * Returns whether the file is a valid file for which a launch
	 * config can be created.
	 * @param remoteFile RSE remote file to query
	 * @return whether the file is a valid file for which a launch config should be created
	 */
	protected boolean validFile(IRemoteFile remoteFile)
	{
		return remoteFile.isExecutable();
	}

	/**
	 * @param selection IStructuredSelection to search
	 * @param systemRemoteFileAdapter
	 */
	protected void searchAndLaunchFromRSE(IStructuredSelection selection, ISystemRemoteElementAdapter systemRemoteFileAdapter, String mode)
	{
		// Only the first selected element is considered.
		Object selectedObject = selection.getFirstElement();
		if (!(selectedObject instanceof IRemoteFile))
		{
			String msgTxt = RSEPDTResources.MSG_GEN_InvalidSelection;
			String msgDetails = RSEPDTResources.MSG_GEN_InvalidSelection_Details;
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.unix.launch.pdt", IStatus.ERROR, msgTxt, msgDetails);
			PDTLaunchPlugin.displayMessage(msg);
			return;
		}

		IRemoteFile result = (IRemoteFile)selectedObject;
		// Unsupported connection types are reported only in debug mode. In any other mode the
		// request returns silently.
		if (!UnixUIUtil.isValidLaunchSystemType(result.getHost().getSystemType()))
		{
			// Just make sure PDT can run on the indicated connection.
			if (mode.equalsIgnoreCase("DEBUG"))
			{
				String msgTxt = RSEPDTResources.MSG_GEN_ConnectionNotSupported;		
				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.unix.launch.pdt", IStatus.ERROR, msgTxt);
				PDTLaunchPlugin.displayMessage(msg);
			}
			return;
		}

		// Only executable remote files pass this check. Subclasses can widen it by overriding
		// validFile.
		if (!validFile(result))
		{
			String msgTxt = RSEPDTResources.MSG_GEN_NoMainSelected;
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.unix.launch.pdt", IStatus.ERROR, msgTxt);
			PDTLaunchPlugin.displayMessage(msg);
			return;
		}

		String typeName = result.getAbsolutePath();
		String defaultWorkingDir = null;

		// Default the working directory to the parent folder, or to the root if there is none.
		defaultWorkingDir = result.getParentPath();
		// A file with no parent path uses its root as the working directory.
		if (defaultWorkingDir == null)
		{
			defaultWorkingDir = result.getRoot();
		}	

		// An existing configuration must match the absolute path, the working directory and the
		// connection.
		ILaunchConfiguration config = findLaunchConfiguration(typeName, defaultWorkingDir, result.getHost());			
		if (config == null)
		{
			String lName = result.getName();
			// The configuration is named after the file name. The working directory and file name
			// are joined again to form the main program.
			config = createConfiguration(lName, defaultWorkingDir, result.getHost());
		}

		// Launch directly unless prompting was requested, in which case the launch dialog is shown.
		try
		{
			// The first launch of a newly created configuration goes straight to the job unless
			// prompt mode was set earlier. Only a later creation through the project path switches
			// this instance to the dialog.
			if (!promptMode)
			{
				LaunchJob job = new LaunchJob(config, mode);
				job.schedule();
			}
			else
			{
				showLaunchConfigurationsDialog(config, mode);
			}
		}
		catch (Exception e)
		{
			SystemBasePlugin.logError("failed to launch configuration:", e);			
		}
	}

	/**
	 * Create and return a new configuration based on the specified
	 * config name and resources.
	 * 
	 * @param typeName Executable path for a launch configuration
	 * @param path Working directory path for a launch configuration
	 * @param connection host that the typename is associated with
	 * @param projectName name of project that the launch configuration is associated with
	 */
	protected ILaunchConfiguration createConfiguration(String typeName, String path, IHost connection, String projectName)
	{
		ILaunchConfiguration config = null;

		try
		{
			ILaunchConfigurationType configType = getLaunchConfigType();
			ILaunchConfigurationWorkingCopy workingCopy = null;

			// Name the configuration after the executable if there is one, otherwise after the project.
			if (typeName != null && typeName.length() > 0)
			{
				workingCopy = configType.newInstance(null, getLaunchManager().generateUniqueLaunchConfigurationNameFrom(typeName));
			}
			else
			{
				workingCopy = configType.newInstance(null, getLaunchManager().generateUniqueLaunchConfigurationNameFrom(projectName));
			}

			// An empty project name marks the configuration as having no project.
			// setDefaultAttributes then blanks the connection, project and main attributes, and
			// the lines below write them again.
			boolean hasAssociatedProject = projectName.length() > 0;
			// This must run before the attributes below are set. When there is no project it
			// overwrites connection, project, main and working directory with empty values.
			setDefaultAttributes(workingCopy, hasAssociatedProject);

			// Check for a remote mapping of the project
			IProject project = ProjectsUtil.findAssociatedProject(connection, path);
			if (project != null)
			{
				IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
				if (mgr != null)
				{
					IRemoteContext[] contexts = mgr.getRemoteContexts(project);
					if (contexts.length > 1)
					{
						if (contexts.length == 2)
						{
							// Unless one of the two contexts is a local Windows context,
							// default to using the current project context.
							boolean hasLocalWindowsContext = hasLocalWindowsContext(contexts);
							if (!hasLocalWindowsContext)
							{
								workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", true);
							}
						}
						else
						{
							// We have multiple contexts ... default to using current context
							workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", true);
						}
					}
				}
			}

			workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", connection.getSystemProfileName());
			workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", connection.getAliasName());
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", projectName);

			IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(connection);
			IRemoteFileSubSystemConfiguration fsconfig = ss.getParentRemoteFileSubSystemConfiguration();
			char fileSeparator = fsconfig.getSeparatorChar();
			String fileSeparatorStr = fsconfig.getSeparator();

			String program;
			// A typeName that begins with the host separator is taken as absolute and used
			// unchanged. Any other name is joined onto the working directory; for example, path
			// "/tmp" and "prog" give "/tmp/prog".
			if (typeName.startsWith(fileSeparatorStr))
			{
				program = typeName;
			}
			else
			{
				program = path + fileSeparator + typeName;
			}

			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", program);
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleProgram", false);
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleFile", "");
			// The override flag is true only when the program path does not begin with the working
			// directory. That happens for an absolute typeName outside path, such as "/opt/x" with
			// path "/tmp".
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectoryOverride", (!program.startsWith(path)));
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", path);
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.ProgramArguments", "");

			IPreferenceStore preferenceStore = PDTLaunchPlugin.getDefault().getPreferenceStore();
			String preferenceEnginePath = preferenceStore.getString("com.ibm.etools.unix.launch.pdt.preference.engineGroup");
			// Only the "specify" engine choice stores an explicit engine path, looked up by
			// connection alias. Every other value turns on automatic resolution.
			if (preferenceEnginePath.equals("com.ibm.etools.unix.launch.pdt.preference.engineSpecify"))
			{
				workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", false);
				String preferencedPath = new UniversalPDTLaunchEnginePathPreference(preferenceStore).getPreferenceEnginePath(connection.getAliasName());
				// If no engine path is stored for this alias, the attribute is left unset while
				// auto-resolve stays false.
				if (preferencedPath != null)
				{
					workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DebugEnginePath", preferencedPath);
				}
			}
			else
			{
				workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", true);
			}

			// The stop in main preference is read, but the attribute is always set to true.
			preferenceStore.getBoolean("com.ibm.etools.unix.launch.pdt.preference.stopInMain");
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.stopInMain", true);

			config = workingCopy.doSave();
		}
		catch (CoreException ce)
		{
			SystemBasePlugin.logError("failed to create launch configuration", ce);
		}

		return config;
	}

	/**
	 * Create and return a new configuration based on the specified
	 * config name and resources.
	 * 
	 * @param typeName Executable path for a launch configuration
	 * @param path Working directory path for a launch configuration
	 * @param connection host that the typename is associated with
	 */
	protected ILaunchConfiguration createConfiguration(String typeName, String path, IHost connection)
	{
		ILaunchConfiguration config = null;

		try
		{
			ILaunchConfigurationType configType = getLaunchConfigType();

			// The file name becomes the launch configuration name, so replace characters
			// that are not valid in a resource name.
			String configName = typeName;
			// The file name becomes the configuration name. '*' and '?' are replaced only when
			// validation fails, and any other invalid characters are left as they are.
			IStatus status = ResourcesPlugin.getWorkspace().validateName(configName, IResource.FILE);
			if (status.getCode() != IStatus.OK)
			{
				configName = configName.replace('*', '_');
				configName = configName.replace('?', '_');
			}

			ILaunchConfigurationWorkingCopy workingCopy = configType.newInstance(null, getLaunchManager().generateUniqueLaunchConfigurationNameFrom(configName));
			boolean hasAssociatedProject = false;

			// Check for a remote mapping of the project
			IProject project = ProjectsUtil.findAssociatedProject(connection, path);
			if (project != null)
			{
				hasAssociatedProject = true;
				// Defaults are applied before the project name is written, because
				// setDefaultAttributes would otherwise blank it.
				setDefaultAttributes(workingCopy, hasAssociatedProject);
				workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", project.getName());
				
				IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
				if (mgr != null)
				{
					IRemoteContext[] contexts = mgr.getRemoteContexts(project);
					if (contexts.length > 1)
					{
						if (contexts.length == 2)
						{
							// Unless one of the two contexts is a local Windows context,
							// default to using the current project context.
							boolean hasLocalWindowsContext = hasLocalWindowsContext(contexts);
							if (!hasLocalWindowsContext)
							{
								workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", true);
							}
						}
						else
						{
							// We have multiple contexts ... default to using current context
							workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", true);
						}

						// The working directory is turned into a variable form using only the
						// first context, and only when the project has more than one context. The
						// program path built below uses this possibly rewritten path.
						path = PDTLaunchPlugin.variablizePath(project, contexts[0], path);
					}
				}
			}
			else
			{
				setDefaultAttributes(workingCopy, hasAssociatedProject);
			}

			workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", connection.getSystemProfileName());
			workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", connection.getAliasName());

			char fileSeparator = '/';
			if (connection != null)
			{
				IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(connection);
				fileSeparator = ss.getParentRemoteFileSubSystemConfiguration().getSeparatorChar();
			}

			// The remote separator is always used here, so a Windows host yields backslash-joined
			// paths. The typeName is always joined onto path, even when it is absolute.
			String program = path + fileSeparator + typeName;

			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", program);
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleProgram", false);
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleFile", "");
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectoryOverride", (!program.startsWith(path)));
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", path);
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.ProgramArguments", "");

			IPreferenceStore preferenceStore = PDTLaunchPlugin.getDefault().getPreferenceStore();
			String preferenceEnginePath = preferenceStore.getString("com.ibm.etools.unix.launch.pdt.preference.engineGroup");
			if (preferenceEnginePath.equals("com.ibm.etools.unix.launch.pdt.preference.engineSpecify"))
			{
				workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", false);
				String preferencedPath = new UniversalPDTLaunchEnginePathPreference(preferenceStore).getPreferenceEnginePath(connection.getAliasName());
				if (preferencedPath != null)
				{
					workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DebugEnginePath", preferencedPath);
				}
			}
			else
			{
				workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", true);
			}

			// The stop in main preference is read, but the attribute is always set to true.
			preferenceStore.getBoolean("com.ibm.etools.unix.launch.pdt.preference.stopInMain");
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.stopInMain", true);

			config = workingCopy.doSave();
		}
		catch (CoreException ce)
		{
			SystemBasePlugin.logError("failed to create launch configuration", ce);
		}

		return config;
	}

	/**
	 * Set the default launch configuration attributes.
	 * 
	 * @param workingCopy Launch config working copy used to set the attributes.
	 * @param hasAssociatedProject boolean indicating if there is an associated project.
	 */
	protected void setDefaultAttributes(ILaunchConfigurationWorkingCopy workingCopy, boolean hasAssociatedProject)
	{
		// Set default attributes
		workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", hasAssociatedProject);
		// With a project, only the flag is written, and the caller fills in the remaining
		// attributes. Without a project, every connection and program attribute is reset to empty.
		if (!hasAssociatedProject)
		{
			workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
			workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", "");
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleProgram", false);
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleFile", "");
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectoryOverride", false);
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", "");
		}
	}

	/**
	 * Returns the current launch manager
	 */
	protected ILaunchManager getLaunchManager()
	{
		return DebugPlugin.getDefault().getLaunchManager();
	}

	/**
	 * Returns the active workbench window shell
	 */
	protected Shell getShell()
	{
		return SystemBasePlugin.getActiveWorkbenchShell();
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchShortcut#launch(org.eclipse.ui.IEditorPart, java.lang.String)
	 */
	public void launch(IEditorPart editor, String mode)
	{
		this.mode = mode;
		// The editor input is passed as a single element and resolved to a workspace resource
		// through its adapter.
		IEditorInput input = editor.getEditorInput();
		searchAndLaunch(new Object[] { input }, mode);
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchShortcut#launch(org.eclipse.jface.viewers.ISelection, java.lang.String)
	 */
	public void launch(ISelection selection, String mode)
	{
		this.mode = mode;

		if (selection instanceof IStructuredSelection)
		{
			Object selectedObject = ((IStructuredSelection)selection).getFirstElement();

			ISystemRemoteElementAdapter systemRemoteFileAdapter = UniversalLaunchUtil.getRSESelection((IStructuredSelection)selection);
			// The RSE path is taken only when the selection adapts to a remote element and its
			// first element is not a workspace resource. Workspace resources always use the
			// project search.
			if ((systemRemoteFileAdapter != null) && !(selectedObject instanceof IResource))
			{
				searchAndLaunchFromRSE((IStructuredSelection)selection, systemRemoteFileAdapter, mode);

			}
			else
			{
				searchAndLaunch(((IStructuredSelection)selection).toArray(), mode);
			}
		}
		else
		{
			// Non-structured selections, such as text selections, are rejected with an error
			// message.
			String msgTxt = RSEPDTResources.MSG_GEN_InvalidSelection;
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.unix.launch.pdt", IStatus.ERROR, msgTxt);
			PDTLaunchPlugin.displayMessage(msg);
		}
	}

	/**
	 * Prompt mode controls whether searchAndLaunchFromRSE opens the launch dialog or schedules a
	 * direct launch.
	 */
	public void setPromptMode(boolean needPrompt)
	{
		promptMode = needPrompt;
	}
	
	public boolean getPromptMode()
	{
		return promptMode;
	}
	
	/**
	 * Returns true only if some context is local and the workbench is running on Windows.
	 */
	private boolean hasLocalWindowsContext(IRemoteContext[] contexts)
	{
		for (int i = 0; i < contexts.length; i++)
		{
			if (contexts[i].isLocalContext())
			{
				// The first local context decides the result. It counts as a local Windows context
				// only when the workbench itself runs on Windows.
				return WINDOWS;
			}
		}
		return false;
	}
}
