/*
 * Holds a navigation rule as an EMF object: two string attributes, fromViewId and id, and four
 * lists that own Description, DisplayName, Icon and NavigationCase children. Each attribute setter
 * stores the value and, when adapters are attached, sends a SET notification carrying the old and
 * new value. The lists are created on first access. The reflective eGet, eSet, eUnset and eIsSet
 * route feature IDs 0 to 5 to the same getters and setters, so typed and reflective callers share
 * one state. Any other feature goes to EMF's dynamic handling.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;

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

public class NavigationRuleImpl extends EObjectImpl implements NavigationRule {
	/**
	 * The default value of the '{@link #getFromViewId() <em>From View Id</em>}'
	 * attribute.
	 * 
	 * @see #getFromViewId()
	 */
	protected static final String FROM_VIEW_ID_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getFromViewId() <em>From View Id</em>}'
	 * attribute.
	 * 
	 * @see #getFromViewId()
	 */
	protected String fromViewId = FROM_VIEW_ID_EDEFAULT;
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;
	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment
	 * reference list.
	 * 
	 * @see #getDescription()
	 */
	protected EList description = null;
	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment
	 * reference list.
	 * 
	 * @see #getDisplayName()
	 */
	protected EList displayName = null;
	/**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' containment reference list.
	 * 
	 * @see #getIcon()
	 */
	protected EList icon = null;
	/**
	 * The cached value of the '{@link #getNavigationCase() <em>Navigation Case</em>}' containment
	 * reference list.
	 * 
	 * @see #getNavigationCase()
	 */
	protected EList navigationCase = null;

	protected NavigationRuleImpl() {
		super();
	}

	/**
	 * The feature IDs used in the switches below are resolved against this metaclass by
	 * eDerivedStructuralFeatureID.
	 */
	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getNavigationRule();
	}

	public String getFromViewId() {
		return fromViewId;
	}

	public void setFromViewId(String newFromViewId) {
		String oldFromViewId = fromViewId;
		fromViewId = newFromViewId;
		// The old value is captured before the assignment so the notification can report both
		// values. When no adapters listen, no notification object is built. Feature ID 0 here must
		// match case 0 in the reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldFromViewId, fromViewId));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// Same pattern as setFromViewId, reported under feature ID 1.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldId, id));
	}

	public EList getDescription() {
		// The list is created lazily, so the field stays null until the list is first read; eIsSet
		// reads the field directly to avoid forcing creation. It is a containment list owned by
		// this rule under feature ID 2, so each added child takes this rule as its container.
		if (description == null) {
			// The element class is looked up once and kept in the static field, and later lists
			// reuse it.
			description = new EObjectContainmentEList(
					descriptionClass == null
							? (descriptionClass = classForName("com.ibm.etools.jsf.facesconfig.model.Description"))
							: descriptionClass, this,
					2);
		}
		return description;
	}

	public EList getDisplayName() {
		if (displayName == null) {
			displayName = new EObjectContainmentEList(
					displayNameClass == null
							? (displayNameClass = classForName("com.ibm.etools.jsf.facesconfig.model.DisplayName"))
							: displayNameClass, this,
					3);
		}
		return displayName;
	}

	public EList getIcon() {
		// Built the same way as the description list, owned under feature ID 4.
		if (icon == null) {
			icon = new EObjectContainmentEList(iconClass == null
					? (iconClass = classForName("com.ibm.etools.jsf.facesconfig.model.Icon"))
					: iconClass, this, 4);
		}
		return icon;
	}

	public EList getNavigationCase() {
		if (navigationCase == null) {
			navigationCase = new EObjectContainmentEList(
					navigationCaseClass == null
							? (navigationCaseClass = classForName("com.ibm.etools.jsf.facesconfig.model.NavigationCase"))
							: navigationCaseClass,
					this, 5);
		}
		return navigationCase;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A non-negative ID names one of this object's own features. For IDs 2 to 5 the leaving
		// child is removed from the matching list with basicRemove, and its notification is added
		// to msgs.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					return ((InternalEList) getDescription()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getDisplayName()).basicRemove(otherEnd, msgs);
				case 4 :
					return ((InternalEList) getIcon()).basicRemove(otherEnd, msgs);
				case 5 :
					return ((InternalEList) getNavigationCase()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID refers to this object's link to its own container, so that link is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The list cases return the live list, so callers that change the result change this rule
		// directly; resolve is not consulted for any of the six features.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getFromViewId();
			case 1 :
				return getId();
			case 2 :
				return getDescription();
			case 3 :
				return getDisplayName();
			case 4 :
				return getIcon();
			case 5 :
				return getNavigationCase();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setFromViewId((String) newValue);
				return;
			case 1 :
				setId((String) newValue);
				return;
			case 2 :
				// A list feature is replaced, not reassigned: the current list is cleared and the
				// elements of newValue are added, so newValue must be a Collection. Cleared
				// children no longer have this rule as their container.
				getDescription().clear();
				getDescription().addAll((Collection) newValue);
				return;
			case 3 :
				getDisplayName().clear();
				getDisplayName().addAll((Collection) newValue);
				return;
			case 4 :
				getIcon().clear();
				getIcon().addAll((Collection) newValue);
				return;
			case 5 :
				getNavigationCase().clear();
				getNavigationCase().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setFromViewId(FROM_VIEW_ID_EDEFAULT);
				return;
			case 1 :
				setId(ID_EDEFAULT);
				return;
			case 2 :
				// Unsetting a list empties it but keeps the list object, and eIsSet then reports
				// it as unset because it is empty.
				getDescription().clear();
				return;
			case 3 :
				getDisplayName().clear();
				return;
			case 4 :
				getIcon().clear();
				return;
			case 5 :
				getNavigationCase().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default this reduces to a non-null check: after
				// setFromViewId("/a.jsp") it returns true, and after eUnset it returns false.
				return FROM_VIEW_ID_EDEFAULT == null
						? fromViewId != null
						: !FROM_VIEW_ID_EDEFAULT.equals(fromViewId);
			case 1 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 2 :
				// The field is checked rather than the getter so a query does not create the list;
				// a never-created list and an empty list both count as unset.
				return description != null && !description.isEmpty();
			case 3 :
				return displayName != null && !displayName.isEmpty();
			case 4 :
				return icon != null && !icon.isEmpty();
			case 5 :
				return navigationCase != null && !navigationCase.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, without attribute values.
		if (eIsProxy())
			return super.toString();

		// Only the two string attributes are appended, for example "... (fromViewId: /a.jsp, id:
		// null)"; the child lists are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fromViewId: ");
		result.append(fromViewId);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	/**
	 * Class caches filled by the list getters on first use and shared by all instances.
	 */
	static Class descriptionClass;
	static Class displayNameClass;
	static Class iconClass;
	static Class navigationCaseClass;

	/**
	 * A missing class becomes a NoClassDefFoundError, which is unchecked, so the lazy getters need
	 * no throws clause. The original message is kept but not the exception itself.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
