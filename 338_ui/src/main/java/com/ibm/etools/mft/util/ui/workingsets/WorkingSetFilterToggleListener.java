package com.ibm.etools.mft.util.ui.workingsets;

/** Told when the user turns the "active working set only" filter of a {@link WorkingSetFilterToggleControl} on or off. */
public interface WorkingSetFilterToggleListener {

	public void workingSetFilterEnabled();

	public void workingSetFilterDisabled();
}
