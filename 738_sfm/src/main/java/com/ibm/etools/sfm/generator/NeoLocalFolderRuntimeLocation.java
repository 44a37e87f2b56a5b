/*
 * Writes generated members into a workspace folder, one file per Hashtable entry, replacing any
 * existing file of the same name. The folder comes from a constructor or setFolder and has to be
 * non-null before deploy resolves each entry against it through the workspace root. The inherited
 * INeoRuntimeGeneratedFiles overload of deploy stays a no-op.
 */
package com.ibm.etools.sfm.generator;

import com.ibm.etools.sfm.neoPlugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;

public class NeoLocalFolderRuntimeLocation extends
        AbstractNeoRuntimeLocation {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    

    /**
     * Workspace-relative target folder whose first segment names the project, since the workspace
     * root turns folder plus file name into an IFile.
     */
    IPath folder;

    /**
	 * The zero-argument constructor for this location
	 */
    public NeoLocalFolderRuntimeLocation() {
        super();
        folder = null;
    }
    
    /**
	 * Creates this location for the folder with the given path string
	 */
    public NeoLocalFolderRuntimeLocation(String folderName) {
        super();
        folder = new Path(folderName);
    }
    
    /**
	 * Creates this location for the given folder path
	 */
    public NeoLocalFolderRuntimeLocation(IPath folderPath) {
        super();
        folder = folderPath;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.generator.INeoRuntimeLocation#deploy(org.eclipse.core.runtime.IProgressMonitor, java.util.Hashtable)
     */
    public void deploy(IProgressMonitor monitor, Hashtable membersToBuild) throws InvocationTargetException {

		    // start monitoring build update
	        SubProgressMonitor ml = null;
	        if (monitor != null) {
	            ml = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN);
	            ml.beginTask(neoPlugin.getString("RUNGEN_WIZ_REMOTE_MEMBER_START"),IProgressMonitor.UNKNOWN);
	        }

	        // Entries come out in Hashtable order, which is unspecified. An empty table writes
	        // nothing, and only the start and end task names are shown. Keys and values are cast
	        // to String, so entries of other types throw ClassCastException.
	        Enumeration membersEnum = membersToBuild.keys();
	        while(membersEnum.hasMoreElements()) {
	        	String fileName = (String)membersEnum.nextElement();
	        	String fileData = (String)membersToBuild.get(fileName);
		        if (ml!=null) {
		            ml.setTaskName(neoPlugin.getString("RUNGEN_WIZ_REMOTE_MEMBER_CREATE", fileName));
		        }

		        // get an IFile handle to file, and delete if necessary
		        IPath filePath = folder.append(File.separator+fileName);
		        // Appending a name with a leading separator still adds one segment: folder
		        // /proj/gen with A.cbl gives /proj/gen/A.cbl.
		        IFile theFile = ResourcesPlugin.getWorkspace().getRoot()
		            .getFile(filePath);
		        // The forced delete lets create below succeed for a name that already exists;
		        // create fails on an existing file.
		        if (theFile.exists()) {
		            try {
		                theFile.delete(true, monitor);
		            } catch (CoreException e) {
		                // The first failure ends the loop, and files written for earlier entries
		                // stay in place.
		                throw new InvocationTargetException(e);
		            }
		        }

		        // write file
		        ByteArrayInputStream bis = new ByteArrayInputStream(fileData.getBytes());
		        // getBytes() encodes the content with the platform default charset.
		        try {
		            theFile.create(bis, true, monitor);
		        } catch (CoreException e) {
		            throw new InvocationTargetException(e);
		        }
	        }
	        if (ml!=null) {
	            ml.setTaskName(neoPlugin.getString("RUNGEN_WIZ_REMOTE_MEMBER_END"));
	        }

    }

	public IPath getFolder() {
		return folder;
	}
	
	public void setFolder(IPath folder) {
		this.folder = folder;
	}

}
