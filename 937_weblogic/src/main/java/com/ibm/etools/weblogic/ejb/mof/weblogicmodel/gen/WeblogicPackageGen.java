/*
 * Declares the metamodel contract for the WebLogic EJB deployment-descriptor model: integer IDs
 * for each classifier and each structural feature, plus accessors that return the matching Ecore
 * EClass, EAttribute, EReference, EEnum and EEnumLiteral objects. Implementation classes such as
 * AttributeGenImpl look the package up through RefRegister by packageURI, fetch their EClass from
 * it, and switch on the feature ID that EClass reports, so these numbers must stay in step with
 * the feature order the package builds. Feature IDs are counted from zero within each class, not
 * across the whole package.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

/**
 * Every field here is implicitly public static final, so the IDs are compile-time constants that
 * the compiler inlines into switch cases and other uses; renumbering one means recompiling every
 * class that depends on it.
 */
public interface WeblogicPackageGen extends com.ibm.etools.emf.ecore.EPackage {
	public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

	// Constants
	//////////////////////////////////////////////
	public int ATTRIBUTE = 0;

	/**
	 * AttributeGenImpl switches on 0 for name and 1 for value, matching these two IDs, so swapping
	 * them would make refValue, refSetValue and refBasicSetValue read or write the wrong field.
	 */
	public int ATTRIBUTE__NAME = 0;

	public int ATTRIBUTE__VALUE = 1;

	public int DESCRIPTION = 1;

	/**
	 * Description's own text feature takes ID 0 and the five Node features follow at 1 to 5; the
	 * same tail of tag name, tag value, children, parent and attribute recurs in each class below,
	 * shifted by the number of features the class lists first.
	 */
	public int DESCRIPTION__TEXT = 0;

	public int DESCRIPTION__TAG_NAME = 1;

	public int DESCRIPTION__TAG_VALUE = 2;

	public int DESCRIPTION__CHILDREN = 3;

	public int DESCRIPTION__PARENT = 4;

	public int DESCRIPTION__ATTRIBUTE = 5;

	public int DESCRIPTOR = 2;

	public int DESCRIPTOR__TYPE = 0;

	public int DESCRIPTOR__TAG_NAME = 1;

	public int DESCRIPTOR__TAG_VALUE = 2;

	public int DESCRIPTOR__CHILDREN = 3;

	public int DESCRIPTOR__PARENT = 4;

	public int DESCRIPTOR__ATTRIBUTE = 5;

	public int ENTITY_DESCRIPTOR = 3;

	/**
	 * Entity descriptor lists persistence ahead of type, so its shared tail starts at 2 rather
	 * than 1: its tag name is 2 while the plain descriptor's is 1.
	 */
	public int ENTITY_DESCRIPTOR__PERSISTENCE = 0;

	public int ENTITY_DESCRIPTOR__TYPE = 1;

	public int ENTITY_DESCRIPTOR__TAG_NAME = 2;

	public int ENTITY_DESCRIPTOR__TAG_VALUE = 3;

	public int ENTITY_DESCRIPTOR__CHILDREN = 4;

	public int ENTITY_DESCRIPTOR__PARENT = 5;

	public int ENTITY_DESCRIPTOR__ATTRIBUTE = 6;

	public int MESSAGE_DRIVEN_DESCRIPTOR = 4;

	public int MESSAGE_DRIVEN_DESCRIPTOR__TYPE = 0;

	public int MESSAGE_DRIVEN_DESCRIPTOR__TAG_NAME = 1;

	public int MESSAGE_DRIVEN_DESCRIPTOR__TAG_VALUE = 2;

	public int MESSAGE_DRIVEN_DESCRIPTOR__CHILDREN = 3;

	public int MESSAGE_DRIVEN_DESCRIPTOR__PARENT = 4;

	public int MESSAGE_DRIVEN_DESCRIPTOR__ATTRIBUTE = 5;

	/**
	 * Node's five features at 0 to 4 are the ones each other class repeats after its own features.
	 */
	public int NODE = 5;

	public int NODE__TAG_NAME = 0;

	public int NODE__TAG_VALUE = 1;

	public int NODE__CHILDREN = 2;

	public int NODE__PARENT = 3;

	public int NODE__ATTRIBUTE = 4;

	public int PERSISTENCE = 6;

	public int PERSISTENCE__PERSISTENCE_TYPES = 0;

	public int PERSISTENCE__PERSISTENCE_USE = 1;

	public int PERSISTENCE__TAG_NAME = 2;

	public int PERSISTENCE__TAG_VALUE = 3;

	public int PERSISTENCE__CHILDREN = 4;

	public int PERSISTENCE__PARENT = 5;

	public int PERSISTENCE__ATTRIBUTE = 6;

	/**
	 * Persistence type has three leading features, so its tail begins at 3 and its attribute
	 * feature ends at 7.
	 */
	public int PERSISTENCE_TYPE = 7;

