package com.ibm.etools.iseries.dds.util;

import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageFile;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.EMFPlugin.EclipsePlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * Holds the DDS plugin's messages and resources, and serves them both inside and outside a running
 * Eclipse platform. When the Eclipse side has not been started, lookups fall back to the thread's
 * context class loader.
 */
public class DdsPlugin extends EMFPlugin
{
	
	static Logger		_logger			= Logger.getLogger(DdsPlugin.class.getName());
	
	private static DdsPlugin _instance = null;

	/**
	 * Keep track of the singleton.
	 */
	private static Implementation	plugin;
	
	private SystemMessageFile messageFile = null;

	/**
	 * Create the instance.
	 */
	private DdsPlugin() {		
		// The locator array is empty, so this instance delegates nothing. Resource lookups go
		// through the plugin locator instead, or through the class path when that locator is null.
		super(new ResourceLocator[] {
		});
		loadResourceBundle();
	}

	/**
	 * Lazily created without synchronization, so concurrent first calls can each build an instance
	 * and the last assignment wins.
	 */
	public static DdsPlugin getInstance() {
		if (_instance == null) {
			_instance = new DdsPlugin();
		}
		return _instance;
	}	
	
	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator() {
		// The value is null until Eclipse constructs Implementation. A null result is what every
		// method here uses to choose class-path lookup.
		return plugin;
	}
	
	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}
	
	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 */
	public static class Implementation extends EclipsePlugin {
		public static final String PLUGIN_ID = "com.ibm.etools.iseries.dds";
		
		/**
		 * Creates an instance.
		 */
		public Implementation()	{
			// The platform creates this object. Assigning the static field is the only way plugin
			// stops being null.
			super();

			// Remember the static instance.
			//
			plugin = this;
		}
	}
	
	private void loadResourceBundle() {
		// The "plugin" bundle is loaded only when running outside Eclipse. Inside Eclipse,
		// getResourceBundle asks the platform each time instead.
		if (resourceBundle == null ) {
			if( getPluginResourceLocator() == null){
				try {
					resourceBundle = ResourceBundle.getBundle("plugin");
				} catch (MissingResourceException x) {
					// A missing bundle is only logged, and resourceBundle stays null. Callers such
					// as createLogRecord must cope with a null bundle.
					log(x);
				}
			}
		}		
	}
	
	/**
	 * Return the resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		if( getPluginResourceLocator()== null){
			return resourceBundle;
		}
		// This cast works because the locator is always the Implementation instance set in its
		// constructor.
		return Platform.getResourceBundle(((EclipsePlugin)getPluginResourceLocator()).getBundle());
	}
	
	private URL findInClassPath(String relativePath) {
		return Thread.currentThread().getContextClassLoader().getResource(relativePath);
	}
	
	/**
	 * Return the path within the plugin where the specified relativePath can be found.
	 */
	public URL find(String relativePath) {
		URL result = null;
		if( getPluginResourceLocator() == null){
			result = findInClassPath(relativePath);
		}
		else {
			result = ((EclipsePlugin)getPluginResourceLocator()).find(new Path(relativePath));
		}
		return result;
	}	
	
	/**
	 * Return the path within the plugin where the specified relativePath can be found for the default locale
	 */
	public URL findMri(String relativePath) {
		URL result = null;
		if( getPluginResourceLocator() == null){
			result = findInClassPath(relativePath);
		}
		else {
			// The $nl$ prefix makes the platform search locale-specific folders first. For
			// example, "ddsmessages.xml" becomes "$nl$/ddsmessages.xml".
			IPath path = new Path("$nl$/"+relativePath);
			result = Platform.find(getPlugin().getBundle(), path, null);
		}
		return result;
	}		
	
	/**
	 * Loads the system message file for message retrieval; the message file
	 * is optional.
	 */
	public SystemMessageFile loadMessageFile() {
		// This reads through _instance, not this, so it depends on getInstance having been called
		// first. If it hasn't, _instance is null and this throws.
		URL xmlFileUrl = _instance.findMri("ddsmessages.xml");
		if( xmlFileUrl != null ) {
			URL dtdUrl = _instance.find("messageFile.dtd");
			if( dtdUrl != null ) {
				try {
					// Both streams are handed to SystemMessageFile and are not closed here. The
					// XML file's path string is passed along with its stream.
					messageFile = new SystemMessageFile(xmlFileUrl.getFile(),xmlFileUrl.openStream(), dtdUrl.openStream());
					return messageFile;
				} catch (Exception e) {				    
				    if( _logger.isLoggable(Level.SEVERE)) {
			            _logger.log(LoggingHelper.createThrowableError("Error_loading_system_message_file", null, e, LoggingHelper.FATAL)); //$NON-NLS-N$				    
				    }			   
				}				
			}
		}		
		// Null is returned when the XML file or the DTD cannot be found, or when parsing fails.
		// Because of that, getPluginMessageFile retries the load on every later call.
		return null;
	}
	
	public SystemMessageFile getPluginMessageFile(){
		if (messageFile == null) {
			messageFile = loadMessageFile();
		}		
		return messageFile;
	}
	
	public SystemMessage getPluginMessage(String msgId) {
		SystemMessage message = null;
		if(messageFile == null){
			messageFile = loadMessageFile();
		}
		if(messageFile != null){			
			message = messageFile.getMessage(msgId);
		}
		// The result is null when no message file could be loaded, or when the message file
		// returns null for msgId.
		return message;		
	}  

	
	
}
