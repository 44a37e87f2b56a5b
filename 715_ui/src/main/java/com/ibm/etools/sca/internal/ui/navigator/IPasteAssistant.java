/*
 * Declares a paste helper that checks whether resources or path strings may be pasted onto a
 * selected node or selection, finds the node's target container, and builds the copy or move
 * operation.
 */
package com.ibm.etools.sca.internal.ui.navigator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

public interface IPasteAssistant {

	IContainer getContainer(Object selectedNode) ;
	
	boolean accept(IStructuredSelection selection, IResource[] resources);
	
	boolean accept(Object selectedNode, IResource[] resources);
	
	boolean accept(IStructuredSelection selection, String[] paths);

	boolean accept(Object selectedNode, String[] paths);

	ICopyMoveOperation newCopyMoveOperation(Shell shell, IResource[] resources) ;
}
