/*
 * Adds a viewport META tag to the first HEAD element of the active DOM document when no META named
 * viewport exists yet, so the page renders at device width without user zoom.
 */
package com.ibm.etools.webtools.cea.library.internal.palette.dojo.actions;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InsertMobileMetaCommand extends SimpleEditRangeCommand {
	private static final String VIEWPORT_ATTR = "viewport";

	public InsertMobileMetaCommand() {
		super("");
	}

	@Override
	protected void doExecute() {
		// Nothing is added if the page has no HEAD element; the new tag goes after the existing
		// children of HEAD.
		if (!isMobileMetaPresent()) {
			IDOMDocument doc = getDomain().getActiveModel()
					.getDocument();
			NodeList headTags = doc.getElementsByTagName("HEAD");
			if (headTags != null && headTags.getLength() > 0) {
				Node parent = headTags.item(0);
				Element metaElement = doc.createElement("META");
				metaElement.setAttribute("name", VIEWPORT_ATTR);
				metaElement.setAttribute("content", "height=device-height, width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no");
				parent.appendChild(metaElement);
			}
		}
	}

	private boolean isMobileMetaPresent() {

		boolean present = false;
		IDOMDocument doc = getDomain().getActiveModel()
				.getDocument();

		NodeList metaTags = doc.getElementsByTagName("META");
		if (metaTags == null || metaTags.getLength() <= 0)
			return present;
		for (int i = 0; i < metaTags.getLength(); i++) {
			Element metaTag = (Element) metaTags.item(i);
			String nameAttribute = metaTag.getAttribute("name"); //$NON-NLS-1$
			// The name must equal "viewport" exactly, including case.
			if (nameAttribute != null && nameAttribute.equals(VIEWPORT_ATTR)) {
				present = true;
			}
		}
		return present;

	}

}
