/*
 * Accepts workspace resources dragged from a builder navigator view onto the flow canvas, and
 * turns a single existing, non-empty .seqflow file into a node creation. createTargetRequest
 * starts a fresh CreateRequest and clears requestFactoryUpdated. updateTargetRequest runs on each
 * drag update: it moves the request's location and installs a SequenceFlowCreationFactory at most
 * once per request. Whether the drop is allowed is decided by canDrop from the target edit part
 * and the navigator's current selection, not from the dragged data. handleDrop forces a copy, lets
 * the superclass perform the drop, then selects the new edit part.
 */
package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.mft.builder.ui.navigator.AbstractBuilderNavigatorViewPart;
import com.ibm.etools.mft.builder.ui.navigator.internal.dnd.BuilderResourceTransfer;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Drop target listener for dropping files onto the flow.
 */
public class MFTResourceTransferDropTargetListener extends
		AbstractTransferDropTargetListener {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * True once the dragged data has been examined for the current request, so the factory is set
	 * up at most once per request; createTargetRequest resets it.
	 */
	private boolean requestFactoryUpdated;

	public MFTResourceTransferDropTargetListener(EditPartViewer viewer) {
		// Only data of the builder resource transfer type is delivered to this listener.
		super(viewer, BuilderResourceTransfer.getInstance());
	}

	/**
	 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// Each new request needs its factory installed again, so the flag is cleared here.
		requestFactoryUpdated = false;
		return new CreateRequest();
	}

	/**
	 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#updateTargetRequest()
	 */
	protected void updateTargetRequest() {
		// Rejecting with DROP_NONE instead of returning still lets the location below follow the
		// cursor.
		if (!canDrop())
			getCurrentEvent().detail = DND.DROP_NONE;
		getCreateRequest().setLocation(getDropLocation());
		// The flag is only set once data arrives as an IResource array, so the check repeats on
		// later updates until then.
		if (!requestFactoryUpdated
				&& getCurrentEvent().data instanceof IResource[]) {
			requestFactoryUpdated = true;
			// The flag is already set, so a multi-resource or invalid drop leaves this request
			// without a factory for the rest of the drag.
			if (((IResource[]) getCurrentEvent().data).length != 1)
				return;
			IResource resource = ((IResource[]) getCurrentEvent().data)[0];
			if (!validateResource(resource))
				return;
			// For a file at /Proj/flows/a.seqflow the node URI is "flows/a.seqflow" and the
			// project name is "Proj".
			getCreateRequest().setFactory(new SequenceFlowCreationFactory(
					getNodeURI(resource), resource.getProject()
							.getName()));
		}
	}

	/**
	 * Returns true only for an existing file whose extension is seqflow in any letter case and
	 * whose content stream reports available bytes above zero; any exception while opening or
	 * reading yields false, and errors on close are ignored.
	 */
	protected boolean validateResource(IResource resource) {
		InputStream is = null;
		if (resource == null || !resource.exists()) {
			return false;
		}
		if (resource.getType() != IResource.FILE) {
			return false;
		}
		String fileExtn = resource.getFileExtension();
		if (!"seqflow".equalsIgnoreCase(fileExtn)){  //$NON-NLS-1$
			return false;
		}
		try {
			is = ((IFile) resource).getContents();
			if (is.available() == 0) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Requires the target edit part to be a composite, the active part to be a builder navigator,
	 * and exactly one selected element that adapts to a resource passing validateResource.
	 */
	public boolean canDrop() {
		if (!(getTargetEditPart() instanceof FCBCompositeEditPart))
			return false;
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		IWorkbenchPart part = window.getActivePage().getActivePart();
		if (!(part instanceof AbstractBuilderNavigatorViewPart))
			return false;
		AbstractBuilderNavigatorViewPart navigator = (AbstractBuilderNavigatorViewPart) part;
		ISelection selection = navigator.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return false;
		}
		IStructuredSelection sel = (IStructuredSelection) selection;
		if (sel.size() != 1)
			return false;
		Object first = sel.getFirstElement();
		// A null adapter result is rejected by validateResource.
		IResource res = (IResource) ((IAdaptable) first).getAdapter(IResource.class);
		if (validateResource(res)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the CreateRequest.
	 * 
	 * @return The CreateRequest
	 */
	protected final CreateRequest getCreateRequest() {
		// The cast holds because createTargetRequest always builds a CreateRequest.
		return (CreateRequest) getTargetRequest();
	}

	/**
	 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#handleDragOperationChanged()
	 */
	protected void handleDragOperationChanged() {
		// Forcing a copy keeps the dragged resource from being moved out of the navigator.
		getCurrentEvent().detail = DND.DROP_COPY;
		super.handleDragOperationChanged();
	}

	/**
	 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#handleDragOver()
	 */
	protected void handleDragOver() {
		// Set before the superclass runs, so a failing canDrop in updateTargetRequest can still
		// turn this into DROP_NONE.
		getCurrentEvent().detail = DND.DROP_COPY;
		getCurrentEvent().feedback = DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
		super.handleDragOver();
	}

	/**
	 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#handleDrop()
	 */
	protected void handleDrop() {
		getCurrentEvent().detail = DND.DROP_COPY;
		super.handleDrop();
		// Runs after the superclass has performed the drop, so the request can now report the
		// created object.
		selectAddedObject();
	}

	/**
	 * Select newly created object in viewer
	 */
	private void selectAddedObject() {
		// Null when no factory was installed or nothing was created, and selection is then
		// skipped.
		Object model = getCreateRequest().getNewObject();
		if (model == null)
			return;
		// Select it
		EditPartViewer viewer = getViewer();
		viewer.getControl().forceFocus();
		Object editpart = viewer.getEditPartRegistry().get(model);
		if (editpart instanceof EditPart) {
			// Pending viewer updates are applied before the new edit part is selected.
			getViewer().flush();
			viewer.select((EditPart) editpart);
		}
	}

	private static String getNodeURI(IResource resource) {
		if (resource == null)
			return null;
		IPath path = resource.getFullPath();
		// Drops the project segment, giving a path relative to the project.
		return path.removeFirstSegments(1).toString();
	}
}
