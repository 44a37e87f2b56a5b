/*
 * Edits CSS declarations that may contain JSP or EL code, treating any text with "${" or "<%" as
 * JSP. initialize records declaration items whose raw property name holds such code but resolves
 * to another name, so get and set can redirect from the resolved name to the raw item before
 * falling back to the superclass. set never writes a value that contains JSP code. Shorthand and
 * sub-property handling rely on two static adapter maps that the constructors fill. When a
 * property inside a shorthand is set, the shorthand is first expanded into a temporary context and
 * its parts are copied back.
 */
package com.ibm.etools.webedit.css.internal.jspcss;

import com.ibm.etools.webedit.css.dialogs.properties.ICSSEditPolicy;
import com.ibm.etools.webedit.viewer.utils.JSPedCSSStyleUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMSubProperty;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSValue;
import org.eclipse.wst.css.core.internal.util.declaration.BackgroundPositionXSubStyleAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.BackgroundPositionYSubStyleAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.BackgroundShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.BorderBottomShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.BorderLeftShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.BorderRightShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.BorderShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.BorderTopShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.css.core.internal.util.declaration.ClipBottomSubStyleAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.ClipLeftSubStyleAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.ClipRightSubStyleAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.ClipTopSubStyleAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.FontShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.IShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.ISubPropertyAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.ListStyleShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.MarginShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.PaddingShorthandAdapter;
import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSValue;

public class JSPCSSPropertyContext extends CSSPropertyContext implements IJSPCSSPropertyContext, ICSSEditPolicy {
	protected ICSSStyleDeclaration styleDeclaration;
	/**
	 * Maps the trimmed, lower-cased resolved name to the raw JSP-bearing property name. It stays
	 * null until initialize finds the first such item.
	 */
	protected HashMap fJSPPropertyNames;
	/**
	 * Maps that raw property name to the CSSValue read from the declaration, so lookups go
	 * resolved name, then raw name, then value.
	 */
	protected HashMap fJSPProperties;
	
	/**
	 * Keyed by sub-property name strings such as "clipTop". Shared by all instances and filled
	 * once.
	 */
	private static Map subPropertyAdapters;
	/**
	 * Keyed by PropCMProperty instances rather than names, so lookups need the same object that
	 * getInstanceOf returned.
	 */
	private static Map shorthandAdapters;
	/**
	 * Both constructors fill the static adapter maps before any get or set can look them up. The
	 * null checks make every call after the first do nothing.
	 */
	public JSPCSSPropertyContext() {
		super();
		initShorthandAdapters();
		initSubPropertyAdapters();
	}
	
	public JSPCSSPropertyContext(ICSSStyleDeclaration decl) {
		super(decl);
		initShorthandAdapters();
		initSubPropertyAdapters();
	}

	public void initialize(ICSSStyleDeclaration decl) {
		super.initialize(decl);
		// Stored even when null, so getCSSStyleDeclItem later returns null instead of failing.
		styleDeclaration = decl;
		if (decl == null)
			return;
		
		ICSSNodeList items = decl.getChildNodes();
		for (int i=0; i<items.getLength(); i++) {
			ICSSNode node = items.item(i);
			if (node instanceof ICSSStyleDeclItem) {
				ICSSStyleDeclItem item = (ICSSStyleDeclItem)node;
				String propName = item.getPropertyName();
				if (hasJSP(propName)) {
					String resolvedPropName = resolvePropertyName(item);
					// Items whose name resolves to itself are skipped. For example, raw "${p}"
					// resolving to " Color " is stored as "color" -> "${p}".
					if (!propName.equals(resolvedPropName)) {
						String normalizedPropName = resolvedPropName.trim().toLowerCase();
						// The value is read by the raw name, because that is how the item sits in
						// the declaration.
						CSSValue value = decl.getPropertyCSSValue(propName);
						// Items with an empty resolved name or no value are left out of both maps.
						if (normalizedPropName.length() != 0 && value != null) {
							if (fJSPPropertyNames == null) 
								fJSPPropertyNames = new HashMap();
							fJSPPropertyNames.put(normalizedPropName, propName);
							
							if (fJSPProperties == null)
								fJSPProperties = new HashMap();
							fJSPProperties.put(propName, value);
						}
					}
				}
			}
		}
	}

	/**
	 * return ICSSEditPolicy
	 */
	public ICSSEditPolicy getCSSEditPolicy() {
		return this;
	}
	/**
	 * no property is treated as read-only
	 */
	public boolean isReadOnly(PropCMProperty propCM, String value) {
		// Every property is editable whatever its value.
		return false;
	}

	public boolean validateValue(String value) {
		// Returns true only for text containing JSP markers, so plain CSS text returns false.
		return hasJSP(value);
	}
	/**
	 * returns true if the property name has ${, <%, <%=.
	 */
	protected boolean hasEncodedPropertyName(PropCMProperty cm) {
		ICSSStyleDeclItem item = getCSSStyleDeclItem(cm);
		if (item != null)
			return hasJSP(item.getPropertyName());
		return false;
	}

