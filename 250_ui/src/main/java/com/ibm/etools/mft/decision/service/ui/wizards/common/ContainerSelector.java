/*
 * Builds a three-column row (label, read-only combo of workspace projects, New button) that lets a
 * wizard page pick the target project and reports the outcome to registered listeners. The combo
 * lists the projects whose natures match the kinds enabled by the constructor flags, optionally
 * narrowed to the active working set and sorted by name. Each change of the combo text maps the
 * name to a logical and a physical project, revalidates it and calls every listener's
 * containerSelected, after which callers read isValidSelection, getErrorMessage and
 * getSelectedContainer. The New button opens a project wizard, and the project it creates is
 * written back into the combo, which runs the same validation path.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.common;

import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.DecisionServiceProjectReferenceUtil;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.internal.wizards.NewApplicationProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewLibraryProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewMessageBrokerProjectWizard;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetActionGroup;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetHelper;
import com.ibm.etools.mft.flow.pdhelp.PDHelpUtils;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;

/**
 * This class manages the UI components that handle the container (project) selection.
 * The control is laid out horizontally, so when using it you'll be using horizontal layout parts.
 */
public class ContainerSelector {
	/**
	 * Listeners are called in registration order on every accepted combo change; ones added after
	 * construction miss the initial preselection, which fires no event.
	 */
	private List<ContainerSelectorListener> fListeners = new ArrayList<ContainerSelectorListener>();
	/**
	 * Written as a side effect of validateProject and isInputValid, so it reflects the most recent
	 * validation run, including one triggered by getSelectedContainer.
	 */
	private String fErrorMessage = null;
	private boolean fValidSelection = false;
	/**
	 * These four flags decide which project natures get listed in the combo; three of them (not
	 * fIntegrationServices) also decide which kinds the New button may offer.
	 */
	private boolean fApplications = false;
	private boolean fLibraries = false;
	private boolean fIntegrationServices = false;
	private boolean fIntegrationProjects = false;

	/**
	 * Creates a new ContainerSelector within the provided Composite, using a GridLayout, with 3 columns.
	 * The 3 columns are: the label, the container selector and the new button.
	 * @param parent the parent composite
	 */

	public ContainerSelector(Composite parent,
			boolean fApplications, boolean fLibraries,
			boolean fIntegrationServices, boolean fIntegrationProjects)

	 {
		// The flags must be stored before createControl, because the first combo fill reads them.
		// This constructor leaves fSelection null, so no initial project is derived or
		// preselected.
		this.fApplications = fApplications;
		this.fLibraries = fLibraries;
		this.fIntegrationServices = fIntegrationServices;
		this.fIntegrationProjects = fIntegrationProjects;
		
		createControl(parent);
	}
	
	public ContainerSelector(Composite parent,
			boolean fApplications, boolean fLibraries,
			boolean fIntegrationServices, boolean fIntegrationProjects, IStructuredSelection selection) {
		this.fApplications = fApplications;
		this.fLibraries = fLibraries;
		this.fIntegrationServices = fIntegrationServices;
		this.fIntegrationProjects = fIntegrationProjects;
		// fSelection has to be assigned before createControl, which derives fInitialProject from
		// it exactly once.
		fSelection = selection;

		createControl(parent);
	}

	/**
	 * Gets the selected container (project) for the file to be created
	 *
	 * @return IProject the IProject where the new file will be placed (null if invalid)
	 */
	public IProject getSelectedContainer() {
		// Returns null whenever the combo text fails validateProject; the call also overwrites the
		// error message as a side effect.
		return getProject();
	}

	/**
	 * Indicates if the current selection is valid (null select is not a valid
	 * selection)
	 *
	 * @return true if valid selection
	 */
	public boolean isValidSelection() {
		// Updated only by the constructor's preselection and by the combo's modify listener, so it
		// can lag behind a later workspace change until the combo text changes again.
		return fValidSelection;
	}

	/**
	 * Returns the error message that describes the current selection (null if
	 * no error message)
	 *
	 * @return the error message (null if no error message).
	 */
	public String getErrorMessage() {
		return fErrorMessage;
	}

	/**
	 * Register an instance of ContainerSelectorListener in order to receive
	 * validation notifications from this class.
	 *
	 * @param listener
	 */
	public void addListener(ContainerSelectorListener listener) {
		fListeners.add(listener);
	}

