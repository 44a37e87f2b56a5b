package com.ibm.etools.mft.applib.ui.wizard;

import com.ibm.etools.mft.applib.ui.AppLibUIImages;
import com.ibm.etools.mft.applib.ui.AppLibUIMessages;
import com.ibm.etools.mft.applib.ui.migration.AppLibMigrationManager;
import com.ibm.etools.mft.applib.ui.migration.validator.IMBUndoableResolution;
import com.ibm.etools.mft.applib.ui.migration.validator.MBRefactorPreconditionValidator;
import com.ibm.etools.mft.applib.ui.refactor.RefactoringUtils;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.udn.UDNUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The wizard used by the Refactor into App Lib action. It collects the necessary information from the user and runs the
 * Refactor operation.
 *
 */
@SuppressWarnings("restriction")
public class RefactorProjectsWizard extends Wizard {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Set<IProject> selectedProjects; // initiall selected to be refactored projects
	private List<IProject> affectedProjects; // dependent projects

	private MBRefactorPreconditionValidator validator = null;

	private HashMap<IProject, String> convertSelectedProjectsMap = new HashMap<IProject, String>();
	private HashMap<IProject, HashSet<IProject>> wrapperAffectedProjectsMap = new HashMap<IProject, HashSet<IProject>>();
	
	/*
	 *  HashMap<WrapperLibProject, ProjectForConversion>
	 */
	private HashMap<IProject, IProject> wrapperLibAndProject = new HashMap<IProject, IProject>();
	private boolean isAllAsIs = false;

	/**
	 * Creates the wizard
	 *
	 * @param projects
	 *            the preselected list of projects to refactor.
	 */
	public RefactorProjectsWizard(Set<IProject> projects) {

		AppLibMigrationManager.clearStatus();

		this.selectedProjects = projects;

		setDefaultPageImageDescriptor(AppLibUIImages.getImageDescriptor(AppLibUIImages.IMAGE_REFACTOR_INTO_APPLIB_WIZARD));
		setWindowTitle(AppLibUIMessages.refactorProjectsWizard_title);
		setForcePreviousAndNextButtons(true);
		this.validator = new MBRefactorPreconditionValidator();
	}

	@Override
	public boolean performFinish() {
		// perform the refactoring
		WorkspaceModifyOperation theActionOperation = new WorkspaceModifyOperation(ResourcesPlugin.getWorkspace()
		.getRuleFactory().buildRule()) {

			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				performConversion(monitor);
			}

		};

