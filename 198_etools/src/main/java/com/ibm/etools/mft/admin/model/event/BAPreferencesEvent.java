package com.ibm.etools.mft.admin.model.event;

/**
 * Event describing changes on preferences.
 */
public class BAPreferencesEvent extends BAEventObject {

    /**
	 * This is the copyright property.
	 */
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	
    public BAPreferencesEvent(Object source, int type) {
        // The nature is always PREFERENCE_SYNC; only the type varies.
        super(source, PREFERENCE_SYNC, type);
    }

    
    public String getNatureId() {
    	
    	return PREFERENCE_SYNC_ID;
    }
}
