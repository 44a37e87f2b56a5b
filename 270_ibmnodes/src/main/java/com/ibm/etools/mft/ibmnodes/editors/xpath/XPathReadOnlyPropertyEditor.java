/*
 * Shows an XPath expression in a read-only field next to an Edit button. The button opens an input
 * dialog seeded with the field's text. The dialog's validator runs the inherited
 * isXPathExpressionValid on each change, so OK stays disabled until the text parses. A confirmed
 * value is then written into the field with setText.
 */
package com.ibm.etools.mft.ibmnodes.editors.xpath;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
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

/**
 * XPath expression editor whose field is not typed into: the expression is changed through an
 * Edit... button, whose dialog accepts only a valid expression.
 */
public class XPathReadOnlyPropertyEditor extends XPathReadWritePropertyEditor {

	protected Button editButton;

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NULL);
		label.setText(required ? displayName + "*" : displayName); //$NON-NLS-1$
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// READ_ONLY stops typing, but setText still fires modify events on the field.
		text = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (currentValue != null) {
			text.setText((String) currentValue);
		}
		// Because the editor is its own field's modify listener, its modifyText runs for text that
		// editExpression sets.
		text.addModifyListener(this);
		editButton = new Button(composite, SWT.PUSH);
		editButton.setText(IBMNodesResources.getString("XPathPropertyEditor.edit")); //$NON-NLS-1$
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editExpression();
			}
		});
	}

	/** Opens the expression dialog; a confirmed expression replaces the field's text. */
	protected void editExpression() {
		InputDialog dialog = new InputDialog(text.getShell(), displayName, displayName, text.getText(), new IInputValidator() {
			public String isValid(String newText) {
				org.eclipse.core.runtime.IStatus status = isXPathExpressionValid(newText, getXPathPropertyEditorId());
				// InputDialog takes a null answer as valid and shows any other string as the error
				// with OK disabled; a blank expression passes because isXPathExpressionValid
				// returns OK for it.
				return status.isOK() ? null : status.getMessage();
			}
		});
		if (dialog.open() == Window.OK) {
			text.setText(dialog.getValue());
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The button exists only after createControls and may be disposed once the page closes;
		// both cases skip it.
		if (editButton != null && !editButton.isDisposed()) {
			editButton.setEnabled(enabled);
		}
	}
}
