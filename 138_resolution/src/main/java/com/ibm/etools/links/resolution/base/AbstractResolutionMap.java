/*
 * Collects resolution results under arbitrary keys and keeps a summary as they arrive: put stores
 * each result and, by its type code, raises a target flag or a failure flag and records the
 * failing key. Callers then read the flags, the keys, the failure keys and a settable failure
 * message.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.model.ResolutionMap;
import com.ibm.etools.links.resolution.model.ResolutionResult;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AbstractResolutionMap extends ResolutionMap {
	private String failureMessage = null;
	private HashMap map = new HashMap();
	private boolean hasFailure = false;
	private boolean hasTarget = false;
	/**
	 * Keys of failed results in insertion order; a key put twice as a failure appears twice, and
	 * the flags are never cleared.
	 */
	private ArrayList failures = new ArrayList();
	
	public boolean hasFailure() {
		return hasFailure;
	}
	
	public boolean hasTarget() {
		return hasTarget;
	}
	
	public String getFailureMessage() {
		return failureMessage;
	}
	
	public ResolutionResult getResult(Object key) {
		return (ResolutionResult)map.get(key);
	}
	
	public Object[] getKeys() {
		return map.keySet().toArray();
	}
	
	public void setFailureMessage(String message) {
		this.failureMessage = message;
	}
	
	public void put(Object key, ResolutionResult result) {
		map.put(key, result);
		switch (result.getType()) {
			case 2: // target
				hasTarget = true;
				break;
			case 0: // failure
				hasFailure = true;
				failures.add(key);
				break;
			default:
				break;
				
		}
	}
	
	public Object[] getFailureKeys() {
		return failures.toArray();
	}

}
