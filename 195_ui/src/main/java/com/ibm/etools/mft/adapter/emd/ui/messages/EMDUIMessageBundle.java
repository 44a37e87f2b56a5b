package com.ibm.etools.mft.adapter.emd.ui.messages;

import java.lang.reflect.Field;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;

public class EMDUIMessageBundle extends J2CUIMessageBundle {

	public EMDUIMessageBundle() {
		super(MessageResource.class);
	}
	
    /**
     * Returns the given key's default message text.
     *
     * @param key the key
     * @return NLS message text, or the inherited default message if the key is not a field of MessageResource
     */
    protected String getDefaultMessage(String key) { 
        String msg;
        try {
            // Only public fields of MessageResource are found; any reflection failure, including
            // an unknown key, falls back to the inherited default.
            Field field = MessageResource.class.getField(key);
            msg = (String) field.get(null);
        } catch (Exception e) {
            msg = super.getDefaultMessage(key);
        }
        return msg;
    }
}
