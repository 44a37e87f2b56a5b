package com.ibm.etools.sca.internal.contribution.ui.controls.common;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeSelectionControl;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.model.SCAModelUtil;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Selection control that lets the user pick SCA contributions either by project or by composite.
 */
@SuppressWarnings("restriction")
public class ContributionSelectionControl extends CompositeSelectionControl {

	private ISCAProject[] scaProjects;
	private IProject[] projectsWithComposites;

	/**
	 * A ContributionSelectionControl allows to the user to select an existing
	 * SCA contribution from a list.
	 */
	protected ContributionSelectionControl(Composite parent, String title,
			String tooltip) {
		super(parent, title, tooltip);
	}

	/**
	 * Create the check box tree selection group.
	 */
	public void createCheckedTreeSelectionWidget() {
		// The group is created with a null root. The real root is set later in initializeTreeView.
		compositeResourceGroup = new ContributionCheckedTreeGroup(composite,
				null, SWT.BORDER, useHeightHint);
	}

	/**
	 * Returns the selected SCA project contributions from the tree.
	 * 
	 * @return a list of all selected SCA project contributions.
	 */
	public List<ISCAContribution> getSelectedContribution() {
		return ((ContributionCheckedTreeGroup) compositeResourceGroup)
				.getSelectedContributions();
	}

	/**
	 * Sets the export by contributions flag.
	 * 
	 * @param isExportContributions
	 */
	public void setExportByContributions(boolean isExportContributions) {
		((ContributionCheckedTreeGroup) compositeResourceGroup)
				.setExportByContributions(isExportContributions);
	}

	/**
	 * Enable/disable the selection and expansion buttons.
	 */
	private void handleButtonsEnablement(
			boolean isInitializeViewByContributions) {
		// Selection buttons stay disabled while the tree has no input.
		enableSelectionButtons(!isEmpty());

		/*
		 * When the view shows contributions, the "Expand" and "Collapse"
		 * buttons are disabled.
		 */
		enableExpansionButtons(!isInitializeViewByContributions);
	}

	/**
	 * Factory method that creates a ContributionSelectionControl with a
	 * checked tree selection group.
	 * 
	 * @param parent -
	 *            the parent composite
	 * @param title -
	 *            the title
	 * @param tooltip -
	 *            the tool tip
	 * @return The ContributionSelectionControl instance.
	 */
	public static ContributionSelectionControl createCompositeSelectionControlAsCheckedTree(
			Composite parent, String title, String tooltip) {
		ContributionSelectionControl contributionSelectionControl = new ContributionSelectionControl(
				parent, title, tooltip);
		contributionSelectionControl.createCheckedTreeSelectionWidget();

		return contributionSelectionControl;
	}

	public void handleExportContributionChoice(SelectionEvent e) {

		// This is null unless the group has already requested its resource provider.
		ITreeContentProvider contributionsProvider = ((ContributionCheckedTreeGroup) compositeResourceGroup)
				.getCurrentContributionsTreeProvider();

		// Disable the expansion buttons.
		expandAllButton.setEnabled(false);
		collapseAllButton.setEnabled(false);

		// Get the checked elements in the composite resource group to
		// recreate upon selection
		CheckboxTreeViewer checkTreeViewer = (CheckboxTreeViewer) treeViewer_;
		// Check and grayed states are read before the provider changes, because the change
		// rebuilds the tree.
		Object[] checked = checkTreeViewer.getCheckedElements();
		Object[] grayed = checkTreeViewer.getGrayedElements();

		compositeResourceGroup.setTreeContentProvider(contributionsProvider);

		// Keep checked projects that are not grayed out; uncheck every
		// other previously checked element.
		HashSet<Object> grayedProjects = new HashSet<Object>();
		for (Object element : grayed) {
			if (element instanceof IProject) {
				grayedProjects.add(element);
			}
		}
		for (Object element : checked) {
			if (element instanceof IProject
					&& !grayedProjects.contains(element)) {
				// Only fully checked projects survive the switch. Partly checked (grayed) projects
				// and all files are unchecked, because contribution mode lists bare projects.
				checkTreeViewer.setChecked(element, true);
			}
			else
				checkTreeViewer.setChecked(element, false);
		}

	}

