/*
 * Adds a static iWidget page for the current project to a portal server through its REST content
 * handler. execute reads the content root feed and checks whether the parent page
 * "ibm.portal.rational.iwidgets" (under Home) and the project-named child page (under that parent)
 * already exist. While scanning, it also records the first existing child of each parent. If both
 * pages exist, it returns without posting. Otherwise createDocument builds Atom entries only for
 * the missing pages, embeds the bundled zip as Base64, and posts them under Home. The four
 * instance fields carry state from execute to createDocument and are never reset, so execute fills
 * them before createDocument reads them.
 */
package com.ibm.etools.portal.server.tools.common.rest.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.ws.util.Base64;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddIwidgetPageRestRequest extends AbstractRestRequest {

	/**
	 * Bundle folder and file name of the zip that getStaticpageZipContent reads; index.html is the
	 * file name written into the page's content item.
	 */
	public static final String STATICPAGE_DIRECTORY = "StaticpageForIwidget"; //$NON-NLS-1$
	public static final String STATICPAGE_ZIP = "index.zip"; //$NON-NLS-1$
	public static final String STATICPAGE_HTML_FILE = "index.html"; //$NON-NLS-1$

	public static final String RATIONAL_IWIDGET_OBJID = "rationalIwidgetObjId"; //$NON-NLS-1$
	public static final String MMPAGE_THEME_OBJID = "myMashupPageThemeObjId"; //$NON-NLS-1$
	public static final String HOMEPAGE_OBJID = "homepageObjId"; //$NON-NLS-1$

	/**
	 * Text of the atom:id of the first feed entry whose parent is ibm.portal.Home; when set, it
	 * becomes the rel=next link of a new parent-page entry.
	 */
	private String firstPageId = null;
	/**
	 * Text of the atom:id of the first feed entry whose parent is ibm.portal.rational.iwidgets;
	 * when set, it becomes the rel=next link of a new project-page entry.
	 */
	private String firstIwidgetPageId = null;

	/**
	 * Set by execute when the parent page already exists; a true value stops createDocument from
	 * emitting that entry.
	 */
	private boolean rationalIwidgetPage = false;
	/**
	 * Set by execute when the project's page already exists; a true value stops createDocument
	 * from emitting that entry.
	 */
	private boolean iwidgetPage = false;

	public AddIwidgetPageRestRequest(IWPServer iwpServer, IVirtualComponent component, String serverUrl) {
		super(iwpServer, component, serverUrl);
	}

	/**
	 * Reads the whole bundled zip by copying the bytes so far, plus each chunk, into a fresh array
	 * of the combined length. For a 2500-byte file read in full chunks, the buffer grows 0, 1024,
	 * 2048, 2500, and the result is the Base64 of those bytes.
	 */
	public String getStaticpageZipContent() {
		byte[] buffer = new byte[0];

		try {
			InputStream is = WPSDebugPlugin.getInstance().getBundle().getEntry("/" + STATICPAGE_DIRECTORY + "/" + STATICPAGE_ZIP).openStream(); //$NON-NLS-1$  //$NON-NLS-2$

			int read = 0;

			byte[] chunk = new byte[1024];

			while ((read = is.read(chunk)) != -1) {

				int newLen = buffer.length + read;

				byte[] temp = new byte[newLen];

				for (int i = 0; i < buffer.length; i++) {
					temp[i] = buffer[i];
				}

				for (int j = 0; j < read; j++) {
					temp[buffer.length + j] = chunk[j];
				}

				buffer = temp;

			}
		} catch (IOException e) {
			// An IOException is logged, not thrown; the bytes read before the failure (possibly
			// none) are still encoded and returned.
			WPSDebugPlugin.log(4, e.getMessage(), e);
		}

		String base64 = Base64.encode(buffer);

		return base64;
	}

	/**
	 * Appends up to two Atom entries to root, which createEmptyDocument sets up just before
	 * execute calls this method. If neither page exists, both entries go into one posted document.
	 */
	protected void createDocument() throws RestException {

		// Parent page entry, placed under ibm.portal.Home and identified by its unique-name oid.
		if (!rationalIwidgetPage) {

			Element entry = createElementAtomNS(root, "entry"); //$NON-NLS-1$

			Element id = createElementAtomNS(entry, "id"); //$NON-NLS-1$

			setAttributePortalNS(id, "uniquename", "ibm.portal.rational.iwidgets"); //$NON-NLS-1$ //$NON-NLS-2$

			id.setTextContent("cm:oid:ibm.portal.rational.iwidgets"); //$NON-NLS-1$

			Element content = createElementAtomNS(entry, "content"); //$NON-NLS-1$

			content.setAttribute("type", "application/xml"); //$NON-NLS-1$ //$NON-NLS-2$

			Element pageContentLabel = createElementPortalNS(content, "content-label"); //$NON-NLS-1$

			Element pagetitle = createElementModelNS(pageContentLabel, "title"); //$NON-NLS-1$

			Element nls_string = createElementBaseNS(pagetitle, "nls-string"); //$NON-NLS-1$

			setAttributeXmlNS(nls_string, "lang", "en"); //$NON-NLS-1$ //$NON-NLS-2$

			nls_string.setTextContent("Rational iWidgets"); //$NON-NLS-1$

			Element pageActive = createElementModelNS(pageContentLabel, "active"); //$NON-NLS-1$

			pageActive.setTextContent("true"); //$NON-NLS-1$

			Element supportedMarkup = createElementModelNS(pageContentLabel, "supportedMarkup"); //$NON-NLS-1$

			supportedMarkup.setTextContent("html"); //$NON-NLS-1$

			Element bookmarkable = createElementModelNS(pageContentLabel, "bookmarkable"); //$NON-NLS-1$

			bookmarkable.setTextContent("false"); //$NON-NLS-1$

			Element shareable = createElementModelNS(pageContentLabel, "shareable"); //$NON-NLS-1$

			shareable.setTextContent("false"); //$NON-NLS-1$

			Element inReplyTo = createElementThrNS(entry, "in-reply-to"); //$NON-NLS-1$

			inReplyTo.setAttribute("href", "cm:oid:ibm.portal.Home"); //$NON-NLS-1$ //$NON-NLS-2$
			inReplyTo.setAttribute("ref", "cm:oid:ibm.portal.Home"); //$NON-NLS-1$ //$NON-NLS-2$
			inReplyTo.setAttribute("type", "application/xml"); //$NON-NLS-1$ //$NON-NLS-2$

			// firstPageId is null when the feed showed no existing child of Home, and then no next
			// link is written.
			if (firstPageId != null) {
				Element nextLink = createElementAtomNS(entry, "link"); //$NON-NLS-1$
				setAttributePortalNS(nextLink, "uri", firstPageId); //$NON-NLS-1$
				nextLink.setAttribute("href", firstPageId); //$NON-NLS-1$
				nextLink.setAttribute("rel", "next"); //$NON-NLS-1$ //$NON-NLS-2$
				nextLink.setAttribute("type", "application/atom+xml"); //$NON-NLS-1$ //$NON-NLS-2$
			}

		}

		// Project page entry. Its unique name appends the project name, e.g. project "Shop" gives
		// "ibm.portal.rational.iwidgets.page.Shop", the same string execute compares against.
		if (!iwidgetPage) {
			Element entry = createElementAtomNS(root, "entry"); //$NON-NLS-1$

			Element id = createElementAtomNS(entry, "id"); //$NON-NLS-1$

			setAttributePortalNS(id, "uniquename", "ibm.portal.rational.iwidgets" + ".page" + "." + component.getProject().getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			String mashupPageId = "ibm.portal.rational.iwidgets.page." + component.getProject().getName(); //$NON-NLS-1$

			id.setTextContent(mashupPageId);

			Element content = createElementAtomNS(entry, "content"); //$NON-NLS-1$

			content.setAttribute("type", "application/xml"); //$NON-NLS-1$ //$NON-NLS-2$

			Element pageContentLabel = createElementPortalNS(content, "static-content-page"); //$NON-NLS-1$

			Element pagetitle = createElementModelNS(pageContentLabel, "title"); //$NON-NLS-1$

			Element nls_string = createElementBaseNS(pagetitle, "nls-string"); //$NON-NLS-1$

			setAttributeXmlNS(nls_string, "lang", "en"); //$NON-NLS-1$ //$NON-NLS-2$

			nls_string.setTextContent(component.getProject().getName());

			// Page metadata: a fixed height and a flag marking the page as a mashup page.
			createMetadata(pageContentLabel, "actualheight", "817"); //$NON-NLS-1$ //$NON-NLS-2$

			createMetadata(pageContentLabel, "com.ibm.portal.content.mashuppage", "true"); //$NON-NLS-1$ //$NON-NLS-2$

			Element pageActive = createElementModelNS(pageContentLabel, "active"); //$NON-NLS-1$

			pageActive.setTextContent("true"); //$NON-NLS-1$

			Element supportedMarkup = createElementModelNS(pageContentLabel, "supportedMarkup"); //$NON-NLS-1$

			supportedMarkup.setTextContent("html"); //$NON-NLS-1$

			Element bookmarkable = createElementModelNS(pageContentLabel, "bookmarkable"); //$NON-NLS-1$

			bookmarkable.setTextContent("false"); //$NON-NLS-1$

			Element shareable = createElementModelNS(pageContentLabel, "shareable"); //$NON-NLS-1$

			shareable.setTextContent("false"); //$NON-NLS-1$

			Element pagecontent = createElementModelNS(pageContentLabel, "content"); //$NON-NLS-1$

			Element contentitem = createElementModelNS(pagecontent, "content-item"); //$NON-NLS-1$

			contentitem.setAttribute("markup", "html"); //$NON-NLS-1$ //$NON-NLS-2$

			Element filename = createElementModelNS(contentitem, "filename"); //$NON-NLS-1$

			filename.setTextContent(STATICPAGE_HTML_FILE);

			Element data = createElementModelNS(contentitem, "data"); //$NON-NLS-1$

			// The zip travels inline as Base64 text; index.html (set just above) is the file the
			// content item names.
			data.setTextContent(getStaticpageZipContent());

			// Links the page to the default mashup theme, using portal-namespace attributes
			// alongside the plain Atom rel and type.
			Element layout = createElementAtomNS(entry, "link"); //$NON-NLS-1$

			setAttributePortalNS(layout, "rel", "theme"); //$NON-NLS-1$ //$NON-NLS-2$
			setAttributePortalNS(layout, "uri", "tl:oid:com.ibm.portal.mashup.theme.defaultTheme"); //$NON-NLS-1$ //$NON-NLS-2$
			setAttributePortalNS(layout, "uniquename", "com.ibm.portal.mashup.theme.defaultTheme"); //$NON-NLS-1$ //$NON-NLS-2$

			layout.setAttribute("rel", "related"); //$NON-NLS-1$ //$NON-NLS-2$
			layout.setAttribute("type", "application/atom+xml"); //$NON-NLS-1$ //$NON-NLS-2$

			// Parents the page on the iWidgets page by oid, which also works when that parent is
			// created in the same post.
			Element inReplyTo = createElementThrNS(entry, "in-reply-to"); //$NON-NLS-1$

			inReplyTo.setAttribute("href", "cm:oid:ibm.portal.rational.iwidgets"); //$NON-NLS-1$ //$NON-NLS-2$
			inReplyTo.setAttribute("ref", "cm:oid:ibm.portal.rational.iwidgets"); //$NON-NLS-1$ //$NON-NLS-2$
			inReplyTo.setAttribute("type", "application/atom+xml"); //$NON-NLS-1$ //$NON-NLS-2$

			if (firstIwidgetPageId != null) {
				Element nextLink = createElementAtomNS(entry, "link"); //$NON-NLS-1$
				setAttributePortalNS(nextLink, "uri", firstIwidgetPageId); //$NON-NLS-1$
				nextLink.setAttribute("href", firstIwidgetPageId); //$NON-NLS-1$
				nextLink.setAttribute("rel", "next"); //$NON-NLS-1$ //$NON-NLS-2$
				nextLink.setAttribute("type", "application/atom+xml"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

	}

	/**
	 * Writes a model:metadata element with a name attribute and a base:value child. The value is
	 * carried in an attribute and typed through xsi:type as base:String.
	 */
	public void createMetadata(Element parentElement, String metadataName, String metadataValue) {
		Element metadata = createElementModelNS(parentElement, "metadata"); //$NON-NLS-1$

		metadata.setAttribute("name", metadataName); //$NON-NLS-1$ 

		Element value = createElementBaseNS(metadata, "value"); //$NON-NLS-1$ 

		setAttributeNS(value, "type", "base:String", "xsi", "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$  //$NON-NLS-2$
		value.setAttribute("value", metadataValue); //$NON-NLS-1$ 
	}

	@Override
	public void execute() throws RestException {

		// Fetches the content root feed, whose entries execute scans for the existing pages.
		Document document = doGetRequest(serverUrl + "/wps/mycontenthandler?uri=cm:oid:wps.content.root"); //$NON-NLS-1$

		Element root = document.getDocumentElement();

		// Tag names are matched with their prefixes as written, so the lookup depends on the
		// server using the atom and thr prefixes.
		NodeList entrys = root.getElementsByTagName("atom:entry"); //$NON-NLS-1$

		for (int i = 0; i < entrys.getLength(); i++) {
			Element entry = (Element) entrys.item(i);

			// getElementsByTagName searches all descendants; the first atom:id found is taken as
			// the entry's own id.
			Element id = (Element) entry.getElementsByTagName("atom:id").item(0); //$NON-NLS-1$ 
			String pageId = id.getAttribute("portal:uniquename"); //$NON-NLS-1$

			NodeList parentsNode = entry.getElementsByTagName("thr:in-reply-to"); //$NON-NLS-1$
			String parentId = null;

			if (parentsNode.getLength() != 0) {
				Element parent = (Element) parentsNode.item(0);
				// A missing attribute comes back as an empty string, which matches none of the
				// names compared below.
				parentId = parent.getAttribute("portal:uniquename"); //$NON-NLS-1$

				if (parentId != null) {
					// Only the first match is kept, because later entries fail the null check.
					if (firstPageId == null && parentId.equals("ibm.portal.Home")) { //$NON-NLS-1$
						firstPageId = id.getTextContent();
					}

					if (firstIwidgetPageId == null && parentId.equals("ibm.portal.rational.iwidgets")) { //$NON-NLS-1$
						firstIwidgetPageId = id.getTextContent();
					}

					if (pageId != null) {

						// Each page only counts when it has the expected parent; a page with the
						// same unique name elsewhere does not set either flag.
						if (pageId.equals("ibm.portal.rational.iwidgets") && parentId.equals("ibm.portal.Home")) { //$NON-NLS-1$ //$NON-NLS-2$
							rationalIwidgetPage = true;
						} else if (pageId.equals("ibm.portal.rational.iwidgets.page." + component.getProject().getName()) && parentId.equals("ibm.portal.rational.iwidgets")) { //$NON-NLS-1$ //$NON-NLS-2$
							iwidgetPage = true;
						}

						// Once both pages are found, execute returns without building or posting
						// anything.
						if (rationalIwidgetPage && iwidgetPage) {
							return;
						}
					}
				}
			}

		}

		// Reached when at least one page is missing; the flags tell createDocument which entries
		// to emit.
		createEmptyDocument();

		createDocument();

		// POST

		doPostRequest(serverUrl + "/wps/mycontenthandler?uri=cm:oid:" + "ibm.portal.Home", doc); //$NON-NLS-1$ //$NON-NLS-2$

	}
}
