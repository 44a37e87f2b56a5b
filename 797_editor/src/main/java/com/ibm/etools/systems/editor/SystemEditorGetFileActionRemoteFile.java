package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

import org.eclipse.core.runtime.Path;

/**
 * SystemEditorGetFileActionRemoteFile represents the remote file
 * that has been selected by the user to be downloaded and viewed
 * in the editor.
 */
public class SystemEditorGetFileActionRemoteFile extends SystemReadOnlyRemoteFile
{
    public static final String Copyright = "(C) Copyright Sample Software Co. 2003  All Rights Reserved.";

    /**
     * Creates the file, to be downloaded below the "get" folder of the plugin state location.
     * @param file the remote file to download
     */
    public SystemEditorGetFileActionRemoteFile(IRemoteFile file)
    {
        // The download root is the "get" folder under the system plugin state location, for
        // example <state>/get, and it is passed to the superclass as an absolute OS path.
        super(file, 
            SystemPlugin.getDefault().getStateLocation().append(new Path("/get/")).makeAbsolute().toOSString()
        );
    }
}
