package com.ibm.etools.team.sclm.bwb.model.sclm.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The resource locator of the SCLM model's item providers: their labels and descriptions come from
 * the plugin.properties beside this plug-in's classes.
 */
public final class SCLMEditPlugin extends EMFPlugin {

	public static final SCLMEditPlugin INSTANCE = new SCLMEditPlugin();

	public SCLMEditPlugin() {
		super(new ResourceLocator[] {});
	}

	/** None: the strings are found from this class's location (see EMFPlugin#getBaseURL). */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}
}
