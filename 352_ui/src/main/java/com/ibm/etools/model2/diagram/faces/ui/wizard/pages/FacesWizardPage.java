/*
 * Wizard page that lets the user choose a default folder for Faces artifacts and records that
 * choice on a new diagram. createControl builds a read-only text field, which starts with the
 * WebContent string, and a Browse button. The button opens a folder tree rooted at whatever
 * project setProject last stored. modifyInitialDiagram copies the field's current text into a
 * persisted diagram property, so it relies on createControl having run first.
 */
package com.ibm.etools.model2.diagram.faces.ui.wizard.pages;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.wizards.WebWizardPage;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A Faces wizard page
 */
public class FacesWizardPage extends WebWizardPage {

	/**
	 * Holds the value that modifyInitialDiagram persists; because it is not editable, only the
	 * Browse dialog changes it.
	 */
	private Text folderText;
	private Button folderButton;
	private IProject project;

	public FacesWizardPage() {
		super(ResourceHandler.FacesWizardPage);
		setTitle(ResourceHandler.FacesProperties);
		setDescription(ResourceHandler.UseThisPageToSetJSFSpecific);
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout());
		c.setLayoutData(new GridData());

		// Empty label that acts as a spacer above the folder controls.
		Label struts = new Label(c, SWT.NONE);
		struts.setText("");
		
		Composite col2 = new Composite(c, SWT.NONE);
		GridLayout layout = new GridLayout(3, false);
		// Zero horizontal margin keeps the nested controls aligned with the outer composite's
		// edge.
		layout.marginWidth = 0;
		col2.setLayout(layout);
		col2.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));

		Label folder = new Label(col2, SWT.NONE);
		folder.setText(ResourceHandler.DefaultFolderForFacesArtifacts);
		
		Label desc = new Label(col2, SWT.NONE);
		desc.setText(ResourceHandler.UsedByFacesArtifactGenerationScheme);

		folderText = new Text(col2, SWT.BORDER);
		folderText.setEditable(false);
		// The list background makes the read-only field still look like an input.
		folderText.setBackground(getShell().getDisplay().getSystemColor(
				SWT.COLOR_LIST_BACKGROUND));
		folderText.setText(ResourceHandler.WebContent);

		folderButton = new Button(col2, SWT.PUSH);
		folderButton.setText(ResourceHandler.Browse);
		folderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ILabelProvider lp = new WorkbenchLabelProvider();
				ITreeContentProvider cp = new WorkbenchContentProvider();
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
						CommonDialogManager.getShell(), lp, cp);
				dialog.setInput(project);
				dialog.setTitle(ResourceHandler.SelectFolder);
				dialog
						.setMessage(ResourceHandler.ChooseADefaultFolderForThisDiagram);
				// Only IFolder elements pass, so files are hidden from the tree, while nested
				// folders remain visible.
				dialog.addFilter(new ViewerFilter() {
					public boolean select(Viewer viewer, Object parentElement,
							Object element) {
						if (element instanceof IFolder) {
							return true;
						}
						return false;
					}
				});
				// On cancel the text is left unchanged. On OK the first result becomes a
				// project-relative path, e.g. the folder pages under WebContent gives
				// "WebContent/pages".
				if (dialog.open() == Window.OK) {
					folderText.setText(((IFolder)dialog.getResult()[0]).getProjectRelativePath().toString());
				}
			}
		});

		folderText.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
		setControl(c);
	}

	/**
	 * The stored project is read only as the Browse dialog's input.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * Each call adds a new property rather than replacing one, so two calls leave two entries
	 * under the same key.
	 */
	public void modifyInitialDiagram(MDiagram diagram) {
		Property folderName = DiagramModelFactory.eINSTANCE.createProperty();
		folderName.setName("Faces Default Folder Key"); //$NON-NLS-1$
		folderName.setValue(folderText.getText());
		diagram.getPersistedProperties().add(folderName);
	}

}
