package com.ibm.etools.sca.internal.contribution.ui.controls.common;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeCheckedTreeGroup;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.model.SCAModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Checkbox tree group over SCA projects that can switch between a composite view and a
 * contribution view, where projects are the top-level nodes.
 */
@SuppressWarnings("restriction")
public class ContributionCheckedTreeGroup extends CompositeCheckedTreeGroup implements ICheckStateListener {

	// Whether the tree viewer is set up for exporting by contributions.
	private boolean isExportContributions = false;

	private ITreeContentProvider currentContributionsTreeContentProvider;

	protected ContributionCheckedTreeGroup(Composite parent, Object rootObject,
			int style, boolean useHeightHint) {
		super(parent, rootObject, style, useHeightHint);

	}

	/**
	 * Returns the selected SCA items.
	 * 
	 * @return the list of the contributions objects.
	 */
	public List<ISCAContribution> getSelectedContributions() {

		List<ISCAContribution> contributions = new ArrayList<ISCAContribution>();

		// The cast assumes the group always builds a CheckboxTreeViewer; any other viewer type
		// throws ClassCastException here.
		CheckboxTreeViewer checkboxViewer = (CheckboxTreeViewer) treeViewer;
		Object[] checkedItems = checkboxViewer.getCheckedElements();

		for (Object checkedItem : checkedItems) {
			// Only checked files can adapt to contributions. Checked project nodes are skipped, so
			// the result can be empty even when projects are checked.
			if (checkedItem instanceof IFile) {
				// it is a contribution.
				ISCAContribution contribution = (ISCAContribution) ((IFile) checkedItem)
						.getAdapter(ISCAArtifact.class);

				if (null != contribution) {
					contributions.add(contribution);
				}
			}
		}

		return contributions;
	}

	/**
	 * Checks all the nodes of the tree when the argument 'isToBeAllOrUncheckedChecked'
	 * is true  or unchecks all the nodes of the tree when the argument is 'isToBeAllOrUncheckedChecked'
	 * is false.
	 * 
	 * @param isToBeAllOrUncheckedChecked  true to check all the tree nodes, or
	 *                          false to uncheck all the tree's nodes.
	 */
	public void setAllSelections(boolean isToBeAllOrUncheckedChecked) {

		if (root == null) {
			return;
		}

		Object[] projectNodes = null;
		// Gets the top-level project nodes of the tree.
		if (isExportContributions) {
			// In contribution mode the projects are the provider's elements of the root. In the
			// other mode they are children of the root.
			projectNodes = treeContentProvider.getElements(root);
		} else {
			projectNodes = treeContentProvider.getChildren(root);
		}

		if (projectNodes != null) {
			for (int i = 0; i < projectNodes.length; i++) {
				setTreeChecked(projectNodes[i], isToBeAllOrUncheckedChecked);
			}
		}

		// Add all contributions to the checked items.
		Object[] children = treeContentProvider.getChildren(projectNodes);
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				setTreeBranchChecked(children[i], isToBeAllOrUncheckedChecked);
			}
		}
	}

	/**
	 * Set the export info.
	 * 
	 * @param isExportContributions
	 */
	protected void setExportByContributions(boolean isExportContributions) {
		this.isExportContributions = isExportContributions;
	}

	/**
	 * Gets a tree content the provider for contributions.
	 * 
	 * @return a resource provider object.
	 */
	@SuppressWarnings("unchecked")
	protected ITreeContentProvider getContributionsResourceProvider() {

		// Any List root is ignored and the project list is rebuilt from the model on each call.
		return new WorkbenchContentProvider() {
			@Override
			public Object[] getElements(Object element) {

				if (element instanceof List) {

					ISCAProject[] scaProjects = null;

					// If reading the model fails, scaProjects stays null and the tree shows no
					// projects.
					try {
						scaProjects = SCAModelUtil
								.convertSCAProjectsListToArray(SCAModelManager
										.getSCAProjectsList());
					} catch (CoreException e) {
						// Ignored: no projects are listed.
					}

					// Only projects that have non-virtual contributions.
					List<IProject> input = new ArrayList<IProject>();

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
											// A project is added once per non-virtual contribution
											// it has, so a project with two such contributions
											// appears twice.
											input.add(scaProjects[i]
													.getProject());
										}
									}
								}

							}
						}
					}

					Object arguments = input;
					return ((ArrayList) arguments).toArray();
				}

				return new Object[0];
			}

			@Override
			public Object[] getChildren(Object o) {
				// Contribution mode is flat: projects have no children, so there is nothing to
				// expand.
				return new Object[0];
			}
		};
	}

	protected ITreeContentProvider getResourceProvider() {
		// The provider is cached so the selection control can swap it in later through
		// getCurrentContributionsTreeProvider(). The cache is null until this method has run.
		currentContributionsTreeContentProvider = getContributionsResourceProvider();
		return currentContributionsTreeContentProvider;
	}

	/**
	 * @return the currentContributionsTreeContentProvider
	 */
	public ITreeContentProvider getCurrentContributionsTreeProvider() {
		return currentContributionsTreeContentProvider;
	}

}
