/*
 * Holds string options in a hash map and turns them into a flat JSON object: addOption fills the
 * map, getOption reads one key, and toJSON copies each entry into a new JSONObject.
 */
package com.ibm.etools.miniwelcome.model.internal;

import com.ibm.json.java.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TabOptions {
	
	private Map<String, String> optionsMap = new HashMap<String, String>();
	
	public TabOptions() {
		
	}
	
	public String getOption(String option) {
		
		String value = this.optionsMap.get(option);
		
		return value;
	}
	
	public Map<String, String> getOptions() {
		// Returns the map itself, so edits made by callers change later toJSON output.
		return optionsMap;
	}
	
	public void addOption(String key, String value) {
		this.optionsMap.put(key, value);
	}
	
	public JSONObject toJSON() {
		
		JSONObject optionsObject = new JSONObject();
		
		Iterator<Map.Entry<String, String>> iter = optionsMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			optionsObject.put(entry.getKey(), entry.getValue());
		}
		
		return optionsObject;
	}
}
