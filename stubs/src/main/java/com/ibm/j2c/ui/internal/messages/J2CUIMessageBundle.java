// Stand-in for outside code: the J2C wizard framework's message bundle com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle.
package com.ibm.j2c.ui.internal.messages;

import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;

/**
 * Message lookup for the J2C wizards: subclasses name the class that holds their texts and answer lookups in
 * {@link #getDefaultMessage(String)}; this stand-in has no texts of its own and answers the key itself.
 */
public class J2CUIMessageBundle extends DiscUIMessageBundle {

	public J2CUIMessageBundle(Class<?> resourceClass) {
	}

	public String getMessage(String key) {
		return getDefaultMessage(key);
	}

	protected String getDefaultMessage(String key) {
		return key;
	}
}
