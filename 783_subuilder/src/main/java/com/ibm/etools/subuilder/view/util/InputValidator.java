/*
 * Validates a Text widget while the user edits it. The constructor registers a modify listener and
 * a focus listener. Each event passes the widget's current text to the subclass's validateValue.
 * showResult then enables or disables the observed controls and sets or clears the page's error
 * message to match. Losing focus with invalid text pulls focus back to the widget. Subclasses
 * supply the check and may change the error message before it is shown.
 */
package com.ibm.etools.subuilder.view.util;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public abstract class InputValidator
{
    protected DialogPage parentPage = null;    
    protected Text text = null;
    protected String errormsg = null;    
    protected Control[] observedControls = null;
    
    /**
     * 
     * @param text text widget to check input for
     * @param parentPage dialog page the text widget is associated with
     * @param errormsg text to display on invalid input
     * @param observedControls controls to dis-/enable based on whether input is valid
     */
    public InputValidator(Text text, DialogPage parentPage, String errormsg, Control[] observedControls)
    {
        this.text = text;        
        this.parentPage = parentPage;
        this.errormsg = errormsg;        
        
        // A null array becomes an empty one, so passing null means no controls are toggled and
        // showResult can loop without failing.
        if(observedControls == null)
            this.observedControls = new Control[0];
        else
            this.observedControls = observedControls;
        
        // Listeners are registered while a subclass constructor is still running. They fire only
        // on later widget events, by which time subclass fields such as bounds have been set.
        init();
    }
    
    private void init()
    {        
        text.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                String value = ((Text)e.getSource()).getText();
                boolean valid = validateValue(value);
                showResult(valid);                                
                
            }
        });
        
        text.addFocusListener(new FocusListener()
        {
            public void focusGained(FocusEvent e){}
            // For invalid text, focus is forced back before the result is shown, keeping the user
            // on the field until it passes.
            public void focusLost(FocusEvent e)
            {
                String value = ((Text)e.getSource()).getText();
                boolean valid = validateValue(value);
                if(!valid)
                    ((Text)e.getSource()).forceFocus();
                                
                showResult(valid);               
                
            }
        });
    }
    
    
    protected abstract boolean validateValue(String input_value);    
    
    protected void showResult(boolean isValid)
    {
        if(observedControls != null)
        {
            for(int i = 0; i < observedControls.length; i++)
                observedControls[i].setEnabled(isValid);
        }        
        
        if(!isValid)
            parentPage.setErrorMessage(errormsg);
        else
            parentPage.setErrorMessage(null);
    }
    
    
    protected abstract boolean isValid();
    
    public DialogPage getParentDialogPage()
    {
        return parentPage;
    }

    public Text getText()
    {
        return text;
    }
    
    
    public String getErrormsg()
    {
        return errormsg;
    }

    public void setErrormsg(String string)
    {
        errormsg = string;
    }
    

}
