/*
 * Selection policy for record edit parts. It returns an empty handle list, so a selected record
 * shows no move or resize handles. The feedback figure and selected-state calls pass straight
 * through to the superclass.
 */
package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.tui.ui.editpolicies.TuiResizableEditPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;

public class RdEditPolicyResizeRecord extends TuiResizableEditPolicy {

	public static final String copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#createSelectionHandles()
	 */
	public List createSelectionHandles() {
		// A new empty list is returned on every call, so callers get no handles to add.
		List listHandles = new ArrayList();
		return listHandles;
	}

	/**
	 * @see TuiResizableEditPolicy#getFeedbackFigure()
	 */
	public IFigure getFeedbackFigure() {
		return super.getFeedbackFigure();
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#setSelectedState(int)
	 */
	protected void setSelectedState(int type) {
		super.setSelectedState(type);
	}
}
