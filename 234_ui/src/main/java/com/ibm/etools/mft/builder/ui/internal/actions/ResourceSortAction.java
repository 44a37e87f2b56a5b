package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.ISorterConstants;
import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceSorter;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

/* ******************************************************************* */
/*                                                                     */
/*                                                                     */
/*  Action used to set sort order in the View.                                  */
/*                                                                     */
/*  This one action handles all possible sort orders from the upper     */
/*  level menu.                                                        */
/*                                                                     */
/*                                                                     */
/* ******************************************************************* */

public class ResourceSortAction extends Action implements ISorterConstants {
	protected int type;
	private String PROPERTY_QUALIFIER = "ResourceSortAction.";

	private TreeViewer viewer;
	/**
	 * Creates the action.
	 * 
	 */
	public ResourceSortAction(TreeViewer viewer, int type) {
		super();
		this.viewer = viewer;
		setType(type);
		setEnabled(true);
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// Type 2 means resource order, which removes the sorter so the viewer shows elements
		// unsorted; types 0 and 1 install a ResourceSorter.
		if (type==2 ) viewer.setSorter(null); // Set to null when requested to, not a real sorter
		else viewer.setSorter( new ResourceSorter(type) );
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		// The type is stored before validation, so an invalid value stays in the field even though
		// the exception is thrown.
		this.type = type;
		
		// Only types 0, 1 and 2 are accepted; each one sets its own label and tooltip keys, and
		// any other value throws.
		if (type==0) {
			setText(NavigatorMessages.getString(PROPERTY_QUALIFIER+"byName"));
			setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER+"toolTipByName"));
		} else if (type==1) {
			setText(NavigatorMessages.getString(PROPERTY_QUALIFIER+"byType"));
			setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER+"toolTipByType"));
		} else if (type==2) {
			setText(NavigatorMessages.getString(PROPERTY_QUALIFIER+"byResourceOrder"));
			setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER+"toolTipByResourceOrder"));
		} else {
			throw new IllegalArgumentException(NavigatorMessages.getString(PROPERTY_QUALIFIER+"invalidSort"));
		}
	}
}
