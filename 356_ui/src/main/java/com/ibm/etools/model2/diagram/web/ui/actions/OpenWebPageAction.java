/*
 * Opens the workspace file behind the selected diagram element in an editor. getNodeSelection
 * adapts the first selected element to an EObject and maps it to an MNode, either directly,
 * through an Item's node, or through a Compartment's container. getFile asks WebProvider for that
 * node's file, and run hands the file to IDE.openEditor on the descriptor's page. When no node or
 * no file is found, run does nothing.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

public class OpenWebPageAction extends Action implements ISelectionListener {
	// ......................................................................
	// Private Data Members
	// ......................................................................
	
	private final IWorkbenchPartDescriptor partDescriptor;
	
	// ......................................................................
	// Constructor
	// ......................................................................


	public OpenWebPageAction(IWorkbenchPartDescriptor partDescriptor) {
		super();
		this.partDescriptor = partDescriptor;
		setText(Messages.OpenWebPage);
	}
	
	/**
	 * Holds the EObject Class object, resolved by name on the first lookup and shared by all
	 * instances afterwards.
	 */
	static Class eObjectClass;
	private MNode getNodeSelection() {
		// Only the first selected element is examined; a multiple selection uses just that one,
		// and a non-structured selection fails the cast.
		IStructuredSelection sel = (IStructuredSelection)partDescriptor.getPartPage().getSelection();
		Object selected = sel.getFirstElement();
		if (selected instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) selected;
			Class eObjectClassClass = eObjectClass;
			if (eObjectClass == null) {
				try {
					// A failed lookup is rethrown as NoClassDefFoundError.
					eObjectClassClass = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {	
					throw new NoClassDefFoundError(e.getMessage());
				}
				eObjectClass = eObjectClassClass;
			}
			
			// A null adapter fails every instanceof test below, so the method returns null.
			EObject e = (EObject) adaptable.getAdapter(eObjectClassClass);
			if (e instanceof MNode) {
				return (MNode) e;
			} else if (e instanceof Item) {
				return ((Item) e).getNode();
			} else if (e instanceof Compartment) {				
				// A compartment is expected to sit directly in its node; the cast fails with
				// ClassCastException if its container is not an MNode.
				return (MNode) e.eContainer();
			}
		}
		return null;
	}
	
	/**
	 * Returns null when no node resolves or when WebProvider finds no file for the node.
	 */
	private IFile getFile() {
		MNode mNode = getNodeSelection(); 
		if (mNode != null) {
			return WebProvider.getFileForNode(mNode);
		}
		return null;
	}
	
	// 	......................................................................
	// Interface APIs
	// 	......................................................................

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		IFile file = getFile();
		if (file != null) {
			try {
				// The IDE utility picks the editor registered for the file and opens it on the
				// descriptor's page.
				IDE.openEditor(partDescriptor.getPartPage(), file);
			} catch (PartInitException e) {
				// A failure to open is printed, and run returns normally.
				e.printStackTrace();				
			}
		}
	}

	public boolean isEnabled() {
		// Enablement does not check whether a file can actually be found.
		return true;
	}
	

	// 	......................................................................
	// Implementation details
	// 	......................................................................

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// The result is unused, so selection changes do not alter the action.
		isEnabled();
	}
}
