package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.jsfdojo.internal.nls.Messages;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The custom tag viszualizer is used to generate the design time visual
 * representation of Tabcontainer
 */

public class TabContainerVisualizer extends ContainerBaseVisualizer {

	public VisualizerReturnCode doStart(Context context) {

		if (context == null)
			throw new NullPointerException();

		// As in the stack container, tabChanged keeps a clicked tab for one redraw. Otherwise the
		// active index is recomputed from -1.
		if (tabChanged) {
			tabChanged = false;
		} else {
			activeTabIndex = -1;
		}

		Node self = context.getSelf();
		
		Document doc = self.getOwnerDocument();

		Element container = doc.createElement("DIV"); //$NON-NLS-1$
		
		VisualizerUtil.appendAttributes(container, new String[] {
				"id", "dir", "style" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				self.getAttributes());

		// This call is expected to set activeTabIndex. A negative value means there are no tabs,
		// so an empty DIV is emitted.
		Object[][] tabContents = getTabContents(self);

		if (activeTabIndex < 0) {
			// ACTION : return when there is no tab to display
			context.putVisual(container);
			return VisualizerReturnCode.OK;
		}
		Element tabTable = doc.createElement("TABLE"); //$NON-NLS-1$

		/*
		 * Draw a groove border around the tab table
		 */
		tabTable.setAttribute("style", "border-style: groove; border-width: medium;"); //$NON-NLS-1$ //$NON-NLS-2$
		Element tabTableRow = doc.createElement("TR"); //$NON-NLS-1$
		tabTable.appendChild(doc.createElement("TBODY")) //$NON-NLS-1$
				.appendChild(tabTableRow);
		Node activeContentNode = null;
		for (int i = 0; i < tabContents.length; i++) {
			int tabIndex = ((Integer) tabContents[i][0]).intValue();
			Element theTab = null;
			// The default label counts from 1 by loop position, not by the stored tab index. A
			// title attribute overrides it.
			String theTabLabel = Messages.bind(Messages.TAB_DEFAULT_LABEL, i+1);
			if (tabIndex == activeTabIndex) {
				theTab = doc.createElement("TH"); //$NON-NLS-1$
				activeContentNode = ((Element) tabContents[i][1]);
			} else {
				theTab = doc.createElement("TD"); //$NON-NLS-1$
			}
			// Records each tab's index on the header cell so a selection can be resolved back to
			// its content.
			theTab.setAttribute(TAB_NODE_INDEX_ATTRIB, String
					.valueOf(tabIndex));
			Element theTabContent = ((Element) tabContents[i][1]);
			if (theTabContent.hasAttribute(ATTR_NAME_TITLE)) {
				theTabLabel = theTabContent
						.getAttribute(ATTR_NAME_TITLE);
			}
			theTab.appendChild(doc.createTextNode(theTabLabel));
			tabTableRow.appendChild(theTab);
		}
		
		container.appendChild(tabTable);

		// Only the active tab's content is moved into the bordered content DIV.
		if (activeContentNode != null) {
			Element contentCell = doc.createElement("DIV"); //$NON-NLS-1$
			contentCell.appendChild(activeContentNode);
			// set both width and height  to get border around the selected tab and 
			// active content
			contentCell.setAttribute("style", "width: 100%; height: 100%; "
					+ "border-style: outset;");
			
			// put the content of the current tab inside an enclosing <div>
			container.appendChild(contentCell);
		}

		context.putVisual(container);

		return VisualizerReturnCode.OK;
	}


}
