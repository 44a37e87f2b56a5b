/*
 * Plugin lifecycle class for the COBOL projects bundle. start publishes the running instance
 * through a static field, takes the RSE logger and seeds defaults for each COBOL preference page
 * in the shared preference store, while stop clears the instance and frees the logger. The static
 * log helpers wrap messages in Status objects tagged with PLUGIN_ID and write them to the plugin
 * log only while an instance is active. Debug messages also depend on a tracing option read once
 * when the class loads. Icon path constants double as image-registry keys.
 */
package com.ibm.etools.unix.cobol.projects;

import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferenceDefaultCopybookLocation;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferenceDefaultEditor;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferencePageBuildOptions;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferencePageCategory;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferencePageMargins;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferencePageSrcFormat;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferencePreprocessorConfigurations;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.logging.Logger;
import org.eclipse.rse.logging.LoggerFactory;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.osgi.framework.BundleContext;

// main plugin class to be instantiated.
public class Activator extends SystemBasePlugin 
{
    // The bundle symbolic name
    public static final String PLUGIN_ID = "com.ibm.etools.unix.cobol.projects";
    public static final String NATURE_ID = "com.ibm.etools.unix.cobol.projects.nature"; 
    
    // The shared instance
    private static Activator plugin;
    
	// RSE message logging
	public static Logger out = null;
   
    // PLUGIN RESOURCES ---------------------------------------------------------------
    public static final String ICON_RELATIVE_PATH_FULL = "icons/full/";
    /**
     * Icon paths are relative to the bundle root and built from the shared icons/full/ prefix, so
     * an obj16 icon resolves to icons/full/obj16/<name>.gif.
     */
    public static final String ICON_RELATIVE_PATH_OBJ16 = ICON_RELATIVE_PATH_FULL + "obj16/";
    public static final String ICON_RELATIVE_PATH_ELCL16 = ICON_RELATIVE_PATH_FULL + "elcl16/";
    public static final String ICON_RELATIVE_PATH_WIZBAN = ICON_RELATIVE_PATH_FULL + "wizban/";
    public static final String ICON_EXT = ".gif";
    

    // ICONS for dialogs

    public static final String ICON_WIZBAN_NEW_AIX_COBOL_FILE    = ICON_RELATIVE_PATH_WIZBAN + 
    "aixCblFileWizardBanner_obj" + ".png";

    /**
     * Wizard banners use .png rather than ICON_EXT.
     */
    public static final String ICON_WIZBAN_NEW_AIX_COBOL_PROJECT = ICON_RELATIVE_PATH_WIZBAN + 
    "aixCblProjectWizardBanner_obj" + ".png";

    public static final String ICON_FILE_TEMPLATE = ICON_RELATIVE_PATH_OBJ16 + 
    "aixCblFileTemplate_obj" + ICON_EXT;

    
    // ICONS for Outline/Remote Systems view

   public static final String ICON_SQL_OUTLINE_PROJECT = ICON_RELATIVE_PATH_OBJ16 + 
   		"project" + ICON_EXT;

   public static final String ICON_SQL_OUTLINE_FOLDER = ICON_RELATIVE_PATH_OBJ16 + 
	"systemfolder" + ICON_EXT;

   public static final String ICON_SQL_OUTLINE_FILE = ICON_RELATIVE_PATH_OBJ16 + 
	"CBL_file" + ICON_EXT;

    /**
     * The constructor
     */
    public Activator()
    {
        super();
    }

    /**
     * Initialize the image registry by declaring all of the required
     * graphics. This involves creating JFace image descriptors describing
     * the location of the icon files.
     */
    protected void initializeImageRegistry()
    {
    	// Each image is registered under its own relative path, so the path constant also serves
    	// as the lookup key.
    	putImageInRegistry(ICON_WIZBAN_NEW_AIX_COBOL_FILE,ICON_WIZBAN_NEW_AIX_COBOL_FILE);
    	putImageInRegistry(ICON_WIZBAN_NEW_AIX_COBOL_PROJECT,ICON_WIZBAN_NEW_AIX_COBOL_PROJECT);
    	putImageInRegistry(ICON_FILE_TEMPLATE,ICON_FILE_TEMPLATE);
    	
    	putImageInRegistry(ICON_SQL_OUTLINE_PROJECT,ICON_SQL_OUTLINE_PROJECT);
    	putImageInRegistry(ICON_SQL_OUTLINE_FOLDER,ICON_SQL_OUTLINE_FOLDER);
    	putImageInRegistry(ICON_SQL_OUTLINE_FILE,ICON_SQL_OUTLINE_FILE);
    }
    

