package com.ibm.etools.webedit.palette.model;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;
import com.ibm.etools.webedit.palette.HTMLPaletteViewer;
import com.ibm.etools.webedit.palette.PaletteItemInfo;
import com.ibm.etools.webedit.palette.action.ActionContributorFactory;
import com.ibm.etools.webedit.palette.action.FeedbackContributorFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A palette entry for a tag. Values from plug-in "attribute" children act as fallbacks for the
 * element's own attributes, and the entry can have an action class and visibility overrides for
 * each context, like CategoryData.
 */
public class TagData extends PaletteItemDataImpl implements PaletteItemInfo {
	private static final String ACTIONCLASS = "actionclass"; //$NON-NLS-1$
	protected HashMap attributes = null;
	protected HashMap properties = null;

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

	public TagData() {
		attributes = new HashMap();
		properties = new HashMap();
	}

	/**
	 * @return tag name
	 */
	public String getTagName() {
		return getAttribute("tagname"); //$NON-NLS-1$
	}

	/**
	 * Set a new tag name
	 * 
	 * @param newName
	 *            the new name of the tag
	 */
	public void setTagName(String newName) {
		setAttribute("tagname", newName); //$NON-NLS-1$
	}

	/**
	 * @return a Map of attributes defined on this tag
	 */
	public Map getAttributes() {
		return attributes;
	}

	/**
	 * Add an attribute to this tag data
	 * 
	 * @param name
	 *            attribute name
	 * @param value
	 *            attribute value
	 */
	public void addAttribute(String name, String value) {
		attributes.put(name, value);
	}

	/**
	 * @return the feedback specified for this tag data
	 */
	public Feedback getFeedback() {
		// The contributor id and action id both come from attributes. The result is null when no
		// feedback contributor is registered under that id.
		FeedbackContributor fc = FeedbackContributorFactory.getInstance()
				.getContributor(getContributor());
		if (fc != null) {
			return fc.getFeedback(getActionId());
		}

		return null;
	}

	/**
	 * Return an <code>IAction</code> defined for this palette entry
	 * 
	 * @return the created <code>IAction</code>
	 */
	public IAction getAction() {
		IAction action = null;

		// An action class named in the plug-in attributes is tried first, and the registered
		// contributor is used only if it yields nothing.
		String name = (String) attributes.get(ACTIONCLASS);
		if (name != null) {
			Class clazz = null;
			try {
				// getBundle returns null when there is no configuration element. The resulting
				// NullPointerException, like a class that cannot be found, sends the lookup to the
				// contributor path.
				clazz = getBundle().loadClass(name);
			} catch (ClassNotFoundException e) { // fall through
				clazz = null;
			} catch (ClassCastException e) {
				clazz = null;
			} catch (NullPointerException e) {
				clazz = null;
			}
			if (clazz != null) {
				action = getActionInstance(clazz, getTagName(),
						getProperties());
			}
		}

		if (action == null) {
			ActionContributor ac = ActionContributorFactory.getInstance()
					.getContributor(getContributor());
			if (ac != null) {
				// The contributor is given the active editor only for the duration of the call and
				// is reset to null afterwards, so it holds no editor between calls.
				HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
				if (actionTarget instanceof IEditorPart) {
					ac.setEditor((IEditorPart) actionTarget);
				}
				action = ac.getAction(getActionId());
				ac.setEditor(null);
			}
		}

		return action;
	}

