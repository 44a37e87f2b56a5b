package com.ibm.etools.iwd.core.internal.json;

/**
 * What the tools remember of one artifact of a published application: the component it belongs
 * to (null when not known), its name on the appliance and the appliance's last-modified stamp.
 */
public class ApplicationArtifactMetadata {

	private final String componentName;
	private final String artifactName;
	private final String lastModified;

	public ApplicationArtifactMetadata(String componentName, String artifactName, String lastModified) {
		this.componentName = componentName;
		this.artifactName = artifactName;
		this.lastModified = lastModified;
	}

	public String getComponentName() {
		return componentName;
	}

	public String getArtifactName() {
		return artifactName;
	}

	public String getLastModified() {
		return lastModified;
	}
}
