package com.ibm.etools.iwd.core.internal.json;

import java.util.Hashtable;

import org.eclipse.core.runtime.Path;

/**
 * Where the appliance's JSON documents keep what the tools read: each name ("paths/...") maps to
 * a path into the JSON (segments separated by '/'), each "values/..." name to a fixed value. This
 * class holds the names of the base appliance version; a version that moves a field registers a
 * subclass (jsonPropertiesProvider extension point) whose init overrides the entries.
 */
public class JSONModelProperties {

	protected Hashtable<String, String> properties_ = new Hashtable<String, String>();

	public JSONModelProperties() {
		init();
	}

	protected void init() {
		// The application model (appmodel.json).
		setProperty("paths/model", "/model"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/layers", "/layers"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/tooling", "/tooling"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/modelName", "/model/name"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/modelVersion", "/model/version"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/modelApp_type", "/model/app_type"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/modelPatterntype", "/model/patterntype"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/modelNodes", "/model/nodes"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/modelNodeID", "/model/nodes/id"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/modelNodeType", "/model/nodes/type"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/modelNodeAttributes", "/model/nodes/attributes"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/modelNodeAttributesArchive", "/model/nodes/attributes/archive"); //$NON-NLS-1$ //$NON-NLS-2$

		// The application list (resources/applicationPatterns).
		setProperty("paths/applicationID", "/app_id"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/applicationName", "/app_name"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/applicationType", "/app_type"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/applicationLastModified", "/last_modified"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("values/applicationType", "application"); //$NON-NLS-1$ //$NON-NLS-2$

		// Artifacts, deployments and their instances.
		setProperty("paths/id", "/id"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/name", "/name"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/description", "/description"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/last_modified", "/last_modified"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/instances", "/instances"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/instances/last_update", "/last_update"); //$NON-NLS-1$ //$NON-NLS-2$

		// Environment profiles.
		setProperty("paths/clouds", "/clouds"); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("paths/ipgroups", "/ipgroups"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setProperty(String name, String value) {
		properties_.put(name, value);
	}

	/** The path (or value) of the name, or null when this version does not define it. */
	public String getProperty(String name) {
		return properties_.get(name);
	}

	/** The last segment of the path of the name (the field's own name), or null. */
	public String getPropertyLastSegment(String name) {
		String value = getProperty(name);
		return value == null ? null : new Path(value).lastSegment();
	}
}
