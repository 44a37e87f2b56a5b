/*
 * Nature identifiers for web and EJB projects, one pair each for the 61, 70 and 81 variants; as
 * interface fields they are implicitly public, static and final.
 */
package com.ibm.etools.weblogic.common.nature;

public interface IWeblogicNatureConstants {

	static final String WEB_61_NATURE_ID = "com.ibm.etools.weblogic.web.WeblogicWebNature61";
	static final String EJB_61_NATURE_ID = "com.ibm.etools.weblogic.ejb.WeblogicEJBNature61";

	static final String WEB_70_NATURE_ID = "com.ibm.etools.weblogic.web.WeblogicWebNature70";
	static final String EJB_70_NATURE_ID = "com.ibm.etools.weblogic.ejb.WeblogicEJBNature70";

	static final String WEB_81_NATURE_ID = "com.ibm.etools.weblogic.web.WeblogicWebNature81";
	static final String EJB_81_NATURE_ID = "com.ibm.etools.weblogic.ejb.WeblogicEJBNature81";
}
