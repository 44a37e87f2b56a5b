package com.ibm.etools.linkscollection.collection.html;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.ILinkFactory;
import com.ibm.etools.linkscollection.collection.xmljsp.XMLJSPLinkCollector;
import com.ibm.etools.linkscollection.linksmodel.CodebaseInfo;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linkscollection.parser.tagparser.Tag;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.collection.ILinkTag;

import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;

/**
 * Link collector of HTML pages (and of the JSP pages that make HTML): the JSP collector's reading
 * with the HTML links rules, links made as the browser requests them, and the href of the page's
 * BASE tag, which the page's later links resolve against.
 */
public class HTMLLinkCollector extends XMLJSPLinkCollector {

	private static final String LINK_COLLECTOR_ID = "HTMLLinkCollector"; //$NON-NLS-1$

	public HTMLLinkCollector() {
		super();
		this.collectorID = LINK_COLLECTOR_ID;
		this.collectorContentTypeID = ContentTypeIdForHTML.ContentTypeID_HTML;
	}

	/**
	 * Also resolves the codebase of the links an APPLET or OBJECT tag gives against the page, and
	 * takes the href of a BASE tag as the page's base.
	 */
	protected void createLink(LinksModel linksModel, Tag tag, IStructuredDocumentRegion node, ITextRegion region,
			boolean isMetaData, boolean setProperties, int offset, int linkType) {
		int known = linksModel.getNumberOfLinks();
		super.createLink(linksModel, tag, node, region, isMetaData, setProperties, offset, linkType);
		ILinkTag[] links = linksModel.getLinksArray();
		for (int i = known; i < links.length; i++) {
			CodebaseInfo codebase = ((IGeneralLinkTag) links[i]).getCodebaseInfo();
			if (codebase != null && (codebase.getSource() == null || codebase.getSource().length() == 0))
				codebase.setSource(linksModel.getSourceLocation());
		}
		String tagName = tag.getTagName();
		if (linkType == 0 && linksCollectionEnabled && region != null
				&& "base".equalsIgnoreCase(tagName.substring(tagName.lastIndexOf('/') + 1)) //$NON-NLS-1$
				&& "href".equalsIgnoreCase(tag.getAttributeName())) { //$NON-NLS-1$
			linksModel.setBaseTagHref(trimQuotes(node.getText(region)), LinkRefactorUtil.couldBeDynamic(region));
		}
	}

	protected ILinkFactory getDefaultLinkFactory() {
		if (defaultLinkFactory == null) {
			defaultLinkFactory = new HTMLLinkFactory();
		}
		return defaultLinkFactory;
	}
}
