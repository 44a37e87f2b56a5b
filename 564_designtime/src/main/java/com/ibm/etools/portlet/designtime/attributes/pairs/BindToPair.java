package com.ibm.etools.portlet.designtime.attributes.pairs;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.portlet.designtime.attributes.data.DesignTimeStringData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

/**
 * An attribute of a tag of the given taglib edited as text, with a browse button binding it to
 * page data on the selected tag (written for the build: in no part; only the members callers use).
 */
public class BindToPair extends HTMLPair {
	public BindToPair(AVPage page, String taglibURI, String[] tagNames, String attrName, Composite parent, String title) {
		data = new DesignTimeStringData(page, taglibURI, tagNames, attrName);
		part = new AVFileBrowsePart(data, parent, title) {
			protected void browse(TypedEvent event) {
				AVSelection selection = getPage() instanceof HTMLPage ? ((HTMLPage) getPage()).getSelection() : null;
				NodeList nodes = selection instanceof NodeSelection ? ((NodeSelection) selection).getNodeList() : null;
				if (nodes != null && nodes.getLength() > 0)
					BindToPart.bind(this, null, nodes.item(0));
			}
		};
	}
}
