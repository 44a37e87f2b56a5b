package com.ibm.etools.webedit.editparts.design;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;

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

	/**
	 * The visualizer the design page made for the tag (DesignTimeTagAdapter's own getter), or null.
	 */
	CustomTagVisualizer getCustomTagVisualizer();
}
