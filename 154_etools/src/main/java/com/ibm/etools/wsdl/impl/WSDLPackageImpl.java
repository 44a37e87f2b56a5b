package com.ibm.etools.wsdl.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;

/**
 * The WSDL model package (namespace http://www.ibm.com/wsdl/2003/WSDL) as far as other models refer to it:
 * the Operation and Message classes that terminal macro actions are bound to.
 */
public class WSDLPackageImpl extends EPackageImpl {
	public static final String eNS_URI = "http://www.ibm.com/wsdl/2003/WSDL";

	private EClass operationEClass;
	private EClass messageEClass;

	private WSDLPackageImpl() {
		super();
		setNsURI(eNS_URI);
		setName("wsdl");
		setNsPrefix("wsdl");
		operationEClass = createEClass(0);
		initEClass(operationEClass, Operation.class, "Operation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		messageEClass = createEClass(1);
		initEClass(messageEClass, Message.class, "Message", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
	}

	/** Returns the registered package, creating and registering it on first use. */
	public static synchronized WSDLPackageImpl init() {
		Object p = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (p instanceof WSDLPackageImpl) return (WSDLPackageImpl) p;
		final WSDLPackageImpl pkg = new WSDLPackageImpl();
		pkg.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				if (eClass == pkg.operationEClass) return new OperationImpl();
				if (eClass == pkg.messageEClass) return new MessageImpl();
				return super.create(eClass);
			}
		});
		pkg.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, pkg);
		return pkg;
	}

	public EClass getOperation() {
		return operationEClass;
	}

	public EClass getMessage() {
		return messageEClass;
	}
}
