/*
 * Constants shared by the WebLogic web descriptor classes: the descriptor file name, the root
 * element name, and the public identifier and DTD location pairs that the 6.1 and 7.0 subclasses
 * pass into their DocType.
 */
package com.ibm.etools.weblogic.web.descriptor;

public interface IWeblogicWebConstants {
	
    public static final String FILE_NAME = "weblogic.xml";
    
    public static final String WEBLOGIC_WEB_61_PUBLIC = "-//BEA Systems, Inc.//DTD Web Application 6.0//EN";
    public static final String WEBLOGIC_WEB_61_DTD = "http://www.bea.com/servers/wls610/dtd/weblogic-web-jar.dtd";
    public static final String WEBLOGIC_WEB_70_PUBLIC = "-//BEA Systems, Inc.//DTD Web Application 7.0//EN";
    public static final String WEBLOGIC_WEB_70_DTD = "http://www.bea.com/servers/wls700/dtd/weblogic700-web-jar.dtd";
	/**
	 * Used as the name of the root element built by WeblogicWebAppElement and as the root name in
	 * each DocType.
	 */
	public static final String WEBLOGIC_WEB_APP = "weblogic-web-app";
}
