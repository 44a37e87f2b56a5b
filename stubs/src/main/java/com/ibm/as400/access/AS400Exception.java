/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** Thrown when a system returns an error message. */
public class AS400Exception extends Exception
{
    public AS400Exception(String message)
    {
        super(message);
    }

    private AS400Message message;

    public AS400Exception(AS400Message message)
    {
        super(message == null ? null : message.getID() + ": " + message.getText());
        this.message = message;
    }

    /** The system's message, or null. */
    public AS400Message getAS400Message()
    {
        return message;
    }

    /** The system's messages (the one message here), or an empty list. */
    public AS400Message[] getAS400MessageList()
    {
        return message == null ? new AS400Message[0] : new AS400Message[] { message };
    }

    /** The return code of the failure (the toolbox's codes; 0 here). */
    public int getReturnCode()
    {
        return 0;
    }
}
