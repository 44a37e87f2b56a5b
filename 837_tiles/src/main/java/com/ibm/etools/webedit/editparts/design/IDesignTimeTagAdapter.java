package com.ibm.etools.webedit.editparts.design;

/**
 * The design-time adapter a custom tag's node carries while the design page renders it
 * (implemented by webedit.taglib.design.DesignTimeTagAdapter, which answers isAdapterForType for
 * this interface too). Written here: the interface is in no part; only the member callers use.
 */
public interface IDesignTimeTagAdapter {

	/**
	 * Notifies the adapter's listeners that the visual has changed, so the design page redraws it.
	 */
	void refresh();
}
