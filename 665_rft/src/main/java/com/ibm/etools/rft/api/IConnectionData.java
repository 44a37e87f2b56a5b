package com.ibm.etools.rft.api;

import com.ibm.etools.rft.event.internal.IPropertyChangeListener;

import java.io.File;
import java.io.IOException;

import org.eclipse.swt.widgets.Composite;

/**
 * Connection settings for one transfer facility; they are edited in a wizard or editor and saved
 * to a file or an attribute string.
 */
public interface IConnectionData extends IEditableElement {

	/**
	 * Add a Property Change Listener for this wizard page
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener);
		
	/**
	 * Create all the controls in parent.
	 */
	public void createPartControl(Composite parent, boolean isViewMode);	
	
	/**
	 * Standard implementation of Equals so we can check if two 
	 * IConnectionData instances are equal
	 */
	public boolean equals(Object anObject);
	
	/**
	 * Create a unique string for this object which could be used as a key 
	 * for example to uniquely save the contents of this object into an IMemento
	 */
	public String getConnectionDataFileKey();
	
	/**
	 * Get the list of validation errors in this model if there are any.  
	 * Return null or an empty string array if there are no errors.
	 */
	public String[] getControlValidationErrors();

	/**
	 * Method is called in performFinish to determine if this wizard page
	 * is in use.
	 */
	public boolean isActive();
	
	/**
	 * Can we save this control?
	 */
	public boolean isDirty();
	
	/**
	 * Initialize all values in the controls currently displayed
	 */
	public void initializeValues(boolean inBatchMode);

	/**
	 * A wizard is closing.
	 * If this returns false then the finish is aborted and the wizard is still up.
	 */
	public boolean performFinish();
	
	/**
	 * Remove a Property Change Listener for this wizard page
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener);
		
	/**
	 * Saves the current control contents of this wizard page object to the specified
	 * file.  If file exists, then it is overwritten with the current contents of this
	 * object.  If file does not exist, then a new file is created and this object's 
	 * contents are saved in that file.  This method should be called even if the 
	 * wizard page has no controls, so that 
	 * the flag indicating if the data is active can be persisted.
	 */	
	public void save(File file) throws IOException;
	
	/**
	 * Set a defaultConnectionData (can be null).  If set, then this object
	 * should be used as the default settings for this object
	 */
	public void setDefaultConnectionData(IConnectionData defaultConnectionData);
	
	/**
	 * The editor whose CommandManager receives the commands this data fires through
	 * fireCommandManagerEvent.
	 */
	public void setEditor(IEditableElementEditor editor);
	
	/**
	 * Validate this page (FOR EDITOR USE ONLY)
	 */
	public boolean validateControl();	
	
	/**
	 * Set flag if this data is in use, i.e. does it apply to the transfer on performFinish or not.
	 */
	public void setActive(boolean active);
	
	/**
	 * Method to get all the fields in the model into a string.  This is called when publishing 
	 * this model or to create a string to seed the creation of a new one. 
	 * If null is returned the text attribute will not be added to the tag
	 */
	public String getAttributeString();	
	
	/**
	 * Method to initialize the fields in the model from a string.  This is called when the model 
	 * management is parsing the configured data file.
	 */
	public void initFromAttributeString(String tagData);
	
	/**
	 * This fires an event w/ the given ICommand to the listeners
	 * associated with this ConnectionData object.
	 */
	public void fireCommandManagerEvent(ICommand pCmd);

	/**
	 * This fires a validation event w/ the given result and message to the listeners
	 * associated with this ConnectionData object.
	 */
	public void fireValidationEvent(boolean pRc, String pMsg);
	
	/**
	 * Server URL this data connects to; callers supply it and this data does not derive it.
	 */
	public void setServerUrl(String pUrl);
	
	/**
	 * Getter of the uid for this IConnectionData
	 */
	public String getId();
	
	
	/**
	 * Set connection model data.  This should be called only
	 * for IEditableElement that needs connection and created using the 
	 * connection data.
	 */
	public void setConnectionModelData(IConnectionData data);
}
