package com.ibm.etools.jsf;

import com.ibm.etools.jsf.facesconfig.FacesConfigResourceDOMFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import org.eclipse.jem.util.logger.proxy.Logger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.internal.boot.PlatformURLConnection;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**JsfPlugin is the main plugin class for JSF*/
public class JsfPlugin extends AbstractUIPlugin {
	
	//directories to look up images
	public static final String [] ICON_DIRS = new String [] {"icons/full/obj16", "icons/full/ctool16", "icons/full/wizban", "icons", ""}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	// Editor ID's 
	public static final String FACES_CONFIG_EDITOR_ID 	= "com.ibm.etools.jsf.facesconfig.presentation.WebFacesconfig10EditorID";

	/**Plug-in id*/
	public static final String PLUGIN_ID = "com.ibm.etools.jsf"; //$NON-NLS-1$

	// The shared instance.
	private static JsfPlugin plugin;
	// Resource bundle.
	private ResourceBundle resourceBundle;

	//plug-in install location
	private static IPath location;
	
	//Model Package for Facesconfig (factory) 
	private FacesConfigPackage facesConfigPackage;	

	/**
	 * The constructor.
	 */
	public JsfPlugin() {
		// Sets the shared instance in the constructor, so getDefault returns null until the
		// platform has created the plug-in.
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static JsfPlugin getDefault() {
		return plugin;
	}

	/** Logs an unexpected exception to the plug-in's log. */
	public static void log(Throwable e) {
		Logger.getLogger().logError(e);
	}

	/** Logs an exception with a message to the plug-in's log. */
	public static void log(Throwable e, String message) {
		getDefault().getLog().log(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, PLUGIN_ID, 0, message, e));
	}

	/** Logs an error message to the plug-in's log. */
	public static void logErrorMessage(String message) {
		log(null, message);
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or <tt>key</tt> if <tt>key</tt>not found.
	 */
	static public String getResourceString(String key) {

		// Uses the shared instance's bundle; if the bundle is null this throws
		// NullPointerException rather than returning the key.
		ResourceBundle resourceBundle = getDefault().getResourceBundle();
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key is returned unchanged, so callers always get a non-null string to
			// display.
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return this.resourceBundle;
	}

	/**
	 * Returns a URL, not an Image, relative to the install URL; null when no icon directory holds
	 * the .gif or the URL is malformed.
	 */
	public Object getImage(String imageName) {
		try {
			String imageSpec =  getImageSpec(imageName);
			if (imageSpec != null)
				return new URL(getBundle().getEntry("/"), imageSpec);
		} catch (MalformedURLException e) {
			Logger.getLogger().logWarning(ResourceHandler.getString("Load_Image_Error_", new Object[] {imageName})); //$NON-NLS-1$
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Caches through the image registry; the first request registers the descriptor so later calls
	 * reuse the same Image.
	 */
	public Image getImage1(String imageName){
		ImageRegistry reg = getImageRegistry();
		Image img = reg.get(imageName);
		if (img == null){
			reg.put(imageName, getImageDescriptor(imageName));
			img = reg.get(imageName);
		}
		return img;
	}
	public ImageDescriptor getImageDescriptor(String imageName){
		ImageDescriptor id = null;
		try {
			// Looks only in the "icons" directory, unlike getImage which searches every entry of
			// ICON_DIRS.
			id = ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"),"icons/"+imageName+".gif")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MalformedURLException e) {
			Logger.getLogger().logWarning(ResourceHandler.getString("Load_Image_Error_", new Object[] {imageName})); //$NON-NLS-1$
			e.printStackTrace();
		}						
		return id;
	}	
	
	/**
	 * Answer the string which can be appended to the URL for the plug-in directory to refer
	 * to the .gif file with the specified imageName. 
	 * 
	 * @param imageName
	 * @return a String, or null if no icon directory contains the image.
	 */
	private String getImageSpec(String imageName) {
		String result = null;
		File file = null;
		
		// If the install location could not be resolved this is null and the next line throws.
		IPath iconPath = getInstallLocation(); 
		int segmentCount = iconPath.segmentCount();
		
		// Directories are tried in ICON_DIRS order and the first hit wins, so a name present in
		// several directories resolves to the earliest one; the final "" entry checks the plug-in
		// root.
		for (int i=0; i< ICON_DIRS.length; i++){
			IPath location = iconPath.append(ICON_DIRS[i]).append (imageName+".gif");  //$NON-NLS-1$
			file = new File(location.toOSString());
			if (file.exists()) {
				// Strips the install prefix so the result is relative, e.g.
				// "<install>/icons/full/obj16/x.gif" becomes "icons/full/obj16/x.gif".
				result = location.removeFirstSegments(segmentCount).setDevice(null).toString(); //remove device name so can add the location to URL
				break;
			}
		}
		return result;
	}
	
	/**
	 * @return the local install location of the plug-in
	 */
	public static IPath getInstallLocation() {
		// Cached after the first success; a failed lookup leaves it null so the next call retries.
		if (location == null) {
			URL url = getInstallURL();
			try {
				// Converts the platform URL to a local file URL to get a file-system path.
				String file = ((PlatformURLConnection)url.openConnection()).getURLAsLocal().getFile();
				location = new Path(file);
			} catch (IOException e) {
				Logger.getLogger().logWarning(ResourceHandler.getString("Install_Location_Error_", new Object[] {url}) + e); //$NON-NLS-1$
			}
		}
		return location;
	}

	public static URL getInstallURL(){
		return getDefault().getBundle().getEntry("/");
	}

	/**
	 * Returns the facesconfigFactory
	 * Create the FacesConfigFactory if it hasn't been created yet.
	 */
	public FacesConfigFactory getFacesconfigFactory(){
		return (FacesConfigFactory)getFacesConfigPackage().getEFactoryInstance();
	}

	/**
	 * Returns the facesConfigPackage.
	 * Create the FacesConfigPackage if it hasn't been created yet.
	 */
	public FacesConfigPackage getFacesConfigPackage() {
		// Lazily fetched once and then reused for every factory lookup.
		if (facesConfigPackage == null){
			facesConfigPackage = FacesConfigFactoryImpl.getPackage();
		}
		return facesConfigPackage;
	}

	/** 
	 * Initializes the plug-in
	 * @see org.eclipse.core.runtime.Plugin#startup()
	 */
	public void startup() throws CoreException {
		super.startup();
	}
	
	/**
	 * Must be called explicitly; startup does not register the resource factories.
	 */
	public static void initResourceFactories() {
		FacesConfigResourceDOMFactory.register();
	}
	
	
	/** 
	 * Shuts down the plug-in.
	 * @see org.eclipse.core.runtime.Plugin#shutdown()
	 */
	public void shutdown() throws CoreException {
		super.shutdown();
		// Listener shutdown runs after the superclass shutdown.
		FacesResourceChangeListener.shutdown();
	}

	/** 
	 * @see org.eclipse.core.runtime.Plugin#initializeDefaultPluginPreferences()
	 */
	protected void initializeDefaultPluginPreferences() {
		// Default value for the "jsf.project.restart" preference is true.
		getPreferenceStore().setDefault("jsf.project.restart", true); //$NON-NLS-1$
	}

}
