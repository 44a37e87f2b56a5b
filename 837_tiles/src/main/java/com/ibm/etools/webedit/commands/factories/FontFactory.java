package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webedit.common.commands.utils.AttributeList;

import org.w3c.dom.Element;

/**
 * Makes and changes FONT elements for FontRangeCommand (written: in no part; the members the font
 * commands call). The action is a bit set: 1 sets the pushed attributes and removes those pushed
 * for removal, 2 enlarges and 4 shrinks the size by one step (sizes 1 to 7, or relative +n/-n).
 */
public class FontFactory extends AbstractNodeFactory {
	private final short action;
	private final AttributeList forRemove = new AttributeList();

	public FontFactory(short action) {
		super("FONT"); //$NON-NLS-1$
		this.action = action;
	}

	public short getAction() {
		return action;
	}

	public String getElementName() {
		return getTagName();
	}

	public void pushAttributeForRemove(String name, String value) {
		forRemove.pushAttribute(name, value);
	}

	public AttributeList getAttributeForRemove() {
		return forRemove;
	}

	/** Applies the action to an existing or new FONT element. */
	public void doAction(Element element) {
		if (element == null)
			return;
		if ((action & 1) != 0) {
			AttributeList list = getAttribute();
			for (int i = 0; i < list.getLength(); i++)
				element.setAttribute(list.getName(i), list.getValue(i));
			for (int i = 0; i < forRemove.getLength(); i++)
				element.removeAttribute(forRemove.getName(i));
		}
		if ((action & 6) != 0) {
			String size = stepSize(element.getAttribute("size"), (action & 2) != 0); //$NON-NLS-1$
			if (size == null)
				element.removeAttribute("size"); //$NON-NLS-1$
			else
				element.setAttribute("size", size); //$NON-NLS-1$
		}
	}

	/** One size step up or down; null when the result is the default size (relative 0). */
	static String stepSize(String size, boolean up) {
		int step = up ? 1 : -1;
		String s = size == null ? "" : size.trim(); //$NON-NLS-1$
		try {
			if (s.length() == 0 || s.charAt(0) == '+' || s.charAt(0) == '-') {
				int rel = s.length() == 0 ? 0 : Integer.parseInt(s.charAt(0) == '+' ? s.substring(1) : s);
				rel = Math.max(-6, Math.min(6, rel + step));
				return rel == 0 ? null : (rel > 0 ? "+" + rel : String.valueOf(rel)); //$NON-NLS-1$
			}
			return String.valueOf(Math.max(1, Math.min(7, Integer.parseInt(s) + step)));
		} catch (NumberFormatException e) {
			return up ? "+1" : "-1"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
