/*
 * Before the browser opens a project's page, switches that page on the portal server to a mobile
 * theme via the portal's Atom REST interface. setTheme reads the service document to find the
 * theme catalog, looks up the theme's unique name there (assigning one if it has none), and finds
 * the project's page under the content root. It hands the page to setPageTheme, which rewrites the
 * theme link and, on 8.0 servers, the layout template, then PUTs it back. The fields wpServer,
 * url, portalVersion and isDefaultTheme are set during setTheme and read by later helpers, so
 * setTheme must run first.
 */
package com.ibm.etools.portal.server.tools.common.mbs;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.rest.request.RestException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriterToBuffer;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.ws.security.util.Base64Coder;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class is used to change the theme of the project's page on the portal server to a Mobile Theme
 * before the browser is launched to render the page
 *
 */
public class LaunchContributor extends com.ibm.etools.webtools.mobile.ui.mbs.LaunchContributor {

	/**
	 * Layout template paths in order of preference: a page already on one of them keeps its
	 * layout, otherwise setPageTheme applies the first one whose path appears in the server's
	 * layouts.json.
	 */
	List<String> array = new ArrayList<String>();
	/**
	 * Adapter for the target server, set in setTheme; every request method reads its login ID and
	 * password, so none can run before it is set.
	 */
	IWPServer wpServer;
	public static final String SERVICEDOCURL = "/wps/mycontenthandler?uri=model:service";
	private String url;
	/**
	 * Text of the model:default element of the matching theme entry, later written into the page's
	 * portal:inherited attribute; stays null when no such element was found.
	 */
	private String isDefaultTheme;
	/**
	 * Stored by setTheme so that setPageTheme runs its layout step only when the version contains
	 * 8.0.
	 */
	private String portalVersion;
	
	public LaunchContributor(){
		array.add("dav:fs-type1/layout-templates/mobileAccordion/");
		array.add("dav:fs-type1/layout-templates/mobileCarousel/");
		array.add("dav:fs-type1/layout-templates/mobileSelect/");
		array.add("dav:fs-type1/layout-templates/mobileSwap/");
	}
	
