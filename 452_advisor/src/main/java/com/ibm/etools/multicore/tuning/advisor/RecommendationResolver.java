package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.tuning.advisor.nl.Messages;

/**
 * A helper utility class for resolving the short and long recommendation descriptions. This is required because
 * the attribute check classes specify the recommendation description with special prefix and suffixes, which is
 * not directly supported by the statement module.
 *
 */
public class RecommendationResolver {

	public static final String copyright = "(c) Copyright IBM Corporation 2011.";
	public static final String MESSAGE_PREFIX = "@NL_";
	public static final String SHORT_SUFFIX = "_Short";
	public static final String LONG_SUFFIX = "_Long";

	/**
	 * This is a static utility class, constructor is private
	 */
	private RecommendationResolver(){}

	/**
	 * Returns the short description for the given key and values. The input key is expected to start with "@",
	 * which is replaced by the "@NL_" prefix, and a "_Short" suffix is appended to look up the message bundle.
	 * If no entry is found and the key ends with "_Plural", the key without that suffix is tried (via recursive
	 * call).
	 * @param key message key
	 * @param value ";"-separated values to bind into the message, or null
	 * @return short description if such entry is present in the message bundle, else the no-details message is returned
	 */
	public static String getShortDescription(String key, String value){
		return getDescription(MESSAGE_PREFIX, SHORT_SUFFIX, key, value);
	}

	/**
	 * Returns the long description for the given key and values. The input key is expected to start with "@",
	 * which is replaced by the "@NL_" prefix, and a "_Long" suffix is appended to look up the message bundle.
	 * If no entry is found and the key ends with "_Plural", the key without that suffix is tried (via recursive
	 * call).
	 * @param key message key
	 * @param value ";"-separated values to bind into the message, or null
	 * @return long description if such entry is found in the message bundle, else the no-details message is returned
	 */
	public static String getLongDescription(String key, String value){
		return getDescription(MESSAGE_PREFIX, LONG_SUFFIX, key, value);
	}

	/**
	 * Returns the description (short or long) for the given key and values. The input key is expected to start
	 * with "@", which is replaced by the prefix, and the short/long suffix is appended to look up the message bundle.
	 * @param prefix prefix to replace the leading "@" of the key
	 * @param suffix suffix to be appended to the key for resolving short/long description
	 * @param key message key
	 * @param value ";"-separated values to bind into the message, or null
	 * @return description if such entry is found in the message bundle, else the no-details message is returned
	 */
	private static String getDescription(String prefix, String suffix, String key, String value){
		// Keys without a leading "@" are never looked up and always get the no-details message.
		if(key.startsWith("@")){

			StringBuffer buf = new StringBuffer();
			buf.append(prefix);
			// Drops only the leading "@", keeping the rest of the key.
			buf.append(key.substring(1));
			buf.append(suffix);
			
			String description = Messages.lookup(buf.toString());
			if(description != null){
				// Bind the values if present and return
				if(value!=null){
					// Values are split on ";" to fill the placeholders, e.g. "a;b" binds {0}=a and
					// {1}=b.
					description = Messages.bind(description, value.split(";")); //$NON-NLS-1$
				}
				return description;
				
			}else{
				// retry without the plural suffix
				String plural = "_Plural";
				// Tries again with the singular key when no plural message exists. The shorter key
				// no longer ends with "_Plural" unless it held the suffix twice, so the recursion
				// stops.
				if(key.endsWith(plural)){
					// Cuts at the first "_Plural" in the key. For a key ending "_Plural" that
					// contains no other occurrence, this drops exactly the suffix.
					int index = key.indexOf(plural);
					String originalKey = key.substring(0, index);
					return getDescription(prefix, suffix, originalKey, value);
				}
			}
		}
		// Reached for a key without "@" and for a lookup miss with no plural fallback left.
		return Messages.NL_Recommendation_NoDetails;
	}
	
}
