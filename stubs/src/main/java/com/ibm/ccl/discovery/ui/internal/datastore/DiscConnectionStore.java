// Stand-in for outside code: the discovery wizard framework's saved-connection store (com.ibm.ccl.discovery.ui).
package com.ibm.ccl.discovery.ui.internal.datastore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * Remembers connection property groups under a configuration key, a group and a connection name (in memory
 * only in this stand-in).
 */
public class DiscConnectionStore {

	private final Map<String, IPropertyGroup> connections = new LinkedHashMap<String, IPropertyGroup>();

	/** The connection's name: the string forms of the connection widgets, joined with ", ". */
	public String getConnectionName(ArrayList widgets) {
		StringBuilder name = new StringBuilder();
		for (Object widget : widgets) {
			if (name.length() > 0) {
				name.append(", "); //$NON-NLS-1$
			}
			name.append(widget);
		}
		return name.toString();
	}

	public void saveConnection(String key, String group, String name, ArrayList widgets, IPropertyGroup propertyGroup) {
		connections.put(key + '/' + group + '/' + name, propertyGroup);
	}

	public IPropertyGroup getConnection(String key, String group, String name) {
		return connections.get(key + '/' + group + '/' + name);
	}
}
