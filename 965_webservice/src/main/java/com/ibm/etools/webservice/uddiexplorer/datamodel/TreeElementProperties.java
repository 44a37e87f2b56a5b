/*
 * Property names that the datamodel elements share as keys, plus the Boolean values stored in the
 * dirty property. PROP_KEY equals the literal "Key" that FavoritesElement reads.
 */
package com.ibm.etools.webservice.uddiexplorer.datamodel;

public final class TreeElementProperties {
	public static final String PROP_KEY = "Key";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_URL = "URL";
	public static final String PROP_IDENTIFIER_LIST = "Identifier List";
	public static final String PROP_CATEGORY_LIST = "Category List";  
	public static final String PROP_ISDIRTY = "dirty";
	public static final String PROP_UDDI_OWNER = "UDDI Owner";
	
	/**
	 * ServiceInterfaceElement stores TRUE in the dirty property.
	 */
	public static final Boolean TRUE = new Boolean(true);
	public static final Boolean FALSE = new Boolean(false);
}
