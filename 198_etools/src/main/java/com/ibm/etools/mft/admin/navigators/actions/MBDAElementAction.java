package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.IApplicableAction;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;

/**
 * An abstract action that provides support for actions worked on the 
 * selected mbda element (if any) 
 *
 */
public abstract class MBDAElementAction extends MBDANavigObjectAction 
implements IApplicableAction {

	///////////////////////////////////////////////////////////////////////////
    //		CONSTRUCTORS
	///////////////////////////////////////////////////////////////////////////
    /**
     * The base constructor for an action.
     * @param id  The key used for the action
     */
	
	public MBDAElementAction(String id) {
		super(id);
	}

	public MBDAElementAction(String id, int style) {
		super(id, style);
	}

	///////////////////////////////////////////////////////////////////////////
    //		VALIDATION
	///////////////////////////////////////////////////////////////////////////
	
	protected boolean isValid() {
		
		// The element is checked before the inherited validation, so actions whose selection does
		// not adapt to an element are always disabled.
		if ((this.getMBDAElement() != null) && super.isValid()) {			
			return true;
		}
		return false;
	}

    
	///////////////////////////////////////////////////////////////////////////
    //		GETTERS AND SETTERS
	///////////////////////////////////////////////////////////////////////////
    /**
     * Returns the MBDA element object on which this item 
     * is enabled. Can be null if not enabled or no object selected
     * @return the selected MBDA element, or null
     */
    public MBDAElement getMBDAElement() {
    	
    	IMBDANavigObject object = getMBDANavigObject();
    	
    	if (object != null) {    		
        	// The adapter result is cast to the concrete element class, so an adapter returning
        	// another implementation of the interface would fail here.
        	return (MBDAElement) object.getAdapter(IMBDAElement.class);
    	}
    	return null;
	}
    
    /**
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
	public Object getAdapter(Class adapter) {
		// Both the interface and the concrete class resolve to the selected element; other adapter
		// types fall through to the parent class.
		if ((adapter == IMBDAElement.class) ||
		(adapter == MBDAElement.class)) {
			return getMBDAElement();
		}
		
		return super.getAdapter(adapter);
	}
}
