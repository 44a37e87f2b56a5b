/*
 * Abstract EMF base for composition objects, holding a name, a description and a containment list
 * of volatile fields that is created on first access. Feature IDs 0 to 2 tie together the setter
 * notifications, the list's construction and the reflective switches, so they must match the
 * metaclass's feature order. eInverseRemove lets a contained volatile field detach from this list
 * when it moves to another container.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.Composition;
import com.ibm.etools.mdl.model.ModelPackage;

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
 * An implementation of the model object '<em><b>Composition</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.impl.CompositionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.CompositionImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.CompositionImpl#getVolatileFields <em>Volatile Fields</em>}</li>
 * </ul>
 * </p>
 */
public abstract class CompositionImpl extends EObjectImpl implements Composition {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getVolatileFields() <em>Volatile Fields</em>}' containment reference list.
	 * @see #getVolatileFields()
	 */
	protected EList volatileFields = null;

	protected CompositionImpl() {
		super();
	}

	/**
	 * Supplies the metaclass against which eDerivedStructuralFeatureID resolves features,
	 * including those that subclasses add.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getComposition();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescription, description));
	}

	/**
	 * Builds the list on first call with feature ID 2 and this object as owner, so adding an
	 * element makes this object its container. The element class is looked up once and cached in
	 * the static field.
	 */
	public EList getVolatileFields() {
		if (volatileFields == null) {
			volatileFields = new EObjectContainmentEList(volatileFieldClass == null ? (volatileFieldClass = classForName("com.ibm.etools.mdl.model.VolatileField")) : volatileFieldClass, this, 2);
		}
		return volatileFields;
	}

	/**
	 * Called when a contained object leaves. A non-negative ID names one of this object's
	 * features, and feature 2 removes the element without a further inverse call.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return ((InternalEList)getVolatileFields()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID refers to this object's own container slot, so the container link is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getDescription();
			case 2:
				return getVolatileFields();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setDescription((String)newValue);
				return;
			case 2:
				// Replaces the contents by clearing and then adding all elements of newValue,
				// which must be a Collection. The cleared elements lose this object as their
				// container.
				getVolatileFields().clear();
				getVolatileFields().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 2:
				getVolatileFields().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2:
				// Reads the field directly, so checking whether the list is set never creates it.
				// An empty list counts as unset.
				return volatileFields != null && !volatileFields.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

	// Element class of the volatile fields list, looked up on first use.
    static Class volatileFieldClass;

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError. Callers such as
	 * getVolatileFields therefore need no throws clause, and a missing class surfaces as an Error.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

} //CompositionImpl
