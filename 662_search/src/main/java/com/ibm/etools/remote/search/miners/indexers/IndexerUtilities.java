/*
 * Resolves which character encoding name to use. A blank argument falls back to the
 * _RSE_HOST_ENCODING system property. A supplied name that Charset reports as unsupported is
 * logged and dropped. Whatever is still blank then becomes the JVM default charset. Messages go to
 * the logger when one is given, otherwise to standard output.
 */
package com.ibm.etools.remote.search.miners.indexers;

import java.nio.charset.Charset;

import org.eclipse.dstore.core.server.IServerLogger;

public class IndexerUtilities {
    public static String getUsableEncoding(String encoding, IServerLogger logger){
	    //if not supplied, set to default:

	    if (encoding == null || encoding.length() == 0) {
	    	encoding = System.getProperty("_RSE_HOST_ENCODING");
            // A blank property value also lands in the else branch, so it is printed even when a
            // logger exists.
            if (logger != null && encoding != null && encoding.length() > 0) {
                logger.logInfo(IndexerUtilities.class.getName(), "Defaulting to RSE encoding:"+encoding);
            }
            else {
                System.out.println("Defaulting to RSE encoding:"+encoding);
            }
	    }
	    else if (encoding != null && encoding.length() > 0 && !Charset.isSupported(encoding)) {
	        //an encoding was supplied but is not supported
	        if (logger != null) {
	            logger.logError(IndexerUtilities.class.getName(), "Encoding not supported:"+encoding,null);
	        }
	        else {
	            System.out.println("Encoding not supported:"+encoding);
	        }
	        // Clearing the name hands the choice to the default-charset fallback below.
	        encoding = null;
	    }
	    // Example: a null argument with the property unset stays null up to here, so the JVM
	    // default charset name is returned.
	    if (encoding == null || encoding.length() == 0) {
	        encoding = java.nio.charset.Charset.defaultCharset().name();
            if (logger != null) {
                logger.logInfo(IndexerUtilities.class.getName(), "Defaulting to system encoding:"+encoding);
            }
            else {
                System.out.println("Defaulting to system encoding:"+encoding);
            }
	    }
        return encoding;
    }
}
