package com.ibm.etools.patterns;

/**
 * Told by the PatternTemplateManager when the contributions to the Pattern extension point, or
 * the patterns of a micro-pattern provider, have changed and the pattern maps were rebuilt.
 */
public interface IPatternExtensionsChangeListener {

	public void templatesChanged();

}
