/*
 * Starts SQLJ customization for a chosen script file by finding or creating a launch configuration
 * of the customize type, then either running it or opening it in the launch dialog. launch drives
 * the flow. findExistingLaunchConfigurations matches configurations by project name and
 * project-relative script path, createDefaultLaunchConfiguration saves a new one when none match,
 * and chooseConfig asks the user when several do. Failures go through reportError, which opens an
 * error dialog on the active workbench window, so these methods are meant for the UI thread.
 */
package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ant.internal.ui.launchConfigurations.AntJRETab;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class CustomizeLaunchShortcut {

	/**
	 * When true, launch opens the configuration dialog instead of running it; set through
	 * setShowDialog before launch.
	 */
	private boolean fShowDialog= false;

	private void customizeFileNotFound() {
		reportError(ResourceHandler.getString("CustomizeLaunchShortcut.Unable"), null); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchShortcut#launch(org.eclipse.jface.viewers.ISelection, java.lang.String)
	 */
	public void launch(IFile buildFile, String mode) {
		if (buildFile != null) {
			ILaunchConfiguration config= null;
			// Only run mode proceeds; any other mode leaves config null.
			if (verifyMode(mode)) {
				List configs= findExistingLaunchConfigurations(buildFile);
				if (configs.isEmpty()) {
					config= createDefaultLaunchConfiguration(buildFile);
				}
				else {
					if (configs.size() == 1) {
						config= (ILaunchConfiguration) configs.get(0);
					}
					else {
						// Cancelling the selection ends the launch with no error message.
						config= chooseConfig(configs);
						if (config == null) {
							return;
						}
					}
				}
			}
			// Reached when the mode was rejected or a default configuration could not be created.
			if (config == null) {
				customizeFileNotFound();
				return;
			}
			if (fShowDialog) {
				// Lets the user save dirty editors first; a false result stops the launch.
				if (!DebugUITools.saveBeforeLaunch()) { 
					return;
				}
				IStatus status= new Status(IStatus.INFO, "com.ibm.etools.sqlj", 1000, "", null); //$NON-NLS-1$ //$NON-NLS-2$
				DebugUITools.openLaunchConfigurationDialog(SQLJPlugin.getActiveWorkbenchWindow().getShell(),
					config, "com.ibm.etools.sqlj.customize.launchGroup", status); //$NON-NLS-1$
			}
			else {
				DebugUITools.launch(config, mode);
			}
		}
		else {
			customizeFileNotFound();
		}
	}

	/**
	 * Create a new default ILaunchConfiguration with an associated Ant
	 * build file.
	 */
	public static ILaunchConfiguration createDefaultLaunchConfiguration(IFile filename) {
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType type = manager.getLaunchConfigurationType("com.ibm.etools.sqlj.CustomizeLaunchConfigurationType"); //$NON-NLS-1$
		StringBuffer buffer = new StringBuffer(filename.getProject().getName());
		buffer.append(' ');
		buffer.append("DB2SQLJCustomize"); //$NON-NLS-1$
		// For project Shop the base name is "Shop DB2SQLJCustomize"; the manager changes it if a
		// configuration with that name already exists.
		String name = manager.generateUniqueLaunchConfigurationNameFrom(buffer.toString().trim());
		try {
			// A null container makes the configuration local to the workspace metadata rather than
			// a shared file.
			ILaunchConfigurationWorkingCopy  workingCopy = type.newInstance(null, name);
			// Location is stored as a workspace_loc variable expression that resolves at launch
			// time, while the script attribute keeps the project-relative path that
			// findExistingLaunchConfigurations and the launch delegate read.
			workingCopy.setAttribute("org.eclipse.ui.externaltools.ATTR_LOCATION",  //$NON-NLS-1$
					VariablesPlugin.getDefault().getStringVariableManager().generateVariableExpression("workspace_loc", filename.getFullPath().toString())); //$NON-NLS-1$
			workingCopy.setAttribute("com.ibm.etools.sqlj.ATTR_CUSTOMIZE_SCRIPTFILE", filename.getProjectRelativePath().toString()); //$NON-NLS-1$
			// The common and JRE tabs are created only to write their default attributes, then
			// disposed.
			CommonTab tab = new CommonTab();
			tab.setDefaults(workingCopy);
			tab.dispose();
			workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, filename.getProject().getName());
			AntJRETab jretab = new AntJRETab();
			jretab.setDefaults(workingCopy);
			jretab.dispose();
			
			return workingCopy.doSave();
		} catch (CoreException exception) {
			reportError(ResourceHandler.getString("CustomizeLaunchShortcut.An_exception_occurred_while_creating_a_default_Ant_launch_configuration_for_{0}_2", new String[]{filename.toString()}), exception); //$NON-NLS-1$
		}
		// By this point the error has already been reported, and null makes launch show the
		// not-found error as well.
		return null;
	}

	/**
	 * Returns the launch configurations matching the given build file;
	 * the list is empty if there are none.
	 */
	public static List findExistingLaunchConfigurations(IFile resource) {
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType type = manager.getLaunchConfigurationType("com.ibm.etools.sqlj.CustomizeLaunchConfigurationType"); //$NON-NLS-1$
		List matchingConfigs = new ArrayList();
		// An unregistered type yields an empty list rather than null.
		if (type != null) {
			ILaunchConfiguration[] configs = null;
			try {
				configs= manager.getLaunchConfigurations(type);
			} catch (CoreException exception) {
				// A failure to list configurations is reported and leaves configs null, so an
				// empty list is returned.
				reportError(ResourceHandler.getString("CustomizeLaunchShortcut.An_exception_occurred_while_retrieving_Ant_launch_configurations"), exception); //$NON-NLS-1$
			}
			if (configs != null && configs.length > 0) {
				try {
					// The key is the project name, a space and the project-relative path, for
					// example "Shop sqlj/build.xml". Each configuration's key is built the same
					// way, so one missing either attribute contains the text "null".
					String resourceKey= resource.getProject().getName() + " " + resource.getProjectRelativePath(); //$NON-NLS-1$
					for (int i = 0; i < configs.length; i++) {
						ILaunchConfiguration configuration = configs[i];
						String projName = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, (String) null);
						String scriptName = configuration.getAttribute("com.ibm.etools.sqlj.ATTR_CUSTOMIZE_SCRIPTFILE", (String) null); //$NON-NLS-1$
						if (resourceKey.equals(projName + " " + scriptName)) {
							matchingConfigs.add(configuration);
						}
					}
				} catch (CoreException ex) {
					// An error while reading attributes ends the scan and returns the matches
					// found so far.
					reportError(ResourceHandler.getString("CustomizeLaunchShortcut.An_exception_occurred_while_retrieving_Ant_launch_configurations"), ex); //$NON-NLS-1$
				}
			}
		}
		return matchingConfigs;
	}


	/**
	 * Returns a selected configuration to use in launching or <code>null</code>if none.
	 *
	 * @param configList the current list of configurations to choose from
	 * @return the selected configuration to launch or <code>null</code>
	 */
	public static ILaunchConfiguration chooseConfig(List configList) {
		if (configList.isEmpty()) {
			return null;
		}
		ILabelProvider labelProvider= DebugUITools.newDebugModelPresentation();
		ElementListSelectionDialog dialog= new ElementListSelectionDialog(Display.getDefault().getActiveShell(), labelProvider); 
		dialog.setElements(configList.toArray(new ILaunchConfiguration[configList.size()]));
		dialog.setTitle(ResourceHandler.getString("CustomizeLaunchShortcut.Customize_Configuration_Selection")); //$NON-NLS-1$
		dialog.setMessage(ResourceHandler.getString("CustomizeLaunchShortcut.Choose_a_customize_configuration_to_run")); //$NON-NLS-1$
		dialog.setMultipleSelection(false);
		// Blocks until the single-selection dialog closes; the label provider is disposed only
		// afterwards because the dialog uses it to render the elements.
		int result= dialog.open();
		labelProvider.dispose();
		if (result == Window.OK) {
			return (ILaunchConfiguration) dialog.getFirstResult();	
		}
		return null;		
	}

	protected boolean verifyMode(String mode) {
		if (!mode.equals(ILaunchManager.RUN_MODE)) {
			reportError(ResourceHandler.getString("CustomizeLaunchShortcut.Customize_only_support_run_mode"), null); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * Opens an error dialog with the status of the given throwable, or
	 * with the given message and throwable.
	 */
	protected static void reportError(String message, Throwable throwable) {
		IStatus status= null;
		// A CoreException supplies its own status and the message argument goes unused; every
		// other case, including a null throwable, wraps the message in an error status.
		if (throwable instanceof CoreException) {
			status = ((CoreException) throwable).getStatus();
		} else {
			status=  new Status(IStatus.ERROR, "org.eclipse.ant.ui", 0, message, throwable);//$NON-NLS-1$
		}	
		ErrorDialog.openError(SQLJPlugin.getActiveWorkbenchWindow().getShell(), ResourceHandler.getString("CustomizeLaunchShortcut.Error"), ResourceHandler.getString("CustomizeLaunchShortcut.Customize_Failed"), status); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setShowDialog(boolean value) {
		fShowDialog = value;
	}

}
