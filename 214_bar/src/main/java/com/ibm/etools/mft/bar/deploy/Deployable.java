/*
 * Written for this build: the deploy model's Deployable interface, derived from DeployableImpl in
 * com.ibm.etools.mft.bar.deploy.impl (the members its implementation and callers use).
 */
package com.ibm.etools.mft.bar.deploy;

import java.util.Set;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;

import org.eclipse.emf.ecore.EObject;

/**
 * One workspace resource in an archive's deploy model, with the BAR entries built from it.
 * BrokerArchiveDeployModel finds deployables by workspace path, by parent name (null for the
 * default one) and by BAR entry name.
 */
public interface Deployable extends EObject {
	boolean isDeployed();
	void setDeployed(boolean newDeployed);
	void unsetDeployed();
	boolean isSetDeployed();
	/**
	 * Raw ELists, so callers must cast each element.
	 */
	EList getProperty();
	EList getDeployableStatus();
	EList getBarEntry();
	String getBarResource();
	void setBarResource(String newBarResource);
	/**
	 * Kept as a string. refreshBrokerArchive compares it with Long.toString of the resource's
	 * local timestamp and rebuilds when they differ or either is missing.
	 */
	String getBarResourceTimeStamp();
	void setBarResourceTimeStamp(String newBarResourceTimeStamp);
	String getParentName();
	void setParentName(String newParentName);
	String getWorkspaceResource();
	void setWorkspaceResource(String newWorkspaceResource);
	DeployableStatus getDeployableStatus(String aKey);
	DeployableStatus getOrCreateDeployableStatus(String aKey);
	IResource getWorkspaceResourceFile();
	void setCompileStatus(IStatus status);
	IStatus getCompileStatus();
	String getUniqueId();
	/**
	 * BrokerArchiveDeployModel iterates a copy of this set whenever it calls removeBarEntry during
	 * the walk.
	 */
	Set getBarEntryNames();
	BARResource getBarEntry(String barEntryName);
	BARResource createBarEntry(String barEntryName);
	void removeBarEntry(String barEntryName);
}
