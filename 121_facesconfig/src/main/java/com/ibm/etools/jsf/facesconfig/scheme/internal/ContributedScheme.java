package com.ibm.etools.jsf.facesconfig.scheme.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigScheme;

/**
 * A scheme contributed through the FacesConfigScheme extension point: how it is shown, the
 * artifact kinds it may place, whether the user names its file, and its implementation, created
 * from the extension's class attribute on first use.
 */
public class ContributedScheme {

	private String id;
	private String name;
	private String description;
	private boolean hasExplicitFilePath;
	private String[] enabledForArtifacts = new String[0];
	private IConfigurationElement schemeClassElement;
	private FacesConfigScheme scheme;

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

	public boolean getHasExplicitFilePath() {
		return hasExplicitFilePath;
	}

	public void setHasExplicitFilePath(boolean hasExplicitFilePath) {
		this.hasExplicitFilePath = hasExplicitFilePath;
	}

	/** The ids of the artifact kinds this scheme may be chosen for. */
	public String[] getEnabledForArtifacts() {
		return enabledForArtifacts;
	}

	public void setEnabledForArtifacts(String[] enabledForArtifacts) {
		this.enabledForArtifacts = enabledForArtifacts;
	}

	public void setSchemeClassElement(IConfigurationElement schemeClassElement) {
		this.schemeClassElement = schemeClassElement;
	}

	/** The scheme's implementation, created once; null when it cannot be created. */
	public FacesConfigScheme getScheme() throws CoreException {
		if (scheme == null && schemeClassElement != null)
			scheme = (FacesConfigScheme) schemeClassElement.createExecutableExtension(SchemeRegistryReader.SCHEME_CLASS_ATT);
		return scheme;
	}
}
