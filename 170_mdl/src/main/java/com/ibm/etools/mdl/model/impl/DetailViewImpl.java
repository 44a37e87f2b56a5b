/*
 * Implements a detail view that adds a read-only flag and a contained, ordered list of field
 * displays to the inherited view features. The view can itself be contained in an InterfaceUnit
 * through feature 7. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both sides of
 * that container link and of each owned list consistent whenever an object is attached or
 * detached. The reflective methods map feature numbers 0–19 onto the accessors, most of them
 * inherited. Class objects needed for list typing and container callbacks are loaded by name the
 * first time they are used and then cached in static fields.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.RGBValue;
import com.ibm.etools.mdl.model.ViewAlignmentType;
import com.ibm.etools.mdl.model.ViewDisplayType;
import com.ibm.etools.mdl.model.ViewLabelDisplayType;
import com.ibm.etools.mdl.model.ViewOrientationType;
import com.ibm.etools.mdl.model.ViewSizingType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class DetailViewImpl extends AbstractDetailViewImpl implements DetailView {


	/**
	 * The default value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
	 * @see #isReadOnly()
	 */
	protected static final boolean READ_ONLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
	 * @see #isReadOnly()
	 */
	protected boolean readOnly = READ_ONLY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFieldDisplays() <em>Field Displays</em>}' containment reference list.
	 * @see #getFieldDisplays()
	 */
	protected EList fieldDisplays = null;

	protected DetailViewImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getDetailView();
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Feature number 18 here must match case 18 in the reflective switches.
	 */
	public void setReadOnly(boolean newReadOnly) {
		boolean oldReadOnly = readOnly;
		readOnly = newReadOnly;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldReadOnly, readOnly));
	}

	/**
	 * The list is created on first access. Reading an empty list therefore allocates it, but
	 * eIsSet still reports false until the list holds an element.
	 */
	public EList getFieldDisplays() {
		if (fieldDisplays == null) {
			// A containment list gives each added display this view as its container under feature
			// 19, and it removes the display from any previous container. The element class is
			// loaded and cached on first use.
			fieldDisplays = new EObjectContainmentEList(detailFieldDisplayClass == null ? (detailFieldDisplayClass = classForName("com.ibm.etools.mdl.model.DetailFieldDisplay")) : detailFieldDisplayClass, this, 19);
		}
		return fieldDisplays;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative numbers are features with an opposite end. A negative number encodes a
		// container reference that has no opposite.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 7 :
					// A view has at most one container, so it is detached from the current one
					// before the new container is recorded. Otherwise the old container would
					// still list it.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 7, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		// This is the path for containment without an opposite end. The same detach-then-attach
		// order applies.
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					// List features use basicRemove, which removes the element without calling
					// back into the other end. This avoids endless back-and-forth inverse calls.
					return ((InternalEList) getVolatileFields()).basicRemove(otherEnd, msgs);
				case 5 :
					// Single-valued features 5 and 17 are cleared through their basicSet methods,
					// and any resulting notifications are added to msgs.
					return basicSetBackgroundColor(null, msgs);
				case 7 :
					return eBasicSetContainer(null, 7, msgs);
				case 8 :
					return ((InternalEList) getActionTriggers()).basicRemove(otherEnd, msgs);
				case 10 :
					return ((InternalEList) getRemovedActions()).basicRemove(otherEnd, msgs);
				case 17 :
					return basicSetLabelColor(null, msgs);
				case 19 :
					return ((InternalEList) getFieldDisplays()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// eContainerFeatureID is non-negative only when the container reached this view through a
		// feature that has an opposite end.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 7 :
					// The call is sent to feature 5 of the InterfaceUnit, the list on that side
					// that holds this view, so the container drops it without calling back here.
					return eContainer.eInverseRemove(this, 5, interfaceUnitClass == null ? (interfaceUnitClass = classForName("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// The stored negative ID is decoded back into the container's own feature number. For
		// example, -20 becomes -1 - (-20) = 19.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getName();
			case 1 :
				return getDescription();
			case 2 :
				return getVolatileFields();
			case 3 :
				return getLabel();
			case 4 :
				return getDisplayType();
			case 5 :
				return getBackgroundColor();
			case 6 :
				return getRole();
			case 7 :
				return getInterfaceUnit();
			case 8 :
				return getActionTriggers();
			case 9 :
				// Only the data set reference honours resolve. With resolve set to false, a proxy
				// comes back unresolved.
				if (resolve)
					return getDataSet();
				return basicGetDataSet();
			case 10 :
				return getRemovedActions();
			case 11 :
				// The line and column counts are primitives, so they are boxed for the reflective
				// API.
				return new Integer(getNbLines());
			case 12 :
				return new Integer(getNbColumns());
			case 13 :
				return getAlignmentType();
			case 14 :
				return getOrientationType();
			case 15 :
				return getLabelDisplayType();
			case 16 :
				return getSizingType();
			case 17 :
				return getLabelColor();
			case 18 :
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 19 :
				return getFieldDisplays();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setDescription((String) newValue);
				return;
			case 2 :
				// Many-valued features are replaced by clearing and then adding the whole
				// collection. For containment lists, clearing detaches every old child before the
				// new ones are attached. newValue must be a Collection.
				getVolatileFields().clear();
				getVolatileFields().addAll((Collection) newValue);
				return;
			case 3 :
				setLabel((String) newValue);
				return;
			case 4 :
				setDisplayType((ViewDisplayType) newValue);
				return;
			case 5 :
				setBackgroundColor((RGBValue) newValue);
				return;
			case 6 :
				setRole((String) newValue);
				return;
			case 7 :
				setInterfaceUnit((InterfaceUnit) newValue);
				return;
			case 8 :
				getActionTriggers().clear();
				getActionTriggers().addAll((Collection) newValue);
				return;
			case 9 :
				setDataSet((DataSet) newValue);
				return;
			case 10 :
				getRemovedActions().clear();
				getRemovedActions().addAll((Collection) newValue);
				return;
			case 11 :
				// The value must be a non-null Integer, because unboxing null throws
				// NullPointerException.
				setNbLines(((Integer) newValue).intValue());
				return;
			case 12 :
				setNbColumns(((Integer) newValue).intValue());
				return;
			case 13 :
				setAlignmentType((ViewAlignmentType) newValue);
				return;
			case 14 :
				setOrientationType((ViewOrientationType) newValue);
				return;
			case 15 :
				setLabelDisplayType((ViewLabelDisplayType) newValue);
				return;
			case 16 :
				setSizingType((ViewSizingType) newValue);
				return;
			case 17 :
				setLabelColor((RGBValue) newValue);
				return;
			case 18 :
				setReadOnly(((Boolean) newValue).booleanValue());
				return;
			case 19 :
				getFieldDisplays().clear();
				getFieldDisplays().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 2 :
				getVolatileFields().clear();
				return;
			case 3 :
				setLabel(LABEL_EDEFAULT);
				return;
			case 4 :
				setDisplayType(DISPLAY_TYPE_EDEFAULT);
				return;
			case 5 :
				setBackgroundColor((RGBValue) null);
				return;
			case 6 :
				setRole(ROLE_EDEFAULT);
				return;
			case 7 :
				setInterfaceUnit((InterfaceUnit) null);
				return;
			case 8 :
				getActionTriggers().clear();
				return;
			case 9 :
				setDataSet((DataSet) null);
				return;
			case 10 :
				getRemovedActions().clear();
				return;
			case 11 :
				// Line and column counts reset to 1, which matches the value that eIsSet treats as
				// the default for features 11 and 12.
				setNbLines(1);
				return;
			case 12 :
				setNbColumns(1);
				return;
			case 13 :
				setAlignmentType(ALIGNMENT_TYPE_EDEFAULT);
				return;
			case 14 :
				setOrientationType(ORIENTATION_TYPE_EDEFAULT);
				return;
			case 15 :
				setLabelDisplayType(LABEL_DISPLAY_TYPE_EDEFAULT);
				return;
			case 16 :
				setSizingType(SIZING_TYPE_EDEFAULT);
				return;
			case 17 :
				setLabelColor((RGBValue) null);
				return;
			case 18 :
				setReadOnly(READ_ONLY_EDEFAULT);
				return;
			case 19 :
				getFieldDisplays().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2 :
				// A list counts as set only if it has been created and holds at least one element,
				// so lazily created empty lists read as unset.
				return volatileFields != null && !volatileFields.isEmpty();
			case 3 :
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 4 :
				return displayType != DISPLAY_TYPE_EDEFAULT;
			case 5 :
				return backgroundColor != null;
			case 6 :
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case 7 :
				// The container is read through its getter rather than a field, so the view counts
				// as set whenever it currently sits inside an InterfaceUnit.
				return getInterfaceUnit() != null;
			case 8 :
				return actionTriggers != null && !actionTriggers.isEmpty();
			case 9 :
				return dataSet != null;
			case 10 :
				return removedActions != null && !removedActions.isEmpty();
			case 11 :
				// The default of 1 is hard-coded here and in eUnset. Changing one without the
				// other would make an unset view report as set.
				return nbLines != 1;
			case 12 :
				return nbColumns != 1;
			case 13 :
				return alignmentType != ALIGNMENT_TYPE_EDEFAULT;
			case 14 :
				return orientationType != ORIENTATION_TYPE_EDEFAULT;
			case 15 :
				return labelDisplayType != LABEL_DISPLAY_TYPE_EDEFAULT;
			case 16 :
				return sizingType != SIZING_TYPE_EDEFAULT;
			case 17 :
				return labelColor != null;
			case 18 :
				return readOnly != READ_ONLY_EDEFAULT;
			case 19 :
				return fieldDisplays != null && !fieldDisplays.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only readOnly is added to the inherited description. Field displays are not printed.
		result.append(" (readOnly: ");
		result.append(readOnly);
		result.append(')');
		return result.toString();
	}

	// Lazily loaded class objects of the model interfaces.
	static Class detailFieldDisplayClass;

	static Class interfaceUnitClass;

	/**
	 * A missing model interface is rethrown as an Error, so callers do not have to handle a
	 * checked exception. The lookup happens on first use, and the result is cached by the caller
	 * in the static fields above.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

} //DetailViewImpl
