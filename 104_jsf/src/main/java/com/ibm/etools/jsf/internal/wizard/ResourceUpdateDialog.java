/*
 * Dialog that asks whether to update a project's resources. It shows a wrapped message naming the
 * project, an indented list of tag library URIs (or wizard ids) for the wizard operations, a
 * question, and Yes, Later and Never buttons. Callers must call setProjectName and
 * setOperationsList before open(), because createDialogArea reads both fields when the window is
 * built. Pressing one of the three buttons stores its id as the return code and closes the dialog,
 * so open() returns that id.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.dialogs.DialogUtil;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ResourceUpdateDialog extends Dialog {
	
	/**
	 * Custom button ids, kept apart from JFace's standard OK (0) and Cancel (1) ids; each is also
	 * the value open() returns when its button is pressed.
	 */
	public static final int RESPONSE_YES = 10;
	public static final int RESPONSE_LATER = 11;
	public static final int RESPONSE_NEVER = 12;


	private String projectName;
	/**
	 * Empty by default, so the taglib list is blank if setOperationsList is never called. A list
	 * set later must be non-null and hold only JsfWizardOperationBase instances, because
	 * createTaglibsComposite casts each element.
	 */
	private List wizardOperations = Collections.EMPTY_LIST;
	private boolean rememberChoice = false;
	
	public ResourceUpdateDialog(Shell shell) {
		super(shell);
	}
		
	protected Control createDialogArea(Composite parent) {
		Composite composite= new Composite(parent, SWT.NULL);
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
		
		Label l;
		l = new Label(composite, SWT.WRAP);
		// projectName fills the message's placeholder; if it was never set, the argument prints as
		// null.
		String label = MessageFormat.format(Messages.MigrationDialog_Label, new Object[]{projectName});
		l.setText(label);
		GridData gd = new GridData();
		// Sets the wrapped label's width to the text's pixel length divided by 2.5, so a long
		// message breaks over lines. Text measuring 500 pixels gets a 200-pixel hint, which is
		// about three lines.
		int pixels = new Double(DialogUtil.getTextLenInPix(composite, label)/2.5).intValue();
		gd.widthHint = pixels;
		l.setLayoutData(gd);
		
		l = new Label(composite, SWT.NULL);
		l.setText(Messages.MigrationDialog_TaglibsLabel);
		createTaglibsComposite(composite);
		
			
		l = new Label(composite, SWT.NULL);
		l.setText(Messages.MigrationDialog_QuestionLabel);
		l = new Label(composite, SWT.NULL); // blank line
		
		
		// add help support
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
						composite, "com.ibm.etools.jsf.ResourceUpdateDialog");
		return composite;
	}
	
	
	protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.WizardUtil_migrate_title);
    }
	
	/**
	 * Replaces the standard OK/Cancel bar with right-aligned Yes, Later and Never buttons. Yes is
	 * the default button, so Enter selects it, and every button gets the dialog area's help
	 * context.
	 */
	protected Control createButtonBar(Composite parent) {
		Composite composite= new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);

		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END |
			GridData.VERTICAL_ALIGN_CENTER);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		// Add buttons

		Button yesButton = createButton(composite, RESPONSE_YES, Messages.MigrationDialog_Yes, true);
		Button laterButton = createButton(composite, RESPONSE_LATER, Messages.MigrationDialog_Later, false);
		Button neverButton = createButton(composite, RESPONSE_NEVER, Messages.MigrationDialog_Never, false);
			
	
		// add help support
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			yesButton,
			"com.ibm.etools.jsf.ResourceUpdateDialog");
			
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			laterButton,
			"com.ibm.etools.jsf.ResourceUpdateDialog");
			
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			neverButton,
			"com.ibm.etools.jsf.ResourceUpdateDialog");
			
		return composite;
	}

	/**
	 * Adds one label per wizard operation, indented by four times the standard horizontal margin
	 * so the entries sit under their heading.
	 */
	protected void createTaglibsComposite(Composite parent) {
		Composite composite= new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = (4 * convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN));
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 1;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());
		for (int i = 0; i < wizardOperations.size(); i++) {
			// Uses the taglib URI registered for the operation's wizard id. When none is
			// registered it shows the wizard id itself, and when that is null too it adds no label
			// for this operation.
			String taglib = ExtensionRegistry.getRegistry().getTaglibUriForWizardId( ((JsfWizardOperationBase)wizardOperations.get(i)).getWizardId());
			if (taglib == null)
				taglib=((JsfWizardOperationBase)wizardOperations.get(i)).getWizardId();
			if (taglib!= null) {
				Label l = new Label(composite, SWT.NULL);
				l.setText(taglib);
			} 
		}
	}

	public void setOperationsList(List list) {
		wizardOperations = list;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public boolean getRememberChoice() {
		return rememberChoice;
	}

	/*
	 * @see Dialog#buttonPressed
	 */
	protected void buttonPressed(int buttonId) {
		// The base handler acts only on its own ids, such as OK and Cancel. For the three custom
		// ids, the steps below set the return code and close, so open() returns 10, 11 or 12.
		super.buttonPressed(buttonId);
		if (RESPONSE_YES==buttonId || RESPONSE_LATER==buttonId || RESPONSE_NEVER==buttonId) {
			this.setReturnCode(buttonId);
			close();
		}
	}
}
