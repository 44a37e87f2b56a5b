/*
 * Stand-in for the pattern capture model's Plugins (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;
import org.eclipse.emf.common.util.EList;

public class Plugins extends CaptureObject {

	public String getModelVersion() {
		return string("modelVersion");
	}

	public EList<PluginType> getPlugin() {
		return list("plugin");
	}
}
