package com.ibm.etools.webedit.commands.style;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Reads and writes CSS declarations of an element's style attribute (written: in no part; the
 * members SimpleEditRangeCommandBase calls).
 */
public final class StyleUtility {
	private static final String STYLE = "style"; //$NON-NLS-1$
	private static final StyleUtility INSTANCE = new StyleUtility();

	public static StyleUtility getInstance() {
		return INSTANCE;
	}

	/**
	 * The value of a property in the style attribute; unless inline, a property the tag itself
	 * implies (B: font-weight bold...) is answered when the attribute does not name it.
	 */
	public String getCssProperty(Element element, String name, boolean inline) {
		if (element == null || name == null)
			return null;
		String value = parse(element.getAttribute(STYLE)).get(name.toLowerCase());
		if (value != null || inline)
			return value;
		String tag = element.getNodeName().toUpperCase();
		if ("font-weight".equalsIgnoreCase(name) && (tag.equals("B") || tag.equals("STRONG"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "bold"; //$NON-NLS-1$
		if ("font-style".equalsIgnoreCase(name) && (tag.equals("I") || tag.equals("EM"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "italic"; //$NON-NLS-1$
		if ("text-decoration".equalsIgnoreCase(name) && tag.equals("U")) //$NON-NLS-1$ //$NON-NLS-2$
			return "underline"; //$NON-NLS-1$
		if ("text-decoration".equalsIgnoreCase(name) && (tag.equals("S") || tag.equals("STRIKE"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "line-through"; //$NON-NLS-1$
		return null;
	}

	/** The value of a property in the element's style attribute, or null when it names none. */
	public String getInlineStyle(Element element, String name) {
		return getCssProperty(element, name, true);
	}

	/** True when the style attribute positions the element absolutely. */
	public boolean isAbsolute(Element element) {
		return "absolute".equalsIgnoreCase(getCssProperty(element, "position", true)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Visual effects apply to positioned layers: true when the element's inline style positions it
	 * absolutely (info carries no fields its callers read).
	 */
	public boolean getVfxStyleInfo(Element element, com.ibm.etools.webedit.commands.event.VfxInfo info) {
		return info != null && isAbsolute(element);
	}

	/** Copies newElement's inline declarations into orgElement; true when orgElement changed. */
	public boolean mergeInlineStyle(Element orgElement, Element newElement, boolean overwrite) {
		if (orgElement == null || newElement == null)
			return false;
		Map<String, String> org = parse(orgElement.getAttribute(STYLE));
		boolean changed = false;
		for (Map.Entry<String, String> e : parse(newElement.getAttribute(STYLE)).entrySet()) {
			if ((overwrite || !org.containsKey(e.getKey())) && !e.getValue().equals(org.get(e.getKey()))) {
				org.put(e.getKey(), e.getValue());
				changed = true;
			}
		}
		if (changed)
			write(orgElement, org);
		return changed;
	}

	/** Sets one declaration, or removes it for a null or empty value; true when the style changed. */
	public boolean setInlineStyle(Element element, String name, String value) {
		if (element == null || name == null)
			return false;
		Map<String, String> decls = parse(element.getAttribute(STYLE));
		String key = name.trim().toLowerCase();
		String old = value == null || value.trim().length() == 0 ? decls.remove(key) : decls.put(key, value.trim());
		if (value != null && value.trim().equals(old))
			return false;
		if (old == null && (value == null || value.trim().length() == 0))
			return false;
		write(element, decls);
		return true;
	}

	static Map<String, String> parse(String style) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (style == null)
			return map;
		for (String decl : style.split(";")) { //$NON-NLS-1$
			int colon = decl.indexOf(':');
			if (colon > 0 && decl.substring(colon + 1).trim().length() > 0)
				map.put(decl.substring(0, colon).trim().toLowerCase(), decl.substring(colon + 1).trim());
		}
		return map;
	}

	private static void write(Element element, Map<String, String> decls) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : decls.entrySet()) {
			if (sb.length() > 0)
				sb.append("; "); //$NON-NLS-1$
			sb.append(e.getKey()).append(": ").append(e.getValue()); //$NON-NLS-1$
		}
		if (sb.length() == 0)
			element.removeAttribute(STYLE);
		else
			element.setAttribute(STYLE, sb.toString());
	}
}