	/**
	 * Creates an instance of the specified action, if it has a valid
	 * constructor.
	 * 
	 * @param clazz
	 *            The class for which to create the instance
	 * @param tag
	 *            possible context tag name for the IAction
	 * @param props
	 *            possible context Map of properties for the IAction
	 * @return the new IAction instance, or null when none can be created
	 */
	private IAction getActionInstance(Class clazz, String tag, Map props) {
		// Returns null when the class cannot be instantiated or is not an IAction; a failing cast
		// there throws ClassCastException.
		IAction action = null;
		if (clazz != null) {
			try {
				// The (String, Map) constructor is tried only when there is a tag name. Without
				// one, the no-argument constructor is used.
				if (tag != null && tag.length() > 0) {
					// use reflection to check whether the action will accept
					// contextual information
					Constructor[] ctors = clazz.getConstructors();
					for (int i = 0; i < ctors.length; i++) {
						Class[] paramTypes = ctors[i].getParameterTypes();
						if (paramTypes.length == 2) {
							Class firstParamType = paramTypes[0];
							// The class objects are looked up once and cached in static fields.
							// Setting the same value from two threads does no harm.
							Class stringClass = cachedStringClass;
							if (stringClass == null) {
								try {
									stringClass = Class
											.forName("java.lang.String"); //$NON-NLS-1$
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(
											e.getMessage());
								}
								cachedStringClass = stringClass;
							}

							if (firstParamType.equals(stringClass)) {
								Class secondParamType = paramTypes[1];
								Class mapClass = cachedMapClass;
								if (mapClass == null) {
									try {
										mapClass = Class.forName("java.util.Map"); //$NON-NLS-1$
									} catch (ClassNotFoundException e) {
										throw new NoClassDefFoundError(e
												.getMessage());
									}
									cachedMapClass = mapClass;
								}
								// If several constructors match, each one creates an instance and
								// the last one created is kept.
								if (secondParamType.equals(mapClass)) {
									//found the contextual constructor
									action = (IAction) ctors[i]
											.newInstance(new Object[]{tag,
													props});
								}
							}
						}
					}
				}
				if (action == null) {
					// This requires a public no-argument constructor. Otherwise it falls to the
					// catch clauses and the result is null.
					action = (IAction) clazz.newInstance();
				}
			} catch (InstantiationException e) {
				action = null;
			} catch (IllegalAccessException e) {
				action = null;
			} catch (InvocationTargetException e) {
				action = null;
			}
		}
		return action;
	}

	/**
	 * @return the bundle
	 */
	private Bundle getBundle() {
		Bundle retVal = null;
		if (fICElement != null) {
			// The class is loaded from the bundle that contributed the extension, so the action
			// classes can live in other plug-ins.
			retVal = Platform.getBundle(fICElement.getDeclaringExtension()
					.getContributor().getName());
		}
		return retVal;
	}

	/**
	 * @return the palette entry's properties
	 */
	public Map getProperties() {
		// Callers get a read-only view. Properties can only be added through addProperty.
		return Collections.unmodifiableMap(properties);
	}

	/**
	 * Add a property to this tag data
	 * 
	 * @param name
	 *            property name
	 * @param value
	 *            property value
	 */
	public void addProperty(String name, String value) {
		properties.put(name, value);
	}

	/**
	 * @return the value for the specified property. Can be null
	 */
	String getProperty(String name) {
		return (String) properties.get(name);
	}

	public String getLargeIconName() {
		return getAttribute("iconLarge"); //$NON-NLS-1$
	}

	public String getSmallIconName() {
		return getAttribute("iconSmall"); //$NON-NLS-1$
	}

	public void setLargeIconName(String icon) {
		setAttribute("iconLarge", icon); //$NON-NLS-1$
	}

	public void setSmallIconName(String icon) {
		setAttribute("iconSmall", icon); //$NON-NLS-1$
	}

	public String getContributor() {
		return getAttribute("contributor"); //$NON-NLS-1$
	}

	public String getActionId() {
		return getAttribute("actionid"); //$NON-NLS-1$
	}

	protected String getAttribute(String attribute) {
		String attr = super.getAttribute(attribute);
		// Values from the plug-in "attribute" children are used only when the element's value is
		// null or empty.
		if ((attr == null || attr.length() < 1) && attributes != null) {
			try {
				attr = (String) attributes.get(attribute);
			} catch (ClassCastException e) {
				attr = null;
			}
		}

		return attr;
	}

	public String getTaglibUri() {
		return getAttribute("taglibUri"); //$NON-NLS-1$
	}

	public boolean isDropOnly() {
		String droponly = getAttribute("droponly"); //$NON-NLS-1$
		if (droponly != null && droponly.length() > 0) {
			// Anything other than "true" (ignoring case) counts as false, and a missing value also
			// means false.
			return Boolean.valueOf(droponly).booleanValue();
		}
		return false;
	}

