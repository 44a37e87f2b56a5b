/*
 * Holds the root of a faces-config model as an EMF object: two scalar fields and ten lazily
 * created containment lists. The reflective eGet, eSet, eUnset and eIsSet switch on the same
 * feature numbers that the accessors pass to lists and notifications, so the two must stay in
 * step. Setters assign first and notify only when adapters listen. Reflective get, set and unset
 * go through the getters, so they create an empty list on first touch. eIsSet reads the fields
 * directly and never creates one.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.Application;
import com.ibm.etools.jsf.facesconfig.model.Component;
import com.ibm.etools.jsf.facesconfig.model.Converter;
import com.ibm.etools.jsf.facesconfig.model.Factory;
import com.ibm.etools.jsf.facesconfig.model.Lifecycle;
import com.ibm.etools.jsf.facesconfig.model.ManagedBean;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;
import com.ibm.etools.jsf.facesconfig.model.ReferencedBean;
import com.ibm.etools.jsf.facesconfig.model.RenderKit;
import com.ibm.etools.jsf.facesconfig.model.Validator;
import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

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
 * Root object of a faces-config document (written for the build, after LifecycleImpl): id (feature 0),
 * the unsettable xmlns (feature 1, default the JSF configuration namespace) and the contained lists
 * (features 2-11), in FacesConfigPackage's order.
 */
public class FacesConfigImpl extends EObjectImpl implements FacesConfig {
	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;
	/**
	 * unsetXmlns and eUnset restore this value.
	 */
	protected static final String XMLNS_EDEFAULT = "http://java.sun.com/JSF/Configuration"; //$NON-NLS-1$
	protected String xmlns = XMLNS_EDEFAULT;
	/**
	 * Kept apart from the value: setXmlns with the default string still marks xmlns as set, and
	 * only unsetXmlns clears the flag.
	 */
	protected boolean xmlnsESet = false;
	/**
	 * Each list stays null until its getter first runs, and eIsSet treats null and empty alike.
	 */
	protected EList application = null;
	protected EList factory = null;
	protected EList component = null;
	protected EList converter = null;
	protected EList managedBean = null;
	protected EList navigationRule = null;
	protected EList referencedBean = null;
	protected EList renderKit = null;
	protected EList lifecycle = null;
	protected EList validator = null;

	protected FacesConfigImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getFacesConfig();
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

	public String getXmlns() {
		return xmlns;
	}

