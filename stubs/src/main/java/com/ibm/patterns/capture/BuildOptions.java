/*
 * Stand-in for the pattern capture model's BuildOptions (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class BuildOptions extends CaptureObject {

	public boolean isCreateTranslationPlugins() {
		return bool("createTranslationPlugins");
	}
}