	public int PERSISTENCE_TYPE__TYPE_IDENTIFIER = 0;

	public int PERSISTENCE_TYPE__TYPE_VERSION = 1;

	public int PERSISTENCE_TYPE__TYPE_STORAGE = 2;

	public int PERSISTENCE_TYPE__TAG_NAME = 3;

	public int PERSISTENCE_TYPE__TAG_VALUE = 4;

	public int PERSISTENCE_TYPE__CHILDREN = 5;

	public int PERSISTENCE_TYPE__PARENT = 6;

	public int PERSISTENCE_TYPE__ATTRIBUTE = 7;

	public int PERSISTENCE_USE = 8;

	public int PERSISTENCE_USE__TYPE_IDENTIFIER = 0;

	public int PERSISTENCE_USE__TYPE_VERSION = 1;

	public int PERSISTENCE_USE__TAG_NAME = 2;

	public int PERSISTENCE_USE__TAG_VALUE = 3;

	public int PERSISTENCE_USE__CHILDREN = 4;

	public int PERSISTENCE_USE__PARENT = 5;

	public int PERSISTENCE_USE__ATTRIBUTE = 6;

	public int STATEFUL_DESCRIPTOR = 9;

	public int STATEFUL_DESCRIPTOR__TYPE = 0;

	public int STATEFUL_DESCRIPTOR__TAG_NAME = 1;

	public int STATEFUL_DESCRIPTOR__TAG_VALUE = 2;

	public int STATEFUL_DESCRIPTOR__CHILDREN = 3;

	public int STATEFUL_DESCRIPTOR__PARENT = 4;

	public int STATEFUL_DESCRIPTOR__ATTRIBUTE = 5;

	public int STATELESS_DESCRIPTOR = 10;

	public int STATELESS_DESCRIPTOR__TYPE = 0;

	public int STATELESS_DESCRIPTOR__TAG_NAME = 1;

	public int STATELESS_DESCRIPTOR__TAG_VALUE = 2;

	public int STATELESS_DESCRIPTOR__CHILDREN = 3;

	public int STATELESS_DESCRIPTOR__PARENT = 4;

	public int STATELESS_DESCRIPTOR__ATTRIBUTE = 5;

	/**
	 * The EJB jar class has the most leading features, five, which pushes its attribute feature to
	 * 9.
	 */
	public int WEBLOGIC_EJB_JAR = 11;

	public int WEBLOGIC_EJB_JAR__ELEMENT_NAME = 0;

	public int WEBLOGIC_EJB_JAR__PUBLIC_ID = 1;

	public int WEBLOGIC_EJB_JAR__SYSTEM_ID = 2;

	public int WEBLOGIC_EJB_JAR__WEBLOGIC_ENTERPRISE_BEAN = 3;

	public int WEBLOGIC_EJB_JAR__DESCRIPTION = 4;

	public int WEBLOGIC_EJB_JAR__TAG_NAME = 5;

	public int WEBLOGIC_EJB_JAR__TAG_VALUE = 6;

	public int WEBLOGIC_EJB_JAR__CHILDREN = 7;

	public int WEBLOGIC_EJB_JAR__PARENT = 8;

	public int WEBLOGIC_EJB_JAR__ATTRIBUTE = 9;

	public int WEBLOGIC_ENTERPRISE_BEAN = 12;

	public int WEBLOGIC_ENTERPRISE_BEAN__NAME = 0;

	public int WEBLOGIC_ENTERPRISE_BEAN__JNDI_NAME = 1;

	public int WEBLOGIC_ENTERPRISE_BEAN__LOCAL_JNDI_NAME = 2;

	public int WEBLOGIC_ENTERPRISE_BEAN__BEAN_DESCRIPTOR = 3;

	public int WEBLOGIC_ENTERPRISE_BEAN__TAG_NAME = 4;

	public int WEBLOGIC_ENTERPRISE_BEAN__TAG_VALUE = 5;

	public int WEBLOGIC_ENTERPRISE_BEAN__CHILDREN = 6;

	public int WEBLOGIC_ENTERPRISE_BEAN__PARENT = 7;

	public int WEBLOGIC_ENTERPRISE_BEAN__ATTRIBUTE = 8;

	/**
	 * This classifier is an enum: the four values after it match the four EEnumLiteral accessors
	 * near the end of the method list rather than structural feature IDs, and getDescriptorType
	 * returns an EEnum, not an EClass.
	 */
	public int DESCRIPTOR_TYPE = 13;

	public int DESCRIPTOR_TYPE__STATELESS = 0;

	public int DESCRIPTOR_TYPE__STATEFUL = 1;

	public int DESCRIPTOR_TYPE__MESSAGE_DRIVEN = 2;

	public int DESCRIPTOR_TYPE__ENTITY = 3;

	/**
	 * AttributeGenImpl passes this same string to RefRegister.getPackage when it needs the package
	 * or its EClass, so the two strings must match.
	 */
	public String packageURI = "weblogic-ejb-jar.xml"; //$NON-NLS-1$