	/**
	 * @return the Composite containing the entire control.
	 * To lay other parts out on the composite, you will have to use the standard GridLayout
	 * to avoid any problems.
	 */
	public Composite getComposite() {
		// The composite uses a three-column GridLayout with zero margins; extra children should
		// span or fill those three columns.
		return projectComp;
	}

	/**
	 * Sets the current valid selection flag
	 */
	private void setValidSelection(boolean valid) {
		this.fValidSelection = valid;
	}

	/**
	 * Sets the error message that describes why the current container
	 * selection is not valid
	 *
	 * @param errorMessage
	 *            the error message to display
	 */
	private void setErrorMessage(String errorMessage) {
		this.fErrorMessage = errorMessage;
	}

	/**
	 * Calls the <code>containerSelected()</code> method of all registered
	 * listeners
	 */
	private void notifyListeners() {
		for (ContainerSelectorListener listener : fListeners) {
			// Each listener receives this selector and is expected to query it for validity and
			// the error message.
			listener.containerSelected(this);
		}
	}

	/**
	 * Must be called after construction, since fProjCombo only exists once createControl has run.
	 */
	public void setProgressiveDisclosureIDs(String id, String wizardpageID) {
		// The context ID is built from the given IDs plus the fixed field key "container" and
		// attached to the combo under the "PDControlHelp" data key.
		String ID = PDHelpUtils.getUniqueContextIDForWizardPageField(id,
				wizardpageID, "container"); //$NON-NLS-1$
		fProjCombo.setData("PDControlHelp", ID); //$NON-NLS-1$
	}

	/**
	 * Kept in sync by updatePhysicalAndLogicalProject and updateProjectCombo; the modify listener
	 * checks mapLogicalProject to decide whether a combo change is acted upon.
	 */
	private IProject mapPhysicalProject = null;
	private IProject mapLogicalProject = null;
	private Composite projectComp;
	private Combo fProjCombo;
	private Button fProjButton;
	private IStructuredSelection fSelection;
	/**
	 * Project of the first element of the selection passed in at construction; null when no
	 * selection was given or its element is not recognized.
	 */
	private IProject fInitialProject;

	private void createControl(Composite parent) {
		
		// Captured so the button listener can use the parent's shell as the owner of the wizard
		// dialog.
		final Composite fThisParent = parent;

		// Container
		projectComp = new Composite(parent, SWT.NONE);
		// The row grabs extra horizontal space but not vertical, and its zero margins keep the
		// three children aligned with surrounding grid content.
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		projectComp.setLayoutData(gd);
		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		projectComp.setLayout(gl);

		// Label
		new Label(projectComp, SWT.NONE)
				.setText(Messages.DSW_FilePage_Container);

		// Combo
		fProjCombo = new Combo(projectComp, SWT.BORDER | SWT.READ_ONLY);
		// The width hint of 200 gives the read-only combo a usable minimum width even when it has
		// no items yet.
		gd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		gd.widthHint = 200;
		fProjCombo.setLayoutData(gd);

		// Button
		fProjButton = new Button(projectComp, SWT.PUSH);
		fProjButton.setText(Messages.DSW_New);

		// Computed before the first refresh and kept for the life of the control;
		// updateProjectCombo still consults it later.
		fInitialProject = getSelectedProject(fSelection);

		// false means the working-set filter is applied on the first fill.
		refreshProjects(false);

		WorkingSetFilterToggleControl wsFilter = new WorkingSetFilterToggleControl();
		wsFilter.addToggleListener(new WorkingSetFilterToggleListener() {

			@Override
			public void workingSetFilterEnabled() {
				// The current name is saved before refilling, because refreshProjects removes all
				// items, and restored afterwards so the choice survives a filter toggle when the
				// project is still listed.
				String selected = fProjCombo.getText();
				refreshProjects(false);
				fProjCombo.setText(selected);
			}

			@Override
			public void workingSetFilterDisabled() {
				// Turning the filter off refills the combo with every matching workspace project,
				// ignoring the active working set.
				String selected = fProjCombo.getText();
				refreshProjects(true);
				fProjCombo.setText(selected);
			}

		});
		WorkingSetFilterToggleSelectionListener filterToggleSelectionListener = new WorkingSetFilterToggleSelectionListener(
				wsFilter) {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener
			 * #widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Acts only when working sets are in use but this toggle is not filtering, i.e.
				// the user picked from the unfiltered list; the chosen name is then resolved to a
				// workspace project and handed to the inherited checkIResource.
				if (!WorkingSetUtil.getHelper().hasWorkingSetEnabled()
						|| wsFilter.isFilteringEnabled()) {

					return;
				}

				Combo combo = (Combo) e.getSource();
				String selected = combo.getText();

				IResource res = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(selected);
				checkIResource(res);

			}

		};
		fProjCombo.addSelectionListener(filterToggleSelectionListener);
		// The toggle may produce no composite; when it does, that composite spans all three
		// columns and takes its own row below the label, combo and button.
		Composite filterComposite = wsFilter.create(projectComp);
		if (filterComposite != null) {
			GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
			layoutData.horizontalSpan = 3;
			filterComposite.setLayoutData(layoutData);
		}
		
