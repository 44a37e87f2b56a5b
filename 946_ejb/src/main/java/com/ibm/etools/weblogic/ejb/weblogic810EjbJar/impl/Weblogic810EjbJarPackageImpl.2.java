package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds the EMF metadata for this package: one EClass per model type, each with its own attributes
 * and references, all built by createPackageContents. The feature getters look features up by list
 * position, so the order of the create calls there is part of the contract with those getters.
 */
public class Weblogic810EjbJarPackageImpl extends EPackageImpl implements Weblogic810EjbJarPackage {
	/**
	 * Every EClass field stays null until createPackageContents assigns it. The getters
	 * dereference these fields without a check, so calling a feature getter before creation throws
	 * NullPointerException.
	 */
	private EClass documentRootEClass = null;

	private EClass ejbLocalReferenceDescriptionTypeEClass = null;

	private EClass ejbReferenceDescriptionTypeEClass = null;

	private EClass entityCacheRefTypeEClass = null;

	private EClass entityCacheTypeEClass = null;

	private EClass entityClusteringTypeEClass = null;

	private EClass entityDescriptorTypeEClass = null;

	private EClass externallyDefinedTypeEClass = null;

	private EClass globalRoleTypeEClass = null;

	private EClass idempotentMethodsTypeEClass = null;

	private EClass iiopSecurityDescriptorTypeEClass = null;

	private EClass invalidationTargetTypeEClass = null;

	private EClass messageDrivenDescriptorTypeEClass = null;

	private EClass methodParamsTypeEClass = null;

	private EClass methodTypeEClass = null;

	private EClass persistenceTypeEClass = null;

	private EClass persistenceUseTypeEClass = null;

	private EClass poolTypeEClass = null;

	private EClass referenceDescriptorTypeEClass = null;

	private EClass resourceDescriptionTypeEClass = null;

	private EClass resourceEnvDescriptionTypeEClass = null;

	private EClass runAsRoleAssignmentTypeEClass = null;

	private EClass securityPermissionTypeEClass = null;

	private EClass securityRoleAssignmentTypeEClass = null;

	private EClass statefulSessionCacheTypeEClass = null;

	private EClass statefulSessionClusteringTypeEClass = null;

	private EClass statefulSessionDescriptorTypeEClass = null;

	private EClass statelessClusteringTypeEClass = null;

	private EClass statelessSessionDescriptorTypeEClass = null;

	private EClass transactionDescriptorTypeEClass = null;

	private EClass transactionIsolationTypeEClass = null;

	private EClass transportRequirementsTypeEClass = null;

	private EClass weblogicEjbJarTypeEClass = null;

	private EClass weblogicEnterpriseBeanTypeEClass = null;


	public EAttribute getWeblogicEjbJarType_DisableWarning() {
  		// Index 8 is the ninth feature created on weblogicEjbJarTypeEClass. That class creates an
  		// attribute at 0, references at 1 to 6, and attributes at 7 and 8. The EAttribute cast
  		// depends on that kind, so reordering those create calls makes this throw
  		// ClassCastException or silently return a different feature.
  		return (EAttribute)weblogicEjbJarTypeEClass.getEStructuralFeatures().get(8);
	}

	public EClass getWeblogicEnterpriseBeanType() {
		return weblogicEnterpriseBeanTypeEClass;
	}

