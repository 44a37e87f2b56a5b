/*
 * Holds the two own features of an implementation.composite: a contained extensions object and a
 * qualified name. EMF's reflective eGet, eSet, eUnset and eIsSet reach them by feature ID, and
 * other IDs go to the inherited Implementation. Setting extensions goes through the inverse add
 * and remove steps, so the old and new children learn their container. The notifications from
 * those steps are gathered in one chain and sent once.
 */
package com.ibm.etools.sca.implementation.compositeImplementation.impl;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.impl.ImplementationImpl;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementationPackage;

import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** implementation.composite: its own features (extensions, name); the others are the inherited Implementation's. */
public class CompositeImplementationImpl extends ImplementationImpl implements CompositeImplementation {

	/**
	 * A contained child; setExtensions keeps its container link in step with this field.
	 */
	protected ExtensionsType extensions;

	/**
	 * A null default, so eIsSet reports the name as set only when it is non-null, and eUnset
	 * restores null.
	 */
	protected static final QName NAME_EDEFAULT = null;

	protected QName name = NAME_EDEFAULT;

	protected CompositeImplementationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CompositeImplementationPackage.Literals.COMPOSITE_IMPLEMENTATION;
	}

	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Swaps the field without touching container links and puts a SET notification into msgs,
	 * starting the chain if msgs is null. The caller dispatches it. Used by setExtensions and by
	 * eInverseRemove.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__EXTENSIONS, oldExtensions, newExtensions);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExtensions(ExtensionsType newExtensions) {
		// An identity comparison: setting the same object again only sends a notification whose
		// old and new values are equal.
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			// Detaches the old child before attaching the new one. EOPPOSITE_FEATURE_BASE minus
			// the feature ID marks a containment that has no opposite feature.
			if (extensions != null)
				msgs = ((InternalEObject) extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__EXTENSIONS, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject) newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			// The notifications from both children and from this object are sent together, once
			// the field holds the new value.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__EXTENSIONS, newExtensions, newExtensions));
	}

	public QName getName() {
		return name;
	}

	/**
	 * A plain attribute with no containment, so a SET notification is sent even when the name is
	 * unchanged.
	 */
	public void setName(QName newName) {
		QName oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__NAME, oldName, name));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when the extensions child is detached from this container by another owner. Only
		// the field is cleared, through basicSetExtensions, so there is no call back into the
		// child.
		switch (featureID) {
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__EXTENSIONS:
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__EXTENSIONS:
				return getExtensions();
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__EXTENSIONS:
				// A value of the wrong type fails the cast with ClassCastException.
				setExtensions((ExtensionsType) newValue);
				return;
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__NAME:
				setName((QName) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__EXTENSIONS:
				// Unsetting goes through the full setter, so the child is detached from this
				// container.
				setExtensions((ExtensionsType) null);
				return;
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__EXTENSIONS:
				return extensions != null;
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION__NAME:
				return name != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();
		return super.toString() + " (name: " + name + ')';
	}
}
