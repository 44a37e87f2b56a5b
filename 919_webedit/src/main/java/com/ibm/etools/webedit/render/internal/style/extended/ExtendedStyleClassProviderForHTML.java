/*
 * Supplies HTML-only style classes, for the lowercase tag names input and script. Any other name
 * yields null, so no extended style is loaded for it.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import java.util.HashMap;
import java.util.Map;

public class ExtendedStyleClassProviderForHTML extends AbstractExtendedStyleClassProvider {

	private static Map nameMap;
	
	static {
		nameMap = new HashMap(2);
		nameMap.put("input", "HTMLStyleINPUT");
		nameMap.put("script", "HTMLStyleSCRIPT");
	}

	/**
	 * @see com.ibm.etools.webedit.render.internal.style.extended.AbstractExtendedStyleClassProvider#getClassNameByElementName(String)
	 */
	protected String getClassNameByElementName(String elementName) {
		return (String) nameMap.get(elementName);
	}
}
