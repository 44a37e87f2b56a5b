/*
 * Target-adding variant: passes false to the shared delegate and stays disabled whenever a
 * non-assembly output already exists.
 */
package com.ibm.etools.mft.map.ui.actions;

public class AddTargetActionDelegate extends AddSourceTargetActionDelegate {
	public AddTargetActionDelegate() {
		super(false);
	}

	@Override
	public boolean isEnabled() {
		if (super.isEnabled()) {
			return (!fHasOutputNonAssembly);
		} else {
			return false;
		}
	}

}