	public String emfGenDate = "1-28-2003"; //$NON-NLS-1$

	// Methods
	//////////////////////////////////////////////
	public com.ibm.etools.emf.ecore.EClass getAttribute();

	/**
	 * AttributeGenImpl hands this feature and getAttribute_Value to refSetValueForSimpleSF,
	 * refBasicUnsetValue and the notifications it builds, and reads their default value when the
	 * field is unset.
	 */
	public com.ibm.etools.emf.ecore.EAttribute getAttribute_Name();

	public com.ibm.etools.emf.ecore.EAttribute getAttribute_Value();

	public com.ibm.etools.emf.ecore.EClass getDescription();

	public com.ibm.etools.emf.ecore.EAttribute getDescription_Text();

	public com.ibm.etools.emf.ecore.EClass getDescriptor();

	public com.ibm.etools.emf.ecore.EAttribute getDescriptor_Type();

	public com.ibm.etools.emf.ecore.EClass getEntityDescriptor();

	public com.ibm.etools.emf.ecore.EReference getEntityDescriptor_Persistence();

	public com.ibm.etools.emf.ecore.EClass getMessageDrivenDescriptor();

	public com.ibm.etools.emf.ecore.EClass getNode();

	public com.ibm.etools.emf.ecore.EAttribute getNode_TagName();

	public com.ibm.etools.emf.ecore.EAttribute getNode_TagValue();

	/**
	 * Children, parent and attribute are references rather than attributes, so they return
	 * EReference; their IDs in each class are the last three of the shared tail.
	 */
	public com.ibm.etools.emf.ecore.EReference getNode_Children();

	public com.ibm.etools.emf.ecore.EReference getNode_Parent();

	public com.ibm.etools.emf.ecore.EReference getNode_Attribute();

	public com.ibm.etools.emf.ecore.EClass getPersistence();

	public com.ibm.etools.emf.ecore.EReference getPersistence_PersistenceTypes();

	public com.ibm.etools.emf.ecore.EReference getPersistence_PersistenceUse();

	public com.ibm.etools.emf.ecore.EClass getPersistenceType();

	public com.ibm.etools.emf.ecore.EAttribute getPersistenceType_TypeIdentifier();

	public com.ibm.etools.emf.ecore.EAttribute getPersistenceType_TypeVersion();

	public com.ibm.etools.emf.ecore.EAttribute getPersistenceType_TypeStorage();

	public com.ibm.etools.emf.ecore.EClass getPersistenceUse();

	public com.ibm.etools.emf.ecore.EAttribute getPersistenceUse_TypeIdentifier();

	public com.ibm.etools.emf.ecore.EAttribute getPersistenceUse_TypeVersion();

	public com.ibm.etools.emf.ecore.EClass getStatefulDescriptor();

	public com.ibm.etools.emf.ecore.EClass getStatelessDescriptor();

	public com.ibm.etools.emf.ecore.EClass getWeblogicEJBJar();

	public com.ibm.etools.emf.ecore.EAttribute getWeblogicEJBJar_ElementName();

	public com.ibm.etools.emf.ecore.EAttribute getWeblogicEJBJar_PublicID();

	public com.ibm.etools.emf.ecore.EAttribute getWeblogicEJBJar_SystemID();

	public com.ibm.etools.emf.ecore.EReference getWeblogicEJBJar_WeblogicEnterpriseBean();

	public com.ibm.etools.emf.ecore.EReference getWeblogicEJBJar_Description();

	public com.ibm.etools.emf.ecore.EClass getWeblogicEnterpriseBean();

	public com.ibm.etools.emf.ecore.EAttribute getWeblogicEnterpriseBean_Name();

	public com.ibm.etools.emf.ecore.EAttribute getWeblogicEnterpriseBean_JndiName();

	public com.ibm.etools.emf.ecore.EAttribute getWeblogicEnterpriseBean_LocalJndiName();

	public com.ibm.etools.emf.ecore.EReference getWeblogicEnterpriseBean_BeanDescriptor();

	/**
	 * The enum and its four literal accessors follow the DESCRIPTOR_TYPE constants 0 to 3 in the
	 * same order: stateless, stateful, message driven, entity.
	 */
	public com.ibm.etools.emf.ecore.EEnum getDescriptorType();

	public com.ibm.etools.emf.ecore.EEnumLiteral getDescriptorType_Stateless();

	public com.ibm.etools.emf.ecore.EEnumLiteral getDescriptorType_Stateful();

	public com.ibm.etools.emf.ecore.EEnumLiteral getDescriptorType_MessageDriven();

	public com.ibm.etools.emf.ecore.EEnumLiteral getDescriptorType_Entity();

	/**
	 * Unlike the other accessors, this one returns the model's typed factory instead of an Ecore
	 * metadata object.
	 */
	public com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicFactory getWeblogicFactory();

}
