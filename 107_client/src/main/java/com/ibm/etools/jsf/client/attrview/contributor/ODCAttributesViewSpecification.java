package com.ibm.etools.jsf.client.attrview.contributor;

import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * The attributes view folders of the client component tags: for each tag (by local name) its pages,
 * and its "all attributes" page. The tags are the ones the pages of attrview.pages edit. (Written for
 * the build: in no part; findFolder is what ODCAttributeViewTagLabelProvider and ClientCategoryContributor
 * call, findAllFolder what ODCAttributesViewManager calls. Pages are made by class name, see
 * ODCAttributesViewFactory; the folders have no folder class of their own.)
 */
public class ODCAttributesViewSpecification implements AttributesViewSpecification {
	private static final String PAGES = "com.ibm.etools.jsf.client.attrview.pages."; //$NON-NLS-1$
	private static final String HELP = "com.ibm.etools.jsf.client.helpID"; //$NON-NLS-1$

	/** tag local name, then its pages (class simple name, title; a null title = the tag's basic page) */
	private static final String[][][] FOLDERS = {
		{ { "tree" }, { "ODCTreeBasicsPage", null } }, //$NON-NLS-1$ //$NON-NLS-2$
		{ { "tabbedPanel" }, { "ODCTabbedPanelBasicsPage", null }, { "ODCTabbedPanelPanelPage", Messages.PanelPage_Title } }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ { "graphDraw" }, { "ODCGraphDrawBasicsPage", null }, { "ODCGraphDrawDisplayPage", Messages.DisplayPage_Title }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "ODCGraphDrawXAxisPage", Messages.XAxisPage_Title }, { "ODCGraphDrawYAxisPage", Messages.YAxisPage_Title } }, //$NON-NLS-1$ //$NON-NLS-2$
		{ { "inputRichText" }, { "ODCRichTextAreaBasicsPage", null }, { "ODCRichTextAreaBehaviorPage", Messages.BehaviorPage_Title }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "ODCRichTextAreaAccessibilityPage", Messages.AccessibilityPage_Title } }, //$NON-NLS-1$
		{ { "buttonPanel" }, { "ODCButtonPanelBasicsPage", null } } }; //$NON-NLS-1$ //$NON-NLS-2$

	/** tag local name, its all-attributes page */
	private static final String[][] ALL_PAGES = {
		{ "tree", "ODCTreeAllPage" }, { "tabbedPanel", "ODCTabbedPanelAllPage" }, { "graphDraw", "ODCGraphDrawAllPage" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		{ "inputRichText", "ODCRichTextAreaAllPage" }, { "buttonPanel", "ODCButtonPanelAllPage" }, { "bfPanel", "ODCBfPanelAllPage" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	public HTMLFolderDescriptor findFolder(Node node) {
		String tag = localName(node);
		for (int i = 0; tag != null && i < FOLDERS.length; i++) {
			if (FOLDERS[i][0][0].equals(tag)) {
				HTMLPageDescriptor[] pages = new HTMLPageDescriptor[FOLDERS[i].length - 1];
				for (int p = 0; p < pages.length; p++) {
					String[] page = FOLDERS[i][p + 1];
					pages[p] = new HTMLPageDescriptor(PAGES + page[0], page[1] != null ? page[1] : tag, HELP);
				}
				return new HTMLFolderDescriptor(null, tag, pages);
			}
		}
		return null;
	}

	public HTMLFolderDescriptor findAllFolder(Node node) {
		String tag = localName(node);
		for (int i = 0; tag != null && i < ALL_PAGES.length; i++) {
			if (ALL_PAGES[i][0].equals(tag))
				return new HTMLFolderDescriptor(null, tag, new HTMLPageDescriptor[] { new HTMLPageDescriptor(PAGES + ALL_PAGES[i][1], tag, HELP) });
		}
		return null;
	}

	private static String localName(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		String name = node.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}
}
