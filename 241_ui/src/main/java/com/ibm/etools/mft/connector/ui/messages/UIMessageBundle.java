/*
 * Resolves a message key by reading the MessageResource static field of that name, and falls back
 * to the superclass default when the field is missing or unreadable.
 */
package com.ibm.etools.mft.connector.ui.messages;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;

public class UIMessageBundle extends J2CUIMessageBundle {
    public UIMessageBundle() {
        super(MessageResource.class);
    }

    protected String getDefaultMessage(String messageKey) {
    	try {
    		return (String) MessageResource.class.getField(messageKey).get(null);
    	} catch (Exception e) {
    		return super.getDefaultMessage(messageKey);
    	}
    }
}
