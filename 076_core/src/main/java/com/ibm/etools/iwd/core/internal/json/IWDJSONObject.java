/*
 * Wraps one node of a parsed JSON tree, as handed out by IWDJSONModelHelper, and reads or writes
 * its direct properties. The node is held by reference, so writes change the tree the helper
 * serializes; the IPath overloads use only the path's last segment.
 */
package com.ibm.etools.iwd.core.internal.json;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;

public class IWDJSONObject {
	
	/**
	 * When null, reads return null and writes return false.
	 */
	private JSONObject jsonObject_;
	
	public IWDJSONObject(JSONObject jsonObject){
		this.jsonObject_ = jsonObject;
	}
	
	/**
	 * Returns null for a missing key or a null value, otherwise the value's toString, so numbers
	 * and nested nodes come back as text.
	 */
	public String getPropertyStringValue(String propertyName){
		if(this.jsonObject_ != null && this.jsonObject_.containsKey(propertyName) && this.jsonObject_.get(propertyName) != null){
			return this.jsonObject_.get(propertyName).toString();
		}
		return null;
	}
	
	public String getPropertyStringValue(IPath path){
		return getPropertyStringValue(path.lastSegment());
	}
	
	/**
	 * Overwrites an existing key only, unless canCreate is set; returns false and traces when the
	 * node is null or the key is absent.
	 */
	public boolean updateStringProperty(String propertyName, String newValue, boolean canCreate){
		if(this.jsonObject_ != null && (this.jsonObject_.containsKey(propertyName) || canCreate)){
			this.jsonObject_.put(propertyName, newValue);
			return true;
		}
		if (CoreTracer.getDefault().ErrorTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					4,
					"Could not update String property: " +propertyName+" with value " +newValue);
		}
		return false;
	}
	
	public boolean updateStringProperty(IPath path, String newValue, boolean canCreate){
		return updateStringProperty(path.lastSegment(), newValue, canCreate);
	}
	
	public boolean addStringProperty(String propertyName, String value){
		if(this.jsonObject_ != null){
			this.jsonObject_.put(propertyName, value);
			return true;
		}
		
		if (CoreTracer.getDefault().ErrorTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					4,
					"Could not add String property: " +propertyName+" with value " +value);
		}
		return false;
	}
	
	public boolean addStringProperty(IPath path, String value){
		return addStringProperty(path.lastSegment(), value);
	}
	
	public String serializeToString() {

		try {
			return this.jsonObject_.serialize(true);
		} catch (IOException e) {
			CoreLogger.getDefault().logException(e);
		}
		return "";
	}
	
	/**
	 * An array value becomes an Object[] with object elements wrapped and nulls dropped, or null
	 * when nothing is left; a nested object becomes a wrapper and a scalar is returned as is. A
	 * missing key gives null.
	 */
	public Object getPropertyObjectValue(String propertyName){
		if(this.jsonObject_ != null && this.jsonObject_.containsKey(propertyName)){
			Object obj = this.jsonObject_.get(propertyName);
			if(obj instanceof JSONArray){
				JSONArray array = (JSONArray) obj;
				ArrayList<Object> values = new ArrayList<Object>(array.size());
				for(Object object: array){
					if(object instanceof JSONObject){
						values.add(new IWDJSONObject((JSONObject)object));
					}else if(object != null){
						values.add(object);
					}
				}
				values.trimToSize();
				if(!values.isEmpty()){
					return values.toArray(new Object[values.size()]);
				}
			}else if(obj instanceof JSONObject){
				return new IWDJSONObject((JSONObject)obj);
			}else{
				return obj;
			}
		}
		return null;
	}
	
	public Object getPropertyObjectValue(IPath path){
		return getPropertyObjectValue(path.lastSegment());
	}
	
	/**
	 * Returns wrappers for an object value or for the object elements of an array value, and an
	 * empty array in every other case, never null.
	 */
	public IWDJSONObject[] getPropertyJSONObjectValues(String propertyName){
		if(this.jsonObject_ != null && this.jsonObject_.containsKey(propertyName)){
			Object myJsonObject = this.jsonObject_.get(propertyName);
			if(myJsonObject instanceof JSONObject){
				return new IWDJSONObject[]{new IWDJSONObject((JSONObject)myJsonObject)};
			}else if (myJsonObject instanceof JSONArray) {
				JSONArray array = (JSONArray)myJsonObject;
				ArrayList<IWDJSONObject> values = new ArrayList<IWDJSONObject>(array.size());
				for(Object obj: array){
					if(obj instanceof JSONObject){
						values.add(new IWDJSONObject((JSONObject)obj));
					}
				}
				values.trimToSize();
				if(!values.isEmpty()){
					IWDJSONObject[] jObjects = new IWDJSONObject[values.size()];
					values.toArray(jObjects);
					return jObjects;
				}
			}
		}
		return new IWDJSONObject[]{};
	}
	
	public IWDJSONObject[] getPropertyJSONObjectValues(IPath path){
		return getPropertyJSONObjectValues(path.lastSegment());
	}

}
