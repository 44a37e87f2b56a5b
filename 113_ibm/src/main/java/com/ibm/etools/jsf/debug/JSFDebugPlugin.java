package com.ibm.etools.jsf.debug;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the JSF Debug UI
 *
 */
public class JSFDebugPlugin extends AbstractUIPlugin {
	
	//The shared instance.
	private static JSFDebugPlugin plugin;	
	
	public static final String PLUGIN_ID = "com.ibm.etools.jsf.debug";  
	
	public JSFDebugPlugin() {
		// The platform creates this instance when the bundle activates, so the shared reference
		// points at it from then on.
		plugin = this;
	}

	/**
	 * Returns the shared instance, creating one if the bundle has not built it yet.
	 */
	public static JSFDebugPlugin getDefault() {
		if (plugin == null)	{
			plugin = new JSFDebugPlugin();
		}
		return plugin;
	}	
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// set default values for preferences
		getPreferenceStore().setDefault(IConstants.PREF_PORT, 4444);
		getPreferenceStore().setDefault(IConstants.PREF_HIGHLIGHT_NEWCHANGED, true);
		getPreferenceStore().setDefault(IConstants.PREF_AUTOEXPAND, true);
		getPreferenceStore().setDefault(IConstants.PREF_HIGHLIGHT_SYSTEM, false);
		// Comma separated prefixes that mark objects as system objects.
		getPreferenceStore().setDefault(IConstants.PREF_SYSTEM_OBJECTS, "com.ibm.,com.sun.,javax.,org.,facelets.,jsf_sequence,/");
		getPreferenceStore().setDefault(IConstants.PREF_OPEN_ON_NEWMESSAGE, true);
		getPreferenceStore().setDefault(IConstants.PREF_OPEN_SHOW_MESSAGE, true);
		getPreferenceStore().setDefault(IConstants.PREF_OPEN_ON_RUNONSERVER, true);
		
		// pick the default highlight colors depending on whether the
		// list foreground color is white
		Color systemForeColor = Display.getCurrent().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		Color newColor = null;
		Color changedColor = null;
		// A white list foreground means a dark background, so the darker variants are used there
		// and the bright ones otherwise.
		if (systemForeColor.equals(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE))) {
			newColor = Display.getDefault().getSystemColor(SWT.COLOR_DARK_GREEN);
			changedColor = Display.getDefault().getSystemColor(SWT.COLOR_DARK_YELLOW);			
		}	else {
			newColor =  Display.getDefault().getSystemColor(SWT.COLOR_GREEN);
			changedColor = Display.getDefault().getSystemColor(SWT.COLOR_YELLOW);
		}

		PreferenceConverter.setDefault(getPreferenceStore(), IConstants.PREF_COLOR_NEW, newColor.getRGB());
		PreferenceConverter.setDefault(getPreferenceStore(), IConstants.PREF_COLOR_CHANGED, changedColor.getRGB());
				
	}
	
	/**
	 * Looks up an image by name from icons/<name>.gif, caching it in the registry; a disposed
	 * cached image is dropped and reloaded.
	 */
	public Image getImage(String imageName)	{
		
		Image image = null;
		ImageRegistry imageRegistry = getImageRegistry();
		// The registry may still hold an image that was disposed elsewhere, so it is checked
		// before reuse.
		image = imageRegistry.get(imageName);
		if (image!=null)
		{
			if (image.isDisposed())
			{
				imageRegistry.remove(imageName);
				image = null;
			}
		}

		if (image==null)
		{
			ImageDescriptor id = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, "icons/"+imageName+".gif");
			imageRegistry.put(imageName, id);
			image = imageRegistry.get(imageName);
		}
		
		return image;
	}
	
	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}	
	
	/**
	 * Logs an exception to the JSF Debug plug-in's log
	 *
	 * @param t A Throwable
	 */
	public static void log(Throwable t) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,
				Messages.bind(Messages.ErrorThrown, PLUGIN_ID), t));
	}

	// Logs a message to the JSF Debug plug-in's log.
	private static void log(IStatus status) {
		getDefault().getLog().log(status);
	}
	
		
}
