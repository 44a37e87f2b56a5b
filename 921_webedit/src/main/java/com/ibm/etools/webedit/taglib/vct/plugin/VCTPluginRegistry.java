package com.ibm.etools.webedit.taglib.vct.plugin;

import java.util.List;

/** 
 * This class provides the protocol between the plug-ins
 * and the VCT plugin
 */
public class VCTPluginRegistry {
	/**
	 * Tag lib singleton
	 */
	static private VCTPluginRegistry instance = null;
	/**
	 * The reader is built and the registry read once, on the first getInstance call; the lazy
	 * creation is not synchronized.
	 */
	static private VCTPluginRegistryReader reader = null;

	public static VCTPluginRegistry getInstance() {
		if (instance == null) {
			instance = new VCTPluginRegistry();
			reader = new VCTPluginRegistryReader();
			reader.readVCTPluginRegistry();
		}
		return instance;
	}

	public void clearErrorMessage() {
		if (reader != null) reader.clearErrorMessage();
	}

	/**
	 * Every delegate below returns false or null while no reader exists.
	 */
	public boolean canVisualize() {
		if (reader == null) return false;
		return reader.canVisualize();
	}

	public String getErrorMessage() {
		if (reader == null) return null;
		return reader.getErrorMessage();
	}
	public List getPluginURIs() {
		if (reader == null) return null;
		return reader.getPluginURIs();
	}
	/**
	 * Get a property for propName for the plugin attribute with the uri and the tag name
	 * @param uri the plugin uri
	 * @param name the plugin tagname
	 * @param propName the plugin attribute name
	 * @return property of the taglib
	 */
	public Object getProperty(String uri, String name, String propName) {
		if (reader == null) return null;
		return reader.getProperty(uri, name, propName);
	}

	public boolean hasVCTPlugin() {
		if (reader == null) return false;
		return reader.hasVCTPlugin();
	}

	/**
	 * Load the actual customTagVisualizer object
	 */
	public Object loadVCTClass(String uri, String name) {
		if (reader == null) return null;
		return reader.loadVCTClass(uri, name);
	}
	public boolean isNoVisualization(String uri, String name) {
		if (reader == null) return false;
		return reader.isNoVisualization(uri, name);
	}
}
