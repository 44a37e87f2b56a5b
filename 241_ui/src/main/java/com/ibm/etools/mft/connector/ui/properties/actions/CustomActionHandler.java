/*
 * Delegates event handling to a handler class named in the action definition, which is loaded by
 * name each time an event arrives.
 */
package com.ibm.etools.mft.connector.ui.properties.actions;

import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.IEventListenerProperty;
import com.ibm.propertygroup.PropertyChangeEvent;

public class CustomActionHandler extends AbstractActionHandler  {

	/** 
     * Constructor.
     */
    public CustomActionHandler() {
    }
    
    @Override
    public void handleEvent(IEventListenerProperty listener, PropertyChangeEvent event) throws Exception {
    	
        // Without an action class nothing happens. Otherwise a new instance is created through the
        // no-argument constructor on every event.
        if (actionObject.getActionClass() != null) {
        	String className = actionObject.getActionClass();
         	Class clazz;
			try {
				clazz = Class.forName(className);
	        	if (clazz != null) {
	        		Object obj = clazz.newInstance();
	        		// Classes that do not implement IActionHandler are skipped. The delegate
	        		// receives only the listener and the event, and none of this handler's action,
	        		// provider or argument. Any exception it throws propagates to the caller.
	        		if (obj instanceof IActionHandler) {
	        			((IActionHandler)obj).handleEvent(listener, event);
	        		}  // end if
	        	}  // class exists
			} catch (ClassNotFoundException e) {
				// Loading and instantiation failures are logged rather than thrown, so the event
				// carries on as if no action ran.
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}  catch (InstantiationException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}  catch (IllegalAccessException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
    	}  // end if
    }  // end method

}
