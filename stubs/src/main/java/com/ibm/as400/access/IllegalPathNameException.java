/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** An integrated file system path of an object that is not valid (e.g. /QSYS.LIB/LIB.LIB/FILE.FILE). */
public class IllegalPathNameException extends IllegalArgumentException
{
    private static final long serialVersionUID = 1L;

    /** Path name is not a valid QSYS path. */
    public static final int QSYS_SYNTAX_NOT_VALID = 1;
    /** Object type is not valid. */
    public static final int OBJECT_TYPE_NOT_VALID = 4;

    private final int returnCode;

    /** The name of what is wrong, and why: one of the constants of this class. */
    public IllegalPathNameException(String name, int returnCode)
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
        case QSYS_SYNTAX_NOT_VALID: return "Path name is not a valid QSYS path.";
        case OBJECT_TYPE_NOT_VALID: return "Object type is not valid.";
        default: return "reason " + returnCode + ".";
        }
    }
}
