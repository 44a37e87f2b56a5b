/*
 * Supplies WML style classes keyed by lowercase tag name. Several tags share one style: do,
 * onevent and anchor map to WMLStyleIconInline; prev, refresh, go and noop to WMLStyleICON;
 * access, postfield, setvar and timer to WMLStyleNone.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import java.util.HashMap;
import java.util.Map;

public class ExtendedStyleClassProviderForWML extends AbstractExtendedStyleClassProvider {

	private static Map nameMap;
	
	static {
		nameMap = new HashMap(14);
		nameMap.put("card", "WMLStyleCard");
		nameMap.put("do", "WMLStyleIconInline");
		nameMap.put("onevent", "WMLStyleIconInline");
		nameMap.put("access", "WMLStyleNone");
		nameMap.put("prev", "WMLStyleICON");
		nameMap.put("refresh", "WMLStyleICON");
		nameMap.put("go", "WMLStyleICON");
		nameMap.put("noop", "WMLStyleICON");
		nameMap.put("postfield", "WMLStyleNone");
		nameMap.put("setvar", "WMLStyleNone");
		nameMap.put("select", "WMLStyleSELECT");
		nameMap.put("input", "WMLStyleINPUT");
		nameMap.put("timer", "WMLStyleNone");
		nameMap.put("anchor", "WMLStyleIconInline");
	}

	/**
	 * @see com.ibm.etools.webedit.render.internal.style.extended.AbstractExtendedStyleClassProvider#getClassNameByElementName(String)
	 */
	protected String getClassNameByElementName(String elementName) {
		// An unlisted name returns null, which leaves the element without an extended style.
		return (String) nameMap.get(elementName);
	}
	
}
