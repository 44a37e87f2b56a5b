/*
 * Finds or creates a launch configuration of type
 * "com.ibm.etools.unix.launch.pdt.UniversalPDTJavaJNI" for a Java main class, then either launches
 * it or opens the launch-configurations dialog on it. Workspace Java elements go through
 * searchAndLaunch, chooseType, launch(IType) and findLaunchConfiguration. Remote .class or .jar
 * files, picked in RSE or reached through an rse: URI, go through searchAndLaunchFromRSE, an
 * archive search for main classes, and findConfiguration. Both public launch methods store the
 * mode in a field that findConfiguration reads later. A prompt-mode flag decides between launching
 * directly and showing the dialog.
 */
package com.ibm.etools.unix.launch.pdt;

import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.ui.RemoteMainTypeSelectionDialog;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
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
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.MainTypeSelectionDialog;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.clientserver.archiveutils.ArchiveHandlerManager;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.search.HostSearchResultSet;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class UniversalPDTJavaJNIShortcut implements ILaunchShortcut, IUniversalJavaLaunchConstants {
	/**
	 * Set by both public launch methods before anything else. findConfiguration has no mode
	 * parameter and passes this field to chooseConfiguration, so the RSE route relies on it being
	 * set first.
	 */
	private String mode;
	
	/**
	 * When true, launch(IType) and searchAndLaunchFromRSE open the launch-configurations dialog
	 * instead of launching. Within this class only createConfiguration(IType) sets it, and only to
	 * true; this class never passes false to setPromptMode. So once a project-based configuration
	 * has been created, later launches through the same instance also show the dialog.
	 */
	private boolean promptMode = false;


    /**
     * Search and launch an object with the specified mode.
     * 
     * @param search the elements to search for main types
     * @param mode is the launch mode
     */
    public void searchAndLaunch(Object[] search, String mode) {
            IType[] types = null;
            if (search != null) {
                    // A null search array skips everything silently. A null or empty result shows
                    // message RJTG0005 and stops.
                    types = UniversalJavaLaunchUtil.searchJavaTypes(search, 24);
                    IType type = null;
                    if (types == null || types.length == 0) {
                    		Object[] o = new Object[] {RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_SEARCH_TYPE};
        					RemoteJavaLaunchPlugin.displayMessage(getShell(), "RJTG0005",o, true);		 //$NON-NLS-1$
                            return;
                    }
                    // Exactly one type launches at once. Two or more open a chooser, and a
                    // cancelled chooser yields null, so nothing is launched.
                    if (types.length > 1) {
                            type = chooseType(types, mode);
                    } else {
                            type = types[0];
                    }
                    if (type != null) {
                            launch(type, mode);
                    }
            }
    }
    
    protected IType chooseType(IType[] types, String mode) {
                // The search scope is built from exactly the found types, so the dialog offers
                // only those. The single pick is returned, or null when the dialog closes any way
                // other than OK.
                IJavaSearchScope scope = SearchEngine.createJavaSearchScope(types);
                MainTypeSelectionDialog dialog = new MainTypeSelectionDialog(getShell(), RSEUIPlugin.getTheSystemRegistryUI().getRunnableContext(), scope, 24);
                dialog.setTitle(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_LABEL); 
                dialog.setMultipleSelection(false);
                int result = dialog.open();
                if (result == Window.OK) {
                        return (IType)dialog.getFirstResult();
                }
                return null;
    }
    
    /**
     * Launch the given type in the specified mode.
     */
    protected void launch(IType type, String mode) {
            try {
                    ILaunchConfiguration config = findLaunchConfiguration(type, mode);
					// Prompt mode takes precedence: the found configuration is shown in the dialog
					// for review instead of being launched.
					if (getPromptMode()) {
					    showLaunchConfigurationsDialog(config, mode);
					}
                    else if (config != null) {
                            // Lets the workbench save editors and build, as the user's preferences
                            // direct, before the configuration is launched.
                            DebugUITools.saveAndBuildBeforeLaunch();
                            config.launch(mode, null);
                    } 
            } catch (CoreException e) {
            		// A CoreException from the lookup or the launch is both logged and shown to
            		// the user with its message under RJTG0005.
            		Object[] o = new Object[] {e.getMessage()};
                    RemoteJavaLaunchPlugin.logError("RJTG0005", e);
            		RemoteJavaLaunchPlugin.displayMessage(getShell(), "RJTG0005",o, true);		 //$NON-NLS-1$
            }
    }
    
    /**
     * Locate a configuration to relaunch for the given type.  If one cannot be found, create one.
     * 
     * @return a re-useable config or <code>null</code> if none
     */
    protected ILaunchConfiguration findLaunchConfiguration(IType type, String mode) {
            ILaunchConfigurationType configType = getJavaLaunchConfigType();
            // Starts as the empty list. If getLaunchConfigurations throws, the count below is zero
            // and a new configuration is created.
            List candidateConfigs = Collections.EMPTY_LIST;
            try {
                    ILaunchConfiguration[] configs = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations(configType);
                    // Assigned before the loop, so a CoreException while reading an attribute part
                    // way through keeps the candidates gathered so far.
                    candidateConfigs = new ArrayList(configs.length);
                    for (int i = 0; i < configs.length; i++) {
                            ILaunchConfiguration config = configs[i];
                            // Exact, case-sensitive comparison with the type's fully qualified
                            // name. A configuration without the attribute reads as "" and does not
                            // match.
                            if (config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "").equals(type.getFullyQualifiedName())) {  //$NON-NLS-1$
                                    candidateConfigs.add(config);
                            }
                    }
            } catch (CoreException e) {
            	RemoteJavaLaunchPlugin.logError(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_EXCEPTION, e);
            }

            // If there are no existing configs associated with the IType, create
            // one.
            // If there is exactly one config associated with the IType, return it.
            // Otherwise, if there is more than one config associated with the IType, 
            // prompt the user to choose one
            int candidateCount = candidateConfigs.size();
            // Worked cases: 0 matches creates and saves a new configuration, 1 match is reused as
            // is, 3 matches open a chooser.
            if (candidateCount < 1) {
            	return createConfiguration(type);
            } else if (candidateCount == 1) {
                    return (ILaunchConfiguration) candidateConfigs.get(0);
            } else {
                    // Prompt the user to choose a config.  A null result means the user
                    // cancelled the dialog, in which case this method returns null,
                    // since cancelling the dialog should also cancel launching
                    ILaunchConfiguration config = chooseConfiguration(candidateConfigs, mode);
                    if (config != null) {
                            return config;
                    }                               
            }

            // Reached only when the chooser returned null, meaning the user cancelled.
            return null;
    }
    
    /**
     * Show a selection dialog that allows the user to choose one of the
     * specified launch configurations.  Return the chosen config, or
     * <code>null</code> if the user cancelled the dialog.
     */
    protected ILaunchConfiguration chooseConfiguration(List configList, String mode) {
            // The debug model presentation labels each configuration in the list. It is disposed
            // as soon as the dialog closes, on both OK and cancel.
            IDebugModelPresentation labelProvider = DebugUITools.newDebugModelPresentation();
            ElementListSelectionDialog dialog= new ElementListSelectionDialog(getShell(), labelProvider);
            dialog.setElements(configList.toArray());
            dialog.setTitle(RemoteJavaLaunchResources.REMOTEJAVA_SHORTCUT_DIALOG_SELECT_LC_LABEL);
            dialog.setMultipleSelection(false);
            int result = dialog.open();
            labelProvider.dispose();
            if (result == Window.OK) {
                    return (ILaunchConfiguration) dialog.getFirstResult();
            }
            return null;
    }
    
    /**
     * Create and return a new configuration based on the specified <code>IType</code>.
     */
    protected ILaunchConfiguration createConfiguration(IType type) {
            ILaunchConfiguration config = null;
            try {
                    ILaunchConfigurationType configType = getJavaLaunchConfigType();
                    // The name comes from the type's simple name, made unique against existing
                    // configurations by the launch manager. For example, a second type called Main
                    // does not reuse the first one's name.
                    ILaunchConfigurationWorkingCopy workingCopy = configType.newInstance(null, getLaunchManager().generateUniqueLaunchConfigurationNameFrom(type.getElementName()));
                    // Records the Java project and the fully qualified main type; the main type is
                    // the attribute findLaunchConfiguration matches on.
                    workingCopy.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true); //$NON-NLS-1$
                    workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, type.getJavaProject().getElementName());
                    workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, type.getFullyQualifiedName());
                                        
                    // Prompt mode is switched on only after doSave succeeds. A CoreException skips
                    // it, is logged, and the method returns null.
                    config = workingCopy.doSave();
                    setPromptMode(true);
            } catch (CoreException ce) {
            		RemoteJavaLaunchPlugin.logError("failed to create launch configuration", ce);
            }
            return config;
    }   
    
    protected ILaunchConfigurationType getJavaLaunchConfigType() {
            // Both routes list and create configurations of this single type id, so only
            // configurations of this type can ever be candidates.
            return getLaunchManager().getLaunchConfigurationType("com.ibm.etools.unix.launch.pdt.UniversalPDTJavaJNI"); //$NON-NLS-1$
    }
    

	protected void showLaunchConfigurationsDialog(ILaunchConfiguration config, String mode) {
	    // Opens the launch-configurations dialog on the active workbench shell for the given mode,
	    // with the configuration preselected.
	    StructuredSelection selection = new StructuredSelection(config);
	    DebugUITools.openLaunchConfigurationDialog(
			    RemoteJavaLaunchPlugin.getActiveWorkbenchShell(),
			    selection,
			    mode);
	}

    protected void searchAndLaunchFromRSE(
    		IStructuredSelection selection,
    		ISystemRemoteElementAdapter systemRemoteFileAdapter,
    		String mode) {
    	    	
    	// translate the selection object into an IRemoteFile
    	Object selectedObject = selection.getFirstElement();
    	// Only the first selected element counts. Anything other than an IRemoteFile shows
    	// RJTG0009 and stops.
    	if (!(selectedObject instanceof IRemoteFile)) {
    		RemoteJavaLaunchPlugin.displayMessage("RJTG0009", true);
    		return;
    	}
    	// ensure the selection is a class or a jar file
    	String selectedObjectType = systemRemoteFileAdapter.getRemoteSubType(selectedObject);
    	// The adapter's remote subtype chooses the route. "class" or "jar" in any letter case is
    	// accepted; anything else shows RJTG0009.
    	if (!selectedObjectType.equalsIgnoreCase("class") && !selectedObjectType.equalsIgnoreCase("jar")) { //$NON-NLS-1$ //$NON-NLS-2$
    		RemoteJavaLaunchPlugin.displayMessage("RJTG0009", true); //$NON-NLS-1$
    		return;
    	}
    	
    	// If user has selected an archive, search all the .class files in the archive and
    	// find out the executable .class files and allow the user to select one of them.
    	IRemoteFile result = null;
    	if (selectedObjectType.equalsIgnoreCase("jar")) {  //$NON-NLS-1$
    		// A null result covers a cancelled chooser and a search that yielded nothing. The
    		// latter was already reported as RJTG0011, so nothing more is shown here.
    		result = chooseTypesFromRSEArchive((IRemoteFile)selectedObject);
    		if (result == null) { // user hit cancel
    			return;
    		}
    	}
    	else {
    		result = (IRemoteFile)selectedObject;
    		// A single class file must report itself executable; otherwise RJTG0010 is shown and
    		// nothing is launched.
    		if (!result.isExecutable()) { // currently selected file is not a main type
    			RemoteJavaLaunchPlugin.displayMessage("RJTG0010", false); //$NON-NLS-1$
    			return;
    		}
    	}	
    	
    	// The qualified class name is used both as the main type and as a key when matching
    	// existing configurations.
    	String typeName = UniversalJavaLaunchUtil.getQualifiedClassName(result);
    	String defaultClasspath = null;
    	String defaultWorkingDir = null;
    	IRemoteFile parent = UniversalLaunchUtil.getRealParentRemoteFile(result);
    	boolean isWindows = UniversalLaunchUtil.isLocalWindows(result.getHost());
    	// A path that ArchiveHandlerManager reports as virtual lies inside an archive. Such a file
    	// cannot serve as a directory, so the real parent supplies the classpath and working
    	// directory.
    	boolean isVirtual = ArchiveHandlerManager.isVirtual(result.getAbsolutePath());
    	if (isVirtual) { // when file is virtual, use parent for the classpath and working directory
    		defaultClasspath = UniversalJavaLaunchUtil.getPathAndName(parent);
    		// Non-Windows hosts use the parent's absolute path as the working directory. Local
    		// Windows uses the parent's parent path.
    		if (!isWindows)
    		{
    			defaultWorkingDir = parent.getAbsolutePath();
    		}	
    		else
    		{		
    			// on local Windows the archive's parent path is used as working directory
    			defaultWorkingDir = parent.getParentPath();
    		}
    	} 
    	else {
    		// For a plain class file, the classpath comes from getAbsolutePathWithoutPackage,
    		// given the parent path, the qualified name, the separator and the Windows flag. The
    		// working directory is the parent itself: without root on non-Windows hosts, the full
    		// parent path on local Windows.
    		if (!isWindows)
    		{
    			defaultClasspath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(
    				result.getParentNoRoot(),  
					typeName,  
					result.getSeparatorChar(),  
					isWindows);

    			defaultWorkingDir = result.getParentNoRoot();
    		}	
    		else
    		{		
    			// on local Windows the full parent path is used
    			defaultClasspath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(
    				result.getParentPath(),  
					typeName,  
					result.getSeparatorChar(),  
					isWindows);

    			defaultWorkingDir = result.getParentPath();
    		}
    	}
    	
    	// A class at a file-system root can leave either default null, so each falls back to the
    	// file's root.
    	if (defaultClasspath == null) { // in case of a class in the root of a system where classpath is defaulted
			defaultClasspath = result.getRoot();
		}
    	if (defaultWorkingDir == null) {
    		defaultWorkingDir = result.getRoot();
    	}
    	
    	// check for existing configurations
		ILaunchConfiguration config = findConfiguration(typeName, defaultClasspath, defaultWorkingDir, result.getHost());
		// Null means the chooser was cancelled or creation failed, so nothing is launched.
		if (config == null) {
			return;
		}
		
		// now launch the selection
		DebugUITools.saveAndBuildBeforeLaunch();
    	try {
			// The same prompt-mode switch as launch(IType). createConfiguration(String, ...) does
			// not set it, so here it reflects an earlier project-based creation or an outside
			// setPromptMode call.
			if (!promptMode) {
					config.launch(mode, null);
			}
			else {
				showLaunchConfigurationsDialog(config, mode);
			}
		} catch (CoreException e) {
			// Launch failures on this route are only logged, unlike launch(IType), which also
			// shows a message.
			RemoteJavaLaunchPlugin.logError("failed to launch configuration:", e); //$NON-NLS-1$
		}
    }
    
	
    // let the user choose the main type they want from the archive
    protected IRemoteFile chooseTypesFromRSEArchive(IRemoteFile selectedArchive) {
    	// Null stands for no main classes found, a failed or interrupted search, or an unsupported
    	// file subsystem. Each case shows RJTG0011.
    	IRemoteFile[] remoteFiles = searchMainTypesInArchieve(selectedArchive);
    	
    	if (remoteFiles == null) {
    		RemoteJavaLaunchPlugin.displayMessage("RJTG0011", false); //$NON-NLS-1$
			return null;
    	}
    	// only one result found - no need to ask the user
		if (remoteFiles.length == 1) {  
    		return remoteFiles[0];
    	}
    	RemoteMainTypeSelectionDialog dialog = new RemoteMainTypeSelectionDialog(getShell(),  
    			remoteFiles);
    	dialog.setTitle(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_LABEL);   
    	dialog.setMultipleSelection(false);
		int result = dialog.open();
    	if (result == Window.OK) {
    		return (IRemoteFile)dialog.getFirstResult();
    	}
    	return null;
    }
    
    private IRemoteFile[] searchMainTypesInArchieve(IRemoteFile selectedArchive) {
    	
    	// define the progress runner 
    	Shell shell = RemoteJavaLaunchPlugin.getActiveWorkbenchShell();
		
		// The runnable runs under a progress dialog: forked off the UI thread (first true) and
		// cancelable by the user (second true).
		ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(shell);
        IRunnableWithProgress runnable = new SearchMainRunnable(shell, selectedArchive);
        try
        {
        	
           monitorDialog.run(true, true,runnable);
        }
        catch (InterruptedException e)
        {
           // Interruption and a wrapped search failure both collapse to null, the same as finding
           // nothing.
           return null;
        }
        catch (InvocationTargetException e)
        {
           return null;
        }
        // Read only after run has returned, at which point the runnable has finished filling its
        // list.
        return ((SearchMainRunnable)runnable).getResults();
    }

    /**
     * Collects search hits in resultFiles during run and converts them to an array on request.
     * getResults gives a meaningful answer only after run completes, and run sets resultFiles to
     * null when nothing is found.
     */
    private class SearchMainRunnable implements IRunnableWithProgress { 
    	private IRemoteFile archive = null;
    	private ArrayList resultFiles = new ArrayList();
    	private IRemoteFile[] result;
    	private Shell shell = null;
    	
    	public SearchMainRunnable(Shell shell, IRemoteFile archive) {
    		this.archive = archive;
    		this.shell = shell;
    	}
    	   
    	public IRemoteFile[] getResults() {
    		// Returns null rather than an empty array for both the null and the empty list.
    		// chooseTypesFromRSEArchive relies on this to report that no main classes were found.
    		if (resultFiles == null || resultFiles.size() == 0) {
    			return null;
    		}
    		result = new IRemoteFile[resultFiles.size()];
    		resultFiles.toArray(result);
    		return result;
    	}

    	   public void run(IProgressMonitor monitor)   
    	      throws InvocationTargetException, InterruptedException {                
    		   String taskString = RemoteJavaLaunchResources.REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_LOOKUP; 
    		   // One unit of work in total, reported once the hits have been collected.
    		   monitor.beginTask(taskString,1);

    		   IHost systemConnection = archive.getHost();
    		   
    		   IRemoteFileSubSystem fileSubSystem = RemoteFileUtility.getFileSubSystem(systemConnection);
    		   String name = ""; //$NON-NLS-1$
    		   IHostSearchResultSet set = new HostSearchResultSet();
    		   set.setName(name);    			       			         	
    		   // Empty search text, file name pattern "*.class", archives and subfolders included,
    		   // and classification pattern "*executable(java:*)*". Hits are therefore class files
    		   // whose RSE classification matches that pattern.
    		   SystemSearchString searchString = new SystemSearchString("", true, false, "*.class", false, true, true, "*executable(java:*)*");   //$NON-NLS-1$ //$NON-NLS-2$
    		   Object[] resultRemoteFiles = null;  
    		   // Only a FileServiceSubSystem can build the search configuration. Any other
    		   // subsystem leaves the results null, which ends as no results.
    		   if (fileSubSystem instanceof FileServiceSubSystem) {
    			   FileServiceSubSystem ss = (FileServiceSubSystem) fileSubSystem;
    			   IHostSearchResultConfiguration config = ss.createSearchConfiguration(set, archive, searchString);
    			   try {
    			   fileSubSystem.search(config);
    			   } catch (SystemMessageException e) {
    				   // Wrapped so that ProgressMonitorDialog.run rethrows it to
    				   // searchMainTypesInArchieve, which turns it into null.
    				   throw new InvocationTargetException(e);
    			   }
    			   // The result set is polled until finished before it is read. If the user
    			   // cancels, the wait ends early and only the hits gathered so far are read.
    			   waitForSearchComplete(set, monitor);
    			   resultRemoteFiles = set.getAllResults();
    		   }   
			   
			   if (resultRemoteFiles != null && resultRemoteFiles.length != 0) {
				   for (int i=0 ; i<resultRemoteFiles.length; i++) {
					   // Entries that are not IRemoteFile are skipped.
					   if (resultRemoteFiles[i] instanceof IRemoteFile) {
						   resultFiles.add((IRemoteFile)resultRemoteFiles[i]);
					   }
				   }
				   monitor.worked(1);
				   monitor.done();     		  	
				   return;
			   }
			   // A null list is the marker getResults turns into a null array.
			   resultFiles = null;
    		   monitor.done(); 	  
    	   }
    	}
    
    protected void waitForSearchComplete(IHostSearchResultSet set, IProgressMonitor monitor) {
    	// Polls every 50 ms until the set reports finished or the monitor is cancelled. An
    	// interrupt during the sleep is swallowed and polling continues, so only completion or
    	// cancellation ends the loop.
    	while (!set.isFinished() && !monitor.isCanceled()) {
    		try {
    			Thread.sleep(50);
    		} catch (InterruptedException e) {}
    	}
    }
    
    
    /**
     * Locate a configuration to relaunch for the given type.  If one cannot be found, create one.
     * 
     * @return a re-useable config or <code>null</code> if none
     */
    protected ILaunchConfiguration findConfiguration(String typeName, String classpath, String path, IHost connection) {
            ILaunchConfigurationType configType = getJavaLaunchConfigType();
            List candidateConfigs = Collections.EMPTY_LIST;
            try {
                    ILaunchConfiguration[] configs = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations(configType);
                    candidateConfigs = new ArrayList(configs.length);
                    for (int i = 0; i < configs.length; i++) {
                            ILaunchConfiguration config = configs[i];
                            
                            // Alias and working directory may contain ${...} variables, so both
                            // are expanded before comparing. If expansion throws, the trimmed raw
                            // value is compared instead.
                            String systemConnectionAliasName = config.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
                            try {
                            	IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
                    			systemConnectionAliasName = manager.performStringSubstitution(systemConnectionAliasName);
                            } catch (CoreException ce) {}
                            
                            // A configuration with no stored working directory reads as ".", which
                            // matches only a computed path of ".".
                            String workingDirectory = config.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", ".").trim(); //$NON-NLS-1$ //$NON-NLS-2$
                            try {
                            	IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
                            	workingDirectory = manager.performStringSubstitution(workingDirectory);
                            } catch (CoreException ce) {}
                            
                            // All four keys must agree. Profile, alias and main type are trimmed
                            // and compared ignoring case; the working directory must equal the
                            // trimmed path exactly. Example: alias "MyHost" matches connection
                            // alias "myhost ", but "/home/u/bin/" does not match "/home/u/bin".
                            if (config.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "").trim().equalsIgnoreCase(  //$NON-NLS-1$ //$NON-NLS-2$
                            			connection.getSystemProfileName().trim()) && 
                                systemConnectionAliasName.equalsIgnoreCase(connection.getAliasName().trim()) &&
                                config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "").trim().equalsIgnoreCase(typeName.trim()) && //$NON-NLS-1$
                                workingDirectory.equals(path.trim())) {
                                    candidateConfigs.add(config);
                            }
                    }
            } catch (CoreException e) {
            	RemoteJavaLaunchPlugin.logError(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_EXCEPTION, e);
            }
            
            // If there are no existing configs associated with the IType, create
            // one.
            // If there is exactly one config associated with the IType, return it.
            // Otherwise, if there is more than one config associated with the IType, 
            // prompt the user to choose one
            int candidateCount = candidateConfigs.size();
            // Zero matches create a configuration from the computed type, classpath, directory and
            // connection. One match is reused. Several open the chooser, which receives the mode
            // field set by the public launch methods.
            if (candidateCount < 1) {
            	return createConfiguration(typeName, classpath, path, connection);
            } else if (candidateCount == 1) {
                    return (ILaunchConfiguration) candidateConfigs.get(0);
            } else {
                    // Prompt the user to choose a config.  A null result means the user
                    // cancelled the dialog, in which case this method returns null,
                    // since cancelling the dialog should also cancel launching
                    ILaunchConfiguration config = chooseConfiguration(candidateConfigs, mode);
                    if (config != null) {
                            return config;
                    }                               
            }

            // Reached only when the chooser was cancelled.
            return null;
    }
    
    /**
     * return true if the input classpath is included in the config's classpath.
     * else return false
     */
    private boolean hasSameClasspath(ILaunchConfiguration config, String classpath)
    {
    	List classpaths;
    	try {
    		classpaths = config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new Vector());
		} catch (CoreException e) {
			classpaths = new Vector();
		}
		for (int i=0; i<classpaths.size(); i++)
		{	
			if( ((String)classpaths.get(i)).equals(classpath.trim())) 	
			{				
				return true;
			}
		}
		return false;
    }
    
    /**
     * Create and return a new configuration for the given type name, classpath,
     * working directory and connection.
     */
    protected ILaunchConfiguration createConfiguration(String typeName, 
                                                         String classpath, 
                                                         String path, 
                                                         IHost connection) {
        ILaunchConfiguration config = null;
        try {
                ILaunchConfigurationType configType = getJavaLaunchConfigType();
                // The name comes from the qualified type name, made unique by the launch manager.
                ILaunchConfigurationWorkingCopy workingCopy = configType.newInstance(null, getLaunchManager().generateUniqueLaunchConfigurationNameFrom(typeName));
                boolean hasJavaProject = false;
                                                
                // setting defaults ...
                setDefaultAttributes(workingCopy, hasJavaProject);
                workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", connection.getSystemProfileName()); //$NON-NLS-1$
                workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", connection.getAliasName()); //$NON-NLS-1$
                workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, typeName);
                workingCopy.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", path); //$NON-NLS-1$
                // The classpath is added through UniversalJavaLaunchUtil.appendClasspath rather
                // than set as an attribute here.
                UniversalJavaLaunchUtil.appendClasspath(classpath, workingCopy);
                
                workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, ""); //$NON-NLS-1$
                // Program and VM arguments start empty, to be edited in the dialog if needed.
                workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS,"");		  //$NON-NLS-1$
                                                
                // On failure the error is logged and null is returned; findConfiguration passes
                // that back, and searchAndLaunchFromRSE then stops.
                config = workingCopy.doSave();
        } catch (CoreException ce) {
        		RemoteJavaLaunchPlugin.logError("failed to create launch configuration", ce);
        }
        return config;
    }
    
    protected void setDefaultAttributes(ILaunchConfigurationWorkingCopy workingCopy,
    									boolean hasJavaProject) {
        workingCopy.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", hasJavaProject); //$NON-NLS-1$
        IPreferenceStore preferenceStore = RemoteJavaLaunchPlugin.getDefault().getPreferenceStore();
        String preferenceHostPortSpecification = preferenceStore.getString("com.ibm.etools.systems.launch.remoteJava.preference.portGroup"); //$NON-NLS-1$
        // The JDWP host port is fixed only when the port-group preference equals the portSpecify
        // value. The stored port preference is then copied in and automatic selection is off; any
        // other value turns automatic selection on.
        if (preferenceHostPortSpecification.equals("com.ibm.etools.systems.launch.remoteJava.preference.portSpecify")) { //$NON-NLS-1$
            workingCopy.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", false); //$NON-NLS-1$
            int preferenceHostPort = preferenceStore.getInt("com.ibm.etools.systems.launch.remoteJava.preference.port"); //$NON-NLS-1$
            workingCopy.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HostJDWPPort", preferenceHostPort); //$NON-NLS-1$
        }
        else {
            workingCopy.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", true); //$NON-NLS-1$
        }
        boolean preferenceStopInMain = preferenceStore.getBoolean("com.ibm.etools.systems.launch.remoteJava.preference.stopInMain"); //$NON-NLS-1$
        // Stop-in-main follows the user's preference in both cases.
        workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, preferenceStopInMain);
        // Without a Java project the default classpath and source path are used. Connection,
        // project, main type and working directory are cleared for the caller to fill in, and JVM
        // termination plus working-directory-on-classpath are enabled.
        if (!hasJavaProject) {
        	workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$ //$NON-NLS-2$
        	workingCopy.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$ //$NON-NLS-2$
	        workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, true);
	        workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_SOURCE_PATH, true);
	        workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, ""); //$NON-NLS-1$
			workingCopy.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");  //$NON-NLS-1$ //$NON-NLS-2$
	        workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "");     //$NON-NLS-1$
	        workingCopy.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", "");        //$NON-NLS-1$ //$NON-NLS-2$
	        workingCopy.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AllowTerminateJVM", true); //$NON-NLS-1$
	        workingCopy.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", true); //$NON-NLS-1$
        }
    }
    
    /**
     * The <code>ILaunchManager</code> for the workbench
     */
    protected ILaunchManager getLaunchManager() {
            return DebugPlugin.getDefault().getLaunchManager();
    }
    
    /**
     * Returns the shell of the active workbench window.
     */
    protected Shell getShell() {
            return RemoteJavaLaunchPlugin.getActiveWorkbenchShell(); 
    }

    public void launch(IEditorPart editor, String mode) {
        // Stored first because findConfiguration reads the field later.
        this.mode = mode;
		IEditorInput input = editor.getEditorInput();
        // Only editors whose input adapts to a Java element launch anything. Others end silently,
        // with no message.
        IJavaElement je = (IJavaElement) input.getAdapter(IJavaElement.class);
        if (je != null) {
                searchAndLaunch(new Object[] {je}, mode);
        }
    }
    
    /**
     * Returns the first registered host whose host name equals hostName exactly, case included, or
     * null if none does. With no active profiles the loop body never runs and null is returned.
     */
    protected IHost getConnectionForHostName(String hostName)
    {
    	ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		
    	ISystemProfile[] profiles = sr.getSystemProfileManager().getActiveSystemProfiles();
    	for (int i = 0; i < profiles.length; i++)
    	{
    		IHost[] hosts = sr.getHosts();

			for (int h = 0; h < hosts.length; h++)
			{
				IHost systemConnection = hosts[h];
				if (systemConnection.getHostName().equals(hostName))
				{
					return systemConnection;
				}
			}
    	}
    	return null;
    }
    
	public void launch(ISelection selection, String mode) {
        // Stored first, as in the editor entry point.
        this.mode = mode;
		if (selection instanceof IStructuredSelection) {
			// Having an RSE adapter for the selection sends it straight down the remote route.
			ISystemRemoteElementAdapter systemRemoteFileAdapter = UniversalLaunchUtil.getRSESelection((IStructuredSelection)selection);
			if (systemRemoteFileAdapter != null) {
				searchAndLaunchFromRSE((IStructuredSelection)selection, systemRemoteFileAdapter, mode);
			}
			else {
				Object first = ((IStructuredSelection)selection).getFirstElement();
				// Otherwise, a workspace file backed by an rse: URI whose name ends with "class"
				// or "jar" is mapped back to its remote file. The URI host picks the connection
				// and the URI path names the file.
				if (first instanceof IFile)
				{
					// support launching from a URI in the RSE file system
					IFile file = (IFile)first;
					String name = file.getName();
					if ((name.endsWith("class") || name.endsWith("jar")) &&
							file.getLocationURI().getScheme().equals("rse"))
					{
						URI uri = file.getLocationURI();
						String hostName = uri.getHost();
						IHost host = getConnectionForHostName(hostName);
						if (host != null)
						{
							String path = uri.getPath();							
							IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
							try {
								IRemoteFile rmtFile = ss.getRemoteFileObject(path, new NullProgressMonitor());
								if (rmtFile != null)
								{	
									// refresh the file and list its parent folder
									rmtFile.markStale(true);
									ss.list(rmtFile.getParentRemoteFile(), new NullProgressMonitor());
									StructuredSelection sel = new StructuredSelection(rmtFile);
									systemRemoteFileAdapter = UniversalLaunchUtil.getRSESelection(sel);
									if (systemRemoteFileAdapter != null) {
										searchAndLaunchFromRSE(sel, systemRemoteFileAdapter, mode);
										// Returning here skips the fallback. Any miss on the way
										// (no host, no remote file, no adapter, or an ignored
										// SystemMessageException) falls through to the
										// Java-element search.
										return;
									}
								}	
							} 
							catch (SystemMessageException e) {
							}									
						}
					}
				}
				// The whole selection is then searched as Java elements.
				searchAndLaunch(((IStructuredSelection)selection).toArray(), mode);
			} 
		}
		else {
			// Selections that are not structured are rejected with RJTG0009.
			RemoteJavaLaunchPlugin.displayMessage("RJTG0009", false); //$NON-NLS-1$
		}
	}
	
	public void setPromptMode(boolean needPrompt) {
		this.promptMode = needPrompt;
	}
	

	public boolean getPromptMode() {
		return promptMode;
	}
}
