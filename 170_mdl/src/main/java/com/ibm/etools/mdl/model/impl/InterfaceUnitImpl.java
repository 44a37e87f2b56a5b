/*
 * Implements an EMF model object that adds a title, a style sheet and three contained lists
 * (views, action triggers and removed actions) to the features it inherits from InterfaceFlowImpl.
 * Typed getters and setters hold the state. The reflective eGet, eSet, eUnset and eIsSet route by
 * feature id: 0 to 2 reach inherited members, and 3 to 7 reach the members declared here. The
 * lists are created on first access. eInverseAdd and eInverseRemove let EMF keep containment and
 * the views' back-references in step when objects join or leave this unit.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.View;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class InterfaceUnitImpl
	extends InterfaceFlowImpl
	implements InterfaceUnit {

	/**
	 * Both string attributes default to null, so a freshly built unit reports them as unset in
	 * eIsSet.
	 */
	protected static final String TITLE_EDEFAULT = null;
	protected String title = TITLE_EDEFAULT;
	protected static final String STYLE_SHEET_EDEFAULT = null;
	protected String styleSheet = STYLE_SHEET_EDEFAULT;
	/**
	 * The three lists stay null until their getter first runs; eIsSet reads these fields directly
	 * so a query does not allocate them.
	 */
	protected EList views = null;
	protected EList actionTriggers = null;
	protected EList removedActions = null;

	protected InterfaceUnitImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getInterfaceUnit();
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The value is stored even when it equals the old one; a SET notification for feature 3 is
	 * built only when eNotificationRequired reports a listener.
	 */
	public void setTitle(String newTitle) {
		String oldTitle = title;
		title = newTitle;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(this, Notification.SET, 3, oldTitle, title));
	}

	public String getStyleSheet() {
		return styleSheet;
	}

	public void setStyleSheet(String newStyleSheet) {
		String oldStyleSheet = styleSheet;
		styleSheet = newStyleSheet;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldStyleSheet,
					styleSheet));
	}

	/**
	 * Builds the list on first call; as feature 5 it owns each view, and adding a view here also
	 * fills the view's back-reference to this unit.
	 */
	public EList getViews() {
		if (views == null) {
			// 7 is the feature id of the view's opposite reference
			views = new EObjectContainmentWithInverseEList(View.class, this, 5, 7);
		}
		return views;
	}

	public EList getActionTriggers() {
		if (actionTriggers == null) {
			actionTriggers = new EObjectContainmentEList(ActionTrigger.class, this, 6);
		}
		return actionTriggers;
	}

	/**
	 * Holds a second containment list of ActionTrigger, separate from the action triggers and with
	 * no inverse reference.
	 */
	public EList getRemovedActions() {
		if (removedActions == null) {
			removedActions = new EObjectContainmentEList(ActionTrigger.class, this, 7);
		}
		return removedActions;
	}

	/**
	 * Called from the other end of a bidirectional reference; for a view (feature 5), basicAdd
	 * inserts it without calling back into the view, which would otherwise loop. Other ids go to
	 * the dynamic handler.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5 :
					return ((InternalEList)getViews()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id means this unit is being placed into a container whose reference has no
		// opposite, so it first leaves any current container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Takes an object out of the matching list with basicRemove when it moves elsewhere or a view
	 * drops its back-reference, again without calling back to it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					return ((InternalEList)getVolatileFields()).basicRemove(otherEnd, msgs);
				case 5 :
					return ((InternalEList)getViews()).basicRemove(otherEnd, msgs);
				case 6 :
					return ((InternalEList)getActionTriggers()).basicRemove(otherEnd, msgs);
				case 7 :
					return ((InternalEList)getRemovedActions()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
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
				return getTitle();
			case 4 :
				return getStyleSheet();
			case 5 :
				return getViews();
			case 6 :
				return getActionTriggers();
			case 7 :
				return getRemovedActions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName((String)newValue);
				return;
			case 1 :
				setDescription((String)newValue);
				return;
			// List features are replaced wholesale: clear detaches the current children, then
			// addAll adopts each element of the given Collection as a child of this unit.
			case 2 :
				getVolatileFields().clear();
				getVolatileFields().addAll((Collection)newValue);
				return;
			case 3 :
				setTitle((String)newValue);
				return;
			case 4 :
				setStyleSheet((String)newValue);
				return;
			case 5 :
				getViews().clear();
				getViews().addAll((Collection)newValue);
				return;
			case 6 :
				getActionTriggers().clear();
				getActionTriggers().addAll((Collection)newValue);
				return;
			case 7 :
				getRemovedActions().clear();
				getRemovedActions().addAll((Collection)newValue);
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
				setTitle(TITLE_EDEFAULT);
				return;
			case 4 :
				setStyleSheet(STYLE_SHEET_EDEFAULT);
				return;
			case 5 :
				getViews().clear();
				return;
			case 6 :
				getActionTriggers().clear();
				return;
			case 7 :
				getRemovedActions().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An attribute counts as set when it differs from its default; a list counts as set only when
	 * it exists and holds at least one element.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2 :
				return volatileFields != null && !volatileFields.isEmpty();
			case 3 :
				return TITLE_EDEFAULT == null ? title != null : !TITLE_EDEFAULT.equals(title);
			case 4 :
				return STYLE_SHEET_EDEFAULT == null ? styleSheet != null : !STYLE_SHEET_EDEFAULT.equals(styleSheet);
			case 5 :
				return views != null && !views.isEmpty();
			case 6 :
				return actionTriggers != null && !actionTriggers.isEmpty();
			case 7 :
				return removedActions != null && !removedActions.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the inherited text; otherwise a title of Home and no style sheet append "
	 * (title: Home, styleSheet: null)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (title: ");
		result.append(title);
		result.append(", styleSheet: ");
		result.append(styleSheet);
		result.append(')');
		return result.toString();
	}

} //InterfaceUnitImpl
