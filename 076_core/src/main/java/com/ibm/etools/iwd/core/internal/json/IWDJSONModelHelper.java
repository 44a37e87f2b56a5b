/*
 * Wraps a JSON text in a lazily parsed object tree and answers slash-separated IPath reads, writes
 * and searches on it. The first call to the private getJSONObject() parses the text once and
 * caches the tree, and every later method works on that same tree, so edits show up in
 * serializeToString(). Plain lookups follow one object key per segment, getJSONModelObject enters
 * the first element of any array it meets, and the deep finders search every array element. The
 * IWDJSONObject wrappers it returns hold nodes of this same tree, and a static method turns an
 * environment-profile array into EnvironmentProfileNode objects.
 */
package com.ibm.etools.iwd.core.internal.json;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class IWDJSONModelHelper {
	/** The JSON Tag for JSONArray access pattern */
	public static final String JSAON_ARRAY_PREFIX = "JSONArray";
	/** The JSON Tag for JSONObject access pattern */
	public static final String JSON_OBJECT_PREFIX = "JSONObject";

	/**
	 * Stays null when the constructor gets null, in which case the tree starts as an empty object.
	 */
	private String jsonFileContents;
	/**
	 * Parsed tree, built on first use and then shared by every method, so edits made through any
	 * method or wrapper persist here.
	 */
	private JSONObject jsonObject;
	/**
	 * Key the text was wrapped under; non-null only for a non-empty prefix, and then the default
	 * path of the no-argument lookups.
	 */
	private String prefix_;

	/**
	 * Builds {"prefix":jsonStr} by plain concatenation, e.g. prefix apps and text [1,2] give
	 * {"apps":[1,2]}; nothing is escaped, so the result parses only if the text is itself valid
	 * JSON.
	 */
	protected String addPrefixToString(String jsonStr){
		StringBuffer appsString = new StringBuffer().append('{');
		appsString.append('\"').append(prefix_).append('\"');
		appsString.append(':').append(jsonStr).append('}');
		return appsString.toString();
	}
	
	public IWDJSONModelHelper(String theJSONFileContents) {
		if (theJSONFileContents != null) {
			this.jsonFileContents = theJSONFileContents;
		}
	}
	
	public IWDJSONModelHelper(String theJSONFileContents, String prefix) {
		if (theJSONFileContents != null) {
			if (prefix == null || prefix.isEmpty()){
				this.jsonFileContents = theJSONFileContents;
			}else{
				prefix_ = prefix;
				jsonFileContents = addPrefixToString(theJSONFileContents);
			}
		}
	}
	
	public Object getJSONObject(IPath path) {
		return getJSONObject(path, false);
	}

	/**
	 * Walks one object key per segment from the root; an empty path returns the root itself. With
	 * createPath, missing keys get new empty objects, so the target exists afterwards; without it,
	 * a missing key yields null. When an existing value is not an object, the next segment is
	 * looked up on the current object.
	 */
	public JSONObject getJSONObject(IPath path, boolean createPath) {
		JSONObject json = getJSONObject();

		if (json != null && path != null) {

			JSONObject workingJSON = json;
			for (int i = 0; i < path.segmentCount(); i++) {
				String segment = path.segment(i);
				if (workingJSON.containsKey(segment)) {
					Object item = workingJSON.get(segment);
					if (item instanceof JSONObject) {
						workingJSON = (JSONObject) workingJSON.get(segment);
					}
				} else {
					if (createPath) {
						JSONObject newJSONObject = new JSONObject();
						workingJSON.put(segment, newJSONObject);
						workingJSON = newJSONObject;
					} else {
						workingJSON = null;
						break;
					}

				}
			}
			return workingJSON;

		}

		return null;

	}

	public JSONArtifact getJSONArtifact(IPath path) {
		Object obj = getJSONModelObject(path);
		if (obj != null && obj instanceof JSONArtifact) {
			return (JSONArtifact) obj;
		}
		return null;
	}

	/**
	 * Like getJSONObject(IPath, boolean) but the last segment must name an array: an existing
	 * non-array value there gives null. With createPath, a missing last key gets an empty array
	 * and missing earlier keys get empty objects, e.g. path a/b on {} leaves {"a":{"b":[]}} and
	 * returns that array.
	 */
	public JSONArray getJSONArray(IPath path, boolean createPath) {
		JSONObject json = getJSONObject();

		if (json != null && path != null) {

			JSONObject workingJSON = json;
			JSONArray jsonArray = null;
			for (int i = 0; i < path.segmentCount(); i++) {
				String segment = path.segment(i);
				if (workingJSON.containsKey(segment)) {
					Object item = workingJSON.get(segment);
					if (i == path.segmentCount() - 1) {
						if (item instanceof JSONArray) {
							jsonArray = (JSONArray) item;
						}
					} else if (item instanceof JSONObject) {
						workingJSON = (JSONObject) workingJSON.get(segment);
					}
				} else {
					if (createPath) {
						if (i == path.segmentCount() - 1) {
							JSONArray newJSONArray = new JSONArray();
							workingJSON.put(segment, newJSONArray);
							jsonArray = newJSONArray;
						} else {
							JSONObject newJSONObject = new JSONObject();
							workingJSON.put(segment, newJSONObject);
							workingJSON = newJSONObject;
						}
					} else {
						workingJSON = null;
						break;
					}

				}
			}
			return jsonArray;

		}

		return null;
	}

	/**
	 * Resolves the parent without creating anything and reads the last segment there; a
	 * one-segment path reads from the root because removing its segment leaves an empty path.
	 * Non-string values come back as their toString.
	 */
	public String getStringValue(IPath path) {
		JSONObject json = getJSONObject(path.removeLastSegments(1), false);

		if (json != null) {
			if (json.containsKey(path.lastSegment())) {
				return json.get(path.lastSegment()).toString();
			}
		}
		return null;

	}

	/**
	 * Writes into an existing key only, unless canCreate is set, which also creates missing parent
	 * objects; returns false and traces when nothing was written.
	 */
	public boolean updateStringValue(IPath path, String newValue,
			boolean canCreate) {
		JSONObject json = getJSONObject(path.removeLastSegments(1), canCreate);

		if (json != null) {
			if (json.containsKey(path.lastSegment()) || canCreate) {
				json.put(path.lastSegment(), newValue);
				return true;
			}
		}
		if (CoreTracer.getDefault().ErrorTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					4,
					"Could not update JSON at path " + path.toString()
							+ " with value " + newValue);
		}
		return false;
	}

	/**
	 * Creates missing parent objects, then puts the value, overwriting any existing one.
	 */
	public boolean addStringValue(IPath path, String value) {
		Object json = getJSONObject(path.removeLastSegments(1), true);

		if (json != null) {

			((JSONObject) json).put(path.lastSegment(), value);

			return true;
		}

		return false;
	}

	/**
	 * Parses once and caches; on a parse error it logs and returns null, and since the field stays
	 * null the next call parses again. Null text yields a fresh empty object.
	 */
	private JSONObject getJSONObject() {
		if (jsonObject == null) {
			if (jsonFileContents != null) {
				try {
					jsonObject = JSONObject.parse(jsonFileContents);
				} catch (IOException e) {
					CoreLogger.getDefault().logException(e);
				}
			} else {
				jsonObject = new JSONObject();
			}
		}
		return jsonObject;
	}
	
	/**
	 * Pretty-prints the shared tree; returns an empty string when serialization throws.
	 */
	public String serializeToString() {
		try {
			return getJSONObject().serialize(true);
		} catch (IOException e) {
			CoreLogger.getDefault().logException(e);
		}
		return "";
	}

	/**
	 * Reads the last segment from the node the parent path resolves to. For an array there is one
	 * entry per element, with an empty string for elements that are not objects, lack the key or
	 * hold null, so indexes line up: [{"n":"a"},5] with path x/n gives ["a",""]. An object gives a
	 * one-entry array; anything else, including a missing key, gives null.
	 */
	public String[] getValuesString(IPath path) {

		Object obj = getJSONModelObject(path.removeLastSegments(1));
		if (obj != null) {
			String lastSegment = path.lastSegment();
			if (obj instanceof JSONArray) {
				JSONArray jsons = (JSONArray) obj;
				ArrayList<String> values = new ArrayList<String>(jsons.size());
				for (int i = 0; i < jsons.size(); i++) {
					Object jObj = jsons.get(i); 
					if (jObj instanceof JSONObject
							&& ((JSONObject) jObj).containsKey(lastSegment)) {
						Object retObject = ((JSONObject) jObj).get(lastSegment);
						if(retObject != null){
							values.add(retObject.toString());
						}else{
							values.add("");
						}
					}else{
						values.add("");
					}
				}
				return values.toArray(new String[values.size()]);
			} else if (obj instanceof JSONObject) {
				JSONObject json = (JSONObject) obj;
				if (json.containsKey(lastSegment)) {
					return new String[] { json.get(lastSegment).toString() };
				}
			} else {
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMethod(
							4, "IWDJSONModel",
							"getValues()",
							"Unknown object returned from getJSONObject1().");
				}
			}
		}

		return null;
	}

	public String getSingleStringValue(IPath path) {
		return getStringValue(path);
	}

	public String[] getArrayStringValue(IPath path) {

		return getValuesString(path);

	}

	/**
	 * Follows object keys segment by segment; when the current node is an array, the segment is
	 * used up by stepping into its first element and its name is not looked up, and after a scalar
	 * the remaining segments are ignored. A missing key or empty array yields null. Example: on
	 * {"a":[{"b":1}]} the path a/x returns {"b":1}.
	 */
	private Object getJSONModelObject(IPath path) {
		JSONObject json = getJSONObject();

		if (json != null && path != null) {

			Object workingJSON = json;
			for (int i = 0; i < path.segmentCount(); i++) {
				String segment = path.segment(i);
				if (workingJSON instanceof JSONObject) {
					if (((JSONObject) workingJSON).containsKey(segment)) {
						workingJSON = ((JSONObject) workingJSON).get(segment);
					} else {
						workingJSON = null;
						break;
					}
				} else if (workingJSON instanceof JSONArray) {
					if (((JSONArray) workingJSON).isEmpty()) {
						workingJSON = null;
						break;
					} else {
						workingJSON = ((JSONArray) workingJSON).get(0);
					}
				}
			}
			return workingJSON;

		}

		return null;
	}

	/**
	 * Returns the toString of the first depth-first match, or null when nothing matches.
	 */
	public String getDeepStringValue(IPath path) {
		Object json = findJSONObject(getJSONObject(), path);
		if (json != null) {
			return json.toString();
		}
		return null;
	}

	/**
	 * Converts every deep match to a string in array order; a null match stays null, and an empty
	 * path gives an empty array.
	 */
	public String[] getDeepStringValues(IPath path) {
		Object[] results = findJSONObjects(getJSONObject(), path);
		String[] stringResults = new String[results.length];

		for (int i = 0; i < results.length; i++) {
			if (results[i] != null) {
				stringResults[i] = results[i].toString();
			} else {
				stringResults[i] = null;
			}
		}

		return stringResults;
	}

	/**
	 * Depth-first search: each object level uses up one segment, while an array hands the same
	 * path to each element in order and returns the first non-null result. Example: on
	 * {"a":[{"c":1},{"b":2}]} the path a/b misses in the first element and returns 2. Scalars and
	 * an empty path give null.
	 */
	private Object findJSONObject(Object myJsonObject, IPath path) {

		if (path.segmentCount() == 0) {
			return null;
		} else {
			String key = path.segment(0);
			IPath newPath = path.removeFirstSegments(1);
			if (myJsonObject instanceof JSONObject) {
				JSONObject json = (JSONObject) myJsonObject;

				// Drill down to the next level
				if (path.segmentCount() == 1) {
					// We are at the end. Just return the value and finish.
					if (json.containsKey(key)) {
						return json.get(key);
					} else {
						return null;
					}
				} else {
					if (json.containsKey(key)) {
						Object workingJSON = json.get(key);
						return findJSONObject(workingJSON, newPath);
					} else {
						return null;
					}
				}
			} else if (myJsonObject instanceof JSONArray) {
				JSONArray array = (JSONArray) myJsonObject;
				for (int i = 0; i < array.size(); i++) {
					Object found = findJSONObject(array.get(i), path);
					if (found != null) {
						return found;
					}
				}
				return null;
			} else {
				// we got something that wasn't a JSON structure.
				return null;
			}

		}
	}

	/**
	 * Same walk as findJSONObject, but collects the matches of all array elements instead of
	 * stopping at the first; the result is never null.
	 */
	private Object[] findJSONObjects(Object myJsonObject, IPath path) {
		if (path.segmentCount() == 0) {
			return new Object[] {};
		} else {
			String key = path.segment(0);
			IPath newPath = path.removeFirstSegments(1);

			ArrayList<Object> list = new ArrayList<Object>();

			if (myJsonObject instanceof JSONObject) {
				JSONObject json = (JSONObject) myJsonObject;

				// Drill down to the next level
				if (path.segmentCount() == 1) {
					// We are at the end. Just return the value and finish.
					if (json.containsKey(key)) {
						return new Object[] { json.get(key) };
					}
				} else {
					if (json.containsKey(key)) {
						Object workingJSON = json.get(key);
						return findJSONObjects(workingJSON, newPath);
					}
				}
			} else if (myJsonObject instanceof JSONArray) {
				JSONArray array = (JSONArray) myJsonObject;
				for (int i = 0; i < array.size(); i++) {
					Object[] found = findJSONObjects(array.get(i), path);
					if (found != null && found.length != 0) {
						for (int j = 0; j < found.length; j++) {
							list.add(found[j]);
						}
					}
				}
				return list.toArray();
			} else {
				// we got something that wasn't a JSON structure.
				return new Object[] {};
			}

			// Reached when an object lacks the key.
			return new Object[] {};
		}

	}
	
	// ***** Nested JSON array/object methods ****
	
	public IWDJSONObject[] getIWDJSONObjects(){
		// The default path is the prefix key when the text was wrapped, otherwise the top-level
		// JSONArray key.
		return prefix_ != null? getIWDJSONObjects(new Path(prefix_)) : getIWDJSONObjects(new Path(JSAON_ARRAY_PREFIX));
		
	}
	
	/**
	 * Looks up the whole path, unlike the filtered and getObjects variants, which drop the last
	 * segment of multi-segment paths. An array yields wrappers for its object elements only and an
	 * object yields one wrapper; any other outcome yields an empty array, never null.
	 */
	public IWDJSONObject[] getIWDJSONObjects(IPath path) {
		IPath p = path;
		Object myJsonObject = getJSONModelObject(p);
		if(myJsonObject != null){
			if (myJsonObject instanceof JSONArray) {
				JSONArray array = (JSONArray)myJsonObject;
				ArrayList<IWDJSONObject> values = new ArrayList<IWDJSONObject>(array.size());
				for(Object obj: array){
					if(obj instanceof JSONObject){
						values.add(new IWDJSONObject((JSONObject)obj));
					}
				}
				values.trimToSize();
				if(!values.isEmpty()){
					return values.toArray(new IWDJSONObject[values.size()]);
				}
			}else if(myJsonObject instanceof JSONObject){
				return new IWDJSONObject[]{new IWDJSONObject((JSONObject)myJsonObject)};
			}else{
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMethod(
							4, "IWDJSONModel",
							"getIWDJSONObjects()",
							"Unknown object returned from getJSONModelObject().");
				}
			}
		}
		return new IWDJSONObject[]{};
	}
	
	public IWDJSONObject[] getIWDJSONObjects(String propertyName, String propertyValue){
		return prefix_ != null ? getIWDJSONObjects(new Path(prefix_), propertyName, propertyValue) : getIWDJSONObjects(new Path(JSAON_ARRAY_PREFIX), propertyName, propertyValue);
	}
	
	/**
	 * A path of more than one segment loses its last segment before lookup; then an object is kept
	 * only if its propertyName value equals propertyValue by equals(), so a stored non-string
	 * value never matches.
	 */
	public IWDJSONObject[] getIWDJSONObjects(IPath path, String propertyName, String propertyValue){
		IPath p = path;
		if(path.segmentCount() > 1){
			p = path.removeLastSegments(1);
		}
		Object myJsonObject = getJSONModelObject(p);
		if(myJsonObject != null){
			if (myJsonObject instanceof JSONArray) {
				JSONArray array = (JSONArray)myJsonObject;
				ArrayList<IWDJSONObject> values = new ArrayList<IWDJSONObject>(array.size());
				for(Object obj: array){
					if(obj instanceof JSONObject){
						JSONObject jobj = (JSONObject)obj;
						if(jobj.containsKey(propertyName) && propertyValue.equals(jobj.get(propertyName))){
							values.add(new IWDJSONObject(jobj));
						}
					}
				}
				values.trimToSize();
				if(!values.isEmpty()){
					return values.toArray(new IWDJSONObject[values.size()]);
				}
			}else if(myJsonObject instanceof JSONObject){
				JSONObject obj = (JSONObject)myJsonObject;
				if(obj.containsKey(propertyName) && propertyValue.equals(obj.get(propertyName))){
					return new IWDJSONObject[]{new IWDJSONObject((JSONObject)myJsonObject)};
				}
			}else{
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMethod(
							4, "IWDJSONModel",
							"getIWDJSONObjects()",
							"Unknown object returned from getJSONModelObject().");
				}
			}
		}
		return new IWDJSONObject[]{};
	}
	
	public Object[] getObjects(){
		return prefix_ != null? getObjects(new Path(prefix_)) : getObjects(new Path(JSAON_ARRAY_PREFIX));
	}
	
	/**
	 * Like getIWDJSONObjects(IPath, String, String) without the filter, but non-object array
	 * elements are kept as they are, with only nulls dropped, and a scalar target comes back in a
	 * one-element array.
	 */
	public Object[] getObjects(IPath path) {
		IPath p = path;
		if(path.segmentCount() > 1){
			p = path.removeLastSegments(1);
		}
		Object myJsonObject = getJSONModelObject(p);
		if(myJsonObject != null){
			if (myJsonObject instanceof JSONArray) {
				JSONArray array = (JSONArray)myJsonObject;
				ArrayList<Object> values = new ArrayList<Object>(array.size());
				for(Object obj: array){
					if(obj instanceof JSONObject){
						values.add(new IWDJSONObject((JSONObject)obj));
					}else if (obj != null){
						values.add(obj);
					}
					
				}
				values.trimToSize();
				if(!values.isEmpty()){
					return values.toArray(new Object[values.size()]);
				}
			}else if(myJsonObject instanceof JSONObject){
				return new Object[]{new IWDJSONObject((JSONObject)myJsonObject)};
			}else{
				return new Object[]{myJsonObject};
			}
		}
		return new Object[]{};
	}
	
	/**
	 * Key names come from the JSON properties for the version: only the last segment of each
	 * configured path is used, and the same id and name keys are read at the profile, cloud and
	 * IP-group levels. Empty content, an unknown version or a parse error gives an empty array.
	 */
	public static EnvironmentProfileNode[] parseEnvironmentProfilesJSONArry(String content, String version){
		JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(version);
		if(content == null || content.isEmpty() || jProperties == null){
			return new EnvironmentProfileNode[0];
		}
		ArrayList<EnvironmentProfileNode> profiles = new ArrayList<EnvironmentProfileNode>();
		JSONArray arrays = null;
		try {
			arrays = JSONArray.parse(content);
		} catch (IOException e) {
			if (CoreTracer.getDefault().ErrorTracingEnabled) {
				CoreTracer
				.getDefault()
				.traceMessage(
						4,
						"Cannot parse list environment profiles response",e);
			}
			return new EnvironmentProfileNode[0];
		}
		if(arrays == null){
			return new EnvironmentProfileNode[0];
		}
		
		/*
		 * Retrieve JSON property IPath, then get last segment
		 */
		String idPath = new Path(jProperties.getProperty("paths/id")).lastSegment();
		String namePath = new Path(jProperties.getProperty("paths/name")).lastSegment();
		String descPath = new Path(jProperties.getProperty("paths/description")).lastSegment();
		String cloudsPath = new Path(jProperties.getProperty("paths/clouds")).lastSegment();
		String ipgroupsPath = new Path(jProperties.getProperty("paths/ipgroups")).lastSegment();
		
		
		for(int i = 0; i < arrays.size(); i++){
			Object object  = arrays.get(i);
			if(object instanceof JSONObject){
				JSONObject json = (JSONObject)object;
				/* Parse ID */
				String id = null;
				Object obj =  json.get(idPath);
				id = obj != null? obj.toString(): null;
				/* Parse NAME */
				String name = null;
				obj =  json.get(namePath);
				name = obj != null? obj.toString(): null;
				/* Parse Description */
				String description = null;
				obj =  json.get(descPath);
				description = obj != null? obj.toString() : null;
				/* Get Clouds node, if it exists */
				obj = json.get(cloudsPath);
				JSONArray cloudArrays = obj instanceof JSONArray ? (JSONArray)obj : null;
				
				/* Create node	*/
				EnvironmentProfileNode profile = new EnvironmentProfileNode(name, id, description);
				// Every object element yields a profile, even when its id or name is missing.
				profiles.add(profile);
				if(cloudArrays != null){
					for(int j = 0; j < cloudArrays.size(); j++){
						Object  cloudObject = cloudArrays.get(j);
						if(cloudObject instanceof JSONObject){
							JSONObject cloudJson = (JSONObject)cloudObject;
							Object valueObj = null;
							valueObj =  cloudJson.get(idPath);
							String cloudId =  valueObj != null? valueObj.toString(): null;
							valueObj = cloudJson.get(namePath);
							String cloudName = valueObj != null? valueObj.toString(): null;
							// Created before its IP groups are read, but attached to the profile
							// only when both its id and name are present; IP groups likewise need
							// both.
							EnvironmentProfileNode.CloudGroupNode cloud = profile.new CloudGroupNode(cloudName, cloudId);
							Object ipObj = cloudJson.get(ipgroupsPath);
							JSONArray ipGroupArrays = ipObj instanceof JSONArray ? (JSONArray)ipObj : null;
							if(ipGroupArrays != null){
								for(int k = 0; k < ipGroupArrays.size(); k++){
									Object ipGroupObject = ipGroupArrays.get(k);
									if(ipGroupObject instanceof JSONObject){
										JSONObject ipGroupJSON = (JSONObject)ipGroupObject;
										valueObj = null;
										valueObj =  ipGroupJSON.get(idPath);
										String ipGroupID =  valueObj != null? valueObj.toString(): null;
										valueObj = ipGroupJSON.get(namePath);
										String ipGroupName = valueObj != null? valueObj.toString(): null;
										if(ipGroupID != null && ipGroupName != null){
											cloud.addIPGroup(profile.new NameIDPair(ipGroupName, ipGroupID));
										}
									}
								}
							}
							if(cloudId != null && cloudName != null){
								profile.addCloudGroup(cloud);
							}
						}
					}
				}
			}
		}
		EnvironmentProfileNode[] result = new EnvironmentProfileNode[profiles.size()];
		return profiles.toArray(result);
	}
	
}
