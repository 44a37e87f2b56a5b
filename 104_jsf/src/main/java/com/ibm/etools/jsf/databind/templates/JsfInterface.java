package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 * The interface for classes which process JSF-specific template attributes in addition
 * to the common set of template attributes.
 * 
 */ 
public interface JsfInterface extends Interface {
	/**
	 * Returns the prefix bound to uri in the page, or defaultPrefix when none applies.
	 */
	public String getTaglibPrefix(String uri, String defaultPrefix);
	/**
	 * Produces an id for a tag of the given taglib and name.
	 */
	public String getId(String uri, String defaultTagName);
	public ICodeGenNode getCodeGenNode();
}
