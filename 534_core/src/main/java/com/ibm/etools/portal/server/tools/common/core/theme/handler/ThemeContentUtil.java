/*
 * Fetches theme information from a portal server once, through an XML access request, and answers
 * theme queries by walking the parsed DOM response. The constructor runs retrieveThemeInfo, which
 * stores the parsed document in a field that every query method reads. Queries pick "theme"
 * elements either by their uniquename attribute or by default="true". They then read nested
 * localedata titles for a locale or named parameter elements. When no document is held, each query
 * logs (if error logging is on) and returns null, false or an empty array. The path helpers build
 * on the parameter lookup: template reference, then slash path, then folder name.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.handler;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.internal.util.WPSParserUtil;
import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.AbstractPortletXmlRequest;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.RetrieveThemeInfoXMLRequest;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ThemeContentUtil implements IThemeModuleConstants {
	
	/**
	 * Used only to build and run the theme info request.
	 */
	private IWPServer server;
	/**
	 * Parsed theme info shared by all queries; it stays null until a retrieval succeeds. A later
	 * failed or null retrieval leaves any earlier document in place.
	 */
	private Document response;
	
	/**
	 * The server round trip happens here, so a new instance is ready to query as soon as
	 * construction returns.
	 */
	public ThemeContentUtil(IWPServer server) {
		this.server = server;
		retrieveThemeInfo();
	}
	
	/**
	 * Can be called again to refresh the cached document; every query afterwards sees the new
	 * data.
	 */
	public void retrieveThemeInfo() {
		//get all themes
		AbstractPortletXmlRequest request = new RetrieveThemeInfoXMLRequest(server.getSchemaVersion());
		// This local shadows the field of the same name, which is why the parsed result is
		// assigned through this.response.
		XMLAccessResponse response = null;
		try {
			request.init(server);
			request.executeWithLogging();
			response = request.execute();
			if (response!=null) {
				// Turns the response stream into a DOM document so the query methods can search it
				// by tag name.
				Document responseDoc = WPSParserUtil.parseDocument(new InputSource(response.getDocumentAsInputStream()));
				this.response = responseDoc;			
			}
		} catch (XMLAccessException e) {
			if(Logger.ERROR){
				Logger.println("/debug/error", this, "retrieveThemeInfo()", e.getMessage(), e); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Collects the uniquename of each theme element in document order. getElementsByTagName also
	 * finds nested theme elements. A theme without the attribute contributes an empty string,
	 * since DOM getAttribute returns "" when it is absent.
	 */
	public String[] getAllPortalThemes() {
		List<String> testList = new ArrayList<String>();
		if (this.response!=null) {
			Element rootElement = this.response.getDocumentElement();
			NodeList themeNList = rootElement.getElementsByTagName("theme");
        	for (int i = 0; i<themeNList.getLength();i++) {
	        	Element element = (Element) themeNList.item(i);
	        	String value = element.getAttribute("uniquename");
	        	testList.add(value);
        	}			
		} else {
			if(Logger.ERROR){
				Logger.println("/debug/error", this, "retrieveThemeInfo()", "response document of theme info is null");
			}
		}
		// With no document this is an empty array, never null.
		return testList.toArray(new String[0]);
	}
	
	/**
	 * The loop does not stop at the first match. If two themes have default="true", the uniquename
	 * of the later one is returned.
	 */
	public String getDefaultThemeUniqueId() {
		String uniqueName = null;
		if (response!=null) {
			Element rootElement = response.getDocumentElement();
			NodeList themeNList = rootElement.getElementsByTagName("theme");
        	for (int i = 0; i<themeNList.getLength();i++) {
	        	Element element = (Element) themeNList.item(i);
	        	String value = element.getAttribute("default");
	        	// Only the exact string "true" counts. "TRUE" or a missing attribute (read as "")
	        	// does not.
	        	if(value.equals("true"))
	        		uniqueName = element.getAttribute("uniquename");
        	}
        	return uniqueName;
		} else {
			if(Logger.ERROR){
				Logger.println("/debug/error", this, "getDefaultThemeUniqueId()", "response document of theme info is null");
			}
			return uniqueName;
		}
	}
	
	/**
	 * Returns the "en" title of the default theme, or null if there is none. Later matches
	 * overwrite earlier ones, so the last default theme and its last English title win.
	 */
	public String getDefaultThemeTitle() {
		String defaultThemeName = null;
		if (response!=null) {
			Element rootElement = response.getDocumentElement();
			NodeList themeNList = rootElement.getElementsByTagName("theme");
        	for (int i = 0; i<themeNList.getLength();i++) {
	        	Element element = (Element) themeNList.item(i);
	        	String value = element.getAttribute("default");
	        	if(value.equals("true")) {
	        		// This searches all descendants of the theme, not only its direct children.
	        		NodeList nodeList = element.getElementsByTagName("localedata");
	        		for(int j=0;j<nodeList.getLength();j++) {
	        			Element localedata = (Element) nodeList.item(j);
	        			String locale = localedata.getAttribute("locale");
	        			if(locale.equals("en")) {
	        				// Only direct child elements of localedata are checked for a title;
	        				// text and other non-element nodes are skipped.
	        				NodeList childNodes = localedata.getChildNodes();
	        				for(int k=0;k<childNodes.getLength();k++) {
	        					if(childNodes.item(k) instanceof Element) {
		        					Element node = (Element) childNodes.item(k);
		        					if(node.getNodeName().equals("title"))
		        						defaultThemeName = node.getTextContent();
	        					}
	        				}
	        			}
	        		}
	        	}
        	}
		} else {
			if(Logger.ERROR){
				Logger.println("/debug/error", this, "getDefaultThemeUniqueId()", "response document of theme info is null");
			}	
		}
		return defaultThemeName;
	}
	
	/**
	 * Compares themeName, case-sensitively, with the English titles of all themes and returns true
	 * at the first equal one. Ids and other locales are not matched.
	 */
	public boolean themeExists(String themeName) {
		String title = null;
		 if (response!=null) {
		Element rootElement = response.getDocumentElement();
		NodeList themeNList = rootElement.getElementsByTagName("theme");
    	for (int i = 0; i<themeNList.getLength();i++) {
    		Element element = (Element) themeNList.item(i);
    		NodeList nodeList = element.getElementsByTagName("localedata");
    		for(int j=0;j<nodeList.getLength();j++) {
    			Element localedataElement = (Element) nodeList.item(j);
    			String locale = localedataElement.getAttribute("locale");
    			if(locale.equals("en")) {
    				NodeList childNodes = localedataElement.getChildNodes();
    				for(int k=0;k<childNodes.getLength();k++) {
    					if(childNodes.item(k) instanceof Element) {
        					Element node = (Element) childNodes.item(k);
        					if(node.getNodeName().equals("id")){
        						System.out.println("dev id is "+node.getTextContent());
        					}
        					if(node.getNodeName().equals("title")){
        						title = node.getTextContent();
        						if(title.equals(themeName))
            						return true;
        					}
    					}
    				}
    				
    			}
    		}
    	}
		 } else {
				if(Logger.ERROR){
					Logger.println("/debug/error", this, "themeExists()", "response document of theme info is null");
				}
				return false;
		}
    	return false;
	}
	
	/**
	 * Looks up a theme by its English title and returns the uniquename of the first theme whose
	 * title matches exactly. It returns null when nothing matches or no document is held.
	 */
	public String getThemeUniqueId(String themeName) {
		String title = null;
		 if (response!=null) {
		Element rootElement = response.getDocumentElement();
		NodeList themeNList = rootElement.getElementsByTagName("theme");
    	for (int i = 0; i<themeNList.getLength();i++) {
    		Element element = (Element) themeNList.item(i);
    		NodeList nodeList = element.getElementsByTagName("localedata");
    		for(int j=0;j<nodeList.getLength();j++) {
    			Element localedataElement = (Element) nodeList.item(j);
    			String locale = localedataElement.getAttribute("locale");
    			if(locale.equals("en")) {
    				NodeList childNodes = localedataElement.getChildNodes();
    				for(int k=0;k<childNodes.getLength();k++) {
    					if(childNodes.item(k) instanceof Element) {
        					Element node = (Element) childNodes.item(k);
        					if(node.getNodeName().equals("title")){
        						title = node.getTextContent();
        						if(title.equals(themeName))
            						return element.getAttribute("uniquename");
        					}
    					}
    				}    				
    			}
    		}
    	}
		 } else {
				if(Logger.ERROR){
					Logger.println("/debug/error", this, "themeExists()", "response document of theme info is null");
				}
				return null;
		}
    	return null;
	}
	
	/**
	 * Works like getDefaultThemeTitle, but selects the theme by uniquename and the locale by the
	 * caller's value. Passing "de" reads only localedata elements with locale="de".
	 */
	public String getThemeTitle(String themeId, String localeName) {
		String defaultThemeName = null;
		if (response!=null) {
		Element rootElement = response.getDocumentElement();
		NodeList themeNList = rootElement.getElementsByTagName("theme");
    	for (int i = 0; i<themeNList.getLength();i++) {
        	Element element = (Element) themeNList.item(i);
        	String value = element.getAttribute("uniquename");
        	if(value.equals(themeId)) {
        		NodeList nodeList = element.getElementsByTagName("localedata");
        		for(int j=0;j<nodeList.getLength();j++) {
        			Element localedata = (Element) nodeList.item(j);
        			String locale = localedata.getAttribute("locale");
        			if(locale.equals(localeName)) {
        				NodeList childNodes = localedata.getChildNodes();
        				for(int k=0;k<childNodes.getLength();k++) {
        					if(childNodes.item(k) instanceof Element) {
	        					Element node = (Element) childNodes.item(k);
	        					if(node.getNodeName().equals("title"))
	        						defaultThemeName = node.getTextContent();
        					}
        				}
        			}
        		}
        	}
    	}
		} else {
			if(Logger.ERROR){
				Logger.println("/debug/error", this, "getDefaultThemeUniqueId()", "response document of theme info is null");
			}	
		}
		return defaultThemeName;
	}
	
	/**
	 * Returns the text of the last parameter named param inside the theme whose uniquename equals
	 * themeId. It returns null if the theme or the parameter is absent.
	 */
	public String getParameterValue(String themeId,String param) {
		String themeTemplateRef = null;
		if (response!=null) {
		Element rootElement = response.getDocumentElement();
		NodeList themeNList = rootElement.getElementsByTagName("theme");
    	for (int i = 0; i<themeNList.getLength();i++) {
        	Element element = (Element) themeNList.item(i);
        	String value = element.getAttribute("uniquename");
        	if(value.equals(themeId)) {
        		// Parameters are found at any depth below the theme element.
        		NodeList nodeList = element.getElementsByTagName("parameter");
        		for(int j=0;j<nodeList.getLength();j++) {
        			Element paramElement = (Element) nodeList.item(j);
        			String name = paramElement.getAttribute("name");
        			if(name.equals(param))
        				themeTemplateRef = paramElement.getTextContent();
        		}
        	}
    	}
		} else {
			if(Logger.ERROR){
				Logger.println("/debug/error", this, "getDefaultThemeUniqueId()", "response document of theme info is null");
			}
		}
		return themeTemplateRef;
	}
	
	/**
	 * Same lookup as getParameterValue, but for the theme(s) marked default="true".
	 */
	public String getParameterValueOfDefaultTheme(String param) {
		String themeTemplateRef = null;
		if (response!=null) {
			Element rootElement = response.getDocumentElement();
			NodeList themeNList = rootElement.getElementsByTagName("theme");
	    	for (int i = 0; i<themeNList.getLength();i++) {
	    		Element element = (Element) themeNList.item(i);
	    		String value = element.getAttribute("default");
	    		if(value.equals("true")) {
	    			NodeList nodeList = element.getElementsByTagName("parameter");
	        		for(int j=0;j<nodeList.getLength();j++) {
	        			Element paramElement = (Element) nodeList.item(j);
	        			String name = paramElement.getAttribute("name");
	        			if(name.equals(param))
	        				themeTemplateRef = paramElement.getTextContent();
	        		}
	    		}
	    	}			
		} else {
			if(Logger.ERROR){
				Logger.println("/debug/error", this, "getDefaultThemeUniqueId()", "response document of theme info is null");
			}		
		}
		return themeTemplateRef;
	}
	
	/**
	 * Turns the template reference into a slash-separated path by replacing every ':'. For
	 * example, "a:b:c" becomes "a/b/c". If the theme has no such parameter, template is null and
	 * replace throws a NullPointerException.
	 */
	public String getThemeTemplatePath(String themeId) {
		String themeFolderPathOnServer = null;
		String template = getParameterValue(themeId, "com.ibm.portal.theme.template.ref");
		themeFolderPathOnServer = template.replace(":", "/");
		return themeFolderPathOnServer;
	}
	
	/**
	 * Default-theme counterpart of getThemeTemplatePath, with the same null behaviour when the
	 * parameter is missing.
	 */
	public String getDefaultThemeTemplatePath() {
		String themeFolderPathOnServer = null;
		String template = getParameterValueOfDefaultTheme("com.ibm.portal.theme.template.ref");
		themeFolderPathOnServer = template.replace(":", "/");
		return themeFolderPathOnServer;
	}
	
	/**
	 * Takes the text after the first "themes" and drops the last character. For "x/themes/T1/"
	 * this gives "/T1": the separator after "themes" is kept.
	 */
	public String getDefaultThemeFolderOnWebDav() {
		String folderName = null;
		String templateRef = getDefaultThemeTemplatePath();
		int ind1 = templateRef.indexOf("themes");
		folderName = templateRef.substring(ind1 + "themes".length(), templateRef.length()-1);
		return folderName;
	}
	
	/**
	 * Starts one character further than the default-theme variant and drops the last character.
	 * For "x/themes/T1/" this gives "T1".
	 */
	public String getThemeFolderOnWebDav(String themeId) {
		String folderName = null;
		String templateRef = getThemeTemplatePath(themeId);
		int ind1 = templateRef.indexOf("themes");
		folderName = templateRef.substring(ind1 + 1 + "themes".length(), templateRef.length()-1);
		return folderName;
	}
}
