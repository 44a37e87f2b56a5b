package com.ibm.etools.subuilder.view.util;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Accepts only text that parses as an int inside the inclusive range min to max.
 */
public class IntegerInputValidator extends InputValidator
{    
     
    private int min;
    private int max;
    
    /**
     * 
     * @param text text widget to check input for
     * @param parentPage dialog page the text widget is associated with
     * @param min lower bound for int value
     * @param max upper bound for int value 
     * @param errormsg text to display on invalid input 
     * @param observedControls controls to dis-/enable based on whether input is valid
     */
    public IntegerInputValidator(Text text, DialogPage parentPage, int min, int max, String errormsg, Control[] observedControls)
    {
        // Listeners exist before min and max are set, but they only fire on later edits or focus
        // changes.
        super(text, parentPage, errormsg, observedControls);
        this.min = min;
        this.max = max;
    }
        
    
    protected boolean validateValue(String input_value)
    {
       return validateInt(input_value, min, max);       
    }

    /**
     * Any parse failure, such as empty text, a sign alone or a value beyond the int range, counts
     * as invalid. With min 1 and max 10, "0" and "11" fail while "1" and "10" pass.
     */
    private boolean validateInt(String input_value, int min_value, int max_value)
    {
        boolean valid = false;        
        int value = 0;
        try
        {
            value = Integer.parseInt(input_value);
            valid = true;
        }
        catch(Exception e)
        {
            valid = false;
        }
        
        if(valid)
            if((value < min_value) || (value > max_value))
                valid = false;               
        
        return valid;
    }
    
    public boolean isValid()
    { 
        return validateInt(text.getText(), min, max);
    }

    public int getMax()
    {
        return max;
    }

    public int getMin()
    {
        return min;
    }

    /**
     * Takes effect on the next validation; the current error state is left as it is.
     */
    public void setMax(int i)
    {
        max = i;
    }

    public void setMin(int i)
    {
        min = i;
    }

}
