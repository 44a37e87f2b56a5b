// Stand-in for the maker's pattern framework (com.ibm.xtools.patterns.framework), the maker's library:
// a library of patterns, contributed by a plug-in.
package com.ibm.xtools.patterns.framework;

import org.eclipse.core.runtime.Plugin;

public abstract class AbstractPatternLibrary {
	private final Plugin plugin;

	protected AbstractPatternLibrary(Plugin plugin) {
		this.plugin = plugin;
	}

	/** The patterns of this library. */
	protected abstract AbstractPatternDefinition[] getAvailablePatternDefinitions();
}
