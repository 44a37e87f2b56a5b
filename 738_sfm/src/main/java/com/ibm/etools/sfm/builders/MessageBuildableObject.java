/*
 * Wraps a message file, held as a platform resource URI string, so the SFM builder can validate
 * it. build() turns the URI back into a workspace file, runs the DBCS check, deletes the COBOL
 * name warnings left by the last build, then loads the file's message collection and adds a
 * warning marker for each COBOL naming problem before unloading it. Its dependency node adds no
 * dependencies of its own.
 */
package com.ibm.etools.sfm.builders;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.util.COBOLNameValidator;
import com.ibm.etools.terminal.scratchpad.Scratchpad;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

public class MessageBuildableObject extends AbstractBuildableObject {

	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
		+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved." //$NON-NLS-1$
		+ " US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	public MessageBuildableObject(IFile messageFile) {
		// The file becomes a platform resource URI and then a string, because build() casts the
		// stored object to String.
		this(org.eclipse.emf.common.util.URI.createPlatformResourceURI(messageFile.getFullPath().toString()));
	}
	
	public MessageBuildableObject(org.eclipse.emf.common.util.URI uri) {
		this(uri.toString());
	}

	public MessageBuildableObject(Object object) {
		super(object);
	}
	
	public void build() {
		if(Ras.debug) {
			Ras.trace(256, Ras.ENTRY,"MessageBuildableObject","build","Building " + getObject().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Precondition: the object must be a URI string; any other type fails this cast.
		String uriString = (String) object;
		URI uri = URI.createURI(uriString);
		IFile file = PlatformProtocol.getWorkspaceFile(uri);
		
		// Validate the DBCS content of the message
	    DBCSBuilder.validateDBCSMessage(file);

		// Remove the previous COBOL name validation markers
		try {
			// Only markers tagged as COBOL name warnings are deleted below, so DBCS and other
			// problem markers stay; without this step the warnings would pile up on every build.
			IMarker markers[] = file.findMarkers(IMarker.PROBLEM, true,
					IResource.DEPTH_ONE);


			for (int i = 0; i < markers.length; i++) {
				if (markers[i].getAttribute("SFMMarkerType") != null && markers[i] //$NON-NLS-1$
						.getAttribute("SFMMarkerType") //$NON-NLS-1$
						.equals("COBOLNameValidator")) //$NON-NLS-1$
					markers[i].delete();
			}

		} catch (CoreException e1) {
			// A failure here is only logged, and validation still goes on.
			Ras.writeMsg(4, e1.getMessage(), e1);
		}

		MRMsgCollection collection = Scratchpad.getScratchpadMessageMsgCollection(file);
		// With no collection nothing is checked and no new markers are made, but the old ones are
		// already gone.
		if (collection != null) {
			// Validate the message
			String[] warningMessages = COBOLNameValidator
					.validateXSDSchema(collection.getXSDSchema());
			// Each warning string gets its own marker, so three naming problems give three
			// warnings.
			for (int i = 0; i < warningMessages.length; i++) {
				try {
					IMarker marker = file.createMarker(IMarker.PROBLEM);

					marker.setAttribute(IMarker.MESSAGE, warningMessages[i]);
					marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_NORMAL);
					marker.setAttribute(IMarker.SEVERITY,
							IMarker.SEVERITY_WARNING);
					// This tag is what the cleanup above matches on the next build.
					marker
							.setAttribute(
									"SFMMarkerType", //$NON-NLS-1$
									"COBOLNameValidator"); //$NON-NLS-1$
					
					
				} catch (CoreException e) {
					// unable to create the marker
					Ras.writeMsg(4, e.getMessage(), e);
				}

			}

			// The collection is unloaded only after every marker has been tried.
			Scratchpad.unloadScratchpadMessageMsgCollection(collection);
		}
	}
	
	public SFMDependencyNode createSFMDependencyNode() {
		// Dependencies are computed by default.
		return createSFMDependencyNode(true);
	}

	public SFMDependencyNode createSFMDependencyNode(boolean computeDependencies) {
		if(Ras.debug) {
			Ras.trace(256, Ras.ENTRY, "MessageBuildableObject", "createSFMDependencyNode", "Creating dependency node for " + getObject().toString()); //$NON-NLS-1$ //$NON-NLS-2$

		}
		SFMDependencyNode node = new MessageDependencyNode(this,computeDependencies);
		return node;
	}
	
	public class MessageDependencyNode extends SFMDependencyNode {

		public MessageDependencyNode(MessageBuildableObject object, boolean computeDependencies) {
			super(object,computeDependencies);
		}

		/**
		 * No dependencies are added, but unmatched ones are still resolved.
		 */
		public void computeDependencies() {
			if(Ras.debug) {
				Ras.trace(256, Ras.ENTRY,"MessageBuildableObject.MessageDependencyNode", "computeDependencies","Computing dependencies of " + ((AbstractBuildableObject)getBuildableObject()).getObject().toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			//messages do not have dependencies
			
			resolveUnmatchedDependencies();
		}
	}
}
