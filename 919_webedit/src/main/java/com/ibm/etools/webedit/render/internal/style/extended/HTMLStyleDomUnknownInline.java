package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.HTMLStyleOwner;
import com.ibm.etools.xve.renderer.style.StyleOwner;

/**
 * This class is for a element whose tag name is unknown.
 * If an element has visualizer, the icons of it are shown in the scroll pane.
 */
public class HTMLStyleDomUnknownInline extends com.ibm.etools.xve.renderer.style.html.HTMLStyleDomUnknownInline {

	/**
	 * Cached so that doUpdateAttr can report a change only when the owner's visualizer state
	 * flips.
	 */
	protected boolean hasVisualizer;

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.html.HTMLStyleDomUnknownInline#getDisplayTypeByDefault()
	 */
	protected int getDisplayTypeByDefault() {
		
		// Elements with a visualizer take display type 31 so their icons show.
		if (hasVisualizer)
			return 31;

		return super.getDisplayTypeByDefault();
	}

	/**
	 * Called in XML style, just after an XML tag is parsed.<br>
	 * XML tag name, XML attributes, and XML parent StyleData is set before this method call.
	 * And these objects can be obtained by an abstract method.<br>
	 * 
	 * @see AbstractXMLStyle#getDomElement()
	 * @see AbstractXMLStyle#getTagName()
	 * @see AbstractXMLStyle#getAttributes() 
	 * @see AbstractXMLStyle#getRootStyle()
	 * @see AbstractXMLStyle#getParentStyle()
	 */
	protected int doUpdateAttr(boolean force) {
		int result = super.doUpdateAttr(force);
		
		StyleOwner so = getStyleOwner();
		if (so instanceof HTMLStyleOwner &&
			((HTMLStyleOwner)so).hasVisualizer()) {
			if (!hasVisualizer) {
				hasVisualizer = true;
				// Setting bit 1 flags a change so the display type is looked up again; the bit is
				// left unset when the state is unchanged.
				result |= 1; 
			}
		} else {
			if (hasVisualizer) {
				hasVisualizer = false;
				result |= 1;
			}
		}
		return result;
	}
	
}
