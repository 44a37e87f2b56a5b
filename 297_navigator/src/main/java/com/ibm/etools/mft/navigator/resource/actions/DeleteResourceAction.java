/*
 * Deletes the resources selected in the navigator after asking the user to confirm. run first
 * calls confirmDelete, which resets the per-run state and picks a plain Yes/No prompt for files
 * and folders or DeleteProjectDialog for projects. For projects it first gathers the referenced or
 * member projects and the map of referencing projects, and the dialog's check boxes set the
 * deleteContent, deleteProjectReferences and deleteReferencesFromPIPProjects flags.
 * getActionObjects and invokeOperation read those flags and lists during super.run(), so
 * confirmDelete must come first. After the deletion, run removes working sets named after the
 * deleted projects, rewrites the references of referencing projects and clears the navigator
 * status lines.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.applib.intf.MBResourceFactory;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.index.writer.MBIndexWriterDelegate;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.NamespaceDeletionElement;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.patterninstance.actions.AddRemoveProjectReferencesOperation;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ReadOnlyStateChecker;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Standard action for deleting the selected resource.
 */
public class DeleteResourceAction extends ResourceBaseProgressAction {

	public static final String copyright = "Licensed Material - Property of Example Company 5724-E11, 5724-E26 (c)Copyright Example Company 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company."; //$NON-NLS-1$

	/**
	 * A Yes/No message dialog for deleting projects, with a custom area of check boxes. Title,
	 * message and icon come from static helpers because they must be computed inside the super
	 * constructor call, before any field is set. The caller reads the chosen options through the
	 * getters after open returns.
	 */
	static class DeleteProjectDialog extends MessageDialog {

		public static final String copyright = "Licensed Material - Property of Example Company 5724-E11, 5724-E26 (c)Copyright Example Company 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company."; //$NON-NLS-1$

		private List<IProject> projects;
		private List<IProject> referencedProjects;
		private Text referencedProjectsWidget = null;
		/**
		 * Static and shared by every dialog instance. getMessage sets it inside the constructor's
		 * super call, and createCustomArea reads it later, so it always reflects the most recent
		 * getMessage call.
		 */
		private static boolean onlyOneProjectSelected = true;

		/**
		 * deleteContent stays false unless the user ticks its box, which starts unchecked. The two
		 * reference flags are set to true in createCustomArea whenever their boxes are created.
		 */
		boolean deleteContent = false;
		boolean deleteReferencedProjects = false;
		boolean deleteReferencesFromPIPProjects = false;
		Button deleteContentsFromFileSystem = null;
		Button deleteProjectReferences = null;
		Button removeReferencesFromPIPProjects = null;
		
		// flag that indicates whether the user is deleting project(s) from the Pattern Instances folder
		private boolean userIsDeletingProjectsInPatternInstancesSection = false;

		/**
		 * Keys are project identifiers, later passed to NavigatorUtils.getDotProjectFile. A
		 * non-empty map switches the dialog to a warning icon and adds the remove-references
		 * option.
		 */
		private Hashtable<String, List<ProjectSolutionPair>> referencedByPIPs = null;

		/**
		 * Constructor for DeleteProjectDialog
		 */

		DeleteProjectDialog(Shell shell, List<IProject> projects, List<IProject> referencedProjects,
				Hashtable<String, List<ProjectSolutionPair>> referencedByPIPs,
				boolean userIsDeletingProjectsInPatternInstancesSection) {
			// Buttons are Yes at index 0 (also the default) and No at index 1. Pressing Yes makes
			// open return 0, which equals Window.OK, the value the caller checks.
			super(shell, getTitle(projects), null, getMessage(projects,
					selectedProjectsAreReferencedByPIPProjects(referencedByPIPs)),
					getMessageDialogIconType(selectedProjectsAreReferencedByPIPProjects(referencedByPIPs)),
					new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);

			this.projects = projects;
			this.referencedProjects = referencedProjects;
			this.referencedByPIPs = referencedByPIPs;

			this.userIsDeletingProjectsInPatternInstancesSection = userIsDeletingProjectsInPatternInstancesSection;
		}

		/**
		 * Referenced projects turn the prompt into a warning; otherwise it is a plain question.
		 */
		static int getMessageDialogIconType(boolean selectedProjectsAreReferencedByPIPProjects) {
			if (selectedProjectsAreReferencedByPIPProjects) {
				return MessageDialog.WARNING;
			} else {
				return MessageDialog.QUESTION;
			}
		}