		// Exceptions from the run are swallowed and performFinish still returns true, so the
		// wizard closes even when the conversion stops partway.
		try {
			// Runs in the UI thread (fork false) and cancelable; the workspace-wide rule from
			// buildRule covers every project the conversion touches.
			this.getContainer().run(false, true, theActionOperation);
		} catch (InvocationTargetException e) {
		} catch (Exception e) {
		}
		return true;

	}
	
	private String convertString(String convertOption, IProject project){
		
		// These are reference comparisons with ==, so they match only when the action string is
		// the same interned constant stored by the scan, not an equal string built elsewhere.
		if ( convertOption == "com.ibm.etools.msgbroker.tooling.applicationNature" ){			
			return NLS.bind(AppLibUIMessages.refactorProjectsWizard_convertToApp, project.getName());
		} else if ( convertOption == "com.ibm.etools.msgbroker.tooling.libraryNature" ){
			return NLS.bind(AppLibUIMessages.refactorProjectsWizard_convertToLib, project.getName());
		} else if ( convertOption == "com.ibm.etools.mft.applib.generatedProjects" ){
			// If the wrapper library name cannot be resolved, the error is shown and the text
			// falls through to "leave as is".
			try {
				return NLS.bind(AppLibUIMessages.refactorProjectsWizard_convertToWrapperLib,AppLibMigrationManager.getWrapperLibName(project), project.getName());
			} catch (CoreException e) {
				UDNUtils.handleAndDisplayError(e);
			}
		}		
		return AppLibUIMessages.refactorProjectsWizard_leaveAsIs;
	}
	
	/**
	 * Rebuilds the reverse lookup from wrapper library to the project it wraps, keyed by wrapper
	 * name, for every project whose action is the generated-projects value.
	 */
	public void setUpProjectWrapperLibMap(){
		wrapperLibAndProject.clear();
		Set<IProject> keySet= convertSelectedProjectsMap.keySet();
		if ( keySet == null || keySet.size() == 0){			
			return ;
		}
		
		Iterator<Entry<IProject, String>> iter = convertSelectedProjectsMap.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry<IProject, String> entry = (Map.Entry<IProject, String>) iter.next();
			IProject key = entry.getKey();
			String value = entry.getValue();
			if (value.equals("com.ibm.etools.mft.applib.generatedProjects")){
				try {
					// A project whose wrapper name cannot be resolved is left out of the map
					// without notice.
					wrapperLibAndProject.put(ResourcesPlugin.getWorkspace().getRoot().getProject(
							AppLibMigrationManager.getWrapperLibName(key)), key);
				} catch (CoreException e) {
				}
			}
		}		
	}

	/**
	 * Run the refactoring as a runnable in progress dialog
	 *
	 * @param monitor
	 *            provided by the runnable
	 * @throws CoreException
	 */
	protected void performConversion(IProgressMonitor monitor) throws CoreException {
		
		// The map is empty when the actions page was never reached, so the actions are computed
		// here before converting.
		if (convertSelectedProjectsMap.isEmpty() ){
			calculateConvertActions();
		}

		// Records each project converted with a new wrapper library, so the reference update below
		// can find that wrapper.
		HashMap<IProject, IProject> projectAndNewWrapperLibMap = new HashMap<IProject, IProject>() ;
		// perform conversion of all project
		Iterator<Entry<IProject, String>> iter = convertSelectedProjectsMap.entrySet().iterator();
		
		while(iter.hasNext()){
			Map.Entry<IProject, String> entry = (Map.Entry<IProject, String>) iter.next();
			IProject key = entry.getKey();
			String value = entry.getValue();
			
			if ( value.equals("com.ibm.etools.msgbroker.tooling.applicationNature")){
				AppLibMigrationManager.convertToApp(monitor, key);
			} else if ( value.equals("com.ibm.etools.msgbroker.tooling.libraryNature")){
				AppLibMigrationManager.convertToLib(monitor, key);
			} else if ( value.equals("com.ibm.etools.mft.applib.generatedProjects")){
				// Wrapper libraries are created before parent references are updated, because the
				// update pass reads this map.
				projectAndNewWrapperLibMap.put( key , AppLibMigrationManager.createLibWrapper(monitor, key, null));
			}
		}

		/**
		 									parent			child
		 				< app ,						<lib1, 			app1>
		 				< app ,						<lib2, 			app2>
		 				where lib1 and lib2 is wrapper lib, we need to  <lib1 ==> app1> and <app1 ==> lib1>
		 */
					
		Iterator<Entry<IProject, HashSet<IProject>>> parentProjectsIter = wrapperAffectedProjectsMap.entrySet().iterator();
		IProject parentWrapper = null;
		IProject child = null;
		
		// For each parent, references from its affected children are moved to the parent's wrapper
		// library; a wrapper created in this run is used first, otherwise an existing one is
		// looked up.
		while(parentProjectsIter.hasNext()){
			Map.Entry<IProject, HashSet<IProject>> entry = (Map.Entry<IProject, HashSet<IProject>>) parentProjectsIter.next();
			// child project refer to the parent project							
			parentWrapper = null;
			child = null;
			if ( projectAndNewWrapperLibMap.containsKey( entry.getKey() )){
				// get parent lib
				parentWrapper = projectAndNewWrapperLibMap.get(entry.getKey());
			} else { // not lib --> lib ref, but converted as lib --> lib
				parentWrapper = RefactoringUtils.getWrapperLib((IProject)entry.getKey());
			}
		
			AppLibMigrationManager.updateParentReference((IProject)entry.getKey(), 
					parentWrapper, wrapperAffectedProjectsMap);		
		}
	}

	@Override
	public boolean canFinish() {

		IWizardPage theCurrentPage = getContainer().getCurrentPage();

		// Finish stays disabled on the selection and error pages, so the actions must be computed
		// before conversion starts.
		if (theCurrentPage == selectionPage) {
			return false;
		}

		if (theCurrentPage == errorPage) {
			return false;
		}

		return true;
	}

	@Override
	public boolean performCancel() {
		// Precondition fixes applied on the error page are kept here so cancelling can undo them.
		final HashMap<?, IMarkerResolution> undoList = this.errorPage.getUndoList();

		if (undoList != null && !undoList.isEmpty() ) {
			if (MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					AppLibUIMessages.UNDO_PRECONDITION_FIXES_MESSAGE_TITLE, AppLibUIMessages.UNDO_PRECONDITION_FIXES_MESSAGE)) {
				try {
					getContainer().run(false, true, new IRunnableWithProgress() {
						
						public void run(IProgressMonitor monitor) {
							// Handles pending UI events before the undo loop, since the runnable
							// runs in the UI thread.
							getShell().getDisplay().readAndDispatch();
							if (monitor.isCanceled()) {
								return;
							}

							Collection<IMarkerResolution> resolutions = undoList.values();
							// Only resolutions that implement IMBUndoableResolution can be
							// reverted; the rest stay applied.
							for (IMarkerResolution resolution : resolutions) {
								if (resolution instanceof IMBUndoableResolution) {
									((IMBUndoableResolution) resolution).undo();
								}
							}
						}
					});
				} catch (InvocationTargetException e) {
					UDNUtils.handleAndDisplayError(e);
				} catch (InterruptedException e) {
					UDNUtils.handleAndDisplayError(e);
				}
			}
		}

		return super.performCancel();
	}

	/**
	 * Writes the planned actions, one block per project, in the order of the map; any exception
	 * stops the write and only the stream is closed.
	 */
	public void saveToFile(String filePath) {

		FileOutputStream fout = null;

		try {

			fout = new FileOutputStream(filePath);

			PrintWriter writer = new PrintWriter(fout);
			writer.println(AppLibUIMessages.actionsPage_details_label);
			writer.println();

			// first, take all the items to be changed into a map
			HashMap<IProject, String> newValues = new HashMap<IProject, String>();

			Set<IProject> keySet = convertSelectedProjectsMap.keySet();
			if ( keySet == null|| keySet.size() == 0 ){
				
			} else {
				Iterator<IProject> iter = keySet.iterator();
				IProject key = null;
				while(iter.hasNext()){
					key = iter.next();
					newValues.put(key, convertString(convertSelectedProjectsMap.get(key), key));
				}
			}
									
			Set<IProject> wrapperLibKeySet= wrapperAffectedProjectsMap.keySet();
			if ( wrapperLibKeySet == null || wrapperLibKeySet.size() == 0){
				// there is no parent need be changed
			} else {
				Iterator<IProject> iter = wrapperLibKeySet.iterator();
				IProject parent = null;
				while(iter.hasNext()){
					parent = iter.next();
					
					Iterator<IProject> iterRef = wrapperAffectedProjectsMap.get(parent).iterator();
					IProject projectForConversion = null;
					while(iterRef.hasNext()){
						projectForConversion = iterRef.next();
						
						String changeAction;
						// An existing project keeps its own entry; one that does not exist is
						// taken as a wrapper library and its text is added to the project it
						// wraps, through wrapperLibAndProject.
						if (projectForConversion.exists()){
							// PROJECT ==>> LIB				
							changeAction  = newValues.get(projectForConversion); 						// get original action string
							if ( changeAction == null ){			
								// An empty prefix avoids a leading blank line; otherwise the
								// earlier text is kept and a line break added, so several parents
								// for one project build up in a single entry.
								changeAction = "";
							} else {
								changeAction = changeAction + '\r' + '\n';
							}
							
							newValues.put( projectForConversion , // change old string, now both <lib1, prj1> <lib2, prj1> <lib3, prj1> <lib4, prj1>  <lib5, prj1>...
								changeAction + NLS.bind(AppLibUIMessages.saveToFile_remove, projectForConversion.getName(),parent.getName()) + '\r' + '\n'
													+ NLS.bind(AppLibUIMessages.saveToFile_add, projectForConversion.getName(), AppLibMigrationManager.getWrapperLibName(parent) ) + '\r' + '\n');

						} else {														// LIB ==>> LIB						
							// Depends on setUpProjectWrapperLibMap having run since the last
							// change to the actions; otherwise this lookup gives null and the
							// getName call below throws.
							IProject projectForConversion_Lib = wrapperLibAndProject.get(projectForConversion);
							
							changeAction = newValues.get(projectForConversion_Lib);			// get original action string
							if ( changeAction == null ){			
								changeAction = "";
							} else {
								changeAction = changeAction + '\r' + '\n';
							}
							
								newValues.put( projectForConversion_Lib , // change old string, now both <lib1, prj1> <lib2, prj1> <lib3, prj1> <lib4, prj1>  <lib5, prj1>...
										changeAction + NLS.bind(AppLibUIMessages.saveToFile_remove, projectForConversion_Lib.getName(),parent.getName()) + '\r' + '\n'
														+ NLS.bind(AppLibUIMessages.saveToFile_add, projectForConversion.getName(), AppLibMigrationManager.getWrapperLibName(parent) ) + '\r' + '\n');
						}
					}
				}
			}
			
			keySet = newValues.keySet();
			if ( keySet == null || keySet.size() == 0 ){
				//no action should be taken
			} else {				
				Iterator<IProject> iter = keySet.iterator();
				IProject key = null;
				while(iter.hasNext()){
					key = iter.next();
					writer.println(NLS.bind(AppLibUIMessages.saveToFile_for, key.getName()));
					writer.println(newValues.get(key));
					writer.println();
				}
				
			}						
			// The writer is closed first so its buffered text is flushed to the stream before the
			// stream is closed.
			writer.close();
			fout.close();

		} catch (Exception e) {

			if (fout != null) {
				try {
					fout.close();
				} catch (IOException ex) {
					// ignore
				}
			}

		}

	}

	private RefactorProjectsWizardSelectionPage selectionPage;

	private PreconditionErrorsWizardPage errorPage;

	private RefactorProjectsWizardActionsPage actionsPage;

	@Override
	public void addPages() {
		this.selectionPage = new RefactorProjectsWizardSelectionPage(RefactorProjectsWizardSelectionPage.class.getCanonicalName(),
				this.selectedProjects);

		this.errorPage = new PreconditionErrorsWizardPage(PreconditionErrorsWizardPage.class.getCanonicalName());
		this.actionsPage = new RefactorProjectsWizardActionsPage(RefactorProjectsWizardActionsPage.class.getCanonicalName());

		addPage(this.selectionPage);
		addPage(this.errorPage);
		addPage(this.actionsPage);
	}

	public HashMap<IProject, String> getConvertSelectedProjectsMap() {
		return convertSelectedProjectsMap;
	}

	public HashMap<IProject, HashSet<IProject>> getWrapperAffectedProjectsMap() {
		return wrapperAffectedProjectsMap;
	}

	public Set<IProject> getSelectedProjects() {
		return selectedProjects;
	}

	// ============================================================================================
	// PAGE CHOREOGRAPHY
	// ============================================================================================

	@Override
	public IWizardPage getNextPage(IWizardPage page) {

		// Page order: selection, then the error page only when preconditions fail, then actions;
		// the actions page has no next page.
		if (page == null) {
			return this.selectionPage;
		} else if (page == this.selectionPage) {

			// copy the project selection from the wizard page back to
			// attributes, so it can be used during the refactoring operation
			this.selectedProjects = this.selectionPage.getSelectedProjects();
			// Affected projects are recomputed from the current selection, because the selection
			// page can change what was passed to the constructor.
			this.affectedProjects = AppLibMigrationManager.getAllAffactedProjectsForRefactoring(new ArrayList<IProject>(this.selectedProjects));

			// do validation
			if (this.validator == null) {
				this.validator = new MBRefactorPreconditionValidator();
			}
			// get the directly and indirecly references for selected projects
			this.validator.setProjectList(new ArrayList<IProject>(selectedProjects), affectedProjects);
			List preconditionErrors = this.validator.validate();
			if (preconditionErrors.isEmpty()) { // no precondition errors, set up for last page
				// build list of affected projects, and initialize toggles only if it was validation that got us here
				calculateConvertActions();

				return this.actionsPage;
			} else {
				// validate projects, and tell user about errors, constraints, and what will happen in refactor
				this.errorPage.init(preconditionErrors);
				return this.errorPage;
			}

		} else if (page == this.errorPage) {
			// assemble scope as below
			calculateConvertActions();
			return this.actionsPage;
		} else {
			return null;
		}
	}

	private void calculateConvertActions() {
		
		// Both maps are cleared first so each call starts over; the maps returned by the getters
		// are these same objects, so callers see the new contents.
		convertSelectedProjectsMap.clear();
		wrapperAffectedProjectsMap.clear();

		// get all projects for conversion, (includes app and lib)
		List<IProject> allProjectsForConvert = RefactoringUtils
				.getAllProjectsForConvert(new ArrayList<IProject>(this.selectedProjects));
		// if affected projects include lib project, then convert it into lib wrapper.
		affectedProjects = new ArrayList<IProject>();
		affectedProjects.addAll(allProjectsForConvert);
		// Affected projects are the projects to convert minus the user's selection.
		affectedProjects.removeAll(selectedProjects);

		// scan through the selected project list, and select those project which need be converted
		// any project not in the "convert" list will be checked with getWrapperLibRefToProjectsGlobally()
		// which contain global view to see whether correcsponding wrapper lib of such project referencing
		// to selected project
		// we can not simply scan the affected project list, because wrapper lib also referencing to
		// lib?? <wrapper lib1, Lib1>
		// we only need get that lib1 which reference to selected selected projects ( but not wrapper lib)
		RefactoringUtils.scanProjectForConversion(allProjectsForConvert, selectedProjects, convertSelectedProjectsMap, wrapperAffectedProjectsMap, false);
		// if we scan all the peoject, but the action should be keep as, then the scan is "AS IS" mode.
		// rescan and exclude the changes.
		if (isAllProjectAsIs()) {
			convertSelectedProjectsMap.clear();
			wrapperAffectedProjectsMap.clear();
			RefactoringUtils.scanProjectForConversion(allProjectsForConvert, selectedProjects, convertSelectedProjectsMap,
					wrapperAffectedProjectsMap, true);
		}

		// if wrapperAffectedProjectsMap --> wrapper lib referenced to remove project, it is scanned from global view because of generated wrapper lib
		// note if the project ( lib) is a basic message broker lib project, and its cooresponding wrapper
		// need NOT be removed from the ref list of this wrapper lib ( this is for healing)
		// so, we need remove those lib from the remove list for that wrapper lib
		for ( Entry<IProject, HashSet<IProject>> entry : wrapperAffectedProjectsMap.entrySet()) {
			List<IProject> dualConvert = new ArrayList<IProject>();
			// scan all lib within one remove list for wrapper lib
			for (IProject removeLibProject : entry.getValue()) {
				// Our assumption is, if convertSelectedProjectsMap not contains this lib project,
				// then that lib is not "operated", i.e. it is bascialmesagebroker project ( if not such
				// project, it must be operated and put in convertSelectedProjectsMap
				if (WorkspaceHelper.isBasicMessageBrokerProject(removeLibProject) && !convertSelectedProjectsMap.keySet().contains(removeLibProject)) {
					dualConvert.add(removeLibProject);
				}
			}
			// Removal happens after the inner loop, because removing while iterating the set would
			// throw ConcurrentModificationException.
			entry.getValue().removeAll(dualConvert);
		}

		// Requires addPages to have run, since actionsPage is created there.
		actionsPage.setUpActionsPage();
	}

	private boolean isAllProjectAsIs() {
		// True only when no entry has one of the three conversion values; an empty map also counts
		// as all "as is".
		isAllAsIs = !convertSelectedProjectsMap.values().contains("com.ibm.etools.msgbroker.tooling.libraryNature")
				&& !convertSelectedProjectsMap.values().contains("com.ibm.etools.msgbroker.tooling.applicationNature")
				&& !convertSelectedProjectsMap.values().contains("com.ibm.etools.mft.applib.generatedProjects");
		return isAllAsIs;
	}

	/**
	 * Returns the validator that performed the precondition check.
	 *
	 * @return the validator
	 */
	public MBRefactorPreconditionValidator getValidator() {
		return this.validator;

	}

}
