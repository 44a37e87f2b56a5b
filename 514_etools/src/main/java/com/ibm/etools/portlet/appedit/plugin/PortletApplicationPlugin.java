/*
 * Acts as the plug-in activator for the portlet application editor and as an EMF ResourceLocator.
 * The constructor stores the instance in a static field that getPlugin returns. Image lookups
 * resolve icons/<key>.gif against the bundle root and cache images in the UI plug-in's image
 * registry. The model accessors lazily cache the JSR 1.0 and 2.0 package singletons, and each
 * factory is taken from its package. String lookups go through ResourceHandler, with MessageFormat
 * filling in substitutions.
 */
package com.ibm.etools.portlet.appedit.plugin;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.appedit.nls.ResourceHandler;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The <b>Plugin</b> class for Portlet Application Editor.  
 */
public class PortletApplicationPlugin extends AbstractUIPlugin implements ResourceLocator {
	public static final String PLUGIN_ID ="com.ibm.etools.portlet.portletappedit";	// $NON-NLS-1$

	/**
	 * Holds the most recently constructed instance, so getPlugin returns null until the platform
	 * has created the plug-in.
	 */
	protected static PortletApplicationPlugin plugin;
	protected JSRPortletPackage portletapplicationPackage;
	protected JSRPortlet20Package portletapplication20Package;

	public PortletApplicationPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the image for the key, registering its descriptor on first use.
	 */
	public Image getImageFromRegistry(String key) {
		// The registry serves as a per-key cache, so only the first request for a key builds a
		// descriptor and later requests reuse the stored image.
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null) {
			// The descriptor is registered and the image is then fetched back, because the
			// registry creates the Image from the descriptor when get is called.
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		}
		return image;
	}

	public Object getImage(String key) {
		try {
			// Returns a URL rather than an image; for example, key "portlet" resolves to
			// icons/portlet.gif under the bundle root, and a malformed URL is logged and yields
			// null.
			return new URL(getBundle().getEntry("/"), "icons/" + key + ".gif"); //$NON-NLS-2$ //$NON-NLS-1$
		} catch (MalformedURLException e) {
			getLogger().logError(e);
			return null;
		}
	}

	public ImageDescriptor getImageDescriptor(String key) {
		try {
			ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"), "icons/" + key + ".gif")); //$NON-NLS-2$ //$NON-NLS-1$
			return imageDescriptor;
		} catch (MalformedURLException e) {
			Logger.getLogger().logError("Failed to load image for '" +key +"'");
			Logger.getLogger().logError(e);
			return null;
		}
	}

	public JSRPortletFactory getPortletapplicationFactory() {
		return (JSRPortletFactory) getPortletapplicationPackage().getEFactoryInstance();
	}

	public JSRPortlet20Factory getPortletapplication20Factory() {
		return (JSRPortlet20Factory) getPortletapplication20Package().getEFactoryInstance();
	}

	public JSRPortletPackage getPortletapplicationPackage() {
		if (portletapplicationPackage == null) {
			// eINSTANCE is the package singleton, so the cached field and later factory lookups
			// always refer to that one registered package.
			portletapplicationPackage = JSRPortletPackage.eINSTANCE;
		}
		return portletapplicationPackage;
	}

	public JSRPortlet20Package getPortletapplication20Package() {
		if (portletapplication20Package == null) {
			portletapplication20Package = JSRPortlet20Package.eINSTANCE;
		}
		return portletapplication20Package;
	}

	public static Logger getLogger(){
		return Logger.getLogger(PLUGIN_ID);
	}
	
	public static PortletApplicationPlugin getPlugin() {
		return plugin;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public String getString(String key) {
		return ResourceHandler.getString(key);
	}

	public String getString(String key, Object[] substitutions) {
		// The looked-up message serves as the pattern; for example, "Cannot open {0}" with
		// substitutions {"a.xml"} becomes "Cannot open a.xml".
		return MessageFormat.format(getString(key), substitutions);
	}

	/**
	 * @see org.eclipse.emf.common.util.ResourceLocator#getBaseURL()
	 */
	public URL getBaseURL() {
		return null;
	}
	

	/**
	 * @see org.eclipse.emf.common.util.ResourceLocator#getString(java.lang.String, boolean)
	 */
	public String getString(String key, boolean translate) {
		// The translate flag is not consulted, so this returns the same string as getString(key).
		return getString(key);
	}

	/**
	 * @see org.eclipse.emf.common.util.ResourceLocator#getString(java.lang.String, java.lang.Object[], boolean)
	 */
	public String getString(String key, Object[] substitutions, boolean translate) {
		return getString(key, substitutions);
	}

}
