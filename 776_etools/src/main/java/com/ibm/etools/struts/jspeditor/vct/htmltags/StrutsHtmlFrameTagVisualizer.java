/*
 * Renders a Struts frame tag as an editable HTML FRAME element. Its src is built from the tag's
 * forward, page or href attribute, plus an optional anchor. buildAttributeMappings maps the tag's
 * frameName attribute to the HTML name attribute.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StrutsHtmlFrameTagVisualizer extends StrutsHtmlTagVisualizer
		implements ContextIds {
	public HashMap buildAttributeMappings() {
		HashMap retMap = new HashMap(7);
		retMap.put("frameName", "name"); //$NON-NLS-1$ //$NON-NLS-2$
		
		return retMap;
	}
	public Element createFrameElement(Context cxt, String link) {
		Document doc = cxt.getDocument();
		Node node = cxt.getSelf();

		Element element = doc.createElement("FRAME"); //$NON-NLS-1$
		setAttributes(cxt, element, node);
		
		// A null link leaves src unset. getLinkString returns null after reporting that all three
		// link attributes are missing.
		if (link != null)
			element.setAttribute("src", link);
		return element;
	}
	public VisualizerReturnCode doStart(Context cxt) {
		Element element = createFrameElement(cxt, getLinkString(cxt));
		cxt.putVisual(element);
		return VisualizerReturnCode.OK;
	}
	private String getLinkString(Context cxt) {
		Element element = (Element) cxt.getSelf();
		
		// Construct the anchor string
		String anchor = element.getAttribute("anchor"); //$NON-NLS-1$
		// For anchor "top" the suffix is "#top"; an absent or empty anchor adds nothing.
		anchor = (anchor == null || anchor.length() == 0) ? "" : new StringBuilder("#").append(anchor).toString(); //$NON-NLS-1$ //$NON-NLS-2$

		// Construct the href string
		String forward = element.getAttribute("forward"); //$NON-NLS-1$
		String page = element.getAttribute("page"); //$NON-NLS-1$
		String href = null;
		// Priority is forward, then page, then href. A value of only whitespace counts as absent,
		// but a non-blank value is used untrimmed. For example, an empty forward with page
		// "/a.jsp" and anchor "x" gives "/a.jsp#x".
		if (forward != null && forward.trim().length() > 0) {
			href = forward;
		} else if (page != null && page.trim().length() > 0) {
			href = page;
		} else {
			// get href string
			href = element.getAttribute("href"); //$NON-NLS-1$
			if (href == null || href.trim().length() == 0) {
				// either forward, page or href string must be provided
				String msg = ResourceHandler.StrutsVCT_rewritetag_error_missing_forward_href_page_message;
				StrutsVisualizerUtil.displayErrorMessage(cxt, msg, this);
				return null;
			}
		}
		return new StringBuilder(String.valueOf(href)).append(anchor).toString();

	}
	public boolean isReadOnlyVisual() {
		return false;
	}
}
