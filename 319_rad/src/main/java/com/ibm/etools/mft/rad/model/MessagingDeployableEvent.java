package com.ibm.etools.mft.rad.model;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableEvent;
import com.ibm.etools.server.core.model.IDeployableProject;

/**
 * Event for one deployable project; added and changed are not told apart, and child deployables
 * are never reported.
 */
public class MessagingDeployableEvent implements IDeployableEvent {


	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26" +
		" (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use,duplication or" +
		" disclosure restricted by GSA ADP Schedule Contract with" +
		" IBM Corp.";

	private boolean fIsAdd;
	private IDeployableProject fProject;

	public MessagingDeployableEvent(boolean isAdd, IDeployableProject project) {
		fIsAdd = isAdd;
		fProject = project;
	}

	/**
	 * Returns the added child deployables or null if none were added.
	 * 
	 * @return com.ibm.etools.server.core.model.IDeployable[]
	 */
	public IDeployable[] getAddedChildDeployables() {
		return null;
	}
	
	/**
	 * Returns the changed child deployables or null if none were changed.
	 * 
	 * @return com.ibm.etools.server.core.model.IDeployable[]
	 */
	public IDeployable[] getChangedChildDeployables() {
		return null;
	}
	
	/**
	 * Returns the removed deployables or null if none were removed.
	 * 
	 * @return com.ibm.etools.server.core.model.IDeployable[]
	 */
	public IDeployable[] getRemovedChildDeployables() {
		return null;
	}
	
	/**
	 * Returns true if the given module was added or changed.
	 * 
	 * @return boolean
	 */
	public boolean isChanged() {
		// True for an addition, false otherwise.
		return fIsAdd;
	}

	public IDeployable getDeployable() {
		return fProject;
	}
	

}
