/*
 * Holds a model element with an optional string id and four lists that own child elements, one
 * each for application, faces-context, lifecycle and render-kit factory entries. Each list is made
 * empty the first time its getter runs, and the reflective methods below reach the lists through
 * those same getters. eGet, eSet, eUnset and eIsSet route by feature number: 0 is the id and 1 to
 * 4 are the lists in that order. The same numbers appear in the id change notice, the list
 * constructors and eInverseRemove, so all of them must stay in step with the numbering the package
 * gives this class.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Factory;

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
 * 
 * An implementation of the model object '<em><b>Factory</b></em>'.
 * 
 */
public class FactoryImpl extends EObjectImpl implements Factory {

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getApplicationFactory() <em>Application Factory</em>}' containment reference list.
	 * @see #getApplicationFactory()
	 */
	protected EList applicationFactory = null;

	/**
	 * The cached value of the '{@link #getFacesContextFactory() <em>Faces Context Factory</em>}' containment reference list.
	 * @see #getFacesContextFactory()
	 */
	protected EList facesContextFactory = null;

	/**
	 * The cached value of the '{@link #getLifecycleFactory() <em>Lifecycle Factory</em>}' containment reference list.
	 * @see #getLifecycleFactory()
	 */
	protected EList lifecycleFactory = null;

	/**
	 * The cached value of the '{@link #getRenderKitFactory() <em>Render Kit Factory</em>}' containment reference list.
	 * @see #getRenderKitFactory()
	 */
	protected EList renderKitFactory = null;

	/**
	 * Starts with a null id and no list objects; each list is created only when its getter is
	 * first called.
	 */
	protected FactoryImpl() {
		super();
	}

	/**
	 * The class returned here is the default metadata against which eDerivedStructuralFeatureID
	 * resolves features in the reflective methods below.
	 */
	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getFactory();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// The notice is built only when some listener needs it; its feature number 0 must match
		// case 0 in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public EList getApplicationFactory() {
		if (applicationFactory == null) {
			// Created lazily with this object as owner and feature number 1; the element class is
			// looked up by name and then reused from the static field. Being a containment list,
			// adding an element makes this object its container.
			applicationFactory = new EObjectContainmentEList(
				(applicationFactoryClass == null
					? (applicationFactoryClass = classForName(
						"com.ibm.etools.jsf.facesconfig.model.ApplicationFactory"))
					: applicationFactoryClass),
				this,
				1);
		}
		return applicationFactory;
	}

	public EList getFacesContextFactory() {
		if (facesContextFactory == null) {
			// Same lazy pattern as the application list, with feature number 2.
			facesContextFactory = new EObjectContainmentEList(
				(facesContextFactoryClass == null
					? (facesContextFactoryClass = classForName(
						"com.ibm.etools.jsf.facesconfig.model.FacesContextFactory"))
					: facesContextFactoryClass),
				this,
				2);
		}
		return facesContextFactory;
	}

	public EList getLifecycleFactory() {
		if (lifecycleFactory == null) {
			// Same lazy pattern, with feature number 3.
			lifecycleFactory = new EObjectContainmentEList(
				(lifecycleFactoryClass == null
					? (lifecycleFactoryClass = classForName(
						"com.ibm.etools.jsf.facesconfig.model.LifecycleFactory"))
					: lifecycleFactoryClass),
				this,
				3);
		}
		return lifecycleFactory;
	}

	public EList getRenderKitFactory() {
		if (renderKitFactory == null) {
			// Same lazy pattern, with feature number 4.
			renderKitFactory = new EObjectContainmentEList(
				(renderKitFactoryClass == null
					? (renderKitFactoryClass = classForName(
						"com.ibm.etools.jsf.facesconfig.model.RenderKitFactory"))
					: renderKitFactoryClass),
				this,
				4);
		}
		return renderKitFactory;
	}

	/**
	 * The framework calls this when a child owned by one of the lists is detached. A feature
	 * number of zero or more names the list, and basicRemove takes the child out without starting
	 * another round of inverse updates.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return ((InternalEList)getApplicationFactory()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList)getFacesContextFactory()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList)getLifecycleFactory()).basicRemove(otherEnd, msgs);
				case 4 :
					return ((InternalEList)getRenderKitFactory()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative number refers to this object's own link to its container, which is cleared
		// here.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * resolve is used only for features not listed here; the list cases return the live list and
	 * create it if needed.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getId();
			case 1 :
				return getApplicationFactory();
			case 2 :
				return getFacesContextFactory();
			case 3 :
				return getLifecycleFactory();
			case 4 :
				return getRenderKitFactory();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For a list, the new value replaces the whole contents: clear first, then add each element.
	 * newValue must be a Collection, or the cast fails.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String)newValue);
				return;
			case 1 :
				getApplicationFactory().clear();
				getApplicationFactory().addAll((Collection)newValue);
				return;
			case 2 :
				getFacesContextFactory().clear();
				getFacesContextFactory().addAll((Collection)newValue);
				return;
			case 3 :
				getLifecycleFactory().clear();
				getLifecycleFactory().addAll((Collection)newValue);
				return;
			case 4 :
				getRenderKitFactory().clear();
				getRenderKitFactory().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a list empties it but keeps the list object.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				getApplicationFactory().clear();
				return;
			case 2 :
				getFacesContextFactory().clear();
				return;
			case 3 :
				getLifecycleFactory().clear();
				return;
			case 4 :
				getRenderKitFactory().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads the fields directly rather than calling the getters, so checking a list that was never
	 * touched does not create it. An empty list counts as unset. Because the default id is null,
	 * any non-null id, even an empty string, counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return applicationFactory != null && !applicationFactory.isEmpty();
			case 2 :
				return facesContextFactory != null && !facesContextFactory.isEmpty();
			case 3 :
				return lifecycleFactory != null && !lifecycleFactory.isEmpty();
			case 4 :
				return renderKitFactory != null && !renderKitFactory.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// With no id set, the text ends in " (id: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	// Cached element classes of the containment lists, loaded on first use
	static Class applicationFactoryClass;
	static Class facesContextFactoryClass;
	static Class lifecycleFactoryClass;
	static Class renderKitFactoryClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, which is unchecked, so the list getters
	 * need no checked-exception handling; only the message of the original exception is carried
	 * over.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);

		} catch (ClassNotFoundException be) {
			throw new NoClassDefFoundError(be.getMessage());
		}
	}
} //FactoryImpl
