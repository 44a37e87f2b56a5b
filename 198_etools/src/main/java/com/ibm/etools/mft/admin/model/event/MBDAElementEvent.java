package com.ibm.etools.mft.admin.model.event;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;

/**
 * MBDAElementEvent refers to events issued by a MBDAElement objects
 */
public class MBDAElementEvent extends MBDANavigModelEvent {

    /**
	 * This is the copyright property.
	 */
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	/**
     * @param source
     * @param type
     */
    public MBDAElementEvent(Object source, int type) {
        // Element events always carry the CMP_SYNC nature.
        super(source, CMP_SYNC, type);
        
    }

    /**
     * @return the source as MBDAElement
     */
    public MBDAElement getMBDAElement() {
        // Throws ClassCastException when the source is a navigator object that is not an
        // MBDAElement, and returns null when it is not a navigator object.
        return (MBDAElement)getNavigObject();

    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.event.BAEventObject#getNatureId()
     */
	public String getNatureId() {
		return CMP_SYNC_ID;
	}
}
