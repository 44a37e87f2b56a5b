package com.ibm.etools.systems.subsystems;

/**
 * This interface contains the messages for exceptions thrown by RSE File classes.
 */
public interface IRemoteFileExceptionMessages
{
    public static final String copyright = "(c) Copyright Acme Systems 2002."; //$NON-NLS-1$
    
    /**
     * Message ids shared by remote file exceptions, all in the RSEF1000 range.
     */
    public static final String FILEMSG_IO_ERROR                = "RSEF1001"; //$NON-NLS-1$
    public static final String FILEMSG_SECURITY_ERROR          = "RSEF1002"; //$NON-NLS-1$
    public static final String FILEMSG_FOLDER_NOTEMPTY         = "RSEF1003"; //$NON-NLS-1$
    public static final String FILEMSG_FOLDER_NOTFOUND         = "RSEF1004"; //$NON-NLS-1$
    public static final String FILEMSG_FILE_NOTFOUND           = "RSEF1005"; //$NON-NLS-1$    
}
