package com.ibm.etools.mft.connector.ui.editor.plugin;

import com.ibm.etools.mft.navigator.utils.ConnectorServiceUtils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class ConnectorEditorPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.connector.ui.editor"; //$NON-NLS-1$

	// The shared instance.
	private static ConnectorEditorPlugin plugin;
	
	/**
	 * Cache of created images, shared by getImage and getImageOfConnector and keyed by path or
	 * connector type. It is null before start and after stop, so the getters must only run while
	 * the plugin is active.
	 */
	private Map<String, Image> images = null;
	
	/**
	 * The constructor.
	 */
	public ConnectorEditorPlugin() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		// A fresh map on every start means a restart begins with an empty cache.
		images = new HashMap<String, Image>();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Clearing the shared instance first makes getDefault return null during and after
		// shutdown.
		plugin = null;
		
		// Every cached Image holds an SWT resource, so each is disposed here because nothing else
		// releases them.
		for (Image image : this.images.values()){
			image.dispose();
			image = null;
		}
		
		this.images.clear();
		this.images = null;
		
		// The superclass stop runs last, after this plugin's own resources are released.
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static ConnectorEditorPlugin getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	/**
	 * Get image from the plugin with path specified. The image will be disposed
	 * at the end of the plugin.
	 */
	public Image getImage(String path) {
		// A missing key or a null entry both trigger a new load, so a failed load is retried on
		// the next call.
		if (!this.images.containsKey(path) || this.images.get(path) == null){
			ImageDescriptor desc = imageDescriptorFromPlugin(PLUGIN_ID, path);
			// If no descriptor is found, nothing is cached and the method returns null.
			if(desc != null){
				this.images.put(path, desc.createImage());
			}
		}
		
		return this.images.get(path);
	}
	
	public Image getImageOfConnector(String connectorType){
		// This uses the same map as getImage, so a connector type equal to an image path would
		// share that path's entry.
		if (!this.images.containsKey(connectorType) || this.images.get(connectorType) == null){
			ImageDescriptor descriptor = ConnectorServiceUtils.getImageDescriptorOfConnector(connectorType);
			if (descriptor != null){
				Image image = descriptor.createImage();
				this.images.put(connectorType, image);
			}
		}
		
		return this.images.get(connectorType);
	}
}
