package com.ibm.etools.webtools.library.common.javaee.webxml;

/**
 * A filter mapping to define in web.xml: a URL pattern or (isUrlPattern false) a servlet name,
 * and the dispatcher names (REQUEST, FORWARD, INCLUDE, ERROR; may be null).
 * (Written for the build: in no part.)
 */
public class FilterMappingDefinition {
	private boolean urlPattern = true;
	private String mappingPattern;
	private String[] dispatchers;

	public boolean isUrlPattern() {
		return urlPattern;
	}

	public void setUrlPattern(boolean urlPattern) {
		this.urlPattern = urlPattern;
	}

	public String getMappingPattern() {
		return mappingPattern;
	}

	public void setMappingPattern(String mappingPattern) {
		this.mappingPattern = mappingPattern;
	}

	public String[] getDispatchers() {
		return dispatchers;
	}

	public void setDispatchers(String[] dispatchers) {
		this.dispatchers = dispatchers;
	}
}
