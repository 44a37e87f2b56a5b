package com.ibm.etools.mft.pattern.capture.patternannotation.impl;

import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Pattern Annotation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationImpl#getAliasId <em>Alias Id</em>}</li>
 *   <li>{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationImpl#getTargetObject <em>Target Object</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PatternAnnotationImpl extends EObjectImpl implements PatternAnnotation {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The default value of the '{@link #getAliasId() <em>Alias Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAliasId()
	 * @generated
	 * @ordered
	 */
	protected static final String ALIAS_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAliasId() <em>Alias Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAliasId()
	 * @generated
	 * @ordered
	 */
	protected String aliasId = ALIAS_ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTargetObject() <em>Target Object</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetObject()
	 * @generated
	 * @ordered
	 */
	protected EObject targetObject;

	protected PatternAnnotationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return PatternAnnotationPackage.Literals.PATTERN_ANNOTATION;
	}

	public String getAliasId() {
		return aliasId;
	}

	public void setAliasId(String newAliasId) {
		String oldAliasId = aliasId;
		aliasId = newAliasId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PatternAnnotationPackage.PATTERN_ANNOTATION__ALIAS_ID, oldAliasId, aliasId));
	}

	public EObject getTargetObject() {
		if (targetObject != null && targetObject.eIsProxy()) {
			InternalEObject oldTargetObject = (InternalEObject)targetObject;
			targetObject = eResolveProxy(oldTargetObject);
			if (targetObject != oldTargetObject) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, PatternAnnotationPackage.PATTERN_ANNOTATION__TARGET_OBJECT, oldTargetObject, targetObject));
			}
		}
		return targetObject;
	}

	public EObject basicGetTargetObject() {
		return targetObject;
	}

	public void setTargetObject(EObject newTargetObject) {
		EObject oldTargetObject = targetObject;
		targetObject = newTargetObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PatternAnnotationPackage.PATTERN_ANNOTATION__TARGET_OBJECT, oldTargetObject, targetObject));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PatternAnnotationPackage.PATTERN_ANNOTATION__ALIAS_ID:
				return getAliasId();
			case PatternAnnotationPackage.PATTERN_ANNOTATION__TARGET_OBJECT:
				if (resolve) return getTargetObject();
				return basicGetTargetObject();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PatternAnnotationPackage.PATTERN_ANNOTATION__ALIAS_ID:
				setAliasId((String)newValue);
				return;
			case PatternAnnotationPackage.PATTERN_ANNOTATION__TARGET_OBJECT:
				setTargetObject((EObject)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case PatternAnnotationPackage.PATTERN_ANNOTATION__ALIAS_ID:
				setAliasId(ALIAS_ID_EDEFAULT);
				return;
			case PatternAnnotationPackage.PATTERN_ANNOTATION__TARGET_OBJECT:
				setTargetObject((EObject)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PatternAnnotationPackage.PATTERN_ANNOTATION__ALIAS_ID:
				return ALIAS_ID_EDEFAULT == null ? aliasId != null : !ALIAS_ID_EDEFAULT.equals(aliasId);
			case PatternAnnotationPackage.PATTERN_ANNOTATION__TARGET_OBJECT:
				return targetObject != null;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (aliasId: "); //$NON-NLS-1$
		result.append(aliasId);
		result.append(')');
		return result.toString();
	}

	private String targetObjectId;

	public String getTargetObjectId() {
		return targetObjectId;
	}

	public void setTargetObjectId(String aTargetObjectId) {
		targetObjectId = aTargetObjectId;
	}

} //PatternAnnotationImpl
