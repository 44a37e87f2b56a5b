package com.ibm.etools.mft.refactor.ui.pages;

import com.ibm.etools.mft.refactor.ui.HelpContextIDs;
import com.ibm.etools.mft.refactor.ui.MBRefactorUtils;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.RenameArguments;
import com.ibm.wbit.refactor.Refactoring;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The input page of the rename refactoring: the new name of the element, whether references to it
 * are updated and, for element types that show it, whether the file name is synchronized with the
 * new name. Each edit is checked by validateTextField (the wizard's check of the new name); the
 * page is complete when that check has no error.
 */
public class RenameInputWizardPage extends UserInputWizardPage {

	private final String fInitialValue;

	private final RenameArguments fArguments;

	private String fInitialEditValue;

	private Text fTextField;

	private Button fSynchronizeFileName;

	/** Whether this is the last input page LTK's wizard works out itself, so isLastUserPage is not kept. */
	public RenameInputWizardPage(String description, boolean isLastUserPage, String initialValue, RenameArguments arguments) {
		super(RenameInputWizardPage.class.getName());
		setDescription(description);
		fInitialValue = initialValue;
		fArguments = arguments;
	}

	/** The name shown before any edit: the given edit value when set, else the current name. */
	public void setInitialEditValue(String value) {
		fInitialEditValue = value;
	}

	public String getInitialValue() {
		return fInitialValue;
	}

	public boolean isSynchronizeFileName() {
		return fSynchronizeFileName != null && fSynchronizeFileName.getSelection();
	}

	/** Checks the new name; subclasses (the wizard) give the real check. */
	protected RefactoringStatus validateTextField(String newName) {
		return new RefactoringStatus();
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));

		Label label = new Label(composite, SWT.NONE);
		label.setText(RefactorUIPluginMessages.RenameInputWizardPage_new_name);
		fTextField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		fTextField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fTextField.setText(fInitialEditValue != null ? fInitialEditValue : (fInitialValue == null ? "" : fInitialValue)); //$NON-NLS-1$
		fTextField.selectAll();
		fTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				textModified();
			}
		});

		final Refactoring refactoring = (Refactoring) getRefactoring();
		final Button updateReferences = new Button(composite, SWT.CHECK);
		updateReferences.setText(RefactorUIPluginMessages.RenameInputWizardPage_update_references);
		updateReferences.setLayoutData(new GridData(GridData.FILL_HORIZONTAL, SWT.CENTER, true, false, 2, 1));
		updateReferences.setSelection(refactoring.isUpdateReferences());
		updateReferences.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				refactoring.setUpdateReferences(updateReferences.getSelection());
				textModified();
			}
		});

		if (MBRefactorUtils.isShowSyncFileCheckbox(fArguments.getChangingElement().getElementType())) {
			fSynchronizeFileName = new Button(composite, SWT.CHECK);
			fSynchronizeFileName.setText(RefactorUIPluginMessages.RenameInputWizardPage_synchonize_file);
			fSynchronizeFileName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL, SWT.CENTER, true, false, 2, 1));
			fSynchronizeFileName.setSelection(true);
			fSynchronizeFileName.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					textModified();
				}
			});
		}

		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, HelpContextIDs.REFACTORING_RENAME);
		textModified();
		fTextField.setFocus();
	}

	private void textModified() {
		String text = fTextField.getText();
		// The current name itself is no rename: the page stays incomplete without an error.
		if (fInitialEditValue == null && text.equals(fInitialValue)) {
			setPageComplete(false);
			setErrorMessage(null);
			return;
		}
		setPageComplete(validateTextField(text));
	}
}
