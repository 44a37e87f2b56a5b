package com.ibm.etools.systems.model.impl;

import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.model.ISystemMessageObject;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;

/**
 * Transient object carrying the first-level text of a system message, its kind and its parent in the GUI tree.
 */
public class SystemMessageObject implements ISystemMessageObject, IAdaptable{
	protected String message;
	protected int type;
	protected Object parent;
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	/**
	 * Constructor
	 * @param msgObj - the real message
	 * @param type - kind of message (see ISystemMessageObject)
	 * @param parent - parent object in GUI.
	 */
	public SystemMessageObject(SystemMessage msgObj, int type, Object parent)
	{
        // Only the level-one text is kept, not the SystemMessage itself; msgObj must not be null.
        message = msgObj.getLevelOneText();
        this.type = type;
		this.parent = parent;
	}
	/**
	 * Return the text of the message.
	 */
    public String getMessage()
    {
        return message;
    }
	/**
	 * Get the kind of message
	 * @see ISystemMessageObject#getType()
	 */
    public int getType()
    {
    	return type;
    }
    /**
     * Return the parent of this object in the GUI tree
     */
    public Object getParent()
    {
    	return parent;
    }    
    /**
     * This object is transient!
     */
    public boolean isTransient()
    {
    	// Always true, so this object is never meant to be kept or saved.
    	return true;
    }
    /**
     * Return an adapter interface for This object.
     */
    public Object getAdapter(Class adapterType) {
    	// The platform adapter manager resolves the adapter, so no adapter types are hard-coded
    	// here.
    	return Platform.getAdapterManager().getAdapter(this, adapterType);
    }
}
