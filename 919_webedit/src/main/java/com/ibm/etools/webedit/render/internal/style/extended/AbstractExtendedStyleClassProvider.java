/*
 * Picks the style class that renders a given style owner, or returns null when none applies.
 * getStyleClass first asks StyleOverrideManager whether the owner's element is overridden and, if
 * so, returns null. Otherwise getClassName lowercases an element's tag name with Locale.US and
 * passes it to getClassNameByElementName, which subclasses override. A non-null short name gets
 * the package prefix and is loaded by the base class from the plugin bundle.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.StyleOverrideManager;
import com.ibm.etools.webedit.viewer.WebEditViewerPlugin;
import com.ibm.etools.xve.renderer.style.AbstractStyleClassProvider;
import com.ibm.etools.xve.renderer.style.StyleOwner;

import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class AbstractExtendedStyleClassProvider extends AbstractStyleClassProvider {
	
	private static final String classNamePrefix = "com.ibm.etools.webedit.render.internal.style.extended.";
	
	public AbstractExtendedStyleClassProvider() {
		super(WebEditViewerPlugin.getDefault().getBundle());
	}
	
	/**
	 * Final, so subclasses change only the name lookup; the override check cannot be bypassed.
	 */
	public final Class getStyleClass(StyleOwner owner) {
		// check if style override is neccessary.
		if (StyleOverrideManager.getInstace().shouldOverride(owner.getElement())) {
			return null;
		}
		String className = getClassName(owner);
		return (className != null) ? loadClass(className) : null;
	}
	
	protected String getClassName(StyleOwner owner) {
		String className = null;
		short nodeType = owner.getNodeType();
		if (nodeType == Node.ELEMENT_NODE) {
			Element element = owner.getElement();
			String elementName = element.getTagName().toLowerCase(Locale.US);
			className = getClassNameByElementName(elementName);
		}
		// Only element nodes reach the lookup, so other node types get null here, and null stays
		// unprefixed.
		return className != null ? classNamePrefix + className : className;
	}

	protected String getClassNameByElementName(String elementName) {
		return null;
	}
	
	protected final String getClassNamePrefix() {
		return classNamePrefix;
	}
}
