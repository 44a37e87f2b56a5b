package com.ibm.etools.weblogic;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.webapplication.JSPType;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebType;
import com.ibm.etools.weblogic.internal.Log;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Main class for Weblogic plugin.
 */
public class WeblogicPlugin extends AbstractUIPlugin implements IPluginHelper, IStartup
{
    public static final String   PLUGIN_ID         = "com.ibm.etools.weblogic";                     
    private static final         PluginVersionIdentifier PLUGIN_VERSION = new PluginVersionIdentifier("7.0");
    protected static WeblogicPlugin  singleton;

    private AbstractMessageLogger logger_ = null;
 
    /**
     * Constructor for WeblogicPlugin.
     * @param descriptor
     */
    public WeblogicPlugin()
    {
        // The platform creates one instance per plugin descriptor; the static field lets static
        // helpers reach it, and stays null until this constructor has run.
        super();
        singleton = this;
    }    

    /**
     * gets the instance of the plugin
     * @return WeblogicPlugin the instance of the plugin
     */
    public static WeblogicPlugin getInstance()
    {
        return singleton;
    }          
    
    /**
     * @see com.ibm.etools.logging.util.IPluginHelper#getMsgLoggerConfig(Plugin)
     */
    public Hashtable getMsgLoggerConfig(Plugin plugin) {
         return (new PluginHelperImpl()).getMsgLoggerConfig(plugin); 
    }

    /**
     * Returns a resource string from the plugin descriptor. If the lookup
     * fails, the key is returned.
     * 
     * @param key The key value.
     * @return The resource string.
     */
    public static String getResource(String key)
    {
        // Any failure, including a null instance before construction, falls back to returning the
        // key itself so callers always get a displayable string.
        try
        {
            Plugin plugin = (Plugin) getInstance();
            return Platform.getResourceString(plugin.getBundle(), key);
        }
        catch (Exception e)
        {
            return key;                
        }
    }
    /**
     * Returns a string from the plugin's resource bundle. The string is formatted according
     * to the message format.
     * <p>
     * @param key String.
     * @param args Object[].
     * @return String.
     */
    public static String getResource(String key, Object[] args)
    {
        try
        {
            // A malformed pattern or argument mismatch makes format throw; the raw key is then
            // returned rather than a partial message.
            return MessageFormat.format(getResource(key), args);
        }
        catch (Exception e)
        {        	
            return key;
        }
    }

    /**
     * Return the servlet mapping for the object
     * @param project The project
     * @param isServlet Is the target a servlet?
     * @param target Target class of the servlet, or the JSP file
     * @return String The mapping
     */
    public static String getServletMapping(IProject project, boolean isServlet, String target)
    {
    	// A null or empty target can match no servlet, so no model is opened.
    	if(target != null && !target.equals(""))
    	{
    	  // Find the project runtime and get the WebApp model
          J2EEWebNatureRuntime runtime = null;
          WebEditModel model = null;
          try
          {
        	runtime = J2EEWebNatureRuntime.getRuntime(project);	
            if (runtime == null)
            {
              return null;
            }

            // The read model must be released in the finally block; every path that obtains it,
            // including an early return, reaches that release.
            model = runtime.getWebAppEditModelForRead();
            if (model == null)
              return null;
            WebApp webApp = WebApp.getWebApp(model);
          	
            if (webApp == null)
          	  return null;


            for(Iterator wi = webApp.getServlets().iterator(); wi.hasNext(); )
            {
              Servlet servlet = (Servlet)wi.next();
              boolean found = false;
            		
              WebType webType = servlet.getWebType();
              // Servlet entries are matched by class name and JSP entries by JSP file, so a
              // servlet class never matches when looking for a JSP and vice versa.
              if(webType.isServletType() && isServlet)
              {
                ServletType servletType = (ServletType)webType;
                if(target.equals(servletType.getClassName()))
                  found = true;
              } 
              else if(webType.isJspType() && ! isServlet)
              {
                JSPType jspType = (JSPType)webType;
                if(target.equals(jspType.getJspFile()))
                  found = true;
              } 		              
            
              // Found servlet
              if(found)
              {
                List mappings = servlet.getMappings();
                if(mappings != null && !mappings.isEmpty())
                {
                  // Only the first mapping is returned; a servlet with several URL patterns
                  // reports just the first, and one with none is skipped while the search
                  // continues.
                  ServletMapping sm = (ServletMapping) mappings.get(0);
                  return sm.getUrlPattern();
                }
              }
            }            
          }
          catch(Exception e)
          {
            // Errors are only traced; the method then returns null the same as when nothing
            // matches.
            Log.trace("Error getting web mapping", e);
          }
          finally
          {
            try
            {
              // Release only what was acquired: model stays null if the runtime lookup or model
              // read failed.
              if(runtime != null && model != null)
                runtime.releaseEditModel(model);
                               
            }
            catch(Exception e)
            {
              Log.trace("Error getting web mapping - releasing Web nature", e);
            }
          }
          return null;
    	}
    	return null;
    }
 
