package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.dstore.core.model.DataElement;
import com.ibm.etools.systems.subsystems.IRemoteFileContext;
import com.ibm.etools.systems.subsystems.IRemoteFileFactory;
import com.ibm.etools.systems.subsystems.IRemoteFileMutable;

/**
 * If Universal Systems ever need their own subclass of a remote file object,
 * reference that class in this class.
 */

public class UniversalFileFactory implements IRemoteFileFactory { 
	
	public static final String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved.";

    /**
     * @see IRemoteFileFactory#createRemoteFile(IRemoteFileContext, Object, boolean)
     */
    public IRemoteFileMutable createRemoteFile(IRemoteFileContext context, Object obj, boolean isRoot) 
    {
        // The object must be a DataElement; any other type throws ClassCastException here.
        // Existence and directory status are then worked out by the constructor, which may query
        // the remote side.
        DataElement DataObj = (DataElement)obj;
        return new UniversalFileImpl(context, DataObj, isRoot);
    }

    /**
     * @see IRemoteFileFactory#createRemoteFile(IRemoteFileContext, Object, boolean, boolean)
     */
    public IRemoteFileMutable createRemoteFile(IRemoteFileContext context, Object obj, boolean isRoot, boolean exists) 
    {
        // Existence is taken from the caller, so no remote exists query is made; directory status
        // still comes from the element's first attribute.
        DataElement DataObj = (DataElement)obj;
        return new UniversalFileImpl(context, DataObj, isRoot, exists);
    }

    /**
     * @see IRemoteFileFactory#createRemoteFile(IRemoteFileContext, Object, boolean, boolean, boolean)
     */
    public IRemoteFileMutable createRemoteFile(IRemoteFileContext context, Object obj, boolean isRoot, boolean exists, boolean isDir) 
    {
        // All flags come from the caller, so this overload makes no remote query at all.
        DataElement DataObj = (DataElement)obj;
        return new UniversalFileImpl(context, DataObj, isRoot, exists, isDir);
    }

}
