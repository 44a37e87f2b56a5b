package com.ibm.etools.mft.pattern.capture.patternannotation.impl;

import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Annotation Target</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.AnnotationTargetImpl#getLocation <em>Location</em>}</li>
 *   <li>{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.AnnotationTargetImpl#getPatternAnnotation <em>Pattern Annotation</em>}</li>
 *   <li>{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.AnnotationTargetImpl#getTargetObjects <em>Target Objects</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class AnnotationTargetImpl extends EObjectImpl implements AnnotationTarget {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The default value of the '{@link #getLocation() <em>Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocation()
	 * @generated
	 * @ordered
	 */
	protected static final Rectangle LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocation() <em>Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocation()
	 * @generated
	 * @ordered
	 */
	protected Rectangle location = LOCATION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPatternAnnotation() <em>Pattern Annotation</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPatternAnnotation()
	 * @generated
	 * @ordered
	 */
	protected EList patternAnnotation;

	/**
	 * The cached value of the '{@link #getTargetObjects() <em>Target Objects</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetObjects()
	 * @generated
	 * @ordered
	 */
	protected EList targetObjects;

	protected AnnotationTargetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return PatternAnnotationPackage.Literals.ANNOTATION_TARGET;
	}

	public Rectangle getLocation() {
		return location;
	}

	public void setLocation(Rectangle newLocation) {
		Rectangle oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PatternAnnotationPackage.ANNOTATION_TARGET__LOCATION, oldLocation, location));
	}

	public EList getPatternAnnotation() {
		if (patternAnnotation == null) {
			patternAnnotation = new EObjectContainmentEList(PatternAnnotation.class, this, PatternAnnotationPackage.ANNOTATION_TARGET__PATTERN_ANNOTATION);
		}
		return patternAnnotation;
	}

	public EList getTargetObjects() {
		if (targetObjects == null) {
			targetObjects = new EObjectResolvingEList(EObject.class, this, PatternAnnotationPackage.ANNOTATION_TARGET__TARGET_OBJECTS);
		}
		return targetObjects;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case PatternAnnotationPackage.ANNOTATION_TARGET__PATTERN_ANNOTATION:
				return ((InternalEList)getPatternAnnotation()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PatternAnnotationPackage.ANNOTATION_TARGET__LOCATION:
				return getLocation();
			case PatternAnnotationPackage.ANNOTATION_TARGET__PATTERN_ANNOTATION:
				return getPatternAnnotation();
			case PatternAnnotationPackage.ANNOTATION_TARGET__TARGET_OBJECTS:
				return getTargetObjects();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PatternAnnotationPackage.ANNOTATION_TARGET__LOCATION:
				setLocation((Rectangle)newValue);
				return;
			case PatternAnnotationPackage.ANNOTATION_TARGET__PATTERN_ANNOTATION:
				getPatternAnnotation().clear();
				getPatternAnnotation().addAll((Collection)newValue);
				return;
			case PatternAnnotationPackage.ANNOTATION_TARGET__TARGET_OBJECTS:
				getTargetObjects().clear();
				getTargetObjects().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case PatternAnnotationPackage.ANNOTATION_TARGET__LOCATION:
				setLocation(LOCATION_EDEFAULT);
				return;
			case PatternAnnotationPackage.ANNOTATION_TARGET__PATTERN_ANNOTATION:
				getPatternAnnotation().clear();
				return;
			case PatternAnnotationPackage.ANNOTATION_TARGET__TARGET_OBJECTS:
				getTargetObjects().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PatternAnnotationPackage.ANNOTATION_TARGET__LOCATION:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
			case PatternAnnotationPackage.ANNOTATION_TARGET__PATTERN_ANNOTATION:
				return patternAnnotation != null && !patternAnnotation.isEmpty();
			case PatternAnnotationPackage.ANNOTATION_TARGET__TARGET_OBJECTS:
				return targetObjects != null && !targetObjects.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (location: "); //$NON-NLS-1$
		result.append(location);
		result.append(')');
		return result.toString();
	}

} // AnnotationTargetImpl
