/*
 * Stand-in for the maker's development-center message (com.ibm.db2.tools.dev.dc.util.message), outside code that
 * is not fetched: a message of an action on an object, of a kind (the code's numbers), with its text.
 */
package com.ibm.db2.tools.dev.dc.util.message;

public class DCMsg
{
    private final String action;
    private final Object object;
    private final int kind;
    private final String text;

    public DCMsg(String action, Object object, int kind, String text)
    {
        this.action = action;
        this.object = object;
        this.kind = kind;
        this.text = text;
    }

    public String getAction() { return action; }

    public Object getObject() { return object; }

    public int getKind() { return kind; }

    public String getText() { return text; }

    /** The action id (getAction). */
    public String getActionID() { return action; }

    /** The status flag, the message's kind (getKind). */
    public int getStatusFlag() { return kind; }

    /** The message text (getText). */
    public String getMsg() { return text; }

    public String toString() { return action + ": " + text; }
}
