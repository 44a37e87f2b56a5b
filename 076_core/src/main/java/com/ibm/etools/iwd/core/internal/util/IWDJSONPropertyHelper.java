/*
 * Builds "key=value" filter strings from the JSON property set registered for a server version.
 * Each method returns null when no property set exists for that version.
 */
package com.ibm.etools.iwd.core.internal.util;

import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;

public class IWDJSONPropertyHelper {

	public static String getAppIDFilterString(String version,
											  String appid) {
		JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(version);
		if( jProperties != null ) {
			// The key is the last segment of the configured path. For example, a segment "id" with
			// appid "42" yields "id=42".
			StringBuffer buffer = new StringBuffer(jProperties.getPropertyLastSegment("paths/applicationID"));
			buffer.append('=').append(appid);
			return buffer.toString();
		}
		return null;
	}

	public static String getApplicationTypeFilterString(String version) {
		JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(version);
		if( jProperties != null ) {
			StringBuffer buffer = new StringBuffer(jProperties.getPropertyLastSegment("paths/applicationType"));
			// Both sides come from the property set: the key from paths/applicationType and the
			// value from values/applicationType.
			buffer.append('=').append(jProperties.getProperty("values/applicationType"));
			return buffer.toString();
		}
		return null;
	}	
	
	
}
