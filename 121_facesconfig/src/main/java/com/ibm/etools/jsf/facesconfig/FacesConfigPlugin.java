/*
 * Acts as the plug-in activator, storing itself in a static field when constructed so that
 * getPlugin returns null until the platform has created it. It seeds default preferences that
 * point every configuration category at one faces-config.xml under WEB-INF. It also serves images
 * by name from the bundle's icons folder, caching them in the plug-in's image registry.
 */
package com.ibm.etools.jsf.facesconfig;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class FacesConfigPlugin extends AbstractUIPlugin  {

	public static final String FACES_CONFIG_EDITOR_ID = "com.ibm.etools.jsf.facesconfig.internal.presentation.FacesConfigEditor"; //$NON-NLS-1$

	// The shared instance.
	private static FacesConfigPlugin INSTANCE;

	/**
	 * The constructor.
	 */
	public FacesConfigPlugin() {
		super();
		// Each construction overwrites the shared field, so getPlugin returns the most recently
		// constructed instance.
		INSTANCE = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static FacesConfigPlugin getPlugin() {
		return INSTANCE;
	}

	/**
	 * This method is called upon plug-in startup
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#initializeDefaultPluginPreferences()
	 */
	protected void initializeDefaultPluginPreferences() {
		// Each scheme key defaults to singleFile, and its matching filePath key defaults to the
		// standard location, so all four categories share one file until the user changes them.
		getPreferenceStore().setDefault("jsf.standard.scheme.managedBean", "singleFile");
		getPreferenceStore().setDefault("jsf.standard.scheme.navigationRule", "singleFile");
		getPreferenceStore().setDefault("jsf.standard.scheme.pageCodeBean", "singleFile");
		getPreferenceStore().setDefault("jsf.standard.scheme.other", "singleFile");
		getPreferenceStore().setDefault("jsf.standard.scheme.managedBean.filePath", "/WEB-INF/faces-config.xml");
		getPreferenceStore().setDefault("jsf.standard.scheme.navigationRule.filePath", "/WEB-INF/faces-config.xml");
		getPreferenceStore().setDefault("jsf.standard.scheme.pageCodeBean.filePath", "/WEB-INF/faces-config.xml");
		getPreferenceStore().setDefault("jsf.standard.scheme.other.filePath", "/WEB-INF/faces-config.xml");
	}
	
	public Image getImage1(String name) {
		ImageRegistry reg = getImageRegistry();

		Image image = (Image)reg.get(name);
		// An entry whose image was disposed elsewhere is removed and rebuilt below, so callers
		// never get a disposed image back.
		if ((image != null) && (image.isDisposed()))
		{
			reg.remove(name);
			image = null;
		}
		if (image == null)
		{
			// Registers the descriptor lazily, then reads it back so that the registry creates and
			// owns the image.
			reg.put(name, getImageDescriptor(name));
			image = reg.get(name);
		}
		return image;
	}

	public ImageDescriptor getImageDescriptor(String name) {
		ImageDescriptor image = null;
		// The caller passes the name without extension: "edit" becomes the bundle entry
		// icons/edit.gif.
		String tempName = "icons/" + name + ".gif";
		image = ImageDescriptor.createFromURL(getBundle().getEntry(tempName));
		return image;
	}
}
