/*
 * Holds what a model package has: its registration under a namespace URI, its factory, and its
 * meta objects by index and by name. eCreateInstance turns a meta object index into a new object
 * through the factory's instantiators. The init methods fill classes, data types, enumerations,
 * literals, features and references as a generated subclass builds the package. initEnumLiteral
 * and initStructuralFeature also fetch meta objects from the meta model's own package; when this
 * package is that one, they skip that step.
 */
package com.ibm.etools.emf.ecore.impl;

import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.EListImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): what every model package has, the
 * meta model's own (EcorePackageImpl) included. It is registered
 * under its URI when made; the generated subclass registers its meta objects by index and name
 * and fills them with the init... methods here.
 */
public abstract class EPackageBaseImpl extends ENamedElementImpl implements EPackage, InternalEPackage {

	protected String nsURI;
	protected String nsName;
	protected EFactory eFactoryInstance;
	/**
	 * addEMetaObject keeps metaObjectsById and idsByName in step; a name added twice points at the
	 * last id.
	 */
	protected final Map metaObjectsById = new HashMap();
	protected final Map idsByName = new HashMap();
	protected final EList eMetaObjects = new EListImpl();

	protected EPackageBaseImpl() {
		super();
	}

	/**
	 * A null URI leaves the package unregistered.
	 */
	protected EPackageBaseImpl(String uri) {
		this();
		this.nsURI = uri;
		if (uri != null)
			RefRegister.register(uri, this);
	}

	public RefPackage refPackage() {
		return this;
	}

	public String getNsURI() {
		return nsURI;
	}

	/**
	 * Moving to a different URI drops the old registration before the new one is made. Setting the
	 * same URI again registers it again, and setting null leaves the package unregistered.
	 */
	public void setNsURI(String uri) {
		if (nsURI != null && !nsURI.equals(uri))
			RefRegister.unregister(nsURI);
		nsURI = uri;
		if (uri != null)
			RefRegister.register(uri, this);
	}

	public String getNsName() {
		return nsName;
	}

	/**
	 * The namespace name also becomes the package name, but only while no name is set.
	 */
	public void setNsName(String name) {
		nsName = name;
		if (this.name == null)
			this.name = name;
	}

	public EFactory getEFactoryInstance() {
		return eFactoryInstance;
	}

	/**
	 * The factory is told its package, which its create and refPackage read.
	 */
	public void setEFactoryInstance(EFactory factory) {
		eFactoryInstance = factory;
		if (factory != null)
			factory.setEPackage(this);
	}

	public RefFactory getFactory() {
		return getEFactoryInstance();
	}

	public EList getEMetaObjects() {
		return eMetaObjects;
	}

	/**
	 * A name already set on the meta object is kept. A classifier is also tied to this package
	 * here, so getEPackage answers for it.
	 */
	public void addEMetaObject(RefObject metaObject, String metaName, int id) {
		metaObjectsById.put(new Integer(id), metaObject);
		idsByName.put(metaName, new Integer(id));
		if (metaObject instanceof ENamedElement && ((ENamedElement) metaObject).getName() == null)
			((ENamedElement) metaObject).setName(metaName);
		if (metaObject instanceof EClassifierImpl)
			((EClassifierImpl) metaObject).setEPackage(this);
	}

	public RefObject getEMetaObject(int id) {
		return (RefObject) metaObjectsById.get(new Integer(id));
	}

	public int getEMetaObjectId(String metaName) {
		Integer id = (Integer) idsByName.get(metaName);
		return id == null ? -1 : id.intValue();
	}

	/**
	 * An unknown name gives null.
	 */
	public ENamedElement getENamedElement(String metaName) {
		int id = getEMetaObjectId(metaName);
		return id < 0 ? null : (ENamedElement) getEMetaObject(id);
	}

	/** A new instance of the meta object with that index, made by the package's factory. */
	public Object eCreateInstance(int metaObjectId) {
		// Needs a factory that is also an InstantiatorCollection. For index 2, lookup(2) gives a
		// descriptor whose instance class is made. A missing factory, descriptor or class throws a
		// WrappedException around an InstantiationException.
		EFactory factory = getEFactoryInstance();
		if (!(factory instanceof InstantiatorCollection))
			throw new WrappedException(new InstantiationException("No factory for " + nsURI));
		InstantiatorCollection instantiators = (InstantiatorCollection) factory;
		InstantiatorDescriptor descriptor = instantiators.lookup(metaObjectId);
		if (descriptor == null || descriptor.getInstanceClass() == null)
			throw new WrappedException(new InstantiationException("No class " + metaObjectId + " in " + nsURI));
		// initInstance lets the new object set itself up; named meta objects return themselves
		// unchanged.
		return instantiators.getInstance(descriptor.getInstanceClass()).initInstance();
	}

