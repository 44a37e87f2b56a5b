package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.eventlog.ui.EventLogInput;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.LogEntryAdapter;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput;

/**
 * The event log tree object.
 */
public class EventLog extends MBDAElementContainer implements IEditableElement {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private BAWorkbenchModel ivBAModel;

	IAdminConsoleEditorInput ivEditorInput;

	/**
	 * Constructs an empty event log container object. 
	 */
	public EventLog() {		
		// The type code 15 passed to the superclass identifies this element kind; every
		// constructor here must pass the same value.
		super(15);
	}
   
	/**
	 * Constructs an empty event log container object. 
	 * 
	 * @param theModel the workbench model.
	 * @param theParent the parent of the event log.
	 */
	public EventLog(BAWorkbenchModel theModel, MBDAElementContainer theParent) {
		super(15, theParent);
		// The model is kept so clones and editors can reach it; the no-argument constructor leaves
		// it null until setBAModel is called.
		ivBAModel = theModel;
	}
	
	/**
	 * Constructs an empty event log container object. 
	 * 
	 * @param theModel the workbench model.
	 */
	public EventLog(BAWorkbenchModel theModel) {
		super(15);
		ivBAModel = theModel;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean hasChild(IMBDAElement theElement) {
		// Always false, even for entries in getChildren(), so hasChild never reports log entries
		// as children.
		return false;
	}
	
	/**
	 * @return the workbench model.
	 */
	public BAWorkbenchModel getBAModel() {
		
		return ivBAModel;
	}

	/**
	 * {@inheritDoc}
	 */
	public EventLog getEventLog() {
		
		return this;
	}
	
	/**
	 * Creates and returns a clone of this object.
	 * 
	 * @param deep <code>true</code> clone all children 
	 * <code>false</code> - don't clone children.
	 * 
	 * @return the clone of this object.
	 */
	public IMBDAElement clone(boolean deep) {
		
		EventLog clonedEventLog = (EventLog) super.clone(deep);
		// The model is set again on the clone after super.clone, so a clone shares the workbench
		// model of this log.
		clonedEventLog.setBAModel(getBAModel());
		return clonedEventLog;
	}
	
	/**
	 * @see IEditableElement#getEditorID()
	 */
	public String getEditorID() {
		return "com.ibm.etools.mft.admin.eventlog.editor"; //$NON-NLS-1$
	}
	
	/**
	 * @see IEditableElement#getEditorInput()
	 */
	public IAdminConsoleEditorInput getEditorInput() {
		// The editor input is created lazily once and reused, so repeated opens hand the editor
		// framework the same input object.
		if (ivEditorInput == null) {
			ivEditorInput = new EventLogInput(this);			
		}
		
		return ivEditorInput;
	}
	
	/**
	 * Adapts to IEditableElement, otherwise uses the default behavior.
	 */
	public Object getAdapter(Class key) {
		// Identity comparison on Class objects; only IEditableElement itself matches, not its
		// subtypes or supertypes.
		if (key == IEditableElement.class) {
			return this;
		} else {
			return super.getAdapter(key);
		}
	}
	

	/**
	 * {@inheritDoc}
	 */
	public String getKey() {
		return "MBDATreeObject.domains.eventlog"; //$NON-NLS-1$
	}
	
	/**
	 * @see IMBDANavigObject#getPath()
	 */
	public String getPath() {
		return getName();
	}
	
	/**
	 *
	 * Removes the LogEntryAdapter child from the EventLog.  
	 * 
	 * @param theChild the LogEntryAdapter to remove.
	 * @return True if the child was removed, otherwise false.
	 */
    public boolean removeChild(LogEntryAdapter theChild) {
        // Removal relies on the children list's equals, which for EventLogEntry children also
        // matches a LogEntryAdapter with equal message, source, severity and timestamp.
        return getChildren().remove(theChild);
    }
    
    /**
     * {@inheritDoc}
     */
	public String getId() {
	
		// Example: a domain whose string form is "D" and type "15" gives the id "D.15".
		return new StringBuffer().append(getDomain()).append(".") //$NON-NLS-1$
								 .append(getType()).toString();
	}
	
	/**
	 * @param theBAModel the workbench model.
	 */
	public void setBAModel(BAWorkbenchModel theBAModel) {
		ivBAModel = theBAModel;		
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getIcon() {
		
		String iconKey = "MBDATreeObject.domains.unconnected_eventlog"; //$NON-NLS-1$
		// A disconnected log uses a separate icon key; a connected one reuses getKey(), giving
		// "MBDATreeObject.domains.eventlog.icon".
		if (isConnected()) {
			iconKey = getKey();
		} 
		StringBuffer buffer = new StringBuffer(String.valueOf(iconKey));
		buffer.append(".icon");   //$NON-NLS-1$
		return buffer.toString();
	}
	
	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getCMPAdapterType()
	 */
	public CMPArtifactObjectType getCMPAdapterType() {
		return CMPArtifactObjectType.log;
	}
}