	/**
	 * returns true if the css value has ${, <%, <%=.
	 */
	protected boolean hasEncodedCSSValue(PropCMProperty cm) {
		ICSSStyleDeclItem item = getCSSStyleDeclItem(cm);
		if (item != null) {
			String propName = item.getPropertyName();
			// styleDeclaration is non-null here, since getCSSStyleDeclItem returns null when it is
			// null.
			CSSValue value = styleDeclaration.getPropertyCSSValue(propName);
			if (value != null) {
				return hasJSP(value.getCssText());
			}
		}
		return false;
	}
	
	/**
	 * returns matching ICSSStyleDeclItem
	 */
	protected ICSSStyleDeclItem getCSSStyleDeclItem(PropCMProperty cm) {
		if (styleDeclaration == null)
			return null;
		
		ICSSNodeList items = styleDeclaration.getChildNodes();
		for (int i=0; i<items.getLength(); i++) {
			ICSSNode node = items.item(i);
			if (node instanceof ICSSStyleDeclItem) {
				ICSSStyleDeclItem item = (ICSSStyleDeclItem)node;
				String propName = item.getPropertyName();
				if (hasJSP(propName)) {
					// Names with JSP are resolved first, so a property written through an
					// expression still matches its content-model entry.
					propName = resolvePropertyName(item);
				}
				String normalizedPropName = propName.trim().toLowerCase();

				// The match is by identity of the content-model instance. The first matching item
				// wins, and items with empty names are skipped.
				if (normalizedPropName.length() > 0 && PropCMProperty.getInstanceOf(normalizedPropName) == cm)
					return item;
			}
		}
		return null;		
	}
	
	/**
	 * returns true if the text has ${, <%, <%=.
	 */
	protected boolean hasJSP(String text) {
		// "<%" also covers "<%=". Null text counts as having no JSP.
		if (text != null && (text.indexOf("${")!=-1 || text.indexOf("<%")!=-1)) {
			return true;
		}
		return false;
	}

	/**
	 * returns value
	 */
	public String get(String propName) {
		// propName must be the normalized resolved name, because that is the key of
		// fJSPPropertyNames.
		if (fJSPPropertyNames != null && fJSPPropertyNames.containsKey(propName)) {
			propName = (String)fJSPPropertyNames.get(propName);
			
			CSSValue value = (CSSValue)fJSPProperties.get(propName);
			// Returns "" when no value was recorded. ICSSValue values give their CSS text, and
			// other values give toString.
			return value instanceof ICSSValue ? ((ICSSValue)value).getCSSValueText() : (value != null ? value.toString() : "");
		}
		return super.get(propName);
	}

	/**
	 * values containing JSP code are not written to the declaration
	 */
	protected void set(String propName, String value) throws DOMException {
		if (fJSPPropertyNames != null && fJSPPropertyNames.containsKey(propName)) {
			// A null value removes the entry from both maps. propName keeps the resolved name, so
			// super.set then receives that name with null.
			if (value == null) {
				fJSPProperties.remove(fJSPPropertyNames.get(propName));
				fJSPPropertyNames.remove(propName);				
			}
			else
				propName = (String)fJSPPropertyNames.get(propName);
		}
		// A value holding JSP code is dropped here and the maps are left as they were.
		if (!hasJSP(value))  			
			super.set(propName, value);
	}
	
	/**
	 * return resolved property name
	 */
	public String resolvePropertyName(ICSSStyleDeclItem item) {
		return JSPedCSSStyleUtil.resolvePropertyName(item);
	}
	
	
	static void initSubPropertyAdapters() {
		if (subPropertyAdapters == null) {
			subPropertyAdapters = new HashMap();
			subPropertyAdapters.put("background-positionH", new BackgroundPositionXSubStyleAdapter());
			subPropertyAdapters.put("background-positionV", new BackgroundPositionYSubStyleAdapter());
			subPropertyAdapters.put("clipTop", new ClipTopSubStyleAdapter());
			subPropertyAdapters.put("clipRight", new ClipRightSubStyleAdapter());
			subPropertyAdapters.put("clipBottom", new ClipBottomSubStyleAdapter());
			subPropertyAdapters.put("clipLeft", new ClipLeftSubStyleAdapter());			
		}
	}

	/**
	 * A sub-property that has an adapter, such as clipTop, is written through that adapter, which
	 * works on this context's text.
	 */
	public void set(PropCMProperty prop, String value) throws DOMException {
		if (prop instanceof PropCMSubProperty) {
			ISubPropertyAdapter adapter = (ISubPropertyAdapter) subPropertyAdapters.get(prop.getName());
			if (adapter != null) {
				adapter.set(this, value);
				return;
			}
		}

		// When the property belongs to shorthands, each container chain is expanded into a
		// temporary context without a declaration. Every property there, including the blanked
		// containers, is then copied back, so sibling parts survive once the shorthand is split.
		if (prop.getShorthandContainerCount() > 0) {
			JSPCSSPropertyContext context = new JSPCSSPropertyContext();
			for (int i = 0; i < prop.getShorthandContainerCount(); i++)
				recursiveExtract(prop.shorthandContainerAt(i), context);
			Enumeration properties = context.properties();
			while (properties.hasMoreElements()) {
				String propForeign = properties.nextElement().toString();
				set(propForeign, context.get(propForeign));
			}
		}
		removeDescendants(prop);
		set(prop.getName(), value);
	}
	
