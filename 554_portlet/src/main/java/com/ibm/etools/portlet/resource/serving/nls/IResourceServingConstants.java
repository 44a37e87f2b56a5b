/*
 * Shared string fragments: a single space, an opening parenthesis and a closing parenthesis.
 */
package com.ibm.etools.portlet.resource.serving.nls;

public interface IResourceServingConstants {
	
	public final String EMPTY_STRING = " ";
	public final String PARAN_STRING = "(";
	public final String PARANCLOSE_STRING = ")";
}
