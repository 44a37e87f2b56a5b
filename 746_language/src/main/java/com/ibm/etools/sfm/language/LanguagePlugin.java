/*
 * Serves as the UI plugin for the language support. At construction it loads three resource
 * bundles (general, bidi and DBCS) and answers string lookups from them, returning the key itself
 * as a fallback. A static initializer marks the platform as DBCS from the JVM file encoding, and
 * that flag seeds the DBCS mapping default in the preference store. On start the plugin reads bidi
 * enablement through the bidi handler, then listens to workbench activity changes and writes each
 * bidi transition back to the store; stop removes that listener. Preference getters read the store
 * whose defaults are set here, and images are loaded from the bundle's icons folder and shared
 * through LanguageImageRegistry.
 */
package com.ibm.etools.sfm.language;

import com.ibm.etools.sfm.language.bidi.BidiProperties;
import com.ibm.ftt.bidi.extensions.Activator;
import com.ibm.ftt.bidi.extensions.IBIDIHandler;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.ActivityManagerEvent;
import org.eclipse.ui.activities.IActivityManagerListener;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleContext;

public class LanguagePlugin extends AbstractUIPlugin
{
  public static final String copyright = Copyright.COPYRIGHT;

  /**
   * Set by the constructor, so getDefault and the static lookup methods work only after the
   * framework has created the plugin.
   */
  private static LanguagePlugin plugin;
  
  private ResourceBundle resourceBundle;
	
  private ResourceBundle bidiResourceBundle;

  private BidiProperties bidiProperties;

  //DBCS prop
  private ResourceBundle dbcsResourceBundle;
  /**
   * Public and static so other code can read it without an instance; it is computed once, when the
   * class loads.
   */
  public static boolean isDBCSPlatform = false;

  private IActivityManagerListener activityManagerListener;
  
  /**
   * Written by start and by the activity listener, and read through isBidiEnabled.
   */
  private boolean isBidiEnabled = false;
	
  static {
    // The encoding is matched by substring, so "MS932" matches "932", while "Cp1252" matches none
    // and leaves the flag false.
    String[] dbcsCharsets = {"950", "932", "GBK", "MS949", "936","GB18030","GB2312","Big5"};
    String currentLocale = System.getProperty("file.encoding");
    for (int i = 0; i < dbcsCharsets.length ; i++){
      if (currentLocale.indexOf(dbcsCharsets[i])>= 0) {
        isDBCSPlatform = true;
        break;
      }
    }
  }
  
	public LanguagePlugin()
	{
		super();
		// Assigned before the bundles load, so getDefault already returns this instance during
		// construction.
		plugin = this;
		try
		{
			// A bundle that cannot be found is stored as null; the matching lookup method then
			// returns the key unchanged instead of failing.
			this.resourceBundle = ResourceBundle.getBundle("com.ibm.etools.sfm.language.LanguagePluginResources");
		}
		catch (MissingResourceException x)
		{
			this.resourceBundle = null;
		}
		
		try
		{
			this.bidiResourceBundle = ResourceBundle.getBundle("com.ibm.etools.sfm.language.bidi.bidiResources");
		}
		catch (MissingResourceException x)
		{
			this.bidiResourceBundle = null;
		}
    
		try
		{
			this.dbcsResourceBundle = ResourceBundle.getBundle("com.ibm.etools.sfm.language.dbcs.dbcsResources");
		}
		catch (MissingResourceException x)
		{
			this.dbcsResourceBundle = null;
		}
 	}

	
	public void start(BundleContext context) throws Exception {
		
		super.start(context);
		
		//Read the current bidi enablement Status
		ScopedPreferenceStore prefStore = (ScopedPreferenceStore)getDefault().getPreferenceStore();
	    IBIDIHandler bidiHandler = Activator.getBIDIHandler();
	    // Without a bidi handler, isBidiEnabled keeps its initial false until an activity change
	    // flips it.
	    if (bidiHandler != null) {
	            isBidiEnabled = bidiHandler.checkAndSetBidiEnablement("bidiEnabled", prefStore); //$NON-NLS-1$
	    }	
			
		//add bidi activity listener
		activityManagerListener = new IActivityManagerListener() {
						
			public void activityManagerChanged(ActivityManagerEvent event) {
					
				boolean isChanged = false;
					
				if (event.haveEnabledActivityIdsChanged()) {
						
					ScopedPreferenceStore prefStore = (ScopedPreferenceStore)LanguagePlugin.getDefault().getPreferenceStore();
						
					//Enablement
					Set enabledActs    = event.getActivityManager().getEnabledActivityIds();
					Set prevEnabledActs = event.getPreviouslyEnabledActivityIds();
			
					String bidiDevAct = "com.ibm.websphere.general.bidi";  //$NON-NLS-1$ 
					
					// Only a transition of the bidi activity counts: newly enabled sets true and
					// newly disabled sets false. An unchanged state leaves both the flag and the
					// store alone.
					if (enabledActs.contains(bidiDevAct) && !prevEnabledActs.contains(bidiDevAct)){
						isBidiEnabled = true;
						isChanged = true;
					}else if (!enabledActs.contains(bidiDevAct) && prevEnabledActs.contains(bidiDevAct)){
						isBidiEnabled = false;
						isChanged = true;
					}
						
					if (isChanged) {
							
						// The new state is written under the same key that start passes to the
						// bidi handler, so the next start sees it.
						prefStore.setValue("bidiEnabled",isBidiEnabled); //$NON-NLS-1$
							
						try {
							prefStore.save();
						} catch (IOException e) {
							//save failures are ignored
						}
					}
				}
			}
		};
			
		// Registration needs a running workbench, so start must run after the workbench exists.
		PlatformUI.getWorkbench()
		          .getActivitySupport()
		          .getActivityManager()
		          .addActivityManagerListener(activityManagerListener);
	}

