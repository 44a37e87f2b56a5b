/*
 * Holds a locale configuration as an EMF object: an id, a single contained default locale and a
 * lazily created list of supported locales. Changing the single child keeps both ends of the
 * containment in step. The old child is detached and the new one attached through inverse calls,
 * and the field is set last. All notifications are gathered in one chain and dispatched once. The
 * reflective get, set, unset and isSet methods switch on the same feature numbers used in those
 * calls.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.LocaleConfig;
import com.ibm.etools.jsf.facesconfig.model.DefaultLocale;
import com.ibm.etools.jsf.facesconfig.model.SupportedLocale;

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
 * EMF model object for LocaleConfig (written for the build, after LifecycleImpl and NavigationCaseImpl): an id
 * (feature 0), a contained DefaultLocale (feature 1) and a contained list of SupportedLocale (feature 2), in
 * FacesConfigPackage's order.
 */
public class LocaleConfigImpl extends EObjectImpl implements LocaleConfig {
	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;
	protected DefaultLocale defaultLocale = null;
	protected EList supportedLocale = null;

	protected LocaleConfigImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getLocaleConfig();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public DefaultLocale getDefaultLocale() {
		return defaultLocale;
	}

	/**
	 * Sets the field without touching the child's container link. The notification is added to
	 * msgs, or starts the chain when msgs is null. Callers must dispatch the returned chain
	 * themselves.
	 */
	public NotificationChain basicSetDefaultLocale(DefaultLocale newValue, NotificationChain msgs) {
		DefaultLocale oldValue = defaultLocale;
		defaultLocale = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDefaultLocale(DefaultLocale newValue) {
		// Setting the same child again changes no containment, but listeners still get a SET
		// notification whose old and new values are equal.
		if (newValue != defaultLocale) {
			NotificationChain msgs = null;
			// The old child drops this object as its container before the new child is attached.
			// Without this step the old child would still point here after being replaced.
			if (defaultLocale != null)
				msgs = ((InternalEObject) defaultLocale).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetDefaultLocale(newValue, msgs);
			// A single dispatch sends every notification collected from the detach, attach and
			// field set.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newValue, newValue));
	}

	public EList getSupportedLocale() {
		if (supportedLocale == null)
			supportedLocale = new EObjectContainmentEList(SupportedLocale.class, this, 2);
		return supportedLocale;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					// The default locale is leaving this object, so the field is cleared through
					// basicSetDefaultLocale without calling back into the child.
					return basicSetDefaultLocale(null, msgs);
				case 2 :
					return ((InternalEList) getSupportedLocale()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : return getId();
			case 1 : return getDefaultLocale();
			case 2 : return getSupportedLocale();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : setId((String) newValue); return;
			// Going through setDefaultLocale, not the field, keeps the child's container link
			// updated. newValue must be a DefaultLocale or null.
			case 1 : setDefaultLocale((DefaultLocale) newValue); return;
			case 2 :
				getSupportedLocale().clear();
				getSupportedLocale().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : setId(ID_EDEFAULT); return;
			// Passing null detaches any current child and notifies listeners.
			case 1 : setDefaultLocale((DefaultLocale) null); return;
			case 2 : getSupportedLocale().clear(); return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			// Unlike the list, the single child counts as set whenever it is non-null.
			case 1 : return defaultLocale != null;
			case 2 : return supportedLocale != null && !supportedLocale.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		return super.toString() + " (id: " + id + ')';
	}
}
