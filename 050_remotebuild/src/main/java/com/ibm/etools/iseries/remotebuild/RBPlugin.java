package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.remotebuild.internal.ArtifactCleanupManager;
import com.ibm.etools.iseries.remotebuild.internal.BuildStyleFactory;
import com.ibm.etools.iseries.remotebuild.internal.BuildStyleProjectListener;
import com.ibm.etools.iseries.remotebuild.internal.NavigatorMenuListener;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.messages.SystemMessageFile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.BundleContext;

/**
 * This is the main plugin for iSeries Build Support
 */

public class RBPlugin extends SystemBasePlugin
{

	/**
	 * Copyright notice and plugin ID
	 */
	public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved.";
	public static final  String ID = "com.ibm.etools.iseries.remotebuild";

	/**
	 * Name/path for Full image in build style configuration wizard
	 */
	public static final String BuildStyleWizardBannerIcon = "full/wizban/build_config_wiz.gif";

	/**
	 * Preference keys
	 */
	public static final String PREF_ARTIFACT_AGE = "artifactAge";
	public static final String PREF_COMPILE_IN_BATCH = "compileInBatch";
	public static final String PREF_DEFAULT_BUILD_STYLE = "defaultStyle";
	public static final String PUSH_SELECTED_ENABLED = "pushSelectedEnabled";

	/**
	 * Names of the message file and the message properties file
	 */
	private static final String MessageFileName = "IPBmessages.xml"; 	
	private static final String ResourceBundleName = "$nl$/messages.properties";
		

	/**
	 * The singleton
	 */
	private static RBPlugin singleton;

		
	/**
	 * Return the singleton.
	 */
	public static RBPlugin getDefault()
	{
		return singleton;
	}

	
	/**
	 * Debug logging hook; currently nothing is logged.
	 */
	public static void logDebug(Class origin, String text)
	{
		if (origin != null)
		{
			// The class name is read and discarded, so this method has no effect beyond a null
			// check on origin.
			origin.getName();
		}
	}
	
	/**
	 * Convenience method to log errors.
	 */
	public static void logError(Throwable except)
	{
		// Convenience wrapper
		RBStatus noti = new RBStatus(9998, except);
		// Code 9998 marks errors that were caught; logInternalError uses 9999 for errors raised
		// internally.
		logError(noti);
	}
	/**
	 * Convenience method to log an error.
	 */
	public static void logError(RBStatus noti)
	{
		// Convenience wrapper
		ISeriesPerspectivePlugin.out.logError(noti.getMessage(), noti.getException());
	}
	/**
	 * Method to log an internally-generated error (not one caught).
	 */
	public static void logInternalError(Throwable except, String txt)
	{
		// Convenience wrapper
		RBStatus noti = new RBStatus(9999, except, txt);
                logError(noti);
        }
        
        
	/**
	 * Convenience method to log informational error messages
	 */
	public static void logInfo(RBStatus noti)
	{
		// Convenience wrapper
		ISeriesPerspectivePlugin.out.logInfo(noti.getMessage());
	}


	private Hashtable imageDescriptors = new Hashtable(20);
	private BuildStyleFactory factory;
	private SystemMessageFile messageFile;
	private ResourceBundle resourceBundle;
	private ArtifactCleanupManager cleanupManager;

	/**
	 * Constructor.
	 */
	public RBPlugin()
	{
		super();
		// The factory exists from construction on, so getBuildStyleFactory never returns null even
		// before start has filled it with definitions.
		factory = new BuildStyleFactory();
		// The singleton is set in the constructor, before start runs, so getDefault can return an
		// instance whose images, build styles and listeners are not yet set up.
		singleton = this;
		
	}

	/**
	 * Startup work
	 * @override
	 */
	public void start(BundleContext context) throws Exception
	{
		super.start(context);		
		initializeImages();
		initializeBuildStyles();
		initializeListeners();
		registerAdapterFactories();
		// The cleanup manager is created last, after images, build styles and listeners are in
		// place, so it never runs against a half-started plugin.
		cleanupManager = new ArtifactCleanupManager(5,5,20);
		cleanupManager.start();
	}

	/**
	 * Accessor for the image descriptors collected by initializeImages.
	 * @param imageName the key in the images hashtable.
	 * @return the requested image descriptor, or null if it wasn't found.
	 */
	public ImageDescriptor getImageDescriptor(String imageName)
	{
		return (ImageDescriptor)imageDescriptors.get(imageName);
	}