	/** Gives a class its meta object, model interface and name. */
	public void initClass(EClass eClass, EClass metaClass, Class instanceClass, String className, String namespace) {
		// The namespace argument plays no part here or in the other init methods.
		eClass.refSetMetaObject(metaClass);
		eClass.setInstanceClass(instanceClass);
		eClass.setName(className);
		if (eClass instanceof EClassifierImpl)
			((EClassifierImpl) eClass).setEPackage(this);
	}

	/** Gives a data type its meta object, value class and name. */
	public void initClass(com.ibm.etools.emf.ecore.EDataType eDataType, EClass metaClass, Class instanceClass, String typeName,
			String namespace) {
		eDataType.refSetMetaObject(metaClass);
		eDataType.setInstanceClass(instanceClass);
		eDataType.setName(typeName);
		if (eDataType instanceof EClassifierImpl)
			((EClassifierImpl) eDataType).setEPackage(this);
	}

	public void initEnum(EEnum eEnum, EClass metaClass, String enumName, String namespace) {
		eEnum.refSetMetaObject(metaClass);
		eEnum.setName(enumName);
		if (eEnum instanceof EClassifierImpl)
			((EClassifierImpl) eEnum).setEPackage(this);
	}

	public void initEnumLiteral(EEnumLiteral literal, int value, String literalName, String enumName, String namespace) {
		literal.setName(literalName);
		if (literal instanceof EEnumLiteralImpl) {
			((EEnumLiteralImpl) literal).setValue(value);
			// The enumeration is found by name in this package, so it must be added through
			// addEMetaObject before its literals are set up; otherwise the literal is left without
			// one.
			ENamedElement e = getENamedElement(enumName);
			if (e instanceof EEnum)
				((EEnumLiteralImpl) literal).setEEnum((EEnum) e);
		}
		// Index 10 of the meta model's package is the class of enumeration literals. Inside that
		// package itself, the literal keeps its current meta object.
		RefObject meta = RefRegister.getPackage(EcorePackageImpl.ECORE_URI) == this ? null
				: ((InternalEPackage) RefRegister.getPackage(EcorePackageImpl.ECORE_URI)).getEMetaObject(10);
		if (meta != null)
			literal.refSetMetaObject(meta);
	}

	/** Gives a feature its type, name, owning class and multiplicity. */
	public void initStructuralFeature(EStructuralFeature feature, EClassifier type, String featureName, String containerName,
			String namespace, boolean isMany, boolean isResolveProxies, boolean isTransient, boolean isUnique) {
		// The owning class is found by name in this package; when that name is not registered or
		// is not a class, the feature gets a null container.
		ENamedElement container = getENamedElement(containerName);
		if (feature instanceof EStructuralFeatureImpl)
			((EStructuralFeatureImpl) feature).init(type, featureName, container instanceof EClass ? (EClass) container : null,
					isMany, isResolveProxies, isTransient, isUnique);
		EcorePackageImpl ecore = EcorePackageImpl.getInstance();
		// References get meta object 29 (EReference) and attributes get 0 (EAttribute) from the
		// meta model's package; that package's own features are left as they are.
		if (ecore != this)
			feature.refSetMetaObject(ecore.getEMetaObject(feature instanceof EReference ? 29 : 0));
	}

	/** Gives a reference its other end and whether it contains its values; the other end is linked back. */
	public void initReference(EReference reference, EReference opposite, boolean isNavigable, boolean isContainment) {
		reference.setEOpposite(opposite);
		// A link already on the other end is kept, so only the first reference of a pair to be set
		// up links it back.
		if (opposite != null && opposite.getEOpposite() == null)
			opposite.setEOpposite(reference);
		if (reference instanceof EReferenceImpl) {
			((EReferenceImpl) reference).setNavigable(isNavigable);
			((EReferenceImpl) reference).setContainment(isContainment);
		}
	}
}
