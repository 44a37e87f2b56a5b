/*
 * Writes a complete HTML page to the given writer that lists web services grouped by the path of
 * their group. Each service gets one table row with TEST, WSDL, WSDLservice, WSDLbinding and XSD
 * links built from a URL prefix. The page ends with a WSIL link once any service has been listed.
 * The class keeps no state, and all work happens in the static method.
 */
package com.ibm.etools.webservice.rt.util;

import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

/**
 * Writes the HTML page listing the available web services.
 */
public class LISTWriter {

  public LISTWriter() {
	super();
  }
  /**
   * A group heading row is printed whenever a service's group path differs from the previous one,
   * so the list must be ordered by group to get one heading per group. An empty list yields only
   * the page header and an empty table.
   */
  public static void printListHtml (PrintWriter w, List services, String urlPrefix, boolean same) {
	WORFLogger.getLogger().log((short) 4, "LISTWriter", "printListHtml(PrintWriter, List, string, boolean)", "trace entry");
    boolean servicesFound = false;		// Record if any service was listed.
    String onePort = "";
    
    //****************************************************************
    // Generate HTML to list the services we have found.
    //****************************************************************
    w.println( "<!doctype html public \"-//w3c//dtd html 4.01 transitional//en\">\n");
    w.println( "<html>\n<head>\n");
    w.println( "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-16\">\n" );
    w.println( "<meta name=\"Author\" content=\"WORF Development group\">\n" );
    w.println( "<title>" + WORFMessages.getMessage("WEB_SERVICES_LISTING_PAGE") + "</title>\n");
    w.println( "</head>\n");
    w.println( "<body>\n");
    w.println( "<h1>" + WORFMessages.getMessage("WEB_SERVICES_LISTING_PAGE") + "</h1>");
    w.println( WORFMessages.getMessage("WEB_SERVICES_LISTING_PAGE_DESCRIPTION"));
    w.println( "<p><table BORDER CELLPADDING=4 >");
    w.println( "<tr BGCOLOR=\"#CCCCCC\">");
    w.println( "<th COLSPAN=\"6\" HEIGHT=\"36\">Web Services</th>");
    w.println( "<tr><td COLSPAN=\"6\" HEIGHT=\"36\">" + WORFMessages.getMessage("FOLLOWING_LINKS_SHOW_ALL_AVAIL_WEB_SERVICES") );

    w.println( "</td></tr>");
    w.println( "</tr>");
	
    String prevGroupId = null;

    //****************************************************************
    // Look at all of the Services
    //****************************************************************
    Iterator allServices = services.listIterator();
    while (allServices.hasNext()) {
      Service svc = (Service) allServices.next();
      String curGroupId =  svc.getGroup().getGroupPath();
      // prevGroupId starts as null, so the first service always gets a heading. For groups A, A,
      // B, headings appear before the first and third rows.
      if (!(curGroupId.equals(prevGroupId)))
      {
				w.println("<TR bgColor=#cccccc>"
					+ "<TD colSpan=6 height=36><B>"
					+ WORFMessages.getMessage("WEB_SERVICES_IN_GROUP_0", curGroupId)
					+ " </B></TD></TR>");
      }
      prevGroupId = curGroupId;
       
      // A service was found
      servicesFound = true;
      
      
      String base = svc.getResourceDescriptor().getResource();
      // The key joins the group path and the last slash-separated segment of the resource. For
      // example, group g1 with resource groups/g1/emp.dadx gives g1/emp.dadx, and with urlPrefix
      // p/ the first link becomes p/g1/emp.dadx/TEST.
      String key = 	svc.getGroup().getGroupPath() + 
						"/" + 
						base.substring(base.lastIndexOf("/") + 1);
      String value = urlPrefix + key;

      String name = key;
      String url  = value;
        
      w.println("<tr><td>"+name+"</td>");
      
      w.println("<td><a href=\"" + url + "/TEST\">" + "TEST" + "</a></td>");  
      w.println("<td><a href=\"" + url + "/WSDL\">" + "WSDL" + "</a></td>");
      w.println("<td><a href=\"" + url + "/WSDLservice\">" + "WSDLservice" + "</a></td>");
      w.println("<td><a href=\"" + url + "/WSDLbinding\">" + "WSDLbinding" + "</a></td>");
      w.println("<td><a href=\"" + url + "/XSD\">" + "XSD" + "</a></td></tr>");
          
    }	// end while
		
    if (servicesFound) 
    {
		// When same is true, the WSIL link goes under the last listed group's path, for example
		// urlPrefix, then g1, then /inspection.wsil; otherwise it sits directly under urlPrefix.
		String tempURL = "<a href=\"" + urlPrefix;
		if (same) 
	    {
	    	tempURL += prevGroupId;
	    }
		tempURL += "/inspection.wsil\">WSIL </a> ";		
    	w.print("<tr BGCOLOR=\"#CCCCCC\"><td COLSPAN=\"6\" HEIGHT=\"36\">" +
				WORFMessages.getMessage("CAN_FIND_CORRESPONDING_0_DOC_OF_THIS_PAGE", tempURL)); 
		w.println("</td></tr>");
		onePort = null;
		
    }
    w.println( "</table>");
    w.println( "</body></html>");
  }
}
