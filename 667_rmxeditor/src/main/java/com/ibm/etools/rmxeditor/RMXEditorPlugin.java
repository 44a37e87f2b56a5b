/*
 * Singleton plugin for the RMX editor. The constructor stores the new object in a static field,
 * which getPlugin(), instance() and the static image and string lookups all read. It builds an
 * empty mapping model whose output side is read-only and laid out top to bottom. It also supplies
 * a lazily created message logger, kept in a static field, and hands logger configuration to
 * PluginHelperImpl.
 */
package com.ibm.etools.rmxeditor;

import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.mapping.MappingFactory;
import org.eclipse.emf.mapping.MappingRoot;
import org.eclipse.swt.graphics.Image;

public class RMXEditorPlugin extends UIResourcePlugin implements IPluginHelper {

	public final static String copyright =
			"(c) Copyright Acme Tools Inc. 2000, 2001, 2002."; 
	
	/**
	 * Set only by the constructor; until a plugin object exists the getters return null and the
	 * static lookups throw NullPointerException.
	 */
	protected static RMXEditorPlugin instance;

	protected MappingRoot mappingRoot;
	


	public static RMXEditorPlugin getPlugin(){
		return instance;
	}

	/**
	 * The shared instance (4.x: no plug-in descriptor).
	 */
	public RMXEditorPlugin() {
		super();
		// Publishes this object so the static getters and lookups can reach it.
		instance = this;
		// Creates the logger eagerly; getMsgLogger also stores it in the static field, so this
		// assignment repeats that store.
		myMsgLogger = getMsgLogger();
	}

	public static RMXEditorPlugin instance() {
		return instance;
	}

	public void startup() throws CoreException {
		super.startup();
	}


  /**
   * @return MappingRoot
   */
  public MappingRoot createInitialModel(){
    MappingFactory mf = MappingFactory.eINSTANCE;
    // Each call replaces the previously stored root; the field keeps only the latest one.
    mappingRoot = mf.createMappingRoot();
    mappingRoot.setOutputReadOnly(true);       // RMX editor target side is always R/O
    mappingRoot.setTopToBottom(true);
	return mappingRoot;
  }

  /**
   * Retrieves same named minix image
   * @param key The icon's key
   * @return Image The image
   **/
  public static Image getRMXEditorImage(String key) {
  	// Delegates to the shared instance, so it fails with NullPointerException if no plugin has
  	// been constructed yet.
  	return instance.getImage(key);
  }
  
  /**
   * Retrieves same named minix string
   * @param key The strings's key
   * @return String The string
   **/
  public static String getRMXString(String key) {
  	return instance.getString(key);
  }
  /**
   * @see com.ibm.etools.logging.util.IPluginHelper#setMsgLoggerConfig(java.util.Hashtable)
   */
  public void setMsgLoggerConfig(Hashtable hashGlobalConfig) {
	((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(hashGlobalConfig);
  }

  public Hashtable getMsgLoggerConfig(Plugin plugin) {
	// A new helper is built on every call rather than cached.
	return (new PluginHelperImpl()).getMsgLoggerConfig(plugin);
  }
  public Hashtable getMsgLoggerConfig() {
	return this.getMsgLoggerConfig(this);
  }
  /**
   * Static, so one logger is shared by every plugin object; null means it has not been created
   * yet.
   */
  private static MsgLogger myMsgLogger = null;
  public MsgLogger getMsgLogger() {
	// On the first call the factory is asked for a logger named by the helper for this plugin;
	// later calls return the cached logger.
	if (null == myMsgLogger) {
	  myMsgLogger = (MsgLogger)MsgLogger.getFactory().getLogger((new PluginHelperImpl()).getMsgLoggerName(this), this);
	}
	return  myMsgLogger;
  }
}
