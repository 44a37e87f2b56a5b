package com.ibm.etools.tpm.framework.ui;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class.
 */

public class UiPlugin extends AbstractUIPlugin {

	// Plugin Instance.
	private static UiPlugin plugin;

	// Plugin Resources.
	private ResourceBundle resourceBundle;

	// Forms Support for the Definition Page.
	private FormColors formColors;

	public static final String EGL_UML_HELP_PREFIX = "com.ibm.etools.egl.cshelp";


	// Icon Keys.
	public final static String
		IMG_FEATURE = "feature",
		IMG_FORM_BG = "formBg",
		IMG_APPLIED_TRANSFORM = "tsfm",
		IMG_RSA_TRANSFORM = "transform",
		IMG_CONFIG_IMAGE = "config",
		IMG_TPM_WIZ = "tpm_wiz",
		IMG_TPM_OBJ = "tpm_obj",
		IMG_TP_NODE = "tpNode",
		IMG_TP_OBJ = "tp_obj",

		IMG_REF_ELEMENT = "refelem",
		IMG_SHOW_REF_ELEMENTS = "shwref",
		IMG_HORIZONTAL = "horizontal",
		IMG_VERTICAL = "vertical",

		IMG_TABLE = "table",
		IMG_TABLE_MAPPING = "table_mapping";


	/**
	 * Default Constructor.
	 */
	public UiPlugin() {
		// The shared instance is set in the constructor, so getDefault() works as soon as the
		// platform creates the plugin, before start() runs.
		plugin = this;
		try {
			resourceBundle =
				ResourceBundle.getBundle(
				"com.ibm.etools.tpm.framework.ui.UiPluginResources");
		} catch (MissingResourceException x) {
			// A missing bundle is tolerated; getResourceString then returns the key itself instead
			// of failing.
			resourceBundle = null;
		}
	}



	/**
	 * Returns the help prefix for all EGL UI driven help.
	 */
	public static String getHelpIDPrefix() {
		// Help IDs built from this prefix must match the context IDs declared in the help
		// contributions, so changing it breaks context help lookup.
		return EGL_UML_HELP_PREFIX;
	}

	/**
	 * Initialize the image registry.  Images are disposed at
	 * shutdown automatically.
	 *
	 * @param reg  The registry to initialize.
	 */
	protected void initializeImageRegistry(ImageRegistry reg) {
		// Adds images to the registry.
		registerImage(reg, IMG_FEATURE, "feature.gif");
		// Keys with no matching file are simply not registered, so getImage returns null for them.
		registerImage(reg, IMG_APPLIED_TRANSFORM, "etool16/tsfm_obj.gif");
		registerImage(reg, IMG_RSA_TRANSFORM, "obj16/transform.gif");
		registerImage(reg, IMG_CONFIG_IMAGE, "wizban/configtitleimage.gif");
		registerImage(reg, IMG_TPM_WIZ, "wizban/tpm_wiz.gif");
		registerImage(reg, IMG_TPM_OBJ, "obj16/tpm_obj.gif");
		registerImage(reg, IMG_TP_NODE, "obj16/tpNode_obj.gif");
		registerImage(reg, IMG_TP_OBJ, "obj16/tp_obj.gif");
		registerImage(reg, IMG_REF_ELEMENT, "obj16/refelm_obj.gif");
		registerImage(reg, IMG_FORM_BG, "form_banner.gif");
		registerImage(reg, IMG_SHOW_REF_ELEMENTS, "etool16/refelm_tsk.gif");
		registerImage(reg, IMG_HORIZONTAL, "etool16/horizontal.gif");
		registerImage(reg, IMG_VERTICAL, "etool16/vertical.gif");
		registerImage(reg, IMG_TABLE, "table.gif");
		registerImage(reg, IMG_TABLE_MAPPING, "table_mapping.gif");
	}

	/**
	 * Helper method to register an image from the plugin's icons
	 * folder in the given registry so that it can be retrieved as needed.
	 *
	 * @param reg The image registry this image will be added to.
	 * @param IMG The key for this image.
	 * @param pic The name of the picture.
	 */
	private void registerImage(ImageRegistry reg, String IMG, String pic) {
		try
		{
			IPath path = new Path("icons/"+pic);
			// Paths are resolved relative to the plugin root, under the icons folder.
			URL url = find(path);
			if (url != null){
				ImageDescriptor desc = ImageDescriptor.createFromURL(url);
				reg.put(IMG, desc);
			}
		} catch (Exception e)
		{
			// A missing or unreadable icon is ignored so one bad image cannot stop the registry
			// from initializing.
			return; // trap the exception cause not an issue is the image isnt there
		}
	}


	/**
	 * Retrieves the specified image.  Do not call "dispose" on the image that is
	 * returned!
	 *
	 * @param key  The key associated with the image.
	 * @return The image or null if it cannot be found.
	 */
	public Image getImage(String key) {
		// The registry owns the returned image and disposes it at shutdown, so callers must not
		// dispose it.
		return getImageRegistry().get(key);
	}

	/**
	 * Retrieves the image descriptor for the specified image.
	 *
	 * @param key  The key associated with the image.
	 * @return The image descriptor or null if it is not found.
	 */
	public ImageDescriptor getImageDescriptor(String key) {
		return getImageRegistry().getDescriptor(key);
	}

	/**
	 * Returns the shared form colors for the definition page.
	 * @return <code>FormColors</code> The shared form colors.
	 */
	public FormColors getFormColors(Display display) {
		// The colors are created once for the first display passed and shared afterwards; later
		// display arguments are ignored.
		if (formColors == null) {
			formColors = new FormColors(display);
			// Marking the colors shared keeps form toolkits that use them from disposing them.
			formColors.markShared();
		}
		return formColors;
	}

	/**
	 * Returns the shared instance of this plugin.
	 * @return <code>UiPlugin</code>
	 */
	public static UiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the specified resource string.
	 * @param key The key associated with the resource.
	 * @return The resource string.
	 */
	public static String getResourceString(String key) {
		// This throws if called before construction or after stop(), because the shared instance
		// is null then.
		ResourceBundle bundle = UiPlugin.getDefault().getResourceBundle();
		try {
			// A null bundle or a missing key both fall back to the key, so callers always get
			// non-null text for a non-null key.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Retrieves this plugin's resource bundle.
	 *
	 * @return This plugin's ResourceBundle object.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}


	/**
	 * @see AbstractUIPlugin#start
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}


	/**
	 * @see AbstractUIPlugin#stop
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// Clearing the instance after stop makes later getDefault() calls return null.
		plugin = null;
	}

}