		// Resolves the mappings from the initial project name; with no initial project both
		// arguments are null and the mappings stay as they are.
		updatePhysicalAndLogicalProject(null, fInitialProject == null ? null : fInitialProject.getName());

		if (fInitialProject != null) {

			// Preselection happens only when the initial project's physical container is a message
			// broker project. Its full path such as "/Proj" is made relative ("Proj"), mapped to
			// its logical container and that name shown.
			if (isValidProject(fInitialProject)) {
				IProject logicalProject = NewWizardUtils
						.getLogicalContainer(getProjectForSelection(
								fInitialProject).makeRelative().toString());
				fProjCombo.setText(logicalProject.getName());
			}

			// The modify listener is not attached yet, so the setText above fired nothing;
			// validity is computed explicitly here and no listeners are notified.
			setErrorMessage(null);
			setValidSelection(isInputValid());

		}

		SelectionListener listener = new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// This listener is also registered on the combo, but only button clicks are acted
				// on.
				if (e.getSource().equals(fProjButton)) {
					Object wizard = null;

					boolean tryToUseAppMode = true;

					if (tryToUseAppMode) {

						// NewWizardUtils is told which container kinds may be created, then
						// isCreatingApp yields the chosen kind: 0 application, 1 library, 2
						// integration project; any other value returns without opening a wizard.
						NewWizardUtils.setAvailableOptionsForNewContainer(
								fApplications, fLibraries,
								fIntegrationProjects);
						int creatingApp = NewWizardUtils.isCreatingApp();

						if (creatingApp == 0) {

							// Each wizard subclass intercepts selectAndReveal so the newly created
							// project is written into the combo before the usual reveal of
							// getNewProject runs.
							wizard = new NewApplicationProjectWizard() {
								@Override
								protected void selectAndReveal(Object selection) {
									updateProjectCombo(selection);
									super.selectAndReveal(getNewProject());
								}
							};
						} else if (creatingApp == 1) {

							wizard = new NewLibraryProjectWizard() {
								@Override
								protected void selectAndReveal(Object selection) {
									updateProjectCombo(selection);
									super.selectAndReveal(getNewProject());
								}
							};

						} else if (creatingApp == 2) {

							wizard = new NewMessageBrokerProjectWizard() {
								@Override
								protected void selectAndReveal(Object selection) {
									updateProjectCombo(selection);
									super.selectAndReveal(getNewProject());
								}
							};

						} else {
							return;
						}

					} else {

						boolean isApplication = false;
						boolean isLibrary = false;
						boolean isIntegrationProject = false;

						isApplication = NavigatorUtils.projectHasThisNature(
								fInitialProject,
								"com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$

						isLibrary = NavigatorUtils.projectHasThisNature(
								fInitialProject, "com.ibm.etools.msgbroker.tooling.libraryNature", //$NON-NLS-1$
								true);

						isIntegrationProject = NavigatorUtils
								.projectHasThisNature(
										fInitialProject,
										"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", //$NON-NLS-1$
										true);

						isIntegrationProject = isIntegrationProject
								&& !isApplication && !isLibrary;

						if (isIntegrationProject || isLibrary || isApplication) {

							if (isApplication || isLibrary) {

								wizard = new NewLibraryProjectWizard() {
									@Override
									protected void selectAndReveal(
											Object selection) {
										updateProjectCombo(selection);
										super.selectAndReveal(getNewProject());
									}
								};

							} else { // an integration project: offer
										// library or integration project

								NewWizardUtils
										.setAvailableOptionsForNewContainer(
												false, // Applications,
												true, // Libraries,
												true //
								// Integration Projects
										);

								int creatingApp = NewWizardUtils
										.isCreatingApp();

								if (creatingApp == 1) {

									wizard = new NewLibraryProjectWizard() {
										@Override
										protected void selectAndReveal(
												Object selection) {
											updateProjectCombo(selection);
											super.selectAndReveal(getNewProject());
										}
									};

								} else if (creatingApp == 2) {

									wizard = new NewMessageBrokerProjectWizard() {
										@Override
										protected void selectAndReveal(
												Object selection) {
											updateProjectCombo(selection);
											super.selectAndReveal(getNewProject());
										}
									};

								} else {
									return;
								}
							}
						}

					}

					// The wizard is initialized with the workbench and no selection, then shown
					// modally; the combo update happens inside the wizard through selectAndReveal,
					// not after the dialog returns.
					if (wizard != null) {
						((INewWizard) wizard).init(PlatformUI.getWorkbench(),
								null);
						WizardDialog wd = new WizardDialog(
								fThisParent.getShell(), (IWizard) wizard);
						wd.create();
						wd.setBlockOnOpen(true);
						wd.open();
						if (wd.getReturnCode() == Window.CANCEL) {
							return;
						}
					}
				}

			}
		};

		fProjButton.addSelectionListener(listener);
		fProjCombo.addSelectionListener(listener);

		// Runs for every text change, including those from setText in the filter toggle and in
		// updateProjectCombo.
		fProjCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (e.getSource().equals(fProjCombo)) {

					// The combo text is treated as a logical project name and mapped to both
					// projects.
					updatePhysicalAndLogicalProject(null,
							fProjCombo.getText());

					// When no logical project is mapped, the error message, validity flag and
					// listeners are left untouched.
					if (mapLogicalProject == null) {
						return;
					}

				}
				// The old message is cleared first so isInputValid can record a fresh one, then
				// listeners are told about the new state.
				setErrorMessage(null);
				setValidSelection(isInputValid());
				notifyListeners();
			}

		});

	}
	
	private List<IProject> get_Library_projects_in_scope_plus_starting_project(IProject project) 
	{
		
		List<IProject> projects = new ArrayList<IProject>() ;
		
		HashSet<IProject> refIProjects = (HashSet<IProject>)WorkspaceHelper.getAllReferencedProjects(project);
		
		if (refIProjects != null && refIProjects.size() > 0)
		{
			IProject IProject = null;
			
			for (Iterator<IProject> iterator = refIProjects
					.iterator(); iterator.hasNext();) {
					
					IProject = (IProject) iterator
							.next();
					
					if (
							NavigatorUtils.projectHasThisNature(IProject, "com.ibm.etools.msgbroker.tooling.libraryNature", true //$NON-NLS-1$
							) )
						{
							if (! projects.contains(IProject))
							{
								projects.add(IProject);
							}
						}
			}
				
		}
		
			// Now add the starting project back in ..
			
			if (! projects.contains(project))
			{
				projects.add(project);
			}			

		
		
		return projects;
		
	}
	
	private List<IProject> get_MB_and_Library_projects_in_scope_plus_starting_project(IProject project) 
	{
		
		List<IProject> projects = new ArrayList<IProject>() ;
		
		HashSet<IProject> refIProjects = (HashSet<IProject>)WorkspaceHelper.getAllReferencedProjects(project);
		
		if (refIProjects != null && refIProjects.size() > 0)
		{
			IProject IProject = null;
			
			for (Iterator<IProject> iterator = refIProjects
					.iterator(); iterator.hasNext();) {
					
					IProject = (IProject) iterator
							.next();
					
					if (
							NavigatorUtils.projectHasThisNature(IProject, "com.ibm.etools.msgbroker.tooling.libraryNature", true //$NON-NLS-1$
							) )
						{
							if (! projects.contains(IProject))
							{
								projects.add(IProject);
							}
							continue;
						}
					
					if (NavigatorUtils.projectHasThisNature(IProject, "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true)) //$NON-NLS-1$
						{							
						boolean hasBothNatures = false ;
						
						if (NavigatorUtils.projectHasThisNature(IProject, "com.ibm.etools.msgbroker.tooling.applicationNature", true)) //$NON-NLS-1$
						{
							hasBothNatures = true ;
						}
							
						if (! hasBothNatures)
							{
							projects.add(IProject);
							}
						}
					
			}
				
		}
		
			// Now add the starting project back in ..
			
			if (! projects.contains(project))
			{
				projects.add(project);
			}			

		
		
		return projects;
		
	}
	
	/**
	 * Returns the same list instance when there is no active working set or it has no elements;
	 * otherwise a new list that keeps the input order but holds only the projects that are also
	 * existing, open IProject elements of the working set. For example, with input [A, B, C] and a
	 * working set holding open B, closed C and a folder, the result is [B].
	 */
	private List<IProject> filter_list_against_current_working_set_if_any(List<IProject> list)
	{
		List<IProject> filteredList = list ;
		
		IWorkingSet currentWorkingSet = getActiveWorkingSet();
		
		if (currentWorkingSet == null)
		{
			return filteredList ;
		}
		
		IAdaptable[] maybes = currentWorkingSet.getElements();
		
		if (maybes == null || maybes.length < 1)
		{
			return filteredList ;
		}
		
		List<IProject> jjps = null;
		IProject jjp = null;
		
		jjps = new ArrayList<IProject>();
		
		for (int j = 0; j < maybes.length; j++)
		{
			// Working-set elements that are not projects, such as folders, never let a project
			// through.
			if (! (maybes[j] instanceof IProject))
			{
				continue;
			}
			
			jjp = (IProject)maybes[j];
			
			if (jjp.exists() && jjp.isOpen())
			{
				jjps.add(jjp);
			}
			
		}
		
		filteredList = new ArrayList<IProject>();
		
		for (Iterator<IProject> iterator1 = list
				.iterator(); iterator1.hasNext();) {
				
			IProject projectInList1 = (IProject) iterator1
						.next();
			
			if (jjps.contains(projectInList1))
			{
				filteredList.add(projectInList1);
			}
		}

		return filteredList ;
		
	}
	
	/**
	 * Returns null when no WorkingSetActionGroup instance exists, which
	 * filter_list_against_current_working_set_if_any treats as no filtering.
	 */
	private IWorkingSet getActiveWorkingSet()
	{
		IWorkingSet current = null ;
		
		if (WorkingSetActionGroup.getInstance() == null)
		{
			return current;
		}
		
		current = WorkingSetActionGroup.getInstance().getWorkingSet();
		
		return current;
	}
	
	/**
	 * Called from a project wizard's selectAndReveal with the created object; the combo is
	 * refilled first so the new project's name is among its items before setText selects it.
	 */
	private void updateProjectCombo(Object selection) {
		if (fInitialProject != null
				&& selection != null && selection instanceof IProject) {
			
			IProject updated = (IProject) selection;
			
			// Update reference between the starting project and the new project (disabled)
			if (false) {
				
				
				DecisionServiceProjectReferenceUtil projReferenceUtil = new DecisionServiceProjectReferenceUtil();
				if (!projReferenceUtil.isReferenced(fInitialProject, updated)) {
					projReferenceUtil.setProjectReference(fInitialProject,
							updated);
				}
			}
			
		}
		
		// get updated list of projects
		refreshProjects(false);

		// The created project becomes the physical mapping, and its logical container's name is
		// shown; that setText fires the modify listener, which remaps, revalidates and notifies
		// listeners.
		mapPhysicalProject = (IProject)selection;

		fProjCombo.setText(NewWizardUtils.getLogicalContainer(
				mapPhysicalProject.getName()).getName());
	}
	
	/**
	 * Clears the combo, which also clears its text, and refills it from the workspace-wide list of
	 * matching projects; callers that want to keep the selection must save and restore the text
	 * around this call.
	 */
	private void refreshProjects(boolean wsFilterDisabled) {
		
		if (fProjCombo.getItemCount() > 0) {
			fProjCombo.removeAll();
		}
		
		if ( true ) {
			fill_projects_all_appropriate_projects_from_workspace(wsFilterDisabled);
		} else {
			fill_projects_scoped_on_initial_project(wsFilterDisabled);
		}
		
	}
	
	private void fill_projects_all_appropriate_projects_from_workspace(boolean wsFilterDisabled)
	{
		
		if (fProjCombo.getItemCount() > 0) {
			fProjCombo.removeAll();
		}
		
		List<IProject> selectableProjectsFromWorkspace = null ;
		
		// Starts from every workspace project whose nature is enabled by the constructor flags.
		selectableProjectsFromWorkspace = get_MB_and_Application_and_Library_projects();
		
		// The working-set filter is applied unless the caller asked for it to be bypassed.
		if (! wsFilterDisabled)
		{
			selectableProjectsFromWorkspace = filter_list_against_current_working_set_if_any(selectableProjectsFromWorkspace);
		}
		
		// Sort the projects by name
		if (selectableProjectsFromWorkspace != null &&  selectableProjectsFromWorkspace.size() > 0)
		{
		// String.compareTo is case-sensitive, so upper-case names sort before lower-case ones:
		// "Zeta" comes before "alpha".
		Collections.sort((List<IProject>)selectableProjectsFromWorkspace,
				new Comparator<IProject>()

				{

					public int compare(IProject o1, IProject o2)

					{
						IProject wt1 = (IProject) o1;

						IProject wt2 = (IProject) o2;

						String str1 = wt1.getName();
						String str2 = wt2.getName();
						return str1.compareTo(str2);

					}
				});

		

		// Now add the projects from projects list to the Combo

		for (Iterator<IProject> iterator1 = selectableProjectsFromWorkspace
				.iterator(); iterator1.hasNext();) {
			IProject opprojToAddToCombooNow = (IProject) iterator1
					.next();
			
			String projectName = opprojToAddToCombooNow.getName();
			
			// Only the names go into the combo; getProject later resolves the chosen name back to
			// a workspace project.
			fProjCombo.add(projectName);

			
		}
		
		}

	}
	
	private void fill_projects_scoped_on_initial_project(boolean wsFilterDisabled)
	{
		
		if (fProjCombo.getItemCount() > 0) {
			fProjCombo.removeAll();
		}
		
		if (fInitialProject != null)
		{
			List<IProject> projectsInScope = new ArrayList<IProject>();
			
			boolean isApplication = NavigatorUtils.projectHasThisNature(
					fInitialProject,
					"com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$
			
			boolean isLibrary = NavigatorUtils.projectHasThisNature(
					fInitialProject,
					"com.ibm.etools.msgbroker.tooling.libraryNature", true); //$NON-NLS-1$
			
			if (!isApplication && !isLibrary)
			{
				projectsInScope = get_MB_and_Library_projects_in_scope_plus_starting_project(fInitialProject);
			}
			else if (isApplication || isLibrary)
			{
				projectsInScope = get_Library_projects_in_scope_plus_starting_project(fInitialProject);
			}
			
			if (! wsFilterDisabled)
			{
				projectsInScope = filter_list_against_current_working_set_if_any(projectsInScope);
			}
			
			// Sort the projects by name
			if (projectsInScope != null && projectsInScope.size() > 0)
			{
				Collections.sort(projectsInScope,
						new Comparator<IProject>()

						{

							public int compare(IProject o1, IProject o2)

							{
								return o1.getName().compareTo(o2.getName());
							}
						});

				// Now add the projects from projects list to the Combo

				for (Iterator<IProject> iterator1 = projectsInScope
						.iterator(); iterator1.hasNext();) {
					IProject projectToAdd = (IProject) iterator1
							.next();
					
					String projectName = projectToAdd.getName();
					
					fProjCombo.add(projectName);
				}
			}
		}
		
	}
	
	/**
	 * Each project is classified by the first nature it has, checked in the order library, service
	 * application, application, message broker project, and is kept only if that kind's flag is
	 * set. Because of the continue statements a later nature is never consulted: a project with
	 * both application and message broker project natures is dropped when fApplications is false,
	 * even if fIntegrationProjects is true.
	 */
	private List<IProject> get_MB_and_Application_and_Library_projects() 
	{
		List<IProject> listOfMBAppAndLibProjects = new ArrayList<IProject>();
		
		List<IProject> allWSProjects = WorkingSetHelper
		.getInstance().getAllProjects();

		if (allWSProjects != null && allWSProjects.size() > 0) {
			
			IProject opp = null;

			for (Iterator<IProject> iterator = allWSProjects
					.iterator(); iterator.hasNext();) {
				opp = (IProject) iterator.next();

				if (NavigatorUtils.projectHasThisNature(opp,
						"com.ibm.etools.msgbroker.tooling.libraryNature", true)) //$NON-NLS-1$
				{
					// The contains check guards against a project appearing twice if the workspace
					// list repeats it.
					if (fLibraries && ! listOfMBAppAndLibProjects.contains(opp)) {
						listOfMBAppAndLibProjects.add(opp);
					}						
					
					continue;
				}

				if (NavigatorUtils.projectHasThisNature(opp,
						"com.ibm.etools.msgbroker.tooling.serviceApplicationNature", true)) { //$NON-NLS-1$

					if (fIntegrationServices && ! listOfMBAppAndLibProjects.contains(opp)) {
						listOfMBAppAndLibProjects.add(opp);
					}						
					continue;
				}

				if (NavigatorUtils.projectHasThisNature(opp,
						"com.ibm.etools.msgbroker.tooling.applicationNature", true)) { //$NON-NLS-1$

					if (fApplications && ! listOfMBAppAndLibProjects.contains(opp)) {
						listOfMBAppAndLibProjects.add(opp);
					}						
					
					continue;
				}

				if (NavigatorUtils.projectHasThisNature(opp,
						"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true)) { //$NON-NLS-1$

					if (fIntegrationProjects && ! listOfMBAppAndLibProjects.contains(opp)) {
						listOfMBAppAndLibProjects.add(opp);
					}						
					
					continue;
				}

			}

		}

		return listOfMBAppAndLibProjects;
		
	}
	
	/**
	 * Returns the currently selected project
	 *
	 * @return selected IProject
	 */
	private IProject getSelectedProject(IStructuredSelection sel) {
		// Returns null for a null or empty selection and for a first element of any type not
		// handled below.
		IProject opi = null;
		if (sel != null && sel.size() > 0) {
			Object oj = fSelection.getFirstElement();

			// Namespace elements sit directly under a project or under a virtual folder whose
			// parent is the project.
			if (oj instanceof LibraryNamespace) {
				Object parent = ((LibraryNamespace) oj).getParent();
				if (parent instanceof IProject) {
					opi = (IProject) parent;
				} else if (parent instanceof AbstractVirtualFolder) {
					opi = (IProject) ((AbstractVirtualFolder) parent)
							.getParent();
				}
			} else if (oj instanceof FlowNamespace) {
				Object parent = ((FlowNamespace) oj).getParent();
				if (parent instanceof IProject) {
					opi = (IProject) parent;
				} else if (parent instanceof AbstractVirtualFolder) {
					opi = (IProject) ((AbstractVirtualFolder) parent)
							.getParent();
				}
			} else if (oj instanceof AbstractVirtualFolder) {
				// Virtual folders can be nested, so the owning project is found by walking up
				// recursively.
				AbstractVirtualFolder container = (AbstractVirtualFolder) oj;
				opi = getProjectOfAbstractVirtualFolder(container);
			} else if (oj instanceof NewShortcut) {
				// A shortcut yields a project only when its direct parent is one.
				Object parent = ((NewShortcut) oj).getParent();
				if (parent instanceof IProject) {
					opi = (IProject) parent;
				}
			} else if (oj instanceof IAdaptable) {
				// Any other adaptable element is mapped through its adapted resource to that
				// resource's project.
				IResource resource = NavigatorUtils.getAdaptedResource(oj);
				if (resource != null) {
					opi = resource.getProject();
				}
			}
		}

		return opi;
	}

	/**
	 * Returns the IProject that contains the provided AbstractVirtualFolder
	 *
	 * @param virtualfolder
	 * @return IProject
	 */
	private IProject getProjectOfAbstractVirtualFolder(
			AbstractVirtualFolder virtualfolder) {
		// Walks up through nested virtual folders; a message set folder's parent is taken as the
		// project, and any other ancestor type gives null.
		Object parent = virtualfolder.getParent();
		if (parent instanceof AbstractVirtualFolder) {
			return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) parent);
		} else if (parent instanceof MessageSetFolder) {
			return (IProject) ((MessageSetFolder) parent).getParent();
		} else if (parent instanceof IProject) {
			return (IProject) parent;
		}
		return null;
	}

	
	/**
	 * A non-null physical name wins: it is resolved to the physical container, from which the
	 * logical one is derived; otherwise a non-null logical name is resolved first and the physical
	 * container derived from it. With both null nothing changes.
	 */
	private void updatePhysicalAndLogicalProject(
			String physicalProjectName, String logicalProjectName) {
		/*
		 * Maps the given physical or logical project name to both the
		 * logical and the physical project.
		 */

		try { // get logical and physical projects
			if (physicalProjectName != null) { // get logical project
				mapPhysicalProject = NewWizardUtils.getPhysicalContainer(
						ResourcesPlugin.getWorkspace().getRoot().getProject(
								physicalProjectName), false);
				mapLogicalProject = NewWizardUtils
						.getLogicalContainer(mapPhysicalProject);
			} else { // get physical project
				if (logicalProjectName != null) {
					mapLogicalProject = NewWizardUtils.getLogicalContainer(
							ResourcesPlugin.getWorkspace().getRoot()
									.getProject(logicalProjectName));
					mapPhysicalProject = NewWizardUtils.getPhysicalContainer(
							mapLogicalProject, false);
				}
			}
		} catch (Throwable t) {
			// fail silently
		}
	}

	/**
	 * Method isValidProject.
	 *
	 * A valid project needs to map to a MessageBroker Project
	 *
	 * @param physicalProject
	 *            the IProject
	 * @return boolean
	 */
	private boolean isValidProject(IProject physicalProject) {
		// True only for a non-null project whose physical container WorkspaceHelper reports as a
		// message broker project.
		boolean isValidProject = false;
		IProject realPhysicalProject;
		if (physicalProject != null) {
			realPhysicalProject = NewWizardUtils.getPhysicalContainer(
					physicalProject, false);
			isValidProject = WorkspaceHelper
					.isMessageBrokerProject(realPhysicalProject);
		}
		return isValidProject;
	}

	/**
	 * Returns the full workspace path of the project's physical container, such as "/Proj", or
	 * null when none is found.
	 */
	private IPath getProjectForSelection(IProject physicalProject) {
		IProject realPhysicalProject;
		realPhysicalProject = NewWizardUtils.getPhysicalContainer(
				physicalProject, false);
		if (realPhysicalProject != null) {
			return realPhysicalProject.getFullPath();
		}
		return null;
	}

	private boolean isInputValid() {
		// Existence and name checks come from validateProject, which also records their error
		// message; on top of that the project must be open, since IResource.exists is also true
		// for closed projects.
		String path = this.fProjCombo.getText().trim();

		if (!validateProject(path))
		{					
		
			return false;
		
		}
		else
		{
		
			IProject newcontainer = getProject();

			if (!newcontainer.isOpen()) {
				setErrorMessage(NLS.bind(
						Messages.DSW_FilePage_error_projectClosed,
						newcontainer.getName()));
				return false;
			}
		}

		return true;
	}

	/**
	 * Re-validates the raw combo text and takes the first path segment as the project name:
	 * "MyProj" and "/MyProj" both give the project MyProj.
	 */
	private IProject getProject() {
		final String path = this.fProjCombo.getText();
		if (!validateProject(path)) {
			return null;
		}

		try {
			IPath newPath = new Path(path);
			return ResourcesPlugin.getWorkspace().getRoot()
					.getProject(newPath.segments()[0]);
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Validates that a proposed project exists in the workspace
	 *
	 * @param newProject
	 *            the full path to containing project. Cannot be null. Cannot
	 *            contain more than one project name
	 * @return true if the path is valid
	 */
	private boolean validateProject(String newProject) {

		// check for null strings
		if ((newProject == null) || newProject.equals(ILOGHelper.EMPTY_STRING)
				|| newProject.equals("/")) { //$NON-NLS-1$
			this.setErrorMessage(Messages.DSW_FilePage_error_invalidProjectPath);
			return false;
		}

		// check for invalid characters.
		if (newProject.startsWith("/")) //$NON-NLS-1$
		{
			newProject = newProject.substring(1, newProject.length());
		}
		if (newProject.endsWith("/")) //$NON-NLS-1$
		{
			newProject = newProject.substring(0, newProject.length() - 1);
		}

		int validate = IResource.PROJECT;

		// The workspace checks the string against its rules for project names.
		IStatus pvs = ResourcesPlugin.getWorkspace().validateName(newProject,
				validate);

		if (!pvs.isOK()) {
			String errMsg = pvs.getMessage();
			// A failed check that comes with no message does not reject the name here; the
			// existence check below still decides.
			if (errMsg != null && !errMsg.isEmpty()) {
				this.setErrorMessage(errMsg);

				return false;
			}
		}

		IResource resource = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(newProject);
		// Only a project that exists in the workspace root passes, whether open or closed.
		if ((resource == null) || !resource.exists()) {
			this.setErrorMessage(Messages.DSW_FilePage_error_invalidProjectPath);
			return false;
		}

		return true;
	}
}
