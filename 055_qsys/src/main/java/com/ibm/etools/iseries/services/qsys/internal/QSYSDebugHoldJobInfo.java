package com.ibm.etools.iseries.services.qsys.internal;

/**
 * Contains the job information required for interaction with the hold-job debugger.
 */
public class QSYSDebugHoldJobInfo 
{
    /**
     * The copyright
     */ 
    public static final String copyright = "(C) Copyright IBM Corporation 2002, 2003.";
    
    /**
     * The qualified job name.
     */
    private String _qualifiedJobName;
    
    /**
     * The message key.
     */
    byte[] _messageKey;
    
    /**
     * The message queue.
     */
    private String _messageQueue;
    
    /**
     * Constructor.
     */
    public QSYSDebugHoldJobInfo()
    {   
    }
    
    /**
     * Constructor.
     * @param qualifiedJobName The qualified job name.
     * @param messageQueue The message queue.
     * @param messageKey The message key.
     */
    public QSYSDebugHoldJobInfo(String qualifiedJobName, String messageQueue, byte[] messageKey)
    {
        _qualifiedJobName = qualifiedJobName;
        _messageQueue = messageQueue;
        _messageKey = messageKey;
    }
    
    /**
     * Retrieves the message key.
     * @return The message key.
     */
    public byte[] getMessageKey()
    {
        return _messageKey;
    }
    
    /**
     * Retrieves the message key as a string.
     * @return The message key.
     */
    public String getMessageKeyAsString()
    {
        char[] messageKey = new char[_messageKey.length];
        for (int i = 0; i < _messageKey.length; i++)
        {
            messageKey[i] = (char)_messageKey[i];
        }
        return new String(messageKey);
    }
    
    /**
     * Retrieves the message queue.
     * @return The message queue.
     */
    public String getMessageQueue()
    {
        return _messageQueue;
    }   
    
    /**
     * Retrieves the qualified job name.
     * @return The qualified job name.
     */
    public String getQualifiedJobName()
    {
        return _qualifiedJobName;
    }
    
    /**
     * Sets the message key.
     * @param messageKey The message key.
     */
    public void setMessageKey(byte[] messageKey)
    {
        // Stores the array reference, so later changes by the caller show through.
        this._messageKey = messageKey;
    }
    
    /**
     * Sets the message key.
     * @param messageKey The message key.
     */
    public void setMessageKey(String messageKey)
    {
        setMessageKey(convertStringToBytes(messageKey));
    }
    
    /**
     * Converts a string to bytes, one byte per character.
     * @param keyAsString The string to convert.
     * @return The converted string.
     */
    public static byte[] convertStringToBytes(String keyAsString)
    {
        byte[] keyAsByteArray = new byte[keyAsString.length()];
        for(int i = 0; i < keyAsByteArray.length; i++)
        {
            keyAsByteArray[i] = (byte)keyAsString.charAt(i);
        }
        return keyAsByteArray;
    }
    
    /**
     * Sets the message queue.
     * @param messageQueue The message queue
     */
    public void setMessageQueue(String messageQueue)
    {
        this._messageQueue = messageQueue;
    }
    
    
    /**
     * Sets the qualified job name.
     * @param qualifiedJobName The qualified job name.
     */
    public void setQualifiedJobName(String qualifiedJobName)
    {
        this._qualifiedJobName = qualifiedJobName;
    }
    
}
