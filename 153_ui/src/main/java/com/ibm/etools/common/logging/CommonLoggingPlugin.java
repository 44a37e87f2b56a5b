package com.ibm.etools.common.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.osgi.framework.Bundle;

import com.ibm.etools.common.logging.internal.util.Constants;

/**
 * The common logging settings shared by the tools' plug-ins: the workbench log level, each
 * plug-in's level and the archive expiry. They are kept in the platform's instance location
 * (.metadata/.plugins/com.ibm.etools.common.logging/logging.prefs) when a workspace is open.
 */
public class CommonLoggingPlugin {
    public static final String PLUGIN_ID = "com.ibm.etools.common.logging";
    private static CommonLoggingPlugin instance;
    private final Preferences preferences = new Preferences();

    private CommonLoggingPlugin() {
        preferences.setDefault(Constants.DEFAULT_LOG_LEVEL_PREFERENCE_NAME, Constants.DEFAULT_LOG_LEVEL);
        preferences.setDefault(Constants.DEFAULT_LOG_ARCHIVE_EXPIRY_DAYS_PREFERENCE_NAME, Constants.DEFAULT_LOG_ARCHIVE_EXPIRY_DAYS);
        File file = file();
        if (file != null && file.isFile()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    preferences.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // unreadable settings: the defaults stay
            }
        }
    }

    public static synchronized CommonLoggingPlugin getDefault() {
        if (instance == null) instance = new CommonLoggingPlugin();
        return instance;
    }

    public static Preferences getCommonLoggingPreferences() {
        return getDefault().preferences;
    }

    /** The Common Base Event factory of a plug-in, named by its bundle's symbolic name. */
    public static EventFactory getEventFactory(Bundle bundle) {
        return EventFactoryContext.getInstance().getSimpleEventFactoryHome().getEventFactory(bundle.getSymbolicName());
    }

    /** Writes the changed settings to the instance location; without one they stay in memory. */
    public void savePluginPreferences() {
        File file = file();
        if (file == null || !preferences.needsSaving()) return;
        try {
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                preferences.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + file, e);
        }
    }

    private static File file() {
        try {
            if (Platform.isRunning() && Platform.getInstanceLocation() != null && Platform.getInstanceLocation().getURL() != null) {
                return new File(Platform.getInstanceLocation().getURL().getFile(), ".metadata/.plugins/" + PLUGIN_ID + "/logging.prefs");
            }
        } catch (RuntimeException e) {
            // no platform
        }
        return null;
    }
}
