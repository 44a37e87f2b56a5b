/*
 * Collects a target project and a name for a new decision service, and turns them into a ".rules"
 * file handle inside that project. createControl builds a three-column grid with a project combo,
 * a "New" button and a name field. It fills the combo from workspace projects, optionally narrowed
 * to the active working set, and preselects the project found in the incoming selection. Every
 * edit goes through modifyText into isInputValid, which checks the project and then the name,
 * setting the error message and the page-complete state. The "New" button opens a project-creation
 * wizard whose selectAndReveal override refreshes the combo and selects the created project.
 */
package com.ibm.etools.mft.decision.service.ui.wizards;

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
import com.ibm.etools.mft.util.UIMnemonics;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpUtils;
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

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;

/**
 *
 * First Page used in Decision Service Wizard
 *
 */

@SuppressWarnings("restriction")
public class NewDecisionServiceWizardFilePage extends WizardPage
		implements SelectionListener, ModifyListener {

	// PD help field id of the project combo
	private String DECISION_SERVICE_PROJECT_PD_HELP_FIELD_ID = "decisionServiceProject"; //$NON-NLS-1$

	private IResource res;
	/**
	 * Selection the wizard was opened with. It is read in createControl to derive fInitialProject.
	 */
	private IStructuredSelection fSelection;
	/**
	 * Project derived from the opening selection, or null when the selection is empty or no
	 * project can be found. It drives the nature checks behind the "New" button and is required
	 * before updateProjectCombo looks at references.
	 */
	private IProject fInitialProject = null;
	private Combo fProjCombo;
	private Text fNameText;
	private Button fProjButton;
	/**
	 * Written only by updatePhysicalAndLogicalProject and updateProjectCombo. modifyText treats a
	 * null mapLogicalProject as an unusable combo entry and skips validation.
	 */
	protected IProject mapPhysicalProject = null;
	protected IProject mapLogicalProject = null;
	/**
	 * Holds the raw text after a name edit and the trimmed text after isInputValid runs.
	 * getDecisionServiceFile and getDecisionServiceName return whichever was written last.
	 */
	private String decisionServiceName;
	private Composite projectComp;
	/**
	 * Name supplied by the caller. When non-null it prefills the name field, and createControl
	 * validates at once instead of forcing the page incomplete.
	 */
	private String providedDefaultDecisionServiceName = null;
	/**
	 * Selects which set of project-creation wizards the "New" button may open.
	 */
	private boolean invokedFromFlowEditor = false;

	protected NewDecisionServiceWizardFilePage(String pageName,
			IStructuredSelection currentSelection,
			String defaultDecisionServiceName, boolean invokedFromFlowEditor) {

		super(pageName);
		// Keeps Next/Finish disabled until createControl or a modify event has validated the
		// input.
		setPageComplete(false);

		fSelection = currentSelection;
		providedDefaultDecisionServiceName = defaultDecisionServiceName;

		setTitle(Messages.DSW_FilePage_Title);

		setDescription(Messages.DSW_FilePage_Desc);

		this.invokedFromFlowEditor = invokedFromFlowEditor;

	}

	/**
	 * The page's listeners are attached only after the initial texts are set, so the programmatic
	 * setText calls below do not reach modifyText. The page state is then computed once,
	 * explicitly, at the end.
	 */
	public void createControl(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.mft.decision.service.ui.DecisionServiceWizard"); //$NON-NLS-1$

		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout gl = new GridLayout();
		int ncol = 1;

		gl.numColumns = ncol;
		composite.setLayout(gl);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		composite.setLayoutData(gd);

		projectComp = new Composite(composite, SWT.NONE);

		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		projectComp.setLayoutData(gd);
		GridLayout projectCompLayout = new GridLayout();
		// Each row holds a label, an input and a third cell. The "New" button fills that cell on
		// the project row, and it stays empty on the name row.
		projectCompLayout.numColumns = 3;
		projectCompLayout.marginHeight = 0;
		projectCompLayout.marginWidth = 0;
		projectComp.setLayout(projectCompLayout);

		Label label = new Label(projectComp, SWT.NONE);
		label.setText(Messages.DSW_FilePage_Container);

		fProjCombo = new Combo(projectComp, SWT.BORDER | SWT.READ_ONLY);

		gd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		// Gives the read-only combo a starting width of 200 pixels while still letting it fill the
		// spare horizontal space.
		gd.widthHint = 200;
		fProjCombo.setLayoutData(gd);
		// Tags the combo with a field-level help context id built from the plug-in id, this
		// class's simple name and the field id constant.
		fProjCombo.setData("PDControlHelp", //$NON-NLS-1$
				PDHelpUtils.getUniqueContextIDForWizardPageField(
						"com.ibm.etools.mft.decision.service.ui", getClass() //$NON-NLS-1$
								.getSimpleName(),
						DECISION_SERVICE_PROJECT_PD_HELP_FIELD_ID));

		// Must run before getButtonWidthHint, which converts dialog units to pixels using the font
		// metrics recorded here.
		initializeDialogUnits(projectComp);

		fProjButton = new Button(projectComp, SWT.PUSH);
		fProjButton.setText(Messages.DSW_New);

		gd = new GridData();
		gd.widthHint = getButtonWidthHint(fProjButton);
		fProjButton.setLayoutData(gd);

		label = new Label(projectComp, SWT.NONE);
		label.setText(Messages.DSW_FilePage_Name);

		fNameText = new Text(projectComp, SWT.BORDER);

		gd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		fNameText.setLayoutData(gd);

		if (providedDefaultDecisionServiceName != null) {
			decisionServiceName = providedDefaultDecisionServiceName;
			fNameText.setText(decisionServiceName);
		}

		// refreshProjects(false) applies the working-set filter, so the first list shown respects
		// the active working set.
		fInitialProject = getSelectedProject(fSelection);
		refreshProjects(false);
		final WorkingSetFilterToggleControl wsFilter = new WorkingSetFilterToggleControl();

		// Refreshing removes every combo item, so the current text is saved first and set again
		// afterwards to keep the user's choice across a toggle.
		wsFilter.addToggleListener(new WorkingSetFilterToggleListener() {

			public void workingSetFilterEnabled() {
				String current = fProjCombo.getText();
				// false means the list is filtered against the active working set.
				refreshProjects(false);
				fProjCombo.setText(current);
			}

			public void workingSetFilterDisabled() {
				String current = fProjCombo.getText();
				// true skips the working-set filter, so every candidate project is listed.
				refreshProjects(true);
				fProjCombo.setText(current);
			}
		});

		WorkingSetFilterToggleSelectionListener toggleSelectionListener = new WorkingSetFilterToggleSelectionListener(
				wsFilter) {

			public void widgetSelected(SelectionEvent e) {

				// Acts only when working sets are enabled and this control's filtering is off. It
				// then passes the project named by the combo text to checkIResource.
				if (WorkingSetUtil.getHelper().hasWorkingSetEnabled()) {
					if (!wsFilter.isFilteringEnabled()) {
						Combo combo = (Combo) e.getSource();
						IProject proj = ResourcesPlugin.getWorkspace()
								.getRoot().getProject((combo.getText()));
						checkIResource(proj);
						return;
					}

				}
				return;

			}

		};

		fProjCombo.addSelectionListener(toggleSelectionListener);

		// create may return no composite, and then no layout data is set. The spacer spans all
		// three columns, so it lands on a row of its own.
		Composite spacer = wsFilter.create(projectComp);
		if (spacer != null) {
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 3;
			spacer.setLayoutData(gd);
		}

		// Treats the initial project's name as a logical name. With a null project both arguments
		// are null, and neither mapped project changes.
		updatePhysicalAndLogicalProject(null,
				(fInitialProject == null) ? null : fInitialProject.getName());
		if (fInitialProject != null) {

			// The combo shows the initial project only if isValidProject accepts it. The displayed
			// text is the logical container found from the path of its physical container. Focus
			// moves to the name field whenever an initial project exists, accepted or not.
			if (isValidProject(fInitialProject))
				// DefaultProjectContainer is a logical container name
				fProjCombo.setText(NewWizardUtils.getLogicalContainer(
						getProjectForSelection(fInitialProject).makeRelative()
								.toString()).getName());
			fNameText.setFocus();
		}

		fNameText.addModifyListener(this);
		fProjButton.addSelectionListener(this);
		fProjCombo.addSelectionListener(this);
		fProjCombo.addModifyListener(this);

		setControl(composite);
		setErrorMessage(null);
		// With a caller-supplied name the page can be complete without any user edit. Otherwise it
		// stays incomplete until the user types.
		if (providedDefaultDecisionServiceName != null) {
			setPageComplete(isInputValid());
		} else {
			setPageComplete(false);
		}
		UIMnemonics.setCompositeMnemonics(parent, true);

	}

	/**
	 * Returns the decision service name.
	 * 
	 * @return the decision service name
	 */

	public String getDecisionServiceName() {
		return decisionServiceName;
	}

	/**
	 * Resolves the name inside the project returned by getProject, at the project root. ".rules"
	 * is appended only when the name does not contain it anywhere: "Pricing" becomes
	 * "Pricing.rules", while "Pricing.rules" is used unchanged. Returns null when there is no
	 * project or no name.
	 */
	public IFile getDecisionServiceFile() {
		IFile f = null;
		IProject project = getProject();
		if (project != null && decisionServiceName != null) {
			if (decisionServiceName.indexOf(".rules") == -1) { //$NON-NLS-1$
				f = project.getFile(decisionServiceName + ".rules"); //$NON-NLS-1$
			} else {
				f = project.getFile(decisionServiceName);
			}
		}
		return f;

	}

	/**
	 * Method used in setting the path for each selection.
	 * 
	 * 
	 */
	protected IPath getProjectForSelection(IProject proj) {

		proj = NewWizardUtils.getPhysicalContainer(proj, false);
		if (proj != null) {
			return proj.getFullPath();
		} else {
			return null;
		}
	}

	/**
	 * Returns true when a project is accepted.
	 * 
	 * @return boolean
	 */
	private boolean isValidProject(IProject proj) {
		boolean val = false;
		if (proj != null) {
			IProject proj1 = NewWizardUtils.getPhysicalContainer(proj, false);
			val = WorkspaceHelper.isMessageBrokerProject(proj1);

		}
		return val;
	}

	/**
	 * A combo edit first remaps the logical and physical projects. If no logical project results,
	 * it returns before clearing the error or recomputing completeness. A name edit stores the raw
	 * text before validation.
	 */
	public void modifyText(ModifyEvent e) {

		if (e.getSource().equals(fProjCombo)) {
			updatePhysicalAndLogicalProject(null, fProjCombo.getText());
			if (mapLogicalProject == null) { // check for invalid container from
												// project combo
				return;
			}
		} else if (e.getSource() == fNameText) {
			decisionServiceName = fNameText.getText();
		}

		// Clearing first means that only the check that fails in isInputValid leaves a message
		// showing.
		setErrorMessage(null);
		setPageComplete(isInputValid());
	}

	/**
	 * Returns true when all the input data fulfills the requirements for a
	 * decision service.
	 * 
	 * @return boolean
	 */
	private boolean isInputValid() {
		if (!validateProject(fProjCombo.getText().trim()))
			return false;
		if (!getProject().isOpen()) {
			setErrorMessage(NLS.bind(
					Messages.DSW_FilePage_error_projectClosed, getProject()
							.getName()));
			return false;
		}

		// Stores the trimmed name, so a successful validation leaves getDecisionServiceName
		// without surrounding spaces.
		decisionServiceName = fNameText.getText().trim();
		if (!validateName(decisionServiceName))
			return false;
		return true;
	}

	/**
	 * Uses the first segment of the combo text as the project name, so "/Proj/folder" resolves to
	 * "Proj". Because validateProject runs first, this also sets an error message when the text is
	 * unusable. Returns null when validation fails or path parsing throws.
	 */
	protected IProject getProject() {
		final String path = fProjCombo.getText();
		if (!validateProject(path))
			return null;

		IProject proj = null;
		try {
			IPath decisionPath = new Path(path);

			IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
			proj = wsroot.getProject(decisionPath.segments()[0]);

		} catch (Exception e1) {

		}
		return proj;
	}

	// container set will use logical project.
	public void updatePhysicalAndLogicalProject(String physicalPath,
			String logical) {
		try {
			if (physicalPath != null) {

				// given physical path, get logical path and fill LHS
				mapPhysicalProject = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(physicalPath);
				mapPhysicalProject = NewWizardUtils.getPhysicalContainer(
						mapPhysicalProject, false);
				mapLogicalProject = NewWizardUtils
						.getLogicalContainer(mapPhysicalProject);
			} else if (logical != null) {
				// given logical path, find out container physical path
				mapLogicalProject = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(logical);
				mapLogicalProject = NewWizardUtils
						.getLogicalContainer(mapLogicalProject);
				mapPhysicalProject = NewWizardUtils.getPhysicalContainer(
						mapLogicalProject, false);
			}
		} catch (Throwable e) {

		}

	}

	/**
	 * Accepts a project name and reports problems through the page error message as a side effect.
	 * null, the EMPTY_STRING constant and "/" are rejected outright.
	 */
	protected boolean validateProject(String projectname) {
		if (projectname == null || projectname.equals(ILOGHelper.EMPTY_STRING)
				|| projectname.equals("/")) { //$NON-NLS-1$
			setErrorMessage(Messages.DSW_FilePage_error_invalidProjectPath);
			return false;

		}

		// Strips one leading and one trailing slash, so "/Proj/" is checked as "Proj".
		if (projectname.startsWith("/")) //$NON-NLS-1$
			projectname = projectname.substring(1, projectname.length());

		if (projectname.endsWith("/")) //$NON-NLS-1$
			projectname = projectname.substring(0, projectname.length() - 1);

		// check if given name is valid project name
		IStatus status = ResourcesPlugin.getWorkspace().validateName(
				projectname, IResource.PROJECT);
		// A failed workspace name check blocks only when it carries a non-empty message. A failed
		// status with an empty message falls through to the existence test.
		if (!status.isOK()) {
			String msg = status.getMessage();
			if (msg != null && !msg.isEmpty()) {
				setErrorMessage(msg);
				return false;
			}
		}

		IProject unLibraryPath = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(projectname);

		// The name must match an existing workspace project, open or closed. Closed projects are
		// rejected later by isInputValid.
		if (unLibraryPath == null || !unLibraryPath.exists()) {

			setErrorMessage(Messages.DSW_FilePage_error_invalidProjectPath);
			return false;
		}

		return true;
	}

	/**
	 * Rejects an empty name, or one that is only the extension in any case, such as ".RULES". All
	 * other checks are left to validateResourceName against the selected container.
	 */
	protected boolean validateName(String name) {
		if (name.isEmpty() || name.trim().equalsIgnoreCase(".rules")) { //$NON-NLS-1$
			setErrorMessage(Messages.DSW_FilePage_emptyName);
			return false;
		}

		String errString = validateResourceName(name, ".rules", //$NON-NLS-1$
				getSelectedContainer());
		if (errString != null && !errString.isEmpty()) {
			setErrorMessage(errString);
			return false;
		}

		return true;
	}

	/**
	 * Returns an error message, or null when the name is acceptable.
	 */
	private String validateResourceName(String resourceName, String ext,
			IContainer container) {

		// remove extension if any, as it may cause to
		// invalid file name entries
		if (resourceName.endsWith(ext)) {

			// indexOf finds the first occurrence, so "a.rulesb.rules" is cut to "a", not to
			// "a.rulesb".
			int index = resourceName.indexOf(ext);
			resourceName = resourceName.substring(0, index);
		}

		// check each character
		for (int i = 0; i < resourceName.length(); i++) {
			// The stem must read as a Java identifier. "1price" fails on its first character and
			// "my-rule" fails at the hyphen. An empty stem skips the loop.
			if (i == 0) {
				if (!Character.isJavaIdentifierStart(resourceName.charAt(0))) {
					return Messages.DSW_FilePage_error_invalidFileName;
				}
			}

			else if (!Character.isJavaIdentifierPart(resourceName.charAt(i))) {
				return Messages.DSW_FilePage_error_invalidFileName;
			}
		}

		String newName = resourceName + ext;
		// check if given name is valid file name
		// as resource names are similar to file names;
		// we can safely use IResource.FILE
		IStatus status = ResourcesPlugin.getWorkspace().validateName(newName,
				IResource.FILE);

		// Uses the workspace file-name rules on the stem plus extension. A non-OK status message
		// is returned as the error.
		if (!status.isOK()) {
			// not a valid file name as per OS;
			String msg = status.getMessage();
			return msg;

		}

		// check if container is null
		if (container == null) {
			// Without an existing container there is nothing to compare against, so the name is
			// accepted.
			return null;

		}

		// check if the container itself does not exists
		if (!container.exists()) {
			return null;
		}

		// check if there are any files in the
		// container with same name

		IResource[] conts = (IResource[]) null;

		try {
			conts = container.members();
		} catch (Exception ex) {
			// If listing the members fails, the duplicate check is skipped and the name is
			// accepted.
			return null;
		}

		for (int i = 0; i < conts.length; i++) {

			// Only files are compared, by exact case-sensitive name. A file "price.rules" does not
			// clash with "Price.rules", and a folder of the same name is ignored. The duplicate
			// error is reported only while the name field is enabled.
			if (conts[i] instanceof IFile) {
				if (conts[i].getName().compareTo(newName) == 0) {
					if (fNameText.isEnabled()) {
						return NLS
								.bind(Messages.DSW_FilePage_error_duplicateName,
										newName, container.getFullPath()
												.toPortableString());
					}
				}
			}
		}

		return null;
	}

	/**
	 * Maps the combo text to its physical container. A path with more than one segment resolves to
	 * a folder, otherwise to a project. Returns null when the text fails validateProject or the
	 * lookup throws.
	 */
	private IContainer getSelectedContainer() {

		final String path = fProjCombo.getText();
		if (!validateProject(path))
			return null;

		IProject physicalPath = null;
		physicalPath = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(path);
		physicalPath = NewWizardUtils.getPhysicalContainer(physicalPath, false);
		String projectFolderPath = physicalPath.getName();

		IContainer container = null;
		try {
			IPath resourcePath = new Path(projectFolderPath);

			IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();

			if (resourcePath.segmentCount() > 1) {
				container = wsroot.getFolder(resourcePath);
			} else {
				container = wsroot.getProject(resourcePath.segments()[0]);

			}

		} catch (Exception e) {

		}

		return container;
	}

	/**
	 * Clears the combo and fills it again. active=true lists candidates without the working-set
	 * filter, and false applies it.
	 */
	protected void refreshProjects(boolean active) {
		if (fProjCombo.getItemCount() > 0) {
			fProjCombo.removeAll();
		}

		boolean Belongs_to_project_or_folder_that_no_longer_exists = true;
		if (Belongs_to_project_or_folder_that_no_longer_exists) {
			fill_projects_all_appropriate_projects_from_workspace(active);

		} else {
			fill_projects_scoped_on_initial_project(active);
		}
	}

	/**
	 * At least 61 dialog units wide, or the button's preferred width if that is larger, so longer
	 * translated labels still fit.
	 */
	private int getButtonWidthHint(Button button) {
		int widthHint = convertHorizontalDLUsToPixels(61);
		return Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT,
				true).x);
	}

	/**
	 * Method used in getting the parent for each selection.
	 * 
	 * 
	 */
	protected IProject getSelectedProject(IStructuredSelection ss) {
		if (ss != null && ss.size() > 0) {
			Object obj = fSelection.getFirstElement();

			IProject proj = null;

			if (obj instanceof LibraryNamespace) {
				LibraryNamespace name = (LibraryNamespace) obj;
				Object parent = name.getParent();
				if (parent instanceof IProject) {
					proj = (IProject) ((IProject) parent);
				} else if (parent instanceof AbstractVirtualFolder) {
					proj = (IProject) ((AbstractVirtualFolder) parent)
							.getParent();
				}
			} else if (obj instanceof FlowNamespace) {
				FlowNamespace name = (FlowNamespace) obj;
				Object parent = name.getParent();
				if (parent instanceof IProject) {
					proj = (IProject) parent;
				} else if (parent instanceof AbstractVirtualFolder) {
					proj = (IProject) ((AbstractVirtualFolder) parent)
							.getParent();
				}
			} else if (obj instanceof AbstractVirtualFolder) {

				proj = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) obj);

			} else if (obj instanceof NewShortcut) {
				NewShortcut name = (NewShortcut) obj;
				Object parent = name.getParent();
				if (parent instanceof IProject) {
					proj = (IProject) parent;
				}
			}

			else if (obj instanceof IAdaptable) {
				IAdaptable ad = (IAdaptable) obj;
				IResource resource = NavigatorUtils.getAdaptedResource(ad);
				if (resource != null) {
					proj = resource.getProject();
				}

			}

			return proj;
		}
		return null;
	}

	/**
	 * Climbs nested virtual folders recursively until it reaches a project or a message set
	 * folder, whose parent is taken as the project. Any other parent gives null.
	 */
	protected IProject getProjectOfAbstractVirtualFolder(
			AbstractVirtualFolder folder) {
		IProject project = null;
		Object parent = folder.getParent();

		if (parent instanceof AbstractVirtualFolder) {
			project = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) parent);
		} else if (parent instanceof MessageSetFolder) {
			project = (IProject) ((MessageSetFolder) parent).getParent();
		} else if (parent instanceof IProject) {
			project = (IProject) parent;
		}

		return project;
	}

	/**
	 * Lists workspace candidates, applies the working-set filter unless active is true, and sorts
	 * them by name. String.compareTo is case-sensitive, so "Zeta" sorts before "alpha". An empty
	 * result leaves the combo empty.
	 */
	private void fill_projects_all_appropriate_projects_from_workspace(
			boolean active) {

		if (fProjCombo.getItemCount() > 0) {
			fProjCombo.removeAll();
		}

		List<IProject> appropriate_projects_in_scope = get_MB_and_Application_and_Library_projects();

		if (!active) {
			appropriate_projects_in_scope = filter_list_against_current_working_set_if_any(appropriate_projects_in_scope);
		}

		if (appropriate_projects_in_scope == null
				|| appropriate_projects_in_scope.size() <= 0) {
			return;
		}

		Collections.sort(appropriate_projects_in_scope,
				new Comparator<IProject>() {
					public int compare(IProject p1, IProject p2) {
						return p1.getName().compareTo(p2.getName());
					}
				});

		for (IProject iProject : appropriate_projects_in_scope) {
			String logicalName = iProject.getName();
			fProjCombo.add(logicalName);
		}

	}

	/**
	 * Builds the list around fInitialProject. An application or library start lists its referenced
	 * libraries plus itself. Any other start also admits referenced message broker projects that
	 * are not applications. Without an initial project the combo stays empty.
	 */
	private void fill_projects_scoped_on_initial_project(boolean active) {

		if (fProjCombo.getItemCount() > 0) {
			fProjCombo.removeAll();
		}

		List<IProject> appropriate_projects_in_scope = new ArrayList<IProject>();

		if (fInitialProject == null) {
			return;
		}

		appropriate_projects_in_scope = new ArrayList<IProject>();

		// initial project is an application or a library
		boolean app_in_scope = NavigatorUtils
				.projectHasThisNature(
						fInitialProject,
						"com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$

		boolean lib_in_scope = NavigatorUtils
				.projectHasThisNature(
						fInitialProject,
						"com.ibm.etools.msgbroker.tooling.libraryNature", true); //$NON-NLS-1$

		if (app_in_scope || lib_in_scope) {
			if (app_in_scope || lib_in_scope) {

				appropriate_projects_in_scope = get_Library_projects_in_scope_plus_starting_project(fInitialProject);
			}
		} else // initial is MB
		{
			appropriate_projects_in_scope = get_MB_and_Library_projects_in_scope_plus_starting_project(fInitialProject);
		}

		if (!active) {
			appropriate_projects_in_scope = filter_list_against_current_working_set_if_any(appropriate_projects_in_scope);
		}

		if (appropriate_projects_in_scope == null
				|| appropriate_projects_in_scope.size() <= 0) {
			return;
		}

		Collections.sort(appropriate_projects_in_scope,
				new Comparator<IProject>() {
					public int compare(IProject p1, IProject p2) {
						return p1.getName().compareTo(p2.getName());
					}
				});

		String projName = null;
		for (IProject iProject : appropriate_projects_in_scope) {
			String logicalName = iProject.getName();
			fProjCombo.add(logicalName);
		}

	}

	/**
	 * Admits a project with the library or application nature. Otherwise it admits one with the
	 * message broker nature. The result keeps the order of WorkingSetHelper's list and is empty
	 * when that list is null or empty.
	 */
	protected List<IProject> get_MB_and_Application_and_Library_projects() {
		List<IProject> MB_and_Application_and_Library_projects = new ArrayList<IProject>();

		List<IProject> all_projects_active_and_otherwise_in_workspace = WorkingSetHelper
				.getInstance().getAllProjects();

		if (all_projects_active_and_otherwise_in_workspace == null
				|| all_projects_active_and_otherwise_in_workspace.size() <= 0) {
			return MB_and_Application_and_Library_projects;
		}

		IProject p;
		for (IProject region_project : all_projects_active_and_otherwise_in_workspace) {
			boolean possible_lib = NavigatorUtils
					.projectHasThisNature(
							region_project,
							"com.ibm.etools.msgbroker.tooling.libraryNature", true); //$NON-NLS-1$
			boolean possible_app = NavigatorUtils
					.projectHasThisNature(
							region_project,
							"com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$
			if (possible_lib || possible_app) {
				if (!MB_and_Application_and_Library_projects
						.contains(region_project)) {
					MB_and_Application_and_Library_projects
							.add(region_project);
				}

			} else {
				boolean possible_mb = NavigatorUtils
						.projectHasThisNature(
								region_project,
								"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true); //$NON-NLS-1$
				if (possible_mb) {
					MB_and_Application_and_Library_projects.add(region_project);
				}
			}
		}

		return MB_and_Application_and_Library_projects;
	}

	/**
	 * Next is enabled exactly when this page is complete.
	 */
	@Override
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	/**
	 * Keeps only library projects from everything the initial project references. The initial
	 * project is appended last, so the list is never empty; callers sort it afterwards.
	 */
	protected List<IProject> get_Library_projects_in_scope_plus_starting_project(
			IProject initial_project) {
		List<IProject> imports = new ArrayList<IProject>();
		HashSet<IProject> set = (HashSet<IProject>) WorkspaceHelper
				.getAllReferencedProjects(initial_project);
		if (set == null || set.size() <= 0) {
			if (!imports.contains(initial_project)) {
				imports.add(initial_project);
			}
			return imports;
		}

		IProject p;
		for (Iterator iter3 = set.iterator(); iter3.hasNext();) {
			p = (IProject) iter3.next();
			boolean is_lib = NavigatorUtils
					.projectHasThisNature(p,
							"com.ibm.etools.msgbroker.tooling.libraryNature", //$NON-NLS-1$
							true);

			if (is_lib == true) {
				if (!imports.contains(p)) {
					imports.add(p);
				}
			}
		}

		if (!imports.contains(initial_project)) {
			imports.add(initial_project);
		}

		return imports;
	}

	/**
	 * Like the library-only variant, but it also admits referenced projects that are neither
	 * libraries nor applications yet carry the message broker nature.
	 */
	protected List<IProject> get_MB_and_Library_projects_in_scope_plus_starting_project(
			IProject initial_project) {
		List<IProject> imports = new ArrayList<IProject>();
		HashSet<IProject> set = (HashSet<IProject>) WorkspaceHelper
				.getAllReferencedProjects(initial_project);
		if (set == null || set.size() <= 0) {
			if (!imports.contains(initial_project)) {
				imports.add(initial_project);
			}
			return imports;
		}

		IProject p;
		for (Iterator iter3 = set.iterator(); iter3.hasNext();) {
			p = (IProject) iter3.next();
			boolean is_lib = NavigatorUtils
					.projectHasThisNature(p,
							"com.ibm.etools.msgbroker.tooling.libraryNature", //$NON-NLS-1$
							true);

			if (is_lib == true) {
				if (!imports.contains(p)) {
					imports.add(p);
				}
			} else {
				// okay, not a library project. If it is not an application
				// project but
				// a mb project, append
				boolean possible_mb = NavigatorUtils
						.projectHasThisNature(
								p,
								"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", //$NON-NLS-1$
								true);
				boolean possible_app = NavigatorUtils
						.projectHasThisNature(
								p,
								"com.ibm.etools.msgbroker.tooling.applicationNature", //$NON-NLS-1$
								true);

				// Both conditions are required, so a project with both the message broker and
				// application natures is excluded.
				if (possible_mb == true && possible_app == false) {
					imports.add(p);
				}
			}
		}

		if (!imports.contains(initial_project)) {
			imports.add(initial_project);
		}

		return imports;
	}

	/**
	 * Working set of the active navigator. Null when no action group instance exists.
	 */
	protected IWorkingSet getActiveWorkingSet() {
		if (WorkingSetActionGroup.getInstance() == null)
			return null;
		return WorkingSetActionGroup.getInstance().getWorkingSet(
				WorkingSetActionGroup.getInstance().getActiveNavigator());

	}

	/**
	 * Filters only when an active working set has elements. It keeps candidates that appear in the
	 * set as existing, open projects, preserving their order. Otherwise the input list itself is
	 * returned unchanged.
	 */
	private List<IProject> filter_list_against_current_working_set_if_any(
			List<IProject> projects_to_filter) {
		List<IProject> projects_filtered = projects_to_filter;
		IWorkingSet ws = getActiveWorkingSet();

		if (ws != null) {
			IAdaptable[] elements = ws.getElements();
			if (elements != null && elements.length > 0) {
				List<IProject> active_projects_models = new ArrayList<IProject>();
				IProject proj = null;
				for (int i = 0; i < elements.length; i++) {
					if (elements[i] instanceof IProject) {
						proj = (IProject) elements[i];
						if (proj.exists() && proj.isOpen()) {
							active_projects_models.add(proj);
						}

					}
				}

				projects_filtered = new ArrayList<IProject>();
				for (IProject active_proj : projects_to_filter) {
					if (active_projects_models.contains(active_proj)) {
						projects_filtered.add(active_proj);
					}
				}
			}
		}

		return projects_filtered;
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Also receives selection events from the project combo, but only presses of the "New" button
	 * act. Outside the flow editor, NewWizardUtils is configured first, and isCreatingApp's result
	 * 0, 1 or 2 picks the application, library or message broker wizard. Any other value opens
	 * nothing.
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		INewWizard wizard = null;

		if (e.getSource().equals(fProjButton)) {
			if (!invokedFromFlowEditor) {
				boolean getonly_library = true;

				boolean getonly_AB_and_library = true;

				// allow creation of a new container
				boolean creatingNewContainer = true;
				NewWizardUtils.setAvailableOptionsForNewContainer(
						getonly_library, getonly_AB_and_library,
						creatingNewContainer);
				int app = NewWizardUtils.isCreatingApp();

				if (app == 0) {
					// The override refreshes this page's combo and selects the created project
					// before the base class reveals it.
					wizard = new NewApplicationProjectWizard() {
						protected void selectAndReveal(Object newResource) {
							updateProjectCombo(newResource);
							super.selectAndReveal(getNewProject());
						}
					};

				} else if (app == 1) {
					wizard = new NewLibraryProjectWizard() {
						protected void selectAndReveal(Object newResource) {
							updateProjectCombo(newResource);
							super.selectAndReveal(getNewProject());
						}
					};

				} else if (app == 2) {
					wizard = new NewMessageBrokerProjectWizard() {
						protected void selectAndReveal(Object newResource) {
							updateProjectCombo(newResource);
							super.selectAndReveal(getNewProject());
						}
					};
				} else {
					return;

				}
			} else // invokedFromFlowEditor
			{
				// current selection may be null
				// infer context from current selection

				boolean container_is_an_application_project = NavigatorUtils
						.projectHasThisNature(
								fInitialProject,
								"com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$
				boolean container_is_a_library_project = NavigatorUtils
						.projectHasThisNature(
								fInitialProject,
								"com.ibm.etools.msgbroker.tooling.libraryNature", true); //$NON-NLS-1$

				// condition for when a MB is selected
				boolean container_is_MB = NavigatorUtils
						.projectHasThisNature(
								fInitialProject,
								"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true); //$NON-NLS-1$

				// Inside the flow editor, the choice follows fInitialProject's natures. An
				// application or library start opens the library wizard directly, while a plain
				// message broker start lets isCreatingApp choose. A start with none of these
				// natures leaves the wizard null, so no dialog opens.
				if ((container_is_MB && (!container_is_an_application_project && !container_is_a_library_project))
						|| container_is_a_library_project
						|| container_is_an_application_project) {
					if (container_is_an_application_project
							|| container_is_a_library_project) {

						// okay, an app or library is the selected container;
						// only display a new library project wizard

						wizard = new NewLibraryProjectWizard() {
							protected void selectAndReveal(Object newResource) {
								updateProjectCombo(newResource);
								super.selectAndReveal(getNewProject());
							}
						};
					}

					else {
						// The message broker branch passes getonly_library as false, unlike the
						// branch outside the flow editor. Only results 1 and 2 open a wizard.
						boolean getonly_library = false;
						boolean getonly_AB_and_library = true;
						// allow creation of a new container in this call
						boolean creatingNewContainer = true;
						NewWizardUtils.setAvailableOptionsForNewContainer(
								getonly_library, getonly_AB_and_library,
								creatingNewContainer);
						int app = NewWizardUtils.isCreatingApp();
						if (app == 1) {
							wizard = new NewLibraryProjectWizard() {
								protected void selectAndReveal(
										Object newResource) {
									updateProjectCombo(newResource);
									super.selectAndReveal(getNewProject());
								}
							};

						} else if (app == 2) {
							wizard = new NewMessageBrokerProjectWizard() {
								protected void selectAndReveal(
										Object newResource) {
									updateProjectCombo(newResource);
									super.selectAndReveal(getNewProject());
								}
							};
						} else {
							return;

						}

					}
				}
			}

			if (wizard != null) {

				// Initialised with no selection. The dialog blocks until closed, and the combo is
				// updated from selectAndReveal during the child wizard's finish.
				wizard.init(PlatformUI.getWorkbench(), null);

				WizardDialog dialog = new WizardDialog(getShell(),
						(IWizard) wizard);
				dialog.create();
				dialog.setBlockOnOpen(true);
				dialog.open();
				if (dialog.getReturnCode() == Window.CANCEL)
					return;
			}

		}

	}

	/**
	 * Called from the child wizard with the created resource. The combo is refilled with the
	 * working-set filter applied, and the new project's logical container name is then selected.
	 * That name triggers modifyText, which revalidates the page.
	 */
	protected void updateProjectCombo(Object obj) {
		if (fInitialProject != null && obj != null && obj instanceof IProject) {
			IProject p = (IProject) obj;
			boolean addProjectReference = false;
			if (addProjectReference) {
				DecisionServiceProjectReferenceUtil helper = new DecisionServiceProjectReferenceUtil();
				if (!helper.isReferenced(fInitialProject, p)) {
					helper.setProjectReference(fInitialProject, p);
				}
			}
		}
		refreshProjects(false);

		// Expects obj to be a project. Its name is mapped to the logical container whose name
		// becomes the combo text.
		mapPhysicalProject = (IProject) obj;
		fProjCombo.setText(NewWizardUtils
				.getLogicalContainer(mapPhysicalProject.getName()).getName());
	}
}
