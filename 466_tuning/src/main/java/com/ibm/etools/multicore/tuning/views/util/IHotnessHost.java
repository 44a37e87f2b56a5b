package com.ibm.etools.multicore.tuning.views.util;

import java.util.List;

/**
 * What the hotness navigation actions move through: items (1-based) with ticks, and the current
 * selection of the host.
 */
public interface IHotnessHost {

	public int getItemCount();

	/** @return the name of the metric shown in the tooltips, e.g. "ticks" */
	public String getMetircsName();

	/** @return the selected item, 0-based */
	public int getSelectionIndex();

	/** @return the ticks of the items, or null when there is no data */
	public List<TicksDataObject> getTicksDataList();

	/** Selects and reveals the item, 1-based. */
	public void setSelection(int index);
}
