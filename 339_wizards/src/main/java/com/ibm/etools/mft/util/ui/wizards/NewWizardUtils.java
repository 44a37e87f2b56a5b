package com.ibm.etools.mft.util.ui.wizards;

import com.ibm.etools.mft.applib.intf.IMBApplAndLibBase;
import com.ibm.etools.mft.applib.intf.MBResourceFactory;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.UIPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.wizards.NewWizardRegistry;
import org.eclipse.ui.wizards.IWizardDescriptor;

public class NewWizardUtils {
	/**
	 * Not a valid selection
	 */
	static public final int CANCEL = -1;
	/**
	 * creating an application
	 */
	static public final int IS_CREATING_APP = 0;
	/**
	 * creating a library
	 */
	static public final int IS_CREATING_LIB = 1;
	/**
	 * creating an MB project
	 */
	static public final int IS_CREATING_MB_PROJ = 2;

	/**
	 * These static flags are shared by every caller in the workbench. Each update method resets
	 * them, and isCreatingApp() reads them, so the last update before that call decides which
	 * options are shown.
	 */
	static public boolean canCreateApp = true;
	static public boolean canCreateLib = true;
	static public boolean canCreateMbProject = false;
	
	/**
	 * Get the IDs of all the wizards that create artifacts that can only exist in libraries
	 * @return List of String
	 */
	static public List<String> getNewWizardIdsForLibraryArtifacts() {
		List<String> ids = new ArrayList<String>();
		ids.add("com.ibm.etools.mft.wizards.newflow");//$NON-NLS-1$
		ids.add("com.ibm.etools.mft.wizards.newsubflow");//$NON-NLS-1$
		ids.add("com.ibm.etools.msg.importer.dfdl.wizards.GenMsgModelWizard");//$NON-NLS-1$
		ids.add("com.ibm.etools.mapping.wizards.mappable.newesqlmap"); // new Extensible Map //$NON-NLS-1$

		ids.add("com.ibm.etools.mft.wizards.newmfsql"); // new SQL File //$NON-NLS-1$
		
		ids.add("com.ibm.etools.mft.decision.service.ui.wizards.newdecisionservice");
		
		// node discovery
		ids.add("com.ibm.etools.mft.connector.ui.editor.wizards.MQDiscoverServiceWizard");//$NON-NLS-1$
		ids.add("com.ibm.etools.mft.connector.ui.editor.wizards.DBDiscoverServiceWizard");//$NON-NLS-1$
		
		// import definitions
		ids.add("com.ibm.etools.mft.wizards.newbrokerschema");
		ids.add("com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard");
		ids.add("com.ibm.etools.mft.rdb.wizards.rdbimport.ImportRDBDefinitionsWizard");//$NON-NLS-1$
		
		// data transform
		ids.add("com.ibm.etools.mft.esql.lineage.ui.wizards.newdatalineagewizard");//$NON-NLS-1$

		ids.add("com.ibm.etools.mft.bar.wizards.newbar");
		ids.add("com.ibm.etools.mft.unittest.wizards.newtest.mflowcat");
	
		return ids;
	}
	
	/**
	 * Get the IDs of all the wizards that create artifacts that can only exist in applications
	 * @return List of String
	 */
	static public List<String> getNewWizardIdsForApplicationArtifacts() {
		List<String> ids = new ArrayList<String>();
		ids.add("com.ibm.etools.mft.wizards.newflow");//$NON-NLS-1$
		ids.add("com.ibm.etools.mft.wizards.newsubflow");//$NON-NLS-1$
		ids.add("com.ibm.etools.msg.importer.dfdl.wizards.GenMsgModelWizard");//$NON-NLS-1$
		ids.add("com.ibm.etools.mapping.wizards.mappable.newesqlmap"); // new Extensible Map //$NON-NLS-1$

		ids.add("com.ibm.etools.mft.wizards.newmfsql"); // new SQL File //$NON-NLS-1$
		ids.add("com.ibm.etools.mft.decision.service.ui.wizards.newdecisionservice");
		
		// import definitions
		ids.add("com.ibm.etools.mft.wizards.newbrokerschema");
		ids.add("com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard");
		ids.add("com.ibm.etools.mft.rdb.wizards.rdbimport.ImportRDBDefinitionsWizard"); //$NON-NLS-1$
		
		// data transform
		ids.add("com.ibm.etools.mft.esql.lineage.ui.wizards.newdatalineagewizard");//$NON-NLS-1$

		ids.add("com.ibm.etools.mft.bar.wizards.newbar");
		ids.add("com.ibm.etools.mft.unittest.wizards.newtest.mflowcat");
	
		return ids;
	}
	