	public void stop(BundleContext context) throws Exception {
		
		super.stop(context);
		
		// Each link of the workbench chain is checked because stop can run during shutdown, and a
		// listener that was never registered is skipped.
		if ((activityManagerListener != null)
			&& (PlatformUI.getWorkbench() != null)
			&& (PlatformUI.getWorkbench().getActivitySupport() != null)
			&& (PlatformUI.getWorkbench().getActivitySupport().getActivityManager() != null))
		{

			PlatformUI.getWorkbench().getActivitySupport().getActivityManager().removeActivityManagerListener(activityManagerListener);
		}
	}
	  
	public static LanguagePlugin getDefault()
	{
		return plugin;
	}

	/**
	 * Example: with key "X" missing from the bundle, or with no bundle loaded, the result is "X"
	 * itself.
	 */
	public static String getResourceString(String key)
	{
		ResourceBundle bundle = LanguagePlugin.getDefault().getResourceBundle();
		try
		{
			return (bundle != null) ? bundle.getString(key) : key;
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	public static String getString(String key)
	{
		return (getResourceString(key));
	}
	
	/**
	 * Uses b when it defines key, otherwise the plugin bundle, then formats the pattern with
	 * parms. For example, pattern "Saved {0}" with parms {"a"} yields "Saved a". If neither bundle
	 * has the key, the key is returned unformatted.
	 */
	final public String getString(String key, Object[] parms, ResourceBundle b)	{
		
		String value;
		String basemsgfmt = null;
		ResourceBundle bundle;
		bundle=b;
		if (b == null)
			bundle = getResourceBundle();
		else {
			try
			{
				// The pattern found here is kept, so the second lookup below is skipped.
				basemsgfmt = b.getString(key);
			}
			catch (MissingResourceException e)
			{
				bundle = getResourceBundle();
			}			
		}
			
		try
		{
			if (basemsgfmt == null) {
				basemsgfmt = bundle.getString(key);
			}
			
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			value = msgfmt.format(parms);
		}
		catch (MissingResourceException e)
		{
			value = key;
		}
		return value;
	}
	
	final public String getString(String key, Object[] parms)	{
	    return getString(key, parms, null);
	}
	
	final public String getBidiString(String key)
	{
		ResourceBundle bundle = LanguagePlugin.getDefault().getBidiResourceBundle();
		try
		{
			return (bundle != null) ? bundle.getString(key) : key;
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	/**
	 * Makes the same choice as getString with a bundle: the given bundle only when it defines key,
	 * otherwise the plugin's own bundle, which may be null.
	 */
	final public ResourceBundle checkAndGetResourceBundle(ResourceBundle bundle, String key) {
		
		if (bundle == null) {
			return getResourceBundle();
		} else {
			try {
				bundle.getString(key);
			} catch (MissingResourceException e) {
				return getResourceBundle();
			}
			return bundle;
		}
	}
	
	public ResourceBundle getBidiResourceBundle()
	{
		return this.bidiResourceBundle;
	}

	public ResourceBundle getResourceBundle()
	{
		return this.resourceBundle;
	}
	
	/**
	 * Reads from the plugin store, so an unset name returns the default from
	 * initializeDefaultPreferences, or false if none was set.
	 */
	public boolean getBidiProperty(String name)
	{
		IPreferenceStore store = getPreferenceStore();
		return store.getBoolean(name);
	}

	public String getBidiTextProperty(String name)
	{
		IPreferenceStore store = getPreferenceStore();
		return store.getString(name);
	}
	
	public int getBidiIntProperty(String name)
	{
		IPreferenceStore store = getPreferenceStore();
		return store.getInt(name);
	}

	/**
	 * These defaults feed the bidi and DBCS getters, and stored values override them.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store)
	{
		store.setDefault("bidiEnabled", false);                                               //$NON-NLS-1$
		//Receive image options
		store.setDefault("bidiReceiveLogical", false);                                        //$NON-NLS-1$
		store.setDefault("bidiReceiveRTL", false);                                            //$NON-NLS-1$
		store.setDefault("bidiReceiveSymSwap", false);                                        //$NON-NLS-1$
		store.setDefault("bidiReceiveNumSwap", false);                                        //$NON-NLS-1$
		//Send image options
		store.setDefault("bidiReplyLogical", false);                                          //$NON-NLS-1$
		store.setDefault("bidiReplyRTL", false);                                              //$NON-NLS-1$
		store.setDefault("bidiReplySymSwap", false);                                          //$NON-NLS-1$
		//Runtime options
		store.setDefault("bidiEngineLocation", "FEJBDTRX");                                   //$NON-NLS-1$ 
		store.setDefault("bidiEngineTraceLevel", 0);                                          //$NON-NLS-1$
		store.setDefault("bidiHostSymSwap", false);                                           //$NON-NLS-1$
		store.setDefault("bidiHostNumSwap", false);                                           //$NON-NLS-1$
		//input output transforms
		store.setDefault("bidiTextInMapping", true);                                          //$NON-NLS-1$
		store.setDefault("bidiLogicalInNotTerm", true);                                       //$NON-NLS-1$
		store.setDefault("bidiLogicalInTerm", true);                                          //$NON-NLS-1$
		store.setDefault("bidiConcatAlgorithm", 1);                                           //$NON-NLS-1$
    
		//DBCS properties
		store.setDefault("dbcsRuntimeMappingEnabled", isDBCSPlatform);                        //$NON-NLS-1$
		//CICS backend activity/endpoint
		store.setDefault("dbcsCicsSfrProgramName", getDbcsString("DEFAULT_CICS_SFR_PROGRAM_NAME"));           //$NON-NLS-1$ //$NON-NLS-2$
    
		store.setDefault("dbcsCicsSfrActivityName", getDbcsString("DEFAULT_CICS_SFR_ACTIVITY_NAME"));         //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("dbcsCicsSfrTransId", getDbcsString("DEFAULT_CICS_SFR_TRANS_ID"));                   //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("dbcsCicsSfrEndpointUri", getDbcsString("DEFAULT_CICS_SFR_ENDPOINT_URI"));           //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("dbcsCicsSfrWsbindFile", getDbcsString("DEFAULT_CICS_SFR_WSBIND_FILE"));             //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("dbcsCicsSfrWsdlFilename", getDbcsString("DEFAULT_CICS_SFR_WSDL_FILENAME"));         //$NON-NLS-1$ //$NON-NLS-2$
		//Runtime options
		//  Flow file name (invoked through CICS)
		store.setDefault("dbcsRuntimeFlowFilename", getDbcsString("DEFAULT_RUNTIME_FLOW_FILENAME"));         //$NON-NLS-1$ //$NON-NLS-2$      
		//Message Element
		store.setDefault("dbcsRuntimeMessageName", getDbcsString("DEFAULT_RUNTIME_MESSAGE_NAME"));           //$NON-NLS-1$ //$NON-NLS-2$
		//Variable Element
		store.setDefault("dbcsRuntimeVariableName", getDbcsString("DEFAULT_RUNTIME_VARIABLE_NAME"));         //$NON-NLS-1$ //$NON-NLS-2$

		store.setDefault("dbcsAppendedComment", true);                                        //$NON-NLS-1$
  }
  
	/**
	 * Same key fallback as getResourceString, but looked up in the DBCS bundle.
	 */
	final public String getDbcsString(String key)
	{
		ResourceBundle bundle = LanguagePlugin.getDefault().getDbcsResourceBundle();
		try
		{
			return (bundle != null) ? bundle.getString(key) : key;
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	public ResourceBundle getDbcsResourceBundle()
	{
		return this.dbcsResourceBundle;
	}

	public boolean getDbcsProperty(String name)
	{
		IPreferenceStore store = getPreferenceStore();
		return store.getBoolean(name);
	}

	public String getDbcsTextProperty(String name)
	{
		IPreferenceStore store = getPreferenceStore();
		return store.getString(name);
	}
	  
	  //	Image support helpers
	  /**
	   * Returns an Image for the path relative to the plugin's icons folder. May return <code>null</code>.
	   * 
	   * @param key path of the requested Image, relative to the icons folder
	   */
	  public Image getImage(String key)
	  {
	    // Must run on the UI thread, because the registry throws SWTException elsewhere; each call
	    // adds one reference to the shared image.
	    ImageDescriptor descriptor = getImageDescriptor(key);
	    return LanguageImageRegistry.getInstance().get(descriptor);
	  }

	  public ImageDescriptor getImageDescriptor(String name)
	  {
	    // Resolved against the bundle root, so name "a.gif" becomes icons/a.gif inside the plugin.
	    String path = "icons/"; //$NON-NLS-1$
    
	    try
	    {
	      AbstractUIPlugin plugin = getDefault();
	      URL installURL = plugin.getBundle().getEntry("/"); //$NON-NLS-1$
	      URL url = new URL(installURL, path + name);
	      return ImageDescriptor.createFromURL(url);
	    }
	    catch (MalformedURLException mURLE)
	    {
	      // A malformed URL yields JFace's placeholder descriptor rather than null.
	      return ImageDescriptor.getMissingImageDescriptor();
	    }
	  }	


	  /**
	   * False until start reads the enablement, then follows the last bidi activity transition.
	   */
	  public boolean isBidiEnabled() {
		  return isBidiEnabled;
	  }	
	  
	}
