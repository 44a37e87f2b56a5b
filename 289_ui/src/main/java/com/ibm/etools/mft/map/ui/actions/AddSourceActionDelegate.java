/*
 * Source-adding variant: passes true to the shared delegate and stays disabled whenever an input
 * assembly exists.
 */
package com.ibm.etools.mft.map.ui.actions;

public class AddSourceActionDelegate extends AddSourceTargetActionDelegate {
	public AddSourceActionDelegate() {
		super(true);
	}

	@Override
	public boolean isEnabled() {
		if (super.isEnabled()) {
			return (!fHasInputAssembly);
		} else {
			return false;
		}
	}
}
