/*
 * Stand-in for the pattern capture model's PluginType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class PluginType extends CaptureObject {

	public String getPluginId() {
		return string("pluginId");
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public String getPackage() {
		return string("package");
	}

	public String getDescription() {
		return string("description");
	}

	public String getVersion() {
		return string("version");
	}

	public String getProvider() {
		return string("provider");
	}

	public Patterns getPatterns() {
		return (Patterns) get("patterns");
	}

	public Categories getCategories() {
		return (Categories) get("categories");
	}

	public BuildOptions getBuildOptions() {
		return (BuildOptions) get("buildOptions");
	}
}
