/*
 * Navigator model event whose public constructor fixes the nature to WORKSPACE_SYNC, while the
 * package-private constructor lets subclasses such as MBDAElementEvent choose another nature.
 */
package com.ibm.etools.mft.admin.model.event;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;

/**
 * Event describing changes in the Navigator model.
 */
public class MBDANavigModelEvent extends BAEventObject {

    /**
	 * This is the copyright property.
	 */
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	
    public MBDANavigModelEvent(Object source, int type) {
        super(source, WORKSPACE_SYNC, type);
    }
    
    MBDANavigModelEvent (Object source, int nature, int type) {
        super(source,nature,type);
    }
    
    /**
     * Returns null instead of throwing when the source is not a navigator object.
     */
    public IMBDANavigObject getNavigObject() {
        if (getSource() instanceof IMBDANavigObject)
            return (IMBDANavigObject)getSource();
        else
            return null;
        
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.event.BAEventObject#getNatureId()
     */
	public String getNatureId() {
		
		return WORKSPACE_SYNC_ID;
	}
}
