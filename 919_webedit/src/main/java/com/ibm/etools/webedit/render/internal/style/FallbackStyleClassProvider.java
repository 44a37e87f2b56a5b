/*
 * Maps every style owner, whatever its node, to the inline unknown-DOM style class, so it can
 * serve when no more specific provider gives a class.
 */
package com.ibm.etools.webedit.render.internal.style;

import com.ibm.etools.webedit.render.internal.style.extended.HTMLStyleDomUnknownInline;
import com.ibm.etools.xve.renderer.style.StyleClassProvider;
import com.ibm.etools.xve.renderer.style.StyleOwner;

public class FallbackStyleClassProvider implements StyleClassProvider {

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.StyleClassProvider#getStyleClass(com.ibm.etools.xve.renderer.style.StyleOwner)
	 */
	public Class getStyleClass(StyleOwner styleOwner) {
		return HTMLStyleDomUnknownInline.class;
	}
}
