package com.ibm.etools.portal.server.tools.common.xmlaccess;

import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portlet.cachecoordinator.MemoryListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.BundleContext;

/**
 * The XML Access error message factory base class. The <code>getMessage</code> method picks a sub class based on the
 * portal version of the <code>XMLAccessResponse</code>.
 */
public abstract class XMLAccessErrorMessageFactory {
	/**
	 * Built lazily on the first getErrorMessage call and kept for the life of the instance.
	 */
	protected Map errorMap = null;	// the map of error codes and messages
	
	/**
	 * Cache of one factory per portal version string; created lazily in getMessage and cleared
	 * under memory pressure.
	 */
	protected static Map factoryMap = null;	// The instances of this class

	static{
		// When the system is low in memory, flush all xmlaccess error messages.
		XMLAccessErrorMessageFactoryMemoryListener memListener = 
			new XMLAccessErrorMessageFactoryMemoryListener();
		// Registers once at class load so cached factories and their message maps can be discarded
		// when memory runs low.
		memListener.connect();
	}

	private static class XMLAccessErrorMessageFactoryMemoryListener extends MemoryListener {
		/**
		 * Null when the plugin instance is not available, such as outside a running platform.
		 */
		protected static BundleContext CONTEXT = 
			WPSDebugPlugin.getInstance() != null ? WPSDebugPlugin.getInstance().getBundle().getBundleContext() : null;	
		public XMLAccessErrorMessageFactoryMemoryListener() {
			super();
		}

		// On any memory event, clean up
		protected void handleMemoryEvent(Severity s) {
			 
			// The map may not exist yet if no message has been requested; nothing to clear then.
			if (XMLAccessErrorMessageFactory.factoryMap != null) {
				// Clears under the same lock that getMessage uses, so a lookup never sees a partly
				// cleared map.
				synchronized(XMLAccessErrorMessageFactory.factoryMap) {
					XMLAccessErrorMessageFactory.factoryMap.clear();

				}			
			}
		}
		
	}
			
	
	/**
	 * Creates the the portal error message map. The map contains keys which are the error code string and the values
	 * which are the error descriptions.
	 * @return - the error map
	 */
	protected abstract Map createErrorMap();
	
	/**
	 * Attempts to return a descriptive error message of the error that occurred during an XMLAccess. If not possible, 
	 * returns null.
	 * @param rsp - the XMLAccessResponse that may contain error code and an error message.
	 * @return - the descriptive error message, which is either a stored string that describes the root cause of the error or
	 * the error description returned from the server.
	 */
	public static String getMessage(XMLAccessResponse rsp){
		if (rsp == null){
			return null;
		}
		
		// Determine the correct portal version factory.
		String portalVersion =  rsp.getPortalVersion();
		// This lazy creation happens outside any lock, so two first callers may each create a map
		// and one will be replaced.
		if (factoryMap == null) {
			factoryMap = new HashMap();
		}
		synchronized(factoryMap) {
    		// A null portal version is also a valid HashMap key; it falls through the
    		// compatibility checks like any other version.
    		if (!factoryMap.containsKey(portalVersion)) {
       			// The 5.1 check comes first, so a version compatible with both 5.1 and 6.0 gets
       			// the 5.1 factory.
       			if (VersionUtil.isCompatible(portalVersion, "5.1")){ //$NON-NLS-1$
        			factoryMap.put(portalVersion, new XMLAccessErrorMessageFactory51());
        		}
        		else if (VersionUtil.isCompatible(portalVersion, "6.0")){ //$NON-NLS-1$
        			factoryMap.put(portalVersion, new XMLAccessErrorMessageFactory60());
        		}
        		else{
        			// Unknown versions still get a factory with an empty map, so messages come
        			// from the server text.
        			factoryMap.put(portalVersion, new XMLAccessErrorMessageFactoryDefault());  
        		}
    		}
    		XMLAccessErrorMessageFactory factory = (XMLAccessErrorMessageFactory)factoryMap.get(portalVersion);
    		// Defensive; every path above stores a non-null factory.
    		if (factory == null) return null;
    		// Get the error message from the factory.
    		return factory.getErrorMessage(rsp);
    	}

		
	}
	
	
	/**
	 * Tries to create a descriptive error message of the error that occurred during an XMLAccess. 
	 * If not possible, returns null. If an error code is returned from the server, this method will work through the error
	 * code array until it finds a code for which there is a description to returned. The description may be customer specific (like
	 * login error) or just the one returned from the server (like the cannot parse xml file).
	 * @param rsp - the XMLAccessResponse that contains an error code.
	 * @return - the descriptive error message, which is either a stored string that describes the root cause of the error
	 * or the error description returned from the server.
	 */
	protected String getErrorMessage(XMLAccessResponse rsp){
		if (rsp == null){
			return null;
		}
		// Get the error codes and messages
		List errorCodes = rsp.getErrorCodes();  
		List javaMessages = rsp.getErrorMessages();  
		
		// There have to be both error codes and error messages in the response object.
		if (errorCodes == null || javaMessages == null || errorCodes.size() == 0 || javaMessages.size() == 0 ){
			return null;
		}
		String message = null;
		String messageCode = null;
		// If there is an error message descriptions map, then loop through the error code list to see if there is a description for 
		// the code
		if (errorMap == null){
			// Built once per factory instance; the memory listener drops the whole factory, not
			// just this map.
			errorMap = createErrorMap();
		}
			
		// Loop through the error codes starting at the beginning of the list
		for (int i=0; i<errorCodes.size(); i++){
			messageCode = (String)errorCodes.get(i);
			// If the error code exists in the error description map, get it and return it
			if ( (messageCode != null) && errorMap.containsKey(messageCode)){
				return (String)errorMap.get(messageCode);
			}
		}
		// If the error code is not found in the map, use the exceptions or error messages
		String msg = null;
		
		 // Loop through the java messages messages list append them to a new line
		for (int i=0; i < javaMessages.size(); i++){
			msg = (String)javaMessages.get(i);
			if (msg != null){
				// Example: messages "a", null, "b" join as "a", a line separator, then "b"; nulls
				// add no blank lines.
				if (message == null){
					message = "";//$NON-NLS-1$
				}else{
					message += System.getProperty("line.separator");//$NON-NLS-1$
				}
				message += msg;
			}
		}
		// Reached only when every server message was null.
		if (message == null){
			message = Messages.XMLAccessErrorMessageFactory_2 + System.getProperty("line.separator") + Messages.XMLAccessErrorMessageFactory_3; //$NON-NLS-1$
		}
		
		return message;
	}
		
}
