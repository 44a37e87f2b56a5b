package com.ibm.etools.jsf.facesconfig.scheme.internal;

/**
 * A kind of faces-config entry (managed bean, navigation rule, ...) contributed through the
 * FacesConfigArtifact extension point; each kind is placed by the scheme chosen for it.
 */
public class ContributedArtifact {

	private String id;
	private String name;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