	/**
	 * set attribute for data if modifiable
	 * 
	 * @param attribute
	 *            attribute name
	 * @param newValue
	 *            new value for attribute
	 */
	protected void setAttribute(String attribute, String newValue) {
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
		// Unlike CategoryData, initiallyopen and initiallypinned are not in this list.
		if (attribute != null && attribute.length() > 0) {
			if ("id".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("label".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("description".equals(attribute)) { //$NON-NLS-1$
				return true;
			} else if ("category".equals(attribute)) { //$NON-NLS-1$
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
	 * Returns whether this item is visible
	 * 
	 * @param currentContext
	 * @param viewer
	 * @return true if this item is visible
	 */
	public boolean isVisible(String currentContext, HTMLPaletteViewer viewer) {
		boolean retVal = true;
		// A null context keeps the previous one. The precedence is the same as in CategoryData:
		// context value, then the visibility child, then the plain flag.
		setContext(currentContext);
		String visible = getContextAttribute("visible"); //$NON-NLS-1$
		if (visible != null && visible.length() > 0) {
			retVal = Boolean.valueOf(visible).booleanValue();
		} else {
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
	 * Sets whether this item is visible
	 * 
	 * @param visible
	 * @param currentContext
	 */
	public void setVisible(boolean visible, String currentContext) {
		// A null context writes the plain visible flag. Otherwise only the override for that
		// context is written.
		if (currentContext != null) {
			Boolean newVal = new Boolean(visible);
			setContext(currentContext);
			setContextAttribute("visible", newVal.toString()); //$NON-NLS-1$
		} else {
			super.setVisible(visible);
		}
	}


	/**
	 * Returns an attribute, depending on this tag data's context. The following
	 * precedence is implemented:
	 * <OL>
	 * <LI>Attribute in element specific for context (new)</LI>
	 * <LI>Attribute in configuration element specific for context
	 * (existing)</LI>
	 * </OL>
	 * 
	 * @param attribute
	 *            the attribute to get
	 * @return the attribute's value
	 */
	protected String getContextAttribute(String attribute) {
		String retVal = null;
		initContext();
		if (currentElement != null) {
			retVal = currentElement.getAttribute(attribute);
		}
		// The declared value is used only when the DOM lookup returns null.
		if (retVal == null && currentConfigurationElement != null) {
			retVal = currentConfigurationElement.getAttribute(attribute);
		}
		return retVal;
	}

	/**
	 * Sets an attribute, depending on this tag data's context. If this TagData
	 * does not have a context defined, the plain attribute will be set.
	 * Otherwise the attribute is set on the element for the current context,
	 * which is created when it does not exist yet.
	 * 
	 * @param attribute
	 *            the attribute to set
	 * @param newValue
	 *            the attribute's new value
	 */
	protected void setContextAttribute(String attribute, String newValue) {
		initContext();
		if (isModifiable() || ignoreModifiable(attribute)) {
			if (context == null) {
				// This requires fElement to be non-null.
				fElement.setAttribute(attribute, newValue);
			} else {
				if (currentElement == null) {
					// set attribute on new named element
					if (contextElement == null) {
						contextElement = fElement.getOwnerDocument().createElement(
								"context"); //$NON-NLS-1$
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
	 * 
	 * @param newContext
	 *            the new tag data context
	 */
	protected void setContext(String newContext) {
		// A null or unchanged context leaves the cached lookups in place.
		if (newContext != null && !newContext.equals(context)) {
			context = newContext;
			contextChanged = true;
		}
	}

	/**
	 * Init the element and configuration element for the current context
	 */
	protected void initContext() {
		if (contextChanged) {
			currentElement = null;
			currentConfigurationElement = null;
			if (contextElement == null && fElement != null) {
				NodeList childNodes = fElement.getChildNodes();
				Node child = null;
				String name = null;
				for (int cnt = 0; contextElement == null
						&& cnt < childNodes.getLength(); cnt++) {
					child = childNodes.item(cnt);
					name = child.getNodeName();
					if (name != null && name.equals("context")) { //$NON-NLS-1$
						contextElement = (Element) child;
					}
				}
			}
			if (contextConfigurationElement == null && fICElement != null) {
				IConfigurationElement childIConfigurationElement[] = fICElement
						.getChildren();
				String name = null;
				for (int cnt = 0; contextConfigurationElement == null
						&& cnt < childIConfigurationElement.length; cnt++) {
					name = childIConfigurationElement[cnt].getName();
					if (name != null && name.equals("context")) { //$NON-NLS-1$
						contextConfigurationElement = childIConfigurationElement[cnt];
						// The declared context settings are copied into a new DOM element so that
						// later edits change the copy and not the declaration.
						if (contextElement == null && fElement != null) {
							// take over the configuration from the .ICE to the
							// element for modification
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
				// The first matching DOM child is used.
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

	static Class cachedStringClass;
	static Class cachedMapClass;
}