	/**
	 * Failures from setTheme are printed and not passed on, so the browser launch goes ahead.
	 */
	@Override
	public void performPreBrowserLaunchAction(IServer server, IProject project) 
	{
		try {
			setTheme(server,project);
		} catch (RestException e) {
			try {
				throw new RestException(e.getMessage());
			} catch (RestException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * This method is used to set the MobileTheme as default theme for the page
	 * @param server
	 * @param project
	 * @throws RestException
	 */
	private void setTheme(IServer server, IProject project) throws RestException{
		
		String themeName = null;
		// A CoreException here leaves themeName null, which makes the default name below apply.
		try {
			themeName = project.getPersistentProperty(PortletComponentCreationWizard.MOBILE_THEME_SETTING);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
		
		String portalVersion = wpServer.getTargetPortalVersion();
		this.portalVersion = portalVersion;
		if(themeName == null || themeName.equals("")){
			if(portalVersion != null && portalVersion.contains("8.0")){
				themeName = "Mobile 8.0";
			}else{
				themeName = "Mobile";
			}
		}
		
		String host = wpServer.getHost();
		// The port comes from the login URL, while the host comes from the server's host setting.
		String port = new StringBuilder(String.valueOf(wpServer.getLoginURL().getPort())).toString();
		
		url = new StringBuilder("http://").append(host).append(":").append(port).toString(); 
		String serviceDocURL = new StringBuilder(url).append(SERVICEDOCURL).toString();

		Document responseDoc = doGetRequest(serviceDocURL);
		Element root = responseDoc.getDocumentElement();

		// Throws RestException when the service document has no app:workspace element.
		NodeList workspaceNodeList = getElementsByTagName(root,"app:workspace"); 
		String catalogUrl =  null;
		// Walks workspaces, collections, categories and category elements to find the first
		// collection with a category whose term is theme, ignoring case; each break below stops
		// its loop once catalogUrl is set, so the first hit wins.
		for(int i=0;i<workspaceNodeList.getLength();i++){
			Element workspaceElement = (Element)workspaceNodeList.item(i);
			NodeList collectionNodeList = workspaceElement.getElementsByTagName("app:collection");
			for(int j=0;j<collectionNodeList.getLength();j++){
				Element collectionElement = (Element)collectionNodeList.item(j);
				NodeList categoriesNodeList = collectionElement.getElementsByTagName("app:categories");
				for(int k=0;k<categoriesNodeList.getLength();k++){
					Element categoriesElement = (Element)categoriesNodeList.item(k);
					NodeList categoryNodeList = categoriesElement.getElementsByTagName("atom:category");
					for(int l =0;l<categoryNodeList.getLength();l++){
						Element categoryElement = (Element)categoryNodeList.item(l);
						String term = categoryElement.getAttribute("term");
						if((term.equalsIgnoreCase("theme"))){
							catalogUrl = collectionElement.getAttribute("href");
							/*possibly non mobile theme*/
							if(catalogUrl.contains("filter=mashup")){
								catalogUrl =  null;
								continue;
							}
							break;
						}
					}
					if(catalogUrl !=null){
						break;
					}
				}
				if(catalogUrl !=null){
					break;
				}
			}
			if(catalogUrl !=null){
				break;
			}
		}
		// With no theme collection found, setTheme stops here with a RestException that has no
		// message.
		if(catalogUrl == null){
			throw new RestException();
		}else{
			responseDoc = doGetRequest(new StringBuilder(url).append(catalogUrl).toString());
			root = responseDoc.getDocumentElement();
			// Null here means no catalog entry's title matched themeName.
			String themeUniqueName = getThemeUniqueName(responseDoc,themeName);
			if(themeUniqueName !=null){
				// Page name prefix, e.g. project Demo gives ibm.portal.rational.portlets.Demo.
				// which checkIfProjectIsDeployed matches as a substring.
				String pageId = new StringBuilder("ibm.portal.rational.portlets.").append(project.getName()).append(".").toString();

				String atomId = checkIfProjectIsDeployed(project,pageId);
				
				// The same URL is fetched here and used again for the PUT in setPageTheme; mdname
				// requests the layout template metadata along with the page.
				String updateUrl = new StringBuilder(url).append("/wps/mycontenthandler/?uri=").append(atomId).append("&mdname=").append("com.ibm.portal.layout.template.ref").toString();
				Document requestDoc = doGetRequest(updateUrl);
				if(requestDoc != null){
					setPageTheme(requestDoc,themeUniqueName,updateUrl);
				}
			}else{
				throw new RestException(new StringBuilder("No mobile theme for the theme ").append(themeName).append("found").toString());
			}
		}
	}

	private void setPageTheme(Document requestDoc, String themeUniqueName, String updateUrl) {
		
		// Set when the theme link must be rewritten; together with requiresLayoutChange it decides
		// whether a PUT is sent.
		boolean requiresChange = false;
		Element root = requestDoc.getDocumentElement();
		// Only the first atom:entry is examined, and within it only the first link whose
		// portal:rel is theme.
		NodeList entryNodeList = root.getElementsByTagName("atom:entry"); 
		Node entryNode = entryNodeList.item(0);
		Element entryElement = (Element)entryNode;
		NodeList linkNodeList = entryElement.getElementsByTagName("atom:link");
		for(int j=0,count=linkNodeList.getLength(); j<count; j++){
			Node linkNode = linkNodeList.item(j);
			Element linkElement = (Element)linkNode;
			
			String uri = linkElement.getAttribute("portal:rel");
			if(uri.equals("theme")){
				String pageThemeOid = linkElement.getAttribute("portal:uri");
				String pageThemeUniquename = linkElement.getAttribute("portal:uniquename");
					
				// The page already uses the theme when portal:uri is tl:oid: plus the unique name
				// and portal:uniquename equals it, e.g. tl:oid:ibm.portal.mobile.Mobile and
				// ibm.portal.mobile.Mobile.
				if(pageThemeOid.equals(new StringBuilder("tl:oid:").append(themeUniqueName).toString()) && pageThemeUniquename.equals(themeUniqueName)){
					/*no need to change*/
					requiresChange = false;
					break;
				}else{
					requiresChange = true;
				}
				
				// Points the link at the new theme and copies the catalog's default flag into
				// portal:inherited.
				if(requiresChange){
					setAttributePortalNS(linkElement, "uri", new StringBuilder("tl:oid:").append(themeUniqueName).toString());
					setAttributePortalNS(linkElement, "uniquename", themeUniqueName);
					setAttributePortalNS(linkElement, "inherited", isDefaultTheme);
					setAttribute(linkElement, "href", new StringBuilder("?uri=tl:oid:").append(themeUniqueName).append("&amp;mode=download&amp;rep=compact&amp;levels=1").toString());
				}
				break;
			}
		}
		
		boolean requiresLayoutChange = false;
		// On 8.0 servers the page's layout template is also moved to one of the mobile layouts.
		if(portalVersion != null && portalVersion.contains("8.0")){
			NodeList contentNodeList = entryElement.getElementsByTagName("atom:content");
			if(contentNodeList.getLength() > 0){
				Element contentNode = (Element)contentNodeList.item(0);
				NodeList modelMetadataNodeList = contentNode.getElementsByTagName("model:metadata");
				for(int k=0,count1=modelMetadataNodeList.getLength(); k<count1; k++){
					Node modelMetadataNode = modelMetadataNodeList.item(k);
					Element modelMetadataElement = (Element)modelMetadataNode;
					String name = modelMetadataElement.getAttribute("name");
					// Only the first metadata element with this name and a base:value child is
					// handled; the loop ends after it either way.
					if((name != null) && (name.equals("com.ibm.portal.layout.template.ref"))){
						/*get the previous value*/
						NodeList baseValueNodeList = modelMetadataElement.getElementsByTagName("base:value");
						if(baseValueNodeList.getLength() > 0){
							Element baseValueNode = (Element)baseValueNodeList.item(0);
							String layoutValue = baseValueNode.getAttribute("value");
							
							if(array.contains(layoutValue)){
								requiresLayoutChange = false;
								break;
							}
							
							String layoutToApply = null;
							String response;
							
							try {
								// layouts.json is read as plain text and each preferred layout is
								// tested as a substring, so the first listed layout the server has
								// wins; a failed read leaves layoutToApply null and the layout
								// unchanged.
								response = getStringResponse(new StringBuilder(url).append("/wps/mycontenthandler/dav/fs-type1/themes/Portal8.0/system/layouts.json").toString());
								if(response != null){
									for(String layout:array){
										if(response.contains(layout)){
											layoutToApply = layout;
											break;
										}
									}
								}
							} catch (RestException e) {
								e.printStackTrace();
							}
							
							if(layoutToApply != null){
								setAttribute(baseValueNode, "value", layoutToApply);
								requiresLayoutChange = true;
							}
							break;
						}
					}
				}
			}
		}
		
		// One PUT carries both the theme and the layout change; a failure is printed and not
		// passed on.
		if(requiresChange || requiresLayoutChange){
			try {
				doPutRequest(updateUrl, requestDoc);
			} catch (RestException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the atom:id text of the first content-root entry whose portal:uniquename contains
	 * pageId, or null when none matches or the root cannot be read.
	 */
	private String checkIfProjectIsDeployed(IProject project,String pageId) {
		Document rootDoc = null;
		String atomId = null;
		try {
			rootDoc = doGetRequest(new StringBuilder(url).append("/wps/mycontenthandler?uri=cm:oid:wps.content.root").toString());
		} catch (RestException e) {
			e.printStackTrace();
		}
		if(rootDoc != null){
			Element rootElement = rootDoc.getDocumentElement();
			NodeList rootEntryNodeList = rootElement.getElementsByTagName("atom:entry");
			for(int i=0; i<rootEntryNodeList.getLength(); i++){
				Element rootAtomEntryElement = (Element)rootEntryNodeList.item(i);
				Element rootAtomIdNode = (Element)rootAtomEntryElement.getElementsByTagName("atom:id").item(0);
				String id = rootAtomIdNode.getAttribute("portal:uniquename");
				if(id.contains(pageId)){
					atomId = rootAtomIdNode.getFirstChild().getNodeValue();
					return atomId;
				}
			}
		}
		return atomId;
	}
	
	/**
	 * This method is used to retrieve the theme unique name of Mobile theme
	 * @param responseDoc
	 * @param themeName
	 * @return
	 */
	private String getThemeUniqueName(Document responseDoc,String themeName) {
		
		// Each entry whose atom:title equals themeName, ignoring case, is handled and the loop
		// does not stop, so with several matches the last one's name is returned; null means none
		// matched.
		Element root = responseDoc.getDocumentElement();
		String themeUniqueName = null ;
		NodeList entryNodeList = root.getElementsByTagName("atom:entry"); 
		for(int j=0,count=entryNodeList.getLength(); j<count; j++){
			Node entryNode = entryNodeList.item(j);
			Element entryElement = (Element)entryNode;
			Node titleNode = entryElement.getElementsByTagName("atom:title").item(0);
			if(titleNode.getTextContent().equalsIgnoreCase(themeName)){
				/*check if default theme node is present or not*/
				Element atomContentNode = (Element)entryElement.getElementsByTagName("atom:content").item(0);
				if(atomContentNode != null){
					Element modelTheme = (Element)entryElement.getElementsByTagName("model:theme").item(0);
					if(modelTheme != null){
						Element modelDefault = (Element)entryElement.getElementsByTagName("model:default").item(0);
						if(modelDefault != null){
							isDefaultTheme = modelDefault.getFirstChild().getNodeValue();
						}
					}
				}
				
				Element atomIdNode = (Element)entryElement.getElementsByTagName("atom:id").item(0);
				themeUniqueName = atomIdNode.getAttribute("portal:uniquename");
				// A theme without a unique name is fetched and named ibm.portal.mobile. plus the
				// theme name, e.g. Mobile 8.0 becomes ibm.portal.mobile.Mobile 8.0, and that name
				// is returned once the fetch has succeeded.
				if(themeUniqueName == null || themeUniqueName.equals("")){
					String atomId = atomIdNode.getFirstChild().getNodeValue();
					String url = new StringBuilder(this.url).append("/wps/mycontenthandler/?uri=").append(atomId).toString();
					
					Document updateResponseDoc = null;
					try {
						updateResponseDoc = doGetRequest(url);
					} catch (RestException e) {
						e.printStackTrace();
					}
					
					if(updateResponseDoc != null){
						setUniqueNameForTheme(url,updateResponseDoc,themeName);
						themeUniqueName = new StringBuilder("ibm.portal.mobile.").append(themeName).toString();
					}
				}
			}
		}
		return themeUniqueName;
	}

	/**
	 * Reads only the first atom:entry and its first atom:id; when its portal:uniquename differs
	 * from ibm.portal.mobile. plus themeName it is set to that value and the document is PUT back
	 * to the URL it came from, with a failure printed.
	 */
	private void setUniqueNameForTheme(String url,Document updatedResponseDoc, String themeName) {
		Element root = updatedResponseDoc.getDocumentElement();
		
		//not a good logic, the complete doc needs to be check
		NodeList entryNodeList = root.getElementsByTagName("atom:entry"); 
		Node entryNode = entryNodeList.item(0);
		Element entryElement = (Element)entryNode;
		Element parent = (Element)entryElement.getElementsByTagName("atom:id").item(0);
		
		if(parent.getAttribute("portal:uniquename").equals("") || !(parent.getAttribute("portal:uniquename").equals(new StringBuilder("ibm.portal.mobile.").append(themeName).toString()))){
			setAttributePortalNS(parent, "uniquename", new StringBuilder("ibm.portal.mobile.").append(themeName).toString());
			try {
				doPutRequest(url, updatedResponseDoc);
			} catch (RestException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void setAttributeXmlNS(Element parentElement, String name, String value){
		setAttributeNS(parentElement, name, value, "xml", "http://www.w3.org/XML/1998/namespace");
	}

	/**
	 * Writes a portal-prefixed attribute in the portal model namespace, the form in which the page
	 * and theme documents carry uri, uniquename and inherited.
	 */
	private void setAttributePortalNS(Element parentElement, String name, String value){
		setAttributeNS(parentElement, name, value, "portal", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model");
	}
	
	private void setAttributeNS(Element parentElement, String name, String value, String namespacePrefix, String namespace){
		parentElement.setAttributeNS(namespace, new StringBuilder(namespacePrefix).append(":").append(name).toString(), value);
	}
	
	private void setAttribute(Element parentElement, String name, String value){
		parentElement.setAttribute(name, value);
	}

	/**
	 * Each call uses a new HttpClient; the document is serialized to UTF-8 as the body and the
	 * response is parsed as XML, so a reply that does not parse ends in a RestException.
	 */
	private Document doPutRequest(String urlStr,Document requestDoc) throws RestException{
		
		Document responseDoc = null;
		HttpClient httpClient = new HttpClient();
		httpClient.getParams().setParameter("http.protocol.allow-circular-redirects", true); 
		PutMethod method = new PutMethod(urlStr);
		// Up to 5 retries, and none once the request has been sent.
		method.getParams().setParameter("http.method.retry-handler", new DefaultHttpMethodRetryHandler(5, false));
		method.setRequestHeader("Content-Type", "application/atom+xml; charset=UTF-8");
		// Basic authentication: login ID and password joined by a colon, then Base64 encoded.
		method.setRequestHeader("Authorization", "Basic " + Base64Coder.base64Encode(wpServer.getLoginID() + ":" + wpServer.getLoginPassword()));

		try{
			/**This part is required to set the request parameter part*/
			StringBuffer stringBuff = new StringBuffer();
			XMLDocumentWriterToBuffer.write(requestDoc, stringBuff);
			method.setRequestEntity(new ByteArrayRequestEntity(stringBuff.toString().getBytes("UTF-8"),"UTF-8"));
			httpClient.executeMethod(method);

			byte[] responseBtye = method.getResponseBody();
			method.getStatusCode();
			DOMParser parser=new DOMParser();
			parser.parse(new InputSource(new ByteArrayInputStream(responseBtye)));
			responseDoc= parser.getDocument();

		}catch (Exception e){
			throw new RestException(e.getMessage(),e);
		}finally {
			method.releaseConnection();
		}
		return responseDoc;
	}

	/**
	 * Same setup as doPutRequest but with up to 30 retries; any I/O or parse error is wrapped in a
	 * RestException carrying the original as its cause.
	 */
	private Document doGetRequest(String urlStr) throws RestException {
		Document responseDoc = null;
		HttpClient httpClient = new HttpClient();
		httpClient.getParams().setParameter("http.protocol.allow-circular-redirects", true); 
		GetMethod method = new GetMethod(urlStr);
		method.getParams().setParameter("http.method.retry-handler", new DefaultHttpMethodRetryHandler(30, false));
		method.setRequestHeader("Content-Type", "application/atom+xml; charset=UTF-8");
		method.setRequestHeader("Authorization", "Basic " + Base64Coder.base64Encode(wpServer.getLoginID() + ":" + wpServer.getLoginPassword()));

		try{
			httpClient.executeMethod(method);

			byte[] responseBtye = method.getResponseBody();
			method.getStatusCode();
			DOMParser parser=new DOMParser();
			parser.parse(new InputSource(new ByteArrayInputStream(responseBtye)));
			responseDoc=parser.getDocument();

		}catch (Exception e){
			throw new RestException(e.getMessage(),e);
		}finally {
			method.releaseConnection();
		}
		return responseDoc;
	}
	
	/**
	 * Returns the raw body as a string instead of parsing it, which suits the JSON layout list;
	 * errors are wrapped in RestException.
	 */
	private String getStringResponse(String urlStr) throws RestException {
		HttpClient httpClient = new HttpClient();
		httpClient.getParams().setParameter("http.protocol.allow-circular-redirects", true);
		GetMethod method = new GetMethod(urlStr);
		method.getParams().setParameter("http.method.retry-handler", new DefaultHttpMethodRetryHandler(30, false));
		method.setRequestHeader("Content-Type", "application/atom+xml; charset=UTF-8");
		method.setRequestHeader("Authorization", "Basic " + Base64Coder.base64Encode(wpServer.getLoginID() + ":" + wpServer.getLoginPassword()));
		String responseBody = "";
		try{
			httpClient.executeMethod(method);
			responseBody = method.getResponseBodyAsString();
			method.getStatusCode();
		}catch (Exception e){
			throw new RestException(e.getMessage(),e);
		}finally {
			method.releaseConnection();
		}
		return responseBody;
	}

	/**
	 * Get a list of instances of the specified element tag name. If 
	 * element nodeList is NULL or length is 0, exception will be thrown   
	 * accordingly. 
	 * 
	 * @param element The parent element to get subelements
	 * 
	 * @param tagName The name of tag. For element with a prefix as a part of the tag name, the namespace
	 * 		prefix must be explicitly included in the tagName parameter. 
	 * @return A nodes list. 
	 */
	private NodeList getElementsByTagName(Element element, String tagName)
	throws RestException
	{
		NodeList nodeList = element.getElementsByTagName(tagName);

		if (nodeList==null || nodeList.getLength()==0) {
			throw new RestException();
		}

		return nodeList; 
	}
}
