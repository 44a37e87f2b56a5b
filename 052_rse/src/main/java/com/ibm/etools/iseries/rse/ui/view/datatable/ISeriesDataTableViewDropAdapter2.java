/*
 * Accepts only move drops onto the data table; performDrop then takes the first dropped element
 * and, if it is an IQSYSResource, hands it to the owning view as its new target.
 */
package com.ibm.etools.iseries.rse.ui.view.datatable;

import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.TransferData;

/** Drop on the data table: a dropped file or member (one) becomes the table's target. */
public class ISeriesDataTableViewDropAdapter2 extends ViewerDropAdapter
{
	public ISeriesDataTableViewDropAdapter2(ISeriesDataTableViewer viewer)
	{
		super(viewer);
	}

	public boolean validateDrop(Object target, int operation, TransferData transferType)
	{
		return getCurrentOperation() == org.eclipse.swt.dnd.DND.DROP_MOVE;
	}

	public boolean performDrop(Object data)
	{
		// An empty array stays as the element itself, so it fails the type check below and the
		// drop answers false.
		Object element = data instanceof Object[] && ((Object[]) data).length > 0 ? ((Object[]) data)[0] : data;
		if (!(element instanceof com.ibm.etools.iseries.services.qsys.api.IQSYSResource))
			return false;
		((ISeriesDataTableViewer) getViewer()).view.setViewTarget((com.ibm.etools.iseries.services.qsys.api.IQSYSResource) element, false);
		return true;
	}
}
