/*
 * Compare-editor input that sets a local workspace file against an SCLM copy. prepareInput wraps
 * both files in ResourceNodes and runs a two-way Differencer on them. saveChanges later writes the
 * edited local node back to the local file, so prepareInput must run before saveChanges.
 */
package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.ResourceNode;
import org.eclipse.compare.structuremergeviewer.Differencer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class SCLMCompareEditorInput extends CompareEditorInput {

	public static final String copyright =
		"Licensed Materials - Property of IBM " +
		"5724-T07" +
		"(C) Copyright IBM Corp. 2009 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
		
	private IFile localFile = null;
	private IFile sclmFile = null;
	private ResourceNode localResourceNode = null;
	private ResourceNode sclmResourceNode = null;

	public SCLMCompareEditorInput(
		CompareConfiguration config,
		IFile localFile,
		IFile sclmFile) {
		super(config);
		this.localFile = localFile;
		this.sclmFile  = sclmFile;
	}


	protected Object prepareInput(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		monitor.beginTask(NLS.getString("SCLMCompareEditorInput.CompareMsg"), IProgressMonitor.UNKNOWN);
		localResourceNode = new ResourceNode(localFile);
		sclmResourceNode  = new ResourceNode(sclmFile);
		
		Differencer differencer= new Differencer();
		// Passing false asks for a two-way comparison with no common ancestor. The Differencer
		// returns null when the two contents are equal.
		Object result= differencer.findDifferences(false, monitor, null, null, localResourceNode, sclmResourceNode);
		monitor.done();
		return result;
	}
	
	
	@Override
	public void saveChanges(IProgressMonitor monitor) {
		try {
			super.saveChanges(monitor);
			// super.saveChanges first pushes viewer edits into the nodes, then the local node's
			// contents are written with force and history kept. Any failure is only logged.
			localFile.setContents(localResourceNode.getContents(), true, true, monitor);
			localFile.refreshLocal(IResource.DEPTH_INFINITE,  monitor);
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
		}
	}
	
}
