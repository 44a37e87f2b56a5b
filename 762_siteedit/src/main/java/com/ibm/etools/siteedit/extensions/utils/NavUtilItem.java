package com.ibm.etools.siteedit.extensions.utils;

/**
 * The Item of NavActionUtil extension point, holding an implementation of INavActionUtil interface.
 * It is instantialized by NavUtilRegistryReader for getting user-defined information. 
 */
public class NavUtilItem {
	/**
	 * The item name
	 */
	String label = "";//$NON-NLS-1$
	/**
	 * The tagUri information
	 */
	String uri = "";//$NON-NLS-1$
	/**
	 * The default prefix information 
	 */
	String prefix = "";//$NON-NLS-1$
	/**
	 * The tagName information
	 */
	String tagname = "";//$NON-NLS-1$
	/**
	 * The Util class information
	 */
	INavActionUtil util = null;

	/**
	 * This is default CTOR.
	 * 
	 */
	public NavUtilItem() {
	}

	/**
	 * This CTOR is using for instanialization by NavUtilRegistryReader 
	 */
	public NavUtilItem ( String label, String uri, String prefix, String tagname, INavActionUtil util ) {
		this.label = label;
		this.uri = uri;
		this.prefix = prefix;
		this.tagname = tagname;
		this.util = util;
	}
	
	public String getLabel() {
		return label;
	}

	public void setLabel( String label ) {
		this.label = label;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname( String tagname ) {
		this.tagname = tagname;
	}

	public String getUri() {
		return uri;
	}

	public void setUri( String uri ) {
		this.uri = uri;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix( String prefix ) {
		this.prefix = prefix;
	}

	/**
	 * return the util class which implements the INavActionUtil
	 * @return INavActionUtil the INavActionUtil instance
	 */
	public INavActionUtil getUtil() {
		return util;
	}
	
	/**
	 * setup the INavActionUtil instance
	 * @param util The desired util object
	 */
	public void setUtil( INavActionUtil util ) {
		this.util = util;
	}

}
