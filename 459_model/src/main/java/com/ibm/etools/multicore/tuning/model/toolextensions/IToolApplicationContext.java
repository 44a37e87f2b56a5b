package com.ibm.etools.multicore.tuning.model.toolextensions;

import com.ibm.etools.multicore.tuning.model.Activity;

import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * What a tool knows of the application an activity profiles (its launch configuration and names).
 */
public interface IToolApplicationContext {

	/** Binds the context to its activity; called before it is handed out. */
	void init(Activity activity);

	ILaunchConfiguration getLaunchConfiguration();

	String getLaunchConfigurationName();

	String getProjectName();

	String getProfiledApplicationName();
}
