package com.ibm.etools.websphere.util.v5;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.websphere.util.v5.internal.DBG;
import com.ibm.etools.websphere.util.v5.internal.Logger;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The WebSphere Utility plugin class. The last created instance is kept as
 * the singleton of the plugin.
 */
public class WebSphereUtilPluginV5 extends AbstractUIPlugin implements
        IPluginHelper {

    /**
     * Copyright statement
     */
    public static final String copyright = "(c) Copyright Northwind Tools 2002."; //$NON-NLS-1$

    /**
     * The static (hardcoded) plugin id
     */
    public static final String WEBSPHERE_UTIL_PLUGIN_ID = "com.ibm.etools.websphere.util.v5"; //$NON-NLS-1$

    /**
     * Another hardcoded id.
     */
    public static final String AES_V5 = "AES_V5"; //$NON-NLS-1$

    /**
     * The singleton instance of this plugin.
     */
    protected static WebSphereUtilPluginV5 singleton;

    /**
     * The resource strings for this plugin, or <code>null</code> if absent.
     */
    private ResourceBundle resourceStrs;

    /**
     * The message logger of this plugin, created on first use.
     */
    private static MsgLogger msgLogger = null;

    /**
     * Creates the WebSphere Util plugin instance.
     * 
     * @param descriptor
     *            the plugin descriptor for the WebSphere Util plugin
     * @see Plugin#Plugin
     */
    public WebSphereUtilPluginV5() {
        super();

        // Initialize our singleton version
        singleton = this;
    }

    /**
     * @return the singleton
     */
    public static WebSphereUtilPluginV5 getInstance() {
        // Returns null until the constructor has run once; callers such as Logger rely on catching
        // the resulting exception.
        return singleton;
    }

    /**
     * Convenience method to return a single String
     * 
     * @param key -
     *            String which identifies the resource
     * @return String Resource string corresponding to key, or the key itself
     *         if it cannot be read.
     */
    public static String getResourceString(String key) {
        try {
            // The "%" prefix marks the key as translatable for the descriptor lookup. Any failure,
            // including a null singleton, falls back to returning the bare key.
            return Platform.getResourceString(getInstance().getBundle(), "%" + key);
        } catch (Exception e) {
            return key;
        }
    }

    /**
     * Convenience method to return a single String, with the given inserts
     * formatted into it.
     * 
     * @param key -
     *            String which identifies the resource.
     * @param msgInserts
     *            Object Array of the String Objects that need to be inserted in
     * @return String Resource string corresponding to key, or the key itself
     *         if it cannot be formatted.
     */
    public static String getResourceString(String key, Object[] msgInserts) {
        try {
            String origMsg = getResourceString(key);
            Object[] messageArgs = msgInserts;
            // The pattern is applied separately so that a malformed resource string throws inside
            // the try and yields the key instead.
            MessageFormat formatter = new MessageFormat("");
            formatter.applyPattern(origMsg);
            // With msgInserts null or shorter than the placeholders, MessageFormat leaves the
            // unmatched placeholders as literal text.
            String output = formatter.format(messageArgs);
            return output;
        } catch (Exception e) {
            return key;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.logging.util.IPluginHelper#getMsgLogger()
     */
    public MsgLogger getMsgLogger() {
        // The logger is static but created from this instance; a later plugin instance reuses the
        // first one's logger.
        if (msgLogger == null) {
            AbstractMessageLoggerFactory factory = MsgLogger
                    .getFactory();
            PluginHelperImpl helper = new PluginHelperImpl();
            msgLogger = (MsgLogger) factory.getLogger(
                    helper.getMsgLoggerName(this), this);
        }
        return msgLogger;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.logging.util.IPluginHelper#getMsgLoggerConfig()
     */
    public Hashtable getMsgLoggerConfig(Plugin plugin) {
        // A fresh helper per call; the returned table comes from the given plugin, not necessarily
        // this one.
        return new PluginHelperImpl().getMsgLoggerConfig(plugin);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.logging.util.IPluginHelper#setMsgLoggerConfig()
     */
    public void setMsgLoggerConfig(Hashtable config) {
        ((AbstractMessageLogger) this.getMsgLogger())
                .setMsgLoggerConfig(config);
    }

    /* Equinox 4.x no longer calls startup(); start does. */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        startup();
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#startup()
     */
    public void startup() throws CoreException {
        // The superclass startup must run first so the descriptor and runtime are ready before
        // logging and resource lookup.
        super.startup();

        //Initialize our logging mechanism
        Logger.initLogFile();
        // initLogFile must precede this line; Logger.print writes nothing while its logger is
        // still null.
        Logger.println(Logger.INFO, "--- WebSphereUtilPluginV5 startup ---");
        DBG.enter(this, "startup");

        try {
            // A missing bundle leaves resourceStrs null rather than aborting startup; the null
            // check below reports it.
            resourceStrs = Platform.getResourceBundle(getBundle());
        } catch (MissingResourceException mre) {
            DBG.dbg(this, "startup", mre);
            Logger.println(Logger.ERROR, this, "startup",
                    "Missing Resource Exception.", mre);
        }
        if (resourceStrs == null) {
            Logger.println(Logger.ERROR,
                    "Error: cannot find the plugin resource file.");
            DBG.dbg(this, "resourceStrs is null");
        }
        DBG.exit(this, "startup");

    }
}
