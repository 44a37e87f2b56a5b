/*
 * Bundle activator for the pushable support: start initializes the provider manager, registers the
 * resource change listener and registers one adapter factory for both IResource and
 * LocalPushableResource, while stop clears the shared instance and unregisters that listener. The
 * nature, builder and marker identifiers are all derived from PLUGIN_ID.
 */
package com.ibm.etools.pushable;

import com.ibm.etools.pushable.internal.PushableAdapterFactory;
import com.ibm.etools.pushable.internal.PushableProviderManager;
import com.ibm.etools.pushable.internal.PushableResourceChangeListener;
import com.ibm.etools.pushable.resource.LocalPushableResource;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class Activator extends Plugin
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 2007 All Rights Reserved";
	
	public static final String MAPPING_FILE = ".RemoteMapping";
	public static final String PLUGIN_ID = "com.ibm.etools.pushable";
	public static final String PUSHABLE_NATURE = PLUGIN_ID + ".PushableNature";
	public static final String PUSHABLE_BUILDER = PLUGIN_ID + ".PushableBuilder";
	public static final String PUSHABLE_MARKER = PLUGIN_ID + ".mappingProblem";
	
	/**
	 * Shared instance, assigned by the constructor and cleared in stop, so getDefault returns null
	 * before construction and after stop.
	 */
	private static Activator plugin;
	
	public Activator()
	{
		super();
		plugin = this;
	}
		
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		
		PushableProviderManager.init();
		PushableResourceChangeListener.register();
		// One factory instance serves both adaptable types registered below.
		PushableAdapterFactory factory = new PushableAdapterFactory();
		Platform.getAdapterManager().registerAdapters(factory, IResource.class);
		Platform.getAdapterManager().registerAdapters(factory, LocalPushableResource.class);
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		PushableResourceChangeListener.unRegister();
		super.stop(context);
	}
	public static Activator getDefault() {
		return plugin;
	}
	
	
}
