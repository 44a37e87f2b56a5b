/*
 * Holds the two features shared by the rules-deploy objects: a source element path string and a
 * containment list of dependent elements that is created on first use. The generic reflective
 * methods eGet, eSet, eUnset and eIsSet map feature ID 0 to the path and 1 to the list, and pass
 * any other ID to the dynamic variants. Subclasses repeat this mapping and add their own
 * attributes from ID 2 upward. Setters store the new value first and only then notify, so
 * listeners already see the new state.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRulesDeployBase;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Rules Deploy Base</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployBaseImpl#getSourceElementPath <em>Source Element Path</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployBaseImpl#getDependentElements <em>Dependent Elements</em>}</li>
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

	/**
	 * The EClass returned here is what eDerivedStructuralFeatureID resolves features against, so
	 * the IDs 0 and 1 used in the switches below rely on that class's feature numbering.
	 */
	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRulesDeployBase();
	}

	public String getSourceElementPath() {
		return sourceElementPath;
	}

	public void setSourceElementPath(String newSourceElementPath) {
		// The old value is kept so the SET notification for feature ID 0 can carry both old and
		// new values; null is stored as given, since the default is null too.
		String oldSourceElementPath = sourceElementPath;
		sourceElementPath = newSourceElementPath;
		// Notification objects are built only when eNotificationRequired reports that something is
		// listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSourceElementPath, sourceElementPath));
	}

	public EList getDependentElements() {
		// The list is created on first access, so a fresh object holds null here; eIsSet reads the
		// field directly, so asking whether the list is set never creates it.
		if (dependentElements == null) {
			// The element class is loaded by name on the first call and cached in the static field
			// shared by all instances; a missing class is rethrown as NoClassDefFoundError.
			Class clazz = dependentElementsClass;
			if (clazz == null) {
				try {
					clazz = dependentElementsClass = Class.forName("com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			// Feature ID 1 passed here matches the dependentElements case in the switches, so
			// containment bookkeeping and notifications name the same feature.
			dependentElements = new EObjectContainmentEList(clazz, this, 1);
		}
		return dependentElements;
	}

	static Class dependentElementsClass;

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features; a negative one refers to its
		// link to its container, which the last line clears.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					// Removes otherEnd from the dependent list without starting another inverse
					// call, adding any notifications to msgs.
					return ((InternalEList) getDependentElements()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSourceElementPath();
			case 1:
				return getDependentElements();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSourceElementPath((String) newValue);
				return;
			case 1:
				// Replaces the whole list: it is cleared, then every element of the given
				// collection is added, so newValue must be a Collection or the cast fails.
				getDependentElements().clear();
				getDependentElements().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSourceElementPath(SOURCE_ELEMENT_PATH_EDEFAULT);
				return;
			case 1:
				getDependentElements().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default this reduces to sourceElementPath != null, so any non-null
				// path counts as set.
				return SOURCE_ELEMENT_PATH_EDEFAULT == null ? sourceElementPath != null : !SOURCE_ELEMENT_PATH_EDEFAULT.equals(sourceElementPath);
			case 1:
				return dependentElements != null && !dependentElements.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy yields only the inherited string; otherwise a path "a/b" gives the inherited
		// text followed by " (sourceElementPath: a/b)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourceElementPath: ");
		result.append(sourceElementPath);
		result.append(')');
		return result.toString();
	}

} //MRRulesDeployBaseImpl
