/*
 * Holds one workspace file's contents for deployment to a remote USS destination, and hands the
 * transfer to a NeoRemoteUSSFileRuntimeLocation. The constructor stores the contents in a table
 * keyed by file name, and tells the delegate whether they are a byte array. Both deploy overloads
 * pass that table to the delegate, and the deployed-project accessors forward to it.
 */
package com.ibm.etools.sfm.obws.generation.deploy;

import com.ibm.etools.adm.wdz.contributors.uss.USSADMDestination;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.INeoRuntimeLocation;
import com.ibm.etools.sfm.generator.NeoRemoteUSSFileRuntimeLocation;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Deploys a single file (WSDL or WSBIND) to a remote USS destination.
 */
public class OBWSRemoteUSSRuntimeLocation implements INeoRuntimeLocation {

	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private NeoRemoteUSSFileRuntimeLocation fileLocation;
	/**
	 * Holds a single entry that maps the file name to its contents, either a String or a byte[].
	 */
	private Hashtable sourceTable = new Hashtable();

	public OBWSRemoteUSSRuntimeLocation(IFile file, USSADMDestination remoteDest, Object source) {
		sourceTable.put(file.getName(), source);
		// The flag is true for byte[] contents, such as WSBIND bytes, and false for String
		// contents, such as WSDL text.
		fileLocation = new NeoRemoteUSSFileRuntimeLocation(remoteDest, 
				(source instanceof byte[])
		);
	}

	public Vector<IStatus> deploy(IProgressMonitor monitor, Hashtable generatedFiles) throws InvocationTargetException {
		return fileLocation.deploy(monitor, sourceTable);
	}

	public Vector<IStatus> deploy(IProgressMonitor monitor, INeoRuntimeGeneratedFiles generatedFiles) throws InvocationTargetException {
		// Goes through the Hashtable overload, so both entry points deploy the same stored table.
		return deploy(monitor, generatedFiles.getSourceFiles());
	}

	public void setDeployedProject(IProject deployedProject) {
		if (fileLocation != null)
			fileLocation.setDeployedProject(deployedProject);
	}

	public IProject getDeployedProject() {
		IProject rc = null;
		if (fileLocation != null)
			rc = fileLocation.getDeployedProject();

		return rc;
	}
}
