/*
 * Workspace-change event with nature RESOURCE_SYNC that may carry the resource delta behind it.
 * Its source must be IAdaptable: getNavigResource and getNavigGroup cast it and ask it for an
 * adapter to the navigator resource or group class. Each Class object is looked up by name once
 * and cached in a static field.
 */
package com.ibm.etools.mft.admin.model.event;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup;

import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Event describing changes made in the Workspace.
 */
public class MBDANavigResourceEvent extends BAEventObject {

    /**
	 * This is the copyright property.
	 */
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Stays null when the two-argument constructor is used, so getResourceDelta then returns null.
	 */
	private IResourceDelta ivDelta;

    public MBDANavigResourceEvent(Object source, int type) {
        super(source, RESOURCE_SYNC, type);
    }
    public MBDANavigResourceEvent(Object source, int type, IResourceDelta delta) {
        super(source, RESOURCE_SYNC, type);
        ivDelta = delta;
    }
    
    // Lazily resolved adapter classes
    static Class navigResourceClass;
    static Class navigGroupClass;
    
    public IMBDANavigResource getNavigResource() {
        Class cls;
        IAdaptable ad = (IAdaptable)getSource();
        // On first use the class is looked up by name and kept in the static field for later
        // calls; a missing class is rethrown as NoClassDefFoundError.
        if ((cls=navigResourceClass)==null) {
            try {
          	  cls = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource");
          	} catch (ClassNotFoundException e) {
              	throw new NoClassDefFoundError(e.getMessage());
          	}
          	navigResourceClass = cls;
        }
        // A source that is not IAdaptable fails the earlier cast with ClassCastException; the
        // result is null when the source offers no such adapter.
        return (IMBDANavigResource)(ad).getAdapter(cls);
    }
    

    public MBDANavigGroup getNavigGroup() {
        Class cls;
        IAdaptable ad = (IAdaptable)getSource();
        if ((cls=navigGroupClass)==null) {
          try {
            cls = Class.forName("com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup");
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
          }
          navigGroupClass = cls;
        }
        return (MBDANavigGroup)(ad).getAdapter(cls);
        
    }    
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.event.BAEventObject#getNatureId()
     */
	public String getNatureId() {
		return RESOURCE_SYNC_ID;
	}
    public IResourceDelta getResourceDelta() {
  	    return ivDelta;
    }
}
