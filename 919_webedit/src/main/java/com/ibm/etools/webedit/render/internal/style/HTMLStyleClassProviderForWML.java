package com.ibm.etools.webedit.render.internal.style;

import java.util.HashMap;
import java.util.Map;

/**
 * An <code>HTMLStyleClassProviderForWML</code> returns the class
 * to render nodes for WML documents.
 *
 */
public class HTMLStyleClassProviderForWML extends AbstractHTMLStyleClassProvider {
	/**
	 * Keys must be lowercase because the base class lowercases tag names before the lookup.
	 * Several emphasis tags share one class.
	 */
	private static Map nameMap = new HashMap(20);
	static {
		nameMap.put("templete", "HTMLStyleNone");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("optgroup", "HTMLStyleOPTGROUP");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("option", "HTMLStyleOPTION");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("fieldset", "HTMLStyleFIELDSET");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("img", "HTMLStyleIMG");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("a", "HTMLStyleA");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("table", "HTMLStyleTABLE");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("tr", "HTMLStyleTABLEROW");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("td", "HTMLStyleTABLECELL");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("em", "HTMLStyleEMPHASIS");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("strong", "HTMLStyleEMPHASIS");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("b", "HTMLStyleEMPHASIS");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("i", "HTMLStyleEMPHASIS");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("u", "HTMLStyleU");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("big", "HTMLStyleBIG");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("small", "HTMLStyleSMALL");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("p", "HTMLStyleP");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("br", "HTMLStyleBR");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("pre", "HTMLStylePRE");	//$NON-NLS-1$	 //$NON-NLS-2$
		nameMap.put("style", "HTMLStyleLayUnknown");	//$NON-NLS-1$	 //$NON-NLS-2$
	}

	/**
	 * Constructor for HTMLStyleClassProvider for WML.
	 */
	public HTMLStyleClassProviderForWML() {
		super();
	}

	protected String getClassNameByElementName(String cname) {
		// Names not in the map yield null, so the base class decides the fallback.
		return (String)nameMap.get(cname);
	}
}
