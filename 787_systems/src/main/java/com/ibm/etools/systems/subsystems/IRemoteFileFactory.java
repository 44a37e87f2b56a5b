package com.ibm.etools.systems.subsystems;

/** 
 * Abstract factory for creating an IRemoteFileMutable object from the given file information.
 * This allows abstract creation of the remote file objects.
 */
public interface IRemoteFileFactory
{
    public static final String Copyright = "(C) Copyright Acme Systems 2002  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Name is untyped so each subsystem can pass its own native file handle or path form. The
     * overloads add the isLocal and isHidden flags in turn.
     */
    public IRemoteFileMutable createRemoteFile(IRemoteFileContext parentContext, Object name, boolean isDirectory);
    public IRemoteFileMutable createRemoteFile(IRemoteFileContext parentContext, Object name, boolean isDirectory, boolean isLocal);
    public IRemoteFileMutable createRemoteFile(IRemoteFileContext parentContext, Object name, boolean isDirectory, boolean isLocal, boolean isHidden);
            
}
