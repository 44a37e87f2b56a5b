/*
 * Models one deployable rule as a source element path plus an owned list of dependent-element
 * objects, reachable through typed accessors and through EMF's reflective eGet, eSet, eUnset and
 * eIsSet. Feature ID 0 is the path and 1 is the list; any other ID is passed to the superclass,
 * which leaves room for the shown subclasses to add feature 2. The list is built lazily, so
 * reflective access to feature 1 goes through getDependentElements.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRulesDeployBase;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Rules Deploy Base</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployBaseImpl#getSourceElementPath <em>Source Element Path</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployBaseImpl#getDependentElements <em>Dependent Elements</em>}</li>
 * </ul>
 */
public abstract class MRRulesDeployBaseImpl extends EObjectImpl implements MRRulesDeployBase {
	/**
	 * The default value of the '{@link #getSourceElementPath() <em>Source Element Path</em>}' attribute.
	 * @see #getSourceElementPath()
	 */
	protected static final String SOURCE_ELEMENT_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceElementPath() <em>Source Element Path</em>}' attribute.
	 * @see #getSourceElementPath()
	 */
	protected String sourceElementPath = SOURCE_ELEMENT_PATH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDependentElements() <em>Dependent Elements</em>}' containment reference list.
	 * @see #getDependentElements()
	 */
	protected EList dependentElements = null;

	protected MRRulesDeployBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGValidationPackage.Literals.MR_RULES_DEPLOY_BASE;
	}

	public String getSourceElementPath() {
		return sourceElementPath;
	}

	/**
	 * The old path is saved before the field is overwritten so the SET notification can carry both
	 * values; it is sent even when the new path equals the old one, and only if an adapter needs
	 * notifications.
	 */
	public void setSourceElementPath(String newSourceElementPath) {
		String oldSourceElementPath = sourceElementPath;
		sourceElementPath = newSourceElementPath;
		// feature IDs: 0 source element path, 1 dependent elements
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSourceElementPath, sourceElementPath));
	}

	public EList getDependentElements() {
		// Created on first call, so an object whose list is never touched keeps this field null;
		// the ID 1 passed here must match the case 1 branches below.
		if (dependentElements == null) {
			dependentElements = new EObjectContainmentEList(MRRulesDeployDependentElements.class, this, 1);
		}
		return dependentElements;
	}

	/**
	 * EMF calls this while detaching a contained child; for feature 1 basicRemove takes it out of
	 * the list and adds its notification to msgs rather than starting another inverse update.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList)getDependentElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSourceElementPath();
			case 1:
				return getDependentElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSourceElementPath((String)newValue);
				return;
			// Replaces the whole list: newValue must be a Collection or the cast throws, and each
			// added element becomes contained by this object.
			case 1:
				getDependentElements().clear();
				getDependentElements().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSourceElementPath(SOURCE_ELEMENT_PATH_EDEFAULT);
				return;
			case 1:
				getDependentElements().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return SOURCE_ELEMENT_PATH_EDEFAULT == null ? sourceElementPath != null : !SOURCE_ELEMENT_PATH_EDEFAULT.equals(sourceElementPath);
			// Reads the field rather than the getter so the check never creates the list; null and
			// empty both count as unset.
			case 1:
				return dependentElements != null && !dependentElements.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourceElementPath: ");
		result.append(sourceElementPath);
		result.append(')');
		return result.toString();
	}

} //MRRulesDeployBaseImpl
