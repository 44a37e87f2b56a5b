/*
 * Implements the extract view model object on top of the inherited detail-view features and adds
 * one containment list of field displays as feature 18. The reflective methods eGet, eSet, eUnset
 * and eIsSet map feature IDs 0 to 18 to the typed accessors and hand any other ID to the dynamic
 * handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends of a
 * reference in step. A view can sit in an interface unit through feature 7, and leaving that unit
 * goes through the unit's own feature 5. Element classes are looked up by name on first use and
 * then cached in static fields.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.RGBValue;
import com.ibm.etools.mdl.model.ViewAlignmentType;
import com.ibm.etools.mdl.model.ViewDisplayType;
import com.ibm.etools.mdl.model.ViewLabelDisplayType;
import com.ibm.etools.mdl.model.ViewOrientationType;
import com.ibm.etools.mdl.model.ViewSizingType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ExtractViewImpl extends AbstractDetailViewImpl implements ExtractView {
	/**
	 * The cached value of the '{@link #getFieldDisplays() <em>Field Displays</em>}' containment reference list.
	 * @see #getFieldDisplays()
	 */
	protected EList fieldDisplays = null;

	protected ExtractViewImpl() {
		super();
	}

	/**
	 * Binds this object to its metaclass, which eDerivedStructuralFeatureID uses to turn a feature
	 * object into the numeric ID that the switches below test.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getExtractView();
	}

	/**
	 * Creates the list on first call, so a view whose field displays are never touched carries no
	 * list. Owner this and ID 18 make the list record this view as the container of each added
	 * element, so adding a display that already sits elsewhere moves it here.
	 */
	public EList getFieldDisplays() {
		if (fieldDisplays == null) {
			fieldDisplays = new EObjectContainmentEList(extractFieldDisplayClass == null ? (extractFieldDisplayClass = loadClass("com.ibm.etools.mdl.model.ExtractFieldDisplay")) : extractFieldDisplayClass,
					this, 18);
		}
		return fieldDisplays;
	}

	// Lazily loaded element class of the field displays list.
	static Class extractFieldDisplayClass;

	/**
	 * Runs when the other end of a reference to this view is being set up, and returns the chain
	 * of pending notifications for the caller to dispatch.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 7: // interface unit
					// A view has one container, so it leaves its current one before joining the
					// new interface unit; without this it would stay listed by both.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 7, msgs);
				default:
					// IDs this class does not own go to the dynamic handler.
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means a container that holds this view through a containment feature with
		// no opposite; the same leave-then-join order applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Undoes one end of a reference when the other end lets go. List features use basicRemove,
	 * which drops the element without calling back to the other end, so the exchange does not
	 * loop.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return ((InternalEList) getVolatileFields()).basicRemove(otherEnd, msgs);
				case 8:
					return ((InternalEList) getActionTriggers()).basicRemove(otherEnd, msgs);
				case 7:
					return eBasicSetContainer(null, 7, msgs);
				// Features 5 and 17 hold a single object each, so they are cleared to null instead
				// of being removed from a list.
				case 5:
					return basicSetBackgroundColor(null, msgs);
				case 18:
					return ((InternalEList) getFieldDisplays()).basicRemove(otherEnd, msgs);
				case 10:
					return ((InternalEList) getRemovedActions()).basicRemove(otherEnd, msgs);
				case 17:
					return basicSetLabelColor(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the current container to drop this view from its own side before the view moves or is
	 * detached.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 7: // contained by an interface unit
					// Feature 5, resolved against the InterfaceUnit class, is the interface unit's
					// side of this view's feature 7.
					return eContainer.eInverseRemove(this, 5, (interfaceUnitClass == null ? (interfaceUnitClass = loadClass("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass),
							msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For containment without an opposite, EOPPOSITE_FEATURE_BASE minus the stored ID gives
		// the container's own feature; with EMF's base of -1, a stored ID of -4 maps back to
		// feature 3.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getDescription();
			case 2:
				return getVolatileFields();
			case 3:
				return getLabel();
			case 4:
				return getDisplayType();
			case 5:
				return getBackgroundColor();
			case 6:
				return getRole();
			case 7:
				return getInterfaceUnit();
			case 8:
				return getActionTriggers();
			case 9:
				if (resolve)
					return getDataSet();
				return basicGetDataSet();
			case 10:
				return getRemovedActions();
			case 11:
				// The reflective API returns Object, so the int line and column counts are boxed.
				return new Integer(getNbLines());
			case 12:
				return new Integer(getNbColumns());
			case 13:
				return getAlignmentType();
			case 14:
				return getOrientationType();
			case 15:
				return getLabelDisplayType();
			case 16:
				return getSizingType();
			case 17:
				return getLabelColor();
			case 18:
				return getFieldDisplays();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The casts throw ClassCastException when newValue does not match the feature's type.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String) newValue);
				return;
			case 1:
				setDescription((String) newValue);
				return;
			case 2:
				// Lists are replaced as a whole: cleared, then refilled from newValue, which must
				// be a Collection. For example, setting [a, b] on a list that holds [c] leaves [a,
				// b].
				getVolatileFields().clear();
				getVolatileFields().addAll((Collection) newValue);
				return;
			case 3:
				setLabel((String) newValue);
				return;
			case 4:
				setDisplayType((ViewDisplayType) newValue);
				return;
			case 5:
				setBackgroundColor((RGBValue) newValue);
				return;
			case 6:
				setRole((String) newValue);
				return;
			case 7:
				setInterfaceUnit((InterfaceUnit) newValue);
				return;
			case 8:
				getActionTriggers().clear();
				getActionTriggers().addAll((Collection) newValue);
				return;
			case 9:
				setDataSet((DataSet) newValue);
				return;
			case 10:
				getRemovedActions().clear();
				getRemovedActions().addAll((Collection) newValue);
				return;
			case 11:
				// newValue must be a non-null Integer, because intValue is called on it.
				setNbLines(((Integer) newValue).intValue());
				return;
			case 12:
				setNbColumns(((Integer) newValue).intValue());
				return;
			case 13:
				setAlignmentType((ViewAlignmentType) newValue);
				return;
			case 14:
				setOrientationType((ViewOrientationType) newValue);
				return;
			case 15:
				setLabelDisplayType((ViewLabelDisplayType) newValue);
				return;
			case 16:
				setSizingType((ViewSizingType) newValue);
				return;
			case 17:
				setLabelColor((RGBValue) newValue);
				return;
			case 18:
				getFieldDisplays().clear();
				getFieldDisplays().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to the value that eIsSet compares against, so eIsSet reports false for
	 * that feature afterwards.
	 */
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
			case 3:
				setLabel(LABEL_EDEFAULT);
				return;
			case 4:
				setDisplayType(DISPLAY_TYPE_EDEFAULT);
				return;
			case 5:
				setBackgroundColor((RGBValue) null);
				return;
			case 6:
				setRole(ROLE_EDEFAULT);
				return;
			case 7:
				setInterfaceUnit((InterfaceUnit) null);
				return;
			case 8:
				getActionTriggers().clear();
				return;
			case 9:
				setDataSet((DataSet) null);
				return;
			case 10:
				getRemovedActions().clear();
				return;
			case 11:
				// 1 is the value eIsSet treats as unset for both the line count and the column
				// count.
				setNbLines(1);
				return;
			case 12:
				setNbColumns(1);
				return;
			case 13:
				setAlignmentType(ALIGNMENT_TYPE_EDEFAULT);
				return;
			case 14:
				setOrientationType(ORIENTATION_TYPE_EDEFAULT);
				return;
			case 15:
				setLabelDisplayType(LABEL_DISPLAY_TYPE_EDEFAULT);
				return;
			case 16:
				setSizingType(SIZING_TYPE_EDEFAULT);
				return;
			case 17:
				setLabelColor((RGBValue) null);
				return;
			case 18:
				getFieldDisplays().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * String features check for a null default before comparing, so the test works whether the
	 * default is null or not.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2:
				// Lists are read through the field, not the getter, so asking about an untouched
				// list does not create it; a list that was created but is empty counts as unset.
				return volatileFields != null && !volatileFields.isEmpty();
			case 3:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 4:
				return displayType != DISPLAY_TYPE_EDEFAULT;
			case 5:
				return backgroundColor != null;
			case 6:
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case 7:
				// The interface unit is the container, so it is read through the getter instead of
				// a field of this class.
				return getInterfaceUnit() != null;
			case 8:
				return actionTriggers != null && !actionTriggers.isEmpty();
			case 9:
				return dataSet != null;
			case 10:
				return removedActions != null && !removedActions.isEmpty();
			case 11:
				return nbLines != 1;
			case 12:
				return nbColumns != 1;
			case 13:
				return alignmentType != ALIGNMENT_TYPE_EDEFAULT;
			case 14:
				return orientationType != ORIENTATION_TYPE_EDEFAULT;
			case 15:
				return labelDisplayType != LABEL_DISPLAY_TYPE_EDEFAULT;
			case 16:
				return sizingType != SIZING_TYPE_EDEFAULT;
			case 17:
				return labelColor != null;
			case 18:
				return fieldDisplays != null && !fieldDisplays.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	// Lazily loaded class of the containing interface unit.
	static Class interfaceUnitClass;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
	 * the lazy lookups in the getters need no throws clause and a missing model class fails at
	 * first use.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
