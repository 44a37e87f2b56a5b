package com.ibm.etools.multicore.tuning.model.toolextensions;

/**
 * Shows a tool's collection options (name and value) to the user.
 */
public interface ICollectionOptionPropertyAdapter {

	String getDisplayName(String name);

	String getDisplayValue(String value, String optionName);
}
