/*
 * Written for this build: the deploy model's factory (com.ibm.etools.mft.bar.deploy),
 * the classes of DeployPackageImpl.
 */
package com.ibm.etools.mft.bar.deploy;

import com.ibm.etools.mft.bar.deploy.impl.DeployFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DeployFactory extends EFactory {
	DeployFactory eINSTANCE = DeployFactoryImpl.init();

	BARResource createBARResource();
	Deploy createDeploy();
	Deployable createDeployable();
	Deployables createDeployables();
	DeployableStatus createDeployableStatus();
	Options createOptions();
	Property createProperty();

	DeployPackage getDeployPackage();
}
