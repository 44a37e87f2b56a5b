/*
 * Deploys a generated CIA file set to three local folders, one each for COBOL sources, copy
 * members and JCL. deploy() casts the file set to CiaGeneratedFiles and gives each of its maps to
 * the matching NeoLocalFolderRuntimeLocation, in the order sources, copy members, JCL. The path
 * constructor builds all three locations at once. The no-argument constructor leaves them null, so
 * the setters must be called before deploy.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.sfm.generator.AbstractNeoRuntimeLocation;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.NeoLocalFolderRuntimeLocation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class holds information about a deployment location made of
 * local folders.
 * 
 */
public class CiaLocalFolderRuntimeLocation extends AbstractNeoRuntimeLocation {
	
	
	public static final String copyright = "Licensed Materials - Property of Northwind Systems Ltd. " + "AIMCSFM00 " + "(C) Copyright Northwind Systems Ltd. 2005 All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Northwind Systems Ltd.";
	/**
	 * One delegate per kind of output; each receives only the map of its own kind.
	 */
	NeoLocalFolderRuntimeLocation sourceLocation;
	NeoLocalFolderRuntimeLocation copyMemberLocation; 
	NeoLocalFolderRuntimeLocation jclLocation;
	
	/**
	 * All three stay null until the setters are called.
	 */
	public CiaLocalFolderRuntimeLocation(){
		sourceLocation = null;
		copyMemberLocation = null;
		jclLocation = null;
	}
	
	
	/**
	 * Each path becomes a separate folder location, so the three kinds of file can go to different
	 * folders.
	 */
	public CiaLocalFolderRuntimeLocation(IPath sourcepath, 
										 IPath copymemberpath,
										 IPath jclpath){
		sourceLocation = new NeoLocalFolderRuntimeLocation(sourcepath);
		copyMemberLocation = new NeoLocalFolderRuntimeLocation(copymemberpath);
		jclLocation = new NeoLocalFolderRuntimeLocation(jclpath);

	}
	
	/**
	 * The cast fails for any file set other than CiaGeneratedFiles. Deployment runs in sequence,
	 * so an exception from the source folder stops the copy member and JCL deployments.
	 */
	public void deploy(IProgressMonitor monitor, INeoRuntimeGeneratedFiles files) throws InvocationTargetException {
		sourceLocation.deploy(monitor, ((CiaGeneratedFiles)files).getCobolSourceFiles());
		copyMemberLocation.deploy(monitor, ((CiaGeneratedFiles)files).getCopyMemberFiles());
		jclLocation.deploy(monitor, ((CiaGeneratedFiles)files).getJclFiles());

	}
	/**
	 * @return Returns the copyMemberLocation.
	 */
	public NeoLocalFolderRuntimeLocation getCopyMemberLocation() {
		return copyMemberLocation;
	}
	/**
	 * @param copyMemberLocation The copyMemberLocation to set.
	 */
	public void setCopyMemberLocation(NeoLocalFolderRuntimeLocation copyMemberLocation) {
		// The replacement is used by the next deploy() call.
		this.copyMemberLocation = copyMemberLocation;
	}
	/**
	 * @return Returns the jclLocation.
	 */
	public NeoLocalFolderRuntimeLocation getJclLocation() {
		return jclLocation;
	}
	/**
	 * @param jclLocation The jclLocation to set.
	 */
	public void setJclLocation(NeoLocalFolderRuntimeLocation jclLocation) {
		this.jclLocation = jclLocation;
	}
	/**
	 * @return Returns the sourceLocation.
	 */
	public NeoLocalFolderRuntimeLocation getSourceLocation() {
		return sourceLocation;
	}
	/**
	 * @param sourceLocation The sourceLocation to set.
	 */
	public void setSourceLocation(NeoLocalFolderRuntimeLocation sourceLocation) {
		this.sourceLocation = sourceLocation;
	}
}
