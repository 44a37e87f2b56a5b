package com.ibm.etools.umlx.cobol.project.wizards;

import com.ibm.etools.umlx.cobol.CobolGenerator;
import com.ibm.etools.umlx.cobol.Uml2CobolMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ISelection;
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
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Project name and location page of the new UML-to-COBOL project wizard, plus the workspace path
 * of the UML model that the wizard transforms into the new project.
 */
public class NewUml2CobolProjectWizardPage extends WizardNewProjectCreationPage {

	private final ISelection selection;

	private String initialFile;

	private Text fileText;

	public NewUml2CobolProjectWizardPage(ISelection selection) {
		super("newUml2CobolProjectWizardPage"); //$NON-NLS-1$
		this.selection = selection;
		setTitle(Uml2CobolMessages.NewUml2CobolProjectWizardPage_WIZARD_PAGE_TITLE);
		setDescription(Uml2CobolMessages.NewUml2CobolProjectWizardPage_WIZARD_PAGE_DESCRIPTION);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		Composite container = new Composite((Composite) getControl(), SWT.NULL);
		container.setLayout(new GridLayout(3, false));
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(container, SWT.NULL).setText(Uml2CobolMessages.NewUml2CobolProjectWizardPage_FIELD_UML_FILENAME);
		fileText = new Text(container, SWT.BORDER | SWT.SINGLE);
		fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (initialFile != null)
			fileText.setText(initialFile);
		fileText.addModifyListener(e -> setPageComplete(validatePage()));
		Button browse = new Button(container, SWT.PUSH);
		browse.setText(Uml2CobolMessages.NewUml2CobolProjectWizardPage_BUTTON_BROWSE);
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowse();
			}
		});
		setPageComplete(validatePage());
	}

	/** Lets the user pick the model among the workspace files; the wizard loads it by workspace path. */
	private void handleBrowse() {
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		dialog.setTitle(Uml2CobolMessages.NewUml2CobolProjectWizardPage_DIALOG_SELECT_FILE);
		dialog.setMessage(Uml2CobolMessages.NewUml2CobolProjectWizardPage_DIALOG_UML_FILTER);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		if (dialog.open() == Window.OK && dialog.getFirstResult() instanceof IFile)
			fileText.setText(((IFile) dialog.getFirstResult()).getFullPath().toString());
	}

	protected boolean validatePage() {
		if (!super.validatePage())
			return false;
		if (fileText == null)
			return true;
		String fileName = getFileName();
		if (fileName.length() == 0) {
			setErrorMessage(Uml2CobolMessages.NewUml2CobolProjectWizardPage_STATUS_MUST_SPECIFY_FILENAME);
			return false;
		}
		if (!fileName.endsWith("." + CobolGenerator.COBOLUML_EXTENSION)) { //$NON-NLS-1$
			setErrorMessage(Uml2CobolMessages.NewUml2CobolProjectWizardPage_MSG_FILE_EXTENSION_INCORRECT);
			return false;
		}
		return true;
	}

	public String getFileName() {
		return fileText == null ? initialFile : fileText.getText().trim();
	}

	public void setInitialFile(String initialFile) {
		this.initialFile = initialFile;
	}
}
