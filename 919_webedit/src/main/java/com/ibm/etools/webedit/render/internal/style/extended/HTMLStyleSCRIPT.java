/*
 * Script style whose tooltip property 200 yields the concatenated source of the element's child
 * nodes when the render option enables tooltip 2. getTextFromElement checks the option and
 * getWholeContent builds the text.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.StyleOwner;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NodeList;

public class HTMLStyleSCRIPT extends com.ibm.etools.xve.renderer.style.html.HTMLStyleSCRIPT {

	/**
	 * Gets the tooltip text: the source of the element's children,
	 * when the render option shows this tooltip.
	 *
	 * @return The tooltip text, or <code>null</code>
	 */
	protected String getTextFromElement(int prop) {
		String s = null;
		switch (prop) {
			// Any other property returns null without consulting the superclass.
			case 200 :
				RenderOption option = getRenderOption();
				if (option != null && option.showTooltip(2))
					s = getWholeContent();
				break;
		}
		return s;
	}

	/**
	 * Returns null when there is no owner or its element is not an IDOMNode; children that are not
	 * IDOMNodes are skipped, and zero children give an empty string.
	 */
	private String getWholeContent() {
		String s = null;
		StyleOwner owner = getStyleOwner();
		if (owner != null) {
			IDOMNode elem = null;
			try {
				elem = (IDOMNode) owner.getElement();
			} catch (ClassCastException e) {
			}
			if (elem != null) {
				NodeList children = elem.getChildNodes();
				if (children != null) {
					int max = children.getLength();
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < max; i++) {
						IDOMNode child = null;
						try {
							child = (IDOMNode) children.item(i);
						} catch (ClassCastException e) {
						}
						if (child != null)
							sb.append(child.getSource());
					}
					s = sb.toString();
				}
			}
		}
		return s;
	}
}