		/**
		 * Only a size of exactly 1 gets the singular title, so an empty list gets the plural one.
		 */
		static String getTitle(List projects) {
			if (projects.size() == 1) {
				return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "titleProject1", (Object[]) null); //$NON-NLS-1$				
			} else {
				return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "titleProjectN", (Object[]) null); //$NON-NLS-1$
			}
		}

		/**
		 * Returns true as soon as any project has type 5. A null or empty list gives false.
		 */
		static boolean theseArePIPProjects(List<IProject> projects) {
			boolean isPIP = false;
			if (projects != null && projects.size() > 0) {
				Iterator<IProject> iterator = projects.iterator();
				while (iterator.hasNext()) {
					IProject project = (IProject) iterator.next();

					if (5 == NavigatorUtils.getProjectType(project)) { // 5 means a PIP Project
						isPIP = true;
						break;
					}
				}
			}
			return isPIP;
		}

		/**
		 * Priority order: the type-5 check wins over the referenced check. For a single project
		 * that is neither, library beats service, which beats application, with a generic text
		 * last. Example: two projects, neither of type 5, and a non-empty referencedByPIPs map
		 * give confirmProjectN_IsReferenced with the argument 2.
		 */
		static String getMessage(List<IProject> projects,
				boolean selectedProjectsAreReferencedByPIPProjects) {

			// Reset first, so a single selection that follows an earlier multiple selection reads
			// true again.
			onlyOneProjectSelected = true;

			boolean thesePatternInstanceProjects = theseArePIPProjects(projects);
			if (projects.size() == 1) {
				IProject project = (IProject) projects.get(0);
				if (thesePatternInstanceProjects) {
					return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmProject1_PIP", new Object[] { //$NON-NLS-1$
							project.getName() });
				} else if (selectedProjectsAreReferencedByPIPProjects) {
					return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmProject1_IsReferenced", //$NON-NLS-1$
							new Object[] { project.getName() });
				} else {
					if (ApplicationLibraryHelper.isLibraryProject(project)) {
						return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmLibrary", new Object[] { //$NON-NLS-1$
								project.getName() });
					} else if (WorkspaceHelper.isServiceProject(project)) {
						return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmService", new Object[] { //$NON-NLS-1$ 
								project.getName() });
					} else if (ApplicationLibraryHelper.isApplicationProject(project)) {
						return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmApplication", //$NON-NLS-1$
								new Object[] { project.getName() });
					} else { // generic message
						return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmProject1", new Object[] { //$NON-NLS-1$
								project.getName() });
					}
				}
			}
			onlyOneProjectSelected = false;
			if (thesePatternInstanceProjects) {
				return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmProjectN_PIP", new Object[] { //$NON-NLS-1$
						new Integer(projects.size()) });
			} else if (selectedProjectsAreReferencedByPIPProjects) {
				return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmProjectN_IsReferenced", //$NON-NLS-1$
						new Object[] { new Integer(projects.size()) });
			} else {
				return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmProjectN", new Object[] { //$NON-NLS-1$
						new Integer(projects.size()) });
			}
		}

		protected void configureShell(Shell shell) {
			super.configureShell(shell);

			// Attaches the context help id to the dialog shell, so the help key opens this
			// dialog's topic.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "com.ibm.etools.mft.navigator.DeleteProjectDialog"); //$NON-NLS-1$
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.dialogs.MessageDialog#createCustomArea(Composite)
		 */
		protected Control createCustomArea(Composite parent) {
			// set up panel
			Composite checkboxArea = new Composite(parent, SWT.NONE);

			// Lays out up to three check boxes in one column. The referenced-projects box, with
			// its read-only list and count, appears only when referencedProjects is non-empty. The
			// remove-references box appears only when referencedByPIPs is non-empty. The
			// delete-contents box always appears.
			GridLayout layout = new GridLayout();
			layout.marginBottom = 20;
			checkboxArea.setLayout(layout);
			GridData data = new GridData(GridData.FILL_BOTH);
			// Spans two columns of the parent's grid layout, so the area sits under both the
			// dialog image and the message.
			data.horizontalSpan = 2;
			checkboxArea.setLayoutData(data);
			boolean projectReferencesAreCurrentlyShown = false;
			
			if (projectReferencesExist()) {
				deleteProjectReferences = new Button(checkboxArea, SWT.CHECK);
				deleteProjectReferences.setSelection(true);
				// Copies the initial checked state into the flag, because the listener fires only
				// on user clicks. Without this line the box would show as checked while the flag
				// stayed false.
				deleteReferencedProjects = deleteProjectReferences.getSelection();
				deleteProjectReferences.addSelectionListener(selectionListener);
				String number = null;

				// For several projects, the application/library text is used if any selected
				// project is an application or library, otherwise the NPIP text. For one project:
				// application, then library, otherwise the 1PIP text.
				if (!onlyOneProjectSelected) {
					boolean found = false;
					for (IProject project : projects) {
						if (ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
							found = true;
							break;
						}
					}
					if (found) {
						number = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER
								+ "deleteReferencedProjectsOfNAppLib", (Object[]) null);
					} else {
						number = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER
								+ "deleteReferencedProjectsOfNPIP", (Object[]) null);
					}
				} else {
					if (ApplicationLibraryHelper.isApplicationProject(projects.get(0))) {
						number = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER
								+ "deleteReferencedProjectsOfApplication", (Object[]) null);
					} else if (ApplicationLibraryHelper.isLibraryProject(projects.get(0))) {
						number = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER
								+ "deleteReferencedProjectsOfLibrary", (Object[]) null);
					} else {
						number = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "deleteReferencedProjectsOf1PIP",
								(Object[]) null);
					}
				}
				deleteProjectReferences.setText(number);
				GridData data2 = new GridData();
				deleteProjectReferences.setLayoutData(data2);

				referencedProjectsWidget = new Text(checkboxArea, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL
						| SWT.BORDER);
				referencedProjectsWidget.setEditable(false);
				GridData data3 = new GridData(GridData.FILL_BOTH);
				data3.horizontalIndent = 19;
				data3.heightHint = 70;
				data3.widthHint = 250;
				referencedProjectsWidget.setLayoutData(data3);

				// Names are joined with a newline between entries but none after the last. For
				// example, A, B and C give "A\nB\nC".
				int i = 0;
				Iterator<IProject> referencedProjectsIterator = referencedProjects.iterator();
				int referencedProjectsSize = referencedProjects.size();
				IProject referencedProject;
				while (referencedProjectsIterator.hasNext()) {
					referencedProject = (IProject) referencedProjectsIterator.next();
					referencedProjectsWidget.append(referencedProject.getName());
					if (i < (referencedProjectsSize - 1)) {
						referencedProjectsWidget.append("\n");
					}
					i++;
				}

				Label totalNumberOfReferencedProjectsWidget = new Label(checkboxArea, SWT.NULL);
				totalNumberOfReferencedProjectsWidget.setText(NavigatorPluginMessages.getString(PROPERTY_QUALIFIER
						+ "totalNumberOfReferencedProjectsLabelText",
						new Object[] { new Integer(referencedProjects.size()) }));
				GridData data4 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
				data4.horizontalIndent = 19;
				totalNumberOfReferencedProjectsWidget.setLayoutData(data4);

				// Recorded so the delete-contents box below gets a 10-pixel vertical indent that
				// separates it from the list.
				projectReferencesAreCurrentlyShown = true;
			}
			
			// option relevant only if the selected projects are referenced by other projects
			if (selectedProjectsAreReferencedByPIPProjects(referencedByPIPs)) {
				removeReferencesFromPIPProjects = new Button(checkboxArea, SWT.CHECK);
				removeReferencesFromPIPProjects.setSelection(true);
				deleteReferencesFromPIPProjects = removeReferencesFromPIPProjects.getSelection();
				removeReferencesFromPIPProjects.addSelectionListener(selectionListener);
				String label = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "deleteReferences", (Object[]) null);
				removeReferencesFromPIPProjects.setText(label);
			}			

			deleteContentsFromFileSystem = new Button(checkboxArea, SWT.CHECK | SWT.WRAP);
			GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
			if (projectReferencesAreCurrentlyShown){
				data2.verticalIndent = 10;
			}
			deleteContentsFromFileSystem.setLayoutData(data2);

			String fileSystemPath = null;
			// In the pattern-instance case, the generic text is used only when referenced projects
			// exist. Otherwise the OS path of the first project is shown, whatever the number of
			// selected projects. Outside that case, the path is shown only for a single selection.
			if (userIsDeletingProjectsInPatternInstancesSection) {
				if (projectReferencesExist()) {
					fileSystemPath = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "deleteContentsN", (Object[]) null);
				} else {
					fileSystemPath = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "deleteContents1", //$NON-NLS-1$
							new Object[] { projects.get(0).getLocation().toOSString() });
				}
			} else if (onlyOneProjectSelected) {
				fileSystemPath = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "deleteContents1", //$NON-NLS-1$
						new Object[] { projects.get(0).getLocation().toOSString() });
			} else {
				fileSystemPath = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "deleteContentsN", (Object[]) null);
			}
			deleteContentsFromFileSystem.setText(fileSystemPath);
			deleteContentsFromFileSystem.addSelectionListener(selectionListener);

			return checkboxArea;
		}

		/**
		 * True only for a non-null, non-empty map. The constructor uses it to pick the message and
		 * icon, and createCustomArea uses it for the extra option.
		 */
		public static boolean selectedProjectsAreReferencedByPIPProjects(Hashtable<String, List<ProjectSolutionPair>> referencedByPIPs) {
			boolean isReferenced = false;			
			if (referencedByPIPs != null && referencedByPIPs.size() > 0) {
				isReferenced = true;
			} 
			return isReferenced;
		}
		
		/**
		 * True only for a non-null, non-empty list. It decides whether the referenced-projects box
		 * and list are built.
		 */
		private boolean projectReferencesExist() {
			boolean projectReferencesExist = false;
			if (referencedProjects != null && referencedProjects.size() > 0) {
				projectReferencesExist = true;
			}
			return projectReferencesExist;
		}

		/**
		 * Keeps the option flags in step with the check boxes of the dialog.
		 */
		private SelectionListener selectionListener = new SelectionAdapter() {

			// Finds the clicked box by identity. A box that was not created leaves its field null,
			// so it never matches.
			public void widgetSelected(SelectionEvent e) {
				Button selectedWidget = (Button) e.widget;
				if (selectedWidget == deleteContentsFromFileSystem) {
					deleteContent = deleteContentsFromFileSystem.getSelection();
				} else if (selectedWidget == deleteProjectReferences) {
					deleteReferencedProjects = deleteProjectReferences.getSelection();
				} else if (selectedWidget == removeReferencesFromPIPProjects) {
					deleteReferencesFromPIPProjects = removeReferencesFromPIPProjects.getSelection();
				}
			}
		};

		/**
		 * These are plain boolean fields, so they can still be read after open has returned and
		 * the widgets are disposed.
		 */
		public boolean getDeleteContent() {
			return deleteContent;
		}
		
		public boolean getDeleteReferencesFromPIPProjects() {
			return deleteReferencesFromPIPProjects;
		}

		public boolean getDeleteProjectReferences() {
			return deleteReferencedProjects;
		}

	}

	/**
	 * Copied from the dialog in confirmDeleteProjects and reset by confirmDelete on each run.
	 * forceOutOfSyncDelete is set only by Yes to All and is not reset by confirmDelete.
	 */
	private boolean deleteContent = false;
	private boolean deleteProjectReferences = false;
	private boolean deleteReferencesFromPIPProjects = false;
	private boolean forceOutOfSyncDelete = false;

	public DeleteResourceAction(Shell shell) {
		super(shell);
	}

	/**
	 * Prefix for message keys, so "titleProject1" is looked up as
	 * DeleteResourceAction_titleProject1.
	 */
	public static final String PROPERTY_QUALIFIER = "DeleteResourceAction_"; //$NON-NLS-1$
	/**
	 * Built by confirmDeleteProjects: referenced or member projects that may be deleted too, names
	 * of selected pattern-instance, application and library projects, and the map of referencing
	 * projects.
	 */
	private List<IProject> referencedProjectsList = null;
	private List<String> patternInstanceProjectNames = null;
	private Hashtable<String, List<ProjectSolutionPair>> referencedByPIPs = null;

	/**
	 * A mixed selection fails the first check. For example, a project plus a file gives types
	 * PROJECT|FILE, which is neither only projects nor free of projects. An empty selection or any
	 * phantom resource also disables the action.
	 */
	boolean canDelete() {
		if (!(containsOnlyProjects() || containsOnlyNonProjects())) {
			return false;
		}

		List resources = getSelectedResources();
		if (resources.size() == 0) {
			return false;
		}
		for (Iterator e = resources.iterator(); e.hasNext();) {
			if (((IResource) e.next()).isPhantom()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * getSelectedResourceTypes ORs the type bits, so the result equals PROJECT only when every
	 * selected resource is a project. Any selected non-resource object also fails.
	 */
	boolean containsOnlyProjects() {
		if (getSelectedNonResources().size() > 0) {
			return false;
		}
		if (getSelectedResourceTypes() == IResource.PROJECT) {
			return true;
		}
		return false;
	}

	/**
	 * A types value of 0 means no resources were selected. Any set PROJECT bit means at least one
	 * project is present.
	 */
	boolean containsOnlyNonProjects() {
		if (getSelectedNonResources().size() > 0) {
			return false;
		}
		int types = getSelectedResourceTypes();
		if (types == 0) {
			return false;
		}
		if ((types & IResource.PROJECT) == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Clears the flags and lists left by the previous run before asking again. The lists are set
	 * to null so confirmDeleteProjects creates new ones, while the map is cleared in place.
	 */
	boolean confirmDelete() {
		deleteContent = false;

		deleteProjectReferences = false;
		deleteReferencesFromPIPProjects = false;
		if (referencedProjectsList != null && referencedProjectsList.size() > 0) {
			referencedProjectsList.clear();
			referencedProjectsList = null;
		}
		if (patternInstanceProjectNames != null && patternInstanceProjectNames.size() > 0) {
			patternInstanceProjectNames.clear();
			patternInstanceProjectNames = null;
		}
		if (referencedByPIPs != null && referencedByPIPs.size() > 0) {
			referencedByPIPs.clear();
		}

		if (containsOnlyProjects()) {
			return confirmDeleteProjects();
		} else {
			return confirmDeleteNonProjects();
		}
	}

	/**
	 * A single resource gets its name in the message, otherwise the count is shown. Returns true
	 * only when the user answers Yes.
	 */
	boolean confirmDeleteNonProjects() {
		String title = null;
		String message = null;

		List resources = getSelectedResources();

		if (resources.size() == 1) {
			IResource resource = (IResource) resources.get(0);
			title = NLS.bind(NavigatorPluginMessages.DeleteResourceAction_title1, null);
			message = NLS
					.bind(NavigatorPluginMessages.DeleteResourceAction_confirm1, new Object[] { resource.getName() });
		} else {
			title = NLS.bind(NavigatorPluginMessages.DeleteResourceAction_titleN, null);
			message = NLS.bind(NavigatorPluginMessages.DeleteResourceAction_confirmN, new Object[] { new Integer(
					resources.size()) });
		}

		return MessageDialog.openQuestion(shell, title, message);
	}

	List<IProject> getReferencedProjectsList() {
		return referencedProjectsList;
	}

	Hashtable<String, List<ProjectSolutionPair>> getReferencedByPIPHashtable() {
		return referencedByPIPs;
	}

	/**
	 * Scans the selected projects for referenced or member projects, asks a separate question for
	 * referenced connector projects, then opens DeleteProjectDialog. It copies its options into
	 * the action flags and returns true only on Yes.
	 */
	boolean confirmDeleteProjects() {
		List resources = getSelectedResources();

		if (referencedProjectsList == null) {
			referencedProjectsList = new ArrayList<IProject>();
		}

		if (patternInstanceProjectNames == null) {
			patternInstanceProjectNames = new ArrayList<String>();
		}

		if (referencedByPIPs == null) {
			referencedByPIPs = new Hashtable<String, List<ProjectSolutionPair>>();
		}

		// flag that indicates whether the user is deleting project(s) from the Pattern Instances folder
		boolean userIsDeletingProjectsInPatternInstancesSection = false;

		// Iterate through the resources that are about to get deleted and add any
		// referenced
		// projects of any selected Pattern Instance project to the
		// referencedProjectsList
		IProject currentProject = null;
		IProject[] refProjectsArray = null;
		List<IProject> selectedProjects = new ArrayList<IProject>();
		// Connector projects that other projects still reference. They get their own confirmation
		// before the main dialog.
		List<IProject> connectorProjectsSelectedWithProjectReferences = new ArrayList<IProject>();

		// code to automatically detect the Pattern Instance Projects To Be Deleted
		// Also create a list containing the names of all known project reference-free
		// Pattern Instance Projects to be deleted
		for (Iterator e = resources.iterator(); e.hasNext();) {

			// In a projects-only selection every resource is a project; anything else is skipped.
			IResource resource = (IResource) e.next();
			if (resource instanceof IProject) {
				currentProject = (IProject) resource;
				// add selected project to be included in query to see to which projects
				// we have external references
				selectedProjects.add(currentProject);

				// 5 is MBPatternInstance
				if (5 == NavigatorUtils.getProjectType(currentProject)) {

					userIsDeletingProjectsInPatternInstancesSection = true;

					patternInstanceProjectNames.add(currentProject.getName());

					// enumerate all of the referenced projects of the current P-I Project
					refProjectsArray = null;
					try {
						// If the description cannot be read (for example, when the project is
						// closed), the project is treated as having no references.
						refProjectsArray = currentProject.getDescription().getReferencedProjects();
					} catch (Exception ee) {
						refProjectsArray = null;
					}
					IProject refProject = null;
					if (refProjectsArray != null && refProjectsArray.length > 0) {
						for (int i = 0; i < refProjectsArray.length; i++) {
							refProject = refProjectsArray[i];
							// Keeps only projects that exist, are not already selected, are not
							// yet listed and are not custom, so the list holds no duplicates.
							// Example: a project referencing X and Y while Y is also selected adds
							// only X.
							if (refProject.exists() && !resources.contains(refProject)
									&& !referencedProjectsList.contains(refProject)) {
								if (!ProjectsAndReferencesUtility.isCustomProject(refProject)) {
									referencedProjectsList.add(refProject);
								}
							}
						}
					}
				} else if (ApplicationLibraryHelper.isApplicationOrLibraryProject(currentProject)) {
					// Application and library projects also set the flag and record their names,
					// so their working sets are deleted too and the dialog uses the
					// pattern-section path text.
					userIsDeletingProjectsInPatternInstancesSection = true;

					patternInstanceProjectNames.add(currentProject.getName());

					Collection<IProject> projList = (Collection<IProject>) (Collection) MBResourceFactory.eINSTANCE
							.createMBApplicationOrLibrary(currentProject).getAllMemberProjects();
					for (IProject proj : projList) {
						// Member projects are offered for deletion except connector projects.
						if (!WorkspaceHelper.isConnectorProject(proj)) {
							referencedProjectsList.add(proj);
						}
					}
				} else if (WorkspaceHelper.isConnectorProject(currentProject)) {
					// A connector project is flagged only if at least one project references it.
					if (currentProject.getReferencingProjects().length > 0) {
						connectorProjectsSelectedWithProjectReferences.add(currentProject);
					}
				}
			}
		}

		// The referencing map is computed only when no pattern-instance, application or library
		// project is selected. Otherwise it stays the empty map created or cleared above.
		if (!userIsDeletingProjectsInPatternInstancesSection) {
			// note that none of the selected projects are Pattern Instance Projects
			referencedByPIPs = NavigatorUtils.getAppAndLibProjectsThatReferenceTheseProjects(selectedProjects);
		}

		if (!connectorProjectsSelectedWithProjectReferences.isEmpty()) {
			String title = NLS.bind(NavigatorPluginMessages.DeleteConnectorProjectAction_title, null);
			String message = NLS.bind(NavigatorPluginMessages.deleteConnectorProjects, null);
			// The message is followed by a blank line and then one connector project name per
			// line. Answering No cancels the whole deletion before the main dialog opens.
			String projectList = "\n\n";
			for (IProject deletedConnectorProj : connectorProjectsSelectedWithProjectReferences) {
				projectList += deletedConnectorProj.getName() + "\n";
			}
			message += projectList;

			if (!MessageDialog.openQuestion(shell, title, message)) {
				return false;
			}
		}

		List<IProject> projectsToBeDeleted = new ArrayList<IProject>();
		// confirmDelete routes only projects-only selections here, so every element is an
		// IProject.
		projectsToBeDeleted.addAll(resources);

		DeleteProjectDialog dialog = new DeleteProjectDialog(shell, projectsToBeDeleted, getReferencedProjectsList(),
				getReferencedByPIPHashtable(), userIsDeletingProjectsInPatternInstancesSection);

		int result = dialog.open();
		// The options are copied whatever the answer. Only Yes (button 0, equal to Window.OK) lets
		// run continue.
		deleteContent = dialog.getDeleteContent();
		deleteProjectReferences = dialog.getDeleteProjectReferences();
		deleteReferencesFromPIPProjects = dialog.getDeleteReferencesFromPIPProjects();

		return (result == Window.OK);
	}

	int getSelectedResourceTypes() {
		int types = 0;
		// ORs the IResource type constants. For example, FILE (1) and FOLDER (2) give 3, and
		// PROJECT alone gives 4.
		for (IResource resource : (List<IResource>) (List) getSelectedResources()) {
			types = types | resource.getType();
		}
		return types;
	}

	/**
	 * The <code>DeleteResourceAction</code> implementation of this
	 * <code>BaseSelectionDialogAction</code> method returns the selected resources.
	 */
	protected List getActionObjects() {

		// For a projects-only selection, the referenced projects are appended when that option was
		// chosen. The read-only check is skipped when contents stay on disk. Every other case goes
		// through ReadOnlyStateChecker, which asks about read-only resources and returns the ones
		// to delete.
		List selectedResources = getSelectedResources();

		// if referenced projects are to be deleted, add them to the list of to-deletes
		if (containsOnlyProjects()) {
			if (deleteProjectReferences && getReferencedProjectsList() != null
					&& getReferencedProjectsList().size() > 0) {
				selectedResources.addAll(getReferencedProjectsList());
			}

			if (!deleteContent) {
				return selectedResources;
			}
		}

		// check for any read-only resources in selection
		ReadOnlyStateChecker checker = new ReadOnlyStateChecker(shell,
				NavigatorPluginMessages.getString("DeleteResourceAction_title1", (Object[]) null),
				NavigatorPluginMessages.getString("DeleteResourceAction_readOnlyQuestion", new Object[] { "{0}" }));
		// Only resources that survive the checker, either not read-only or confirmed by the user,
		// become action objects.
		IResource[] nonReadonlyResources = checker.checkReadOnlyResources((IResource[]) selectedResources
				.toArray(new IResource[0]));
		List resourcesToDelete = new ArrayList(nonReadonlyResources.length);
		for (int i = 0; i < nonReadonlyResources.length; i++) {
			resourcesToDelete.add(nonReadonlyResources[i]);
		}
		return resourcesToDelete;
	}

	/**
	 * The <code>DeleteResourceAction</code> implementation of this
	 * <code>ResourceBaseProgressAction</code> method returns the progress message
	 * shown while deleting.
	 */
	protected String getOperationMessage() {
		return NavigatorPluginMessages.getString("DeleteResourceAction_progress", (Object[]) null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.actions.ProgressAction#invokeOperation(Object,
	 *      IProgressMonitor)
	 */
	protected void invokeOperation(Object element, IProgressMonitor monitor) throws CoreException {
		// The element is adapted to a resource. Elements with no resource are silently skipped.
		IResource resource = getAdaptedResource(element);
		if (resource == null) {
			return;
		}
		try {
			// Namespace elements are removed from every index file by file and then delete
			// themselves. The project and file paths below are not used for them.
			if (element instanceof NamespaceDeletionElement) {
				// need to make sure to remove the file from all indexes it is indexed in
				for (IFile file : (List<IFile>) ((NamespaceDeletionElement) element).getFiles()) {
					MBIndexWriterDelegate.removeFileFromIndex(file);
				}
				NamespaceDeletionElement nsElement = (NamespaceDeletionElement) element;
				nsElement.delete(monitor);
				return;
			}

			if (resource.getType() == IResource.PROJECT) {
				final IProject projToDelete = (IProject) resource;
				// Closes, without saving, every editor in the active page whose file belongs to
				// the project being deleted.
				Runnable runnable = new Runnable() {
					public void run() {
						IEditorReference[] editorReferences = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
								.getActivePage().getEditorReferences();
						for (int i = 0; i < editorReferences.length; i++) {
							try {
								if (editorReferences[i].getEditorInput() instanceof FileEditorInput) {
									IFile file = ((FileEditorInput) editorReferences[i].getEditorInput()).getFile();
									if (file.getProject().equals(projToDelete)) {
										PlatformUI
												.getWorkbench()
												.getActiveWorkbenchWindow()
												.getActivePage()
												.closeEditor(editorReferences[i].getEditor(false), false); // Don't
										// save
									}
								}
							} catch (PartInitException e) {
							}
						}
					}
				};
				// Workbench UI calls must run on the UI thread. syncExec blocks until the editors
				// are closed, so the deletion below starts only after that.
				shell.getDisplay().syncExec(runnable);

				// Removes the project from every working set. setElements is called only when
				// something was removed, but the bookmarked checked elements are rewritten for
				// every working set.
				IWorkingSet[] workingSets = PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSets();
				for (int i = 0; i < workingSets.length; i++) {
					IAdaptable[] elements = workingSets[i].getElements();
					List elementsValid = new ArrayList();
					for (int j = 0; j < elements.length; j++) {
						if (!elements[j].equals(resource)) {
							elementsValid.add(elements[j]);
						}
					}
					if (elementsValid.size() != elements.length) {
						workingSets[i].setElements((IAdaptable[]) elementsValid.toArray(new IAdaptable[0]));
					}

					// remove, then re-add to the working sets bookmarking
					BrokerWorkingSetUtils.getInstance().removeWSCheckedElements(workingSets[i].getName());
					BrokerWorkingSetUtils.getInstance().putWSCheckedElements(workingSets[i].getName(),
							(IAdaptable[]) elementsValid.toArray(new IAdaptable[0]));
				}

				// members() cannot list a closed project, so index cleanup happens only for open
				// projects. It must precede the delete, after which the members no longer exist.
				if (((IProject) resource).isOpen()) {
					List<IResource> projectResources = new ArrayList();
					getAllResourcesInProject((IProject) resource, projectResources);

					for (IResource res : projectResources) {
						if (res instanceof IFile) {
							MBIndexWriterDelegate.removeFileFromIndex((IFile) res);
						}
					}
				}

				((IProject) resource).delete(deleteContent, false, monitor);
				NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0));

			} else { // files, folders
				// Files and folders are deleted with local history kept. A file is removed from
				// the index after the delete succeeds.
				System.gc();
				resource.delete(IResource.KEEP_HISTORY, monitor);
				NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0));

				if (resource instanceof IFile) {
					MBIndexWriterDelegate.removeFileFromIndex((IFile) resource);
				}
			}
		} catch (CoreException exception) {
			// if out of sync then try again if ok
			if (resource.getType() != IResource.FILE) {
				// Only files get the out-of-sync retry. Errors for folders and projects propagate
				// unchanged.
				throw exception;
			}
			IStatus[] status = exception.getStatus().getChildren();
			// Retries only when the status has exactly one child and its code is
			// OUT_OF_SYNC_LOCAL. Any other failure is rethrown.
			if (status.length != 1 || status[0].getCode() != IResourceStatus.OUT_OF_SYNC_LOCAL) {
				throw exception;
			}
			// After an earlier Yes to All, later out-of-sync files are force-deleted without
			// asking.
			if (forceOutOfSyncDelete) {
				resource.delete(IResource.KEEP_HISTORY | IResource.FORCE, monitor);
				NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0));
			} else {
				// Yes forces this file only. Yes to All also sets the flag for the rest. Cancel
				// throws OperationCanceledException to stop the operation. No leaves the file in
				// place.
				int result = queryDeleteOutOfSync(resource);
				if (result == IDialogConstants.YES_ID) {
					resource.delete(IResource.KEEP_HISTORY | IResource.FORCE, monitor);
					NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0));
				} else if (result == IDialogConstants.YES_TO_ALL_ID) {
					// YES TO ALL
					forceOutOfSyncDelete = true;
					resource.delete(IResource.KEEP_HISTORY | IResource.FORCE, monitor);
					NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0));
				} else if (result == IDialogConstants.CANCEL_ID) {
					throw new OperationCanceledException();
				}
				// else NO -> do nothing
			}
		}
	}

	/**
	 * Adds the members of the container, and recursively the members of its folders, to the list
	 * (the files of a deleted project are then removed from the indexes).
	 */
	private static void getAllResourcesInProject(IContainer container, List<IResource> resources) throws CoreException {
		// Recursion is depth-first, with each container added before its contents. Example: a
		// project with folder f holding a.txt yields [f, f/a.txt].
		IResource[] members = container.members();
		for (int i = 0; i < members.length; i++) {
			resources.add(members[i]);
			if (members[i] instanceof IContainer) {
				getAllResourcesInProject((IContainer) members[i], resources);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.actions.ProgressAction#isAccessible(IResource)
	 */
	boolean isAccessible(IResource resource) {
		// can delete a closed project
		if (resource.getType() == IResource.PROJECT) {
			// Projects count as accessible even when closed, so closed projects can be deleted.
			return true;
		}
		return super.isAccessible(resource);
	}

	/*
	 * Prompts the user for whether to delete the file and returns the result.
	 */
	private int queryDeleteOutOfSync(IResource resourceToDelete) {
		// The button order Yes, Yes to All, No, Cancel gives the return codes 0 to 3 that the
		// switch below turns into dialog IDs.
		final MessageDialog dialog = new MessageDialog(shell,
				NavigatorPluginMessages.getString("DeleteResourceAction_messageTitle", (Object[]) null), null,
				NavigatorPluginMessages.getString("DeleteResourceAction_outOfSyncQuestion", new Object[] { resourceToDelete.getName() }),
				MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL,
						IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0);

		// Must prompt the user in the UI thread.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				dialog.open();
			}
		});

		// getReturnCode is read after syncExec returns, so the dialog has already closed on the UI
		// thread.
		switch (dialog.getReturnCode()) {
		case 0:
			// index for Yes button
			return IDialogConstants.YES_ID;
		case 1:
			// index for Yes to All button
			return IDialogConstants.YES_TO_ALL_ID;
		case 2:
			// index for No button
			return IDialogConstants.NO_ID;
		default:
			// for dialog closed with ESC key or Cancel button
			return IDialogConstants.CANCEL_ID;
		}
	}

	/**
	 * This method deletes the working sets associated with the deleted pattern instance
	 * projects that are deleted with this action.
	 */
	private void deleteWorkingSetsAssociatedWithDeletedPatternInstanceProjects() {

		// The names were collected for pattern-instance, application and library projects. Nothing
		// happens when none were selected.
		if (patternInstanceProjectNames != null && patternInstanceProjectNames.size() != 0) {
			BrokerWorkingSetUtils.getInstance().deleteWorkingSetsWithoutPrompting(patternInstanceProjectNames);
		}
	}

	/**
	 * Runs only if the user kept the remove-references option and referencing projects exist. For
	 * each project id, a read-only .project file must pass validateEdit with OK severity before
	 * its pairs are used. Otherwise an error dialog is shown, or the exception is logged, and that
	 * project is skipped. Ids with no .project file are skipped.
	 */
	private void updateProjectReferencesOfPatternInstanceProjects() {
		if (deleteReferencesFromPIPProjects && referencedByPIPs != null && referencedByPIPs.size() > 0) {

			AddRemoveProjectReferencesOperation refOp = null;
			List<ProjectSolutionPair> listOfReferencedByPIPs = new ArrayList<ProjectSolutionPair>();
			Enumeration<String> projectsThatHaveRefs = referencedByPIPs.keys();
			List<ProjectSolutionPair> solutionsOfThisProject = null;
			while (projectsThatHaveRefs.hasMoreElements()) {
				String id = (String) projectsThatHaveRefs.nextElement();
				solutionsOfThisProject = referencedByPIPs.get(id);
				// Check of editable
				IFile dotProjectFile = NavigatorUtils.getDotProjectFile(id);
				if (null != dotProjectFile) {
					if (dotProjectFile.isReadOnly()) {
						boolean result = false;
						try {
							IFile[] files = new IFile[] { dotProjectFile };
							IStatus status = ResourcesPlugin.getWorkspace().validateEdit(files, shell);
							result = (status.getSeverity() == IStatus.OK);
							if (result == true) {
								listOfReferencedByPIPs.addAll(solutionsOfThisProject);
							} else {
								MessageDialog.openError(shell,
										NavigatorPluginMessages.AddRemoveProjectReferencesDialog_title, NLS.bind(
												NavigatorPluginMessages.AddRemoveProjectReferencesDialog_dotProjectReadOnly,
												id, dotProjectFile.getFullPath().toPortableString()));
							}
						} catch (Exception ex) {
							NavigatorPlugin.getInstance().log(
									new Status(IStatus.ERROR, "com.ibm.etools.mft.navigator", IStatus.ERROR,
											"Error prompting for checkout of read-only .project file.", ex));
						}
					} else {
						listOfReferencedByPIPs.addAll(solutionsOfThisProject);
					}
				}
			}
			try {
				if (listOfReferencedByPIPs.size() > 0) {
					// All accepted pairs go into one AddRemoveProjectReferencesOperation. Nothing
					// runs when the list is empty.
					refOp = new AddRemoveProjectReferencesOperation(null, (ProjectSolutionPair[]) listOfReferencedByPIPs
							.toArray(new ProjectSolutionPair[0]));
					ProgressMonitorDialog d = new ProgressMonitorDialog(
							Display.getDefault().getActiveShell());
					// fork=true runs the operation on a separate thread, and cancelable=true lets
					// the user stop it. Cancellation ends as an InterruptedException, which
					// returns quietly.
					d.run(true, true, refOp);
				}
			} catch (InvocationTargetException e) {
				NavigatorPlugin.getInstance().log(
						new Status(IStatus.ERROR, "com.ibm.etools.mft.navigator", IStatus.ERROR,
								"Error updating project references.", e));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * <p>
	 * This overridden <code>run</code> method performs the following steps:
	 * </p>
	 * <p>
	 * 1. call the super <code>run</code> in order to delete the selected resources
	 * </p>
	 * <p>
	 * 2. call the <code>deleteWorkingSetsAssociatedWithDeletedPatternInstanceProjects</code>
	 * method in order to delete the working sets associated with the deleted pattern
	 * instance projects
	 * </p>
	 * <p>
	 * this <code>run</code> method also performs the following pre condition check before
	 * invoking the super <code>run</code> method:
	 * </p>
	 * <p>
	 * 1. make sure that the user has confirmed the deletion of the selected resources
	 * </p>
	 * 
	 * @see {@link #deleteWorkingSetsAssociatedWithDeletedPatternInstanceProjects}
	 * {@link #confirmDelete}
	 */
	public void run() {

		// if the user has not confirmed deletion of the selected resources then do not
		// continue
		if (!confirmDelete()) {
			// Stops before any deletion, leaving the workspace untouched, when the user declines.
			return;
		}

		// The follow-up steps rely on the lists that confirmDelete built, so they must come after
		// both the confirmation and the deletion.
		super.run();

		deleteWorkingSetsAssociatedWithDeletedPatternInstanceProjects();

		// Update the .project's of all Projects which had PIP Projects as references.
		updateProjectReferencesOfPatternInstanceProjects();

		// clearing the status line of all Broker Development views
		clearTheStatusLineOfAllBrokerDevelopmentViews();
	}

	// clearing the status line of all Broker Development views
	private void clearTheStatusLineOfAllBrokerDevelopmentViews() {
		try {
			// Visits every page of every workbench window and clears the status message of the
			// navigator view with this id. Any exception, including a failed cast, is logged as a
			// warning rather than thrown.
			IWorkbench workbench = PlatformUI.getWorkbench();
			if (workbench != null) {
				IWorkbenchWindow[] workbenchWindows = workbench.getWorkbenchWindows();
				if (workbenchWindows != null && workbenchWindows.length > 0) {
					IWorkbenchPage workbenchPage = null;
					IWorkbenchPage[] workbenchPages = null;
					IViewPart viewPart = null;
					for (int i = 0; i < workbenchWindows.length; i++) {
						workbenchPages = workbenchWindows[i].getPages();
						if (workbenchPages != null && workbenchPages.length > 0) {
							workbenchPage = null;
							viewPart = null;
							for (int j = 0; j < workbenchPages.length; j++) {
								workbenchPage = workbenchPages[j];
								viewPart = workbenchPage.findView("com.ibm.etools.mft.navigator.resource");
								if (viewPart != null) {
									((NamespaceNavigator) viewPart).getViewSite().getActionBars()
											.getStatusLineManager().setMessage("");
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			NavigatorPlugin.getLogger().log(Level.WARNING,
					"Could not clear the status line of all Broker Development views", e);
		}
	}

	/**
	 * The <code>DeleteResourceAction</code> implementation of this
	 * <code>BaseSelectionDialogAction</code> method enables the action if all selected
	 * resources exist.
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// The superclass check runs first. canDelete then requires a non-empty, non-phantom
		// selection that is all projects or all non-projects.
		return super.updateSelection(selection) && canDelete();
	}



}
