/*
 * Keeps a list of navigation model listeners and sends change events to them, either on the
 * calling thread or on the SWT display thread. A firing flag, on by default, decides whether
 * events are delivered, unless a caller forces delivery with alwaysFire. Subclasses supply lookup
 * of a navigation object by unique ID and a refresh. Lookup of an element by path returns null
 * unless a subclass overrides it.
 */
package com.ibm.etools.mft.admin.ui.model;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;

/**
 * Base class for models that notify navigation model listeners.
 */
public abstract class BAAbstractModel implements IMBDANavigModelEventConstants, IMBDANavigObjectConstants {
public static final String copyright =
  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
  "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
  "US Government Users Restricted Rights - Use," +
  "duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with Example Corp.";
  
	/**
	 * Listeners are kept in registration order. The Vector keeps a duplicate registration, so that
	 * listener is notified once for each entry, and remove drops only the first matching entry.
	 */
	private List ivListeners = new Vector(5);
	/**
	 * Starts true, so events are delivered until setFiring(false) is called.
	 */
	private boolean ivIsFiring = true;

/**
 * BAAbstractModel constructor.
 */
public BAAbstractModel() {
	super();
}

public void addListener(IMBDANavigModelListener Listener) {
	ivListeners.add(Listener);
}

public void removeListener(IMBDANavigModelListener Listener) {
	ivListeners.remove(Listener);
}
public void removeAllListeners() {
	while (ivListeners.size() > 0) {
		ivListeners.remove(0);
	} 
}
public void fireAdminModelChanged(BAEventObject eventObject) {
	fireAdminModelChanged(eventObject, false);
}
public void fireAdminModelChangedInNewThread(final BAEventObject eventObject) {
	fireAdminModelChangedInNewThread(eventObject, false);
}
public void fireAdminModelChanged(BAEventObject eventObject, boolean alwaysFire) {
	// When firing is off and alwaysFire is false, the event is dropped and is not held for later
	// delivery.
	if (isFiring() || alwaysFire){
	// Iterates the live list, so a listener must not add or remove listeners during its callback,
	// or the iterator throws ConcurrentModificationException.
	for (Iterator it = ivListeners.iterator(); it.hasNext(); ) {
		IMBDANavigModelListener listener = (IMBDANavigModelListener) it.next();
		listener.adminModelChanged(eventObject);		
	}
	}
}
public void fireAdminModelChangedInNewThread(final BAEventObject eventObject, final boolean alwaysFire) {
// runs the notification synchronously on the display thread
Display.getDefault().syncExec(new Thread() {
        public void run() {
            fireAdminModelChanged(eventObject, alwaysFire);
	    }
    });
}
public abstract IMBDANavigObject getNavigObject(String uniqueID);
/**
 * If this IMBDAElementModel has IMBDAElements, return the one with the specified path
 */
public IMBDAElement getMBDAElement (String path){
	return null;
}

public abstract void refresh();

public boolean isFiring() {
	return ivIsFiring;
}
public void setFiring(boolean isFiring) {
	ivIsFiring = isFiring;
}
}
