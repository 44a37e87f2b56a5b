package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Messages for scripts delivered as template
 *
 */
public class ToolScriptMessages {
	
	public enum Type {
		ERROR,
		WARNING,
		INFO,
		OTHER
	}
	
	// The 2 maps of all keys and messages found
	private static final Map<String, String> messageKeyMap;
	private static final Map<String, String> detailKeyMap;
	
	/*
	 * All Keys have a prefix for the "type"
	 */
	static final String SCRIPT_PREFIX  = "NL_Script_"; //$NON-NLS-1$
	static final String ERROR_PREFIX   = SCRIPT_PREFIX + "Error_"; //$NON-NLS-1$
	static final String WARNING_PREFIX = SCRIPT_PREFIX + "Warning_"; //$NON-NLS-1$
	static final String PASS_PREFIX    = SCRIPT_PREFIX + "Pass_"; //$NON-NLS-1$
	static final String INFO_PREFIX    = SCRIPT_PREFIX + "Info_"; //$NON-NLS-1$
	
	// All details have this similar suffix. This enables use of the simple message in GUIs
	static final String DETAIL_SUFFIX   = "_Detail"; //$NON-NLS-1$
	
	/*
	 * Create our (static) maps
	 */
	static {
		
		/*
		 *  Get all the SCRIPT_PREFIX fields from the Messages class, map key (minus detail suffix) to message and detail
		 */
		Field[] fields = Messages.class.getDeclaredFields();
		// Sized from every declared field, not only the script ones, so both maps stay under the
		// default 0.75 load factor without rehashing.
		int capacity = (fields.length * 4)/3 + 1; // Assume have non colliding entries
		
		messageKeyMap = new HashMap<String, String>(capacity);
		detailKeyMap  = new HashMap<String, String>(capacity);
		
		for( Field field : fields ) {
			int mod = field.getModifiers();
			// Only public static String fields can hold messages; field.get(null) below relies on
			// the field being static.
			if( Modifier.isStatic(mod) && Modifier.isPublic(mod) && (field.getType() == String.class)) {
				String name = field.getName();
				
				if( name.startsWith(SCRIPT_PREFIX)) {
					Map<String, String> map;
					if( name.endsWith(DETAIL_SUFFIX)) {
						map = detailKeyMap;
						// Trim off suffix from key
						name = name.substring(0, name.length() - DETAIL_SUFFIX.length());
					}
					else {
						map = messageKeyMap;
					}
					try {
						String value = (String) field.get(null);
						map.put(name, value);
						}
					catch( Exception e ) {
						// A failure here aborts class initialisation, so later uses of this class
						// fail with NoClassDefFoundError.
						throw new RuntimeException(e);
					}	
					
				}
				
			}
		}

	}
	
	/**
	 * Given a Key, get a message that has been translated
	 * for the current locale.
	 * @param messageKey
	 * @return The message
	 */
	static public String getMessageByKey(String messageKey) {		
		// Null for a key that is unknown or that exists only as a detail.
		return messageKeyMap.get(messageKey);
	}
	
	/**
	 * Given a Key, get the detail message that has been translated
	 * for the current locale.
	 * @param messageKey
	 * @return The detail message
	 */
	static public String getDetailMessageByKey(String messageKey) {		
		return detailKeyMap.get(messageKey);
	}
	
	
	/**
	 * Get the Type 
	 * @see Type
	 * @param messageKey
	 * @return The type for this messageKey
	 */
	static public Type getType(String messageKey) {
		Type rv;
		// Matching is by prefix alone, so the key need not exist in either map; Pass keys fall
		// through to OTHER, and a null key throws.
		if( messageKey.startsWith(ERROR_PREFIX)) {
			rv = Type.ERROR;
		}
		else if( messageKey.startsWith(WARNING_PREFIX)) {
			rv = Type.WARNING;
		}
		else if( messageKey.startsWith(INFO_PREFIX)) {
			rv = Type.INFO;
		}
		else {
			rv = Type.OTHER;
		}
		
		return rv;
	}
	
}
