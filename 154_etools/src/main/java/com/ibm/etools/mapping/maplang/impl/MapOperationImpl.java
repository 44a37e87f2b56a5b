package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.FindMapRootsVisitor;
import com.ibm.etools.mapping.emf.FindTargetMapsVisitor;
import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgStatement;
import com.ibm.etools.mapping.rdb.IRdbStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.ETypeParameter;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Map Operation</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getEAnnotations <em>EAnnotations</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getName <em>Name</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#isOrdered <em>Ordered</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#isUnique <em>Unique</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getLowerBound <em>Lower Bound</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getUpperBound <em>Upper Bound</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#isMany <em>Many</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#isRequired <em>Required</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getEType <em>EType</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getEGenericType <em>EGeneric Type</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getEContainingClass <em>EContaining Class</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getETypeParameters <em>EType Parameters</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getEParameters <em>EParameters</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getEExceptions <em>EExceptions</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getEGenericExceptions <em>EGeneric Exceptions</em>}
 * </li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getVersion <em>Version</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getDbOverride <em>Db Override</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getNamespaces <em>Namespaces</em>}</li>
 * <li>{@link com.ibm.etools.mapping.maplang.impl.MapOperationImpl#getPrefixes <em>Prefixes</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class MapOperationImpl extends BlockOpenStatementImpl implements MapOperation {
	/**
	 * The cached value of the '{@link #getEAnnotations() <em>EAnnotations</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEAnnotations()
	 * @generated
	 * @ordered
	 */
	protected EList<EAnnotation> eAnnotations;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isOrdered() <em>Ordered</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isOrdered()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ORDERED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isOrdered() <em>Ordered</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isOrdered()
	 * @generated
	 * @ordered
	 */
	protected boolean ordered = ORDERED_EDEFAULT;

	/**
	 * The default value of the '{@link #isUnique() <em>Unique</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isUnique()
	 * @generated
	 * @ordered
	 */
	protected static final boolean UNIQUE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isUnique() <em>Unique</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isUnique()
	 * @generated
	 * @ordered
	 */
	protected boolean unique = UNIQUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLowerBound() <em>Lower Bound</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getLowerBound()
	 * @generated
	 * @ordered
	 */
	protected static final int LOWER_BOUND_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLowerBound() <em>Lower Bound</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getLowerBound()
	 * @generated
	 * @ordered
	 */
	protected int lowerBound = LOWER_BOUND_EDEFAULT;

	/**
	 * The default value of the '{@link #getUpperBound() <em>Upper Bound</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getUpperBound()
	 * @generated
	 * @ordered
	 */
	protected static final int UPPER_BOUND_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getUpperBound() <em>Upper Bound</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getUpperBound()
	 * @generated
	 * @ordered
	 */
	protected int upperBound = UPPER_BOUND_EDEFAULT;

	/**
	 * The default value of the '{@link #isMany() <em>Many</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isMany()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MANY_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isRequired()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #getETypeParameters() <em>EType Parameters</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getETypeParameters()
	 * @generated
	 * @ordered
	 */
	protected EList<ETypeParameter> eTypeParameters;

	/**
	 * The cached value of the '{@link #getEParameters() <em>EParameters</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEParameters()
	 * @generated
	 * @ordered
	 */
	protected EList<EParameter> eParameters;

	/**
	 * The cached value of the '{@link #getEExceptions() <em>EExceptions</em>}' reference list. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getEExceptions()
	 * @generated
	 * @ordered
	 */
	protected EList<EClassifier> eExceptions;

	/**
	 * The cached value of the '{@link #getEGenericExceptions() <em>EGeneric Exceptions</em>}' containment reference
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEGenericExceptions()
	 * @generated
	 * @ordered
	 */
	protected EList<EGenericType> eGenericExceptions;

	/**
	 * The default value of the '{@link #getVersion() <em>Version</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getVersion()
	 * @generated NOT
	 * @ordered
	 */
	protected static final String VERSION_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getVersion()
	 * @generated
	 * @ordered
	 */
	protected String version = VERSION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDbOverride() <em>Db Override</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDbOverride()
	 * @generated
	 * @ordered
	 */
	protected EList dbOverride;

	/**
	 * The cached value of the '{@link #getNamespaces() <em>Namespaces</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getNamespaces()
	 * @generated
	 * @ordered
	 */
	protected EList namespaces;

	/**
	 * The cached value of the '{@link #getPrefixes() <em>Prefixes</em>}' reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPrefixes()
	 * @generated
	 * @ordered
	 */
	protected EList prefixes;

	protected MapOperationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.Literals.MAP_OPERATION;
	}

	public EList<EAnnotation> getEAnnotations() {
		if (eAnnotations == null) {
			eAnnotations = new EObjectContainmentWithInverseEList<EAnnotation>(EAnnotation.class, this,
					3,
					EcorePackage.EANNOTATION__EMODEL_ELEMENT);
		}
		return eAnnotations;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
	}

	public boolean isOrdered() {
		return ordered;
	}

	public void setOrdered(boolean newOrdered) {
		boolean oldOrdered = ordered;
		ordered = newOrdered;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOrdered, ordered));
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean newUnique) {
		boolean oldUnique = unique;
		unique = newUnique;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldUnique, unique));
	}

	public int getLowerBound() {
		return lowerBound;
	}

	public void setLowerBound(int newLowerBound) {
		int oldLowerBound = lowerBound;
		lowerBound = newLowerBound;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldLowerBound, lowerBound));
	}

	public int getUpperBound() {
		return upperBound;
	}

	public void setUpperBound(int newUpperBound) {
		int oldUpperBound = upperBound;
		upperBound = newUpperBound;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldUpperBound, upperBound));
	}

	public boolean isMany() {
		throw new UnsupportedOperationException();
	}

	public boolean isRequired() {
		throw new UnsupportedOperationException();
	}

	public EClassifier getEType() {
		EClassifier eType = basicGetEType();
		return eType == null || !eType.eIsProxy() ? eType : (EClassifier)eResolveProxy((InternalEObject)eType);
	}

	public EClassifier basicGetEType() {
		throw new UnsupportedOperationException();
	}

	public void setEType(EClassifier newEType) {
		throw new UnsupportedOperationException();
	}

	public void unsetEType() {
		throw new UnsupportedOperationException();
	}

	public boolean isSetEType() {
		return false;
	}

	public EGenericType getEGenericType() {
		throw new UnsupportedOperationException();
	}

	public NotificationChain basicSetEGenericType(EGenericType newEGenericType, NotificationChain msgs) {
		throw new UnsupportedOperationException();
	}

	public void setEGenericType(EGenericType newEGenericType) {
		throw new UnsupportedOperationException();
	}

	public NotificationChain basicUnsetEGenericType(NotificationChain msgs) {
		throw new UnsupportedOperationException();
	}

	public void unsetEGenericType() {
		throw new UnsupportedOperationException();
	}

	public boolean isSetEGenericType() {
		return false;
	}

	public EClass getEContainingClass() {
		if (eContainerFeatureID() != 13) return null;
		return (EClass)eContainer();
	}

	public EList<ETypeParameter> getETypeParameters() {
		if (eTypeParameters == null) {
			eTypeParameters = new EObjectContainmentEList.Resolving<ETypeParameter>(ETypeParameter.class, this,
					14);
		}
		return eTypeParameters;
	}

	public EList<EParameter> getEParameters() {
		if (eParameters == null) {
			eParameters = new EObjectContainmentWithInverseEList<EParameter>(EParameter.class, this,
					15, EcorePackage.EPARAMETER__EOPERATION);
		}
		return eParameters;
	}

	public EList<EClassifier> getEExceptions() {
		if (eExceptions == null) {
			eExceptions = new EObjectResolvingEList.Unsettable<EClassifier>(EClassifier.class, this,
					16);
		}
		return eExceptions;
	}

	public void unsetEExceptions() {
		if (eExceptions != null) ((InternalEList.Unsettable<EClassifier>)eExceptions).unset();
	}

	public boolean isSetEExceptions() {
		return eExceptions != null && ((InternalEList.Unsettable<EClassifier>)eExceptions).isSet();
	}

	public EList<EGenericType> getEGenericExceptions() {
		if (eGenericExceptions == null) {
			eGenericExceptions = new EObjectContainmentEList.Unsettable<EGenericType>(EGenericType.class, this,
					17);
		}
		return eGenericExceptions;
	}

	public void unsetEGenericExceptions() {
		if (eGenericExceptions != null) ((InternalEList.Unsettable<EGenericType>)eGenericExceptions).unset();
	}

	public boolean isSetEGenericExceptions() {
		return eGenericExceptions != null && ((InternalEList.Unsettable<EGenericType>)eGenericExceptions).isSet();
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldVersion, version));
	}

	public EList getDbOverride() {
		if (dbOverride == null) {
			dbOverride = new EObjectContainmentEList(DatabaseOverride.class, this, 19);
		}
		return dbOverride;
	}

	public EList getNamespaces() {
		if (namespaces == null) {
			namespaces = new EObjectContainmentEList(TargetNamespace.class, this, 20);
		}
		return namespaces;
	}

	public EList getPrefixes() {
		if (prefixes == null) {
			prefixes = new EObjectEList(NamespacePrefix.class, this, 21);
		}
		return prefixes;
	}

	public EAnnotation getEAnnotation(String source) {
		throw new UnsupportedOperationException();
	}

	public EList getMapRoots() {
		FindMapRootsVisitor v = new FindMapRootsVisitor(63);
		accept(v);
		return v.getMapRoots();
	}

	public EList getMsgMapRoots() {
		EList result = new BasicEList(getEParameters().size());
		Iterator i = getEParameters().iterator();
		while (i.hasNext()) {
			Object ro = i.next();
			if (ro instanceof MapRoot) {
				result.add((MapRoot)ro);
			}
		}
		return new BasicEList.UnmodifiableEList(result.size(), result.toArray());
	}

	public EList getRdbMapRoots() {
		FindMapRootsVisitor v = new FindMapRootsVisitor(53);
		accept(v);
		return v.getMapRoots();
	}

	public EList getSourceMapRoots() {
		FindMapRootsVisitor v = new FindMapRootsVisitor(43);
		accept(v);
		return v.getMapRoots();
	}

	public EList getTargetMapRoots() {
		FindMapRootsVisitor v = new FindMapRootsVisitor(28);
		accept(v);
		return v.getMapRoots();
	}

	public EList getMsgTargetMaps() {
		EList result = new BasicEList(getEParameters().size());
		Iterator i = getTargetMaps().iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof IMsgStatement) {
				result.add(o);
			}
		}
		return new BasicEList.UnmodifiableEList(result.size(), result.toArray());
	}

	public EList getRdbTargetMaps() {
		EList result = new BasicEList();
		Iterator i = getTargetMaps().iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof IRdbStatement) {
				result.add(o);
			}
		}
		return new BasicEList.UnmodifiableEList(result.size(), result.toArray());
	}

	public EList getTargetMaps() {
		FindTargetMapsVisitor v = new FindTargetMapsVisitor();
		accept(v);
		return v.getTargets();
	}

	public EList getHandles() {
		EList result = new BasicEList(getEParameters().size());
		Iterator i = getEParameters().iterator();
		while (i.hasNext()) {
			EParameter p = (EParameter)i.next();
			if (p instanceof IMsgMapRoot) {
				result.add(((IMsgMapRoot)p).getHandle());
			}
		}

		return new BasicEList.UnmodifiableEList(result.size(), result.toArray());
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 3:
			return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
		case 13:
			if (eInternalContainer() != null) msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, 13, msgs);
		case 15:
			return ((InternalEList)getEParameters()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 3:
			return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
		case 12:
			return basicUnsetEGenericType(msgs);
		case 13:
			return eBasicSetContainer(null, 13, msgs);
		case 14:
			return ((InternalEList)getETypeParameters()).basicRemove(otherEnd, msgs);
		case 15:
			return ((InternalEList)getEParameters()).basicRemove(otherEnd, msgs);
		case 17:
			return ((InternalEList)getEGenericExceptions()).basicRemove(otherEnd, msgs);
		case 19:
			return ((InternalEList)getDbOverride()).basicRemove(otherEnd, msgs);
		case 20:
			return ((InternalEList)getNamespaces()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
		case 13:
			return eInternalContainer().eInverseRemove(this, EcorePackage.ECLASS__EOPERATIONS,
					EClass.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 3:
			return getEAnnotations();
		case 4:
			return getName();
		case 5:
			return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
		case 6:
			return isUnique() ? Boolean.TRUE : Boolean.FALSE;
		case 7:
			return new Integer(getLowerBound());
		case 8:
			return new Integer(getUpperBound());
		case 9:
			return isMany() ? Boolean.TRUE : Boolean.FALSE;
		case 10:
			return isRequired() ? Boolean.TRUE : Boolean.FALSE;
		case 11:
			if (resolve) return getEType();
			return basicGetEType();
		case 12:
			return getEGenericType();
		case 13:
			return getEContainingClass();
		case 14:
			return getETypeParameters();
		case 15:
			return getEParameters();
		case 16:
			return getEExceptions();
		case 17:
			return getEGenericExceptions();
		case 18:
			return getVersion();
		case 19:
			return getDbOverride();
		case 20:
			return getNamespaces();
		case 21:
			return getPrefixes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 3:
			getEAnnotations().clear();
			getEAnnotations().addAll((Collection)newValue);
			return;
		case 4:
			setName((String)newValue);
			return;
		case 5:
			setOrdered(((Boolean)newValue).booleanValue());
			return;
		case 6:
			setUnique(((Boolean)newValue).booleanValue());
			return;
		case 7:
			setLowerBound(((Integer)newValue).intValue());
			return;
		case 8:
			setUpperBound(((Integer)newValue).intValue());
			return;
		case 11:
			setEType((EClassifier)newValue);
			return;
		case 12:
			setEGenericType((EGenericType)newValue);
			return;
		case 14:
			getETypeParameters().clear();
			getETypeParameters().addAll((Collection)newValue);
			return;
		case 15:
			getEParameters().clear();
			getEParameters().addAll((Collection)newValue);
			return;
		case 16:
			getEExceptions().clear();
			getEExceptions().addAll((Collection)newValue);
			return;
		case 17:
			getEGenericExceptions().clear();
			getEGenericExceptions().addAll((Collection)newValue);
			return;
		case 18:
			setVersion((String)newValue);
			return;
		case 19:
			getDbOverride().clear();
			getDbOverride().addAll((Collection)newValue);
			return;
		case 20:
			getNamespaces().clear();
			getNamespaces().addAll((Collection)newValue);
			return;
		case 21:
			getPrefixes().clear();
			getPrefixes().addAll((Collection)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 3:
			getEAnnotations().clear();
			return;
		case 4:
			setName(NAME_EDEFAULT);
			return;
		case 5:
			setOrdered(ORDERED_EDEFAULT);
			return;
		case 6:
			setUnique(UNIQUE_EDEFAULT);
			return;
		case 7:
			setLowerBound(LOWER_BOUND_EDEFAULT);
			return;
		case 8:
			setUpperBound(UPPER_BOUND_EDEFAULT);
			return;
		case 11:
			unsetEType();
			return;
		case 12:
			unsetEGenericType();
			return;
		case 14:
			getETypeParameters().clear();
			return;
		case 15:
			getEParameters().clear();
			return;
		case 16:
			unsetEExceptions();
			return;
		case 17:
			unsetEGenericExceptions();
			return;
		case 18:
			setVersion(VERSION_EDEFAULT);
			return;
		case 19:
			getDbOverride().clear();
			return;
		case 20:
			getNamespaces().clear();
			return;
		case 21:
			getPrefixes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 3:
			return eAnnotations != null && !eAnnotations.isEmpty();
		case 4:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 5:
			return ordered != ORDERED_EDEFAULT;
		case 6:
			return unique != UNIQUE_EDEFAULT;
		case 7:
			return lowerBound != LOWER_BOUND_EDEFAULT;
		case 8:
			return upperBound != UPPER_BOUND_EDEFAULT;
		case 9:
			return isMany() != MANY_EDEFAULT;
		case 10:
			return isRequired() != REQUIRED_EDEFAULT;
		case 11:
			return isSetEType();
		case 12:
			return isSetEGenericType();
		case 13:
			return getEContainingClass() != null;
		case 14:
			return eTypeParameters != null && !eTypeParameters.isEmpty();
		case 15:
			return eParameters != null && !eParameters.isEmpty();
		case 16:
			return isSetEExceptions();
		case 17:
			return isSetEGenericExceptions();
		case 18:
			return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		case 19:
			return dbOverride != null && !dbOverride.isEmpty();
		case 20:
			return namespaces != null && !namespaces.isEmpty();
		case 21:
			return prefixes != null && !prefixes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == EModelElement.class) {
			switch (derivedFeatureID) {
			case 3:
				return EcorePackage.EMODEL_ELEMENT__EANNOTATIONS;
			default:
				return -1;
			}
		}
		if (baseClass == ENamedElement.class) {
			switch (derivedFeatureID) {
			case 4:
				return EcorePackage.ENAMED_ELEMENT__NAME;
			default:
				return -1;
			}
		}
		if (baseClass == ETypedElement.class) {
			switch (derivedFeatureID) {
			case 5:
				return EcorePackage.ETYPED_ELEMENT__ORDERED;
			case 6:
				return EcorePackage.ETYPED_ELEMENT__UNIQUE;
			case 7:
				return EcorePackage.ETYPED_ELEMENT__LOWER_BOUND;
			case 8:
				return EcorePackage.ETYPED_ELEMENT__UPPER_BOUND;
			case 9:
				return EcorePackage.ETYPED_ELEMENT__MANY;
			case 10:
				return EcorePackage.ETYPED_ELEMENT__REQUIRED;
			case 11:
				return EcorePackage.ETYPED_ELEMENT__ETYPE;
			case 12:
				return EcorePackage.ETYPED_ELEMENT__EGENERIC_TYPE;
			default:
				return -1;
			}
		}
		if (baseClass == EOperation.class) {
			switch (derivedFeatureID) {
			case 13:
				return EcorePackage.EOPERATION__ECONTAINING_CLASS;
			case 14:
				return EcorePackage.EOPERATION__ETYPE_PARAMETERS;
			case 15:
				return EcorePackage.EOPERATION__EPARAMETERS;
			case 16:
				return EcorePackage.EOPERATION__EEXCEPTIONS;
			case 17:
				return EcorePackage.EOPERATION__EGENERIC_EXCEPTIONS;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == EModelElement.class) {
			switch (baseFeatureID) {
			case EcorePackage.EMODEL_ELEMENT__EANNOTATIONS:
				return 3;
			default:
				return -1;
			}
		}
		if (baseClass == ENamedElement.class) {
			switch (baseFeatureID) {
			case EcorePackage.ENAMED_ELEMENT__NAME:
				return 4;
			default:
				return -1;
			}
		}
		if (baseClass == ETypedElement.class) {
			switch (baseFeatureID) {
			case EcorePackage.ETYPED_ELEMENT__ORDERED:
				return 5;
			case EcorePackage.ETYPED_ELEMENT__UNIQUE:
				return 6;
			case EcorePackage.ETYPED_ELEMENT__LOWER_BOUND:
				return 7;
			case EcorePackage.ETYPED_ELEMENT__UPPER_BOUND:
				return 8;
			case EcorePackage.ETYPED_ELEMENT__MANY:
				return 9;
			case EcorePackage.ETYPED_ELEMENT__REQUIRED:
				return 10;
			case EcorePackage.ETYPED_ELEMENT__ETYPE:
				return 11;
			case EcorePackage.ETYPED_ELEMENT__EGENERIC_TYPE:
				return 12;
			default:
				return -1;
			}
		}
		if (baseClass == EOperation.class) {
			switch (baseFeatureID) {
			case EcorePackage.EOPERATION__ECONTAINING_CLASS:
				return 13;
			case EcorePackage.EOPERATION__ETYPE_PARAMETERS:
				return 14;
			case EcorePackage.EOPERATION__EPARAMETERS:
				return 15;
			case EcorePackage.EOPERATION__EEXCEPTIONS:
				return 16;
			case EcorePackage.EOPERATION__EGENERIC_EXCEPTIONS:
				return 17;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", ordered: ");
		result.append(ordered);
		result.append(", unique: ");
		result.append(unique);
		result.append(", lowerBound: ");
		result.append(lowerBound);
		result.append(", upperBound: ");
		result.append(upperBound);
		result.append(", version: ");
		result.append(version);
		result.append(')');
		return result.toString();
	}

	public void accept(IGpStatementVisitor v) {
		if (v instanceof IMapStatementVisitor) {
			((IMapStatementVisitor)v).visit(this);
		}

	}

	public int getOperationID() {
		return getOperationID();
	}

	public boolean isOverrideOf(EOperation other) {
		return false;
	}
} // MapOperationImpl
