/*
 * Builds attribute-view pages for a selected element whose prefix is "odc" or "r". It looks up a
 * folder descriptor for the node and creates one page per non-null descriptor through the factory.
 * Each page is named from its descriptor: a descriptor whose class name contains one of pagesName
 * gets a specific title, and one that matches none is named after the node. Every page gets the
 * editor context and parent folder, and pages come back in descriptor order. An empty array is
 * returned when the node, folder or descriptors are missing.
 */
package com.ibm.etools.jsf.client.attrview.framework;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.JSFCategoryContributor;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.client.attrview.contributor.ODCAttributesViewFactory;
import com.ibm.etools.jsf.client.attrview.contributor.ODCAttributesViewSpecification;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class ClientCategoryContributor extends JSFCategoryContributor {

	/**
	 * These two are plain strings matched against descriptor class names, unlike the localized
	 * titles in the same array.
	 */
	private final String options = "Options";
	private final String format = "Format";
	private final String[] pagesName = { Messages.PanelPage_Title,
			Messages.XAxisPage_Title, Messages.YAxisPage_Title,
			Messages.DisplayPage_Title, Messages.AccessibilityPage_Title,
			Messages.BehaviorPage_Title, options, format };

	public AVPage[] getPagesFor(AVFolder parent, AttributesView view,
			AVEditorContextProvider ace) {
		Node node = getSelectedNode(view, ace);
		List<AVPage> pageList = new ArrayList<AVPage>();

		AVPage[] result = null;
		boolean isBasicPage = true;

		// Prefixes are compared exactly and case-sensitively, so any other prefix produces no
		// pages.
		if (node == null || node.getPrefix() == null
				|| !(node.getPrefix().equals("odc") || node.getPrefix().equals("r")))
			return new AVPage[0];

		ODCAttributesViewSpecification specification = new ODCAttributesViewSpecification();

		HTMLFolderDescriptor folder = specification.findFolder(node);

		if (folder == null)
			return new AVPage[0];

		HTMLPageDescriptor[] pds = folder.getPages();
		if (pds == null)
			return new AVPage[0];
		for (HTMLPageDescriptor pd : pds) {
			if (pd == null)
				continue;
			ODCAttributesViewFactory factory = new ODCAttributesViewFactory();
			HTMLPage page = factory.createPage(pd);
			if (page == null)
				continue;
			// Matching is by substring, and the first name in array order that the class name
			// contains decides the page's title.
			for (String pageName : pagesName) {
				if (pd.getClassName().contains(pageName)) {
					// a named page, not the basic attribute page
					isBasicPage = false;
					// An Options or Format page on an outputFormat tag is named after the node; on
					// any other tag it gets the display-options title.
					if (pageName.equals(options) || pageName.equals(format)) {
						String tagName = JsfAttributesViewUtil
								.getTagName(node);
						if (tagName.equals("outputFormat")) {
							isBasicPage = true;
						} else
							page.setName(Messages.DisplayOptionsPage_Title);
					} else {
						// Other named pages keep the name the factory already gave them.
						page.setName(page.getName());
					}
					break;
				}
			}
			if (isBasicPage) {
				page.setName(node.getNodeName());
			}
			page.setEditorContext(ace);
			page.setFolder(parent);
			pageList.add(page);
		}

		result = new AVPage[pageList.size()];

		for (int i = 0; i < pageList.size(); i++) {
			result[i] = pageList.get(i);
		}

		return result;
	}

}
