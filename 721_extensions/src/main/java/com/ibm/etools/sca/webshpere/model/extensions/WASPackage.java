/*
 * Describes this model's metadata: its name, namespace URI and prefix, an integer ID for each
 * class and for each feature inside a class, and accessors returning the EClass, EAttribute and
 * EReference objects behind those IDs. Class IDs run 0 to 4, feature IDs restart at 0 in each
 * class, and each *_FEATURE_COUNT is one past that class's last feature ID. The nested Literals
 * interface caches the same metadata objects as constants, read through eINSTANCE.
 */
package com.ibm.etools.sca.webshpere.model.extensions;

import com.ibm.etools.sca.webshpere.model.extensions.impl.WASPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface WASPackage extends EPackage {
	String eNAME = "extensions";
	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/sca/1.1";
	String eNS_PREFIX = "was";
	/**
	 * Built by WASPackageImpl.init when this interface is first initialized; every Literals
	 * constant reads from it.
	 */
	WASPackage eINSTANCE = WASPackageImpl.init();

	/**
	 * Class ID 0; the DOCUMENT_ROOT__ feature IDs that follow run 0 through 12, so
	 * DOCUMENT_ROOT_FEATURE_COUNT is 13.
	 */
	int DOCUMENT_ROOT = 0;
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	int DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM = 3;
	int DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT = 4;
	int DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM = 5;
	int DOCUMENT_ROOT__WORK_MANAGER = 6;
	int DOCUMENT_ROOT__AUTHENTICATION_ALIAS = 7;
	int DOCUMENT_ROOT__IS_TARGET_SCA = 8;
	int DOCUMENT_ROOT__TARGET = 9;
	int DOCUMENT_ROOT__WS_POLICY_SET = 10;
	int DOCUMENT_ROOT__WS_REFERENCE_POLICY_SET_BINDING = 11;
	int DOCUMENT_ROOT__WS_SERVICE_POLICY_SET_BINDING = 12;
	int DOCUMENT_ROOT_FEATURE_COUNT = 13;
	int OPERATION_SELECTOR_JMS_CUSTOM_TYPE = 1;
	/**
	 * This selector and both wire format classes hold an any-attribute feature at ID 0 ahead of
	 * their own features, so CLASS_VALUE sits at 1 and each count includes that slot.
	 */
	int OPERATION_SELECTOR_JMS_CUSTOM_TYPE__ANY_ATTRIBUTE = 0;
	int OPERATION_SELECTOR_JMS_CUSTOM_TYPE__CLASS_VALUE = 1;
	int OPERATION_SELECTOR_JMS_CUSTOM_TYPE_FEATURE_COUNT = 2;
	int WIRE_FORMAT_JAVA_OBJECT_TYPE = 2;
	int WIRE_FORMAT_JAVA_OBJECT_TYPE__ANY_ATTRIBUTE = 0;
	int WIRE_FORMAT_JAVA_OBJECT_TYPE_FEATURE_COUNT = 1;
	int WIRE_FORMAT_JMS_CUSTOM_TYPE = 3;
	int WIRE_FORMAT_JMS_CUSTOM_TYPE__ANY_ATTRIBUTE = 0;
	int WIRE_FORMAT_JMS_CUSTOM_TYPE__CLASS_VALUE = 1;
	/**
	 * Worked example: any-attribute 0, class value 1, defer load 2, giving a feature count of 3.
	 */
	int WIRE_FORMAT_JMS_CUSTOM_TYPE__DEFER_LOAD = 2;
	int WIRE_FORMAT_JMS_CUSTOM_TYPE_FEATURE_COUNT = 3;
	int WORK_MANAGER = 4;
	/**
	 * A single feature, the value, so the count is 1.
	 */
	int WORK_MANAGER__VALUE = 0;
	int WORK_MANAGER_FEATURE_COUNT = 1;

	/**
	 * Each accessor below returns the metadata object for the class or feature whose ID is
	 * declared above.
	 */
	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	/**
	 * The prefix map and schema location are references, not attributes, because EMF models each
	 * EMap as a reference to map-entry objects.
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_OperationSelectorJmsCustom();

	EReference getDocumentRoot_WireFormatJavaObject();

	EReference getDocumentRoot_WireFormatJmsCustom();

	EReference getDocumentRoot_WorkManager();

	EAttribute getDocumentRoot_AuthenticationAlias();

	EAttribute getDocumentRoot_IsTargetSCA();

	EAttribute getDocumentRoot_Target();

	EAttribute getDocumentRoot_WsPolicySet();

	EAttribute getDocumentRoot_WsReferencePolicySetBinding();

	EAttribute getDocumentRoot_WsServicePolicySetBinding();

	EClass getOperationSelectorJMSCustomType();

	EAttribute getOperationSelectorJMSCustomType_ClassValue();

	EClass getWireFormatJavaObjectType();

	EClass getWireFormatJMSCustomType();

	EAttribute getWireFormatJMSCustomType_ClassValue();

	EAttribute getWireFormatJMSCustomType_DeferLoad();

	EClass getWorkManager();

	EAttribute getWorkManager_Value();

	WASFactory getWASFactory();

	/**
	 * Constants for each class and class-specific feature, letting callers write
	 * Literals.WORK_MANAGER instead of calling the package accessor; each is read once, when
	 * Literals is first initialized.
	 */
	public interface Literals {
		EClass DOCUMENT_ROOT = WASPackage.eINSTANCE.getDocumentRoot();
		EAttribute DOCUMENT_ROOT__MIXED = WASPackage.eINSTANCE
				.getDocumentRoot_Mixed();
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = WASPackage.eINSTANCE
				.getDocumentRoot_XMLNSPrefixMap();
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = WASPackage.eINSTANCE
				.getDocumentRoot_XSISchemaLocation();
		EReference DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM = WASPackage.eINSTANCE
				.getDocumentRoot_OperationSelectorJmsCustom();
		EReference DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT = WASPackage.eINSTANCE
				.getDocumentRoot_WireFormatJavaObject();
		EReference DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM = WASPackage.eINSTANCE
				.getDocumentRoot_WireFormatJmsCustom();
		EReference DOCUMENT_ROOT__WORK_MANAGER = WASPackage.eINSTANCE
				.getDocumentRoot_WorkManager();
		EAttribute DOCUMENT_ROOT__AUTHENTICATION_ALIAS = WASPackage.eINSTANCE
				.getDocumentRoot_AuthenticationAlias();
		EAttribute DOCUMENT_ROOT__IS_TARGET_SCA = WASPackage.eINSTANCE
				.getDocumentRoot_IsTargetSCA();
		EAttribute DOCUMENT_ROOT__TARGET = WASPackage.eINSTANCE
				.getDocumentRoot_Target();
		EAttribute DOCUMENT_ROOT__WS_POLICY_SET = WASPackage.eINSTANCE
				.getDocumentRoot_WsPolicySet();
		EAttribute DOCUMENT_ROOT__WS_REFERENCE_POLICY_SET_BINDING = WASPackage.eINSTANCE
				.getDocumentRoot_WsReferencePolicySetBinding();
		EAttribute DOCUMENT_ROOT__WS_SERVICE_POLICY_SET_BINDING = WASPackage.eINSTANCE
				.getDocumentRoot_WsServicePolicySetBinding();
		EClass OPERATION_SELECTOR_JMS_CUSTOM_TYPE = WASPackage.eINSTANCE
				.getOperationSelectorJMSCustomType();
		EAttribute OPERATION_SELECTOR_JMS_CUSTOM_TYPE__CLASS_VALUE = WASPackage.eINSTANCE
				.getOperationSelectorJMSCustomType_ClassValue();
		EClass WIRE_FORMAT_JAVA_OBJECT_TYPE = WASPackage.eINSTANCE
				.getWireFormatJavaObjectType();
		EClass WIRE_FORMAT_JMS_CUSTOM_TYPE = WASPackage.eINSTANCE
				.getWireFormatJMSCustomType();
		EAttribute WIRE_FORMAT_JMS_CUSTOM_TYPE__CLASS_VALUE = WASPackage.eINSTANCE
				.getWireFormatJMSCustomType_ClassValue();
		EAttribute WIRE_FORMAT_JMS_CUSTOM_TYPE__DEFER_LOAD = WASPackage.eINSTANCE
				.getWireFormatJMSCustomType_DeferLoad();
		EClass WORK_MANAGER = WASPackage.eINSTANCE.getWorkManager();
		EAttribute WORK_MANAGER__VALUE = WASPackage.eINSTANCE
				.getWorkManager_Value();

	}

}
