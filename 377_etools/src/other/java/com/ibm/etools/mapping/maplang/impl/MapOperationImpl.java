package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.FindMapRootsVisitor;
import com.ibm.etools.mapping.emf.FindTargetMapsVisitor;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgStatement;
import com.ibm.etools.mapping.rdb.IRdbStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.BasicEList.UnmodifiableEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->An implementation of the model object '<em><b>Operation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.emf.ecore.impl.ENamedElementImpl#getName <em>Name</em>}</li>
 *   <li>{@link org.eclipse.emf.ecore.impl.ETypedElementImpl#isOrdered <em>Ordered</em>}</li>
 *   <li>{@link org.eclipse.emf.ecore.impl.ETypedElementImpl#isUnique <em>Unique</em>}</li>
 *   <li>{@link org.eclipse.emf.ecore.impl.ETypedElementImpl#getLowerBound <em>Lower Bound</em>}</li>
 *   <li>{@link org.eclipse.emf.ecore.impl.ETypedElementImpl#getUpperBound <em>Upper Bound</em>}</li>
 *   <li>{@link org.eclipse.emf.ecore.impl.EOperationImpl#getEParameters <em>EParameters</em>}</li>
 *   <li>{@link org.eclipse.emf.ecore.impl.EOperationImpl#getEExceptions <em>EExceptions</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MapOperationImpl extends BlockOpenStatementImpl implements MapOperation {
	/**
	 * The cached value of the '{@link #getEAnnotations() <em>EAnnotations</em>}' containment reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getEAnnotations()
	 * @generated
	 * @ordered
	 */
	protected EList eAnnotations = null;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isOrdered() <em>Ordered</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #isOrdered()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ORDERED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isOrdered() <em>Ordered</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #isOrdered()
	 * @generated
	 * @ordered
	 */
	protected boolean ordered = ORDERED_EDEFAULT;

	/**
	 * The default value of the '{@link #isUnique() <em>Unique</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #isUnique()
	 * @generated
	 * @ordered
	 */
	protected static final boolean UNIQUE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isUnique() <em>Unique</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #isUnique()
	 * @generated
	 * @ordered
	 */
	protected boolean unique = UNIQUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLowerBound() <em>Lower Bound</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getLowerBound()
	 * @generated
	 * @ordered
	 */
	protected static final int LOWER_BOUND_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLowerBound() <em>Lower Bound</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getLowerBound()
	 * @generated
	 * @ordered
	 */
	protected int lowerBound = LOWER_BOUND_EDEFAULT;

	/**
	 * The default value of the '{@link #getUpperBound() <em>Upper Bound</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getUpperBound()
	 * @generated
	 * @ordered
	 */
	protected static final int UPPER_BOUND_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getUpperBound() <em>Upper Bound</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getUpperBound()
	 * @generated
	 * @ordered
	 */
	protected int upperBound = UPPER_BOUND_EDEFAULT;

	/**
	 * The default value of the '{@link #isMany() <em>Many</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #isMany()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MANY_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #isRequired()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #getEType() <em>EType</em>}' reference.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getEType()
	 * @generated
	 * @ordered
	 */
	protected EClassifier eType = null;

	/**
	 * The cached value of the '{@link #getEParameters() <em>EParameters</em>}' containment reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getEParameters()
	 * @generated
	 * @ordered
	 */
	protected EList eParameters = null;

	/**
	 * The cached value of the '{@link #getEExceptions() <em>EExceptions</em>}' reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getEExceptions()
	 * @generated
	 * @ordered
	 */
	protected EList eExceptions = null;

	/**
	 * The cached value of the '{@link #getDbOverride() <em>Db Override</em>}' containment reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getDbOverride()
	 * @generated
	 * @ordered
	 */
	protected EList dbOverride = null;

	/**
	 * The cached value of the '{@link #getNamespaces() <em>Namespaces</em>}' containment reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getNamespaces()
	 * @generated
	 * @ordered
	 */
	protected EList namespaces = null;

	/**
	 * The cached value of the '{@link #getPrefixes() <em>Prefixes</em>}' reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getPrefixes()
	 * @generated
	 * @ordered
	 */
	protected EList prefixes = null;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class eAnnotationClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class eParameterClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class eClassifierClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class databaseOverrideClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class targetNamespaceClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class namespacePrefixClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class blockOpenStatementClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class eClassClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class eObjectClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class eModelElementClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class eNamedElementClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class eTypedElementClass;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	static Class eOperationClass;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MapOperationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getMapOperation();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EList getEAnnotations() {
		if (eAnnotations == null) {
			Class eAnnotationClass = MapOperationImpl.eAnnotationClass;
			if(eAnnotationClass == null){
				try{
					 eAnnotationClass = Class.forName("org.eclipse.emf.ecore.EAnnotation");
				 }
				 catch(ClassNotFoundException ex){
				 	throw new NoClassDefFoundError(ex.getMessage());
				 }
				MapOperationImpl.eAnnotationClass = eAnnotationClass;
				}
			eAnnotations = new EObjectContainmentWithInverseEList(eAnnotationClass, this, 3, 3);
		}
		return eAnnotations;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public boolean isOrdered() {
		return ordered;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void setOrdered(boolean newOrdered) {
		boolean oldOrdered = ordered;
		ordered = newOrdered;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOrdered, ordered));
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public boolean isUnique() {
		return unique;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void setUnique(boolean newUnique) {
		boolean oldUnique = unique;
		unique = newUnique;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldUnique, unique));
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public int getLowerBound() {
		return lowerBound;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void setLowerBound(int newLowerBound) {
		int oldLowerBound = lowerBound;
		lowerBound = newLowerBound;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldLowerBound, lowerBound));
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public int getUpperBound() {
		return upperBound;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void setUpperBound(int newUpperBound) {
		int oldUpperBound = upperBound;
		upperBound = newUpperBound;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldUpperBound, upperBound));
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public boolean isMany() {
		// TODO: implement this method to return the 'Many' attribute
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public boolean isRequired() {
		// TODO: implement this method to return the 'Required' attribute
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EClassifier getEType() {
		if (eType != null && eType.eIsProxy()) {
			EClassifier oldEType = eType;
			eType = (EClassifier)eResolveProxy((InternalEObject)eType);
			if (eType != oldEType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 11, oldEType, eType));
			}
		}
		return eType;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EClassifier basicGetEType() {
		return eType;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void setEType(EClassifier newEType) {
		EClassifier oldEType = eType;
		eType = newEType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldEType, eType));
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EClass getEContainingClass() {
		if (eContainerFeatureID != 12) return null;
		return (EClass)eContainer;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EList getEParameters() {
		if (eParameters == null) {
			Class eParameterClass = MapOperationImpl.eParameterClass;
			if(eParameterClass == null){
				try{
					 eParameterClass = Class.forName("org.eclipse.emf.ecore.EParameter");
				 }
				 catch(ClassNotFoundException ex){
				 	throw new NoClassDefFoundError(ex.getMessage());
				 }
				MapOperationImpl.eParameterClass = eParameterClass;
				}
			eParameters = new EObjectContainmentWithInverseEList(eParameterClass, this, 13, 9);
		}
		return eParameters;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EList getEExceptions() {
		if (eExceptions == null) {
			Class eClassifierClass = MapOperationImpl.eClassifierClass;
			if(eClassifierClass == null){
				try{
					 eClassifierClass = Class.forName("org.eclipse.emf.ecore.EClassifier");
				 }
				 catch(ClassNotFoundException ex){
				 	throw new NoClassDefFoundError(ex.getMessage());
				 }
				MapOperationImpl.eClassifierClass = eClassifierClass;
				}
			eExceptions = new EObjectResolvingEList(eClassifierClass, this, 14);
		}
		return eExceptions;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EList getDbOverride() {
		if (dbOverride == null) {
			Class databaseOverrideClass = MapOperationImpl.databaseOverrideClass;
			if(databaseOverrideClass == null){
				try{
					 databaseOverrideClass = Class.forName("com.ibm.etools.mapping.maplang.DatabaseOverride");
				 }
				 catch(ClassNotFoundException ex){
				 	throw new NoClassDefFoundError(ex.getMessage());
				 }
				MapOperationImpl.databaseOverrideClass = databaseOverrideClass;
				}
			dbOverride = new EObjectContainmentEList(databaseOverrideClass, this, 15);
		}
		return dbOverride;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EList getNamespaces() {
		if (namespaces == null) {
			Class targetNamespaceClass = MapOperationImpl.targetNamespaceClass;
			if(targetNamespaceClass == null){
				try{
					 targetNamespaceClass = Class.forName("com.ibm.etools.mapping.maplang.TargetNamespace");
				 }
				 catch(ClassNotFoundException ex){
				 	throw new NoClassDefFoundError(ex.getMessage());
				 }
				MapOperationImpl.targetNamespaceClass = targetNamespaceClass;
				}
			namespaces = new EObjectContainmentEList(targetNamespaceClass, this, 16);
		}
		return namespaces;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EList getPrefixes() {
		if (prefixes == null) {
			Class namespacePrefixClass = MapOperationImpl.namespacePrefixClass;
			if(namespacePrefixClass == null){
				try{
					 namespacePrefixClass = Class.forName("com.ibm.etools.mapping.maplang.NamespacePrefix");
				 }
				 catch(ClassNotFoundException ex){
				 	throw new NoClassDefFoundError(ex.getMessage());
				 }
				MapOperationImpl.namespacePrefixClass = namespacePrefixClass;
				}
			prefixes = new EObjectEList(namespacePrefixClass, this, 17);
		}
		return prefixes;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EList getSourceMapRoots() {
		FindMapRootsVisitor findRoots = new FindMapRootsVisitor(11);
		accept(findRoots);
		return findRoots.getMapRoots();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public EList getTargetMapRoots() {
		FindMapRootsVisitor findRoots = new FindMapRootsVisitor(28);
		accept(findRoots);
		return findRoots.getMapRoots();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	public EAnnotation getEAnnotation(String source) {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
				case 3:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case 12:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 12, msgs);
				case 13:
					return ((InternalEList)getEParameters()).basicAdd(otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 12:
					return eBasicSetContainer(null, 12, msgs);
				case 13:
					return ((InternalEList)getEParameters()).basicRemove(otherEnd, msgs);
				case 15:
					return ((InternalEList)getDbOverride()).basicRemove(otherEnd, msgs);
				case 16:
					return ((InternalEList)getNamespaces()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0: {
					Class blockOpenStatementClass = MapOperationImpl.blockOpenStatementClass;
					if(blockOpenStatementClass == null){
						try{
							 blockOpenStatementClass = Class.forName("com.ibm.etools.model.gplang.BlockOpenStatement");
						 }
						 catch(ClassNotFoundException ex){
						 	throw new NoClassDefFoundError(ex.getMessage());
						 }
						MapOperationImpl.blockOpenStatementClass = blockOpenStatementClass;
						}
					return eContainer.eInverseRemove(this, 1, blockOpenStatementClass, msgs);
				}
				case 12: {
					Class eClassClass = MapOperationImpl.eClassClass;
					if(eClassClass == null){
						try{
							 eClassClass = Class.forName("org.eclipse.emf.ecore.EClass");
						 }
						 catch(ClassNotFoundException ex){
						 	throw new NoClassDefFoundError(ex.getMessage());
						 }
						MapOperationImpl.eClassClass = eClassClass;
						}
					return eContainer.eInverseRemove(this, 9, eClassClass, msgs);
				}
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen();
			case 1:
				return getBlockContents();
			case 2:
				return getInScopeLocalVariables();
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
				return getEContainingClass();
			case 13:
				return getEParameters();
			case 14:
				return getEExceptions();
			case 15:
				return getDbOverride();
			case 16:
				return getNamespaces();
			case 17:
				return getPrefixes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1:
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case 2:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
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
			case 13:
				getEParameters().clear();
				getEParameters().addAll((Collection)newValue);
				return;
			case 14:
				getEExceptions().clear();
				getEExceptions().addAll((Collection)newValue);
				return;
			case 15:
				getDbOverride().clear();
				getDbOverride().addAll((Collection)newValue);
				return;
			case 16:
				getNamespaces().clear();
				getNamespaces().addAll((Collection)newValue);
				return;
			case 17:
				getPrefixes().clear();
				getPrefixes().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)null);
				return;
			case 1:
				getBlockContents().clear();
				return;
			case 2:
				getInScopeLocalVariables().clear();
				return;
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
				setEType((EClassifier)null);
				return;
			case 13:
				getEParameters().clear();
				return;
			case 14:
				getEExceptions().clear();
				return;
			case 15:
				getDbOverride().clear();
				return;
			case 16:
				getNamespaces().clear();
				return;
			case 17:
				getPrefixes().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen() != null;
			case 1:
				return blockContents != null && !blockContents.isEmpty();
			case 2:
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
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
				return eType != null;
			case 12:
				return getEContainingClass() != null;
			case 13:
				return eParameters != null && !eParameters.isEmpty();
			case 14:
				return eExceptions != null && !eExceptions.isEmpty();
			case 15:
				return dbOverride != null && !dbOverride.isEmpty();
			case 16:
				return namespaces != null && !namespaces.isEmpty();
			case 17:
				return prefixes != null && !prefixes.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass){
		Class index = eObjectClass;
		if(index == null){
			try{
				index = Class.forName("org.eclipse.emf.ecore.EObject");
			}
			catch(ClassNotFoundException ex){
				throw new NoClassDefFoundError(ex.getMessage());
			}
			eObjectClass = index;
		}
		if (baseClass == index ) return -1;
		index = eModelElementClass;
		if (index == null) {
			try {
				index = Class.forName("org.eclipse.emf.ecore.EModelElement");
			} catch (ClassNotFoundException exception) {
				throw new NoClassDefFoundError(exception.getMessage());
			}
			eModelElementClass = index;
		}
		if (baseClass == index) {
			switch (derivedFeatureID) {
				case 3: return 0;
				default: return -1;
			}
		}
		index = eNamedElementClass;
		if (index == null) {
			try {
				index = Class.forName("org.eclipse.emf.ecore.ENamedElement");
			} catch (ClassNotFoundException exception) {
				throw new NoClassDefFoundError(exception.getMessage());
			}
			eNamedElementClass = index;
		}
		if (baseClass == index) {
			switch (derivedFeatureID) {
				case 4: return 1;
				default: return -1;
			}
		}
		index = eTypedElementClass;
		if (index == null) {
			try {
				index = Class.forName("org.eclipse.emf.ecore.ETypedElement");
			} catch (ClassNotFoundException exception) {
				throw new NoClassDefFoundError(exception.getMessage());
			}
			eTypedElementClass = index;
		}
		if (baseClass == index ) {
			switch (derivedFeatureID) {
				case 5: return 2;
				case 6: return 3;
				case 7: return 4;
				case 8: return 5;
				case 9: return 6;
				case 10: return 7;
				case 11: return 8;
				default: return -1;
			}
		}
		index = eOperationClass;
		if (index == null) {
			try {
				index = Class.forName("org.eclipse.emf.ecore.EOperation");
			} catch (ClassNotFoundException exception) {
				throw new NoClassDefFoundError(exception.getMessage());
			}
			eOperationClass = index;
		}
		if (baseClass == index) {
			switch (derivedFeatureID) {
				case 12: return 9;
				case 13: return 10;
				case 14: return 11;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID,baseClass);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass){
		Class index = eObjectClass;
			if(index == null){
				try{
				index = Class.forName("org.eclipse.emf.ecore.EObject");
				}
				catch(ClassNotFoundException ex){
				throw new NoClassDefFoundError(ex.getMessage());
			}
		eObjectClass = index;
		}
		if (baseClass == index) return -1;
		index = eModelElementClass;
			if (index == null) {
				try {
					index = Class.forName("org.eclipse.emf.ecore.EModelElement");
				} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			eModelElementClass = index;
			}
		if (baseClass == index) {
			switch (baseFeatureID) {
				case 0: return 3;
				default: return -1;
				}
			}
		index = eNamedElementClass;
			if (index == null) {
				try {
					index = Class.forName("org.eclipse.emf.ecore.ENamedElement");
					} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			eNamedElementClass = index;
			}
		if (baseClass == index) {
			switch (baseFeatureID) {
				case 1: return 4;
					default: return -1;
				}
			}
		index = eTypedElementClass;
			if (index == null) {
				try {
					index = Class.forName("org.eclipse.emf.ecore.ETypedElement");
					} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			eTypedElementClass = index;
				}
			if (baseClass == index ) {
				switch (baseFeatureID) {
				case 2: return 5;
				case 3: return 6;
				case 4: return 7;
				case 5: return 8;
				case 6: return 9;
				case 7: return 10;
				case 8: return 11;
				default: return -1;
				}
			}
		index = eOperationClass;
		if (index == null) {
			try {
				index = Class.forName("org.eclipse.emf.ecore.EOperation");
				} catch (ClassNotFoundException exception) {
				throw new NoClassDefFoundError(exception.getMessage());
			}
		eOperationClass = index;
			}
		if (baseClass == index) {
			switch (baseFeatureID) {
				case 9: return 12;
				case 10: return 13;
				case 11: return 14;
					default: return -1;
					}
				}
			return super.eDerivedStructuralFeatureID(baseFeatureID,baseClass);
			}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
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
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	public EList getMsgMapRoots() {
		EList mapRoots = new BasicEList(getEParameters().size());
		for (Iterator iter = getEParameters().iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof MapRoot) {
				mapRoots.add(element);
			}
		}
		return new UnmodifiableEList(mapRoots.size(), mapRoots.toArray());
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	public EList getRdbMapRoots() {
		FindMapRootsVisitor findRoots = new FindMapRootsVisitor(21);
		accept(findRoots);
		return findRoots.getMapRoots();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	public EList getMapRoots() {
		FindMapRootsVisitor findRoots = new FindMapRootsVisitor(31);
		accept(findRoots);
		return findRoots.getMapRoots();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	public EList getMsgTargetMaps() {
		EList targets = new BasicEList(getEParameters().size());
		for (Iterator iter = getTargetMaps().iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof IMsgStatement) {
				targets.add(element);
			}
		}
		return new UnmodifiableEList(targets.size(), targets.toArray());
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	public EList getRdbTargetMaps() {
		EList targets = new BasicEList();
		for (Iterator iter = getTargetMaps().iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof IRdbStatement) {
				targets.add(element);
			}
		}
		return new UnmodifiableEList(targets.size(), targets.toArray());
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	public EList getTargetMaps() {
		FindTargetMapsVisitor visitor = new FindTargetMapsVisitor();
		accept(visitor);
		return visitor.getTargets();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	public EList getHandles() {
		EList handles = new BasicEList(getEParameters().size());
		for (Iterator iter = getEParameters().iterator(); iter.hasNext();) {
			EParameter element = (EParameter) iter.next();
			if (element instanceof IMsgMapRoot) {
				IMsgMapRoot root = (IMsgMapRoot) element;
				handles.add(root.getHandle());
			}
		}
		return new UnmodifiableEList(handles.size(), handles.toArray());
	}

	/**
	 * <!-- begin-user-doc -->
	 * Implement a proper accept
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IMapStatementVisitor)
			((IMapStatementVisitor) visitor).visit(this);
	}

} //MapOperationImpl
