// Stand-in for outside code: com.ibm.ccl.ws.finder.core.WSInfo (web service finder registry entry), only the members callers use.
package com.ibm.ccl.ws.finder.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/** One web service found in a project: its category, the finder that found it, an id, and string properties. */
public class WSInfo {
	private final String category;
	private final String id;
	private final IProject project;
	private final Map<String, String> properties;
	private final Object object;

	public WSInfo(String category, String finderId, String id, IProject project, Map<String, String> properties, Object object) {
		this.category = category;
		this.id = id;
		this.project = project;
		this.properties = properties == null ? new HashMap<String, String>() : properties;
		this.object = object;
	}

	public String getCategory() { return category; }
	public String getId() { return id; }
	public IProject getProject() { return project; }
	public String getProperty(String key) { return properties.get(key); }
	public Object getObject() { return object; }
}
