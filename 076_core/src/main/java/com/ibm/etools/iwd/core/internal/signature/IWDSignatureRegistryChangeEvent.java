/*
 * Property change event for the signature registry, always named "IWD Signature Registry",
 * carrying old and new values plus a change kind (change, add or remove) that listeners read with
 * getRegistryChangeType.
 */
package com.ibm.etools.iwd.core.internal.signature;

import java.beans.PropertyChangeEvent;

public class IWDSignatureRegistryChangeEvent extends PropertyChangeEvent {

	private static final long serialVersionUID = 1L;
	
	final static public int REGISTRY_SIGNATURE_CHANGE = 1;
	final static public int REGISTRY_SIGNATURE_ADD = 2;
	final static public int REGISTRY_SIGNATURE_REMOVE = 3;
	
	protected int registryChangeType_;

	public IWDSignatureRegistryChangeEvent(Object source, 
			Object oldValue, Object newValue, int registryChangeType) {
		super(source, "IWD Signature Registry", oldValue, newValue);
		registryChangeType_ = registryChangeType;
	}

	public int getRegistryChangeType() {
		return registryChangeType_;
	}
	
}
