package com.ibm.etools.weblogic.ear;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.ear.internal.Log;
import com.ibm.etools.weblogic.ear.weblogicApplication10.util.WeblogicApplication10ResourceFactoryImpl;
import com.ibm.etools.weblogic.ear.weblogicApplication10.util.WeblogicApplication10Util;
import com.ibm.etools.weblogic.ear.weblogicApplication20.util.WeblogicApplication20ResourceFactoryImpl;
import com.ibm.etools.weblogic.ear.weblogicApplication20.util.WeblogicApplication20Util;

import java.text.MessageFormat;
import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This class is the initialization point for the plugin.
 */
public  class EarPlugin extends AbstractUIPlugin implements IPluginHelper, IStartup
{

    /**
     * This is the id of the plugin with which the extension point is associated.
     */
    public static final String PLUGIN_ID = "com.ibm.etools.weblogic.ear";

    /**
     * This is the object corresponding to the plugin instance.
     */
    protected static EarPlugin plugin;

    /**
     * default constructor.
     */
    public EarPlugin()
    {
        super();
        // Every constructor overwrites the shared static, so the last plugin instance created is
        // the one getInstance returns.
        plugin = this;
    }

    /**
     * Returns the singleton instance of the plugin.
     * @return ear plugin
     */
    public static EarPlugin getInstance()
    {
        return plugin;
    }

    /**
     * Returns a resource string for the given key.
     * @param key resource key
     * @return String resource value 
     */
    public static String getResource(String key)
    {
        try
        {
            return Platform.getResourceString(getInstance().getBundle(), key);
        }
        catch (Exception e)
        {
            // Falls back to the key itself, so callers always get a displayable string even before
            // the plugin is constructed or when the bundle lookup fails.
            return key;
        }
    }

    /**
     * Returns a resource string for the given key.
     * @param key resource key
     * @return String resource value 
     */
    public static String getResource(String key, Object[] obj)
    {
        try
        {
            // The looked-up pattern is formatted with obj, so "File {0} missing" with {"a.xml"}
            // gives "File a.xml missing"; a malformed pattern returns the bare key.
            return MessageFormat.format(getResource(key), obj);
        }
        catch (Exception e)
        {
            return key;
        }
    }

    /**
     * Runs the same registration as start, so the URI maps and factories may be registered twice;
     * both are plain puts of the same keys and values.
     */
    public void earlyStartup()
    {
        initialize();
    }

    /*
     * @see Plugin#start(BundleContext)
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        // Registration happens after the superclass start so the bundle is available to the
        // logging that initialize performs.
        initialize();
        // The web (com.ibm.etools.weblogic.web) and EJB (com.ibm.etools.weblogic.ejb) plug-ins are
        // built into this bundle: start them too.
        web = new com.ibm.etools.weblogic.web.WebPlugin();
        web.start(context);
        ejb = new com.ibm.etools.weblogic.ejb.EjbPlugin();
        ejb.start(context);
    }

    private com.ibm.etools.weblogic.web.WebPlugin web;
    private com.ibm.etools.weblogic.ejb.EjbPlugin ejb;

    private void initialize()
    {
        // Log level is forced to zero on every startup, replacing any earlier setting.
        Log.setLogLevel(0);
        Log.trace("---------- Weblogic.ear plugin startup ----------");

        // Register URI for the latest supported deployment descriptor
        // versions.
        URIConverter.URI_MAP.put(
        		WeblogicApplication20Util.RESOURCE_URI,
                URI.createURI("./wls81/weblogic-application.xml"));
        // Each descriptor namespace maps to a relative path whose folder names the server version;
        // the last file segment plus version suffix below selects the matching resource factory.
        URIConverter.URI_MAP.put(
        		WeblogicApplication10Util.RESOURCE_URI, 
                URI.createURI("./wls70/weblogic-application.xml"));

        // The segment keys must end in the same folder names used in the URI map above, or loading
        // falls back to the default factory.
        J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment(
        		"weblogic-application.xml.wls81",
                new WeblogicApplication20ResourceFactoryImpl());

        // Register the weblogic-application.xml version for deployment
        // descriptor loading.
        J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment(
        		"weblogic-application.xml.wls70",
                new WeblogicApplication10ResourceFactoryImpl());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.logging.util.IPluginHelper#getMsgLoggerConfig(org.eclipse.core.runtime.Plugin)
     */
    public Hashtable getMsgLoggerConfig(Plugin plugin)
    {
        // A fresh helper is built per call, so the configuration is read anew each time rather
        // than cached.
        return new PluginHelperImpl().getMsgLoggerConfig(plugin);
    }

    // Lazily initialized on first request.
    private AbstractMessageLogger logger_ = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.logging.util.IPluginHelper#getMsgLogger()
     */
    public AbstractMessageLogger getMsgLogger()
    {
        // Not synchronized; two threads arriving together may each create a logger, and the later
        // assignment wins.
        if (logger_ == null)
            logger_ = MsgLogger.getFactory().getLogger(
                    PluginHelperImpl.getMsgLoggerName(this),
                    this);
        return logger_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.logging.util.IPluginHelper#setMsgLoggerConfig(java.util.Hashtable)
     */
    public void setMsgLoggerConfig(Hashtable hash)
    {
        getMsgLogger().setMsgLoggerConfig(hash);
    }
}
