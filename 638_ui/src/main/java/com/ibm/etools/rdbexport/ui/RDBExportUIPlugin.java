/*
 * Eclipse UI plug-in class that keeps its one constructed object in a static field so the static
 * helpers can reach it. It also serves icons from the bundle's icons folder through the image
 * registry and reads localized strings from the platform resource bundle. It loads the RDB schema
 * EMF package on first use to hand out its factory. The platform must construct the plug-in before
 * instance() returns non-null and getString() can work.
 */
package com.ibm.etools.rdbexport.ui;

import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RDBExportUIPlugin extends AbstractUIPlugin {

	public static final String copyright = "(c) Copyright Northwind Works 2000, 2001, 2002."; //$NON-NLS-1$

	private ResourceBundle resourceBundle;

	static RDBExportUIPlugin instance;

	private static RDBSchemaPackage rdbPkg;

	/**
	 * The constructor.
	 */
	public RDBExportUIPlugin() {
		super();
		// Each construction overwrites the shared package-visible field.
		instance = this;
	}
 
	/**
	 * @return RDBExportUIPlugin
	 */
	public static RDBExportUIPlugin instance() {
		return instance;
	}

	/**
	 * @return		ResourcesPlugin.getWorkspace();
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public RDBSchemaFactory getRDBSchemaFactory() {
		// Cached in a static field shared by all instances, so the registry lookup runs once;
		// init() is called before looking the package up by its namespace URI.
		if (rdbPkg == null) {
			RDBSchemaPackageImpl.init();
			try
			{
				rdbPkg = (RDBSchemaPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/rdbschema.ecore");  //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
		return (RDBSchemaFactory) rdbPkg.getEFactoryInstance();
	}

	/**
	 * Returns the image descriptor with the given relative path.
	 */
	public ImageDescriptor getImageDescriptor(String key) {
		try {
			// Resolves relative to the bundle root, e.g. key "ExportData" becomes icons,
			// File.separator, then "ExportData.gif".
			return ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"), "icons" + File.separator + key + ".gif")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MalformedURLException e) {
			System.err.println("Invalid URL.");//$NON-NLS-1$
			// Callers receive null when the URL cannot be built.
			return null;
		}
	}

	/**
	 * Returns the image contained in the file with the given relative path.
	 */
	public Image getImage(String key) {
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(key);
		// On a cache miss the descriptor is registered under the same key and the created Image is
		// read back, so later calls reuse it and the registry owns its disposal.
		if (image == null) {
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		}
		return image;
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		try {
			return (Platform.getResourceBundle(getBundle()));
		} catch (MissingResourceException x) {
			x.printStackTrace();
			// A missing bundle yields null after the trace is printed, which getString below does
			// not check.
			return null;
		}
	}
	/**
	 * Returns the String from the resource bundle with the given id.
	 */
	public static String getString(String id) {
		// ResourceBundle.getString throws MissingResourceException for an unknown id.
		return instance().getResourceBundle().getString(id);
	}
}
