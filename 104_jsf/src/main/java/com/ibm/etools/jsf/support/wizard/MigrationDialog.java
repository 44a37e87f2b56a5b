/*
 * A modal prompt that asks whether to migrate a project's JSF tag libraries. Callers set the
 * project name and the operation list before the dialog area is built. The area shows a wrapped
 * message naming the project, one label per operation with its taglib URI, a question and a
 * "remember" checkbox. The default OK/Cancel bar is replaced by Yes, Later and Never buttons. Each
 * button closes the dialog and becomes its return code. The checkbox state is copied into a field
 * so that it can still be read after the widgets are disposed.
 */
package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.dialogs.DialogUtil;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class MigrationDialog extends Dialog {

	/**
	 * Custom button ids. buttonPressed sets the pressed one as the dialog's return code, so open
	 * returns 10, 11 or 12.
	 */
	public static final int RESPONSE_YES = 10;
	public static final int RESPONSE_LATER = 11;
	public static final int RESPONSE_NEVER = 12;

	private String projectName;
	/**
	 * Defaults to an empty list, so the taglib section is empty if setOperationsList was never
	 * called.
	 */
	private List wizardOperations = Collections.EMPTY_LIST;
	private Button prefCheckbox;
	private boolean rememberChoice = false;
	
	MigrationDialog(Shell shell)
	{
		super(shell);
	}
	
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 1;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());
		Label projectLabel = new Label(composite, SWT.WRAP);
		// Uses the projectName set before open. If it was never set, MessageFormat inserts "null".
		String label =  MessageFormat.format(Messages.MigrationDialog_Label, new String[] {projectName});
		projectLabel.setText(label);
		GridData labelData = new GridData();
		// Width hint is the text's pixel width divided by 2.5. For example, 500 pixels gives 200,
		// so the wrapping label spans about three lines.
		int pixels = new Double(DialogUtil.getTextLenInPix(composite, label)/2.5).intValue();
		labelData.widthHint = pixels;
		projectLabel.setLayoutData(labelData);
		Label taglibsLabel = new Label(composite, SWT.NONE);
		taglibsLabel.setText(Messages.MigrationDialog_TaglibsLabel);
		createTaglibsComposite(composite);
		Label questionLabel = new Label(composite, SWT.NONE);
		questionLabel.setText(Messages.MigrationDialog_QuestionLabel);
		// An empty label acts as a vertical spacer before the checkbox.
		new Label(composite, SWT.NONE);
		prefCheckbox = new Button(composite, SWT.CHECK);
		prefCheckbox.setText(Messages.MigrationDialog_PrefCheckbox);
		prefCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Mirrors the checkbox in a field because the button is disposed when the dialog
				// closes, and callers read getRememberChoice after open returns.
				rememberChoice = prefCheckbox.getSelection();
			}
		});
		return composite;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.WizardUtil_migrate_title);
	}
	
	/**
	 * Builds a bar with only the three response buttons. Yes is the default button.
	 */
	protected Control createButtonBar(Composite parent) {
	     Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER); 
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

	    createButton(composite, RESPONSE_YES, Messages.MigrationDialog_Yes, true);
	    createButton(composite, RESPONSE_LATER, Messages.MigrationDialog_Later, false);
	    createButton(composite, RESPONSE_NEVER, Messages.MigrationDialog_Never, false);

	    return composite;
	}
	
	protected void createTaglibsComposite(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		// Four times the normal horizontal margin indents the taglib list under its heading.
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN)*4;
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 1;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());
		Label l;
		for (int i = 0; i < wizardOperations.size(); i++)
		{
			l = new Label(composite, SWT.NONE);
			// Each list element must be a JsfWizardOperationBase. The label shows the taglib URI
			// the registry maps to its wizard id.
			l.setText(ExtensionRegistry.getRegistry().getTaglibUriForWizardId(((JsfWizardOperationBase)wizardOperations.get(i)).getWizardId()));
		}
	}
	
	public void setOperationsList(List list)
	{
		wizardOperations = list;
	}
	
	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}
	
	public boolean getRememberChoice()
	{
		return rememberChoice;
	}
	
	protected void buttonPressed(int buttonId) {
		// The base handler acts only on the standard OK and Cancel ids, so the custom ids are
		// handled here.
		super.buttonPressed(buttonId);
		if ((RESPONSE_YES == buttonId) || (RESPONSE_LATER == buttonId) || (RESPONSE_NEVER == buttonId))
		{
			setReturnCode(buttonId);
			close();
		}
	}
}
