/*
 * Models a message flow deployed in a container, as element type 8. Four tuning properties are
 * kept locally as strings. Trace and run state live in the shared element state. The property
 * sheet reads and writes all of these through string ids, and any other id goes to the superclass.
 * Each change of trace or run state recomputes the alert level, and clone copies the state and the
 * four properties into the copy.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.property.AssignedMessageFlowPropertySource;

import org.eclipse.ui.views.properties.IPropertySource;

public class AssignedMessageFlow extends MBDAAssignableElement {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Null until set; each getter turns null into "" on first read.
	 */
	private String ivAdditionalInstances;
	private String ivCommitCount;
	private String ivCommitInterval;
	private String ivCoordinatedTransaction;

	/**
     * AssignedMessageFlow is the model representation of a deployed message flow on an ExecutionGroup.
     */
	public AssignedMessageFlow() {
		// Type 8 is the value Alert and BAElementState map to the message-flow not-running
		// warning.
		super(8);
	}

	/**
	 * AssignedMessageFlow constructor comment.
	 * @param parent the container where this message flow is deployed.
	 */
	public AssignedMessageFlow(IMBDANavigContainer parent) {
		super(8, parent);
	}

    /** 
     * Returns the cmp object type.
     * @return CMPArtifactObjectType
     */
    public CMPArtifactObjectType getCMPAdapterType() {
        return CMPArtifactObjectType.messageflow;
    }
	
    /**
     * Returns the key.
     * @return String
     */
    public String getKey() {
        return "MBDATreeObject.domains.compiledmsgflow"; //$NON-NLS-1$
    }

    /**
     * Returns an PropertySource implementing the types in the interface
     */
	public Object getAdapter(Class key) {
		// A new property source is built on every IPropertySource request, so none is cached here.
		if (key == IMBDAElementDescription.class) {
			return this;
		} else if (key == IPropertySource.class) {
			return new AssignedMessageFlowPropertySource(this);
		} else {
			return super.getAdapter(key);
		}
	}

	/**
	 * Returns the locally held value of a message flow property.
	 */
    public String getEditedProperty(String localId) {
        // Trace and run state come from getState() rather than from fields of this class, so they
        // stay in step with the alert computed from that state.
        String result;
        if ("messageflow.additionalinstances".equals(localId)) {
            result = getAdditionalInstances();
        } else if ("messageflow.commitcount".equals(localId)) {
            result = getCommitCount();
        } else if ("messageflow.commitinterval".equals(localId)) {
            result = getCommitInterval();
        } else if ("messageflow.coordinatedtransaction".equals(localId)) {
            result = getCoordinatedTransaction();
        } else if ("messageflow.usertrace".equals(localId)) {
            result = getState().getTracing();
        } else if ("object.runstate".equals(localId)) {
        	result = getState().getRunning();
        } else {
            result = super.getEditedProperty(localId);
        }
        return result;
    }

    /**
     * Stores a message flow property locally; trace and run state changes also update the alert.
     */	
    public boolean setEditedProperty(String localId, String propertyValue) {
        // Returns true for every id handled here; for other ids, whatever the superclass returns.
        boolean result;
        if ("messageflow.additionalinstances".equals(localId)) {
        	setAdditionalInstances(propertyValue);
        	result = true;
        } else if ("messageflow.commitcount".equals(localId)) {
        	setCommitCount(propertyValue);
            result = true;
        } else if ("messageflow.commitinterval".equals(localId)) {
        	setCommitInterval(propertyValue);
            result = true;
        } else if ("messageflow.coordinatedtransaction".equals(localId)) {
        	setCoordinatedTransaction(propertyValue);
            result = true;
        } else if ("messageflow.usertrace".equals(localId)) {
			getState().setTracing(propertyValue);
			// With BAElementState, setting "normal" or "debug" makes isWarning true, so the alert
			// becomes 2; setting "none" on a running, not-waiting flow gives 0.
			setAlert(getState().isWarning()?2:0, false);
			result = true;
		} else if ("object.runstate".equals(localId)) {
			getState().setRunning(propertyValue);
			// A run state other than "running" makes isWarning true, so the alert becomes 2.
			setAlert(getState().isWarning()?2:0, false);
			result = true;
		} else {
            result = super.setEditedProperty(localId, propertyValue);
        }
        return result;
    }	

    // ***** Additional Properties *****
    public String getAdditionalInstances() {
    	// Lazy default keeps callers, and the clone below, from ever seeing null.
    	if (ivAdditionalInstances == null) {
    		ivAdditionalInstances = ""; //$NON-NLS-1$
    	}
        return ivAdditionalInstances;
    }
    public String getCommitCount() {
    	if (ivCommitCount == null) {
    		ivCommitCount = ""; //$NON-NLS-1$
    	}
        return ivCommitCount;
    }
    public String getCommitInterval() {
    	if (ivCommitInterval == null) {
    		ivCommitInterval = ""; //$NON-NLS-1$
    	}
        return ivCommitInterval;
    }
    public String getCoordinatedTransaction() {
    	if (ivCoordinatedTransaction == null) {
    		ivCoordinatedTransaction = ""; //$NON-NLS-1$
    	}
        return ivCoordinatedTransaction;
    }    

    /**
     * Setters accept null; the matching getter turns it back into "".
     */
    public void setAdditionalInstances(String newAdditionalInstances) {
        this.ivAdditionalInstances = newAdditionalInstances;
    }
    public void setCommitCount(String newCommitCount) {
        this.ivCommitCount = newCommitCount;
    }
    public void setCommitInterval(String newCommitInterval) {
        this.ivCommitInterval = newCommitInterval;
    }
    public void setCoordinatedTransaction(String newCoordinatedTransaction) {
        this.ivCoordinatedTransaction = newCoordinatedTransaction;
    }
    
    public IMBDAElement clone(boolean recursive) {
    	// Copies the state and the additional properties into the clone
    	AssignedMessageFlow result = (AssignedMessageFlow) super.clone(recursive);
    	// The superclass clone may return null, in which case nothing is copied.
    	if (result != null) {
    		// The state is cloned with the new flow as its owner, so the copy takes its source
    		// type from the clone and does not share the state object.
    		result.setState( getState().clone(result) );
    		result.setAdditionalInstances(getAdditionalInstances());
    		result.setCommitCount(getCommitCount());
    		result.setCommitInterval(getCommitInterval());
    		result.setCoordinatedTransaction(getCoordinatedTransaction());
    	}
    	return result;
    }   
}
