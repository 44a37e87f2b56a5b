// Stand-in: WebSphere Application Server's configuration service helper (com.ibm.websphere.management.configservice.ConfigServiceHelper), outside code.
package com.ibm.websphere.management.configservice;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/** Builds the object names (patterns) of configuration objects. */
public class ConfigServiceHelper {

	static final String DOMAIN = "Websphere"; //$NON-NLS-1$
	static final String ID = "_Websphere_Config_Data_Id"; //$NON-NLS-1$
	static final String TYPE = "_Websphere_Config_Data_Type"; //$NON-NLS-1$
	static final String DISPLAY_NAME = "_Websphere_Config_Data_Display_Name"; //$NON-NLS-1$

	private ConfigServiceHelper() {
	}

	/** A pattern for the objects of a type, and of a configuration id when one is given. */
	public static ObjectName createObjectName(String configId, String type) {
		return createObjectName(configId, type, null);
	}

	/** A pattern for the objects of a type, and of a configuration id and display name when given. */
	public static ObjectName createObjectName(String configId, String type, String name) {
		StringBuffer b = new StringBuffer(DOMAIN).append(':');
		if (configId != null) b.append(ID).append('=').append(value(configId)).append(',');
		if (type != null) b.append(TYPE).append('=').append(value(type)).append(',');
		if (name != null) b.append(DISPLAY_NAME).append('=').append(value(name)).append(',');
		b.append('*');
		try {
			return new ObjectName(b.toString());
		} catch (MalformedObjectNameException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/** A key value as written in an object name: quoted only when it holds characters a plain value may not. */
	static String value(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (",=:\"*?\n".indexOf(s.charAt(i)) >= 0) return ObjectName.quote(s);
		}
		return s;
	}
}
