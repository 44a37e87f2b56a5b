package com.ibm.etools.webedit.palette.model;

import com.ibm.etools.palette.model.PaletteCategoryDataImpl;
import com.ibm.etools.webedit.palette.HTMLPaletteViewer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A palette category whose visible, initiallyopen and initiallypinned values can be overridden for
 * each named context. Overrides are stored under a "context" child element, and inside it one
 * child element per context name.
 */
public class CategoryData extends PaletteCategoryDataImpl {
	// ******** Context properties, for plug-in to support context
	// properties
	// The context value
	protected String context = null;
	// The new element that contains the context sub-elements
	protected Element contextElement = null;
	// The new element that contains the attributes for the current context
	protected Element currentElement = null;
	// The existing configuration element that contains the context
	// sub-elements
	protected IConfigurationElement contextConfigurationElement = null;
	// The existing configuration element that contains the context attributes
	protected IConfigurationElement currentConfigurationElement = null;
	// Set to true if the caller has changed the context
	private boolean contextChanged = false;

	/**
	 * set attribute for data if modifiable
	 * 
	 * @param attribute
	 *            attribute name
	 * @param newValue
	 *            new value for attribute
	 */
	protected void setAttribute(String attribute, String newValue) {
		// Writes are dropped when there is no backing element. They are also dropped when the
		// category is not modifiable, unless the attribute is one of those listed in
		// ignoreModifiable.
		if (fElement != null && (isModifiable() || ignoreModifiable(attribute))) {
			fElement.setAttribute(attribute, newValue);
		}
	}

