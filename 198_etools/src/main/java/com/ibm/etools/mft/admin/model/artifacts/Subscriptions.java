package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.subscriptions.ui.SubscriptionsEditorInput;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput;

/**
 * Subscriptions POJO class
 */
public class Subscriptions extends
	MBDAElementContainer implements IEditableElement {
    public static final String copyright = 
	    "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. "
	            + "US Government Users Restricted Rights - Use,"
	            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    
   	IAdminConsoleEditorInput ivEditorInput;
    /**
	 * Default Constructor
	 */
	public Subscriptions() {
		super(13);
	}

	/**
	 * Create Subscriptions
	 * @param parent
	 */
	public Subscriptions(MBDAElementContainer parent) {
		// This type number matches the no-argument constructor.
		super(13, parent);
	}

	@Override
	public CMPArtifactObjectType getCMPAdapterType() {
		return CMPArtifactObjectType.subscriptions;
	}
	
	/**
	 * Determine whether this object has a particular child.
	 * @param theChild
	 * @return boolean
	 */
	public boolean hasChild(IMBDAElement theChild) {
		return false;
	}

    /**
     * For IEditableElement. Returns the id of the editor for this element.
     * @return The editor's ID.
     */
    public String getEditorID() {
    	return "com.ibm.etools.mft.admin.subscriptions.editor";
    }

    /**
     * For IEditableElement. Returns the editor input for this element, created on first use.
     * @return The editor input of this element.
     */
    public IAdminConsoleEditorInput getEditorInput() {
    	// The editor input is created once and reused, so every editor request for this element
    	// gets the same object.
    	if (ivEditorInput == null) {
    		ivEditorInput = new SubscriptionsEditorInput(this);
    	}
    	return ivEditorInput;
    }

    /**
     * Adapts this object to IEditableElement.
     */
    static Class editableElementClass;

    /**
     * Returns this object when asked for IEditableElement; every other request falls through to
     * the superclass. The class is resolved by name once and cached.
     */
    public Object getAdapter(Class adapter) {
    	Class class_ = editableElementClass;
    	if (class_ == null) {
    	    try {
    		class_ = Class
    			.forName("com.ibm.etools.mft.admin.model.artifacts.IEditableElement");
    	    } catch (ClassNotFoundException classNotFoundException) {
    		throw new NoClassDefFoundError(classNotFoundException
    			.getMessage());
    	    }
    	    editableElementClass = class_;
    	}
    	if (adapter == class_) {
    	    return this;
    	}
    	return super.getAdapter(adapter);
    }
    
	/**
	 * Get the image bundle file key name when its value needs to be viewable.
	 * @return the image bundle file key.
	 */	
	public String getKey() {
		return "MBDATreeObject.domains.subscriptions";
	}
	
	/**
	 * Get a String that can be used to uniquely identify this object.
	 * @return String
	 */
	public String getId() {
	    // The id uses only the domain and type, so there is at most one distinct id for each
	    // domain.
	    return new StringBuffer().append(getDomain()).append(".").append(getType()).
			toString();
	}
	
	/**
	 * Get the icon key, which depends on whether this object is connected.
	 * @return the icon key.
	 */
	public String getIcon() {
	    String theKey;
	    
	    // A container that is not connected gets a separate icon key, and both keys end with
	    // ".icon", for example "MBDATreeObject.domains.subscriptions.icon".
	    if ( isConnected()){
	        theKey = getKey();
	    } else {
	        theKey = "MBDATreeObject.domains.unconnected_subscriptions";
	    }
		theKey = theKey + ".icon";
		return theKey;
	}
}
