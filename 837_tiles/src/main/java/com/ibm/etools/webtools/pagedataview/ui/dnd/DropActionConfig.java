package com.ibm.etools.webtools.pagedataview.ui.dnd;

import java.util.HashMap;
import java.util.Map;

/**
 * What a drop of page data nodes carries besides the nodes: custom properties by key, added by the drop's mediator
 * (addCustomProperty, as 104_jsf's JSFDropActionMediator does) and read by the drop action in
 * AbstractDropAction.doDropAction (getCustomProperties). Written for the callers that use it: the portlet
 * preferences drop action (598_pagedataview) reads the properties, the page data drop mediators add them.
 */
public class DropActionConfig {

	private Map customProperties;

	/** Adds the custom property key with value, replacing an earlier value of key. */
	public void addCustomProperty(String key, Object value) {
		if (customProperties == null)
			customProperties = new HashMap();
		customProperties.put(key, value);
	}

	/** The custom properties added so far, or null when none was added. */
	public Map getCustomProperties() {
		return customProperties;
	}
}