	/**
	 * Some fields are safe to change
	 * 
	 * @param attribute
	 * @return whether we should ignore the modifiable check
	 */
	private boolean ignoreModifiable(String attribute) {
		// These attributes can be written even on categories that are not modifiable. This list
		// also includes initiallyopen and initiallypinned.
		if (attribute != null && attribute.length() > 0) {
			if ("id".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("category".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("label".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("description".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("initiallyopen".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("initiallypinned".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("preferredoffset".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("visible".equals(attribute)) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns whether this category is visible
	 * 
	 * @param currentContext
	 * @param viewer
	 * 
	 * @return true if this category is visible
	 */
	public boolean isVisible(String currentContext, HTMLPaletteViewer viewer) {
		boolean retVal = true;
		// A null context leaves the previous context in place, so the lookup still uses the last
		// context that was set.
		setContext(currentContext);
		String visible = getContextAttribute("visible"); //$NON-NLS-1$
		if (visible != null && visible.length() > 0) {
			// Any value other than "true" (ignoring case) reads as false.
			retVal = Boolean.valueOf(visible).booleanValue();
		} else {
			// When the context gives no value, a visibility child decides next. The plain visible
			// flag is used only when there is no visibility child.
			IConfigurationElement visibilityElement = getVisibilityElement();
			if (visibilityElement != null) {
				return PaletteVisibilityHelper.isVisible(visibilityElement,viewer);
			} else {
				retVal = super.isVisible();
			}
		}
		return retVal;
	}


	/**
	 * 
	 * @return the visibility element child(if any) of this element
	 */
	protected IConfigurationElement getVisibilityElement() {
		IConfigurationElement visibilityElement = null;
		// This assumes fICElement is set. Only the first visibility child is used.
		IConfigurationElement[] visibilityElements = fICElement.getChildren("visibility"); //$NON-NLS-1$
		if (visibilityElements.length != 0) {
			visibilityElement = visibilityElements[0];
		}
		return visibilityElement;
	}

	/**
	 * Returns whether this category is initially open
	 * 
	 * @param currentContext
	 * 
	 * @return true if this category is initially open
	 */
	public boolean isInitiallyOpen(String currentContext) {
		boolean retVal = false;
		setContext(currentContext);
		String open = getContextAttribute("initiallyopen"); //$NON-NLS-1$
		if (open != null && open.length() > 0) {
			retVal = Boolean.valueOf(open).booleanValue();
		} else {
			// Falls back to the value that does not depend on context when the context does not
			// set initiallyopen.
			retVal = isInitiallyOpen();
		}
		return retVal;
	}

	/**
	 * Returns whether this category is initially pinned
	 * 
	 * @param currentContext
	 * 
	 * @return true if this category is initially pinned
	 */
	public boolean isInitiallyPinned(String currentContext) {
		boolean retVal = false;
		setContext(currentContext);
		String pinned = getContextAttribute("initiallypinned"); //$NON-NLS-1$
		if (pinned != null && pinned.length() > 0) {
			retVal = Boolean.valueOf(pinned).booleanValue();
		} else {
			// Falls back to the value that does not depend on context when the context does not
			// set initiallypinned.
			retVal = isInitiallyPinned();
		}
		return retVal;
	}

	/**
	 * Sets whether this category is visible
	 * 
	 * @param visible
	 * @param currentContext
	 */
	public void setVisible(boolean visible, String currentContext) {
		// A null context writes the plain attribute. Otherwise the value is stored only for that
		// context and leaves the plain one unchanged.
		if (currentContext != null) {
			Boolean newVal = new Boolean(visible);
			setContext(currentContext);
			setContextAttribute("visible", newVal.toString()); //$NON-NLS-1$
		} else {
			super.setVisible(visible);
		}
	}

	/**
	 * Sets whether this category is to be initially open
	 * 
	 * @param open
	 * @param currentContext
	 */
	public void setInitiallyOpen(boolean open, String currentContext) {
		if (currentContext != null) {
			Boolean newVal = new Boolean(open);
			setContext(currentContext);
			setContextAttribute("initiallyopen", newVal.toString()); //$NON-NLS-1$
		} else {
			// This is the single-argument overload, not a recursive call.
			setInitiallyOpen(open);
		}
	}

	/**
	 * Sets whether this category is to be initially pinned
	 * 
	 * @param pinned
	 * @param currentContext
	 */
	public void setInitiallyPinned(boolean pinned, String currentContext) {
		if (currentContext != null) {
			Boolean newVal = new Boolean(pinned);
			setContext(currentContext);			
			setContextAttribute("initiallypinned", newVal.toString()); //$NON-NLS-1$
		} else {
			setInitiallyPinned(pinned);
		}
	}


	/**
	 * Returns an attribute, depending on this category's context.
	 * The following precedence is implemented:
	 * <OL>
	 * <LI>Attribute in element specific for context (new)</LI>
	 * <LI>Attribute in configuration element specific for context (existing)</LI>
	 * </OL>
	 * @param attribute the attribute to get
	 * @return the attribute's value
	 */
	protected String getContextAttribute(String attribute) {
		String retVal = null;
		initContext();
		if (currentElement != null) {
			// The edited DOM element takes precedence over the declared configuration element.
			retVal = currentElement.getAttribute(attribute);
		}
		// The fallback to the declaration only happens when the DOM returns null. If the DOM API
		// returns an empty string for a missing attribute, the declaration is not consulted and
		// callers see the empty value.
		if (retVal == null && currentConfigurationElement != null) {
			retVal = currentConfigurationElement.getAttribute(attribute);
		}
		return retVal;
	}

	/**
	 * Sets an attribute, depending on this category's context.
	 * If this category does not have a context defined,
	 * the plain attribute will be set. Otherwise the attribute
	 * is set on the element for the current context, which is
	 * created when it does not exist yet.
	 * @param attribute the attribute to set
	 * @param newValue the attribute's new value
	 */
	protected void setContextAttribute(String attribute, String newValue) {
		// The lookups must be refreshed before writing, so that the write goes to the element for
		// the current context and not a stale one.
		initContext();
		if (isModifiable() || ignoreModifiable(attribute)) {
			if (context == null) {
				fElement.setAttribute(attribute, newValue);
			} else {
				// The containers are created as they are needed: the "context" element once, and
				// then one child named after the context. For example, with context "jsp",
				// visible="false" is written to context/jsp.
				if (currentElement == null) {
					// set attribute on new named element
					if (contextElement == null) {
						// This requires fElement to be non-null and attached to a document.
						contextElement = fElement.getOwnerDocument().createElement("context"); //$NON-NLS-1$
						fElement.appendChild(contextElement);
					}
					currentElement = fElement.getOwnerDocument().createElement(
							context);
					contextElement.appendChild(currentElement);
				}
				currentElement.setAttribute(attribute, newValue);
			}
		}
	}

	/**
	 * @return the current context
	 */
	public String getContext() {
		return context;
	}

	/**
	 * Set a new context
	 * @param newContext the new category context
	 */
	protected void setContext(String newContext) {
		// A null or unchanged context does nothing, so the next initContext only rescans after a
		// real change.
		if (newContext != null && !newContext.equals(context)) {
			context = newContext;
			contextChanged = true;
		}
	}

	/**
	 * Init the element and configuration element for the current context
	 */
	protected void initContext() {
		// The cached lookups are rebuilt only after the context changes. Edits made directly to
		// the DOM elements after that are not picked up until the context changes again.
		if (contextChanged) {
			currentElement = null;
			currentConfigurationElement = null;
			// The first "context" child of the element is used.
			if (contextElement == null && fElement != null) {
				NodeList childNodes = fElement.getChildNodes();
				Node child = null;
				String name = null;
				for (int cnt = 0; contextElement == null && cnt < childNodes.getLength(); cnt++) {
					child = childNodes.item(cnt);
					name = child.getNodeName();
					if (name != null && name.equals("context")) { //$NON-NLS-1$
						contextElement = (Element) child;
					}
				}
			}
			// The first "context" child of the declaration is used.
			if (contextConfigurationElement == null && fICElement != null) {
				IConfigurationElement childNodes[] = fICElement.getChildren();
				String name = null;
				for (int cnt = 0; contextConfigurationElement == null
						&& cnt < childNodes.length; cnt++) {
					name = childNodes[cnt].getName();
					if (name != null && name.equals("context")) { //$NON-NLS-1$
						contextConfigurationElement = childNodes[cnt];
						// The declared context settings are copied into a new DOM element so that
						// they can be edited. After that, edits go to the DOM copy and the
						// declaration is left unchanged.
						if (contextElement == null && fElement != null) {
							// take over the configuration from the .ICE to
							// the element for modification
							contextElement = fElement.getOwnerDocument()
									.createElement("context"); //$NON-NLS-1$
							fElement.appendChild(contextElement);
							addICEtoElement(contextConfigurationElement,
									contextElement);
						}
					}
				}
			}
			if (contextElement != null) {
				NodeList childNodes = contextElement.getChildNodes();
				Node child = null;
				String name = null;
				// The first child whose name matches the context is used.
				for (int cnt = 0; currentElement == null
						&& cnt < childNodes.getLength(); cnt++) {
					child = childNodes.item(cnt);
					name = child.getNodeName();
					if (name != null && name.equals(context)) {
						currentElement = (Element) child;
					}
				}
			}
			if (contextConfigurationElement != null) {
				IConfigurationElement[] contextChildren = contextConfigurationElement
						.getChildren(context);
				// When several declared children match the context, the last one wins.
				for (int cnt = 0; cnt < contextChildren.length; cnt++) {
					currentConfigurationElement = contextChildren[cnt];
				}
			}
			contextChanged = false;
		}
	}
	
}
