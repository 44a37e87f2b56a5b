/*
 * Rewrites the encoding declared in every jsp:directive.page element of a structured model to the
 * given encoding. The cast requires an IDOMModel. For each directive, an existing pageEncoding
 * attribute is overwritten, or removed when encoding is null. The charset inside contentType is
 * rewritten through EncodingUtil only when it names a different encoding.
 */
package com.ibm.etools.webpage.template.internal.sample;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PageDirectiveModifier {

	public static void replaceCharset(IStructuredModel model,
			String recommendedEncodingForSample) {
		if (model == null)
			return;

		Document doc =  ((IDOMModel) model).getDocument();
		// for Page Directive
		NodeList nodes = doc.getElementsByTagName("jsp:directive.page");
		for (int i = nodes.getLength() - 1; i >= 0; i--) {
			Element pageDirective = (Element) nodes.item(i);
			replacePageDirectiveEncoding(pageDirective,
					recommendedEncodingForSample);
		}

	}

	private static void replacePageDirectiveEncoding(Element pageDirective,
			String encoding) {
		// check pageEncoding
		String orgEncoding = NodeDataAccessor.getAttribute(pageDirective,
				EncodingUtil.JSP12_PAGE_ENCODING);
		// pageEncoding is changed only when it is already present; a directive without it never
		// gains one.
		if (orgEncoding != null) {
			if (encoding != null) {
				NodeDataAccessor.setAttribute(pageDirective,
						EncodingUtil.JSP12_PAGE_ENCODING, encoding);
			} else {
				pageDirective.removeAttribute(EncodingUtil.JSP12_PAGE_ENCODING);
			}
		}
		// check contentType
		String contentType = NodeDataAccessor.getAttribute(pageDirective,
				"contentType");
		if (contentType != null) {
			String curCharset = EncodingUtil.getJSP11Encoding(contentType);
			// compareEncoding normalizes both names, so an equivalent spelling leaves contentType
			// untouched. A contentType with no charset and a non-null encoding gets "; charset="
			// plus the encoding appended by replaceCharset.
			if (!EncodingUtil.compareEncoding(curCharset, encoding)) {
				String newContentType = EncodingUtil.replaceCharset(
						contentType, encoding);
				NodeDataAccessor.setAttribute(pageDirective, "contentType",
						newContentType);
			}
		}
	}

}
