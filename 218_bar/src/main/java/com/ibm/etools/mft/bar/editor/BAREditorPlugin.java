package com.ibm.etools.mft.bar.editor;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Eclipse UI plug-in for the BAR file editor, giving one shared instance plus localized string
 * lookup.
 */
public class BAREditorPlugin extends MFTAbstractUIPlugin
{       
	private static BAREditorPlugin instance;
	
    /** The file extension for bar files. */
    public static final String BAR_FILE_EXTENSION = "bar"; //$NLS-Broker.BarFile-33S$

	public static final String PLUGIN_ID = "com.ibm.etools.mft.bar.editor"; //$NLS-PluginId$
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Gets the singleton instance.
	 */
	public static final BAREditorPlugin getInstance()
	{
		// The constructor normally sets the instance, so the lookup by PLUGIN_ID only runs if this
		// is called before the plug-in object is built.
		if ( instance == null )
			instance = (BAREditorPlugin)getInstance(PLUGIN_ID);

		return instance;
	}

	/**
	 * Returns the image at the given path in this plug-in's bundle (e.g. "icons/full/elcl16/clear.gif"),
	 * kept in the plug-in's image registry, so every call for one path gives the same image.
	 */
	public Image getImageFromRegistry(String imagePath) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(imagePath);
		if (image == null) {
			java.net.URL url = getBundle().getEntry(imagePath);
			registry.put(imagePath, url != null ? ImageDescriptor.createFromURL(url) : ImageDescriptor.getMissingImageDescriptor());
			image = registry.get(imagePath);
		}
		return image;
	}

	/**
	 * Maps null to an empty string, for messages built from a text that may be null.
	 */
	public static String getNonNullString(String s) {
		return s == null ? "" : s; //$NON-NLS-1$
	}

	public BAREditorPlugin()
	{
		super();
		// The platform creates the plug-in through this constructor, so whichever object it builds
		// becomes the shared instance.
		instance = this;
	}

	/**
	 * Gets the localized String for the key
	 */
	public String getString(String key)
	{
		try
		{
			// Running the text through MessageFormat even without arguments means a doubled quote
			// in the bundle comes out as one quote, the same as in the versions that take
			// arguments.
			return MessageFormat.format(getResourceBundle().getString(key), null);
		}
		catch (MissingResourceException e)
		{
			// A missing key gives back the key itself, so callers always get a non-null string.
			return key;
		}
	}

	/**
	 * Gets the localized String using the key and parameters given.
	 */
	public String getString(String key, Object[] args)
	{
		try
		{
			return MessageFormat.format(getResourceBundle().getString(key), args);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	/**
	 * Gets the workbench
	 */
	public IWorkbench getWorkbench()
	{
		return PlatformUI.getWorkbench();
	}

	/**
	 *  Gets the active shell.
	 *  Clients should be aware that this can return null.
	 */
	public Shell getActiveWorkbenchShell()
	{
		// The workbench or its active window may be missing, for example while it is starting or
		// closing, so each step is checked for null.
		IWorkbench workbench = getWorkbench();
		if (workbench == null)
		{
			return null;
		}
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null)
		{
			return null;
		}
		return window.getShell();
	}

	/**
	 * Gets the localized String using the key and one parameter given.
	 */
	public String getString(String key, String p1)
	{
		// A null argument is swapped for an empty string so that a parameter slot prints nothing
		// rather than the word "null".
		if (p1 == null)
		{
			p1 = new String();
		}
		Object[] args = { p1 };
		return getString(key, args);
	}

	/**
	 * Gets the localized String using the key and two parameters given.
	 */
	public String getString(String key, String p1, String p2)
	{
		if (p1 == null)
		{
			p1 = new String();
		}
		if (p2 == null)
		{
			p2 = new String();
		}
		Object[] args = { p1, p2 };
		return getString(key, args);
	}
}