	/**
	 * These indices mirror the creation order for weblogicEnterpriseBeanTypeEClass: an attribute
	 * at 0, references at 1 to 7, then attributes at 8 to 14, for 15 features in all. Adding or
	 * moving a feature there shifts every later index. A getter asking for an index past 14 throws
	 * IndexOutOfBoundsException.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_EjbName() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getWeblogicEnterpriseBeanType_EntityDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getWeblogicEnterpriseBeanType_StatelessSessionDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getWeblogicEnterpriseBeanType_StatefulSessionDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getWeblogicEnterpriseBeanType_MessageDrivenDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getWeblogicEnterpriseBeanType_TransactionDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getWeblogicEnterpriseBeanType_IiopSecurityDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(6);
	}

	public EReference getWeblogicEnterpriseBeanType_ReferenceDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getWeblogicEnterpriseBeanType_EnableCallByReference() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getWeblogicEnterpriseBeanType_ClientsOnSameServer() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getWeblogicEnterpriseBeanType_RunAsPrincipalName() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getWeblogicEnterpriseBeanType_JndiName() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getWeblogicEnterpriseBeanType_LocalJndiName() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getWeblogicEnterpriseBeanType_DispatchPolicy() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(14);
	}

	public Weblogic810EjbJarFactory getWeblogic810EjbJarFactory() {
		// The cast assumes the factory instance set for this package implements
		// Weblogic810EjbJarFactory. Any other factory makes this throw ClassCastException.
		return (Weblogic810EjbJarFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		// Creation runs at most once per package instance. A repeat call returns here, so the
		// fields keep the EClass objects from the first run and any feature objects already handed
		// out remain the ones in use.
		if (isCreated) {
			return;
		}
		// The flag is set before any EClass is built. If a later step throws, the package still
		// counts as created and another call will not retry.
		isCreated = true;

		// Create classes and their features
		documentRootEClass = createEClass(0);
		// The document root gets 98 features, IDs 0 to 97, with attributes and references
		// interleaved. The kind created at each ID decides whether a lookup of that position must
		// cast to EAttribute or to EReference.
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEAttribute(documentRootEClass, 3);
		createEAttribute(documentRootEClass, 4);
		createEAttribute(documentRootEClass, 5);
		createEAttribute(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEAttribute(documentRootEClass, 9);
		createEAttribute(documentRootEClass, 10);
		createEAttribute(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);
		createEAttribute(documentRootEClass, 13);
		createEAttribute(documentRootEClass, 14);
		createEAttribute(documentRootEClass, 15);
		createEAttribute(documentRootEClass, 16);
		createEAttribute(documentRootEClass, 17);
		createEReference(documentRootEClass, 18);
		createEAttribute(documentRootEClass, 19);
		createEReference(documentRootEClass, 20);
		createEAttribute(documentRootEClass, 21);
		createEAttribute(documentRootEClass, 22);
		createEAttribute(documentRootEClass, 23);
		createEAttribute(documentRootEClass, 24);
		createEReference(documentRootEClass, 25);
		createEAttribute(documentRootEClass, 26);
		createEReference(documentRootEClass, 27);
		createEReference(documentRootEClass, 28);
		createEReference(documentRootEClass, 29);
		createEAttribute(documentRootEClass, 30);
		createEReference(documentRootEClass, 31);
		createEAttribute(documentRootEClass, 32);
		createEReference(documentRootEClass, 33);
		createEAttribute(documentRootEClass, 34);
		createEAttribute(documentRootEClass, 35);
		createEAttribute(documentRootEClass, 36);
		createEReference(documentRootEClass, 37);
		createEAttribute(documentRootEClass, 38);
		createEAttribute(documentRootEClass, 39);
		createEReference(documentRootEClass, 40);
		createEAttribute(documentRootEClass, 41);
		createEAttribute(documentRootEClass, 42);
		createEAttribute(documentRootEClass, 43);
		createEReference(documentRootEClass, 44);
		createEAttribute(documentRootEClass, 45);
		createEAttribute(documentRootEClass, 46);
		createEAttribute(documentRootEClass, 47);
		createEAttribute(documentRootEClass, 48);
		createEAttribute(documentRootEClass, 49);
		createEAttribute(documentRootEClass, 50);
		createEAttribute(documentRootEClass, 51);
		createEAttribute(documentRootEClass, 52);
		createEReference(documentRootEClass, 53);
		createEReference(documentRootEClass, 54);
		createEAttribute(documentRootEClass, 55);
		createEAttribute(documentRootEClass, 56);
		createEAttribute(documentRootEClass, 57);
		createEReference(documentRootEClass, 58);
		createEReference(documentRootEClass, 59);
		createEReference(documentRootEClass, 60);
		createEAttribute(documentRootEClass, 61);
		createEReference(documentRootEClass, 62);
		createEAttribute(documentRootEClass, 63);
		createEAttribute(documentRootEClass, 64);
		createEAttribute(documentRootEClass, 65);
		createEReference(documentRootEClass, 66);
		createEAttribute(documentRootEClass, 67);
		createEAttribute(documentRootEClass, 68);
		createEReference(documentRootEClass, 69);
		createEReference(documentRootEClass, 70);
		createEAttribute(documentRootEClass, 71);
		createEAttribute(documentRootEClass, 72);
		createEAttribute(documentRootEClass, 73);
		createEAttribute(documentRootEClass, 74);
		createEReference(documentRootEClass, 75);
		createEReference(documentRootEClass, 76);
		createEAttribute(documentRootEClass, 77);
		createEReference(documentRootEClass, 78);
		createEReference(documentRootEClass, 79);
		createEReference(documentRootEClass, 80);
		createEReference(documentRootEClass, 81);
		createEAttribute(documentRootEClass, 82);
		createEAttribute(documentRootEClass, 83);
		createEAttribute(documentRootEClass, 84);
		createEAttribute(documentRootEClass, 85);
		createEReference(documentRootEClass, 86);
		createEReference(documentRootEClass, 87);
		createEReference(documentRootEClass, 88);
		createEReference(documentRootEClass, 89);
		createEReference(documentRootEClass, 90);
		createEAttribute(documentRootEClass, 91);
		createEAttribute(documentRootEClass, 92);
		createEAttribute(documentRootEClass, 93);
		createEAttribute(documentRootEClass, 94);
		createEAttribute(documentRootEClass, 95);
		createEReference(documentRootEClass, 96);
		createEReference(documentRootEClass, 97);

		ejbLocalReferenceDescriptionTypeEClass = createEClass(1);
		createEAttribute(ejbLocalReferenceDescriptionTypeEClass, 0);
		createEAttribute(ejbLocalReferenceDescriptionTypeEClass, 1);

		ejbReferenceDescriptionTypeEClass = createEClass(2);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 0);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 1);

		entityCacheRefTypeEClass = createEClass(3);
		createEAttribute(entityCacheRefTypeEClass, 0);
		createEAttribute(entityCacheRefTypeEClass, 1);
		createEAttribute(entityCacheRefTypeEClass, 2);
		createEAttribute(entityCacheRefTypeEClass, 3);
		createEAttribute(entityCacheRefTypeEClass, 4);

		entityCacheTypeEClass = createEClass(4);
		createEAttribute(entityCacheTypeEClass, 0);
		createEAttribute(entityCacheTypeEClass, 1);
		createEAttribute(entityCacheTypeEClass, 2);
		createEAttribute(entityCacheTypeEClass, 3);
		createEAttribute(entityCacheTypeEClass, 4);

		entityClusteringTypeEClass = createEClass(5);
		createEAttribute(entityClusteringTypeEClass, 0);
		createEAttribute(entityClusteringTypeEClass, 1);
		createEAttribute(entityClusteringTypeEClass, 2);
		createEAttribute(entityClusteringTypeEClass, 3);

		// References come first at 0 to 5, and the single attribute is last at 6.
		entityDescriptorTypeEClass = createEClass(6);
		createEReference(entityDescriptorTypeEClass, 0);
		createEReference(entityDescriptorTypeEClass, 1);
		createEReference(entityDescriptorTypeEClass, 2);
		createEReference(entityDescriptorTypeEClass, 3);
		createEReference(entityDescriptorTypeEClass, 4);
		createEReference(entityDescriptorTypeEClass, 5);
		createEAttribute(entityDescriptorTypeEClass, 6);

		// This class and globalRoleTypeEClass are created with no features of their own, so get(n)
		// on their feature lists finds nothing.
		externallyDefinedTypeEClass = createEClass(7);

		globalRoleTypeEClass = createEClass(8);

		idempotentMethodsTypeEClass = createEClass(9);
		createEReference(idempotentMethodsTypeEClass, 0);

		iiopSecurityDescriptorTypeEClass = createEClass(10);
		createEReference(iiopSecurityDescriptorTypeEClass, 0);
		createEAttribute(iiopSecurityDescriptorTypeEClass, 1);
		createEAttribute(iiopSecurityDescriptorTypeEClass, 2);

		invalidationTargetTypeEClass = createEClass(11);
		createEAttribute(invalidationTargetTypeEClass, 0);

		messageDrivenDescriptorTypeEClass = createEClass(12);
		createEReference(messageDrivenDescriptorTypeEClass, 0);
		createEAttribute(messageDrivenDescriptorTypeEClass, 1);
		createEAttribute(messageDrivenDescriptorTypeEClass, 2);
		createEAttribute(messageDrivenDescriptorTypeEClass, 3);
		createEAttribute(messageDrivenDescriptorTypeEClass, 4);
		createEAttribute(messageDrivenDescriptorTypeEClass, 5);
		createEAttribute(messageDrivenDescriptorTypeEClass, 6);

		methodParamsTypeEClass = createEClass(13);
		createEAttribute(methodParamsTypeEClass, 0);

		methodTypeEClass = createEClass(14);
		createEAttribute(methodTypeEClass, 0);
		createEAttribute(methodTypeEClass, 1);
		createEAttribute(methodTypeEClass, 2);
		createEAttribute(methodTypeEClass, 3);
		createEReference(methodTypeEClass, 4);

		persistenceTypeEClass = createEClass(15);
		createEAttribute(persistenceTypeEClass, 0);
		createEAttribute(persistenceTypeEClass, 1);
		createEAttribute(persistenceTypeEClass, 2);
		createEReference(persistenceTypeEClass, 3);

		persistenceUseTypeEClass = createEClass(16);
		createEAttribute(persistenceUseTypeEClass, 0);
		createEAttribute(persistenceUseTypeEClass, 1);
		createEAttribute(persistenceUseTypeEClass, 2);

		poolTypeEClass = createEClass(17);
		createEAttribute(poolTypeEClass, 0);
		createEAttribute(poolTypeEClass, 1);

		referenceDescriptorTypeEClass = createEClass(18);
		createEReference(referenceDescriptorTypeEClass, 0);
		createEReference(referenceDescriptorTypeEClass, 1);
		createEReference(referenceDescriptorTypeEClass, 2);
		createEReference(referenceDescriptorTypeEClass, 3);

		resourceDescriptionTypeEClass = createEClass(19);
		createEAttribute(resourceDescriptionTypeEClass, 0);
		createEAttribute(resourceDescriptionTypeEClass, 1);

		resourceEnvDescriptionTypeEClass = createEClass(20);
		createEAttribute(resourceEnvDescriptionTypeEClass, 0);
		createEAttribute(resourceEnvDescriptionTypeEClass, 1);

		runAsRoleAssignmentTypeEClass = createEClass(21);
		createEAttribute(runAsRoleAssignmentTypeEClass, 0);
		createEAttribute(runAsRoleAssignmentTypeEClass, 1);

		securityPermissionTypeEClass = createEClass(22);
		createEAttribute(securityPermissionTypeEClass, 0);
		createEAttribute(securityPermissionTypeEClass, 1);

		securityRoleAssignmentTypeEClass = createEClass(23);
		createEAttribute(securityRoleAssignmentTypeEClass, 0);
		createEAttribute(securityRoleAssignmentTypeEClass, 1);
		createEReference(securityRoleAssignmentTypeEClass, 2);
		createEReference(securityRoleAssignmentTypeEClass, 3);

		statefulSessionCacheTypeEClass = createEClass(24);
		createEAttribute(statefulSessionCacheTypeEClass, 0);
		createEAttribute(statefulSessionCacheTypeEClass, 1);
		createEAttribute(statefulSessionCacheTypeEClass, 2);

		statefulSessionClusteringTypeEClass = createEClass(25);
		createEAttribute(statefulSessionClusteringTypeEClass, 0);
		createEAttribute(statefulSessionClusteringTypeEClass, 1);
		createEAttribute(statefulSessionClusteringTypeEClass, 2);
		createEAttribute(statefulSessionClusteringTypeEClass, 3);
		createEAttribute(statefulSessionClusteringTypeEClass, 4);

		statefulSessionDescriptorTypeEClass = createEClass(26);
		createEReference(statefulSessionDescriptorTypeEClass, 0);
		createEAttribute(statefulSessionDescriptorTypeEClass, 1);
		createEReference(statefulSessionDescriptorTypeEClass, 2);
		createEAttribute(statefulSessionDescriptorTypeEClass, 3);
		createEAttribute(statefulSessionDescriptorTypeEClass, 4);

		statelessClusteringTypeEClass = createEClass(27);
		createEAttribute(statelessClusteringTypeEClass, 0);
		createEAttribute(statelessClusteringTypeEClass, 1);
		createEAttribute(statelessClusteringTypeEClass, 2);
		createEAttribute(statelessClusteringTypeEClass, 3);
		createEAttribute(statelessClusteringTypeEClass, 4);
		createEAttribute(statelessClusteringTypeEClass, 5);
		createEAttribute(statelessClusteringTypeEClass, 6);
		createEAttribute(statelessClusteringTypeEClass, 7);

		statelessSessionDescriptorTypeEClass = createEClass(28);
		createEReference(statelessSessionDescriptorTypeEClass, 0);
		createEReference(statelessSessionDescriptorTypeEClass, 1);

		transactionDescriptorTypeEClass = createEClass(29);
		createEAttribute(transactionDescriptorTypeEClass, 0);

		transactionIsolationTypeEClass = createEClass(30);
		createEAttribute(transactionIsolationTypeEClass, 0);
		createEReference(transactionIsolationTypeEClass, 1);

		transportRequirementsTypeEClass = createEClass(31);
		createEAttribute(transportRequirementsTypeEClass, 0);
		createEAttribute(transportRequirementsTypeEClass, 1);
		createEAttribute(transportRequirementsTypeEClass, 2);

		// The order here is what getWeblogicEjbJarType_DisableWarning depends on: the attribute at
		// 8 must stay the last one created.
		weblogicEjbJarTypeEClass = createEClass(32);
		createEAttribute(weblogicEjbJarTypeEClass, 0);
		createEReference(weblogicEjbJarTypeEClass, 1);
		createEReference(weblogicEjbJarTypeEClass, 2);
		createEReference(weblogicEjbJarTypeEClass, 3);
		createEReference(weblogicEjbJarTypeEClass, 4);
		createEReference(weblogicEjbJarTypeEClass, 5);
		createEReference(weblogicEjbJarTypeEClass, 6);
		createEAttribute(weblogicEjbJarTypeEClass, 7);
		createEAttribute(weblogicEjbJarTypeEClass, 8);

		weblogicEnterpriseBeanTypeEClass = createEClass(33);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 0);
		createEReference(weblogicEnterpriseBeanTypeEClass, 1);
		createEReference(weblogicEnterpriseBeanTypeEClass, 2);
		createEReference(weblogicEnterpriseBeanTypeEClass, 3);
		createEReference(weblogicEnterpriseBeanTypeEClass, 4);
		createEReference(weblogicEnterpriseBeanTypeEClass, 5);
		createEReference(weblogicEnterpriseBeanTypeEClass, 6);
		createEReference(weblogicEnterpriseBeanTypeEClass, 7);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 8);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 9);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 10);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 11);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 12);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 13);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 14);
	}

	private boolean isInitialized = false;
}
