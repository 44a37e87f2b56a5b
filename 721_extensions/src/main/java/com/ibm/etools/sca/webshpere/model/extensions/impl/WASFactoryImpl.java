package com.ibm.etools.sca.webshpere.model.extensions.impl;

import com.ibm.etools.sca.webshpere.model.extensions.DocumentRoot;
import com.ibm.etools.sca.webshpere.model.extensions.OperationSelectorJMSCustomType;
import com.ibm.etools.sca.webshpere.model.extensions.WASFactory;
import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJMSCustomType;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJavaObjectType;
import com.ibm.etools.sca.webshpere.model.extensions.WorkManager;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class WASFactoryImpl extends EFactoryImpl implements WASFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static WASFactory init() {
		try {
			WASFactory theWASFactory = (WASFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/xmlns/prod/websphere/sca/1.1");
			if (theWASFactory != null) {
				return theWASFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new WASFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WASFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case WASPackage.DOCUMENT_ROOT: return createDocumentRoot();
		case WASPackage.OPERATION_SELECTOR_JMS_CUSTOM_TYPE: return createOperationSelectorJMSCustomType();
		case WASPackage.WIRE_FORMAT_JAVA_OBJECT_TYPE: return createWireFormatJavaObjectType();
		case WASPackage.WIRE_FORMAT_JMS_CUSTOM_TYPE: return createWireFormatJMSCustomType();
		case WASPackage.WORK_MANAGER: return createWorkManager();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public OperationSelectorJMSCustomType createOperationSelectorJMSCustomType() {
		OperationSelectorJMSCustomTypeImpl operationSelectorJMSCustomType = new OperationSelectorJMSCustomTypeImpl();
		return operationSelectorJMSCustomType;
	}

	public WireFormatJavaObjectType createWireFormatJavaObjectType() {
		WireFormatJavaObjectTypeImpl wireFormatJavaObjectType = new WireFormatJavaObjectTypeImpl();
		return wireFormatJavaObjectType;
	}

	public WireFormatJMSCustomType createWireFormatJMSCustomType() {
		WireFormatJMSCustomTypeImpl wireFormatJMSCustomType = new WireFormatJMSCustomTypeImpl();
		return wireFormatJMSCustomType;
	}

	public WorkManager createWorkManager() {
		WorkManagerImpl workManager = new WorkManagerImpl();
		return workManager;
	}

	public WASPackage getWASPackage() {
		return (WASPackage)getEPackage();
	}

	@Deprecated
	public static WASPackage getPackage() {
		return WASPackage.eINSTANCE;
	}

} //WASFactoryImpl