    /**
     * Get the Weblogic state location.
     * @return The state location.
     */
    protected static String getWeblogicStateLocation()
    {
      try
      {
        Plugin plugin = (Plugin) getInstance();
        IPath statePath = plugin.getStateLocation();
        return statePath.toOSString();
      }
      catch(Exception e)
      {
      	return null;
      }
    }

    /**
     * Get the web module output folder.
     * @param project IProject
     * @return IContainer
     */
    public static IContainer getWebModuleFolder(IProject project)
    {
      try
      {
        J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime.getRuntime(project);
        // A project without the web nature yields a null runtime, whose dereference is caught here
        // and turned into a null result.
        return runtime.getModuleServerRoot();
      }
      catch(Exception e)
      {
      	return null;                                            
      }
    }

    /**
     * gets the .metadata directory
     * @return String the path to the .metadata directory
     */
    public static String getMetaDataDirectory()
    {
        return getMetaDataPath().toOSString();
    }

    /**
     * gets the .metadata directory
     * @return IPath the path to the .metadata directory
     */
    public static IPath getMetaDataPath()
    {
      // For a workspace at /ws this gives /ws/.metadata.
      return(Platform.getLocation().append(".metadata"));
    }

    /**
     * gets the working directory for the plug-in
     * @return IPath the path to the working directory
     */
    public static IPath getWorkingPath()
    {
      // For a workspace at /ws this gives /ws/.metadata/.plugins/com.ibm.etools.weblogic.
      return(getMetaDataPath().append(".plugins").append(PLUGIN_ID));
    }

    /**
     * Will always get a MsgLogger for this plugin
     * @return the MessageLogger
     */
    public AbstractMessageLogger getMsgLogger() 
    {
        // The logger is created lazily on first use and reused afterwards; this check is not
        // synchronized.
        if ( logger_ == null ) {
            AbstractMessageLoggerFactory factory = MsgLogger.getFactory();
            logger_ = factory.getLogger(new PluginHelperImpl().getMsgLoggerName(this), this);
        }
        return logger_;

    }

    /**
     * set the MsgLoggerConfig
     * @param config the Msg Logger configuration
     */
    public void setMsgLoggerConfig(Hashtable config) {
         getMsgLogger().setMsgLoggerConfig(config);
    }
    
    /*****************************************************************
     *  
     * shutdown
     *
     *****************************************************************/
    public void shutdown() throws CoreException {
        super.shutdown();
    }

    public void earlyStartup()
    {
      try
      {
        Log.trace("---------- Weblogic plugin early startup ----------");
        // The adapter factory is registered before startup so EJB model objects get WebLogic
        // adapters; if the ejb.xmi package is not registered this throws an unchecked exception
        // that the catch below does not handle.
        // The WebLogic EJB adapters (WeblogicEjbAdapterFactory on the WSAD 5 EJB model's ejb.xmi package) are left out
        // with the EJB deployment descriptor editor in 935_weblogic, so none are set up here.
        
        startup();
      }
      catch(CoreException e)
      {
        Log.trace(e);    
      }
    }

    /**
     * Perform startup processing.
     * @see Plugin#startup
     */
    public void startup() throws CoreException
    {
      // Level 0 is set before any trace call so that the startup messages below are affected by
      // it.
      Log.setLogLevel(0);
      Log.trace("---------- Weblogic plugin startup ----------");
      super.startup();
      PluginVersionIdentifier version = new PluginVersionIdentifier(getBundle().getVersion().toString());
      Log.trace(getBundle().getSymbolicName() +
               " - " + version +
               " - " + new Date());

      // A version mismatch is only traced; startup continues regardless.
      if (!PLUGIN_VERSION.equals(version))
      {
        Log.trace("Runtime mismatch. " +
                 "Expecting version " + PLUGIN_VERSION);
      }
        
      // The WebLogic EAR export wrapper (WeblogicEarExportOperationWrapper) is left out with the WSAD archive
      // operations in 935_weblogic, so no EAR operation adapter is registered.
    }

    public void start(BundleContext context) throws Exception
    {
      super.start(context);
      startup();
    }
}
