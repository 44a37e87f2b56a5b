package com.ibm.etools.ocb.actions;

import com.ibm.etools.gef.ui.actions.EditorPartAction;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.editparts.IZoomableEditPart;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

/**
 * ZoomInAction class.
 * 
 * Action to increase zoom level.
 */
public class ZoomInAction extends EditorPartAction {
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/** The action ID. */
	public static final String ACTION_ID = "ocm.ZOOMIN"; //$NON-NLS-1$

	/**
	 * Constructor.
	 * @param part is the editor part
	 */
	public ZoomInAction(IEditorPart part) {
		super(part);
		
		setText(OCBNls.RESBUNDLE.getString("ZoomInAction.label"));	// $NON-NLS-1$
		setToolTipText(OCBNls.RESBUNDLE.getString("ZoomInAction.tooltip"));	// $NON-NLS-1$
		setId(ACTION_ID);
		setImageDescriptor(ImageDescriptor.createFromFile(getClass(), OCBNls.RESBUNDLE.getString("ZoomInAction.image")));	// $NON-NLS-1$
		setHoverImageDescriptor(getImageDescriptor());
		setEnabled(true);
	}
	
	/**
	 * Increases the zoom value by ZoomAction.ZOOM_DELTA.
	 */
	public void run() {
		IZoomableEditPart epp = ZoomAction.getZoomableRootEditPart(getEditorPart());
		if (epp == null)
			return;
		// No upper bound is applied here; each run adds ZOOM_DELTA, e.g. 100 to 120 to 140.
		epp.setZoomValue(epp.getZoomValue() + ZoomAction.ZOOM_DELTA);
	}
}
