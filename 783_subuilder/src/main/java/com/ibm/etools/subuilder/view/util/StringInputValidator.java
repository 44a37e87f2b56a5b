package com.ibm.etools.subuilder.view.util;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Accepts text whose length lies within min_length and max_length, both inclusive.
 */
public class StringInputValidator extends InputValidator
{    
     
    /**
     * A bound of -1 is never reached, so a check with both bounds still at -1 rejects every
     * string.
     */
    private int min_length = -1;
    private int max_length = -1;
    
    /**
     * 
     * @param text text widget to check input for
     * @param parentPage dialog page the text widget is associated with
     * @param errormsg text to display on invalid input
     * @param observedControls controls to dis-/enable based on whether input is valid
     * @param min_length lower bound for string length
     * @param max_length upper bound for string length
     */
    public StringInputValidator(Text text, DialogPage parentPage, String errormsg, Control[] observedControls, 
            int min_length, int max_length)
    {
        super(text,parentPage, errormsg, observedControls);
        this.min_length = min_length;
        this.max_length = max_length;
    }
        
    protected boolean validateValue(String input_value)
    {       
       return validateString(input_value);       
    }

    private boolean validateString(String input_value)
    {
        boolean valid = true;                
        
        // With min 1 and max 128, "" fails, one char passes and 129 chars fail.
        if(input_value.length() < min_length || input_value.length() > max_length)
            valid = false;               
                
        return valid;
    }
    
    
    public boolean isValid()
    { 
        return validateString(text.getText());
        
    }

    public int getMaxLength()
    {
        return max_length;
    }

    public int getMinLength()
    {
        return min_length;
    }

    /**
     * Takes effect on the next validation; the widget is not checked again here.
     */
    public void setMaxLength(int i)
    {
        max_length = i;
    }

    public void setMinLength(int i)
    {
        min_length = i;
    }

}
