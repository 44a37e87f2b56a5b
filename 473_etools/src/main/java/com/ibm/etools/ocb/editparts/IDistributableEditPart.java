/*
 * Contract for distribute support: take the current selection, report a bounding box, which may be
 * null, and switch the distribute box on or off.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.geometry.Rectangle;

import java.util.List;

public interface IDistributableEditPart {

	public static final String
	copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	public Rectangle getBoundingBox();
	
	public boolean isShowingDistributeBox();
	
	public void setShowDistributeBox(boolean val);

	public void setSelectedObjects(List selections);
	
}
