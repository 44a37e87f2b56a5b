/*
 * Stores a registered validator's identity, name, description and configuration argument, plus two
 * independent key-value parameter maps: one filled from the extension point, one from the model.
 */
package com.ibm.etools.patterns.model.validate;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPOVValidator implements IPOVRegisteredValidator {
	
	String		id;
	String		displayName;
	String		description;
	Map<String, String> extPointParams;	// Parameters specified on the extension point.
	Map<String, String> modelParams;	// Parameters specified directly on the model.
	String		configArgument;
	
	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.displayName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.displayName = name;
	}
	
	public void addParameter(String key, String value) {
		// Created on first add; a later put with the same key replaces the earlier value.
		if (extPointParams == null) {
			extPointParams = new HashMap<String, String>();
		}
		extPointParams.put(key, value);
	}

	public String getConfigArgument() {
		return configArgument;
	}

	public String getDescription() {
		return this.description;
	}

	public String getParameter(String key) {
		// Returns null both when no map exists yet and when the key is absent.
		if (extPointParams != null) {
			return extPointParams.get(key);
		}
		return null;
	}

	public Map<String, String> getParameters() {
		// Returns the stored map itself, or null if nothing was added or set.
		return extPointParams;
	}

	public void setConfigArgument(String argument) {
		this.configArgument = argument;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setParameters(Map<String, String> params) {
		this.extPointParams = params;
	}
	
	public void addModelParameter(String key, String value) {
		// Same lazy creation as the extension-point map, but a separate map.
		if( modelParams == null ) {
			modelParams = new HashMap<String, String>();
		}
		modelParams.put(key, value);
	}
	
	public String getModelParameter(String key) {
		if( modelParams != null ) {
			return modelParams.get(key);
		}
		return null;
	}
	
	public void setModelParameters(Map<String, String> params) {
		// Replaces any earlier map, including entries from addModelParameter; null clears it.
		this.modelParams = params;
	}
	
	public Map<String, String> getModelParameters() {
		return modelParams;
	}
}
