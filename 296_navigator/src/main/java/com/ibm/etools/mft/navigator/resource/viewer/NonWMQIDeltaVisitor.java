package com.ibm.etools.mft.navigator.resource.viewer;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Resource changes in a project that is neither a flow nor a message set project: its tree shows
 * plain folders and files, so the changed element (or else its project) is refreshed as for a
 * message set project.
 */
public class NonWMQIDeltaVisitor extends MessageSetDeltaVisitor {

	public NonWMQIDeltaVisitor(TreeViewer treeViewer) {
		super(treeViewer);
	}
}
