/*
 * Maps raw collection option names and values to display strings; mapping a value also receives
 * its option name.
 */
package com.ibm.etools.multicore.tuning.model.ui.wizards.extensions;

public interface ICollectionOptionPropertyAdapter {

	public String getDisplayName(String name);

	public String getDisplayValue(String value, String optionName);
}
