package com.ibm.etools.sca.binding.ejbBinding.impl;

import com.ibm.etools.sca.binding.ejbBinding.DocumentRoot;
import com.ibm.etools.sca.binding.ejbBinding.EJBBindingFactory;
import com.ibm.etools.sca.binding.ejbBinding.EJBBindingPackage;
import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;
import com.ibm.etools.sca.binding.ejbBinding.VersionValue;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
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
public class EJBBindingFactoryImpl extends EFactoryImpl implements EJBBindingFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static EJBBindingFactory init() {
		try {
			EJBBindingFactory theEJBBindingFactory = (EJBBindingFactory)EPackage.Registry.INSTANCE.getEFactory("http://docs.oasis-open.org/ns/opencsa/sca/200912/binding/ejb");
			if (theEJBBindingFactory != null) {
				return theEJBBindingFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new EJBBindingFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EJBBindingFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case EJBBindingPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING: return createEJBSessionBeanBinding();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case EJBBindingPackage.VERSION_VALUE:
				return createVersionValueFromString(eDataType, initialValue);
			case EJBBindingPackage.VERSION_VALUE_OBJECT:
				return createVersionValueObjectFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case EJBBindingPackage.VERSION_VALUE:
				return convertVersionValueToString(eDataType, instanceValue);
			case EJBBindingPackage.VERSION_VALUE_OBJECT:
				return convertVersionValueObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EJBSessionBeanBinding createEJBSessionBeanBinding() {
		EJBSessionBeanBindingImpl ejbSessionBeanBinding = new EJBSessionBeanBindingImpl();
		return ejbSessionBeanBinding;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public VersionValue createVersionValueFromString(EDataType eDataType, String initialValue) {
		VersionValue result = VersionValue.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertVersionValueToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public VersionValue createVersionValueObjectFromString(EDataType eDataType, String initialValue) {
		return (VersionValue)createVersionValueFromString(EJBBindingPackage.Literals.VERSION_VALUE, initialValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertVersionValueObjectToString(EDataType eDataType, Object instanceValue) {
		return convertVersionValueToString(EJBBindingPackage.Literals.VERSION_VALUE, instanceValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EJBBindingPackage getEJBBindingPackage() {
		return (EJBBindingPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static EJBBindingPackage getPackage() {
		return EJBBindingPackage.eINSTANCE;
	}

} //EJBBindingFactoryImpl