	/**
	 * Get the IDs of all the wizards that create artifacts that can only exist in MB Projects
	 * in Navigator Application Mode.  Any wizard that can only create messages sets is not listed.
	 * @return List of String
	 */
	static public List<String> getNewWizardIdsForMBProjectArtifacts() {
		List<String> ids = new ArrayList<String>();
		ids.add("com.ibm.etools.mft.wizards.newflow");//$NON-NLS-1$
		ids.add("com.ibm.etools.mft.wizards.newsubflow");//$NON-NLS-1$
		ids.add("com.ibm.etools.mapping.wizards.mappable.newesqlmap"); // new Extensible Map //$NON-NLS-1$

		ids.add("com.ibm.etools.mft.wizards.newmfsql"); // new SQL File //$NON-NLS-1$
		
		ids.add("com.ibm.etools.mft.decision.service.ui.wizards.newdecisionservice");
		
		// import definitions
		ids.add("com.ibm.etools.mft.wizards.newbrokerschema");
		ids.add("com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard");
		ids.add("com.ibm.etools.mft.rdb.wizards.rdbimport.ImportRDBDefinitionsWizard");//$NON-NLS-1$
		
		// data transform
		ids.add("com.ibm.etools.mft.esql.lineage.ui.wizards.newdatalineagewizard");//$NON-NLS-1$

		ids.add("com.ibm.etools.mft.bar.wizards.newbar");
		ids.add("com.ibm.etools.mft.unittest.wizards.newtest.mflowcat");
	
		return ids;
	}
	
