package com.ibm.etools.systems.subsystems;

/**
 *
 * This interface contains the exception codes thrown 
 * by a Remote File class 
 */
public interface IRemoteFileExceptionCodes
{
    /**
     * Holds no code constants beyond this string.
     */
    public static final String Copyright = "(C) Copyright Acme Systems 2002  All Rights Reserved."; //$NON-NLS-1$
    
    
}
