package com.ibm.etools.references.ui.refactoring;

import com.ibm.etools.references.refactoring.processor.RenameTextRangeProcessor;
import com.ibm.etools.references.ui.internal.nls.Messages;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The rename page: the new text for the range (starting from the old one) and whether references
 * are updated. The page is complete once the text is not empty and differs from the old one.
 */
public class NewTextPage extends UserInputWizardPage {
	private final RenameTextRangeProcessor processor;
	private Text text;

	public NewTextPage(String name, RenameTextRangeProcessor processor) {
		super(name);
		this.processor = processor;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.newName);
		text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text.setText(processor.getNewText() == null ? "" : processor.getNewText()); //$NON-NLS-1$
		text.selectAll();
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		final Button update = new Button(composite, SWT.CHECK);
		update.setText(Messages.quickfix_update_references);
		update.setSelection(processor.getUpdateReferences());
		GridData data = new GridData();
		data.horizontalSpan = 2;
		update.setLayoutData(data);
		update.addListener(SWT.Selection, new org.eclipse.swt.widgets.Listener() {
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				processor.setUpdateReferences(update.getSelection());
			}
		});
		setControl(composite);
		validate();
	}

	void validate() {
		String value = text.getText().trim();
		processor.setNewText(value);
		RefactoringStatus status = new RefactoringStatus();
		if (value.length() == 0) {
			status.addFatalError(Messages.enternameorpathpattern);
		}
		setPageComplete(status.isOK() && !value.equals(processor.getOldText()));
		setErrorMessage(status.isOK() ? null : Messages.enternameorpathpattern);
	}
}
