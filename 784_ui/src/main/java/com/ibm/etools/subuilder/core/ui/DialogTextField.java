/*
 * Pairs a single-line text field with a button that opens a resizable multi-line editor for the
 * same value. Each press copies the field text into the one dialog built by the constructor, opens
 * it modally, and writes the dialog's value back into the field. OK stores the edited text before
 * the dialog closes. Cancel leaves the value that was copied in, so the field ends up unchanged.
 */
package com.ibm.etools.subuilder.core.ui;

import org.eclipse.jface.dialogs.Dialog;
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
import org.eclipse.swt.widgets.Text;

/**
 * DialogTextField is a composite which consists of a text field
 * and a button. If the button is clicked, a Dialog comes up 
 * in which the user can edit the text.
 * The initial text and the result are displayed always
 * in the text field.
 */
public class DialogTextField extends Composite {    
   
    /**
     * Looked up once, when the class is initialized, through the plugin's resource bundle, so the
     * plugin must already be active by then.
     */
    public static final String BUTTON_TEXT = SUBuilderCoreUIPlugin.getString("DIALOGTEXTFIELD_BUTTON_LABEL"); //$NON-NLS-1$
    
    protected Text text;
    protected Button button;
    protected MyInputDialog dialog;
    protected String dialogTitle;
    protected String dialogMessage;

    /**
      * Constructor for the Composite.
      */
    public DialogTextField(Composite parent, 
                           int style, 
                           String title, 
                           String message) 
    {
        super(parent, style);
        dialogTitle = title;
        dialogMessage = message;
        
        // Two columns with no margins or spacing keep the text and the button flush, so the
        // composite lines up like a plain text field.
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        gl.horizontalSpacing = 0;
        setLayout(gl);
        
        GridData gdText = new GridData();
        gdText.horizontalAlignment = GridData.FILL;
        gdText.grabExcessHorizontalSpace = true;
        
        text = new Text(this, SWT.BORDER | SWT.SINGLE);
        text.setLayoutData(gdText);
        // One dialog is built here and reused for every press. Its initial value is the
        // still-empty field text, and setValue replaces it before each open.
        dialog = new MyInputDialog(this, getShell(), dialogTitle, dialogMessage, text.getText()); 
        
        GridData gdButton = new GridData();
        
        button = new Button(this, SWT.NONE);
        button.setText(BUTTON_TEXT);
        button.setLayoutData(gdButton);
        button.addSelectionListener(new SelectionAdapter() {
        
            public void widgetSelected(SelectionEvent e) {
                dialog.setValue(text.getText());
                // open blocks until the dialog closes, so the next line reads the value only after
                // OK or cancel.
                dialog.open();
                text.setText(dialog.getValue());
            }
        });
    }
    
    public void setText(String s) {
        text.setText(s);
    }
    
    public String getText() {
        return text.getText();
    }
    
    public Text getTextWidget() {
        return text;
    }
    
    public Button getButton() {
        return button;
    }
    
    public void setButtonToolTipText(String tooltip) {
        button.setToolTipText(tooltip);
    }
    
    public void setTextToolTipText(String tooltip) {
        text.setToolTipText(tooltip);
    }
    
    public void setEnabled(boolean bool) {
        text.setEnabled(bool);
        button.setEnabled(bool);
        super.setEnabled(bool);
    }
    
    /**
     * Unlike setEnabled, this leaves the composite itself enabled; it only makes the text
     * read-only and disables the button.
     */
    public void setEditable(boolean bool) {
        text.setEditable(bool);
        button.setEnabled(bool);
    }
   
    
    /*
     * Class for the Dialog to edit the Text
     */
    static class MyInputDialog extends Dialog {
    	
    	final DialogTextField dialogTextField;
    
        private Label label;
        private Text text;
        private String dialogTitle;
        private String dialogMessage;
        /**
         * Carries the text between the field and the editor: it is set before open, replaced in
         * okPressed and read back afterwards.
         */
        private String value;
    
        public MyInputDialog(
            final DialogTextField dialogTextField, 
            Shell parentShell,   
            String dialogTitle,
            String dialogMessage, 
            String initialValue) 
        {
            super(parentShell);          
            this.dialogTextField = dialogTextField;
            this.dialogTitle = dialogTitle;
            this.dialogMessage = dialogMessage;
            value = initialValue;
        }
    
        protected Control createDialogArea(Composite parent) {
            Composite c = (Composite) super.createDialogArea(parent);
            
            if (dialogMessage != null) {                    
                GridData gd1 = new GridData();
                label = new Label(c, SWT.NONE);
                label.setText(dialogMessage);
                label.setLayoutData(gd1);
            }
            
            // FILL_BOTH with small width and height hints lets the editor start compact and grow
            // with the shell, which open makes resizable.
            GridData gd2 = new GridData(GridData.FILL_BOTH);
            gd2.widthHint = 100;
            gd2.heightHint = 50;
            text = new Text(c, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
            // value must be non-null here, because SWT Text.setText rejects null; the button path
            // always passes the field text.
            text.setText(value);
            text.setLayoutData(gd2);
            
            return c;
        }
        
        protected void configureShell(Shell newShell) {
            super.configureShell(newShell);
            newShell.setText(dialogTitle);
            /*
            * center in parent
            */
            int x = 
                getParentShell().getLocation().x 
                + getParentShell().getSize().x/2 
                - newShell.getSize().x/2;
            // Centering adds half the parent's size to the parent's location and subtracts half
            // the dialog's size. For a parent at x 100 and 800 wide with a dialog 300 wide, x is
            // 100 + 400 - 150 = 350, and y is computed the same way.
            int y = 
                getParentShell().getLocation().y 
                + getParentShell().getSize().y/2 
                - newShell.getSize().y/2;
            newShell.setLocation(x, y);
        }
        
        protected void okPressed() {
            // The text is read before super.okPressed, because that call closes the dialog and
            // disposes its widgets.
            value = text.getText();
            super.okPressed();
        }
        
        protected String getValue() {
            return value;
        }
        
        protected void setValue(String s) {
            value = s;
        }
    
        public int open() {
            // RESIZE is added on each open; OR-ing the same bit again changes nothing.
            setShellStyle(getShellStyle() | SWT.RESIZE);
            return super.open();
        }
    }
}
