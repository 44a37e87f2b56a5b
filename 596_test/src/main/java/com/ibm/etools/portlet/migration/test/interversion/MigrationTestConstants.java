/*
 * Facet ID strings matched against each installed facet's getId() by the migration tests, which
 * check the three jsr168 IDs.
 */
package com.ibm.etools.portlet.migration.test.interversion;

public class MigrationTestConstants {
	public final static String IbmBaseFacet   = "ibmportlet.base";
	public final static String IbmFacesFacet  = "ibmportlet.faces";
	
	public final static String JsrBaseFacet   = "jsr168.base";
	public final static String JsrPortalFacet = "jsr168.portal";
	public final static String JsrFacesFacet  = "jsr168.faces";
}
