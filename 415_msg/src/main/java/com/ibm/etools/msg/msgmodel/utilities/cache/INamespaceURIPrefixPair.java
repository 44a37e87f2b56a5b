package com.ibm.etools.msg.msgmodel.utilities.cache;

/**
 * Mutable pair of namespace URI and prefix.
 */
public interface INamespaceURIPrefixPair {

	public static final String copyright =
		"Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	/**
	 * Returns the URI associated with this namespace
	 */
	public String getNamespaceURI();

	/**
	 * Returns the prefix associated with this namespace
	 */
	public String getNamespacePrefix();

	/**
	 * Set the URI associated with this namespace
	 */
	public void setNamespaceURI(String value);

	/**
	 * Set the prefix associated with this namespace
	 */
	public void setNamespacePrefix(String value);

	/**
	 * Marks whether the URI and prefix were taken from the schema itself.
	 */
	public void setURIAndPrefixFromXSD(boolean value);

	public boolean isURIAndPrefixFromXSD();
}
