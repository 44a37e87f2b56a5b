/*
 * Adds a node standing for another message flow file, a subflow, to a composition. The workspace
 * resource is turned into the node URI and name passed to the superclass, and is kept for the
 * executability check and the project name. primCanExecute accepts only an existing, non-empty
 * .msgflow file. primExecute then creates the node, returns on null or a detected cycle, and
 * otherwise labels, positions and adds it.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.fcb.plugin.FCBHierarchicalLoopChecker;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.UtilityPackage;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class AddSubFlowNodeCommand extends MFTAddNodeCommand {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
									"(c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
									"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	private IResource ires;

	public AddSubFlowNodeCommand(Composition composition, IResource ires, Point location) {
		// URI and name come from static helpers because the super call must come first; for
		// /Proj/flows/Sub.msgflow they are flows/Sub.msgflow and Sub, and the project name is
		// Proj.
		super(composition, extractNodeURI(ires), extractNodeName(ires), location);
		this.ires = ires;
	}

	protected boolean primCanExecute() {
		if(!super.primCanExecute())  {
			return false;
		}
		if (ires == null || !ires.exists()) {
			return false;
		} else if (ires.getType() != IResource.FILE) {
			return false;
		} else if (!"msgflow".equalsIgnoreCase(ires.getFileExtension())) { //$NON-NLS-1$
			return false;
		}
			
		InputStream is = null;
		
		try {
			// check if empty file
			is = ((IFile) ires).getContents();
			// A stream reporting zero available bytes counts as an empty file and falls through to
			// the final false; read failures also return false.
			if (is.available() != 0) {
				return true;
			}
		} catch (CoreException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException ex) {
			}
		}
		
		return false;
	}

	protected void primExecute() {
		// The project name, the first path segment, goes to createSubflowNode along with the URI.
		FCMBlock node =  createSubflowNode(fComposition, nodeURI, extractProjectName(ires));
		setNode(node);
		// Check for cyclical dependency
		if(node == null || FCBHierarchicalLoopChecker.willNodeMakeLoop(fComposition, (FCMBlock) fNode))
			return;
		ConstantString translatableString = ((UtilityPackage)RefRegister.getPackage("eflow_utility.xmi")).getUtilityFactory().createConstantString(); //$NON-NLS-1$
		translatableString.setString(fNodeName);
		// Build the XMI location for the new node
		Point location = new Point(fLocation.x, fLocation.y);
		fNode.setLocation(location);
		fNode.setTranslation(translatableString);
		fComposition.getNodes().add(fNode);
	}

	private static String extractNodeURI(IResource ires) {
		// Each helper returns null for a null resource; the constructor then passes nulls on, and
		// primCanExecute returns false for that command.
		if (ires == null) {
			return null;
		}
		return ires.getFullPath().removeFirstSegments(1).toString();
	}

	private static String extractNodeName(IResource ires) {
		if (ires == null) {
			return null;
		}
		return ires.getFullPath().removeFileExtension().lastSegment();
	}

	private static String extractProjectName(IResource ires) {
		if (ires == null) {
			return null;
		}
		return ires.getFullPath().segment(0);	
	}
}
