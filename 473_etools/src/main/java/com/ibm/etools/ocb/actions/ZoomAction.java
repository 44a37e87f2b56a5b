package com.ibm.etools.ocb.actions;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.gef.ui.actions.EditorPartAction;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.dialogs.ZoomHelperDialog;
import com.ibm.etools.ocb.editparts.IZoomableEditPart;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * ZoomAction class.
 * 
 * Action to start zoom dialog.
 */
public class ZoomAction extends EditorPartAction {
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/** The action ID. */
	public static final String ACTION_ID = "ocm.ZOOM"; //$NON-NLS-1$

	/** Zoom percentage increment. */
	public static int ZOOM_DELTA = 20;
	
	/**
	 * Constructor.
	 * @param part is the editor part
	 */
	public ZoomAction(IEditorPart part) {
		super(part);
		
		setText(OCBNls.RESBUNDLE.getString("ZoomAction.label"));	// $NON-NLS-1$
		setToolTipText(OCBNls.RESBUNDLE.getString("ZoomAction.tooltip"));	// $NON-NLS-1$
		setId(ACTION_ID);
		setImageDescriptor(ImageDescriptor.createFromFile(getClass(), OCBNls.RESBUNDLE.getString("ZoomAction.image")));	// $NON-NLS-1$
		setHoverImageDescriptor(getImageDescriptor());
		setEnabled(true);
	}

	/**
	 * Opens the zoom dialog and applies the chosen zoom value.
	 */
	public void run() {
		IZoomableEditPart epp = getZoomableRootEditPart(getEditorPart());
		if (epp == null)
			return;
		int zoom = epp.getZoomValue();
		ZoomHelperDialog zoomHelp = new ZoomHelperDialog(((IWorkbenchPart) getEditorPart()).getSite().getWorkbenchWindow().getShell(), zoom);
		// The dialog result counts as a zoom only when positive; zero or less leaves the current
		// zoom.
		zoom = zoomHelp.open();
		if (zoom > 0)
			epp.setZoomValue(zoom);
	}
	
	/**
	 * Obtain the first zoomable editpart from the editor part.
	 * @param editorPart the source editor part
	 * @return the first zoomable editpart of the primary viewer, otherwise null
	 */
	static public IZoomableEditPart getZoomableRootEditPart(IEditorPart editorPart) {
		// Search from the root editpart of the primary viewer
		if (editorPart instanceof EMFGraphicalEditorPart) {
			EMFGraphicalEditorPart emfGraphEditor = (EMFGraphicalEditorPart) editorPart;
			EditPart ep = emfGraphEditor.getPrimaryViewer().getRootEditPart();
			return getFirstChildZoomableEditPart(ep);
		}
		return null;
	}
	
	/**
	 * Depth-first search that returns the first zoomable part in child order, ep itself included.
	 */
	static public IZoomableEditPart getFirstChildZoomableEditPart(EditPart ep) {
		if (ep instanceof IZoomableEditPart) {
			return (IZoomableEditPart) ep;
		} else {
			List children = ep.getChildren();
			Iterator it = children.iterator();
			while(it.hasNext()) {
				EditPart matched = (EditPart) it.next();
				if (matched instanceof IZoomableEditPart) {
					return (IZoomableEditPart ) matched; 
				} else {
					// Recurses into a non-zoomable child before moving to its siblings, so a deep
					// match in an earlier child wins.
					IZoomableEditPart ezz = getFirstChildZoomableEditPart(matched);
					if (ezz != null) {
						return ezz;
					}
				}
			}		
		}
		return null;
	}

}