	/**
	 * Initialize resource change listener(s).
	 */
	private void initializeListeners()
	{
		// The mask 16 is passed straight to addResourceChangeListener, so the listener hears only
		// the change events that bit selects; widening it means BuildStyleProjectListener must
		// cope with the extra event kinds.
		IResourceChangeListener listener = new BuildStyleProjectListener();
		int mask = 16;
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, mask);

		// Add a menu listener
		ISeriesPerspectivePlugin.getDefault().getMenuRegistry().addMenuListener(new NavigatorMenuListener());
	}


	/**
	 * Plug in our RBResourceAdapterFactory.
	 */
	private void registerAdapterFactories()
	{
		IAdapterFactory factory = new RBResourceAdapterFactory();
		Platform.getAdapterManager().registerAdapters(factory, RBResource.class); 
	}

	
	/**
	 * Initialize the build styles defined in extensions.
	 */
	private void initializeBuildStyles()
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// The extension point id is this plugin's ID plus ".buildStyle"; renaming ID also renames
		// the extension point that contributors must target.
		IExtensionPoint point = registry.getExtensionPoint(RBPlugin.ID + ".buildStyle");
		// Without the extension point there are no build styles to register.
		if (point != null)
		{
			// Look at each element.
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; ++i)
			{
				IExtension extension = extensions[i];
				IConfigurationElement[] configElements = extension.getConfigurationElements();
				for (int j = 0; j < configElements.length; ++j)
				{
					IConfigurationElement configElement = configElements[j];
					// Only elements named "buildStyle" are handed to the factory; any other
					// element under the extension point is skipped without a message.
					if (configElement.getName().equals("buildStyle"))
					{
						// Hand this element off for a definition.
						factory.addDefinition(configElement);
					}
				}
			} 
		
		}
	
	}

	/**
	 * Accessor for the current build style factory.
	 * @return the current factory.
	 */
	public BuildStyleFactory getBuildStyleFactory()
	{	return factory;
	}

	/**
	 * Method to initialize all the images.
	 * This just collects up all the icons and puts their descriptors
	 * into a hashtable.  They can be retrieved via getImageDescriptor,
	 * described above.
	 */
	private void initializeImages()
	{
		// Icons are resolved against the bundle root, so each id is looked up under "icons/"
		// there, e.g. "icons/full/wizban/build_config_wiz.gif".
		URL baseURL = getBundle().getEntry("/");
		createImageDescriptor(baseURL, BuildStyleWizardBannerIcon);
	}
	
	/**
	 * Create an image descriptor for the icon name provided.
	 * The descriptor will be available by retrieving the id value.
	 * @param baseURL the common base URL for all icons
	 * @param id the name of the icon to create
	 */
	private void createImageDescriptor(URL baseURL, String id)
	{
		try
		{
			URL url = new URL(baseURL, "icons/" + id);
			ImageDescriptor desc = ImageDescriptor.createFromURL(url);
			// The descriptor is stored under the bare id, so callers of getImageDescriptor pass
			// the same string given here, not the "icons/" path.
			imageDescriptors.put(id, desc);
		}
		catch (MalformedURLException e)
		{
			// The URL is broken?  That means that the id is wrong.
			logError(e);
		}
	}

	/**
	 * Return the message file of this plugin.
	 */
	public SystemMessageFile getMessageFile()
	{
		if (messageFile==null)  
		{		
			// The message file is loaded lazily on first request and then cached; a null result is
			// retried on the next call.
			messageFile = loadMessageFile(getBundle(), MessageFileName);
		}
		return messageFile;
	}

	/**
	 * Return the resource bundle for this plugin.
	 */
	public ResourceBundle getResourceBundle()
	{
		if (resourceBundle==null)  
		{		
			loadResourceBundle();
		}
		return resourceBundle;
	}

	/**
	 * Load the resource bundle from the messages properties file.
	 */
	private void loadResourceBundle()
	{
		try
		{
			IPath path = new Path(ResourceBundleName);
			URL url = find(path);
			// If find returns null, openStream throws, and the catch below logs it; resourceBundle
			// then stays null and every call to getResourceBundle retries the load.
			resourceBundle = new PropertyResourceBundle(url.openStream());
		}
		catch (Exception e)
		{
			logInternalError(e, ResourceBundleName + " not found.");
		}
	}

	/**
	 * Prefix an element tag name with this plugin id.
	 */
	public QualifiedName qualify(String elementName)
	{
		// The qualifier is always this plugin's ID, so names from different plugins with the same
		// local part do not collide.
		return new QualifiedName(ID, elementName);
	}

	/**
	 * Image handling is done through getImageDescriptor,
	 * so nothing is put in the image registry here.
	 */
	protected void initializeImageRegistry()
	{
	}
}