	private List<IProject> computeRootObject(
			boolean isInitializeViewByContributions) {
		// The group's mode flag must match the root computed here, or setAllSelections walks the
		// wrong level of the tree.
		setExportByContributions(isInitializeViewByContributions);

		// The shared input list is reused in place, so the rootObject previously handed to the
		// group changes as well.
		input.clear();

		if (isInitializeViewByContributions) {

			if (null != scaProjects) {
				if (scaProjects.length != 0) {
					int projectSize = scaProjects.length;

					for (int i = 0; i < projectSize; i++) {

						// get the contributions of the project
						List<ISCAContribution> projectContributionsList = scaProjects[i]
								.getContributions();

						for (ISCAContribution scaContribution : projectContributionsList) {

							if (null != scaContribution) {
								if (!scaContribution.isVirtual()) {
									// A project with several non-virtual contributions is added
									// once for each of them.
									input.add(scaProjects[i].getProject());
								}
							}
						}

					}
				}
			}
		} else {
			// Only open projects that have composites.
			projectsWithComposites = SCAModelUtil
					.convertSCAProjectsListToIProjectsWithCompositesArray(scaProjects);

			if (null != projectsWithComposites) {
				if (projectsWithComposites.length != 0) {
					int projectSize = projectsWithComposites.length;

					for (int i = 0; i < projectSize; i++) {
						// Null entries and closed projects are left out of the composite view.
						if (projectsWithComposites[i] != null
								&& projectsWithComposites[i].isOpen())
							input.add(projectsWithComposites[i]);
					}
				}
			}
		}
		return input;
	}

	/**
	 * Initialize the accessory information associated with the list of SCA
	 * projects (currently we have only the project selection that contains a
	 * contribution file).
	 * 
	 * @param isInitializeViewByContributions
	 */
	public void initializeTreeView(boolean isInitializeViewByContributions) {
		// Building the tree runs only once. Later mode changes go through reInitializeTreeView.
		if (!isRootObjectSet) {
			try {
				scaProjects = SCAModelUtil
						.convertSCAProjectsListToArray(SCAModelManager
								.getSCAProjectsList());
			} catch (CoreException e) {
				// Ignored: the tree starts empty.
			}

			// The root must be set before initialize() creates the tree from it.
			rootObject = computeRootObject(isInitializeViewByContributions);
			compositeResourceGroup.setRootObject(rootObject);

			// Create the underlying tree
			compositeResourceGroup.initialize();

			// Obtain the tree viewer
			treeViewer_ = compositeResourceGroup.getTreeViewer();

			// Add group of buttons to control the tree expansion
			createNavigationControlButtonsGroup();

			// This runs after the navigation buttons, so the search scope is laid out beneath
			// them.
			initializeSearchScope();
			handleButtonsEnablement(isInitializeViewByContributions);
		}
	}

	public void reInitializeTreeView(boolean isInitializeViewByContributions) {

		// Unlike initializeTreeView, this reuses the cached scaProjects and does not reload the
		// model.
		rootObject = computeRootObject(isInitializeViewByContributions);
		compositeResourceGroup.setRoot(rootObject);

		handleButtonsEnablement(isInitializeViewByContributions);

	}

	/**
	 * Check for emptiness of the input.
	 * 
	 * @return true if the input is empty, false otherwise.
	 */
	public boolean isEmpty() {
		return input.isEmpty();
	}

	/**
	 * Creates the search scope unless all scopes are to be hidden.
	 */
	protected void initializeSearchScope() {
		// Unboxing throws NullPointerException if the scopes map has no HIDE_ALL_SCOPE entry.
		boolean hideAllScope = (Boolean) scopes
				.get(ISelectionControl.SCOPE.HIDE_ALL_SCOPE);
		if (!hideAllScope) {
			createSearchScope();
		}
	}

	/**
	 * Returns the selected SCA resources that are contained in the tree.
	 * 
	 * @return a list of the SCA resources.
	 */
	public List<ISCAArtifact<?>> getSelectedArtifacts() {
		List<ISCAContribution> contributions = new ArrayList<ISCAContribution>();

		CheckboxTreeViewer checkboxViewer = (CheckboxTreeViewer) treeViewer_;
		Object[] checkedItems = checkboxViewer.getCheckedElements();

		for (Object checkedItem : checkedItems) {
			if (checkedItem instanceof IFile) {
				// it is a contribution.

				ISCAContribution composite = (ISCAContribution) ((IFile) checkedItem)
						.getAdapter(ISCAArtifact.class);

				if (null != composite) {
					contributions.add(composite);
				}
			}
			// A checked project stands for its contribution, which is resolved through the file at
			// this fixed path.
			if (checkedItem instanceof IProject) {
				IProject project = (IProject) checkedItem;
				IResource contributionFile = project
						.findMember("META-INF/sca-contribution.xml");
				// Projects without that file add nothing to the result.
				if (null == contributionFile) {
					continue;
				}
				ISCAContribution contributionAdapter = (ISCAContribution)contributionFile
						.getAdapter(ISCAArtifact.class);
				if (null != contributionAdapter) {
					contributions.add(contributionAdapter);
				}
			}
		}

		// The contributions are copied into a list of the wider artifact type that the interface
		// expects.
		return new ArrayList<ISCAArtifact<?>>(contributions);
	}

}
