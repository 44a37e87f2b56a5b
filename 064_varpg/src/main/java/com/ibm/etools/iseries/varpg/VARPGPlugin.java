/*
 * Plug-in singleton that serves the rest of the package. It finds install directories, turns icon
 * names into URLs and image descriptors, supplies the active shell, and looks up strings in a
 * "varpg" properties bundle. The constructor records the first instance in a static field, which
 * getPlugin returns. The WDT directory, the icon base URL and the resource bundle are each
 * resolved once and kept in instance fields. stop runs the superclass shutdown first and then
 * releases the cached images in Constants.
 */
package com.ibm.etools.iseries.varpg;

import com.ibm.etools.iseries.core.NativeWindowsCalls;
import com.ibm.etools.systems.core.SystemBasePlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class VARPGPlugin extends AbstractUIPlugin implements IExecutableExtension 
{
	/**
	 * Holds the first instance that was constructed; it is null until the platform creates the
	 * plug-in.
	 */
	private static VARPGPlugin fVARPGPlugin;

    /**
     * Our own resource bundle.
     */
    private ResourceBundle res;
	
	/**
	 * Caches the WDT install directory, which getWDTInstallLocation fills the first time it is
	 * called.
	 */
	private String WDTHOME;

	/**
	 * Constructor for VARPGPlugin
	 */
	public VARPGPlugin() 
	{
		super();
		// Only the first instance is recorded; any later instances leave getPlugin pointing at the
		// original.
		if (fVARPGPlugin == null)
		{
			fVARPGPlugin = this;
		}
	}



	/**
	 * The configuration data passed in here is ignored.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {}

	/**
	 * Returns the instance of VARPGPlugin.
	 */
	public static VARPGPlugin getPlugin() 
	{
		return fVARPGPlugin;
	}

	/**
	 * Returns the plugin installation location.
	 */
    public String getInstallLocation()
    {
        String result = null;
        try
        {
            // Platform.resolve turns the bundle root entry into a local file URL, and the
            // separators are then converted. For example, a path of "/C:/wd/plugin/" becomes
            // "\C:\wd\plugin\" on Windows.
            URL pluginURL = getBundle().getEntry("/");
            result = Platform.resolve(pluginURL).getPath();
            result = result.replace('/', File.separatorChar);
        }
        catch (IOException exc)
        {
            // On an IOException the stack trace is printed and null is returned.
            exc.printStackTrace();
        }
        return result;
    }

	/**
	 * The cached setting for the WDT install location.
	 */
    public String getWDTInstallLocation()
    {
        // The native lookup repeats while the cache is null, so a null result is retried on the
        // next call.
        if (WDTHOME == null)
        {
        	WDTHOME = NativeWindowsCalls.getWDTInstallDirectory();
        }
        return WDTHOME;
    }
  
    /**
     * Get the ImageDescriptor from a file name
     */
    public ImageDescriptor getImageObject(String name)
    {
        ImageDescriptor result = ImageDescriptor.createFromURL(makeIconFileName(name)); 
        return result;
    }

    /**
     * The icons base URL.
     */
    private URL fgIconBaseURL = null;

    
    /**
     * Creates a URL from the given name
     */
    public URL makeIconFileName(String name)
    {
        URL url = null;
        try
        {
            if (fgIconBaseURL == null)
            {
                // The base URL is fetched once. A name is then resolved against it, so
                // "full/clcl16/folder.gif" ends up under the bundle's /icons/ directory.
                fgIconBaseURL = getBundle().getEntry("/icons/");                
            }
            // If the base entry is missing, resolving a relative name throws
            // MalformedURLException, which the catch below swallows, so null is returned.
            url = new URL(fgIconBaseURL, name);
        }
        catch (Exception e)
        {
            // A malformed icon URL leaves the result null
        }
        return url;

    }

    /**
     * Get the active shell
     */
    public Shell getShell()
    {
        // Needs an active workbench window; when there is none, calling getShell on it fails.
        return getWorkbench().getActiveWorkbenchWindow().getShell();
    }

    /**
     * This method is called upon plug-in deactivation
     */
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        // Images are disposed after the superclass has stopped.
        Constants.dispose();
    }
    		
    private ResourceBundle loadResourceBundle(String fileName) 
    {

	      ResourceBundle rb = null;
	      try 
	      {
		      // Load from the platform
	      	  IPath path = new Path("$nl$/"+fileName+".properties");
		      URL url = Platform.find(getBundle(), path);
              if (url != null) 
              {
                      InputStream in = url.openStream();
                      rb = new PropertyResourceBundle(in);
                      in.close();
              }
	          else
	          {
	              // A missing properties file is logged and null is returned rather than an
	              // exception being thrown.
	              SystemBasePlugin.logError("VARPGPlugin - try for resource bundle " + fileName + " not successful!", null); 
	          }
	      } 
	      catch (IOException e) 
	      {
	    	  SystemBasePlugin.logError("VARPGPlugin - try for resource bundle " + fileName + " not successful!", e); 
	      }
	      return rb;
	}

    public String getResourceKey(String key)
	{
    	// The bundle is loaded lazily. If loading returned null, getString below throws
    	// NullPointerException, and every later call tries the load again. An unknown key raises
    	// MissingResourceException.
    	if (res == null)
    	{
    		res = loadResourceBundle("varpg");
    	}
		return res.getString(key);
	}
}
