// Stand-in for outside code: the property group UI framework's message bundle com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle (no part, no registry).
package com.ibm.propertygroup.ui.plugin;

/** Message lookup for the property UI pages; this stand-in has no texts of its own and answers the key itself. */
public class PropertyUIMessageBundle {

	public String getMessage(String key) {
		return key;
	}
}
