/*
 * Holds the signature registry listeners and sends change events to them. Add and remove lock on
 * the handler. fireRegistryChange copies the list under the same lock and calls the listeners
 * outside it, so a listener that adds or removes listeners does not change the current round.
 */
package com.ibm.etools.iwd.core.internal.signature;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;

import java.util.ArrayList;

public class IWDSignatureRegistryChangeHandler {

	/**
	 * Duplicates are allowed: a listener added twice is called twice, and one remove drops only
	 * its first occurrence.
	 */
	private final ArrayList<IIWDSignatureRegistryChangeListener> registryChangeListeners_ = 
			new ArrayList<IIWDSignatureRegistryChangeListener>(6);
	
	public synchronized void addRegistryChangeListener(IIWDSignatureRegistryChangeListener listener) {
		registryChangeListeners_.add(listener);
	}
	
	public synchronized void removeRegistryChangeListener(IIWDSignatureRegistryChangeListener listener) {
		registryChangeListeners_.remove(listener);
	}
	
	public void fireRegistryChange(IWDSignatureRegistryChangeEvent event){
		// Create local copy to avoid concurrent modification problem.
		ArrayList<IIWDSignatureRegistryChangeListener> targets = null;
		synchronized(this) {
			if(registryChangeListeners_ != null) {
				targets = (ArrayList<IIWDSignatureRegistryChangeListener>)registryChangeListeners_.clone();
			}
		}
		if(targets == null) return;
		int i = targets.size(); 
		// Listeners are called from last registered to first. Each one's exception is caught and
		// traced, so the rest still get the event.
		while(--i >= 0){
			try{
				((IIWDSignatureRegistryChangeListener)targets.get(i)).registryChange(event); 
			} catch(Exception e){
				if(CoreTracer.getDefault().ErrorTracingEnabled) { 
					CoreTracer.getDefault().traceMethod
						(4, 
								"IWDSignatureRegistryChangeHandler", "fireRegistryChange()", "Failed to notify listener.", e);
				}
			}
		}
	}

	
}
