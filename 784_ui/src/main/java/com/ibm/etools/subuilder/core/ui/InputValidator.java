package com.ibm.etools.subuilder.core.ui;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Adds Validation functionality to the text object
 */
public abstract class InputValidator {

    protected DialogPage parentPage;
    protected Text text;
    protected String errormsg;
    /** 
     * These Controls will be enabled/disabled if the text is an invalid value. 
     * This should be used for buttons which trigger a Dialog in which the field is edited.
     */
    protected Control[] observedControls;
    /** 
     * If set to true, then the focus will not be traversed to another control if an
     * invalid value remains in the text field.
     */
    protected boolean keepFocus = true;

    /**
     * Constructors for the InputValidator
     */
    public InputValidator(Text text, DialogPage page, String errormsg, Control[] observedControls, boolean keepFocus) {
        this.text = text;
        parentPage = page;
        this.errormsg = errormsg;
        this.keepFocus = keepFocus;
        // A null array becomes an empty array, so the loops below need no null check.
        if (observedControls == null) {
            this.observedControls = new Control[0];
        } else {
            this.observedControls = observedControls;
        }
        // Validation runs only from these listeners. Subclass fields assigned after the super call
        // are therefore set before any check happens.
        init();
    }
   
    private void init() {            
        text.addModifyListener(
            new ModifyListener() {
                // Every edit is checked again and the page message updated at once.
                public void modifyText(ModifyEvent e) {
                   String s = ((Text)e.getSource()).getText();
                   boolean ok = validateValue(s);
                   showResult(ok);
                }        
            }        
        );
        text.addFocusListener(
            new FocusListener() {

                public void focusGained(FocusEvent e) {
                    String s_new = ((Text)e.getSource()).getText();
                    boolean ok = validateValue(s_new);
                    // With keepFocus, invalid input pulls focus back to the field so the user
                    // cannot leave it.
                    if (keepFocus && (ok == false)) {
                        ((Text)e.getSource()).forceFocus();
                    }
                    showResult(ok);
                }

                public void focusLost(FocusEvent e) {
                    String s_new = ((Text)e.getSource()).getText();
                    boolean ok = validateValue(s_new);
                    if (keepFocus && (ok == false)) {
                        ((Text)e.getSource()).forceFocus();
                    }
                    showResult(ok);
                }
            }
        );
    }
    /**
     * This method has to be implemented to define the kind of validation wanted
     */
    protected abstract boolean validateValue(String s);
   
    /**
     * Shows the result of the validation if successfull and enables or disables
     * observed controls.
     * If setErrorMessage has to be called by the parent DialogPage if 
     * observed controls have to be de/activated.
     */
    protected void showResult(boolean ok) {
        // Observed controls are enabled exactly while the text is valid.
        if (observedControls != null) {
            for (int i=0; i< observedControls.length; i++) {
                observedControls[i].setEnabled(ok);
            }
        }
        // A valid value clears the page's error message, including one set by another source.
        if (!ok) {
            parentPage.setErrorMessage(errormsg);
        } else {
            parentPage.setErrorMessage(null);
        }
    }
   
    /**
     * This method has to be implemented to return true when a valid text is in the text field.
     */
    protected abstract boolean isValid();
   
   
    public DialogPage getParentDialogPage() {
        return parentPage;
    }
   
    public Text getText() {
        return text;
    }
   
    public String getErrormsg() {
        return errormsg;
    }
   
    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
}
