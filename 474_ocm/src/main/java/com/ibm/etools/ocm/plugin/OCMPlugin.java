package com.ibm.etools.ocm.plugin;

import com.ibm.etools.lum.utils.LUMManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class OCMPlugin extends Plugin
{
/**
 * OCMPlugin constructor.
 * @param descriptor org.eclipse.core.runtime.IPluginDescriptor
 */
public OCMPlugin() {
	super();
}
/**
 *@throws CoreException if the startup failed
 *
 * Runs the LUM engine for this plugin before the regular startup.
 */
public void start(BundleContext context) throws Exception
{
	// The LUM engine must run before the inherited startup. If runLUMEngine throws,
	// super.startup() is never reached.
	LUMManager manager = LUMManager.getManager(4, "5.0.0");
	manager.runLUMEngine(this);
	// Called only after the LUM engine has returned normally.
	super.start(context);
}
}
