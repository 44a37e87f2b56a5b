/*
 * Written for this build: the deploy model's Deployables interface, derived from DeployablesImpl in
 * com.ibm.etools.mft.bar.deploy.impl (the members its implementation and callers use).
 */
package com.ibm.etools.mft.bar.deploy;

import org.eclipse.emf.common.util.EList;

import org.eclipse.emf.ecore.EObject;

public interface Deployables extends EObject {
	EList getDeployable();
}
