package com.ibm.etools.webedit.render.internal.style;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Element;

public class StyleOverrideManager {

	private IExtensionPoint overrideStyleAttribute;
	private static final StyleOverrideManager INSTANCE = new StyleOverrideManager();
	private static final String OVERRIDE_EXTENSIONPOINT_ID = "overrideStyleForAttributes";
	private IConfigurationElement[] elements;
	/**
	 * Static and only appended to, so calling initialize more than once adds the names again.
	 */
	private static ArrayList<String> attributesToOverride = new ArrayList<String>();
	
	public static StyleOverrideManager getInstace() {
		return INSTANCE;
	}
	
	
	/** 
	 * Initialize. 
	 * Load extension point to get attributes which their styles 
	 * must be overriden. 
	 * 
	 */
	public void initialize() {
		// load extension point to get attributes which their styles 
		// must be overriden. If attribute_name is defined the style
		// should be override.
		overrideStyleAttribute = Platform.getExtensionRegistry().
        getExtensionPoint("com.ibm.etools.webedit.viewer", OVERRIDE_EXTENSIONPOINT_ID);
		// Each configuration element's "name" attribute names an attribute whose presence
		// overrides the style.
		elements = overrideStyleAttribute.getConfigurationElements();
		for(int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			String id = element.getAttribute("name");
			attributesToOverride.add(id);
		}
	}
	
	/** 
	 * Whether style for element should be overriden or not.
	 * @param element 
	 */
	public boolean shouldOverride(Element element) {
		for(String attribute : attributesToOverride) {
			if(element != null) {
				String att = null;
				if(element.hasAttribute(attribute)) {
					att = element.getAttribute(attribute);
				}				
				// An attribute counts only if it is present and non-empty; a null element never
				// overrides.
				if(att != null && !att.equals("")) {
					return true;
				}
			}			
		}
		return false;
	}
}
