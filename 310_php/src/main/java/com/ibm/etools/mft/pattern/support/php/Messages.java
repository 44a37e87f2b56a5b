package com.ibm.etools.mft.pattern.support.php;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Externalised Strings facility 
 * - Allows us to pull strings out of their respective classes and into an external Messages file
 * - This allows for easier translation between languages and countries
 * - Note: The String key in the Messages file MUST BE THE SAME NAME AS THE CORRESPONDING STRING FIELD BELOW
 *         AND MESSAGE BUNDLE METHODS BELOW DEPEND ON THIS BEING TRUE
 */
public final class Messages extends NLS {
	
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.support.php.Messages"; //$NON-NLS-1$

	
	// external strings are to be listed here
    public static String FileNotFoundExceptionMessage;

	
	static {
		// Fills the public static String fields from the bundle by matching each key to a field
		// name, so renaming a field without its key leaves it unset.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
    
    /**
     * Looks up a declared field by exact name and returns its current value; an unknown name or a
     * failed read yields the name wrapped in exclamation marks rather than null.
     */
    public static String getField(String name){
    	Class<Messages> c = Messages.class;
    	Field[] f = c.getDeclaredFields();
    	for(int i=0; i<f.length; i++){
    		if(f[i].getName().equals(name)){
    			try{
    				// Static fields are read with a null receiver; a non-String static field makes
    				// the cast throw, which the catch turns into the marker string.
    				return (String)f[i].get(null);
    			}catch(Exception e){
    				return "!" + name + "!";
    			}
    		}
    	}
    	return "!" + name + "!";
    }

}
