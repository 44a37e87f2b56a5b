package com.ibm.etools.portal.server.tools.common.core.rest.request;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.rest.request.Messages;
import com.ibm.etools.portal.server.tools.common.rest.request.RestException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AddIwidgetAsPortletRestRequest extends AbstractRestRequest {
	private Document catalogXmlDoc = null;

	public AddIwidgetAsPortletRestRequest(IWPServer server, IVirtualComponent comp, String baseUrl) {
		super(server, comp, baseUrl);
	}

	@Override
	public void execute() throws RestException {
		/*
		 * Creates a portlet definition for every iwidget of the iwidget catalog
		 * by posting an atom:entry with a model:portlet-definition to the server.
		 */
 		try {
 			Element catalogXmlRoot, catalogXmlCategoryElement;
 			Document responseDoc = null;
 			Element responseDocRoot = null;
 			NodeList respAtomEntryNodeList = null;
 			//get the iwidget catalog.xml file
 			catalogXmlDoc = WPSCommonUtil.getCatalogXmlFile(this.component);
			if(catalogXmlDoc == null){
				throw new RestException(MessageFormat.format(Messages.AbstractRestRequest_3, this.component.getProject().getName()));
			}
			//catalog.xml exits - continue
			catalogXmlRoot = catalogXmlDoc.getDocumentElement();
			// Only the first category element of catalog.xml is read. Entries in any later
			// category are ignored.
			catalogXmlCategoryElement = (Element) getElementsByTagName(catalogXmlRoot, "category").item(0);
			NodeList catalogXmlEntryNodeList = getElementsByTagName(catalogXmlCategoryElement, "entry");
			HashMap<String, Element> uidCurrIwidgetMap = new HashMap<String, Element>();
			//create unique name to entry node map
			for(int i = 0; i < catalogXmlEntryNodeList.getLength(); i++){
				Element catalogXmlEntryElement =(Element)catalogXmlEntryNodeList.item(i);
				// The map is keyed by unique-name. When two entries share a unique-name, the later
				// one wins, and an entry without the attribute is stored under the empty key.
				uidCurrIwidgetMap.put(catalogXmlEntryElement.getAttribute("unique-name"), catalogXmlEntryElement);
			}
			//each server connection will have a published iwidget file. this file is stored in
			// <wps_plugin_id>/iwidget/<server_id>/published_iwidgets.xml
			IPath path = WPSCommonCorePlugin.getInstance().getStateLocation().append("iwidget").append(server.getIServer().getId());
			File iwidgetDirectory = path.toFile();
			if(!iwidgetDirectory.exists()) {
				iwidgetDirectory.mkdirs();
			}
			File publishedIwidgetFile = path.append("published_iwidgets.xml").toFile();
			Document iwidgetPublishDoc = null;
			Element iwidgetPublishModuleElement = null;
			Element iwidgetPublishRootElement = null;
			NodeList iWidgetNodeList;
			HashMap<String, Element> toAddIwidgetMap = new HashMap<String, Element>();
			List<String> toRefreshIwidgetList = new ArrayList<String>();
			List<Element> toRemoveIwidgetList = new ArrayList<Element>();
			//the published iwidget file exist, then parse the file and get all the
			//published iwidgets associated with this portlet module
			if(publishedIwidgetFile.exists()) {
				try {
					DOMParser parser = new DOMParser();
					InputStream ios = new FileInputStream(publishedIwidgetFile);
					parser.parse(new InputSource(ios));
					iwidgetPublishDoc = parser.getDocument();
					ios.close();
					iwidgetPublishRootElement  = iwidgetPublishDoc.getDocumentElement();
					NodeList moduleNodeList = iwidgetPublishDoc.getElementsByTagName("module");
					int len = moduleNodeList.getLength();
					for (int i = 0; i < len; i++) {
						Element tempModuleElement = (Element)moduleNodeList.item(i);
						// Only the module whose name equals this component's name is used; the
						// break below stops at the first match.
						if(component.getName().equals(tempModuleElement.getAttribute("name"))) {
							iwidgetPublishModuleElement = tempModuleElement;
							iWidgetNodeList = iwidgetPublishModuleElement.getElementsByTagName("iwidget");
							int iwidLen = iWidgetNodeList.getLength();
							for (int j = 0; j < iwidLen; j++) {
								Element iwidgetElement = (Element) iWidgetNodeList.item(j);
								String id = iwidgetElement.getAttribute("id");
								String uName = iwidgetElement.getAttribute("unique-name");
								//if iwidget does not exist anymore, the remove from the map and delete it from the server
								if(!uidCurrIwidgetMap.containsKey(uName)){
									try {
										toRemoveIwidgetList.add(iwidgetElement);
										//id is a relative uri
										doDeleteRequest(serverUrl + "/wps/mycontenthandler?uri=" + id);
									}catch(Exception e) {
										//failure deleting a xml-fragment. Assume it is already deleted.
									}
								}else{
									//todo - may be change this later. for now we will refresh all widgets in
									//the published modules file
									toRefreshIwidgetList.add(uName);
									toAddIwidgetMap.put(uName, uidCurrIwidgetMap.get(uName));
								}
							}
							break;//found the node
						}
					}
					// Removal happens after the NodeList loop ends, because getElementsByTagName
					// returns a live list and removing during iteration would skip nodes.
					for(int i = 0 ; i < toRemoveIwidgetList.size(); i ++){
						//remove the reference to deleted iwidget from published iwidget file
						iwidgetPublishModuleElement.removeChild(toRemoveIwidgetList.get(i));
					}
					//todo - may be change this later. for now we will publish all widgets in the
					//project iWidget folder
					Iterator<String> it = uidCurrIwidgetMap.keySet().iterator();
					while(it.hasNext()){
						String uName = it.next();
						if(!toAddIwidgetMap.containsKey(uName)){
							toAddIwidgetMap.put(uName, uidCurrIwidgetMap.get(uName));
						}
					}
				} catch (Exception e) {
					// A file that cannot be read or parsed is deleted and recreated empty, and
					// every catalog widget is queued for publishing. The document and element
					// references are cleared so they are built from scratch below.
					if(publishedIwidgetFile.delete()){
						//it is a corrupt file. publish all iwidgets all over again
						publishedIwidgetFile.createNewFile();
					}
					Iterator<String> it = uidCurrIwidgetMap.keySet().iterator();
					while(it.hasNext()){
						String uName = it.next();
						toAddIwidgetMap.put(uName, uidCurrIwidgetMap.get(uName));
					}
					iwidgetPublishDoc = null;
					iwidgetPublishRootElement = null;
					iwidgetPublishModuleElement = null;
				}
			}else{
				//create file
				publishedIwidgetFile.createNewFile();
				Iterator<String> it = uidCurrIwidgetMap.keySet().iterator();
				while(it.hasNext()){
					String uName = it.next();
					toAddIwidgetMap.put(uName, uidCurrIwidgetMap.get(uName));
				}
			}
			/*
			 * if the toAddIwidgetList >0 then send the all iwidgets to Portal
			 */
			if(toAddIwidgetMap.size() != 0) {
				doc = new DocumentImpl();
				root = doc.createElement("atom:entry");
				root.setAttribute("xmlns:atom", "http://www.w3.org/2005/Atom");
				root.setAttribute("xmlns:model", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model-elements");
				root.setAttribute("xmlns:xhtml", "http://www.w3.org/1999/xhtml");
				root.setAttribute("xmlns:creation-context", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.1.0/portal-creation-context");
				root.setAttribute("xmlns:base", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/ibm-portal-composite-base");
				doc.appendChild(root);

				// A single atom:entry with the pseudo id pm:cid:0 is reused for each widget. Its
				// definition URL attribute is overwritten on every pass.
				Element entryIdElement = createElementAtomNS(root, "id");
				entryIdElement.setTextContent("pm:cid:0");
				Element entryContentElement = createElementAtomNS(root, "content");
				entryContentElement.setAttribute("type", "application/xml");
				Element portletDefinition = createElementModelNS(entryContentElement, "portlet-definition");
				Element portletDefinitionTitle = null;


				//sending requests to update titles has to be done after the model was refreshed
				//we need to remember to what to send
				Document putDoc = new DocumentImpl();
				Element putRoot = putDoc.createElement("atom:entry");
				putRoot.setAttribute("xmlns:atom", "http://www.w3.org/2005/Atom");
				putRoot.setAttribute("xmlns:model", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model-elements");
				putRoot.setAttribute("xmlns:base", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/ibm-portal-composite-base");
				putDoc.appendChild(putRoot);
				Element putEntry = putDoc.createElementNS("http://www.w3.org/2005/Atom", "atom:entry");
				putRoot.appendChild(putEntry);
				Element putEntryId = putDoc.createElementNS("http://www.w3.org/2005/Atom", "atom:id");
				putEntry.appendChild(putEntryId);
				Element putEntryContent = putDoc.createElementNS("http://www.w3.org/2005/Atom", "atom:content");
				putEntry.appendChild(putEntryContent);
				putEntryContent.setAttribute("type", "application/xml");
				Element putPortletDefinition = putDoc.createElementNS("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model-elements", "model:portlet-definition");
				putEntryContent.appendChild(putPortletDefinition);
				Element putPortletDefinitionTitle = null;

				Element catalogXmlTitleElement;
				Iterator<String> it = toAddIwidgetMap.keySet().iterator();
				while (it.hasNext()) {
					String uId = it.next();
					Element catalogXmlEntryElement = toAddIwidgetMap.get(uId);
					// setting the definition custom attribute
					String definitionLink =  "/"+this.component.getProject().getName()+"/";
					if(WPSCommonUtil.isPortletModule(this.component)){
					definitionLink = "/."+this.component.getProject().getName()+"/";
					}
					definitionLink += ((Element)catalogXmlEntryElement.getElementsByTagName("definition").item(0)).getTextContent();
					portletDefinition.setAttribute("creation-context:iwidget-definition-url",definitionLink);
					// setting title
					if (portletDefinitionTitle != null) {
						if(portletDefinition.hasChildNodes()) {
							portletDefinition.removeChild(portletDefinitionTitle);
						}
					}
					portletDefinitionTitle = createElementModelNS(portletDefinition, "title");
					catalogXmlTitleElement = (Element)catalogXmlEntryElement.getElementsByTagName("title").item(0);
					createLocales(portletDefinitionTitle, catalogXmlTitleElement.getElementsByTagName("nls-string"));
					//post portletDef to the server to name title and store return url pm:content uri
					responseDoc = doPostRequest(serverUrl + "/wps/mycontenthandler?uri=" + "pm:cid:0&mode=refresh", doc);
					// parsing the location response get the id
					responseDocRoot = responseDoc.getDocumentElement();
					//can have multiple portlets in the iWidget
					respAtomEntryNodeList = responseDocRoot.getElementsByTagName("atom:entry");
					//iWidget is successfully published to the portal. update the publish iwidget file accordingly
					//new file was created at the beginning
					if(iwidgetPublishDoc == null) {
						iwidgetPublishDoc = new DocumentImpl();
					}
					if(iwidgetPublishRootElement == null) {
						// A fresh document has no root yet, so the root is created and attached
						// once, on the first published widget, and reused for the rest.
						iwidgetPublishRootElement = iwidgetPublishDoc.createElement("publishedModules");
						iwidgetPublishDoc.appendChild(iwidgetPublishRootElement);
					}
					if(iwidgetPublishModuleElement == null) {
						// When no module element matched this component, or the file failed to
						// parse, one module element is created here and later widgets are appended
						// to it.
						iwidgetPublishModuleElement = iwidgetPublishDoc.createElement("module");
						iwidgetPublishModuleElement.setAttribute("name", this.component.getName());
						iwidgetPublishRootElement.appendChild(iwidgetPublishModuleElement);
					}

					//now we expect only one result
					Element respAtomEntryElement = (Element)respAtomEntryNodeList.item(0);
					// referred by <atom:id>
					String id = respAtomEntryElement.getElementsByTagName("atom:id").item(0).getTextContent();

					// next request sets all titles of the catalog entry
					// to update titles, open response doc <atom:content>
					// look for <model:portlet-definition>
					// look for <model:title>
					// look for <base:nls-string>
					// if count <= 1 then set <atom:id> to the id uri here
					// set portlet-definition titles again from <nls-string>
					// use PUT to update the resource
					try {
						Element respAtomContent = (Element)respAtomEntryElement.getElementsByTagName("atom:content").item(0);
						Element respModelPortletDef = (Element)respAtomContent.getElementsByTagName("model:portlet-definition").item(0);
						Element respModelTitle = (Element)respModelPortletDef.getElementsByTagName("model:title").item(0);
						int count = respModelTitle.getElementsByTagName("base:nls-string").getLength();
						// The title PUT is sent only when the server echoed at most one
						// nls-string, so every catalog locale is written back onto the created
						// definition. With two or more, the server's titles are left as they are.
						if(count <= 1) {
							putEntryId.setTextContent(id);
							// Updating the title
							if (putPortletDefinitionTitle != null) {
								if(putPortletDefinition.hasChildNodes()) {
									putPortletDefinition.removeChild(putPortletDefinitionTitle);
								}
							}
							putPortletDefinitionTitle = putDoc.createElementNS("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model-elements", "model:title");
							putPortletDefinition.appendChild(putPortletDefinitionTitle);
							Element putCatalogXmlTitleElement = (Element)catalogXmlEntryElement.getElementsByTagName("title").item(0);
							createLocales1(putPortletDefinitionTitle, putCatalogXmlTitleElement.getElementsByTagName("nls-string"), putDoc);
							doPutRequest(serverUrl + "/wps/mycontenthandler?uri=" + id, putDoc);
						}
					}catch(Exception e) {
						WPSCommonCorePlugin.log(IStatus.ERROR, e.getMessage(), e);
					}

					//iwidget has been successfully published to server. update the published iwidget file accordingly
					if(!toRefreshIwidgetList.contains(uId))
					{
						Element iwidgetElement = iwidgetPublishDoc.createElement("iwidget");
						iwidgetElement.setAttribute("id", id);
						iwidgetElement.setAttribute("unique-name", uId);
						iwidgetPublishModuleElement.appendChild(iwidgetElement);
					}
				}
			}
			//write the published iWidget file
			OutputStream os = new FileOutputStream(publishedIwidgetFile);
			XMLDocumentWriter.write(iwidgetPublishDoc, os);
			os.flush();
			os.close();
		} catch(IOException ioe) {
			throw new RestException(ioe.getMessage(), ioe);
		}
	}

	/**
	 * This variant creates namespaced nls-string elements in the given document, for use with the
	 * PUT document, and copies each lang attribute and its text.
	 */
	protected void createLocales1(Element element, NodeList nodeList, Document doc) {
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element baseNlsString = doc.createElementNS("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/ibm-portal-composite-base", "base:nls-string");
			element.appendChild(baseNlsString);
			Element nlsElement = (Element)nodeList.item(i);
			setAttributeXmlNS(baseNlsString, "lang", nlsElement.getAttribute("lang"));
			baseNlsString.setTextContent(nlsElement.getTextContent());
		}
	}

	/**
	 * This variant adds one base nls-string under the given element for each catalog nls-string,
	 * copying lang and text. An empty list adds nothing.
	 */
	protected void createLocales(Element element, NodeList nodeList) {
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element baseNlsString = createElementBaseNS(element, "nls-string");
			Element nlsElement = (Element)nodeList.item(i);
			setAttributeXmlNS(baseNlsString, "lang", nlsElement.getAttribute("lang"));
			baseNlsString.setTextContent(nlsElement.getTextContent());
		}
	}

}