	/** Check if the target container is a MessageBroker project that is not an Application or Library
	 * @param targetContainer
	 * @return boolean
	 */
	static public boolean isNewArtifactForMBProject(TreePath targetContainer) {
		boolean result=false;
		// This looks at the parent of the target path, so the path must have a parent; a path with
		// one segment has an empty parent path.
		if ( targetContainer.getParentPath().getLastSegment() instanceof IProject) {
			IProject proj = (IProject) targetContainer.getParentPath().getLastSegment();
			try {
				if ( proj.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature") && //$NON-NLS-1$
				     !ApplicationLibraryHelper.isApplicationOrLibraryProject(proj)) {
					result = true;
		       	}
			} catch (CoreException e) {
				// If the nature check fails, the result stays false.
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/** Get the IWizardDescriptor for the given wizard id
	 * @param id
	 * @return IWizardDescriptor
	 */
	static public IWizardDescriptor getWizardDescriptor(String id) {
		// This casts the registry instance to NewWizardRegistry to reach findWizard. It returns
		// null when the id is not registered, and openWizard treats that as not opened.
		NewWizardRegistry reg = (NewWizardRegistry) NewWizardRegistry.getInstance();
		return reg.findWizard(id);
	}

	/** Open the given wizard
	 * @param d
	 * @param selection : can be null
	 * @return boolean : true if the wizard was opened
	 */
	static public boolean openWizard(IWizardDescriptor d, IStructuredSelection selection) {
		if ( d== null)
			return false;
		try {
			IWorkbenchWizard wizard = d.createWizard();
			wizard.init(PlatformUI.getWorkbench(), selection);
			// Opening needs an active workbench window for the shell. The method returns true once
			// the dialog has been shown, whether the user finished or cancelled the wizard.
			WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),wizard);
			dialog.create();
			dialog.open();
			return true;
		} catch (CoreException e) {
			UIPlugin.logError(e.getLocalizedMessage(), e);
			return false;
		}
	}
	
	/** Open the wizard with the given id
	 * @param id : the id of the wizard to open
	 * @param selection
	 * @return boolean : true if the wizard was opened
	 */
	static public boolean openWizard(String id, IStructuredSelection selection) {
		return openWizard(getWizardDescriptor(id),selection);
	}
	
	/**
	 * Get the application or library if one of them is the only thing selected
	 * @return the selected application or library or null if nothing is selected
	 */
	static public IProject getApplicationOrLibraryProjectIfOneIsSelected() {
		IProject proj = null;
		ISelectionService selectionService = 
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService();
		ISelection selection = selectionService.getSelection();
		if ( selection instanceof TreeSelection) {
				TreeSelection treeSelection = (TreeSelection)selection; 
		        TreePath[] paths = treeSelection.getPaths();
		        if (paths != null && paths.length > 0) {
		        	// Only the first tree path is checked. With a multi-selection, the project of
		        	// the first element decides the result. Because the first segment is used,
		        	// selecting a file inside an application or library still returns its project.
		        	if ( paths[0].getFirstSegment() instanceof IProject &&
		        			ApplicationLibraryHelper.isApplicationOrLibraryProject(
		        					((IProject)paths[0].getFirstSegment()))) {
		        		proj = ((IProject)paths[0].getFirstSegment());
		        	}
		        }
		} else if ( selection instanceof StructuredSelection ) {
				StructuredSelection structuredSelection = (StructuredSelection)selection; 
		        // A plain structured selection counts only when it holds exactly one element, and
		        // that element must itself be the project.
		        if (structuredSelection.size() == 1) {
		        	if ( structuredSelection.getFirstElement() instanceof IProject &&
		        			ApplicationLibraryHelper.isApplicationOrLibraryProject(
		        					((IProject)structuredSelection.getFirstElement()))) {
		        		proj = ((IProject)structuredSelection.getFirstElement());
		        	}
		        }
			
		}
		return proj;
	}

	/**
	 * Get the application or library if one of them is explicitly selected, not if one of their files
	 * is selected.
	 * @return the selected application or library or null if nothing is selected
	 */
	static public IProject getApplicationOrLibraryProjectIfOneIsExplicitlySelected() {
		IProject proj = null;
		ISelectionService selectionService = 
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService();
		ISelection selection = selectionService.getSelection();
		if ( selection instanceof TreeSelection) {
				TreeSelection treeSelection = (TreeSelection)selection; 
		        TreePath[] paths = treeSelection.getPaths();
		        if (paths != null && paths.length > 0) {
		        	// A segment count of 1 means the project node itself is selected, not
		        	// something inside it.
		        	if ( paths[0].getFirstSegment() instanceof IProject &&
		        			paths[0].getSegmentCount()==1 &&
		        			ApplicationLibraryHelper.isApplicationOrLibraryProject(
		        					((IProject)paths[0].getFirstSegment()))) {
		        		proj = ((IProject)paths[0].getFirstSegment());
		        	}
		        }
		} else if ( selection instanceof StructuredSelection ) {
				StructuredSelection structuredSelection = (StructuredSelection)selection; 
		        if (structuredSelection.size() == 1) {
		        	if ( structuredSelection.getFirstElement() instanceof IProject &&
		        			ApplicationLibraryHelper.isApplicationOrLibraryProject(
		        					((IProject)structuredSelection.getFirstElement()))) {
		        		proj = ((IProject)structuredSelection.getFirstElement());
		        	}
		        }
			
		}
		return proj;
	}

	/** Check if the navigator is in Application Mode
	 * @return true if the Navigator is in Application Mode
	 */
	static public boolean isNavigatorInApplicationMode() {
		// This always returns true, so every branch below that tests for "not application mode"
		// can never run.
		return true;
	}

	/** Set the Navigator Mode, doesn't do anything
	 * @param isInApplicationMode
	 */
	static public void setNavigatorMode(boolean isInApplicationMode) {
	}
	
	/** Update the containing project text based on the current navigator mode
	 * @param containerLabel
	 * @param containerCombo
	 */
	static public void updateProjectTextBasedOnNavigatorMode(Label containerLabel, Combo containerCombo) {
		// All three container kinds, including MB project, are enabled here, while
		// updateAppOrLibText enables only application and library.
		setAvailableOptionsForNewContainer(true, true, true );
		if ( containerLabel != null )
			containerLabel.setText(MFTUtilUIMessages.container);
		if ( containerCombo != null ) {
			containerCombo.removeAll();
			List<IProject> projects = getAllMBAppLibProjects() ;
			for ( IProject project : projects ) {
					containerCombo.add(project.getName());
			}
		}
	}
	/** Update the containing project text based on the current navigator mode
	 * @param containerLabel
	 * @param containerCombo
	 */
	static public void updateProjectTextBasedOnNavigatorMode(Label containerLabel, CCombo containerCombo) {
		setAvailableOptionsForNewContainer(true, true, true );
		if ( containerLabel != null )
			containerLabel.setText(MFTUtilUIMessages.container);
		if ( containerCombo != null ) {
			containerCombo.removeAll();
			List<IProject> projects = getAllMBAppLibProjects() ;
			for ( IProject project : projects ) {
					containerCombo.add(project.getName());
			}
		}
	}
	/** Update the containing project text to list the applications and libraries
	 * @param containerLabel
	 * @param containerCombo
	 */
	static public void updateAppOrLibText(Label containerLabel, Combo containerCombo) {
			setAvailableOptionsForNewContainer(true, true, false);
			if ( containerLabel != null )
				containerLabel.setText(MFTUtilUIMessages.applicationOrLibrary);
			if ( containerCombo != null ) {
				// setItems replaces the whole list, so it does the work of removeAll followed by
				// add.
				containerCombo.setItems(getAppLibs());
			}
	}
	/** Update the containing project text to list the applications and libraries
	 * @param containerLabel
	 * @param containerCombo
	 * @param allowSharedLibrary whether the caller's page accepts a shared library (no shared
	 *     library kind exists in this tooling, so it does not change the list)
	 * @param keepExistingItems true to add the applications and libraries to the entries the combo
	 *     already holds, false to replace them
	 */
	static public void updateAppOrLibText(Label containerLabel, Combo containerCombo, boolean allowSharedLibrary, boolean keepExistingItems) {
			if (!keepExistingItems) {
				updateAppOrLibText(containerLabel, containerCombo);
				return;
			}
			setAvailableOptionsForNewContainer(true, true, false);
			if ( containerLabel != null )
				containerLabel.setText(MFTUtilUIMessages.applicationOrLibrary);
			if ( containerCombo != null ) {
				List<String> items = new ArrayList<String>(Arrays.asList(containerCombo.getItems()));
				for ( String name : getAppLibs() ) {
					if (!items.contains(name)) {
						containerCombo.add(name);
						items.add(name);
					}
				}
			}
	}
	/**
	 * @return a list of all the MB projects (applications, libraries, or other broker projects)
	 */
	static public List<IProject> getAllMBAppLibProjects() {
		List<IProject> projects = new ArrayList<IProject>();
		// Get workspace
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IProject[] projs = root.getProjects();

		for (int i = 0; i < projs.length; i++) {
			IProject sProj = projs[i];
			try {
				// If the nature check fails, the error is logged and that project is left out, so
				// one failing project does not stop the scan.
				if (sProj.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")) { //$NON-NLS-1$
					projects.add(projs[i]);
				}
			} catch (CoreException e) {
				UIPlugin.log(e);
			}
		}
		return projects;
	}
	
	/**
	 * @return a list of all the applications and libraries in the workspace
	 */
	static public String [] getAppLibs() {
		List<String> names = new ArrayList<String>();
		List<IProject> appLibs = ApplicationLibraryHelper.getAllApplicationsAndLibrariesInWorkspace() ;
		for ( IProject appLibProject : appLibs ) {
				names.add(appLibProject.getName());
		}
		return names.toArray(new String[0]);
	}
	
	/** Ask the user whether an application, library or MB project should be created.
	 * @return the chosen option, one of IS_CREATING_APP, IS_CREATING_LIB or IS_CREATING_MB_PROJ,
	 *     and returns CANCEL if the user cancelled.
	 */
	static public int isCreatingApp() {
		ChooseNewContainerDialog dialog = new ChooseNewContainerDialog(Display.getDefault().getActiveShell());
		dialog.setAvailableOptions( canCreateApp, canCreateLib, canCreateMbProject);
		// 0 is the OK button id in JFace, so any other result, including closing the window,
		// counts as cancelled.
		if ( dialog.open() == 0) {
			return dialog.getSelection();
		} else {
			return CANCEL;
		}
	}

	/** Set the available options to choose among for creating an application, library, or MB project.
	 * 
	 * @param canCreateApp
	 * @param canCreateLib
	 * @param canCreateMBProj
	 */
	static public void setAvailableOptionsForNewContainer(boolean canCreateApp, boolean canCreateLib,   boolean canCreateMBProj) {
		NewWizardUtils.canCreateApp = canCreateApp;
		NewWizardUtils.canCreateLib = canCreateLib;
		NewWizardUtils.canCreateMbProject = canCreateMBProj;
	}

	/** If the Navigator is in Application Mode, return a handle to the file in the default MB Project
	 * of the file's application or library.
	 * 
	 * @param file
	 * @return the input file handle, or a file handle to a file in the Application's or Library's default 
	 *     physical project.
	 */
	static public IFile updateFileHandleBasedOnNavigatorMode(IFile file) {
		if (isNavigatorInApplicationMode()) {
			// The file is mapped to the same project-relative path in the default MB project. For
			// example, "a/b.msgflow" in an application becomes "a/b.msgflow" in its default MB
			// project. The file does not have to exist there yet.
			IMBApplAndLibBase applAndLib = MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(file.getProject());
			IProject defaultMBProj = applAndLib.getDefaultMBProject();
			return defaultMBProj.getFile(file.getProjectRelativePath());
		} else {
			return file;
		}
	}

	/** Return the Application's or Library's default MB Project, or the passed in project
	 * if it is an MB Project or Message Set Project
	 * @param proj 
	 * @param returnMessageSetForApplicationOrLibrary : if true will return the first MessageSet for an Application or Library
	 * @return IProject 
	 */
	static public IProject getPhysicalContainer(IProject proj, boolean returnMessageSetForApplicationOrLibrary) {
		if (!isNavigatorInApplicationMode())
			return proj;
		else {
		    IProject mbProject = null;
 			if (ApplicationLibraryHelper.isApplicationOrLibraryProject(proj)) {
				IMBApplAndLibBase applAndLib = MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(proj);
				if (!returnMessageSetForApplicationOrLibrary)
					return applAndLib.getDefaultMBProject();
				mbProject = applAndLib.getDefaultMBProject();
			}
 			if ( returnMessageSetForApplicationOrLibrary && (mbProject!=null) ) { 
 				// This can return null when the default MB project references no message set
 				// project.
 				return getFirstMSet(mbProject);
 			}
			// Projects that are not applications or libraries come back unchanged.
			return proj;
		}
	}

	/** Return the first application or library that the given project belongs to, 
	 * or the passed in project if it is not a library or application and doesn't belong to an application or library.
	 * @param proj
	 * @return IProject
	 */
	static public IProject getLogicalContainer(IProject proj) {
		if (!isNavigatorInApplicationMode())
			return proj;
		else if (WorkspaceHelper.isMessageBrokerProject(proj) || WorkspaceHelper.isMessageSetProject(proj)) {
			// An application or library counts as its own logical container.
			if (ApplicationLibraryHelper.isApplicationOrLibraryProject(proj))
				return proj;
			List<IProject> appLibs = ApplicationLibraryHelper.getApplicationOrLibraryReferencingProject(proj);
			if ( appLibs != null) {
				if ( appLibs.size() > 0) {
					// A project referenced by several applications or libraries maps to the first
					// one in the list; the order comes from ApplicationLibraryHelper.
					return appLibs.get(0);
				} 
			}
		}
		return proj;
	}


	/** Return the first application or library that the given project belongs to, 
	 * or the passed in project if it is not a library or application and doesn't belong to an application or library.
	 * @param projName
	 * @return IProject
	 */
	static public IProject getLogicalContainer(String projName) {
		return getLogicalContainer(ResourcesPlugin.getWorkspace().getRoot().getProject(projName));
	}

	/** Return the physical container of the named project, or null if no name is given.
	 * @return IProject
	 */
	static public IProject getPhysicalContainer(String projName, boolean returnMessageSetForApplicationOrLibrary) {
		// An empty or null name gives null. Any other name gives a project handle even when no
		// such project exists.
		if ( projName == null || projName.length() == 0) {
			return null;
		} else {
			return getPhysicalContainer(ResourcesPlugin.getWorkspace().getRoot().getProject(projName),returnMessageSetForApplicationOrLibrary);
		}
	}

	static public IProject getFirstMSet(IProject proj) {
		if ( ApplicationLibraryHelper.isApplicationOrLibraryProject(proj)) { 
			// For an application or library, the search runs over the references of its default MB
			// project instead of its own.
			proj = MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(proj).getDefaultMBProject();
		}
		IProject []refProjs;
		try {
			refProjs = proj.getDescription().getReferencedProjects();
			for ( IProject refProj : refProjs) {
				try {
					if ( refProj.hasNature("com.ibm.etools.msg.validation.msetnature")) {
						return refProj;
					}
				} catch ( Throwable t) {
					continue;
				}
			}			
		} catch (Exception e) {
		}

		// Reached when there is no message set reference, or when the project description could
		// not be read.
		return null;
	}
	
	/** Get an array of all the library projects in the workspace
	 * @return an array of library IProjects
	 */
	static public IProject [] getLibProjects() {
		List<IProject> libProjs = ApplicationLibraryHelper.getAllLibrariesInWorkspace();
		return libProjs.toArray(new IProject[0]);
	}

	/** Get an array of all the application and library projects in the workspace
	 * @return an array of application and library IProjects
	 */
	static public IProject [] getAppLibProjects() {
		List<IProject> appLibProjs = ApplicationLibraryHelper.getAllApplicationsAndLibrariesInWorkspace();
		return appLibProjs.toArray(new IProject[0]);
	}


}
