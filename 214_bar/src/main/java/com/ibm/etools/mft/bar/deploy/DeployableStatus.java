/*
 * Written for this build: the deploy model's DeployableStatus interface, derived from DeployableStatusImpl in
 * com.ibm.etools.mft.bar.deploy.impl (the members its implementation and callers use).
 */
package com.ibm.etools.mft.bar.deploy;

import org.eclipse.core.runtime.IStatus;

import org.eclipse.emf.ecore.EObject;

public interface DeployableStatus extends EObject {
	int getCode();
	void setCode(int newCode);
	void unsetCode();
	boolean isSetCode();
	String getKey();
	void setKey(String newKey);
	String getMessage();
	void setMessage(String newMessage);
	int getSeverity();
	void setSeverity(int newSeverity);
	void unsetSeverity();
	boolean isSetSeverity();
	void setStatus(IStatus status);
}
