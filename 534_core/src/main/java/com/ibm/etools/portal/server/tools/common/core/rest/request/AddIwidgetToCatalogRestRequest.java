/*
 * Synchronizes the iWidgets listed in a module's catalog.xml with the "Demo" catalog on a portal
 * server over REST, and keeps a per-server published_iwidgets.xml record of what was posted.
 * execute reads the server's catalog entries with a GET and reads the local catalog.xml, then
 * walks this module's record: records whose widget changed or left the module are deleted on the
 * server, and changed or unrecorded widgets are gathered in a map keyed by unique-name.
 * createDocument turns that map into Atom entries that execute POSTs. The response entries are
 * matched back to unique-names by title and recorded with their server ids before the record file
 * is rewritten. hasEntryChanged and checkNLSChanged decide whether a local entry differs from the
 * server's copy.
 */
package com.ibm.etools.portal.server.tools.common.core.rest.request;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.rest.request.Messages;
import com.ibm.etools.portal.server.tools.common.rest.request.RestException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AddIwidgetToCatalogRestRequest extends AbstractRestRequest {
	/**
	 * Parsed catalog.xml of the component, loaded at each execute call; execute throws before any
	 * publishing when it is null.
	 */
	private Document catalogXmlDoc = null;
	
	public AddIwidgetToCatalogRestRequest(IWPServer server, IVirtualComponent component, String serverUrl) {
		super(server, component, serverUrl);
	}
	
	/**
	 * Appends one atom:entry under root for each map key, so createEmptyDocument must run first.
	 * The key becomes atom:id, and title, description and links are read from the first matching
	 * descendant of the catalog.xml entry. A missing title, description, definition, icon, content
	 * or preview element makes item(0) null and the call fails.
	 */
	protected void createDocument(HashMap<String, Element> addToCatalogMap) {
		Iterator<String> it = addToCatalogMap.keySet().iterator();
		while (it.hasNext()) {
			String id = it.next();
			//<atom:entry>
			Element entryElement = createElementAtomNS(root,"entry");
			
			Element catalogXmlEntryElement = addToCatalogMap.get(id);
			
			//<atom:id/>
			Element idElement = createElementAtomNS(entryElement, "id");
			// The id written here is the catalog.xml unique-name; the server's own id is learned
			// only from the POST response.
			idElement.setTextContent(id);
			
			//<nls-string></nls-string>
			Element catalogXmlTitleElement = (Element)catalogXmlEntryElement.getElementsByTagName("title").item(0);
			// Title strings go to both atom:title and the model title, so both carry the same
			// languages.
			NodeList catalogXmlTitleNLSNodeList = catalogXmlTitleElement.getElementsByTagName("nls-string");
			//<atom:title>
			Element atomTitleElement = createElementAtomNS(entryElement,"title");
			//to <atom:title>, add all the <nls-string>
			createNLSStringElements(atomTitleElement, catalogXmlTitleNLSNodeList);
			
			//<atom:content type= "application/xml">
			Element contentElement = createElementAtomNS(entryElement, "content");
			// The catalog-entry element below is wrapped in this content element, matching what
			// hasEntryChanged later reads as model:catalog-entry.
			contentElement.setAttribute("type", "application/xml");
			//<catalog-entry>
			Element catalogEntryElement = createElementMmNS(contentElement, "catalog-entry");
			
			Element titleElement = createElementMmNS(catalogEntryElement, "title");
			createNLSStringElements(titleElement, catalogXmlTitleNLSNodeList);
			
			Element catalogXmlDescriptionElement = (Element)catalogXmlEntryElement.getElementsByTagName("description").item(0);
			NodeList catalogXmlDescriptionNLSNodeList = catalogXmlDescriptionElement.getElementsByTagName("nls-string");
			Element descriptionElement = createElementMmNS(catalogEntryElement, "description");
			createNLSStringElements(descriptionElement, catalogXmlDescriptionNLSNodeList);
			
			Element definitionLinkElement = createElementAtomNS(catalogEntryElement, "link");
			
			setAttributeExtNS(definitionLinkElement,"rel", "definition");
			String definitionLink = "/" + component.getProject().getName() + "/";
			// Example: project W1 with definition text widgets/a.xml gives href /W1/widgets/a.xml.
			definitionLink += ((Element)catalogXmlEntryElement.getElementsByTagName("definition").item(0)).getTextContent();
			definitionLinkElement.setAttribute("href", definitionLink);
			
			Element iconLinkElement = createElementAtomNS(catalogEntryElement, "link");
			setAttributeExtNS(iconLinkElement, "rel", "icon");
			String icon = ((Element)catalogXmlEntryElement.getElementsByTagName("icon").item(0)).getTextContent();
			String iconInMum = "gray_generic_widget_icon.png";
			// The generic icon is served from the portal's own images path; any other icon is
			// resolved inside the project, e.g. a.png in project W1 becomes /W1/a.png.
			// hasEntryChanged repeats this rule, so both must change together.
			if (icon.equals(iconInMum)) {
				icon = "/mum/images/" + icon;
			}
			else {
				icon = "/" + component.getProject().getName() + "/" + icon;
			}

			iconLinkElement.setAttribute("href",icon);
			

			Element contentLinkElement = createElementAtomNS(catalogEntryElement, "link");
			setAttributeExtNS(contentLinkElement, "rel", "content");
			String content = ((Element)catalogXmlEntryElement.getElementsByTagName("content").item(0)).getTextContent();
			// Content and preview hrefs are copied unchanged, with no project prefix.
			contentLinkElement.setAttribute("href", content);
			
			Element previewLinkElement = createElementAtomNS(catalogEntryElement, "link");
			setAttributeExtNS(previewLinkElement, "rel", "preview");
			String preview = ((Element)catalogXmlEntryElement.getElementsByTagName("preview").item(0)).getTextContent();
			previewLinkElement.setAttribute("href", preview);
		}
	}

	@Override
	public void execute() throws RestException {
		// The same catalog link serves both the GET of existing entries and the POST of new ones.
		String catalogLink = getCatalogLink("Demo");
		Document responseDoc = null;
		Element responseDocRoot = null;
		NodeList respAtomEntryNodeList = null;
		
		try {
			//HashMap where key is the ID of Iwidget, value is entry Element 
			HashMap<String,Element> allIwidgetMap = new HashMap<String,Element>();
			
			//Get all the iWidgets on Portal server via REST request
			responseDoc = doGetRequest(serverUrl + catalogLink);
			responseDocRoot = responseDoc.getDocumentElement();
			respAtomEntryNodeList = responseDocRoot.getElementsByTagName("atom:entry");

			for (int i = 0; i < respAtomEntryNodeList.getLength(); i++) {
				Element respAtomEntryElement = (Element)respAtomEntryNodeList.item(i);
				// Keyed by the text of the first atom:id; if two entries share an id, the later
				// one wins.
				allIwidgetMap.put(respAtomEntryElement.getElementsByTagName("atom:id").item(0).getTextContent(), respAtomEntryElement);
			}
			
			//Get all the iWidgets in current module catalog.xml
			catalogXmlDoc = WPSCommonUtil.getCatalogXmlFile(component);
			if (catalogXmlDoc == null) {
				// A module without a readable catalog.xml stops the run before anything is deleted
				// or written.
				throw new RestException(MessageFormat.format(Messages.AbstractRestRequest_3, component.getProject().getName()));	
			}
			Element catalogXmlRoot = catalogXmlDoc.getDocumentElement();
			// Only the first category is read, so entries in any other category are never
			// published.
			Element catalogXmlCategoryElement = (Element) getElementsByTagName(catalogXmlRoot, "category").item(0);
			NodeList catalogXmlEntryNodeList = getElementsByTagName(catalogXmlCategoryElement, "entry");
			//HashMap where key is the "unique-name" attribute of Iwidget, value is entry Element
			HashMap<String,Element> uidCurrIwidgetMap = new HashMap<String,Element>();
			for (int i = 0; i < catalogXmlEntryNodeList.getLength(); i++) {
				Element catalogXmlEntryElement = (Element) catalogXmlEntryNodeList.item(i);
				// Keyed by the unique-name attribute; a duplicated unique-name keeps only the last
				// entry.
				uidCurrIwidgetMap.put(catalogXmlEntryElement.getAttribute("unique-name"), catalogXmlEntryElement);
			}

			
			//Get the file published_iwidgets.xml in the plugin state location
			IPath path = WPSCommonCorePlugin.getInstance().getStateLocation().append("iwidget").append((server.getIServer().getId()));
			File iwidgetDirectory = path.toFile();
			if (iwidgetDirectory.exists() == false) {
				iwidgetDirectory.mkdirs();
			}
			File publishedIwidgetFile = path.append("published_iwidgets.xml") .toFile();
			
			Document iwidgetPublishDoc = null;
			Element iwidgetPublishModuleElement = null;
			Element iwidgetPublishRootElement = null;

			//HashMap to store the Iwidget that needs to be published
			HashMap<String, Element> toAddIwidgetMap = new HashMap<String,Element>();
			List<String> publishedIwidgetList = new ArrayList<String>();
			List<Element> toRemoveIwidgetList = new ArrayList<Element>();
			
			// With an existing record, only widgets that are new, changed or unrecorded are
			// posted; otherwise every catalog.xml entry is posted.
			if (publishedIwidgetFile.exists()) {
				try {
					DOMParser parser = new DOMParser();
					InputStream ios = new FileInputStream(publishedIwidgetFile);
					parser.parse(new InputSource(ios));
					iwidgetPublishDoc = parser.getDocument();
					ios.close();
					iwidgetPublishRootElement = iwidgetPublishDoc.getDocumentElement();
					
					NodeList moduleNodeList = iwidgetPublishDoc.getElementsByTagName("module");
					int len = moduleNodeList.getLength();
					for (int i = 0; i < len; i++) {
						Element tempModuleElement = (Element) moduleNodeList.item(i);
						// Records are grouped by component name, so several modules can share one
						// file for the same server.
						if (component.getName().equals(tempModuleElement.getAttribute("name"))) {
							iwidgetPublishModuleElement = tempModuleElement;
	
							NodeList iWidgetNodeList = iwidgetPublishModuleElement.getElementsByTagName("iwidget");
							int iwidLen = iWidgetNodeList.getLength();
							
							for (int j = 0; j < iwidLen; j++) {
								Element iwidgetElement = (Element)iWidgetNodeList.item(j);
								String id = iwidgetElement.getAttribute("id");
								String uName = iwidgetElement.getAttribute("unique-name");
								
								// Four cases per record: on server and in module, compare and
								// republish if changed; on server only, delete; in module only,
								// republish; in neither, drop the record.
								if (allIwidgetMap.containsKey(id)) {
									if (uidCurrIwidgetMap.containsKey(uName)) {
										//both server and current module both contains this iwidget,
										//check if the entry of this Iwidget has been changed,
										//If yes, delete on server and put it to the toAdd list;
										//If not, do nothing.
										if (hasEntryChanged(uidCurrIwidgetMap.get(uName),allIwidgetMap.get(id))) {
											try {
												toRemoveIwidgetList.add(iwidgetElement);
												// Delete failures are swallowed so the remaining
												// records are still processed, and the record is
												// dropped either way.
												doDeleteRequest(serverUrl + "/wps/mycontenthandler?uri=" + id);
											} catch (Exception e) {}
											toAddIwidgetMap.put(uName, uidCurrIwidgetMap.get(uName));
										}
										else {
											// Remembering unchanged widgets stops the sweep below
											// from posting them again.
											publishedIwidgetList.add(uName);
										}
									}
									else {
										//module does NOT contain this iwidget, delete on server, 
										//do NOT publish
										try {
											toRemoveIwidgetList.add(iwidgetElement);
											doDeleteRequest(serverUrl + "/wps/mycontenthandler?uri=" + id);
										} catch (Exception e) {}
									}
								}
								else {
									if (uidCurrIwidgetMap.containsKey(uName)) {
										toAddIwidgetMap.put(uName, uidCurrIwidgetMap.get(uName));
									}
									else {
										//iwidget doesnot exist on server nor in module, remove it from published_iwidgets.xml
										toRemoveIwidgetList.add(iwidgetElement);
									}
								}
							}
							// Only the first module element with this name is examined.
							break;
						}
					}
					// Removal waits until the walk ends because the NodeList from
					// getElementsByTagName is live and removing during the loop would shift
					// indices and skip records. When no module matched, the list is empty and the
					// null module element is never touched.
					for (int i = 0; i < toRemoveIwidgetList.size(); i++) {
						iwidgetPublishModuleElement.removeChild(toRemoveIwidgetList.get(i));
					}
					
					// Sweep: module widgets with no record at all are queued for posting.
					Iterator<String> it = uidCurrIwidgetMap.keySet().iterator();
					while (it.hasNext()) {
						String uName = it.next();
						if (!toAddIwidgetMap.containsKey(uName)) {
							if(!publishedIwidgetList.contains(uName)) {
								toAddIwidgetMap.put(uName, uidCurrIwidgetMap.get(uName));
							}
						}
					}
				}
				catch (Exception e) {
					// Any failure in reading or reconciling the record, such as a parse error,
					// resets the file and queues every module widget. The record tree is discarded
					// so a fresh one is built below.
					if (publishedIwidgetFile.delete()) {
						publishedIwidgetFile.createNewFile();
					}
					Iterator<String> it = uidCurrIwidgetMap.keySet().iterator();
					while (it.hasNext()) {
						String uName = it.next();
						toAddIwidgetMap.put(uName, uidCurrIwidgetMap.get(uName));
					}
					
					iwidgetPublishDoc = null;
					iwidgetPublishRootElement = null;
					iwidgetPublishModuleElement = null;
				}
			}
			else {
				// First run for this server: every catalog.xml entry is posted.
				publishedIwidgetFile.createNewFile();
				Iterator<String> it = uidCurrIwidgetMap.keySet().iterator();
				while (it.hasNext()) {
					String uName = it.next();
					toAddIwidgetMap.put(uName, uidCurrIwidgetMap.get(uName));
				}
			}

			// With nothing to add, no POST is made, but the record file is still rewritten below.
			if (toAddIwidgetMap.size() != 0) {
				createEmptyDocument();
				createDocument(toAddIwidgetMap);
				// Posts the document the two calls above built.
				responseDoc = doPostRequest(serverUrl + catalogLink, doc);
				
				responseDocRoot = responseDoc.getDocumentElement();
				respAtomEntryNodeList = responseDocRoot.getElementsByTagName("atom:entry");

				// Each missing level (document, publishedModules root, module) is created in order
				// so the new records have a parent.
				if (iwidgetPublishDoc == null) {
					iwidgetPublishDoc = new DocumentImpl();
				}
				
				if (iwidgetPublishRootElement == null) {
					iwidgetPublishRootElement = iwidgetPublishDoc.createElement("publishedModules");
					iwidgetPublishDoc.appendChild(iwidgetPublishRootElement);
				}
				
				if (iwidgetPublishModuleElement == null) {
					iwidgetPublishModuleElement = iwidgetPublishDoc.createElement("module");
					iwidgetPublishModuleElement.setAttribute("name", component.getName());
					iwidgetPublishRootElement.appendChild(iwidgetPublishModuleElement);
				}
					

					// The server assigns ids, so each response entry is matched to a posted widget
					// by comparing its atom:title with every title nls-string of that widget.
					// Example: response title Clock matches a widget whose en title is Clock, and
					// its atom:id is recorded with that unique-name.
					for (int i = 0; i < respAtomEntryNodeList.getLength(); i++) {
						Element respAtomEntryElement = (Element)respAtomEntryNodeList.item(i);
						String respAtomTitle = respAtomEntryElement.getElementsByTagName("atom:title").item(0).getTextContent();
						
						Iterator<String> entryIt = toAddIwidgetMap.keySet().iterator();
						while (entryIt.hasNext()) {
							boolean updated = false;
							String uId = entryIt.next();
							Element entryElement = toAddIwidgetMap.get(uId);
							NodeList nlsStringNodeList= ((Element)entryElement.getElementsByTagName("title").item(0)).getElementsByTagName("nls-string");
							
							for (int k = 0; k < nlsStringNodeList.getLength(); k++) {
								Node nlsStringNode = nlsStringNodeList.item(k);
								if(nlsStringNode.getTextContent().equals(respAtomTitle)) {
									String id = respAtomEntryElement.getElementsByTagName("atom:id").item(0).getTextContent();
									
									Element iwidgetElement = iwidgetPublishDoc.createElement("iwidget");
									iwidgetElement.setAttribute("id", id);
									iwidgetElement.setAttribute("unique-name", uId);
									iwidgetPublishModuleElement.appendChild(iwidgetElement);
									// Removing the matched widget means a later response entry
									// with the same title matches another widget. The break right
									// after is required, because calling next() on this keySet
									// iterator after the map changed would throw
									// ConcurrentModificationException.
									toAddIwidgetMap.remove(uId);
									updated = true;
									break;
								}
							}
							if (updated) {
								break;
							}
						}
					}
				}
			
			// The whole record file is rewritten on every successful run, including the records
			// dropped above.
			OutputStream os = new FileOutputStream(publishedIwidgetFile);
			XMLDocumentWriter.write(iwidgetPublishDoc, os);
			os.flush();
			os.close();
		}
		catch (FileNotFoundException fnfException) {
			// A missing file is reported with the same message as a missing catalog.xml.
			throw new RestException(MessageFormat.format(Messages.AbstractRestRequest_3, component.getProject().getName()),fnfException);
		}
		catch (IOException ioe) {
			throw new RestException(ioe.getMessage(),ioe);
		}
		
	}
	
	/**
	 * Copies each nls-string from the catalog.xml list under parentElement in the base namespace,
	 * moving lang to xml:lang and keeping the text; an empty list adds nothing.
	 */
	private void createNLSStringElements(Element parentElement, NodeList nodeList) {
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element sourceNlsElement = (Element)nodeList.item(i);
			Element newNlsElement = createElementBaseNS(parentElement,"nls-string");
			setAttributeXmlNS(newNlsElement,"lang", sourceNlsElement.getAttribute("lang"));
			newNlsElement.setTextContent(sourceNlsElement.getTextContent());
		}
	}
	
	/**
	 * Returns true at the first difference in title strings, description strings or the
	 * definition, icon, content and preview links. Server links with any other rel are ignored,
	 * and a local entry missing a compared element makes the lookup fail.
	 */
	private boolean hasEntryChanged(Element localEntry, Element serverEntry) {
		//content
		Element serverCatalogEntry = (Element)serverEntry.getElementsByTagName("model:catalog-entry").item(0);
		
		//check title
		NodeList localTitleNodeList = ((Element)localEntry.getElementsByTagName("title").item(0)).getElementsByTagName("nls-string");
		// Server entries use prefixed tag names (model:, base:), so lookups go by qualified name,
		// while catalog.xml uses plain names.
		NodeList serverTitleNodeList = ((Element)serverCatalogEntry.getElementsByTagName("model:title").item(0)).getElementsByTagName("base:nls-string");
		if(checkNLSChanged(localTitleNodeList, serverTitleNodeList)) {
			return true;
		}
		
		//check description
		NodeList localDescriptionNodeList = ((Element)localEntry.getElementsByTagName("description").item(0)).getElementsByTagName("nls-string");
		NodeList ServerDescriptionNodeList = ((Element)serverCatalogEntry.getElementsByTagName("model:description").item(0)).getElementsByTagName("base:nls-string");
		if(checkNLSChanged(localDescriptionNodeList,ServerDescriptionNodeList)) {
			return true;
		}
		
		//check definition, icon, content and preview
		NodeList serverAtomLinkNodeList = serverCatalogEntry.getElementsByTagName("atom:link");
		for (int i = 0; i < serverAtomLinkNodeList.getLength(); i++) {
			Element serverAtomLinkElement = (Element)serverAtomLinkNodeList.item(i);
			// The rel attribute is read by its ext: qualified name, matching how createDocument
			// writes it through setAttributeExtNS.
			String attributeType = serverAtomLinkElement.getAttribute("ext:rel");
			String value = serverAtomLinkElement.getAttribute("href");

			if (attributeType.equals("definition")) {
				String localDefinition = localEntry.getElementsByTagName("definition").item(0).getTextContent();
				// Rebuilds the href exactly as createDocument does, so an unchanged definition
				// compares equal.
				localDefinition = "/" + component.getProject().getName() + "/" + localDefinition;
				if (!(value.equals(localDefinition))) {
					return true;
				}

			}
			else if (attributeType.equals("icon")) {
				String localIcon = localEntry.getElementsByTagName("icon").item(0).getTextContent();
				if (localIcon.equals("gray_generic_widget_icon.png")) {
					localIcon = "/mum/images/gray_generic_widget_icon.png";
				}
				else {
					localIcon = "/" + component.getProject().getName() + "/" + localIcon;
				} 
				
				if (!(value.equals(localIcon))) {
					return true;
				}
			}
			else if (attributeType.equals("content")) {
				String localContent = localEntry.getElementsByTagName("content").item(0).getTextContent();
				if (!(value.equals(localContent))) {
					return true;
				}
			}
			else if (attributeType.equals("preview")) {
				String localPreview = localEntry.getElementsByTagName("preview").item(0).getTextContent();
				if (!(value.equals(localPreview))) {
					return true;
				}
			}
		}

		// No difference found in any checked field, so the server copy is kept and recorded as
		// published.
		return false;
	}
	
	/**
	 * Lists of different lengths count as changed. Otherwise items are compared pairwise by
	 * position; a pair counts as changed only when its lang equals the server's xml:lang and the
	 * texts differ. Example: local [en:A, de:B] against server [en:A, de:C] returns true at the
	 * second pair, while a pair whose languages differ counts as unchanged.
	 */
	private boolean checkNLSChanged(NodeList localNLS, NodeList serverNLS) {		
		if (localNLS.getLength() != serverNLS.getLength()) {
			return true;
		}
		for (int i = 0; i < localNLS.getLength(); i++) {
			Element title = (Element)localNLS.item(i);
			Element serverTitle = (Element)serverNLS.item(i);
			for (int j = 0; j < localNLS.getLength(); j++) {
				String lang = title.getAttribute("lang");
				String serverLang = serverTitle.getAttribute("xml:lang");
				
				if (lang.equals(serverLang)) {
					String text = title.getTextContent();
					String serverText = serverTitle.getTextContent();
					if (!(text.equals(serverText))) {
						return true;
					}
					break;
				}
			}
		}
		return false;
	}
}
