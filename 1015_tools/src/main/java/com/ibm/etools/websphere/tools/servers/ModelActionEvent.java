package com.ibm.etools.websphere.tools.servers;

import java.util.EventObject;

/**
 * An event reporting an action of a server model to its listeners.
 */
public class ModelActionEvent extends EventObject
{
    /**
     * @param source java.lang.Object
     * @param actionCommandID int
     */
    public ModelActionEvent(Object source, int actionCommandID)
    {
        super(source);
        this.actionCommandID = actionCommandID;
    }
    /**
     * @param source java.lang.Object
     * @param actionCommandID int
     */
    public ModelActionEvent(
        Object source,
        int actionCommandID,
        String dataStr)
    {

        super(source);
        this.actionCommandID = actionCommandID;
        this.dataStr = dataStr;
    }
    /**
     * @param source java.lang.Object
     * @param actionCommandID int
     */
    public ModelActionEvent(
        Object source,
        int actionCommandID,
        Throwable exception)
    {

        super(source);
        this.actionCommandID = actionCommandID;
        this.exception = exception;
    }
    /** Type of action command */
    protected int actionCommandID = ModelActionCommandID.NO_ACTION;
    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
    /** In case it may be of interest to some handler */
    protected String dataStr = null;
    /** An exception that may have been produced */
    protected Throwable exception = null;

    /**
     * @return int
     */
    public int getActionCommandID()
    {
        return actionCommandID;
    }
    /**
     * @return String
     */
    public String getDataStr()
    {
        return dataStr;
    }
    /**
     * @return Throwable
     */
    public Throwable getException()
    {
        return exception;
    }
}
