/*
 * Collects migrated properties in a two-level map from property set name to property name to
 * value. addProperty creates a set's inner map on first use, and a later put with the same name
 * replaces the value. getPropertySetData returns the live map itself, not a copy.
 */
package com.ibm.etools.iseries.migration.handlers;

import java.util.HashMap;
import java.util.Map;

/**
 * Data storage for migrated properties.
 * 
 * This class maps a Map of properties to a property set name.
 */
public class PropertyDataStorage
{
    public static String copyright = "© Copyright IBM Corp 2008.";

	private Map<String, Map<String,String>> propertySets;
    
    public PropertyDataStorage()
    {
        propertySets = new HashMap<String, Map<String,String>>();
    }
    
    public void addProperty(String propertySetName, String propertyName, String propertyValue)
    {
    	Map<String, String> nodeMap = propertySets.get(propertySetName);
    	if(nodeMap == null){
    		// The first property of a new set is put before the map is registered.
    		HashMap<String, String> hashMap = new HashMap<String, String>();
    		hashMap.put(propertyName, propertyValue);
    		propertySets.put(propertySetName, hashMap);
    	} else {
    		nodeMap.put(propertyName, propertyValue);
    	}
    }
    
    public Map<String, Map<String, String>> getPropertySetData() {
    	return propertySets;
    }
}
