/*
 * Renders an accordion container tag in the visual editor as a DIV that holds one outset-bordered
 * header DIV per element child. Only the active child's content is shown, placed under its header.
 * The tab index shared with ContainerBaseVisualizer decides which child is open. getTabContents
 * picks a default, and handleEvent sets the index from a clicked header and refreshes, which runs
 * doStart again.
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.jsfdojo.internal.nls.Messages;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AccordionContainerVisualizer extends ContainerBaseVisualizer {

	public VisualizerReturnCode doStart(Context context) {
		if (context == null)
			throw new NullPointerException();

		// handleEvent sets tabChanged before refreshing, so a refresh caused by a header click
		// keeps the clicked index exactly once. Any other refresh resets the index to -1, so
		// getTabContents chooses the default again.
		if (tabChanged)
			tabChanged = false;
		else
			activeTabIndex = -1; //reset the tab index selection unless this refresh came from a tab click
		
		Node self = context.getSelf();
		Document doc = self.getOwnerDocument();
		JsfDojoCommandProvider.addEditableTagName(self.getLocalName());
		Element container = doc.createElement("DIV"); //$NON-NLS-1$
		VisualizerUtil.appendAttributes(container, new String[] { "id", "dir", "style"}, self.getAttributes()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		Object[][] tabContents = getTabContents(self);
		// The index is still negative here only when the tag has no element children.
		if (activeTabIndex < 0) {
			//ie no tab children found. Just show the empty container
			context.putVisual(container);
			return VisualizerReturnCode.OK;
		}
		
		Element theTab, tabTextHolder, theTabContent;
		for (int i = 0; i < tabContents.length; i++) {
			Node activeContentNode = null;
			// tabIndex is the child's position among all child nodes, text included, so it can
			// differ from i. For example, with whitespace text between elements the two tabs get
			// indices 1 and 3.
			int tabIndex = ((Integer) tabContents[i][0]).intValue();
			theTab = doc.createElement("DIV"); //$NON-NLS-1$
			theTab.setAttribute("style", "border-style: outset;"); //$NON-NLS-1$ //$NON-NLS-2$
			// The default label uses the 1-based header position, so the third header gets
			// bind(TAB_DEFAULT_LABEL, 3), unless the child has a title attribute.
			String theTabLabel = Messages.bind(Messages.TAB_DEFAULT_LABEL, i + 1);
			theTab.setAttribute(TAB_NODE_INDEX_ATTRIB, String.valueOf(tabIndex));
			
			theTabContent = (Element) tabContents[i][1];
			if (theTabContent.hasAttribute(ATTR_NAME_TITLE))
				theTabLabel = theTabContent.getAttribute(ATTR_NAME_TITLE);

			tabTextHolder = theTab;
			// The active header's label goes inside a B element. The child node itself is appended
			// right after its header, and DOM appendChild detaches it from the tag.
			if (tabIndex == activeTabIndex) {
				tabTextHolder = doc.createElement("B"); //$NON-NLS-1$
				theTab.appendChild(tabTextHolder);
				activeContentNode = theTabContent;
			}
			tabTextHolder.appendChild(doc.createTextNode(theTabLabel));
			container.appendChild(theTab);
			
			if (activeContentNode != null)
				container.appendChild(activeContentNode);
		}
		
		context.putVisual(container);
		return VisualizerReturnCode.OK;
	}
}
