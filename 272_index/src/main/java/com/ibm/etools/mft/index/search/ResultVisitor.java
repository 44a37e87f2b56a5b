/*
 * Gives index result visitors a way to decode the property strings stored in index rows into
 * Properties objects.
 */
package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.Property;

public abstract class ResultVisitor {
	protected final static String PROPERTY_DELIMITER = "%~%";
	protected final static String KEY_VALUE_SEPARATOR = "=";
	
	/**
	 * Parse the serialized form of a Properties object; the serialized form
	 * is stored in the index.
	 * @param data
	 * @return A Properties object
	 */
	protected Properties parseProperties(Object data) {

		// A null, non-String or empty value yields an empty Properties, never null.
		if(data != null && (data instanceof String) && !"".equals(data)) {			
			
			Properties props = new Properties();		
			String propsString = (String) data;		
						
			// Entries are split on %~% and each is cut at its first =, so "a=1%~%b=2" gives a to 1
			// and b to 2, while a segment with no = or starting with = is skipped.
			String[] lines = propsString.split(PROPERTY_DELIMITER);
	
			for(String line : lines ) {
				int index = line.indexOf(KEY_VALUE_SEPARATOR);
	
				if(index < 1)
					continue;
	
				String key = line.substring(0,index);
				String value = "";
				// For a key with this prefix, the value runs from the first = after the prefix's
				// first occurrence in the whole string to its end, delimiters included:
				// "x=1%~%com.ibm.etools.mft.index.properties.A=v%~%y=2" gives A the value
				// "v%~%y=2", and y=2 is still added as its own entry.
				if(key.startsWith("com.ibm.etools.mft.index.properties")) {
					int idx = propsString.indexOf("com.ibm.etools.mft.index.properties");
					if(idx < 0)
					 return props;
					index = propsString.indexOf(KEY_VALUE_SEPARATOR,idx);
					if(index <= propsString.length()) {
						value = propsString.substring(index+1);
					}
	
					props.addProperty(new Property(key,value));
				} else {
					if(index <= line.length()) {
						value = line.substring(index+1);
					}
	
					props.addProperty(new Property(key,value));
				}
			}
			
			return props;
		} else {
			return new Properties();
		}
	}
}
