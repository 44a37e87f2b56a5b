package com.ibm.etools.ocm.ocmdecorators.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.ocmdecorators.ClassDecorator;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsFactory;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsPackage;

/**
 * The Implementation for the model.
 */
public class OCMDecoratorsFactoryImpl extends EFactoryImpl implements OCMDecoratorsFactory, EFactory {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	/**
	 * Constructor of the IBM Model OCMDecoratorsFactory instance.
	 * <!-- begin-user-doc -->Sets the meta-object to the EFactory object on the ecore model.<!-- end-user-doc -->
	 * @generated
	 */
	public OCMDecoratorsFactoryImpl() {
		super();
		try {
			refSetMetaObject(((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEFactoryInstance());
		} catch (PackageNotRegisteredException pnre) {
		}
	}
	/**
	 * Creates an instance of a model Class within the model via the classifier's id.
	 */
	public Object create(String eClassName) {
		Object instance = null;
		OCMDecoratorsPackage ePackage = (OCMDecoratorsPackage)getOCMDecoratorsPackage();
		// NOTE: We need to get the meta-object ID from the meta-model and use it here.
		int classifierID = ((InternalEPackage)ePackage).getEMetaObjectId(eClassName);
		switch (classifierID) {
			case 0 :
				instance = createClassDecorator();
				break;
			default :
				return super.create(eClassName);
		}
		return instance;
	}
	/**
	 * Creates an instance of a model Class within the model.
	 */
	public ClassDecorator createClassDecorator() {
		RefObject classDecorator = new com.ibm.etools.ocm.ocmdecorators.impl.ClassDecoratorImpl();
		classDecorator.initInstance();
		this.adapt(classDecorator);
		return (ClassDecorator)classDecorator;
	}
	/**
	 * Answers the package in which this Factory creates objects
	 */
	public OCMDecoratorsPackage getOCMDecoratorsPackage() {
		return (OCMDecoratorsPackage)refPackage();
	}
	/**
	 * Retrieve the Singleton of this Factory.
	 */
	public static OCMDecoratorsFactory getActiveFactory() {
		OCMDecoratorsPackage ePackage = (OCMDecoratorsPackage)getPackage();
		if (ePackage != null) {
			return (OCMDecoratorsFactory) ePackage.getOCMDecoratorsFactory();
		}
		return null;
	}
	/**
	 * Retrieve the Package which scopes this Factory.
	 */
	public static OCMDecoratorsPackage getPackage() {
		return (OCMDecoratorsPackage)RefRegister.getPackage(OCMDecoratorsPackage.packageURI);
	}
}
