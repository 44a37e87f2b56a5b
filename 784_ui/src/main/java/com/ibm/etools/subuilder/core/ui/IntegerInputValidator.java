package com.ibm.etools.subuilder.core.ui;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Adds Validation functionality to the text object
 */
public class IntegerInputValidator extends InputValidator { 
    
    private int min;
    private int max;

    /**
     * Constructors for the InputValidator
     */
    public IntegerInputValidator(Text text, DialogPage page, int min, int max, String errormsg, Control[] observedControls, boolean keepFocus) {
        // Bounds are set after super; the listeners read them only on later events.
        super(text, page, errormsg, observedControls, keepFocus);
        this.min = min;
        this.max = max;
    }
   
    /**
     * This method has to be implemented to define the kind of validation wanted
     */
    protected boolean validateValue(String s) {           
        return validateInt(s, min, max);
    }
   
    /*
     * Validates if the Value is an int between min and max.
     */
    private boolean validateInt(String value, int min, int max) {
        
        boolean isOK = true;
        int myInt = 0;
        try {
            myInt = Integer.parseInt(value);
        } catch (Exception e) {
            isOK = false;
        }
        if (isOK) {
            if ((myInt < min) || (myInt > max)) {
                isOK = false;
            }
        }

        return isOK;
    }
   
    /**
     * Returns true when a valid text is in the text field.
     */
    public boolean isValid() {        
        return validateInt(text.getText(), min, max);
    }
   
    public int getMax() {
        return max;
    }
   
    public int getMin() {
        return min;
    }
   
    public void setMax(int max) {
        this.max = max;
    }
   
    public void setMin(int min) {
        this.min = min;
    }

}
