/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** An argument that is not valid: the argument's name (and value), and why. */
public class ExtendedIllegalArgumentException extends IllegalArgumentException
{
    private static final long serialVersionUID = 1L;

    /** Length is not valid. */
    public static final int LENGTH_NOT_VALID = 1;
    /** Parameter value is not valid. */
    public static final int PARAMETER_VALUE_NOT_VALID = 2;
    /** Value is out of range. */
    public static final int RANGE_NOT_VALID = 4;
    /** Field was not found. */
    public static final int FIELD_NOT_FOUND = 6;
    /** Value is already there. */
    public static final int DUPLICATE_VALUE = 7;

    private final int returnCode;

    /** The name of what is wrong, and why: one of the constants of this class. */
    public ExtendedIllegalArgumentException(String name, int returnCode)
    {
        super(name + ": " + reason(returnCode));
        this.returnCode = returnCode;
    }

    public int getReturnCode()
    {
        return returnCode;
    }

    private static String reason(int returnCode)
    {
        switch (returnCode)
        {
        case LENGTH_NOT_VALID: return "Length is not valid.";
        case PARAMETER_VALUE_NOT_VALID: return "Parameter value is not valid.";
        case RANGE_NOT_VALID: return "Value is out of range.";
        case FIELD_NOT_FOUND: return "Field was not found.";
        case DUPLICATE_VALUE: return "Value is already there.";
        default: return "reason " + returnCode + ".";
        }
    }
}