    /**
     * This method is called upon plug-in activation
     */
    public void start(BundleContext context) throws Exception 
    {
	    super.start(context);
        // Set right after the superclass start so getDefault and the log helpers see the running
        // instance.
        plugin = this;
        //enable the error logger
        out = getLogger();
        //initialize COBOL preferences
        IPreferenceStore store = getPreferenceStore();
	    // Each page's initDefaults receives the same shared store, so all COBOL preferences live
	    // in this bundle's store.
	    CobolPreferencePageCategory.initDefaults(store);
	    CobolPreferencePageBuildOptions.initDefaults(store);
	    CobolPreferencePageMargins.initDefaults(store);
	    CobolPreferencePageSrcFormat.initDefaults(store);
	    CobolPreferenceDefaultCopybookLocation.initDefaults(store);
	    CobolPreferenceDefaultEditor.initDefaults(store);
	    CobolPreferencePreprocessorConfigurations.initDefaults(store);
    }

    // tracing option logDebug.
	private static boolean logDebug;
	static {
		// Read once at class load, so later changes to the option are not seen by this class;
		// logDebug becomes true only when the option equals "true", ignoring case.
		String optionSet_logInfo = Platform.getDebugOption("com.ibm.etools.unix.cobol.projects/trace/logDebug");

		if (optionSet_logInfo != null)
		{
			if (optionSet_logInfo.equalsIgnoreCase("true"))
			{
				logDebug = true;
			}
		}
	}	
    
    
    
    /**
     * This method is called when the plug-in is stopped
     */
    public void stop(BundleContext context) throws Exception 
    {
        // Clearing the instance first means any log helper called during or after shutdown is
        // silently dropped. The shutdown message goes through the separate RSE logger, which is
        // freed only after it is written.
        plugin = null;
     	out.logDebugMessage(this.getClass().getName(), "SHUTDOWN");
        LoggerFactory.freeLogger(this);
        super.stop(context);
    }

    /**
     * Returns the shared instance
     */
    public static Activator getDefault() 
    {
        return plugin;
    }

    
    /**
     * Return the input stream of a plugin file.
     */
    public static InputStream getPluginFileInputStream(String path)
    {
        // Resolves the path inside this bundle and opens it; on IOException the message is logged
        // and null is returned, so callers must check for null. The plugin must be started, since
        // getDefault is null otherwise.
        URL url = Activator.getDefault().getBundle().getEntry(path);
        try
        {
        	return url.openConnection().getInputStream();
        }
        catch (IOException e)
        {
        	logError(e.getMessage());
            return null;
        }
    }

    

    /**
     * Configure message handling
     */
    public static void logDebug(String message, Throwable ex)
    {
    	// Debug messages are logged at INFO severity and only when the tracing option was enabled.
    	if (logDebug)
    	{
           log(new Status(IStatus.INFO, Activator.PLUGIN_ID, Status.OK, message, ex));
    	}
    }    
    
    public static void logWarning(String message)
    {
    	logWarning(message, null);
    }
    
    public static void logWarning(String message, Throwable ex)
    {
    	log(new Status(IStatus.WARNING, Activator.PLUGIN_ID, Status.OK, message, ex));
    }
    
    public static void logError(String message)
    {
    	logError(message, null);
    }
    
    public static void logError(String message, Throwable ex)
    {
        log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, Status.OK, message, ex));
    }
    
    private static void log(IStatus status)
    {
        // With no instance before start or after stop there is no plugin log to write to, so the
        // status is dropped.
        if (plugin != null)
        {
           plugin.getLog().log(status);
        }
    }

}
