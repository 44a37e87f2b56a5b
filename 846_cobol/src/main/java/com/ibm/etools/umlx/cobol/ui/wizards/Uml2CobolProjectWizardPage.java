package com.ibm.etools.umlx.cobol.ui.wizards;

import com.ibm.etools.umlx.cobol.CobolGenerator;
import com.ibm.etools.umlx.cobol.Uml2CobolDefinition;
import com.ibm.etools.umlx.cobol.Uml2CobolMessages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Page of the UML-to-COBOL project template: asks for the UML model file (a file system path,
 * as CobolGenerator copies it into the project) and stores it in the shared definition.
 */
public class Uml2CobolProjectWizardPage extends WizardPage {

	private final Uml2CobolDefinition definition;

	private Text fileNameText;

	public Uml2CobolProjectWizardPage(Uml2CobolDefinition definition) {
		super("uml2CobolProjectWizardPage"); //$NON-NLS-1$
		this.definition = definition;
		setTitle(Uml2CobolMessages.Uml2CobolProjectWizardPage_PAGE_TITLE);
		setDescription(Uml2CobolMessages.Uml2CobolProjectWizardPage_PAGE_DESCRIPTION);
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		container.setLayout(new GridLayout(3, false));
		new Label(container, SWT.NULL).setText(Uml2CobolMessages.Uml2CobolProjectWizardPage_FILE_NAME_FIELD);
		fileNameText = new Text(container, SWT.BORDER | SWT.SINGLE);
		fileNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (definition.getInputFileName() != null)
			fileNameText.setText(definition.getInputFileName());
		fileNameText.addModifyListener(e -> dialogChanged());
		Button browse = new Button(container, SWT.PUSH);
		browse.setText(Uml2CobolMessages.Uml2CobolProjectWizardPage_BROWSE_BUTTON);
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
				dialog.setText(Uml2CobolMessages.Uml2CobolProjectWizardPage_BROWSE_SELECT_UML_FILE);
				dialog.setFilterExtensions(new String[] { Uml2CobolMessages.Uml2CobolProjectWizardPage_BROWSE_FILTER_EXTENSIONS });
				String name = dialog.open();
				if (name != null)
					fileNameText.setText(name);
			}
		});
		dialogChanged();
		setControl(container);
	}

	/** Stores the typed name in the definition and checks that it names a COBOL UML model. */
	private void dialogChanged() {
		String fileName = fileNameText.getText().trim();
		definition.setInputFileName(fileName);
		if (fileName.length() == 0)
			updateStatus(Uml2CobolMessages.Uml2CobolProjectWizardPage_EMPTY_FILE_NAME_ERROR);
		else if (!fileName.endsWith("." + CobolGenerator.COBOLUML_EXTENSION)) //$NON-NLS-1$
			updateStatus(Uml2CobolMessages.Uml2CobolProjectWizardPage_INCORRECT_FILE_NAME_ERROR);
		else
			updateStatus(null);
	}

	private void updateStatus(String message) {
		setErrorMessage(message);
		setPageComplete(message == null);
	}
}
