/*
 * Launches a remote Java launch configuration from an editor or a selection, taking one of two
 * paths. The JDT path searches the selected Java elements for launchable types, lets the user pick
 * one if there are several, then reuses a configuration that matches the type and its project or
 * creates a new one. The RSE path takes a remote class file, or a main class found inside a remote
 * jar by a background search, and derives its main class, classpath and working directory. It then
 * matches or creates a configuration by connection and those values. The public launch methods
 * store the mode in a field that the RSE matching reads later, and the prompt-mode flag decides
 * whether a configuration is run or opened in the launch dialog.
 */
package com.ibm.etools.systems.launch.remoteJava;

import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.ui.RemoteMainTypeSelectionDialog;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.search.HostSearchResultSet;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.debug.ui.launcher.DebugTypeSelectionDialog;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class UniversalJavaLaunchShortcut implements ILaunchShortcut, IUniversalJavaLaunchConstants {
	
	/**
	 * Supplies the localized dialog titles and message texts used below, looked up by key.
	 */
	protected ResourceBundle stringsResourceBundle = RemoteJavaLaunchPlugin.getStringsResourceBundle();
	
	/**
	 * Set by both public launch methods before any search begins. findConfiguration has no mode
	 * parameter, so it reads this field when it has to ask the user to choose between
	 * configurations.
	 */
	private String mode;
	// When promptMode is true then we will prompt the user to configure the launch config
	private boolean promptMode = false;

	public UniversalJavaLaunchShortcut() {
	}

	/**
	 * Handles the JDT path. A null array does nothing. If no types are found the user gets an
	 * error, one type is used as is, and several types open a chooser. Cancelling the chooser
	 * launches nothing.
	 */
	public void searchAndLaunch(Object[] selectedItems, String mode) {
		
		IType choosenType = null;
		if (selectedItems != null) {
			IType[] types = UniversalJavaLaunchUtil.searchJavaTypes(selectedItems, 24);
			IType typeToLaunch = null;
			// A null result and an empty result are reported the same way, with message RJTG0005
			// and the search-type text as its only parameter.
			if (types == null || types.length == 0) {
				Object[] parms = new Object[1];
				parms[0] = stringsResourceBundle.getString("com.ibm.etools.systems.launch.remoteJava.ui.msg.error.searchType");
				
				RemoteJavaLaunchPlugin.displayMessage(getShell(), "RJTG0005", parms, true);
				return;
			} else if (types.length > 1) {
				choosenType = chooseType(types, mode);
			} else {
				choosenType = types[0];
			}
			if (choosenType != null)
				launch(choosenType, mode);
		}
	}
	
	/**
	 * Return the IType that should be launched. Return null
	 * if no ITypes are choosen.
	 */
	protected IType chooseType(IType[] types, String mode) {
		// Single-type chooser over the found types. It returns the first selected element on OK
		// and null on any other result.
		DebugTypeSelectionDialog dialog = new DebugTypeSelectionDialog(getShell(), types, stringsResourceBundle.getString("com.ibm.etools.systems.launch.remoteJava.ui.tabs.debug.mainTab.class.dialog.label")); 
		
		int result = dialog.open();
		if (result == ElementListSelectionDialog.OK) 
			return (IType) dialog.getFirstResult();		
		else 
			return null;
	}
	
	/**
	 * Looks up or creates the configuration before checking prompt mode. That order matters:
	 * creating a new configuration switches prompt mode on, so a configuration that was just made
	 * is opened for editing instead of being run.
	 */
	protected void launch(IType type, String mode) {
		try {
			ILaunchConfiguration config = findLaunchConfiguration(type, mode);
			if (getPromptMode()) {
				showLaunchConfigurationsDialog(config, mode);
				return;
			}
			if (config != null) {
				// Dirty editors are saved and the workspace built first, so the launch runs
				// current code.
				DebugUITools.saveAndBuildBeforeLaunch();
				config.launch(mode, null);
			}
		} catch (CoreException e) {
			// A CoreException is both logged and shown to the user, with its message as the
			// message parameter.
			Object[] parms = new Object[1];
			parms[0] = e.getMessage();
			RemoteJavaLaunchPlugin.logError("RJTG0005", e);
			RemoteJavaLaunchPlugin.displayMessage(getShell(), "RJTG0005", parms, true);
		}
	}	
    
	/**
	 * Keeps configurations of the remote Java type whose main type name and project name both
	 * equal the type's values exactly, case included. No match creates a new configuration, one
	 * match is returned, and several let the user choose. It returns null if that choice is
	 * cancelled.
	 */
	protected ILaunchConfiguration findLaunchConfiguration(IType type, String mode) {
		ILaunchConfigurationType configType= getJavaLaunchConfigType();
		// If reading the configurations fails before the list is replaced, the list stays empty,
		// so the code falls through to creating a new configuration.
		List candidateConfigs = Collections.EMPTY_LIST;
		try {
			ILaunchConfiguration[] configs= DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations(configType);
			candidateConfigs= new ArrayList( configs.length);
			for (int i = 0; i < configs.length; i++) {
				ILaunchConfiguration config = configs[i];
				// Missing attributes are read as the empty string, so a configuration without a
				// main type or project name does not match a named type.
				if (config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "").equals(type.getFullyQualifiedName()) //$NON-NLS-1$
					&& config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "").equals(type.getJavaProject().getElementName())) { //$NON-NLS-1$
					candidateConfigs.add(config);
				}
			}
		} catch (CoreException e) {
			RemoteJavaLaunchPlugin.logError(stringsResourceBundle.getString("launch.shortcut.Launch_failed__unexpected_exception"), e); //$NON-NLS-1$
		}
			
		// If there are no existing configs for the type and project then create a new one
		int candidateCount = candidateConfigs.size();
		if (candidateCount < 1) {
			// A configuration created here also turns prompt mode on, as a side effect of
			// createConfiguration.
			return createConfiguration(type);
		} else if (candidateCount == 1) {
			return (ILaunchConfiguration) candidateConfigs.get(0);
		} else {
			ILaunchConfiguration config = chooseConfiguration(candidateConfigs, mode);
			if (config != null) {
				return config;
			}
		}
			
		return null;
	}
		
	/**
	 * Shows the candidates in a single-selection list labelled by a debug model presentation. The
	 * label provider is disposed once the dialog closes, whatever the result. It returns null
	 * unless the user presses OK.
	 */
	protected ILaunchConfiguration chooseConfiguration(List configList, String mode) {
		IDebugModelPresentation labelProvider = DebugUITools.newDebugModelPresentation();
		ElementListSelectionDialog dialog= new ElementListSelectionDialog(getShell(), labelProvider);
		dialog.setElements(configList.toArray());
		dialog.setTitle(stringsResourceBundle.getString("com.ibm.etools.systems.launch.remoteJava.ui.shortcut.dialog.selectLC.label"));
		dialog.setMultipleSelection(false);
		int result = dialog.open();
		labelProvider.dispose();
		if (result == ElementListSelectionDialog.OK) {
			return (ILaunchConfiguration) dialog.getFirstResult();
		}	
		return null;		
	}	
	
    
	/**
	 * Builds a project-bound configuration named from the type's simple name, made unique by the
	 * launch manager. It sets the project and the fully qualified main type and saves it. Prompt
	 * mode is set only after the save succeeds, so on a CoreException it returns null and the flag
	 * is left unchanged.
	 */
	protected ILaunchConfiguration createConfiguration(IType type) {
		ILaunchConfiguration config = null;
		try {
			ILaunchConfigurationType configType = getJavaLaunchConfigType();
			ILaunchConfigurationWorkingCopy wc = configType.newInstance(null, getLaunchManager().generateUniqueLaunchConfigurationNameFrom(type.getElementName()));
			wc.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true);
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, type.getJavaProject().getElementName());
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, type.getFullyQualifiedName());
			config = wc.doSave();
			setPromptMode(true);
		} catch (CoreException e) {
			RemoteJavaLaunchPlugin.logError("failed to create launch configuration", e); 
		}
		return config;
	}
	
	/**
	 * Both search paths filter and create configurations of this one launch configuration type id.
	 */
	protected ILaunchConfigurationType getJavaLaunchConfigType() {
		return getLaunchManager().getLaunchConfigurationType("com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunch");
	}
	
	/**
	 * Opens the launch configuration dialog with the given configuration preselected, in the
	 * requested mode.
	 */
	protected void showLaunchConfigurationsDialog(ILaunchConfiguration config, String mode) {
		IStructuredSelection selection = new StructuredSelection(config);
		DebugUITools.openLaunchConfigurationDialog(RemoteJavaLaunchPlugin.getActiveWorkbenchShell(), selection, mode);
	}

	/**
	 * Handles the RSE path and looks only at the first selected element. Anything that is not a
	 * remote file, or whose remote subtype is not "class" or "jar" (ignoring case), is rejected
	 * with RJTG0009.
	 */
	protected void searchAndLaunchFromRSE(IStructuredSelection selection, ISystemRemoteElementAdapter remoteAdapter, String mode) {
		IRemoteFile selectedFile = null;
		Object element = selection.getFirstElement();
		if (!(element instanceof IRemoteFile)) {
			RemoteJavaLaunchPlugin.displayMessage("RJTG0009", true);
			return;
		}
		
		// only allow launch Jar or Class file.
		String fileSubType = remoteAdapter.getRemoteSubType(element);
		if (!fileSubType.equalsIgnoreCase("class") && !fileSubType.equalsIgnoreCase("jar")) {
			RemoteJavaLaunchPlugin.displayMessage("RJTG0009", true);
			return;
		}
				
		IHostSearchResultSet set = null;
		IRemoteFile jarFileToLaunch = null;
		// For a jar, the launched file is the main class the user picks from inside it, and
		// cancelling or finding nothing stops here. A plain class file must report itself
		// executable, otherwise RJTG0010 is shown.
		if (fileSubType.equalsIgnoreCase("jar")) { // Jar file
			jarFileToLaunch = (IRemoteFile) element;
			// search for all the main classes in this jar file.
			selectedFile = chooseTypesFromRSEArchive(jarFileToLaunch);			
			if (selectedFile == null)
				return;
		} else { // class file
			selectedFile = (IRemoteFile) element;
			if (!selectedFile.isExecutable()) {
				RemoteJavaLaunchPlugin.displayMessage("RJTG0010", false);
				return;
			}
		}
		
		String mainClass = null;
		// Derives the main class name from the chosen file itself, which may be a class inside the
		// jar.
		mainClass = UniversalJavaLaunchUtil.getQualifiedClassName(selectedFile);

		String classPath = null;
		String workingDir = null;
		// For a file inside an archive, this real parent is the file whose path becomes the
		// classpath entry and whose directory becomes the working directory.
		IRemoteFile parentFile = UniversalLaunchUtil.getRealParentRemoteFile(selectedFile);
		// Path forms depend on this check. The non-Windows branches build an absolute path by
		// putting the separator before the parent path without its root, so "/" and "home/user"
		// give "/home/user". The Windows branches use the parent path directly.
		boolean isWindows = UniversalLaunchUtil.isLocalWindows(selectedFile.getHost());
		// if selected file is a jar then we use the jar as the classpath.
		if (selectedFile.isVirtual()) {

			classPath = UniversalJavaLaunchUtil.getPathAndName(parentFile);
			if (!isWindows)
				workingDir = new StringBuffer().append(selectedFile.getSeparator()).append(parentFile.getParentNoRoot()).toString();
			else
				workingDir = parentFile.getParentPath();
		} else {
			if (!isWindows)	{
				// The classpath is computed from the file's parent directory and the main class
				// name, with the separator character and platform passed through.
				classPath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(selectedFile.getParentNoRoot(), mainClass, selectedFile.getSeparatorChar(), isWindows);
				workingDir = new StringBuffer().append(selectedFile.getSeparator()).append(selectedFile.getParentNoRoot()).toString();
			} else {
										
				classPath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(selectedFile.getParentPath(), mainClass, selectedFile.getSeparatorChar(), isWindows);			
				workingDir = selectedFile.getParentPath();
			}
		}
				
		// Either value may still be null here. In that case the file's root is used for the
		// classpath, the working directory, or both.
		if (classPath == null) // local class outside package.
			classPath = selectedFile.getRoot();
		if (workingDir == null) // local class outside package.
			workingDir = selectedFile.getRoot();
		// Returns null when the user cancels a choice between several matches or when creating a
		// configuration fails. In either case nothing is launched.
		ILaunchConfiguration configToLaunch = findConfiguration(mainClass, classPath, workingDir, selectedFile.getHost());
		if (configToLaunch == null)
			return;
		// Saves and builds once, before either running the configuration or showing it in the
		// dialog.
		DebugUITools.saveAndBuildBeforeLaunch();
		try {
			// The RSE createConfiguration does not set prompt mode, so this flag is true only if
			// it was set earlier through the JDT path or by setPromptMode.
			if (!promptMode)
				configToLaunch.launch(mode, null);
			else
				showLaunchConfigurationsDialog(configToLaunch, mode);
		} catch(CoreException e) {
			// Unlike the JDT path, a launch failure here is only logged and no message is shown.
			RemoteJavaLaunchPlugin.logError("failed to launch configuration:", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns the single main class found without asking. If several are found, the user picks one
	 * in a single-selection dialog, and any result other than OK returns null.
	 */
	protected IRemoteFile chooseTypesFromRSEArchive(IRemoteFile jarFileToLaunch) {
		
		// Null covers three cases: no executable classes found, a cancelled or interrupted search,
		// and a failed search. All of them lead to RJTG0011.
		IRemoteFile[] results = searchMainTypesInArchieve(jarFileToLaunch);
		if (results == null) {
			RemoteJavaLaunchPlugin.displayMessage("RJTG0011", false);
			return null;
		}
		if (results.length == 1)
			return results[0];
		
		RemoteMainTypeSelectionDialog dialog = new RemoteMainTypeSelectionDialog(getShell(), results);
		dialog.setTitle(stringsResourceBundle.getString("com.ibm.etools.systems.launch.remoteJava.ui.tabs.debug.mainTab.class.dialog.label")); 
		dialog.setMultipleSelection(false);
		
		int result = dialog.open();
		if (result == ElementListSelectionDialog.OK) 
			return (IRemoteFile) dialog.getFirstResult();
		else 
			return null;
		
	}
	
	/**
	 * Runs the archive search in a progress dialog on a separate thread, with cancel enabled. An
	 * interruption or a failure inside the runnable is turned into a null result.
	 */
	private IRemoteFile[] searchMainTypesInArchieve(IRemoteFile jarFileToLaunch) {

		Shell shell = RemoteJavaLaunchPlugin.getActiveWorkbenchShell();
		
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
		IRunnableWithProgress runnable = new SearchMainRunnable(shell, jarFileToLaunch);

		try {
			pmd.run(true, true, runnable);
		} catch (InterruptedException e) {
			return null;
		} catch (InvocationTargetException e) {
			return null;
		}
		// The results are read from the runnable only after run has returned, so the search has
		// finished or been cancelled by then.
		return ((SearchMainRunnable)runnable).getResults();
		
	}
	
	
	/**
	 * Polls the result set every 50 ms until it reports finished or the monitor is cancelled. An
	 * InterruptedException is ignored and the loop keeps waiting.
	 */
	protected void waitForSearchComplete(IHostSearchResultSet set, IProgressMonitor monitor) {
		while(!set.isFinished() && !monitor.isCanceled()) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}	
	
	/**
	 * A configuration matches only when all of these hold: profile, alias and main class are equal
	 * after trimming, ignoring case; the working directory is equal after trimming, case included,
	 * with "." used when the attribute is missing; and the classpath list contains the classpath.
	 * It uses the same none, one or several rule as findLaunchConfiguration.
	 */
	protected ILaunchConfiguration findConfiguration(String mainClass, String classPath, String workingDir, IHost connectionToUse) {
		ILaunchConfigurationType configType= getJavaLaunchConfigType();
		List candidateConfigs = Collections.EMPTY_LIST;
		try {
			ILaunchConfiguration[] configs = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations(configType);
			candidateConfigs = new ArrayList(configs.length);
			for (int i = 0; i < configs.length; i++) {
				ILaunchConfiguration config = configs[i];
				if (config.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "").trim().equalsIgnoreCase(connectionToUse.getSystemProfileName().trim()) //$NON-NLS-1$
					&& config.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "").trim().equalsIgnoreCase(connectionToUse.getAliasName().trim()) //$NON-NLS-1$
					&& config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "").trim().equalsIgnoreCase(mainClass.trim()) //$NON-NLS-1$
					&& config.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", ".").trim().equals(workingDir.trim()) //$NON-NLS-1$
					&& hasSameClasspath(config, classPath)) {
					candidateConfigs.add(config);
				}
			}
		} catch (CoreException e) {
			RemoteJavaLaunchPlugin.logError(stringsResourceBundle.getString("launch.shortcut.Launch_failed__unexpected_exception"), e); //$NON-NLS-1$
		}
			
		// If there are no matching configs then create a new one
		int candidateCount = candidateConfigs.size();
		if (candidateCount < 1) {
			return createConfiguration(mainClass, classPath, workingDir, connectionToUse);
		} else if (candidateCount == 1) {
			return (ILaunchConfiguration) candidateConfigs.get(0);
		} else {
			// Passes the mode field, not a parameter. The field is only set by the public launch
			// methods, so callers that skip those methods pass whatever value the field holds.
			ILaunchConfiguration config = chooseConfiguration(candidateConfigs, mode);
			if (config != null) {
				return config;
			}
		}
			
		return null;
	}
	
	/**
	 * Returns true if any stored classpath entry equals the trimmed classpath exactly. The stored
	 * entries are not trimmed. If the attribute cannot be read, the list is treated as empty and
	 * the result is false.
	 */
	private boolean hasSameClasspath(ILaunchConfiguration config, String classPath) {
		List classpath;
		try {
			classpath = config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new Vector());
		} catch (CoreException e) {
			classpath = new Vector();
		}
		for (int i = 0; i < classpath.size(); i++) {
			if (((String)classpath.get(i)).equals(classPath.trim()))
				return true;
		}
		return false;
	}

	/**
	 * Creates a configuration that is not bound to a project, named from the main class and made
	 * unique by the launch manager. It returns null if any step throws CoreException.
	 */
	protected ILaunchConfiguration createConfiguration(String mainClass, String classpath, String workingDir, IHost connectionToUse) {
		ILaunchConfiguration config = null;
		try {
			ILaunchConfigurationType configType = getJavaLaunchConfigType();
			ILaunchConfigurationWorkingCopy wc = configType.newInstance(null, 
				getLaunchManager().generateUniqueLaunchConfigurationNameFrom(mainClass));
			// Must come before the setAttribute calls below. With no associated project, the
			// defaults blank the profile, alias, main type and working directory, and the
			// following calls then overwrite those blanks with the real values.
			setDefaultAttributes(wc, false);
			wc.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", connectionToUse.getSystemProfileName());
			wc.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", connectionToUse.getAliasName());
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME , mainClass);
			wc.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", workingDir);
			UniversalJavaLaunchUtil.appendClasspath(classpath, wc);
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, ""); //$NON-NLS-1$
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, ""); //$NON-NLS-1$
			config = wc.doSave();
		} catch (CoreException e) {
			RemoteJavaLaunchPlugin.logError("failed to create launch configuration", e); 
		}
		return config;
	}
	
	/**
	 * Applies preference-driven defaults. If the port-group preference equals the specify option,
	 * the fixed JDWP port is taken from the port preference and automatic port selection is turned
	 * off. Otherwise automatic selection is turned on. Stop-in-main always comes from its
	 * preference.
	 */
	protected void setDefaultAttributes(ILaunchConfigurationWorkingCopy wc, boolean hasAssociatedProject) {
		wc.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", hasAssociatedProject);
		IPreferenceStore store = RemoteJavaLaunchPlugin.getDefault().getPreferenceStore();
		// default jdwp port.
		if (true == store.getString("com.ibm.etools.systems.launch.remoteJava.preference.portGroup").equals("com.ibm.etools.systems.launch.remoteJava.preference.portSpecify")) {
			wc.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", false);
			wc.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HostJDWPPort", store.getInt("com.ibm.etools.systems.launch.remoteJava.preference.port"));			
		} else
			wc.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", true);

		// default stop in main
		boolean stopinmain = store.getBoolean("com.ibm.etools.systems.launch.remoteJava.preference.stopInMain");
		wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, stopinmain);
		
		// Without an associated project, connection, project, main type and working directory are
		// blanked. The flags for default classpath and source path, JVM termination, and working
		// directory on the classpath are all set true.
		if (!hasAssociatedProject) {
			wc.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
			wc.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, true);
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_SOURCE_PATH, true);
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "");
			wc.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", "");
			wc.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AllowTerminateJVM", true);
			wc.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", true);
		}
	}
	
	protected ILaunchManager getLaunchManager() {
		return DebugPlugin.getDefault().getLaunchManager();
	}
	
	/**
	 * Parent shell for the dialogs and messages shown by this class.
	 */
	protected Shell getShell() {
		return RemoteJavaLaunchPlugin.getActiveWorkbenchShell();
	}
  
	/**
	 * Adapts the editor input to a Java element. If the input does not adapt, nothing is launched
	 * and no message is shown.
	 */
	public void launch(IEditorPart editor, String mode) {
		this.mode = mode;
		IJavaElement element = (IJavaElement) editor.getEditorInput().getAdapter(javaElementClass());
		if (element != null) {
			searchAndLaunch(new Object[] { element }, mode);
		}
	}

	public void launch(ISelection selection, String mode) {
		this.mode = mode;
		if (selection instanceof IStructuredSelection) {
			// An RSE adapter for the selection sends it down the remote-file path. Otherwise every
			// selected element is passed to the Java type search.
			ISystemRemoteElementAdapter launchAdapter = UniversalLaunchUtil.getRSESelection((IStructuredSelection)selection);
			if (launchAdapter != null) {
				searchAndLaunchFromRSE((IStructuredSelection)selection, launchAdapter, mode);
			} else {
				searchAndLaunch(((IStructuredSelection) selection).toArray(), mode);
			}
		} else {
			// A selection that is not structured is rejected with RJTG0009.
			RemoteJavaLaunchPlugin.displayMessage("RJTG0009", false);
		}
	}
	
	/**
	 * Public, so a caller can force the dialog to open for the next launch, or turn it off again.
	 */
	public void setPromptMode(boolean mode) {
		promptMode = mode;
	}

	public boolean getPromptMode() {
		return promptMode;
	}

	/*
	 * Loads the IJavaElement class by name.
	 */
	static Class javaElementClass() {
		// A ClassNotFoundException is rethrown as NoClassDefFoundError, carrying the same message.
		try {
			return
				Class.forName(
					"org.eclipse.jdt.core.IJavaElement");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}
	
	/**
	 * Searches the archive for executable class files. It fills resultFiles while running, and
	 * getResults turns that list into an array once the search is done.
	 */
	private class SearchMainRunnable implements IRunnableWithProgress {
		
		private IRemoteFile archive = null;
		/**
		 * Replaced with null when the search finds nothing, which is why getResults checks for
		 * null as well as for an empty list.
		 */
		private ArrayList resultFiles = new ArrayList();
		private IRemoteFile[] result = null;
		private Shell shell = null;
		
		public SearchMainRunnable(Shell shell, IRemoteFile archive) {
			this.archive = archive;
			this.shell = shell;
		}
		
		/**
		 * Returns null rather than an empty array when there are no results.
		 */
		public IRemoteFile[] getResults() {
			if (resultFiles == null || resultFiles.size() == 0)
				return null;
			result = new IRemoteFile[resultFiles.size()];
			resultFiles.toArray(result);
			return result;
		}
		
		/**
		 * Reports one unit of work. It searches the archive on its host's file subsystem using the
		 * class-file and executable patterns given as literals. A SystemMessageException is
		 * wrapped in an InvocationTargetException, which searchMainTypesInArchieve turns into
		 * null.
		 */
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

			monitor.beginTask(stringsResourceBundle.getString("com.ibm.etools.systems.launch.remoteJava.ui.shortcut.dialog.mainLookup"), 1);
			IRemoteFileSubSystem archiveSubSystem = RemoteFileUtility.getFileSubSystem(archive.getHost());
			String srcType = ""; //$NON-NLS-1$
			
			// Build the result set and the search string for executable classes
			HostSearchResultSet set = new HostSearchResultSet();
			set.setName(srcType);
			SystemSearchString ss = new SystemSearchString("", //$NON-NLS-1$
				true, false,
				"*.class",false,true,true,"*executable(java:*)*"); //$NON-NLS-1$ //$NON-NLS-2$
				
			// Conduct the search
			try {
				archiveSubSystem.search(archiveSubSystem.createSearchConfiguration(set, archive, ss));
			} catch (SystemMessageException e) {
				throw new InvocationTargetException(e);
			}
			// wait for the search to complete
			waitForSearchComplete(set, monitor);
			// If the monitor was cancelled, the wait ends early and whatever results are present
			// so far are taken.
			Object[] resultObjects = set.getAllResults();
			if (resultObjects == null || resultObjects.length == 0) {
				resultFiles = null;
				monitor.done();
				return;
			}
			// Only results that are remote files are kept. Any other result object is skipped.
			for (int i = 0; i < resultObjects.length; i++) {
				if (resultObjects[i] instanceof IRemoteFile)
					resultFiles.add((IRemoteFile) resultObjects[i]);
			}
			monitor.worked(1);
			monitor.done();
			return;
		}
		
	}
}
