/*
 * Before the browser opens for a portlet project, this switches the portal page holding the
 * project's portlets to a mobile theme, and for "8.0" targets also to a mobile layout template,
 * through the portal's Atom content handler over HTTP. performPreBrowserLaunchAction calls
 * setTheme, which picks a theme name, resolves its unique name and finds the page's atom id in the
 * content root feed. setTheme then fetches the page's layout document and passes it to
 * setPageTheme, which edits it in place and PUTs it back only when something changed. setTheme
 * sets wpServer, url and portalVersion, and every HTTP helper reads them, so no request can run
 * before it.
 */
package com.ibm.etools.portal.server.tools.common.ui.mbs;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.rest.request.RestException;
import com.ibm.etools.portal.server.tools.common.core.theme.handler.ThemeContentUtil;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.XMLDocumentWriterToBuffer;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.ws.security.util.Base64Coder;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class LaunchContributor extends com.ibm.etools.webtools.mobile.ui.mbs.LaunchContributor {
    /**
     * Four layout template URIs in order of preference. A page whose layout value is already one
     * of them is left alone; otherwise setPageTheme applies the first one that appears in the
     * layouts.json response.
     */
    List<String> array = new ArrayList<String>();
    public LaunchContributor(){
        array.add("dav:fs-type1/layout-templates/mobileAccordion/");
        array.add("dav:fs-type1/layout-templates/mobileCarousel/");
        array.add("dav:fs-type1/layout-templates/mobileSelect/");
        array.add("dav:fs-type1/layout-templates/mobileSwap/");
    }
	/**
	 * Server adapter assigned in setTheme; every HTTP helper builds its Basic authorization header
	 * from this server's login ID and password.
	 */
	IWPServer wpServer;
    private String url;
    /**
     * Written into the theme link's portal:inherited attribute by setPageTheme; assigned from
     * model:default text by the document-based getThemeUniqueName.
     */
    private String isDefaultTheme;
    /**
     * Copied from the server's target version in setTheme; setPageTheme edits the layout only when
     * it contains "8.0".
     */
    private String portalVersion;
    /**
     * Set the theme to mobile
     */
    public void performPreBrowserLaunchAction(IServer server, IProject project) {
        try{
            setTheme(server, project);
        }catch(RestException e){
            try {
                // The new exception is caught at once by the inner catch, so nothing propagates to
                // the caller.
                throw new RestException(e.getMessage());
            } catch (RestException e1) {
                e1.printStackTrace();
            }
        }
    }
    /**
     * Throws when ThemeContentUtil reports no such theme or no unique name can be resolved;
     * otherwise returns normally, even when the page could not be fetched or updated.
     */
    private void setTheme(IServer server, IProject project) throws RestException {
        String themeName = null;
        // A CoreException leaves themeName null, which selects the default name below.
        try {
            themeName = project.getPersistentProperty(PortletComponentCreationWizard.MOBILE_THEME_SETTING);
        } catch (CoreException e) {
            e.printStackTrace();
        }
        wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
        ThemeContentUtil theme = new ThemeContentUtil(wpServer);
        String portalVersion =  wpServer.getTargetPortalVersion();
        this.portalVersion =portalVersion;
        if(themeName == null || themeName.equals("")){
            if(portalVersion != null && portalVersion.contains("8.0")){
                themeName = "Mobile 8.0";
            }
        	else{
        		themeName = "Mobile";
        	}
        }
        boolean themeExists = theme.themeExists(themeName);
        if(themeExists == false){
            throw new RestException("No mobile theme for the theme "+themeName+" found. Default theme would be applied.");
        }
     
        String host = wpServer.getHost();
        // The port comes from the login URL, not from a separate setting.
        String port = wpServer.getLoginURL().getPort()+"";
        url = "http://"+host+":"+port;
        
        String themeUniqueName = getThemeUniqueName(themeName);
        if(themeUniqueName != null){
        	// For project "Foo" this gives "ibm.portal.rational.portlets.Foo.", matched by
        	// substring against root entry unique names.
        	String pageId = "ibm.portal.rational.portlets."+project.getName()+".";
        	// Null when the root feed could not be fetched or no entry matches.
        	String atomId = checkIfProjectIsDeployed(project, pageId);
        	
        	// The same URL is used for the GET here and the later PUT in setPageTheme, so the
        	// edited document goes back to the resource it came from.
        	String updateUrl = url+"/wps/mycontenthandler/?uri="+atomId+"&mdname="+"com.ibm.portal.layout.template.ref";
        	Document requestDoc = null;
        	// A failed GET is only printed and leaves requestDoc null, so no update is sent and
        	// setTheme still returns normally.
        	try {
        		requestDoc = this.doGetRequest(updateUrl);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	
        	if(requestDoc != null){
        		setPageTheme(requestDoc, themeUniqueName,updateUrl);          			
        	}
            return;
        }
        // Reached only when getThemeUniqueName returned null.
        throw new RestException("No mobile theme for the theme "+themeName+" found");
    }
    
    /**
     * Works on the first atom:entry only and makes two independent edits: the theme link, and for
     * "8.0" targets the layout template reference. Both are sent in one PUT at the end.
     */
    private void setPageTheme(Document requestDoc, String themeUniqueName,String updateUrl) {
    	boolean requiresChange = false;
        Element root = requestDoc.getDocumentElement();
        NodeList entryNodeList = root.getElementsByTagName("atom:entry");
        Node entryNode = entryNodeList.item(0);
        Element entryElement = (Element)entryNode;
        NodeList themeAtomLinkNodeList = entryElement.getElementsByTagName("atom:link");
        int themeAtomLinkNodeCount = themeAtomLinkNodeList.getLength();
        for(int j = 0 ; j < themeAtomLinkNodeCount; j++){
            Node atomLinkNode = themeAtomLinkNodeList.item(j);
            Element atomLinkElement = (Element) atomLinkNode;
            String uri = atomLinkElement.getAttribute("portal:rel");
            // Only the first link whose portal:rel is "theme" is looked at; the loop breaks after
            // it whether or not it was changed.
            if(uri.equals("theme")){
                String oid = atomLinkElement.getAttribute("portal:uri");
                String uniquename = atomLinkElement.getAttribute("portal:uniquename");
                // The page is already on the target theme when both portal:uri equals
                // "tl:oid:<name>" and portal:uniquename equals the name; then nothing is
                // rewritten.
                if(oid.equals("tl:oid:"+themeUniqueName) && uniquename.equals(themeUniqueName)){
                	requiresChange = false;
                    break;	
                }
                requiresChange = true;
                if(requiresChange){
                	setAttributePortalNS(atomLinkElement, "uri", "tl:oid:"+themeUniqueName);
                	setAttributePortalNS(atomLinkElement, "uniquename", themeUniqueName);
                	setAttributePortalNS(atomLinkElement, "inherited", isDefaultTheme);
                	// The link's href points at the compact download of the new theme object,
                	// keyed by the same "tl:oid:" form as portal:uri.
                	setAttribute(atomLinkElement, "href", "?uri=tl:oid:"+themeUniqueName+"&amp;mode=download&amp;rep=compact&amp;levels=1");    
                }
                break;
            }
        }
        
        boolean requiresLayoutChange = false;
        // The layout step runs only when the target version string contains "8.0".
        if(portalVersion != null && portalVersion.contains("8.0")){
	        NodeList atomContentNodeList = entryElement.getElementsByTagName("atom:content");
			int atomContentNodeCount = atomContentNodeList.getLength();
			if(atomContentNodeCount > 0){
				Element atomContent = (Element)atomContentNodeList.item(0);
				NodeList modelMetadataNodeList = atomContent.getElementsByTagName("model:metadata");
				int modelMetadataNodeCount = modelMetadataNodeList.getLength();
				for(int j = 0 ; j < modelMetadataNodeCount; j++){
					Node modelMetadataNode = modelMetadataNodeList.item(j);
		            Element modelMetadataElement = (Element) modelMetadataNode;
		            String name = modelMetadataElement.getAttribute("name");
		            // Only the metadata entry for the layout template reference is touched; its
		            // first base:value child holds the layout URI.
		            if(name!=null && name.equals("com.ibm.portal.layout.template.ref")){
		            	NodeList valueNodeList= modelMetadataElement.getElementsByTagName("base:value");
		            	if(valueNodeList.getLength()>0){
		            		Element valueNode =(Element) valueNodeList.item(0);
			            	String layoutValue = valueNode.getAttribute("value");
			            	// A page that already uses any of the four mobile layouts keeps it.
			            	if(array.contains(layoutValue)){
			            		requiresLayoutChange = false;
			            		break;
			            	}
			            	String response = null;
							try {
								// The layout list is fetched as plain text; a failure leaves
								// response null, and then no layout is applied.
								response = getStringResponse(url+"/wps/mycontenthandler/dav/fs-type1/themes/Portal8.0/system/layouts.json");
							} catch (RestException e) {
								e.printStackTrace();
							}
							String layoutToApply = null;
							if(response != null){
								for(String layout : array){
									// Plain substring search in array order, so if the text
									// mentions both mobileSelect and mobileSwap, mobileSelect
									// wins.
									if(response.contains(layout)){		//check if such file exists
										layoutToApply = layout;
										break;			
									}
								}
							}
							if(layoutToApply != null){
								setAttribute(valueNode, "value", layoutToApply);
								requiresLayoutChange = true;
							}			
							// Only the first matching metadata element is processed, whether or
							// not a layout was applied.
							break;
		            	}
		            }
				}
			}
	    }
    	// One PUT carries whichever edits were made; a failed PUT is only printed.
    	if(requiresChange || requiresLayoutChange){
    		try {
				doPutRequest(updateUrl, requestDoc);
			} catch (RestException e) {
				e.printStackTrace();
			}
    	}
	}

	/**
	 * Fetches the content root feed and scans its atom:entry elements in order. Returns the text
	 * of the first atom:id whose portal:uniquename contains pageId, or null when the fetch fails
	 * or nothing matches.
	 */
	private String checkIfProjectIsDeployed(IProject project,
			String pageId) {
		Document rootDoc = null;
		String atomId = null;
		try {
			try {
				rootDoc = this.doGetRequest(url+"/wps/mycontenthandler?uri=cm:oid:wps.content.root");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(rootDoc != null){
			Element rootElement = rootDoc.getDocumentElement();
			NodeList rootEntryNodeList = rootElement.getElementsByTagName("atom:entry");
			for(int i= 0; i < rootEntryNodeList.getLength();i++){
				Element rootAtomEntryElement =(Element) rootEntryNodeList.item(i);
				// Each entry is expected to have an atom:id child.
				Element rootAtomIdNode = (Element) rootAtomEntryElement.getElementsByTagName("atom:id").item(0);
				String id = rootAtomIdNode.getAttribute("portal:uniquename");
				if(id.contains(pageId)){
					// The atom id is the text content of atom:id, while the match above is made
					// against its portal:uniquename attribute.
					atomId = rootAtomIdNode.getFirstChild().getNodeValue();
					break;
				}
			}
		}
		return atomId;
	}
	/**
	 * Asks ThemeContentUtil first. If that gives nothing, it fetches the theme by its name without
	 * spaces and then by its "tl:oid:" form, stamps a unique name on whichever one answers, and
	 * returns that name. For "Mobile 8.0" the requests use "?uri=Mobile8.0" and then
	 * "?uri=tl:oid:Mobile8.0", but the returned name keeps the space: "ibm.portal.mobile.Mobile
	 * 8.0". Returns null when all three lookups fail.
	 */
	private String getThemeUniqueName(String themeName) {
        ThemeContentUtil theme = new ThemeContentUtil(wpServer);
        String uniqueId = theme.getThemeUniqueId(themeName);
        if(uniqueId == null || uniqueId.equals("")){
            String url = this.url+"/wps/mycontenthandler/?uri="+themeName.replaceAll(" ", "");
            Document updateResponseDoc = null;
            try {
                updateResponseDoc = this.doGetRequest(url);
            } catch (Exception e) {
            	updateResponseDoc=null;
            }
            // doGetRequest either returns a document or throws, so null here means the first GET
            // failed.
            if(updateResponseDoc == null){	//try default name
            	String atomId = "tl:oid:"+themeName.replaceAll(" ", "");
            	url = this.url+"/wps/mycontenthandler/?uri="+atomId;				
                updateResponseDoc = null;
                try {
                	updateResponseDoc = this.doGetRequest(url);
				} catch (Exception e) {
					updateResponseDoc=null;
				}
            }
            if(updateResponseDoc != null){
                // url now holds whichever request succeeded, so the PUT inside updates that same
                // resource.
                setUniqueNameForTheme(url, updateResponseDoc,themeName);
                return "ibm.portal.mobile." + themeName;
            }
            
        }
        return uniqueId;
    }
	/* Obsolete, no usecase where this method is invoked */
    private String getThemeUniqueName(Document responseDoc, String themeName) {
            Element root = responseDoc.getDocumentElement();
            String themeUniqueName = null;
            NodeList entryNodeList = root.getElementsByTagName("atom:entry");
            int entryNodeCount = entryNodeList.getLength();
            for(int j = 0 ; j < entryNodeCount; j++){
                Node entryNode = entryNodeList.item(j);
                Element entryElement = (Element) entryNode;
                Node titleNode = entryElement.getElementsByTagName("atom:title").item(0);
                if(titleNode.getTextContent().equalsIgnoreCase(themeName)){
                    //search for content
                    Element atomContentNode = (Element) entryElement.getElementsByTagName("atom:content").item(0);
                    if(atomContentNode != null){
                        Element modelThemeNode = (Element) entryElement.getElementsByTagName("model:theme").item(0);
                        if(modelThemeNode != null){
                            Element modelDefaultNode = (Element) entryElement.getElementsByTagName("model:default").item(0);
                            if(modelDefaultNode != null){
                                isDefaultTheme = modelDefaultNode.getFirstChild().getNodeValue();
                            }
                        }
                    }
                    
                    Element atomIdElement = (Element) entryElement.getElementsByTagName("atom:id").item(0);
                    themeUniqueName = atomIdElement.getAttribute("portal:uniquename");
                    if(themeUniqueName == null || themeUniqueName.equals("")){
                        //Theme is found, not updated with uniquename
                        String atomId = atomIdElement.getFirstChild().getNodeValue();
                        String url = this.url+"/wps/mycontenthandler/?uri="+atomId;
                        Document updateResponseDoc = null;
                        try {
                            updateResponseDoc = doGetRequest(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(updateResponseDoc != null){
                            setUniqueNameForTheme(url, updateResponseDoc,themeName);
                            themeUniqueName = "ibm.portal.mobile." + themeName;
                        }   
                    }
                }
            }
            return themeUniqueName;
    }
    /**
     * Gives the first entry's atom:id the portal:uniquename "ibm.portal.mobile." plus the theme
     * name and PUTs the whole document back to url. Nothing is sent when the attribute already has
     * that value; a failed PUT is only printed.
     */
    private void setUniqueNameForTheme(String url,Document updatedResponseDoc, String themeName) {
            Element root = updatedResponseDoc.getDocumentElement();
            NodeList entryNodeList = root.getElementsByTagName("atom:entry");
            Node entryNode = entryNodeList.item(0);
            Element entryElement = (Element)entryNode;
            Element atomIdElement = (Element)entryElement.getElementsByTagName("atom:id").item(0);
            if(atomIdElement.getAttribute("portal:uniquename").equals("") || !atomIdElement.getAttribute("portal:uniquename").equals("ibm.portal.mobile."+themeName)){
                setAttributePortalNS(atomIdElement, "uniquename", "ibm.portal.mobile."+themeName);
                try {
                    doPutRequest(url, updatedResponseDoc);
                } catch (RestException e) {
                    e.printStackTrace();
                }
            }           
    }
    
    private void setAttributeXmlNS(Element element, String key, String value) {
                setAttributeNS(element, key, value, "xml", "http://www.w3.org/XML/1998/namespace");
    }

    /**
     * Sets attributes with the "portal:" prefix, so getAttribute("portal:...") calls elsewhere in
     * this class find them by qualified name.
     */
    private void setAttributePortalNS(Element element, String key,String value) {
            setAttributeNS(element, key, value, "portal","http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model");
    }

    /**
     * The qualified name is prefix:key, for example "portal:uniquename" in the portal model
     * namespace.
     */
    private void setAttributeNS(Element element, String key, String value,String nsKey, String nsValue) {
            element.setAttributeNS(nsValue, nsKey + ":" + key, value);
    }
    /**
     * Sets an attribute with no namespace; used here for the link href and the base:value value.
     */
    private void setAttribute(Element element, String key,String value) {
        element.setAttribute(key, value);
}
    
    public static final String SERVICEDOCURL = "/wps/mycontenthandler?uri=model:service";
    
    /**
     * Writes the document as a UTF-8 Atom body and sends it with Basic authorization, with up to 5
     * retries. It returns the parsed response. Success depends only on whether the exchange
     * completes and the body parses as XML; any failure, including an empty or non-XML body,
     * becomes a RestException. The connection is released in every case.
     */
    private Document doPutRequest(String urlStr, Document requestDoc)
    throws RestException {
    Document responseDoc = null;
    HttpClient httpClient = new HttpClient();
    httpClient.getParams().setParameter("http.protocol.allow-circular-redirects", true);
    PutMethod method = new PutMethod(urlStr);
    method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
                    new DefaultHttpMethodRetryHandler(5, false));
    method.setRequestHeader("Content-Type","application/atom+xml; charset=UTF-8");
    method.setRequestHeader("Authorization",
                    "Basic " +
                    Base64Coder.base64Encode(wpServer.getLoginID() + ":" + wpServer.getLoginPassword()));
    
    try {
            StringBuffer stringBuff = new StringBuffer();
            XMLDocumentWriterToBuffer.write(requestDoc, stringBuff);
            method.setRequestEntity(new ByteArrayRequestEntity(
                            stringBuff.toString().getBytes("UTF-8"), "UTF-8"));
            httpClient.executeMethod(method);
            byte[] responseBtye = method.getResponseBody();
            method.getStatusCode();
            DOMParser parser = new DOMParser();
            // External general and parameter entities are switched off, so parsing a response
            // never fetches external resources.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.parse(new InputSource(new java.io.ByteArrayInputStream(responseBtye)));
            responseDoc = parser.getDocument();
           
    } catch (Exception e) {
            throw new RestException(e.getMessage(), e);
    } finally {
            method.releaseConnection();
    }
    return responseDoc;
    }
    
    /**
     * Same exchange as doPutRequest but a GET with up to 30 retries. Every failure, including a
     * parse error, is wrapped in RestException even though the signature declares Exception.
     */
    private Document doGetRequest(String urlStr)
    throws Exception {
    Document responseDoc = null;
    HttpClient httpClient = new HttpClient();
    
    httpClient.getParams().setParameter("http.protocol.allow-circular-redirects", true);
    GetMethod method = new GetMethod(urlStr);
    method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
                    new DefaultHttpMethodRetryHandler(30, false));
    method.setRequestHeader("Content-Type","application/atom+xml; charset=UTF-8");
    method.setRequestHeader("Authorization",
                    "Basic " +
                    Base64Coder.base64Encode(wpServer.getLoginID() + ":" + wpServer.getLoginPassword()));
    
    try {
            httpClient.executeMethod(method);
            byte[] responseBtye = method.getResponseBody();
            method.getStatusCode();
         
            DOMParser parser = new DOMParser();
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.parse(new InputSource(new java.io.ByteArrayInputStream(responseBtye)));
            responseDoc = parser.getDocument();
    } catch (Exception e) {
            throw new RestException(e.getMessage(), e);
    } finally {
            method.releaseConnection();
    }
    return responseDoc;
    }
    
    /**
     * Returns the raw response body as text rather than a DOM, for non-XML resources such as
     * layouts.json; a failure throws instead of returning a value.
     */
    private String getStringResponse(String urlStr)
    throws RestException {
    HttpClient httpClient = new HttpClient();
    httpClient.getParams().setParameter("http.protocol.allow-circular-redirects", true);
    GetMethod method = new GetMethod(urlStr);
    method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
                    new DefaultHttpMethodRetryHandler(30, false));
    method.setRequestHeader("Content-Type","application/atom+xml; charset=UTF-8");
    method.setRequestHeader("Authorization",
                    "Basic " +
                    Base64Coder.base64Encode(wpServer.getLoginID() + ":" + wpServer.getLoginPassword()));
    String responseBody = "";
    try {
            httpClient.executeMethod(method);
            responseBody = method.getResponseBodyAsString();
            method.getStatusCode();
    } catch (Exception e) {
            throw new RestException(e.getMessage(), e);
    } finally {
            method.releaseConnection();
    }
    return responseBody;
    }
    
    /**
     * Unlike Element.getElementsByTagName, which gives an empty list when nothing matches, this
     * throws a RestException with no message when there is no match.
     */
    private NodeList getElementsByTagName(Element element, String localName)
            throws RestException {
            NodeList nodeList = element.getElementsByTagName(localName);
            if (nodeList == null || nodeList.getLength() == 0)
                    throw new RestException();
            return nodeList;
    }
}
