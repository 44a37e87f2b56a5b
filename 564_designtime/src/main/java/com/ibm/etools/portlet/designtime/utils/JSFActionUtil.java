/*
 * Builds the qualified command tag names a page can use by asking the document's prefix mapper for
 * the prefixes bound to two HTML taglib URIs, e.g. prefix "h" gives "h:commandButton".
 */
package com.ibm.etools.portlet.designtime.utils;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class JSFActionUtil {
	/////////////////////////////
	// Public Methods
	/////////////////////////////
	
    public static List getCommandList(Document document) {
    	List commands = new ArrayList(2);
    	TaglibPrefixUtil pfxUtil = TaglibPrefixUtil.getMapperUtil(document);
    	if (pfxUtil == null) {
    		return null;
    	}
    	
    	String pfx = pfxUtil.getPrefixForUri("http://java.sun.com/jsf/html");
		if (pfx != null) {
			commands.add(new StringBuilder(pfx).append(':').append("commandButton").toString());
		}

    	pfx = pfxUtil.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
		if (pfx != null) {
			commands.add(new StringBuilder(pfx).append(':').append("commandExButton").toString());
		}
		
    	// An empty result becomes null, just as a missing mapper does, so callers must check for
    	// null rather than for an empty list.
    	return commands.size() > 0 ? commands : null;
    }
}
