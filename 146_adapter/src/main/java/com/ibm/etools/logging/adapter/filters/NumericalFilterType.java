package com.ibm.etools.logging.adapter.filters;

/**
    Defines the supported operator types for the NumericalFilterType filter
 */

public class NumericalFilterType implements IFilterType {

    // "greaterThan" type operator
    public final static String GREATERTHAN = "greaterThan";
    // "lessThan" type operator
    public final static String LESSTHAN = "lessThan";
    // "equals" type operator
    public final static String EQUALS = "equals";
    
    private final static String[] operands = { GREATERTHAN, LESSTHAN, EQUALS};
    
    public NumericalFilterType() {
        super();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.filters.IFilterType#getOperators()
     */
    public String[] getOperators() {
        return operands;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.filters.IFilterType#processRule(com.ibm.etools.logging.adapter.filters.IFilterAtom)
     */
    public boolean processRule(IFilterAtom rule) {
        boolean result = rule.isNegated();
        
        if (rule.getOperator().equals(GREATERTHAN))
            // "Greater than" operator. Compare the values
            result = greaterThan(rule.getLeftOperand(), rule.getRightOperand());
        else if (rule.getOperator().equals(LESSTHAN))
            // "Less than" operator. Compare the values
            result = lessThan(rule.getLeftOperand(), rule.getRightOperand());
        else if (rule.getOperator().equals(EQUALS))
            // "Equals" operator. Compare the values
            result = equals(rule.getLeftOperand(), rule.getRightOperand());
        
        // Return the result. If negated filter, reverse
        return rule.isNegated()?!result:result;
        
    }
    
    /*
     * Implements the numeric equality test
     */
    protected boolean equals(String leftOperand, String rightOperand) {
        
        if ((leftOperand == null) && (rightOperand == null)) return true;
        else if ((leftOperand == null) || (rightOperand == null)) return false;
        else {
            try {
                int leftValue = Integer.parseInt(leftOperand);
                int rightValue = Integer.parseInt(rightOperand);
                return ((leftValue == rightValue)?true:false);
            }
            catch (NumberFormatException ex) {
                try {
                    float leftValue = Float.parseFloat(leftOperand);
                    float rightValue = Float.parseFloat(rightOperand);
                    return ((leftValue == rightValue)?true:false);
                }
                catch (NumberFormatException ex2) {
                    try {
                        double leftValue = Double.parseDouble(leftOperand);
                        double rightValue = Double.parseDouble(rightOperand);
                        return ((leftValue == rightValue)?true:false);
                    }
                    catch (NumberFormatException ex3) {
                        // No match, return false
                        return false;
                    }
                }
            }
        }
    }
    
    
    /*
     * Implements the "greater than" comparison of two numerical values
     */
    protected boolean greaterThan(String leftOperand, String rightOperand) {
        if ((leftOperand == null) || (rightOperand == null)) return false;
        else {
            // First check if we are dealing with integers
            try {
                int leftValue = Integer.parseInt(leftOperand);
                int rightValue = Integer.parseInt(rightOperand);
                return ((leftValue > rightValue)?true:false);
            }
            catch (NumberFormatException ex) {
                // Either string or float. Check the float value
                try {
                    // Get the float value
                    float leftValue = Float.parseFloat(leftOperand);
                    float rightValue = Float.parseFloat(rightOperand);
                    return ((leftValue > rightValue)?true:false);
                }
                catch (NumberFormatException ex2) {
                    // Either a string or double value
                    try {
                        // Get the double value
                        double leftValue = Double.parseDouble(leftOperand);
                        double rightValue = Double.parseDouble(rightOperand);
                        return ((leftValue > rightValue)?true:false);
                    }
                    catch (NumberFormatException ex3) {
                        // No match, return false
                        return false;
                    }
                }
            }
        }
    }
    
    /*
     * Implements the "less than" comparison of two numerical values
     */
    protected boolean lessThan(String leftOperand, String rightOperand) {
        if ((leftOperand == null) || (rightOperand == null)) return false;
        else {
            // First check if we are dealing with integers
            try {
                int leftValue = Integer.parseInt(leftOperand);
                int rightValue = Integer.parseInt(rightOperand);
                return ((leftValue < rightValue)?true:false);
            }
            catch (NumberFormatException ex) {
                // Either string or float. Check the float value
                try {
                    // Get the float value
                    float leftValue = Float.parseFloat(leftOperand);
                    float rightValue = Float.parseFloat(rightOperand);
                    return ((leftValue < rightValue)?true:false);
                }
                catch (NumberFormatException ex2) {
                    // Either a string or double value
                    try {
                        // Get the double value
                        double leftValue = Double.parseDouble(leftOperand);
                        double rightValue = Double.parseDouble(rightOperand);
                        return ((leftValue < rightValue)?true:false);
                    }
                    catch (NumberFormatException ex3) {
                        // No match, return false
                        return false;
                    }
                }
            }
        }

    }
}
