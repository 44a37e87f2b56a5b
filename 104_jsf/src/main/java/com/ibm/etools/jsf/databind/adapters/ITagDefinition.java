package com.ibm.etools.jsf.databind.adapters;

import java.util.Map;

/**
 * This is a generic way to expose a JSP tag and its attributes.
 */
public interface ITagDefinition {
	
	public String getTaglibUri();
	public String getPreferredPrefix();
	public String getTagName();
	/**
	 * The attribute map may be null when nothing has been set.
	 */
	public Map<String, String> getAttributes();

}
