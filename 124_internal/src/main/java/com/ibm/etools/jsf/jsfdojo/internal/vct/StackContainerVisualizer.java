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
 * representation of a stack container
 */

public class StackContainerVisualizer extends ContainerBaseVisualizer {

	public VisualizerReturnCode doStart(Context context) {

		if (context == null)
			throw new NullPointerException();

		// A tab click sets tabChanged so the chosen tab survives exactly one redraw. Any other
		// redraw resets the index to -1, so getTabContents picks the active tab again.
		if (tabChanged) {
			tabChanged = false;
		} else {
			activeTabIndex = -1;
		}

		Node self = context.getSelf();

		Document doc = self.getOwnerDocument();

		JsfDojoCommandProvider.addEditableTagName(self.getLocalName());

		Element container = doc.createElement("DIV"); //$NON-NLS-1$

		VisualizerUtil.appendAttributes(container, new String[] {
				"id", "dir", "style" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				self.getAttributes());

		// This call is expected to set activeTabIndex. If it stays negative, no tab exists and
		// only the empty DIV is shown.
		Object[][] tabContents = getTabContents(self);

		if (activeTabIndex < 0) {
			// ACTION : return when there is no tab to display
			context.putVisual(container);
			return VisualizerReturnCode.OK;
		}
		Element tabTable = doc.createElement("TABLE"); //$NON-NLS-1$

		/*
		 * Add a 3d border around the tab.
		 */
		tabTable.setAttribute("style", //$NON-NLS-1$
				"border-style: groove; border-width: medium;"); //$NON-NLS-1$
		Element tabTableRow = doc.createElement("TR"); //$NON-NLS-1$
		tabTable.appendChild(doc.createElement("TBODY")) //$NON-NLS-1$
				.appendChild(tabTableRow);
		Node activeContentNode = null;
		for (int i = 0; i < tabContents.length; i++) {
			int tabIndex = ((Integer) tabContents[i][0]).intValue();
			Element theTab = null;
			// Default label numbers tabs from 1 by position. For example, the third child gets the
			// label bound with 3, even if its stored tab index differs.
			String theTabLabel = Messages.bind(Messages.TAB_DEFAULT_LABEL, i+1);
			// The active tab is drawn as TH so it stands out from the TD cells of the other tabs.
			if (tabIndex == activeTabIndex) {
				theTab = doc.createElement("TH"); //$NON-NLS-1$
				activeContentNode = ((Element) tabContents[i][1]);
			} else {
				theTab = doc.createElement("TD"); //$NON-NLS-1$
			}
			// The tab index is stored on the cell so a click on it can be mapped back to the
			// matching child.
			theTab.setAttribute(TAB_NODE_INDEX_ATTRIB, String
					.valueOf(tabIndex));
			Element theTabContent = ((Element) tabContents[i][1]);
			if (theTabContent.hasAttribute(ATTR_NAME_TITLE)) {
				theTabLabel = theTabContent
						.getAttribute(ATTR_NAME_TITLE);

			}
			// an outset border around the tab label
			Element button = doc.createElement("DIV"); //$NON-NLS-1$
			button.setAttribute("style", "border-style: outset;");
			button.appendChild(doc.createTextNode(theTabLabel));
			theTab.appendChild(button);
			tabTableRow.appendChild(theTab);
		}

		container.appendChild(tabTable);

		// Only the active tab's content is moved into the visual. Content of the other tabs is not
		// rendered.
		if (activeContentNode != null) {
			Element contentCell = doc.createElement("DIV"); //$NON-NLS-1$
			contentCell.appendChild(activeContentNode);

			// set width and height to get the border to span the entire space.
			contentCell
					.setAttribute("style", "width: 100%; height: 100%; " + "border-style: outset;");

			container.appendChild(contentCell);
		}

		context.putVisual(container);

		return VisualizerReturnCode.OK;
	}

}