	/**
	 * For a sub-property with an adapter, the value is read through that adapter.
	 */
	public String get(PropCMProperty prop) {
		if (prop instanceof PropCMSubProperty) {
			ISubPropertyAdapter adapter = (ISubPropertyAdapter) subPropertyAdapters.get(prop.getName());
			if (adapter != null)
				return adapter.get(this);
		}

		String text = get(prop.getName());
		// If the property has no text of its own, the first container with non-empty text and an
		// adapter provides the value. Because get(propParent) recurses, a container's own
		// container is consulted too. A null extraction becomes "".
		if ((text == null || text.length() == 0) && prop.getShorthandContainerCount() > 0) {
			for (int i = 0; i < prop.getShorthandContainerCount(); i++) {
				PropCMProperty propParent = prop.shorthandContainerAt(i);
				String parentText = get(propParent);
				if (parentText != null && parentText.trim().length() > 0) {
					IShorthandAdapter adapter = (IShorthandAdapter) shorthandAdapters.get(propParent);
					if (adapter != null) {
						String extractedValue = adapter.extract(parentText, prop);
						return (extractedValue != null) ? extractedValue : "";
					}
				}
			}
		}
		return text;
	}
	
	/**
	 * foreign must be a JSPCSSPropertyContext because of the casts below. Null or blank values
	 * stop the recursion.
	 */
	static protected void expandToLeaf(PropCMProperty prop, String value, CSSPropertyContext foreign) {
		if (value == null || value.trim().length() == 0)
			return;
		
		IShorthandAdapter adapter = (IShorthandAdapter) shorthandAdapters.get(prop);
		if (adapter != null) {
			// The shorthand is expanded into foreign, its own entry is blanked, and each
			// non-sub-property child is expanded in turn using the value that child now has in
			// foreign.
			adapter.expand(value, foreign);
			((JSPCSSPropertyContext)foreign).set(prop.getName(), "");
			for (int i = 0; i < prop.getNumChild(); i++) {
				Object obj = prop.getChildAt(i);
				if (obj instanceof PropCMProperty && !(obj instanceof PropCMSubProperty)) {
					PropCMProperty expandedProp = (PropCMProperty) obj;
					value = ((JSPCSSPropertyContext)foreign).get(expandedProp.getName());
					expandToLeaf(expandedProp, value, foreign);
				}
			}
			return;
		}
	
		// Leaf values are written only when they differ from foreign's current value.
		if (!value.equals(((JSPCSSPropertyContext)foreign).get(prop.getName()))) 
			((JSPCSSPropertyContext)foreign).set(prop.getName(), value);	
 	}

	/**
	 * Returns null for properties without an adapter, and for all properties until a constructor
	 * has filled the map.
	 */
	public static IShorthandAdapter getShorthandAdapter(PropCMProperty prop) {
		return (IShorthandAdapter) shorthandAdapters.get(prop);
	}

 	static void initShorthandAdapters() {
		if (shorthandAdapters == null) {
			shorthandAdapters = new Hashtable();
			shorthandAdapters.put(PropCMProperty.getInstanceOf("background"), new BackgroundShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("border"), new BorderShorthandAdapter());
			// The border color, style and width shorthands use this package's JSP-aware adapters,
			// while the rest use the stock ones.
			shorthandAdapters.put(PropCMProperty.getInstanceOf("border-color"), new JSPCSSBorderColorShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("border-style"), new JSPCSSBorderStyleShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("border-width"), new JSPCSSBorderWidthShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("border-top"), new BorderTopShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("border-right"), new BorderRightShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("border-bottom"), new BorderBottomShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("border-left"), new BorderLeftShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("font"), new FontShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("list-style"), new ListStyleShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("margin"), new MarginShorthandAdapter());
			shorthandAdapters.put(PropCMProperty.getInstanceOf("padding"), new PaddingShorthandAdapter());
		}
	}   

	protected void recursiveExtract(PropCMProperty prop, CSSPropertyContext foreign) {
		// Outer containers are expanded first, so by the time this property is reached, foreign
		// may already hold its text from an outer shorthand.
		for (int i = 0; i < prop.getShorthandContainerCount(); i++)
			recursiveExtract(prop.shorthandContainerAt(i), foreign);

		String text = get(prop.getName());
		if (text == null || text.trim().length() == 0)
			text = ((JSPCSSPropertyContext)foreign).get(prop.getName());
		if (text != null && text.trim().length()>0) {
			IShorthandAdapter adapter = (IShorthandAdapter)shorthandAdapters.get(prop);
			if (adapter != null) { 
				// After expanding, the container is blanked in foreign, so copying foreign back
				// replaces the shorthand with its parts.
				adapter.expand(text, foreign);
				((JSPCSSPropertyContext)foreign).set(prop.getName(), "");
			}
		}
	}
	
}
