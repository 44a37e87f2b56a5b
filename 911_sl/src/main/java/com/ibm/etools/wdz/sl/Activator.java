package com.ibm.etools.wdz.sl;

import com.ibm.etools.common.logging.CommonLoggingPlugin;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin 
{
	public static final String PLUGIN_ID = "com.ibm.etools.wdz.sl"; //$NON-NLS-1$

	private CommonBaseEventLogRecord commonBaseEventLogRecord;

	private Logger commonLoggingLogger;

	private Level preferencePageLevel = null;

	// The shared instance.
	  private static Activator plugin;
	
	/**
	 * The constructor.
	 */
	public Activator() {
		// The shared instance is set when the platform constructs the plug-in and cleared in stop,
		// so getDefault returns null outside the active period.
		plugin = this;
	}

	protected void initializeImageRegistry()
	{
	}
	
	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		//Get the common base event factory for our plugin
		EventFactory pluginsEventFactory = CommonLoggingPlugin
				.getEventFactory(getDefault().getBundle());
		//Create an empty common base event
		CommonBaseEvent configuredCommonBaseEvent = pluginsEventFactory.createCommonBaseEvent();
		//Create a common base event log record from the empty CommonBaseEvent created by the event factory
		commonBaseEventLogRecord = new CommonBaseEventLogRecord(configuredCommonBaseEvent);
		//Set the logger name of the log record
		commonBaseEventLogRecord.setLoggerName("Common.Logging.Logger");
		//Get the common logging Logger instance with the same name
		commonLoggingLogger = Logger.getLogger("Common.Logging.Logger");
	}

	/**
	 * This method is called upon bundle deactivation
	 */
	public void stop(BundleContext context) throws Exception 
	{
		plugin = null;
		super.stop(context);
		
	}

    public static Activator getDefault() 
    {
		return plugin;
    }

    
    protected void logError(Throwable e) 
	{
        writeMsg(Level.SEVERE, e.getMessage(), e);
    }

	/**
	 * Returns whether the specified level is loggable
	 * @param logLevel
	 * @return boolean
	 */
	public boolean isLoggingLevel(Level logLevel) {
		return commonLoggingLogger.isLoggable(logLevel);
	}

	public Level getLoggingLevel() {
		String levelString = CommonLoggingPlugin.getCommonLoggingPreferences()
				.getString(PLUGIN_ID.concat(".level")).trim(); //$NON-NLS-1$
		// "NONE" is not a java.util.logging level name, so it is mapped to OFF here instead of
		// being passed to Level.parse.
		if (!levelString.trim().equals("NONE")) {//$NON-NLS-1$
			this.preferencePageLevel = Level.parse(levelString);
		} else
			this.preferencePageLevel = Level.OFF;
		
		return this.preferencePageLevel;

	}

	public void writeMsg(Level logLevel, String msg) {
		writeMsg(logLevel, msg, null);
	}

	/**
	 * Synchronized because one shared log record is filled in and logged per call; without it,
	 * concurrent callers could mix each other's level, message and throwable.
	 */
	public synchronized void writeMsg(Level logLevel, String msg,
			Throwable t) 
    {
	
		// The level is re-read from the preferences on every call, so a change on the preference
		// page takes effect without restarting. A message is written only when its level value is
		// at least the preference level; OFF has the highest value, so "NONE" blocks every
		// message.
		if (getLoggingLevel() != null
				&& this.preferencePageLevel.intValue() <= logLevel.intValue()) {
			commonBaseEventLogRecord.setMillis((new Date()).getTime());
			commonBaseEventLogRecord.setLevel(logLevel);
			commonBaseEventLogRecord.setMessage(msg);
			commonBaseEventLogRecord.setThrown(t);
			commonLoggingLogger.log(commonBaseEventLogRecord);
		}

	}
	
}
