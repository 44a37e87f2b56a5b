/*
 * An EMF adapter whose change handler is empty, so every notification from the objects it is
 * attached to is ignored.
 */
package com.ibm.etools.sfm.adapters;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class HostItemAdapter extends AdapterImpl {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(org.eclipse.emf.common.notify.Notification)
     */
    public void notifyChanged(Notification notification) {
        // Do nothing
    }

}
