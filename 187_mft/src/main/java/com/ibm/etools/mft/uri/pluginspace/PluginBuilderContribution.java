/*
 * Describes one builder contributed by a plugin: the plugin id, the plugin version and the builder
 * class name. Ordering and equality use only the plugin and class, so one builder seen at two
 * versions counts as the same element in a sorted set.
 */
package com.ibm.etools.mft.uri.pluginspace;

import org.eclipse.core.runtime.PluginVersionIdentifier;

public class PluginBuilderContribution implements Comparable {
	private String plugin;
	private PluginVersionIdentifier version;
	private String classname;
	
	public PluginBuilderContribution(String plugin, String version, String classname) {
		this.plugin = plugin;
		// The version text is parsed once here. The other constructor takes an identifier that is
		// already parsed.
		this.version = new PluginVersionIdentifier(version);
		this.classname = classname;
	}
	
	public PluginBuilderContribution(String plugin, PluginVersionIdentifier version, String classname) {
		this.plugin = plugin;
		this.version = version;
		this.classname = classname;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getPlugin() {
		return plugin;
	}

	public void setPlugin(String plugin) {
		this.plugin = plugin;
	}

	public PluginVersionIdentifier getVersion() {
		return version;
	}

	public void setVersion(PluginVersionIdentifier version) {
		this.version = version;
	}

	/**
	 * Compares on the key plugin + "." + classname and ignores the version. For example, "p.q"
	 * with class "B" gives "p.q.B". That lets PluginBuilders.getChanges match the same builder
	 * across two snapshots and then compare their versions separately.
	 */
	public int compareTo(Object o) {
		PluginBuilderContribution other = (PluginBuilderContribution) o;
		String a = new StringBuilder(String.valueOf(plugin)).append(".").append(classname).toString();
		String b = new StringBuilder(String.valueOf(other.plugin)).append(".").append(other.classname).toString();
		return a.compareTo(b);
	}
	
	/**
	 * Uses the same key as compareTo, so equals agrees with the TreeSet ordering used for these
	 * objects.
	 */
	public boolean equals(Object o) {
		PluginBuilderContribution other = (PluginBuilderContribution) o;
		String a = new StringBuilder(String.valueOf(plugin)).append(".").append(classname).toString();
		String b = new StringBuilder(String.valueOf(other.plugin)).append(".").append(other.classname).toString();
		return a.equals(b);
	}
}
