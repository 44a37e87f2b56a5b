package com.ibm.etools.weblogic.web.archive;

/**
 * Interface that defines constants for Weblogic WAR archives.
 */
public interface IWeblogicWarConstants {
	
	
	/*--------------------------*
	 *  General Constants       *
	 *--------------------------*/
	public static final String WLS_WEB_DD_URI = "WEB-INF/weblogic.xml"; // NO I18N

	/*--------------------------*
	 *  DDv6.1 Constants        *
	 *--------------------------*/
	public static final String DOCTYPE_WEBLOGIC_XML_61_PUBLICID = "-//BEA Systems, Inc.//DTD Web Application 6.0//EN"; // NO I18N
	/**
	 * Import matches a descriptor to 6.1 only when both this system ID and the public ID above
	 * match its DOCTYPE exactly.
	 */
	public static final String DOCTYPE_WEBLOGIC_XML_61_SYSTEMID = "http://www.bea.com/servers/wls610/dtd/weblogic-web-jar.dtd"; // NO I18N

	/*--------------------------*
	 *  DDv7.0 Constants        *
	 *--------------------------*/
	public static final String DOCTYPE_WEBLOGIC_XML_70_PUBLICID = "-//BEA Systems, Inc.//DTD Web Application 7.0//EN"; // NO I18N
	/**
	 * Import matches 7.0 only when both this system ID and the 7.0 public ID match exactly; 7.0 is
	 * checked before 6.1.
	 */
	public static final String DOCTYPE_WEBLOGIC_XML_70_SYSTEMID = "http://www.bea.com/servers/wls700/dtd/weblogic700-web-jar.dtd"; // NO I18N

}
