package com.ibm.etools.project.interchange.generic;

import com.ibm.etools.project.interchange.ProjectInterchangeImportDataModel;
import com.ibm.etools.project.interchange.ProjectInterchangeImportWizardPage;

import java.util.List;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Import page that only lists the projects of the import file, without source or button groups.
 */
public class RestrictedProjectInterchangeImportWizardPage extends ProjectInterchangeImportWizardPage {


	private ProjectInterchangeImportDataModel localModel;


	public RestrictedProjectInterchangeImportWizardPage(ProjectInterchangeImportDataModel model, String pageName) {
			super(model, pageName);
			// Kept as a separate field so the inner content provider and the selection handler can
			// read and write this model.
			this.localModel = model;
	}


	/**
	 * Shows a read-only list of the projects contained in the import file.
	 */
	@Override
	protected void createProjectsGroup(Composite parent) {
		Label projectsLabel = new Label(parent, SWT.NONE);
		projectsLabel.setText(ProjectInterchangeResourceHandler.RestrictedProjectInterchangeImportWizardPage_Projects_list_label);

		// Project table
		TableViewer projectTable = new TableViewer(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 200;
		gd.heightHint = 120;

		projectTable.getControl().setLayoutData(gd);
		// The table stays enabled for scrolling, but with no check style and no selection handling
		// of its own it cannot change what is imported.
		projectTable.getControl().setEnabled(true);
		projectTable.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// A null element gets a placeholder label instead of a project name
				if (element == null) {
					return ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_14_UI_;
				} else {
					return ((IProjectDescription)(element)).getName();
				}
			}
		});
		projectTable.setContentProvider(new TableContentProvider());
		// Set input to get the list of project descriptions provided by import file
		projectTable.setInput(localModel);
	}

	/**
	 * Supplies the table rows from the model's full project list; the viewer input passed in is
	 * ignored and the model field is read instead. The property must be set to a List, since
	 * toArray is called on it directly.
	 */
	class TableContentProvider implements IStructuredContentProvider {
		public Object[] getElements(Object inputElement) {
			List projectList = (List)localModel.getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST"); //$NON-NLS-1$
			return projectList.toArray();
		}
		
		public void dispose() {}
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
	}
		
	/**
	 * Left empty so no select-all or deselect buttons appear, as the selection is fixed.
	 */
	@Override
	protected void createButtonsGroup(Composite parent) {
		// Simply do nothing
	}

	/**
	 * Left empty so the import file source cannot be changed on this page.
	 */
	@Override
	protected void createSourceGroup(Composite parent) {
		// Simply do nothing
	}

	/**
	 * Whatever the check state, every project of the import file stays selected.
	 */
	@Override
	protected void handleSelectionEvent(final CheckStateChangedEvent event) {
		// Every check change resets the selection to the full project map, so the selection can
		// never become a subset of the import file's projects.
		localModel.setProperty("ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP", getAllProjectMap()); //$NON-NLS-1$
	}

}