	/**
	 * The last notification argument is true when xmlns was unset before this call, so listeners
	 * can tell a first explicit set from a change.
	 */
	public void setXmlns(String newXmlns) {
		String oldXmlns = xmlns;
		xmlns = newXmlns;
		boolean oldXmlnsESet = xmlnsESet;
		xmlnsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldXmlns, xmlns, !oldXmlnsESet));
	}

	/**
	 * The UNSET notification carries the old flag, so listeners learn whether an explicit value
	 * was dropped or the call changed nothing.
	 */
	public void unsetXmlns() {
		String oldXmlns = xmlns;
		boolean oldXmlnsESet = xmlnsESet;
		xmlns = XMLNS_EDEFAULT;
		xmlnsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldXmlns, XMLNS_EDEFAULT, oldXmlnsESet));
	}

	public boolean isSetXmlns() {
		return xmlnsESet;
	}

	/**
	 * The containment list accepts only Application instances and records feature 2. Adding an
	 * element makes this object its container, and removing one clears that link. The other list
	 * getters below follow the same pattern with their own class and feature number.
	 */
	public EList getApplication() {
		if (application == null)
			application = new EObjectContainmentEList(Application.class, this, 2);
		return application;
	}

	public EList getFactory() {
		if (factory == null)
			factory = new EObjectContainmentEList(Factory.class, this, 3);
		return factory;
	}

	public EList getComponent() {
		if (component == null)
			component = new EObjectContainmentEList(Component.class, this, 4);
		return component;
	}

	public EList getConverter() {
		if (converter == null)
			converter = new EObjectContainmentEList(Converter.class, this, 5);
		return converter;
	}

	public EList getManagedBean() {
		if (managedBean == null)
			managedBean = new EObjectContainmentEList(ManagedBean.class, this, 6);
		return managedBean;
	}

	public EList getNavigationRule() {
		if (navigationRule == null)
			navigationRule = new EObjectContainmentEList(NavigationRule.class, this, 7);
		return navigationRule;
	}

	public EList getReferencedBean() {
		if (referencedBean == null)
			referencedBean = new EObjectContainmentEList(ReferencedBean.class, this, 8);
		return referencedBean;
	}

	public EList getRenderKit() {
		if (renderKit == null)
			renderKit = new EObjectContainmentEList(RenderKit.class, this, 9);
		return renderKit;
	}

	public EList getLifecycle() {
		if (lifecycle == null)
			lifecycle = new EObjectContainmentEList(Lifecycle.class, this, 10);
		return lifecycle;
	}

	public EList getValidator() {
		if (validator == null)
			validator = new EObjectContainmentEList(Validator.class, this, 11);
		return validator;
	}

	/**
	 * Called when a contained child leaves this object. basicRemove takes it out of the matching
	 * list without calling back into the child. A negative featureID addresses this object's own
	 * link to its container, which is cleared at the end.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 : return ((InternalEList) getApplication()).basicRemove(otherEnd, msgs);
				case 3 : return ((InternalEList) getFactory()).basicRemove(otherEnd, msgs);
				case 4 : return ((InternalEList) getComponent()).basicRemove(otherEnd, msgs);
				case 5 : return ((InternalEList) getConverter()).basicRemove(otherEnd, msgs);
				case 6 : return ((InternalEList) getManagedBean()).basicRemove(otherEnd, msgs);
				case 7 : return ((InternalEList) getNavigationRule()).basicRemove(otherEnd, msgs);
				case 8 : return ((InternalEList) getReferencedBean()).basicRemove(otherEnd, msgs);
				case 9 : return ((InternalEList) getRenderKit()).basicRemove(otherEnd, msgs);
				case 10 : return ((InternalEList) getLifecycle()).basicRemove(otherEnd, msgs);
				case 11 : return ((InternalEList) getValidator()).basicRemove(otherEnd, msgs);
				default : return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * No case here uses resolve, since every feature is either a plain value or a containment
	 * list.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : return getId();
			case 1 : return getXmlns();
			case 2 : return getApplication();
			case 3 : return getFactory();
			case 4 : return getComponent();
			case 5 : return getConverter();
			case 6 : return getManagedBean();
			case 7 : return getNavigationRule();
			case 8 : return getReferencedBean();
			case 9 : return getRenderKit();
			case 10 : return getLifecycle();
			case 11 : return getValidator();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A list feature is replaced by clearing it and adding every element of newValue, which must
	 * be a Collection. For example, [a, b] set to [b, c] becomes [] and then [b, c].
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : setId((String) newValue); return;
			case 1 : setXmlns((String) newValue); return;
			case 2 : getApplication().clear(); getApplication().addAll((Collection) newValue); return;
			case 3 : getFactory().clear(); getFactory().addAll((Collection) newValue); return;
			case 4 : getComponent().clear(); getComponent().addAll((Collection) newValue); return;
			case 5 : getConverter().clear(); getConverter().addAll((Collection) newValue); return;
			case 6 : getManagedBean().clear(); getManagedBean().addAll((Collection) newValue); return;
			case 7 : getNavigationRule().clear(); getNavigationRule().addAll((Collection) newValue); return;
			case 8 : getReferencedBean().clear(); getReferencedBean().addAll((Collection) newValue); return;
			case 9 : getRenderKit().clear(); getRenderKit().addAll((Collection) newValue); return;
			case 10 : getLifecycle().clear(); getLifecycle().addAll((Collection) newValue); return;
			case 11 : getValidator().clear(); getValidator().addAll((Collection) newValue); return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are emptied but kept. xmlns goes through unsetXmlns so its flag is cleared along with
	 * the value.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : setId(ID_EDEFAULT); return;
			case 1 : unsetXmlns(); return;
			case 2 : getApplication().clear(); return;
			case 3 : getFactory().clear(); return;
			case 4 : getComponent().clear(); return;
			case 5 : getConverter().clear(); return;
			case 6 : getManagedBean().clear(); return;
			case 7 : getNavigationRule().clear(); return;
			case 8 : getReferencedBean().clear(); return;
			case 9 : getRenderKit().clear(); return;
			case 10 : getLifecycle().clear(); return;
			case 11 : getValidator().clear(); return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Because the default is null, id counts as set for any non-null value.
			case 0 : return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			// Depends only on the flag: an explicit set to the namespace default still reports
			// true.
			case 1 : return isSetXmlns();
			// A list that was never created and one that is empty both count as unset.
			case 2 : return application != null && !application.isEmpty();
			case 3 : return factory != null && !factory.isEmpty();
			case 4 : return component != null && !component.isEmpty();
			case 5 : return converter != null && !converter.isEmpty();
			case 6 : return managedBean != null && !managedBean.isEmpty();
			case 7 : return navigationRule != null && !navigationRule.isEmpty();
			case 8 : return referencedBean != null && !referencedBean.isEmpty();
			case 9 : return renderKit != null && !renderKit.isEmpty();
			case 10 : return lifecycle != null && !lifecycle.isEmpty();
			case 11 : return validator != null && !validator.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		// When the flag is false, xmlns is printed as "<unset>" even though the field holds the
		// default namespace.
		return super.toString() + " (id: " + id + ", xmlns: " + (xmlnsESet ? xmlns : "<unset>") + ')'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
