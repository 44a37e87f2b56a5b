/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** An object not in the state an operation needs (e.g. a property not set, a file not open). */
public class ExtendedIllegalStateException extends IllegalStateException
{
    private static final long serialVersionUID = 1L;

    /** Property is not set. */
    public static final int PROPERTY_NOT_SET = 4;
    /** Property can not be changed now. */
    public static final int PROPERTY_NOT_CHANGED = 5;
    /** Object must be open. */
    public static final int OBJECT_MUST_BE_OPEN = 7;
    /** Operation is not valid now. */
    public static final int OPERATION_NOT_VALID = 8;

    private final int returnCode;

    /** The name of what is wrong, and why: one of the constants of this class. */
    public ExtendedIllegalStateException(String name, int returnCode)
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
        case PROPERTY_NOT_SET: return "Property is not set.";
        case PROPERTY_NOT_CHANGED: return "Property can not be changed now.";
        case OBJECT_MUST_BE_OPEN: return "Object must be open.";
        case OPERATION_NOT_VALID: return "Operation is not valid now.";
        default: return "reason " + returnCode + ".";
        }
    }
}
