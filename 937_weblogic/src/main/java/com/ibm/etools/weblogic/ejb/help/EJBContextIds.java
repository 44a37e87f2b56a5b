/*
 * Help context identifiers for the two descriptor editors, each built by appending a suffix to
 * PREFIX.
 */
package com.ibm.etools.weblogic.ejb.help;

public interface EJBContextIds {

	public static final String PREFIX = "com.ibm.etools.weblogic.ejb.doc.";
	public static final String EJB_DD_EDITOR = PREFIX + "weblogic_ejb_deployment_descriptor_editor_context";
	public static final String EJB_RDBM_DD_EDITOR = PREFIX + "weblogic_ejb_to_rdbm_dd_editor_context";

}
