/*
 * Holds four nullable strings, three lazily created lists of contained child objects, and one
 * contained Redirect. The strings change through notifying setters. The lists are
 * EObjectContainmentEList instances, so an added element takes this object as its container. The
 * Redirect link is kept consistent on both sides by setRedirect and eInverseRemove, which both
 * work through basicSetRedirect. The reflective eGet, eSet, eUnset and eIsSet calls number the
 * features 0 to 7 in field order, route each to the matching accessor, and hand unknown features
 * to EMF's dynamic methods.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.NavigationCase;
import com.ibm.etools.jsf.facesconfig.model.Redirect;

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

public class NavigationCaseImpl extends EObjectImpl implements NavigationCase {
	protected static final String FROM_ACTION_EDEFAULT = null;
	protected String fromAction = FROM_ACTION_EDEFAULT;
	protected static final String FROM_OUTCOME_EDEFAULT = null;
	protected String fromOutcome = FROM_OUTCOME_EDEFAULT;
	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;
	protected static final String TO_VIEW_ID_EDEFAULT = null;
	protected String toViewId = TO_VIEW_ID_EDEFAULT;
	/**
	 * Null until first read. eIsSet checks the raw field, so it never creates an empty list just
	 * to report that nothing is set.
	 */
	protected EList description = null;
	protected EList displayName = null;
	protected EList icon = null;
	protected Redirect redirect = null;

	protected NavigationCaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getNavigationCase();
	}

	public String getFromAction() {
		return fromAction;
	}

	public void setFromAction(String newFromAction) {
		String oldFromAction = fromAction;
		fromAction = newFromAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFromAction, fromAction));
	}

	public String getFromOutcome() {
		return fromOutcome;
	}

	public void setFromOutcome(String newFromOutcome) {
		String oldFromOutcome = fromOutcome;
		fromOutcome = newFromOutcome;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFromOutcome, fromOutcome));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldId, id));
	}

	public String getToViewId() {
		return toViewId;
	}

	public void setToViewId(String newToViewId) {
		String oldToViewId = toViewId;
		toViewId = newToViewId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldToViewId, toViewId));
	}

	/**
	 * The element class is looked up by name once and cached in a static field. The list is bound
	 * to this owner with feature number 4, so removals that come back from a child reach case 4 of
	 * eInverseRemove.
	 */
	public EList getDescription() {
		if (description == null)
			description = new EObjectContainmentEList((descriptionClass == null) ? (descriptionClass = classForName("com.ibm.etools.jsf.facesconfig.model.Description")) : descriptionClass, this, 4);
		return description;
	}

	public EList getDisplayName() {
		if (displayName == null)
			displayName = new EObjectContainmentEList((displayNameClass == null) ? (displayNameClass = classForName("com.ibm.etools.jsf.facesconfig.model.DisplayName")) : displayNameClass, this, 5);
		return displayName;
	}

	public EList getIcon() {
		if (icon == null)
			icon = new EObjectContainmentEList((iconClass == null) ? (iconClass = classForName("com.ibm.etools.jsf.facesconfig.model.Icon")) : iconClass, this, 6);
		return icon;
	}

	public Redirect getRedirect() {
		return redirect;
	}

	/**
	 * Swaps the field without touching the child's side. Its SET notification is appended to msgs,
	 * or starts a new chain when msgs is null, and the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetRedirect(Redirect newRedirect, NotificationChain msgs) {
		Redirect oldRedirect = redirect;
		redirect = newRedirect;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldRedirect, newRedirect);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Setting the same Redirect again skips all inverse work but still sends a SET notification
	 * whose old and new values are equal.
	 */
	public void setRedirect(Redirect newRedirect) {
		// For a different Redirect, the old child is detached and the new one attached through
		// eInverseRemove and eInverseAdd with EOPPOSITE_FEATURE_BASE - 7, which tells each child
		// that it is losing or gaining this container through feature 7. All resulting
		// notifications are collected and dispatched once, after the field has changed.
		if (newRedirect != redirect) {
			NotificationChain msgs = null;
			if (redirect != null)
				msgs = ((InternalEObject) redirect).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newRedirect != null)
				msgs = ((InternalEObject) newRedirect).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetRedirect(newRedirect, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newRedirect, newRedirect));
	}

	/**
	 * Runs when a contained child leaves this object. Non-negative IDs name this object's own
	 * features: a list removes the child without calling back into it, and redirect is cleared to
	 * null. A negative ID means this object's own link to its container is being dropped, which
	 * eBasicSetContainer handles.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4 :
					return ((InternalEList) getDescription()).basicRemove(otherEnd, msgs);
				case 5 :
					return ((InternalEList) getDisplayName()).basicRemove(otherEnd, msgs);
				case 6 :
					return ((InternalEList) getIcon()).basicRemove(otherEnd, msgs);
				case 7 :
					return basicSetRedirect(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getFromAction();
			case 1 :
				return getFromOutcome();
			case 2 :
				return getId();
			case 3 :
				return getToViewId();
			case 4 :
				return getDescription();
			case 5 :
				return getDisplayName();
			case 6 :
				return getIcon();
			case 7 :
				return getRedirect();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setFromAction((String) newValue);
				return;
			case 1 :
				setFromOutcome((String) newValue);
				return;
			case 2 :
				setId((String) newValue);
				return;
			case 3 :
				setToViewId((String) newValue);
				return;
			// Replaces the whole list by clearing it and then adding everything, so listeners see
			// a removal followed by an addition, and each added object takes this case as its
			// container.
			case 4 :
				getDescription().clear();
				getDescription().addAll((Collection) newValue);
				return;
			case 5 :
				getDisplayName().clear();
				getDisplayName().addAll((Collection) newValue);
				return;
			case 6 :
				getIcon().clear();
				getIcon().addAll((Collection) newValue);
				return;
			case 7 :
				setRedirect((Redirect) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setFromAction(FROM_ACTION_EDEFAULT);
				return;
			case 1 :
				setFromOutcome(FROM_OUTCOME_EDEFAULT);
				return;
			case 2 :
				setId(ID_EDEFAULT);
				return;
			case 3 :
				setToViewId(TO_VIEW_ID_EDEFAULT);
				return;
			// The getter call creates the list if it was null, then empties it.
			case 4 :
				getDescription().clear();
				return;
			case 5 :
				getDisplayName().clear();
				return;
			case 6 :
				getIcon().clear();
				return;
			case 7 :
				setRedirect((Redirect) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return FROM_ACTION_EDEFAULT == null ? fromAction != null : !FROM_ACTION_EDEFAULT.equals(fromAction);
			case 1 :
				return FROM_OUTCOME_EDEFAULT == null ? fromOutcome != null : !FROM_OUTCOME_EDEFAULT.equals(fromOutcome);
			case 2 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 3 :
				return TO_VIEW_ID_EDEFAULT == null ? toViewId != null : !TO_VIEW_ID_EDEFAULT.equals(toViewId);
			case 4 :
				// A list counts as set only when it exists and is non-empty. For example, an empty
				// description list created by getDescription() still reports false.
				return description != null && !description.isEmpty();
			case 5 :
				return displayName != null && !displayName.isEmpty();
			case 6 :
				return icon != null && !icon.isEmpty();
			case 7 :
				return redirect != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Only the four string attributes are printed; the lists and the redirect are left out.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fromAction: ");
		result.append(fromAction);
		result.append(", fromOutcome: ");
		result.append(fromOutcome);
		result.append(", id: ");
		result.append(id);
		result.append(", toViewId: ");
		result.append(toViewId);
		result.append(')');
		return result.toString();
	}


/* Element classes of the containment lists, loaded by name on first use */
static Class descriptionClass;
static Class displayNameClass;
static Class iconClass;

/**
 * A missing class becomes NoClassDefFoundError, which is unchecked, so the list getters need no
 * throws clause; it surfaces from whichever getter runs the lookup first.
 */
static Class classForName(String className) {
  try {
    return Class.forName(className);
  }
  catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

}
