/*
 * Plain holder for one connector's registry data: names, factory class names, version and
 * discovery settings. createInstance copies these from a registry object, and callers read them
 * back through getters. ConnectionConfigStep uses the qualified name as the key to find a
 * connector's own editor and its configuration element. The icon map links object types to icon
 * paths from the discovery search tree.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectorDescriptorObject {
	
	private String fConFactory = null;
	
	private String fConName = null;
	
	/**
	 * Qualified name; ConnectionConfigStep passes it to the editor and configuration-element
	 * lookups.
	 */
	private String fConQName = null;
	
	//the version of the connector
	private String fVersion = null;
	
	private String fDiscConFactory = null;
	
	private String fDiscModelFactory = null;
	
	private String fDiscIcon = null;
	
	private String fDiscConfigBeanClass = null;
	
	private String fDiscModelRelativePath = null;
	
	private String fDiscPlugin = null;
	
	private String fDiscType = null;
	
	/**
	 * Maps object type to icon path; it stays null unless createInstance found at least one icon.
	 */
	private Map<String, String> iconMap = null;
	
	/**
	 * Factory method that creates a ConnectorDescriptorObject from a registry connector object
	 */
	public static ConnectorDescriptorObject createInstance(ConnectorRegObject dx){
		// Each setter stores its value as given, so a missing registry value stays null here.
		ConnectorDescriptorObject newInstance = new ConnectorDescriptorObject();
		newInstance.setConFactory(dx.getConnectorFactory());
		newInstance.setConName(dx.getName());
		newInstance.setConQName(dx.getQName());
		newInstance.setVersion(dx.getVersion());
		
		// The registry object must carry discovery data; if getDiscovery returns null, the next
		// line throws NullPointerException.
		ConnectorRegObject.DiscoveryRegObject drx = dx.getDiscovery();
		newInstance.setDiscConfigBeanClass(drx.getConfigurationBeanClass());
		newInstance.setDiscConFactory(drx.getDiscoveryConnectorFactory());
		newInstance.setDiscIcon(drx.getIcon());
		newInstance.setDiscModelFactory(drx.getModelFactory());
		newInstance.setDiscModelRelativePath(drx.getModelRelativePath());
		newInstance.setDiscPlugin(drx.getPluginId());
		newInstance.setDiscType(drx.getType());
		Map<String, String> iconMap = null;
		// The search tree, its icon list and at least one icon must all be present; otherwise the
		// map is left null rather than empty.
		if (drx.getSearchTree() != null && drx.getSearchTree().getIcons() != null && drx.getSearchTree().getIcons().size() > 0) {
			List<ConnectorRegObject.Icon> iconList = drx.getSearchTree().getIcons();
			iconMap = new HashMap<String, String>();
			for (ConnectorRegObject.Icon iconVal : iconList) {
				// For duplicate object types the later icon wins: two icons for type X with paths
				// p1 then p2 leave X mapped to p2.
				iconMap.put(iconVal.getObjectType(), iconVal.getPathValue());
			}
			newInstance.setIconMap(iconMap);
		}
		
		return newInstance;
	}

	public String getConFactory() {
		return fConFactory;
	}

	public void setConFactory(String conFactory) {
		this.fConFactory = conFactory;
	}

	public String getConName() {
		return fConName;
	}

	public void setConName(String conName) {
		this.fConName = conName;
	}

	public String getConQName() {
		return fConQName;
	}

	public void setConQName(String conQName) {
		this.fConQName = conQName;
	}

	public String getVersion() {
		return fVersion;
	}

	public void setVersion(String version) {
		this.fVersion = version;
	}

	public String getDiscConFactory() {
		return fDiscConFactory;
	}

	public void setDiscConFactory(String discConFactory) {
		this.fDiscConFactory = discConFactory;
	}

	public String getDiscModelFactory() {
		return fDiscModelFactory;
	}

	public void setDiscModelFactory(String discModelFactory) {
		this.fDiscModelFactory = discModelFactory;
	}

	public String getDiscIcon() {
		return fDiscIcon;
	}

	public void setDiscIcon(String discIcon) {
		this.fDiscIcon = discIcon;
	}

	public String getDiscConfigBeanClass() {
		return fDiscConfigBeanClass;
	}

	public void setDiscConfigBeanClass(String discConfigBeanClass) {
		this.fDiscConfigBeanClass = discConfigBeanClass;
	}

	public String getDiscModelRelativePath() {
		return fDiscModelRelativePath;
	}

	public void setDiscModelRelativePath(String discModelRelativePath) {
		this.fDiscModelRelativePath = discModelRelativePath;
	}

	public String getDiscPlugin() {
		return fDiscPlugin;
	}

	public void setDiscPlugin(String discPlugin) {
		this.fDiscPlugin = discPlugin;
	}

	public String getDiscType() {
		return fDiscType;
	}

	public void setDiscType(String discType) {
		this.fDiscType = discType;
	}
	
	public void setIconMap(Map<String, String> iconMap){
		this.iconMap = iconMap;
	}
	public Map<String, String> getIconMap(){
		return iconMap;
	}
}
