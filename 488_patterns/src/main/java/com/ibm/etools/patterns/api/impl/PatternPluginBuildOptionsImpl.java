/*
 * Presents the wrapped BuildOptions through the pattern API, answering
 * isCreateTranslationPluginsId by reading its createTranslationPlugins flag on each call.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternPluginBuildOptions;
import com.ibm.patterns.capture.BuildOptions;

/**
 * {@link PatternPluginBuildOptions} implementation.
 * 
 * 
 */
public class PatternPluginBuildOptionsImpl implements PatternPluginBuildOptions {
	private BuildOptions buildOptions;

	public PatternPluginBuildOptionsImpl(BuildOptions buildOptions) {
		super();
		this.buildOptions = buildOptions;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPluginBuildOptions#isCreateTranslationPluginsId()
	 */
	public boolean isCreateTranslationPluginsId() {
		return this.buildOptions.isCreateTranslationPlugins();
	}
	
}
