/*
 * Models a message flow assigned within a domain tree, holding four string settings plus a
 * run/trace state object reached through getState(). getEditedProperty and setEditedProperty route
 * property ids to these settings or to the state and pass any other id to the superclass, so the
 * property source from getAdapter can read and write everything by id alone. Changing trace or run
 * state recomputes the element's alert level, and clone copies both the settings and the state
 * into the new element.
 */
package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.model.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.ui.AssignedMessageFlowPropertySource;

import org.eclipse.ui.views.properties.IPropertySource;

public class AssignedMessageFlow extends MBDAAssignableElement {
public static final String copyright =
  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
  "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
  "US Government Users Restricted Rights - Use," +
  "duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with Example Corp.";
  
	/**
	 * Settings are stored as raw strings with no parsing or validation; null means unset and is
	 * turned into "" on first read.
	 */
	private String ivAdditionalInstances = null;
	private String ivCommitCount = null;
	private String ivCommitInterval = null;
	private String ivCoordinatedTransaction = null;
	
/**
 * AssignedMessageFlow constructor.
 */
public AssignedMessageFlow() {
	super(8);
}

public AssignedMessageFlow(IMBDANavigContainer mom) {
	super(8, mom);
}

public CMPArtifactObjectType getCMPAdapterType() {
	return CMPArtifactObjectType.messageflow; 
}

/**
 * @see IMBDAElement#getEditedProperty(String)
 */
public String getEditedProperty(String id) {
	// Ids are matched exactly and unknown ids fall through to the superclass, so a new setting
	// needs a branch here and a matching one in setEditedProperty.
	String result;
	if ("messageflow.additionalinstances".equals(id)) {
		result = getAdditionalInstances();
	} else if ("messageflow.commitcount".equals(id)) {
		result = getCommitCount();		
	} else if ("messageflow.commitinterval".equals(id)) {
		result = getCommitInterval();		
	} else if ("messageflow.coordinatedtransaction".equals(id)) {
		result = getCoordinatedTransaction();		
	} else if ("messageflow.usertrace".equals(id)) {
			// Trace and run state live in the state object rather than in fields of this class,
			// which is why clone copies that object separately.
			result = getState().getTracing();
	} else if ("object.runstate".equals(id)) {
			result = getState().getRunning();
	} else {
		result = super.getEditedProperty(id);
	}	
	return result;
}


/**
 * @see IMBDAElement#setEditedProperty(String, String)
 */
public void setEditedProperty(String id, String value) {
	if ("messageflow.additionalinstances".equals(id)) {
		setAdditionalInstances(value);
	} else if ("messageflow.commitcount".equals(id)) {
		setCommitCount(value);
	} else if ("messageflow.commitinterval".equals(id)) {
		setCommitInterval(value);
	} else if ("messageflow.coordinatedtransaction".equals(id)) {
		setCoordinatedTransaction(value);
	} else if ("messageflow.usertrace".equals(id)) {
			getState().setTracing(value);	
			// The alert becomes 2 when the state reports a warning (tracing on, not running, or
			// waiting) and 0 otherwise; for example, setting tracing to "debug" on a running flow
			// gives 2.
			setAlert(getState().isWarning() ? 2 : 0, false);
	} else	if ("object.runstate".equals(id)) {
			getState().setRunning(value);	
			setAlert(getState().isWarning() ? 2 : 0, false);
	} else {
		super.setEditedProperty(id, value);
	}
}


public Object getAdapter(Class adapter){
	// The element serves as its own description, while a new property source is built on each
	// request.
	if (adapter == IMBDAElementDescription.class) return this;
    if (adapter == IPropertySource.class) {
	  return new AssignedMessageFlowPropertySource(this);
	}
	return super.getAdapter(adapter);
}
public String getAdditionalInstances() {
	// A null value, including one stored through a setter, reads back as "", so these getters
	// never return null.
	if (ivAdditionalInstances == null) {
		ivAdditionalInstances = "";
	}
	return ivAdditionalInstances;
}
public String getCommitCount() {
	if (ivCommitCount == null) {
		ivCommitCount = "";
	}
	return ivCommitCount;
}

public String getCommitInterval() {
	if (ivCommitInterval == null) {
		ivCommitInterval = "";
	}
	return ivCommitInterval;
}

public String getCoordinatedTransaction() {
	if (ivCoordinatedTransaction == null) {
		ivCoordinatedTransaction = "";
	}
	return ivCoordinatedTransaction;
}

public void setAdditionalInstances(String string) {
	ivAdditionalInstances = string;
}

public void setCommitCount(String string) {
	ivCommitCount = string;
}

public void setCommitInterval(String string) {
	ivCommitInterval = string;
}

public void setCoordinatedTransaction(String string) {
	ivCoordinatedTransaction = string;
}

/**
 * If the superclass returns null, nothing is copied. Otherwise the state is cloned with the new
 * element as its owner, so its source type comes from the clone, and the four settings are copied
 * over.
 */
public IMBDAElement clone(boolean removeDomainInfo) {
	AssignedMessageFlow clone = (AssignedMessageFlow) super.clone(removeDomainInfo);
	if (clone != null) {
		clone.setState(getState().clone(clone));
		clone.setAdditionalInstances(getAdditionalInstances());
		clone.setCommitCount(getCommitCount());
		clone.setCommitInterval(getCommitInterval());
		clone.setCoordinatedTransaction(getCoordinatedTransaction());	
	}
	return clone;
}

	/**
	 * @see com.ibm.etools.mft.admin.ui.model.IMBDATreeItem#getKey()
	 */
	public String getKey() {
		// The same key string is one of the keys in BAElementState's table of not-running
		// warnings.
		return "MBDATreeObject.domains.compiledmsgflow";
	}
}
