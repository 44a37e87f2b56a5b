/*
 * Describes one script loaded in a thread, identified by a path that is parsed as a URI at
 * construction. The location queries return null.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.jsdt.debug.core.jsdi.Location;
import org.eclipse.wst.jsdt.debug.core.jsdi.ScriptReference;

public class CrossfireScript extends CrossfireJSDIObject implements
		ScriptReference {
	private CrossfireThread thread;
	private String source;
	private String path;
	private URI uri;

	/**
	 * True only when the plugin instance exists, the plugin is in debug mode, and the platform
	 * debug option for this plugin reads true; Boolean.valueOf gives false for a missing option.
	 */
	private static boolean debug() {
		if (CrossfireJSDIPlugin.getDefault() != null
				&& CrossfireJSDIPlugin.getDefault().isDebugging()
				&& Boolean
						.valueOf(Platform
								.getDebugOption("com.ibm.etools.webtools.debug.jsdi.crossfire/debug"))) {
			return true;
		}
		return false;
	}
	
	
	public CrossfireScript(CrossfireDebugTarget vm, CrossfireThread thread,
			String path) throws URISyntaxException {
		super(vm);
		this.thread = thread;
		this.path = path;
		// A path that is not a valid URI makes the constructor throw URISyntaxException, so no
		// script object exists for it.
		this.uri = new URI(path);
	}

	public List allFunctionLocations() {
		return null;
	}

	public List allLineLocations() {
		return null;
	}

	public Location functionLocation(String functionName) {
		return null;
	}

	public Location lineLocation(int lineNumber) {
		return null;
	}

	public String source() {
		return source;
	}

	public URI sourceURI() {
		return uri;
	}
}
