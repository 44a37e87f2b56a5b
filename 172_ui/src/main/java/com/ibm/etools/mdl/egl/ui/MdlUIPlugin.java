package com.ibm.etools.mdl.egl.ui;

import com.ibm.etools.mdl.pattern.Pattern;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class MdlUIPlugin extends AbstractUIPlugin {
	public final static String copyright =
		"(c) Copyright Example Co. 2003.";

	/**
	 * Relative to the plugin's install root; the trailing slash is needed because file names are
	 * appended directly.
	 */
	public final static String ICONS_FOLDER = "icons/"; //$NON-NLS-1$

	// The shared instance.
	private static MdlUIPlugin plugin;

	private ResourceBundle resourceBundle = null;

	// Static image list
	private static Hashtable imageList = new Hashtable();

	/**
	 * The constructor.
	 */
	public MdlUIPlugin() {
		super();
		// The last constructed instance becomes the shared one that every static helper uses
		// through getDefault.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static MdlUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Return the Description in the plugin.properties
	 *
	 * @param pattern MDL pattern
	 * @return String description
	 */
	public static String getPatternDescription(Pattern pattern) {
		return MdlUIPlugin.getResourceString(pattern.getDescription());
	}

	/**
	 * Return the over help in the plugin.properties
	 *
	 * @param pattern PatternConfiguration
	 * @return String description
	 */
	public static String getPatternOverhelp(PatternConfiguration pattern) {
		return MdlUIPlugin.getResourceString(pattern.getOverhelp());
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		try {
			// The percent sign makes the platform look the key up in the plugin's properties; a
			// missing key falls back to the key text itself.
			return Platform.getResourceString(getDefault().getBundle(), "%" + key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the formatted string from the plugin's resource bundle,
	 * or the formatted 'key' if not found.
	 */
	public static String getResourceString(String key, Object[] parameters) {
		// A missing key is still formatted, so placeholders such as {0} in the key are replaced as
		// well.
		return MessageFormat.format(MdlUIPlugin.getResourceString(key), parameters);
	}

	/**
	 * Return the active workbench window
	 */

	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return getDefault().getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * Returns an image descriptor for the given file reference
	 */
	public static ImageDescriptor createImageDescriptor(String filename) {
		URL installURL = getDefault().getBundle().getEntry("/");
		URL url = null;

		try {
			// For example "foo.gif" resolves to icons/foo.gif under the bundle root.
			url = new URL(installURL, ICONS_FOLDER + filename);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			// A malformed URL fails the assertion; if assertions do not throw, null is returned.
			Assert.isTrue(false);
			return null;
		}
	}

    /**
     * Returns an image corresponding to given file reference
     */
    public static Image createImage(String filename)
    {
        // The caller owns the returned image and must dispose it; it is not cached.
        return createImageDescriptor(filename).createImage();
    }

    /**
     * Returns an image corresponding to given file reference
     */
    public static Image createPatternImage(String filename)
    {
        return WorkbenchPlugin.imageDescriptorFromPlugin(getDefault().getBundle().getSymbolicName(), ICONS_FOLDER + filename).createImage();
    }

	/**
	 * Return the workspace root resource.
	 *
	 */
	public static IWorkspaceRoot getWorkspaceRoot() {
		return MdlUIPlugin.getWorkspace().getRoot();
	}

	protected void initializeDefaultPreferences(IPreferenceStore store) {

		// set default preference values
		store.setDefault("SAVE_MODEL", true);
		store.setDefault("ENABLE_DEBUG", false);
		store.setDefault("XSLT_GENERATION", false);
		store.setDefault("DEFAULT_TECHNOLOGY", 0);

	}

	/*
	  * Return the image
	  *
	  * @param filename String
	  * @return Image image
	  */
	public static Image getImage(String filename) {
		// Cached images are shared by file name and must not be disposed by callers; dispose()
		// releases them all together.
		Image img = (Image) imageList.get(filename);
		if (img == null) {
			img = MdlUIPlugin.createImage(filename);
			imageList.put(filename, img);
		}
		return img;
	}

	/*
	 * Return the pattern image
	 * 
	 * @param filename String
	 * @return Image image
	 */
	public static Image getPatternImage(String filename) {
		// This shares one cache with getImage, so the same file name returns whichever image was
		// created first.
		Image img = (Image) imageList.get(filename);
		if (img == null) {
			img = MdlUIPlugin.createPatternImage(filename);
			imageList.put(filename, img);
		}
		return img;
	}

	/**
	 * dispose all cached images
	 */
	public static void dispose() {
		// Every cached image is disposed, then the cache is replaced so later calls create fresh
		// images.
		for (Enumeration enm = imageList.elements(); enm.hasMoreElements();) {
			Image img = (Image) enm.nextElement();
			img.dispose();
		}
		imageList = new Hashtable();
	}
}
