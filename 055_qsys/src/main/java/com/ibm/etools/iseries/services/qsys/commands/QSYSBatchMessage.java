package com.ibm.etools.iseries.services.qsys.commands;

/**
 * Encapsulates a batch message from an IBM i command run.
 */
public class QSYSBatchMessage
{
    /** 
     * The copyright. 
     */
    public static final String copyright = "(C) Copyright IBM Corporation 2002, 2003.";

    /**
     * The error severity.
     */
    public static final String Error = "ERROR";
    
    
    /**
     * The help text for the message.
     */
    private String help;
    
    /**
     * The full message text.
     */
    private String message;
    
    /**
     * The message ID.
     */
    private String messageID;
    
    /**
     * The severity
     */
    private int severity;
    
    /**
     * The type
     */
    private int type;
    
    /**
     * Constructor.
     * @param message The full message text.
     * @param help The help text for the message.
     * @param messageID The message ID.
     * @param type The type.
     * @param severity The severity.
     */
    public QSYSBatchMessage(String message, String help, String messageID, int type, int severity)
    {
        // Values are stored as given; null text, help or ID is accepted.
        this.message = message;
        this.help = help;
        this.messageID = messageID;
        
        this.type = type;
        this.severity = severity;
    }
    /**
     * Retrieves the full message text.
     * @return the full message text.
     */
    public String getMessage()
    {
        return message;
    }
    
    /**
     * Retrieves the message ID 
     * @return the message ID
     */
    public String getMessageID()
    {
        return messageID;
    }
    
    /**
     * Retrieves the help text for the message.
     * @return the help text for the message.
     */
    public String getMessageHelp()
    {
        return help;
    }
    
    /**
     * Retrieves the type
     * @return the type
     */
    public int getType()
    {
        return type;
    }
    
    /**
     * Retrieves the message severity.
     * @return the message severity.
     */
    public int getSeverity()
    {
        return severity;
    }  
    
    /**
     * Sets the message help
     * @param help the message help
     */
    public void setHelp(String help)
    {
        // Help is the only field that can change after construction.
        this.help = help;
    }
}
