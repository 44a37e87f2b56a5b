package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the meta model's own package,
 * registered as "ecore.xmi"; its meta objects stand under the indices the generated packages use.
 */
public class EcorePackageImpl extends EPackageImpl implements EcorePackage {

	public static final String ECORE_URI = "ecore.xmi";

	private static EcorePackageImpl instance;

	public static synchronized EcorePackageImpl getInstance() {
		if (instance == null)
			instance = new EcorePackageImpl();
		return instance;
	}

	private EcorePackageImpl() {
		super(ECORE_URI);
		nsName = "ecore";
		name = "ecore";
		setEFactoryInstance(new EcoreFactoryImpl());
		addClass("EAttribute", 0, com.ibm.etools.emf.ecore.EAttribute.class);
		addClass("EClass", 2, EClass.class);
		addClass("EEnum", 9, com.ibm.etools.emf.ecore.EEnum.class);
		addClass("EEnumLiteral", 10, com.ibm.etools.emf.ecore.EEnumLiteral.class);
		addClass("EFactory", 12, com.ibm.etools.emf.ecore.EFactory.class);
		addClass("EPackage", 26, com.ibm.etools.emf.ecore.EPackage.class);
		addClass("EReference", 29, com.ibm.etools.emf.ecore.EReference.class);
		addClass("ERefObject", 36, RefObject.class);
		addType("EBoolean", 37, Boolean.class);
		addType("EByte", 38, Byte.class);
		addType("EChar", 39, Character.class);
		addType("EDouble", 40, Double.class);
		addType("EFloat", 41, Float.class);
		addType("EInt", 42, Integer.class);
		addType("ELong", 43, Long.class);
		addType("EShort", 44, Short.class);
		addType("EJavaObject", 45, Object.class);
		addType("EString", 48, String.class);
		EClass eClassClass = (EClass) getEMetaObject(2);
		for (int i = 0; i <= 48; i++) {
			RefObject m = getEMetaObject(i);
			if (m instanceof EClass)
				m.refSetMetaObject(eClassClass);
		}
		refSetMetaObject(getEMetaObject(26));
		eFactoryInstance.refSetMetaObject(getEMetaObject(12));
	}

	private void addClass(String className, int id, Class instanceClass) {
		EClassImpl c = new EClassImpl();
		c.setName(className);
		c.setInstanceClass(instanceClass);
		addEMetaObject(c, className, id);
		getEMetaObjects().add(c);
	}

	private void addType(String typeName, int id, Class instanceClass) {
		EDataTypeImpl t = new EDataTypeImpl(typeName, instanceClass);
		addEMetaObject(t, typeName, id);
		getEMetaObjects().add(t);
	}

	public EcoreFactory getEcoreFactory() {
		return (EcoreFactory) getEFactoryInstance();
	}

	public EClass getEFactory() {
		return (EClass) getEMetaObject(12);
	}

	public EClass getERefObject() {
		return (EClass) getEMetaObject(36);
	}

	public EClassifier getEString() {
		return (EClassifier) getEMetaObject(48);
	}

	public EClassifier getEInt() {
		return (EClassifier) getEMetaObject(42);
	}

	public EClassifier getEBoolean() {
		return (EClassifier) getEMetaObject(37);
	}
}
