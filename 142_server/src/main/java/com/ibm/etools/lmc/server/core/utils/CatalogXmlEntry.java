package com.ibm.etools.lmc.server.core.utils;

/** A widget listed in a project's catalog.xml: its id, unique name, title, description and definition file. */
public class CatalogXmlEntry {

	private String id;
	private String uniqueName;
	private String title;
	private String description;
	private String definition;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The widget definition file, relative to the web content folder. */
	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}
}
