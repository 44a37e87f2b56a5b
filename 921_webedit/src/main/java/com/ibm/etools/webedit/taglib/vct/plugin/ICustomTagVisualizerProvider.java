package com.ibm.etools.webedit.taglib.vct.plugin;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;

/**
 * Supplies visualizers for one tag, either unscoped or for a named scope.
 */
public interface ICustomTagVisualizerProvider {
	/**
	 * return an CustomTagVisualizer instance without the scope value
	 */
	public CustomTagVisualizer getDefaultCustomTagVisualizer();

	/**
	 * return an CustomTagVisualizer instance receiving required scope level value
	 * The CustomTagVisualizer instance must be registered with the scope value
	 * specified, though
	 */
	public CustomTagVisualizer getScopedCustomTagVisualizer(String scope);
}
