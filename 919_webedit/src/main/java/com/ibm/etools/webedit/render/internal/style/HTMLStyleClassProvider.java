/*
 * Resolves HTML element names through the shared HTML element-to-style-class map, feeding the base
 * provider's lookup hook.
 */
package com.ibm.etools.webedit.render.internal.style;

import com.ibm.etools.xve.renderer.style.html.HTMLElementStyleClassNameMap;

public class HTMLStyleClassProvider extends AbstractHTMLStyleClassProvider {

	protected String getClassNameByElementName(String cname) {
		return HTMLElementStyleClassNameMap.getClassNameByElementName(cname);
	}

}
