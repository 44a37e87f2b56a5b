/*
 * Plug-in activator that keeps a static reference to the running instance. On start it registers
 * property adapter factories for the program, service program and bound module model types, and on
 * stop it unregisters them again. It also fills the image registry from the image map in
 * ISeriesGraphicalConstants, resolving each path against the bundle root.
 */
package com.ibm.etools.iseries.application.visual.editor.ext;

import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties.ISeriesBinaryArtifactPropertiesAdapterFactory;
import com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties.ISeriesBoundModulePropertiesAdapterFactory;
import com.ibm.etools.iseries.application.visual.editor.utils.ISeriesGraphicalConstants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.osgi.framework.BundleContext;

public class ISeriesNavActivator extends SystemBasePlugin {

	public static final String copyright = "(c) Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$

	/**
	 * Set by the constructor and cleared in stop, so getDefault returns null before the plug-in is
	 * constructed and after it is stopped.
	 */
	private static ISeriesNavActivator plugin;
	
	/**
	 * Kept in fields so that stop can unregister the same instances that start registered.
	 */
	private ISeriesBinaryArtifactPropertiesAdapterFactory binaryAdapterFactory;
	private ISeriesBoundModulePropertiesAdapterFactory boundModuleAdapterFactory;
	
	public ISeriesNavActivator() 
	{
		plugin = this;
	}
	
	/**
	 * Matches the prefix written out in each IISeriesNavContextHelpConstants id.
	 */
	public static final String HELPPREFIX = "com.ibm.etools.iseries.application.visual.editor.ext."; //$NON-NLS-1$
	
	/**
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		
		// The superclass is started first, so that the plug-in is initialised before any adapters
		// are registered.
		super.start(context);
		
		// A single binary factory instance serves all three program types, so one
		// unregisterAdapters call in stop removes all three registrations.
		binaryAdapterFactory = new ISeriesBinaryArtifactPropertiesAdapterFactory(); 
		boundModuleAdapterFactory = new ISeriesBoundModulePropertiesAdapterFactory();
		
		// register the properties adapter factories for the binary artifacts and bound modules
		Platform.getAdapterManager().registerAdapters(binaryAdapterFactory, OPMProgram.class);
		Platform.getAdapterManager().registerAdapters(binaryAdapterFactory, ILEProgram.class);
		Platform.getAdapterManager().registerAdapters(binaryAdapterFactory, ServiceProgram.class);
		
		Platform.getAdapterManager().registerAdapters(boundModuleAdapterFactory, ILEBoundModule.class);
		
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		
		// The superclass is stopped before the adapters are removed.
		super.stop(context);
		
		// unregister the properties adapter factories
		Platform.getAdapterManager().unregisterAdapters(binaryAdapterFactory);
		Platform.getAdapterManager().unregisterAdapters(boundModuleAdapterFactory);
		
		plugin = null;
		
	}
		
	public static ISeriesNavActivator getDefault() {
		return plugin;
	}
	
	 protected void initializeImageRegistry() {
		//empty. we don't have any icons/images here now
	 }

	
	/* (non-Javadoc)
	  * @see org.eclipse.ui.plugin.AbstractUIPlugin#initializeImageRegistry(org.eclipse.jface.resource.ImageRegistry)
	  */
	 @Override
	 protected void initializeImageRegistry(ImageRegistry reg) {
		 // Each map entry pairs a registry key with a path relative to the bundle root. For
		 // example, a path of icons/a.gif becomes a URL under the bundle's root entry.
		 super.initializeImageRegistry(reg);
		 URL baseURL = this.getBundle().getEntry("/"); //$NON-NLS-1$
		 Map constants = ISeriesGraphicalConstants.getImageConstants();
		 Iterator keyIterator = constants.keySet().iterator();
		 String key = null;
		 ImageDescriptor desc = null;
		 while (keyIterator.hasNext()) {
			 // The try sits inside the loop, so a malformed path skips only that key and the
			 // remaining images are still registered.
			 try {
				 key = (String) keyIterator.next();
				 desc = ImageDescriptor.createFromURL(new URL(baseURL, (String) constants.get(key)));
				 reg.put(key, desc);
			 } catch (MalformedURLException mue) {
			 }
		 }		
	 }
}
