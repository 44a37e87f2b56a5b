// Stand-in for org.eclipse.wst.css.ui.internal.image.CSSImageType (Web Tools CSS UI, not served): the kind of
// icon a CSS model node is shown with, told from the node's CSS DOM type.
package org.eclipse.wst.css.ui.internal.image;


public class CSSImageType {
	public static final CSSImageType STYLESHEET = new CSSImageType("stylesheet");
	public static final CSSImageType RULE_STYLE = new CSSImageType("rule_style");
	public static final CSSImageType RULE_MEDIA = new CSSImageType("rule_media");
	public static final CSSImageType RULE_IMPORT = new CSSImageType("rule_import");
	public static final CSSImageType RULE_PAGE = new CSSImageType("rule_page");
	public static final CSSImageType RULE_FONTFACE = new CSSImageType("rule_fontface");
	public static final CSSImageType RULE_CHARSET = new CSSImageType("rule_charset");
	public static final CSSImageType STYLE = new CSSImageType("style");
	public static final CSSImageType UNKNOWN = new CSSImageType("unknown");

	private final String name;

	private CSSImageType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

	/**
	 * The icon kind of a CSS node (sheet, rule, declaration), told by the CSS DOM interface it implements
	 * (org.w3c.dom.css names); UNKNOWN for anything else.
	 */
	public static CSSImageType getImageType(Object node) {
		String[] names = {"CSSStyleSheet", "CSSStyleRule", "CSSMediaRule", "CSSImportRule", "CSSPageRule", "CSSFontFaceRule",
				"CSSCharsetRule", "CSSStyleDeclaration"};
		CSSImageType[] types = {STYLESHEET, RULE_STYLE, RULE_MEDIA, RULE_IMPORT, RULE_PAGE, RULE_FONTFACE, RULE_CHARSET, STYLE};
		for (int i = 0; node != null && i < names.length; i++)
			if (implementsCss(node.getClass(), "org.w3c.dom.css." + names[i]))
				return types[i];
		return UNKNOWN;
	}

	private static boolean implementsCss(Class<?> c, String name) {
		if (c == null)
			return false;
		if (c.getName().equals(name))
			return true;
		for (Class<?> i : c.getInterfaces())
			if (implementsCss(i, name))
				return true;
		return implementsCss(c.getSuperclass(), name);
	}
}
