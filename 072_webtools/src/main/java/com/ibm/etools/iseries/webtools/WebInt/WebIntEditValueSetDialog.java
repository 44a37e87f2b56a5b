/*
 * Asks the user for two text values in a modal dialog, with an optional label beside each field.
 * Every edit in either field runs the optional validator, which shows its message in red and
 * disables OK. After the dialog closes the caller reads the values through the getters: the typed
 * texts on OK, or null for both on any other button.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class WebIntEditValueSetDialog extends Dialog {
	
	 public static final String Copyright = "(C) Copyright Sample Vendor 2004, 2005  All Rights Reserved."; 
	
    	private String title;
    	private String label1; 
    	private String label2;
    	private String value1 = "";//$NON-NLS-1$
		private String value2 = "";//$NON-NLS-1$
    	private ValueSetDialog.ValueValidator validator;
    	private Button okButton;
    	private Text text1;
    	private Text text2;
    	private Label errorMessageLabel; 
    	/**
    	 * Null initial values become empty strings, so both fields always start with text.
    	 */
    	public WebIntEditValueSetDialog(Shell parentShell, String dialogTitle, String label1, String label2, String initialValue1, String initialValue2, ValueSetDialog.ValueValidator validator) {
    	 super(parentShell);
    	 title = dialogTitle;
    	 this.label1 = label1;
    	 this.label2 = label2;
    	 if (initialValue1 == null) {
    		value1 = "";//$NON-NLS-1$
    	 } else {
    		value1=initialValue1;
    	 }
    	 if (initialValue2 == null) {
		value2 = "";//$NON-NLS-1$
    	 } else {
		value2=initialValue2;
		}
    	 this.validator = validator;
     }
     /**
      * Values are copied from the widgets here, before the base class closes the dialog; null
      * marks a cancel for the caller.
      */
     protected void buttonPressed(int buttonId) {
    	 if (buttonId == IDialogConstants.OK_ID) {
    	 	value1 = text1.getText();
			value2 = text2.getText();
    	 } else {
    	 	value1 = null;
			value2 = null;
    	 }
		 super.buttonPressed(buttonId);
     }
     protected void configureShell(Shell shell) {
    	 super.configureShell(shell);
    	 if (title != null) {
    	 	shell.setText(title);
    	 }
     }
     /**
      * The texts are set only after okButton exists, because setText fires the modify listeners
      * and validateInput enables or disables that button. The first field gets focus and its text
      * is selected, so typing replaces it.
      */
     protected void createButtonsForButtonBar(Composite parent) {
       okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
       createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
       text1.setFocus();
       if (value1 != null) {
	 text1.setText(value1);
	 text1.selectAll();
       }
      if (value2 != null) {
	 text2.setText(value2);
       }
     }
     protected Control createDialogArea(Composite parent) {
     // Base composite
     Composite composite = (Composite) super.createDialogArea(parent);
     // Create a grid layout, with two columns
     GridLayout gl = new GridLayout();
     // Each label shares a row with its field; a null label leaves its cell unfilled, shifting
     // later widgets one column.
     gl.numColumns = 2;
     composite.setLayout(gl);
     // Add label 1 to the dialog
     if (label1 != null) {
       Label label = new Label(composite, SWT.NULL);
       label.setText(label1);
       GridData data = new GridData();
       label.setLayoutData(data);
       label.setFont(parent.getFont());
     }
     // Add text input 1
     text1 = new Text(composite, SWT.SINGLE | SWT.BORDER);
     GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
     data.widthHint = 300;
     text1.setLayoutData(data);
     // Validate the input
     text1.addModifyListener(new ModifyListener() {
	public void modifyText(ModifyEvent e) {
	  validateInput();
	}
     });
     // Add label 2 to the dialog
     if (label2 != null) {
       Label label = new Label(composite, SWT.NULL);
       label.setText(label2);
       data = new GridData();
       label.setLayoutData(data);
       label.setFont(parent.getFont());
     }
     // Add text input 2 to the dialog
     text2 = new Text(composite, SWT.SINGLE | SWT.BORDER);
     data = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
     data.widthHint = 300;
     text2.setLayoutData(data);
     text2.addModifyListener(new ModifyListener() {
	public void modifyText(ModifyEvent e) {
	  validateInput();
	}
     });
     // Spans both columns below the fields and holds the validator's message, or an empty string
     // when there is none.
     errorMessageLabel = new Label(composite, SWT.NULL);
     data = new GridData(GridData.FILL_HORIZONTAL);
     data.horizontalSpan = 2;
     errorMessageLabel.setLayoutData(data);
     errorMessageLabel.setFont(parent.getFont());
     errorMessageLabel.setForeground(parent.getDisplay().getSystemColor(
      SWT.COLOR_RED));
     return composite;
   }
   protected Label getErrorMessageLabel() {
      return errorMessageLabel;
   }
   protected Button getOkButton() {
      return okButton;
   }
   protected Text getText1() {
      return text1;
   }
   protected Text getText2() {
      return text2;
   }
   protected ValueSetDialog.ValueValidator getValidator() {
      return validator;
   }
   public String getValue1() {
       return value1;
   }
   public String getValue2() {
       return value2;
   }
   /**
    * The validator gets null as the first value and only the second field's text, so the first
    * field's contents never change the result. A null result clears the message and enables OK;
    * without a validator OK stays enabled.
    */
   protected void validateInput() {
      String errorMessage = null;
      if (validator != null) {
        errorMessage = validator.isValid(null, text2.getText());
      }
      errorMessageLabel.setText(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
      okButton.setEnabled(errorMessage == null);
      errorMessageLabel.getParent().update();
   }
}
