/*
 * Reads the servlet-mapping entries of a web application's WEB-INF/web.xml once, at construction,
 * and answers which URL pattern is mapped to a given servlet name. Names and patterns are stored
 * side by side in a two-row array, so column i holds one mapping.
 */
package com.ibm.etools.webservice.rt.util;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServletMapping {
  private String web_xml_path;
  String[][] servlet_mapping;
  
  public ServletMapping(String pathtoapp) {
	WORFLogger.getLogger().log((short) 4, this,"ServletMapping(String)", "trace entry");
    // A separator is inserted only when the application path lacks a trailing one, so /app and
    // /app/ both lead to /app/WEB-INF/web.xml.
    if (pathtoapp.endsWith(File.separator))
      this.web_xml_path = pathtoapp.concat("WEB-INF" + File.separator + "web.xml");
    else
      this.web_xml_path = pathtoapp.concat(File.separator + "WEB-INF" + File.separator + "web.xml");
    findServletMapping();
  }
  private void findServletMapping() {
    WORFLogger.getLogger().log((short) 4, this,"findServletMapping()", "trace entry");
    try {
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      dbFactory.setAttribute(
        "http://apache.org/xml/features/nonvalidating/load-external-dtd",
        new java.lang.Boolean(false));
      DocumentBuilder dbuilder = dbFactory.newDocumentBuilder();
      InputStream is = new FileInputStream(this.web_xml_path);
      Document web_xml = dbuilder.parse(is);
      is.close();
      // get list of servlet-mappings
      NodeList servlets = web_xml.getElementsByTagName("servlet-mapping");
      web_xml = null;
      // Row 0 holds servlet names and row 1 the url-patterns; only the first servlet-name and
      // url-pattern inside each mapping are read. If parsing fails before this line, the array
      // stays null.
      servlet_mapping = new String[2][servlets.getLength()];
      for (int i = 0; i < servlets.getLength(); i++) {//enumerate all servlet-mapping tags
        Element mapping = (Element) servlets.item(i);
        Element servlet_name = (Element) mapping.getElementsByTagName("servlet-name").item(0);
        servlet_mapping[0][i] = DOMUtils.getChildCharacterData(servlet_name);
        Element url_pattern = (Element) mapping.getElementsByTagName("url-pattern").item(0);
        servlet_mapping[1][i] = DOMUtils.getChildCharacterData(url_pattern);				
      }
    } catch (Exception e) {
      WORFLogger.getLogger().log((short) 6, this,"findServletMapping()", "Servlet mapping not found");
	  System.err.println(e.getMessage());
    }
  }
  public String getURLByString(String name) {
    WORFLogger.getLogger().log((short) 4, this,"getURLByString(String)", "trace entry");
    if (servlet_mapping != null) {
      for (int i = 0; i < servlet_mapping[0].length; i++) {
        if (servlet_mapping[0][i].equals(name))
          return servlet_mapping[1][i];
      }
    } else
      return null;
    return null;
  }
}
