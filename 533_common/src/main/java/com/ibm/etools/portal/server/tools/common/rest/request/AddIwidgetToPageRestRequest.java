/*
 * Builds page markup with one absolutely positioned iWidget span per entry in the project's
 * catalog.xml, then uploads it with a PUT to the media link of the project's portal page. execute
 * first resolves that link in getIndexPageLink through three GETs: the service document, the
 * navigation collection and the content node. It then reads the first catalog category and passes
 * each entry to addIwidgetToIndexPage. That method fills the template and updates the shared
 * fields top, indexPage and added, which carry over if execute runs twice on one instance. No PUT
 * is sent when the category has no entries.
 */
package com.ibm.etools.portal.server.tools.common.rest.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;

import java.text.MessageFormat;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddIwidgetToPageRestRequest extends AbstractRestRequest {

	/**
	 * Offset in pixels before the next widget's top edge; the widget itself is placed spacing
	 * pixels lower.
	 */
	private int top = 0;
	private int spacing = 20;
	/**
	 * Markup of every widget built so far, sent as the whole PUT body.
	 */
	private String indexPage = "";
	/**
	 * Set once any entry has been turned into markup, so execute knows whether a PUT is needed.
	 */
	private boolean added = false;
	

	public AddIwidgetToPageRestRequest(IWPServer server,
			IVirtualComponent comp, String baseUrl) {
		super(server, comp, baseUrl);
	}
	
	protected void addIwidgetToIndexPage(Element catalogEntryElement) {
		String iwidgetNode = RestRequstContants.IWIDGET_NODE_TEMPLATE;
		// With top 0 and spacing 20, the first widget gets top:20px; top then moves to 220, so the
		// second widget gets top:240px.
		iwidgetNode = iwidgetNode.replaceFirst("TOP_DIST", new StringBuilder().append(top+spacing).toString());
		iwidgetNode = iwidgetNode.replaceFirst("ns_UID", new StringBuilder().append("ns_").append(catalogEntryElement.getAttribute(RestRequstContants.UNIQUE_ID)).toString());
		String definitionLink = new StringBuilder().append("/").append(component.getProject().getName()).append("/").toString();
		// The entry must contain a definition element, otherwise item(0) is null and this line
		// throws; its text is used as a path under the project's context root.
		definitionLink += ((Element)catalogEntryElement.getElementsByTagName(RestRequstContants.DEFINITION).item(0)).getTextContent();
		iwidgetNode = iwidgetNode.replaceFirst("IWIDGET_XML", definitionLink);
		String icon = ((Element)catalogEntryElement.getElementsByTagName(RestRequstContants.ICON).item(0)).getTextContent();
		// The stock icon is served from /mum/images/, and any other icon from the project's
		// context root.
		if ( icon.equals(RestRequstContants.DEFAULT_ICON) ) {
			icon = new StringBuilder().append("/mum/images/").append(icon).toString();
		} else {
			icon = new StringBuilder().append("/").append(component.getProject().getName()).append("/").append(icon).toString();
		}
		iwidgetNode = iwidgetNode.replaceFirst("IWIDGET_ICON", icon);
		
		NodeList nlsNodeList = (NodeList)catalogEntryElement.getElementsByTagName(RestRequstContants.NLS_STRING);
		// Only the first nls-string becomes the title, whatever its language.
		iwidgetNode = iwidgetNode.replaceFirst("IWIDGET_TITLE",nlsNodeList.item(0).getTextContent());
		indexPage += iwidgetNode;
		// Advances by the template's fixed 200px height plus the gap, so widgets placed by one
		// instance do not overlap vertically.
		top = top+spacing+200;
		added = true;
	}
	
	@Override
	public void execute() throws RestException {

		// The link is resolved before the catalog is read, so a failed portal lookup throws before
		// any markup is built.
		String indexPageLink = getIndexPageLink(component.getProject().getName());
		// get catalog entry from the catalog.xml file.
		Document catalogXmlDoc = WPSDebugUtil.getCatalogXmlFile(component);
		if (catalogXmlDoc == null) {
			throw new RestException(MessageFormat.format(
					Messages.AbstractRestRequest_3, component.getProject()
							.getName()));
		}
		Element catalogXmlRoot = catalogXmlDoc.getDocumentElement();
		// Only the first category element is read; a catalog without one leaves this null, and the
		// next line throws.
		Element catalogXmlCategoryElement = (Element) ((Element) catalogXmlRoot
				.getElementsByTagName("category").item(0)); // add more code here to handle more then 1 category
		NodeList catalogXmlEntryNodeList = catalogXmlCategoryElement.getElementsByTagName(RestRequstContants.ENTRY);
		for ( int i = 0; i < catalogXmlEntryNodeList.getLength(); i++ ) {
			Element catalogXmlEntryElement = (Element)catalogXmlEntryNodeList.item(i);
			addIwidgetToIndexPage(catalogXmlEntryElement);
		}
		if ( added ) {
			// The target is the media link from getIndexPageLink, appended under
			// /wps/mycontenthandler/.
			doPutRequestStr(new StringBuilder().append(serverUrl).append(RestRequstContants.RELATIVEPATH).append(indexPageLink).toString(), indexPage);
		}
	}
	
	/**
	 * Finds the media link of the content node matched by catalogName through three GETs; each
	 * lookup that comes up empty throws a RestException with no message.
	 */
	protected String getIndexPageLink(String catalogName) throws RestException {
		String toolsURL = null;
		String serviceDocURL = new StringBuilder().append(serverUrl).append(RestRequstContants.SERVICEDOCURL).toString();
		Document responseDoc = doGetRequest(serviceDocURL);
		Element root = (Element) responseDoc.getDocumentElement();
		NodeList workspaceNodeList = getElementsByTagName(root,"app:workspace");
		String contentUri = null;
		// The nested loops take the href of the first collection that holds an atom:category whose
		// term is navigation, ignoring case; each level breaks once contentUri is set.
		for (int i = 0; i < workspaceNodeList.getLength(); i++) {
			Element workspaceElement = (Element) workspaceNodeList.item(i);
			NodeList collectionNodeList = workspaceElement.getElementsByTagName("app:collection");
			for (int j = 0; j < collectionNodeList.getLength(); j++) {
				Element collectionElement = (Element) collectionNodeList
						.item(j);
				NodeList categoriesNodeList = collectionElement.getElementsByTagName("app:categories");
				for(int k = 0; k<categoriesNodeList.getLength(); k++) {
					Element categroyElement = (Element)categoriesNodeList.item(k);
					NodeList categoryNodeList = categroyElement.getElementsByTagName(RestRequstContants.NAMESPACE_ATOM_PREFIX + RestRequstContants.SEPARATOR + "category");
					for(int l = 0; l<categoryNodeList.getLength(); l++) {
						Element categoryElement = (Element)categoryNodeList.item(l);
						if ( categoryElement.getAttribute(RestRequstContants.TERM).equalsIgnoreCase(RestRequstContants.NAVIGATION)) {
							contentUri = collectionElement.getAttribute(RestRequstContants.HREF);
							break;
						}
					}
					if ( contentUri != null ) {
						break;
					}
				}
				if ( contentUri != null ) {
					break;
				}
			}
			if ( contentUri != null ) {
				break;
			}
		}
		if (contentUri == null) {
			throw new RestException();
		}
		// Drops any query string, so /x/y?a=b becomes /x/y, before the collection feed is
		// requested.
		int index = contentUri.lastIndexOf("?");
		if (index != -1) {
			contentUri = contentUri.substring(0, index);
		}
		
		responseDoc = doGetRequest(new StringBuilder().append(serverUrl).append(
				contentUri).toString());
		toolsURL = getAtomLink(responseDoc, catalogName,
				RestRequstContants.NAMESPACE_PORTAL_PREFIX + RestRequstContants.SEPARATOR + "class", "content-node");

		if (toolsURL == null) {
			throw new RestException();

		}

		// Content Node (PAGE) Information retrieving
		responseDoc = doGetRequest(new StringBuilder().append(serverUrl)
				.append("/wps/mycontenthandler/").append(toolsURL).toString());
		root = (Element) responseDoc.getDocumentElement();

		String mediaLink = null;
		mediaLink = getAtomLink(responseDoc, catalogName,
				RestRequstContants.NAMESPACE_PORTAL_PREFIX + RestRequstContants.SEPARATOR + RestRequstContants.REL,
				"media");

		if (mediaLink == null) {
			throw new RestException();
		}

		return mediaLink;
	}

}
