/*
 * Holds what the deployment metadata records about one deployed widget. The fields are the widget
 * name, the definition file, and either a hub entry id or a builder drawer. IMCMetadataFileUtil
 * fills it from widget elements.
 */
package com.ibm.etools.lmc.server.core.utils;

public class DeployedWidgetEntry {
	public String iWidgetId;
	public String hubEntryId;
	public String imcBuilderDrawer;
	public String definitionFileName;		//Name of the iWidget definition file
	
	/**
	 * Only the widget id is set here. The other fields stay null until their setters are called.
	 */
	public DeployedWidgetEntry(String iWidgetId){
		this.iWidgetId = iWidgetId;
	}
	
	public String getHubEntryId(){
		return hubEntryId;
	}
	
	public void setHubEntryId(String hubEntryId){
		this.hubEntryId = hubEntryId;
	}
	
	public String getiWidgetId() {
		return iWidgetId;
	}
	
	public void setiWidgetId(String iwidgetId) {
		this.iWidgetId = iwidgetId;
	}
	/**
	 * Reads and writes the imcBuilderDrawer field, which is filled only for builder deployments.
	 */
	public String getEntryBuilderDrawer(){
		return imcBuilderDrawer;
	}
	public void setEntryBuilderDrawer(String imcBuilderDrawer){
		this.imcBuilderDrawer = imcBuilderDrawer;
	}
	public String getDefinitionFileName() {
		return definitionFileName;
	}
	public void setDefinitionFileName(String definitionFileName) {
		this.definitionFileName = definitionFileName;
	}
}
