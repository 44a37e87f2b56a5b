package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class Weblogic600EjbJarPackageImpl extends EPackageImpl implements Weblogic600EjbJarPackage {
    private EClass documentRootEClass = null;

    private EClass ejbLocalReferenceDescriptionTypeEClass = null;

    private EClass ejbReferenceDescriptionTypeEClass = null;

    private EClass entityCacheTypeEClass = null;

    private EClass entityClusteringTypeEClass = null;

    private EClass entityDescriptorTypeEClass = null;

    private EClass invalidationTargetTypeEClass = null;

    private EClass lifecycleTypeEClass = null;

    private EClass messageDrivenDescriptorTypeEClass = null;

    private EClass methodParamsTypeEClass = null;

    private EClass methodTypeEClass = null;

    private EClass persistenceTypeEClass = null;

    private EClass persistenceTypeTypeEClass = null;

    private EClass persistenceUseTypeEClass = null;

    private EClass poolTypeEClass = null;

    private EClass referenceDescriptorTypeEClass = null;

    private EClass resourceDescriptionTypeEClass = null;

    private EClass resourceEnvDescriptionTypeEClass = null;

    private EClass securityRoleAssignmentTypeEClass = null;

    private EClass statefulSessionCacheTypeEClass = null;

    private EClass statefulSessionClusteringTypeEClass = null;

    private EClass statefulSessionDescriptorTypeEClass = null;

    private EClass statelessClusteringTypeEClass = null;

    private EClass statelessSessionDescriptorTypeEClass = null;

    private EClass transactionDescriptorTypeEClass = null;

    private EClass transactionIsolationTypeEClass = null;

    private EClass weblogicEjbJarTypeEClass = null;

    private EClass weblogicEnterpriseBeanTypeEClass = null;

    /**
     * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType <em>Weblogic Enterprise Bean Type</em>}'.
     * @return the meta object for class '<em>Weblogic Enterprise Bean Type</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType
     * @generated
     */
    public EClass getWeblogicEnterpriseBeanType() {
        return weblogicEnterpriseBeanTypeEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEjbName <em>Ejb Name</em>}'.
     * @return the meta object for the attribute '<em>Ejb Name</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEjbName()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_EjbName() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEntityDescriptor <em>Entity Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Entity Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEntityDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_EntityDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Stateless Session Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getStatelessSessionDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_StatelessSessionDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Stateful Session Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getStatefulSessionDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_StatefulSessionDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Message Driven Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getMessageDrivenDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_MessageDrivenDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getTransactionDescriptor <em>Transaction Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Transaction Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getTransactionDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_TransactionDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getReferenceDescriptor <em>Reference Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Reference Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getReferenceDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_ReferenceDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEnableCallByReference <em>Enable Call By Reference</em>}'.
     * @return the meta object for the attribute '<em>Enable Call By Reference</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEnableCallByReference()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_EnableCallByReference() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getClientsOnSameServer <em>Clients On Same Server</em>}'.
     * @return the meta object for the attribute '<em>Clients On Same Server</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getClientsOnSameServer()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_ClientsOnSameServer() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}'.
     * @return the meta object for the attribute '<em>Run As Identity Principal</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getRunAsIdentityPrincipal()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getJndiName <em>Jndi Name</em>}'.
     * @return the meta object for the attribute '<em>Jndi Name</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getJndiName()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_JndiName() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(10);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getLocalJndiName <em>Local Jndi Name</em>}'.
     * @return the meta object for the attribute '<em>Local Jndi Name</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getLocalJndiName()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_LocalJndiName() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(11);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getDispatchPolicy <em>Dispatch Policy</em>}'.
     * @return the meta object for the attribute '<em>Dispatch Policy</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getDispatchPolicy()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_DispatchPolicy() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(12);
    }

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     * @generated
     */
    public Weblogic600EjbJarFactory getWeblogic600EjbJarFactory() {
        return (Weblogic600EjbJarFactory) getEFactoryInstance();
    }

    /**
     * Flag set TRUE to indicate the contents of the package have already been created.
     */
    private boolean isCreated = false;

    /**
     * Creates the content of the model and all it owns and references.
     * @generated
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        this.documentRootEClass = this.createEClass(0);
        this.createEAttribute(this.documentRootEClass, 0);
        this.createEReference(this.documentRootEClass, 1);
        this.createEReference(this.documentRootEClass, 2);
        this.createEAttribute(this.documentRootEClass, 3);
        this.createEAttribute(this.documentRootEClass, 4);
        this.createEAttribute(this.documentRootEClass, 5);
        this.createEAttribute(this.documentRootEClass, 6);
        this.createEAttribute(this.documentRootEClass, 7);
        this.createEAttribute(this.documentRootEClass, 8);
        this.createEAttribute(this.documentRootEClass, 9);
        this.createEAttribute(this.documentRootEClass, 10);
        this.createEAttribute(this.documentRootEClass, 11);
        this.createEAttribute(this.documentRootEClass, 12);
        this.createEReference(this.documentRootEClass, 13);
        this.createEAttribute(this.documentRootEClass, 14);
        this.createEReference(this.documentRootEClass, 15);
        this.createEAttribute(this.documentRootEClass, 16);
        this.createEAttribute(this.documentRootEClass, 17);
        this.createEReference(this.documentRootEClass, 18);
        this.createEReference(this.documentRootEClass, 19);
        this.createEReference(this.documentRootEClass, 20);
        this.createEAttribute(this.documentRootEClass, 21);
        this.createEAttribute(this.documentRootEClass, 22);
        this.createEAttribute(this.documentRootEClass, 23);
        this.createEAttribute(this.documentRootEClass, 24);
        this.createEAttribute(this.documentRootEClass, 25);
        this.createEAttribute(this.documentRootEClass, 26);
        this.createEAttribute(this.documentRootEClass, 27);
        this.createEReference(this.documentRootEClass, 28);
        this.createEAttribute(this.documentRootEClass, 29);
        this.createEAttribute(this.documentRootEClass, 30);
        this.createEAttribute(this.documentRootEClass, 31);
        this.createEAttribute(this.documentRootEClass, 32);
        this.createEAttribute(this.documentRootEClass, 33);
        this.createEReference(this.documentRootEClass, 34);
        this.createEAttribute(this.documentRootEClass, 35);
        this.createEAttribute(this.documentRootEClass, 36);
        this.createEAttribute(this.documentRootEClass, 37);
        this.createEReference(this.documentRootEClass, 38);
        this.createEReference(this.documentRootEClass, 39);
        this.createEAttribute(this.documentRootEClass, 40);
        this.createEAttribute(this.documentRootEClass, 41);
        this.createEAttribute(this.documentRootEClass, 42);
        this.createEReference(this.documentRootEClass, 43);
        this.createEAttribute(this.documentRootEClass, 44);
        this.createEReference(this.documentRootEClass, 45);
        this.createEReference(this.documentRootEClass, 46);
        this.createEReference(this.documentRootEClass, 47);
        this.createEAttribute(this.documentRootEClass, 48);
        this.createEReference(this.documentRootEClass, 49);
        this.createEAttribute(this.documentRootEClass, 50);
        this.createEAttribute(this.documentRootEClass, 51);
        this.createEAttribute(this.documentRootEClass, 52);
        this.createEReference(this.documentRootEClass, 53);
        this.createEAttribute(this.documentRootEClass, 54);
        this.createEAttribute(this.documentRootEClass, 55);
        this.createEReference(this.documentRootEClass, 56);
        this.createEReference(this.documentRootEClass, 57);
        this.createEAttribute(this.documentRootEClass, 58);
        this.createEAttribute(this.documentRootEClass, 59);
        this.createEAttribute(this.documentRootEClass, 60);
        this.createEReference(this.documentRootEClass, 61);
        this.createEReference(this.documentRootEClass, 62);
        this.createEReference(this.documentRootEClass, 63);
        this.createEReference(this.documentRootEClass, 64);
        this.createEAttribute(this.documentRootEClass, 65);
        this.createEAttribute(this.documentRootEClass, 66);
        this.createEAttribute(this.documentRootEClass, 67);
        this.createEAttribute(this.documentRootEClass, 68);
        this.createEReference(this.documentRootEClass, 69);
        this.createEReference(this.documentRootEClass, 70);
        this.createEReference(this.documentRootEClass, 71);
        this.createEReference(this.documentRootEClass, 72);
        this.createEAttribute(this.documentRootEClass, 73);
        this.createEAttribute(this.documentRootEClass, 74);
        this.createEAttribute(this.documentRootEClass, 75);
        this.createEAttribute(this.documentRootEClass, 76);
        this.createEAttribute(this.documentRootEClass, 77);
        this.createEReference(this.documentRootEClass, 78);
        this.createEReference(this.documentRootEClass, 79);

        this.ejbLocalReferenceDescriptionTypeEClass = this.createEClass(1);
        this.createEAttribute(this.ejbLocalReferenceDescriptionTypeEClass, 0);
        this.createEAttribute(this.ejbLocalReferenceDescriptionTypeEClass, 1);

        this.ejbReferenceDescriptionTypeEClass = this.createEClass(2);
        this.createEAttribute(this.ejbReferenceDescriptionTypeEClass, 0);
        this.createEAttribute(this.ejbReferenceDescriptionTypeEClass, 1);

        this.entityCacheTypeEClass = this.createEClass(3);
        this.createEAttribute(this.entityCacheTypeEClass, 0);
        this.createEAttribute(this.entityCacheTypeEClass, 1);
        this.createEAttribute(this.entityCacheTypeEClass, 2);
        this.createEAttribute(this.entityCacheTypeEClass, 3);

        this.entityClusteringTypeEClass = this.createEClass(4);
        this.createEAttribute(this.entityClusteringTypeEClass, 0);
        this.createEAttribute(this.entityClusteringTypeEClass, 1);
        this.createEAttribute(this.entityClusteringTypeEClass, 2);
        this.createEAttribute(this.entityClusteringTypeEClass, 3);

        this.entityDescriptorTypeEClass = this.createEClass(5);
        this.createEReference(this.entityDescriptorTypeEClass, 0);
        this.createEReference(this.entityDescriptorTypeEClass, 1);
        this.createEReference(this.entityDescriptorTypeEClass, 2);
        this.createEReference(this.entityDescriptorTypeEClass, 3);
        this.createEReference(this.entityDescriptorTypeEClass, 4);
        this.createEReference(this.entityDescriptorTypeEClass, 5);

        this.invalidationTargetTypeEClass = this.createEClass(6);
        this.createEAttribute(this.invalidationTargetTypeEClass, 0);

        this.lifecycleTypeEClass = this.createEClass(7);
        this.createEAttribute(this.lifecycleTypeEClass, 0);

        this.messageDrivenDescriptorTypeEClass = this.createEClass(8);
        this.createEReference(this.messageDrivenDescriptorTypeEClass, 0);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 1);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 2);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 3);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 4);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 5);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 6);

        this.methodParamsTypeEClass = this.createEClass(9);
        this.createEAttribute(this.methodParamsTypeEClass, 0);

        this.methodTypeEClass = this.createEClass(10);
        this.createEAttribute(this.methodTypeEClass, 0);
        this.createEAttribute(this.methodTypeEClass, 1);
        this.createEAttribute(this.methodTypeEClass, 2);
        this.createEAttribute(this.methodTypeEClass, 3);
        this.createEReference(this.methodTypeEClass, 4);

        this.persistenceTypeEClass = this.createEClass(11);
        this.createEAttribute(this.persistenceTypeEClass, 0);
        this.createEAttribute(this.persistenceTypeEClass, 1);
        this.createEAttribute(this.persistenceTypeEClass, 2);
        this.createEReference(this.persistenceTypeEClass, 3);
        this.createEAttribute(this.persistenceTypeEClass, 4);
        this.createEReference(this.persistenceTypeEClass, 5);

        this.persistenceTypeTypeEClass = this.createEClass(12);
        this.createEAttribute(this.persistenceTypeTypeEClass, 0);
        this.createEAttribute(this.persistenceTypeTypeEClass, 1);
        this.createEAttribute(this.persistenceTypeTypeEClass, 2);

        this.persistenceUseTypeEClass = this.createEClass(13);
        this.createEAttribute(this.persistenceUseTypeEClass, 0);
        this.createEAttribute(this.persistenceUseTypeEClass, 1);

        this.poolTypeEClass = this.createEClass(14);
        this.createEAttribute(this.poolTypeEClass, 0);
        this.createEAttribute(this.poolTypeEClass, 1);

        this.referenceDescriptorTypeEClass = this.createEClass(15);
        this.createEReference(this.referenceDescriptorTypeEClass, 0);
        this.createEReference(this.referenceDescriptorTypeEClass, 1);
        this.createEReference(this.referenceDescriptorTypeEClass, 2);
        this.createEReference(this.referenceDescriptorTypeEClass, 3);

        this.resourceDescriptionTypeEClass = this.createEClass(16);
        this.createEAttribute(this.resourceDescriptionTypeEClass, 0);
        this.createEAttribute(this.resourceDescriptionTypeEClass, 1);

        this.resourceEnvDescriptionTypeEClass = this.createEClass(17);
        this.createEAttribute(this.resourceEnvDescriptionTypeEClass, 0);
        this.createEAttribute(this.resourceEnvDescriptionTypeEClass, 1);

        this.securityRoleAssignmentTypeEClass = this.createEClass(18);
        this.createEAttribute(this.securityRoleAssignmentTypeEClass, 0);
        this.createEAttribute(this.securityRoleAssignmentTypeEClass, 1);

        this.statefulSessionCacheTypeEClass = this.createEClass(19);
        this.createEAttribute(this.statefulSessionCacheTypeEClass, 0);
        this.createEAttribute(this.statefulSessionCacheTypeEClass, 1);
        this.createEAttribute(this.statefulSessionCacheTypeEClass, 2);

        this.statefulSessionClusteringTypeEClass = this.createEClass(20);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 0);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 1);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 2);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 3);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 4);

        this.statefulSessionDescriptorTypeEClass = this.createEClass(21);
        this.createEReference(this.statefulSessionDescriptorTypeEClass, 0);
        this.createEReference(this.statefulSessionDescriptorTypeEClass, 1);
        this.createEAttribute(this.statefulSessionDescriptorTypeEClass, 2);
        this.createEReference(this.statefulSessionDescriptorTypeEClass, 3);
        this.createEAttribute(this.statefulSessionDescriptorTypeEClass, 4);

        this.statelessClusteringTypeEClass = this.createEClass(22);
        this.createEAttribute(this.statelessClusteringTypeEClass, 0);
        this.createEAttribute(this.statelessClusteringTypeEClass, 1);
        this.createEAttribute(this.statelessClusteringTypeEClass, 2);
        this.createEAttribute(this.statelessClusteringTypeEClass, 3);
        this.createEAttribute(this.statelessClusteringTypeEClass, 4);
        this.createEAttribute(this.statelessClusteringTypeEClass, 5);
        this.createEAttribute(this.statelessClusteringTypeEClass, 6);
        this.createEAttribute(this.statelessClusteringTypeEClass, 7);

        this.statelessSessionDescriptorTypeEClass = this.createEClass(23);
        this.createEReference(this.statelessSessionDescriptorTypeEClass, 0);
        this.createEReference(this.statelessSessionDescriptorTypeEClass, 1);

        this.transactionDescriptorTypeEClass = this.createEClass(24);
        this.createEAttribute(this.transactionDescriptorTypeEClass, 0);

        this.transactionIsolationTypeEClass = this.createEClass(25);
        this.createEAttribute(this.transactionIsolationTypeEClass, 0);
        this.createEReference(this.transactionIsolationTypeEClass, 1);

        this.weblogicEjbJarTypeEClass = this.createEClass(26);
        this.createEAttribute(this.weblogicEjbJarTypeEClass, 0);
        this.createEReference(this.weblogicEjbJarTypeEClass, 1);
        this.createEReference(this.weblogicEjbJarTypeEClass, 2);
        this.createEReference(this.weblogicEjbJarTypeEClass, 3);

        this.weblogicEnterpriseBeanTypeEClass = this.createEClass(27);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 0);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 1);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 2);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 3);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 4);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 5);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 6);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 7);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 8);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 9);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 10);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 11);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 12);
    }

    /**
     * Flag set TRUE to indicate the package has already been initialized.
     */
    private boolean isInitialized = false;
}
