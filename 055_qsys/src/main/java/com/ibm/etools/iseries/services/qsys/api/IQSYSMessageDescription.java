package com.ibm.etools.iseries.services.qsys.api;

/**
 * Represents an i5 message description.
 */
public interface IQSYSMessageDescription
{
    /**
     * Severity is documented as 0 through 99. Message text, help text and ID are plain strings,
     * and the parent message file is set through setFile.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns a unique identifier for this message description.
     */
    public String getAbsoluteName();

    /**
     * Retrieves the message text of this message.
     */
    public String getText();

    /**
     * Retrieves the extended help text of this message.
     */
    public String getHelp();

    /**
     * Retrieves the message ID of this message.
     * @return The message ID.
     */
    public String getID();

    /**
     * Retrieves the severity level of this message.
     * @return The message severity. The possible values are 0 through 99.
     */
    public int getSeverity();

    /**
     * Sets the message text of this message description.
     */
    public void setText(String text);

    /**
     * Sets the extended help text of this message description.
     */
    public void setHelp(String help);

    /**
     * Sets the message ID of this message description.
     */
    public void setID(String id);

    /**
     * Sets the message severity of this message description (0..99).
     */
    public void setSeverity(int severity);

    /**
     * Returns the file handle to the message file which contains this message description
     * @return The parent file handle.
     */
    public IQSYSMessageFile getFile();

    /**
     * Sets the parent message file handle object for this message description
     */
    public void setFile(IQSYSMessageFile file);
}
