/*
 * Describes one plugin in the plugin space: its id, its version and the collection of files to
 * build. Ordering and equality use only the name. So in a sorted set a plugin seen at two versions
 * is one element, which lets PluginSpace.getChanges pair the two entries and compare their
 * versions.
 */
package com.ibm.etools.mft.uri.pluginspace;

import java.util.Collection;

import org.eclipse.core.runtime.PluginVersionIdentifier;

public class PluginSpaceContribution implements Comparable { 
	private String name;
	private PluginVersionIdentifier version;
	private Collection files;
	
	public PluginSpaceContribution(Collection files, String name, String version) {
		this.name = name;
		this.version = new PluginVersionIdentifier(version);
		this.files = files;
	}
	
	/**
	 * Stores the given collection itself. The file-based PluginSpace constructor passes an empty
	 * list here.
	 */
	public PluginSpaceContribution(Collection files, String name, PluginVersionIdentifier version) {
		this.name = name;
		this.version = version;
		this.files = files;
	}
	
	public int compareTo(Object o) {
		PluginSpaceContribution other = (PluginSpaceContribution) o;
		return this.name.compareTo(other.getName());
	}
	
	public boolean equals(Object o) {
		PluginSpaceContribution other = (PluginSpaceContribution) o;
		return this.name.equals(other.getName());
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PluginVersionIdentifier getVersion() {
		return version;
	}

	public void setVersion(PluginVersionIdentifier version) {
		this.version = version;
	}

	public Collection getFiles() {
		return files;
	}

	public void setFiles(Collection files) {
		this.files = files;
	}
}
