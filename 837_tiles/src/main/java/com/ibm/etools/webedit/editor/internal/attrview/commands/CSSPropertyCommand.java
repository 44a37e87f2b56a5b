package com.ibm.etools.webedit.editor.internal.attrview.commands;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/**
 * An attributes view command on one property of the inline style (the style attribute) of the
 * target elements.
 */
public abstract class CSSPropertyCommand extends StructureCommand {
	protected final String propertyName;

	public CSSPropertyCommand(AVData data, NodeListPicker picker, String propertyName) {
		super(data, picker);
		this.propertyName = propertyName;
	}

	/** The CSS property this command edits. */
	protected String getName() {
		return propertyName;
	}

	/** Sets property to value in the element's style attribute (null or empty removes it). */
	protected boolean setInlineStyle(Element element, String property, String value) {
		if (element == null || property == null)
			return false;
		List<String> decls = new ArrayList<String>();
		String[] parts = element.getAttribute("style").split(";"); //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++) {
			int colon = parts[i].indexOf(':');
			if (parts[i].trim().length() == 0)
				continue;
			if (colon > 0 && parts[i].substring(0, colon).trim().equalsIgnoreCase(property))
				continue;
			decls.add(parts[i].trim());
		}
		if (value != null && value.trim().length() > 0)
			decls.add(property + ": " + value.trim()); //$NON-NLS-1$
		StringBuffer style = new StringBuffer();
		for (int i = 0; i < decls.size(); i++)
			style.append(i > 0 ? "; " : "").append(decls.get(i)); //$NON-NLS-1$ //$NON-NLS-2$
		return updateAttribute(element, "style", style.length() > 0 ? style.toString() : null); //$NON-NLS-1$
	}

	/** Sets (or, value null, removes) the property on every target element. */
	protected void setTargetsStyle(String value) {
		org.w3c.dom.NodeList targets = getTargetNodeList();
		for (int i = 0; targets != null && i < targets.getLength(); i++) {
			if (targets.item(i) instanceof Element)
				setInlineStyle((Element) targets.item(i), propertyName, value);
		}
	}
}
