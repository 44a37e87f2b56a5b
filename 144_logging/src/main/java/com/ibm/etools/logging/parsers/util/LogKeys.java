/*
 * Holds the four values that identify a log source and converts them to and from strings.
 * encodeString passes them to StringList.encodeList with the _LKEY_ delimiter, using the _NULL_
 * marker for any null field. decodeString splits such a string back and turns markers into null.
 * toString and encodeDisplayString build colon-separated display forms in which null process and
 * instance IDs show as "0", while equals and hashCode let instances serve as map or set keys.
 */
package com.ibm.etools.logging.parsers.util;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used as a wrapper for the log keys stored inside of the CEI data store.
 */
public class LogKeys {
	
	protected String component;	
	protected String processID;	
	protected String location;
	protected String instanceId;
	/**
	 * getValue also decodes this marker as null, so a real field whose text is exactly this marker
	 * does not survive a round trip.
	 */
	public static final String NULL = "_NULL_";
	public static final String DELIM = "_LKEY_";
	public static final String DISPLAY_DELIM = ":";
	
	/**
	 * Constructor, created with null values
	 */
	public LogKeys(){
		
	}	
	
	public LogKeys(String component, String processID, String location, String instanceId){
		this.component = component;
		this.processID = processID;
		this.location = location;
		this.instanceId = instanceId;
	}
	
	
	public String getComponent() {
		return component;
	}
	
	
	public void setComponent(String component) {
		this.component = component;
	}
	
	
	public String getInstanceId() {
		return instanceId;
	}
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getProcessID() {
		return processID;
	}
	public void setProcessID(String processID) {
		this.processID = processID;
	}
	
	public String toString(){
		// Example: component "comp1", location "loc1" and null IDs give "comp1:loc1:0:0";
		// StringBuffer.append writes a null component or location as "null".
		return (new StringBuffer()).append(component).append(DISPLAY_DELIM).append(location).append(DISPLAY_DELIM).append(processID == null ? "0" : processID
				).append(DISPLAY_DELIM).append(instanceId == null ? "0" : instanceId).toString();
	}
	
	/**
	 * The order is component, location, process ID, instance ID, which differs from the
	 * constructor's argument order; decodeString reads fields back in this same order.
	 */
	public String encodeString(){
		List list = new ArrayList();
		if(component == null){
			list.add(NULL);
		}else{
			list.add(component);
		}

		if(location == null){
			list.add(NULL);
		}else{
			list.add(location);
		}
		
		if(processID == null){
			list.add(NULL);
		}else{
			list.add(processID);
		}

		
		if(instanceId == null){
			list.add(NULL);
		}else{
			list.add(instanceId);
		}
				
		return StringList.encodeList(list,DELIM);
	}
	
	public String encodeDisplayString(){
		List list = new ArrayList();
		if(component == null){
			list.add(NULL);
		}else{
			list.add(component);
		}

		if(location == null){
			list.add(NULL);
		}else{
			list.add(location);
		}
		
		if(processID == null){
			list.add("0");
		}else{
			list.add(processID);
		}

		
		if(instanceId == null){
			list.add("0");
		}else{
			list.add(instanceId);
		}
				
		return StringList.encodeList(list,DISPLAY_DELIM);
	}	
	public void decodeString(String value){
		List list = StringList.decodeList(value,DELIM);
		// A string that does not split into exactly four parts is ignored and leaves every field
		// unchanged.
		if(list.size() == 4){
			String val = (String)list.get(0);
			component = getValue(val);
			
			val = (String)list.get(1);
			location  = getValue(val);
			
			val = (String)list.get(2);
			processID = getValue(val);
			
			val = (String)list.get(3);
			instanceId = getValue(val);
			
		}
	}
	
	
	private String getValue(String val){
		if(val.equals(NULL)){
			return null;
		}else{
			return val;
		}
	}

	public boolean equals(Object obj){

		if (obj == this) return true;
		if (obj == null) return false;
		if (!(obj instanceof LogKeys)) return false;
		
		LogKeys compare = (LogKeys)obj;
		// A null process ID matches only a null process ID; the other three fields are compared by
		// calling equals on this object's values.
		if (component.equals(compare.getComponent()) && 
				location.equals(compare.getLocation()) &&
				(processID == null ? compare.getProcessID() == null : processID.equals(compare.getProcessID())) &&
				instanceId.equals(compare.getInstanceId())){
			return true;
		}else{
			return false;
		}
		
	}
	
	public int hashCode()
	{
		// Start with a non-zero constant
		int hash = 7;
		
		// Uses the same four fields as equals, so equal keys give equal hashes.
		hash = 31*hash + (component == null ? 0 : component.hashCode());
		hash = 31*hash + (location == null ? 0 : location.hashCode());
		hash = 31*hash + (processID == null ? 0 : processID.hashCode());
		hash = 31*hash + (instanceId == null ? 0 : instanceId.hashCode());		
		
		return hash;
	}	
	
}
