/*
 * Holds the two own features of an implementation.java element, the contained extensions object
 * and the class attribute, on top of the inherited Implementation state. Setters change the field
 * and send a SET notification when listeners need one. The reflective eGet, eSet, eUnset, eIsSet
 * and eInverseRemove switch on the package's feature IDs for these two features and pass any other
 * ID to ImplementationImpl.
 */
package com.ibm.etools.sca.implementation.javaImplementation.impl;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.impl.ImplementationImpl;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** implementation.java: its own features (extensions, class); the others are the inherited Implementation's. */
public class JavaImplementationImpl extends ImplementationImpl implements JavaImplementation {

	/**
	 * Contained child; setExtensions keeps its container link in step through eInverseAdd and
	 * eInverseRemove.
	 */
	protected ExtensionsType extensions;

	protected static final String CLASS_NAME_EDEFAULT = null;

	/**
	 * Starts at null, which eIsSet treats as unset.
	 */
	protected String className = CLASS_NAME_EDEFAULT;

	protected JavaImplementationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaImplementationPackage.Literals.JAVA_IMPLEMENTATION;
	}

	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Swaps the field without touching the child's container link, adding its notification to msgs
	 * or starting a chain when msgs is null; the caller dispatches the result.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JavaImplementationPackage.JAVA_IMPLEMENTATION__EXTENSIONS, oldExtensions, newExtensions);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExtensions(ExtensionsType newExtensions) {
		// For the same object nothing is detached or attached, yet a SET notification with equal
		// old and new values is still sent when listeners want one.
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			// The old child is released before the new one is attached; EOPPOSITE_FEATURE_BASE
			// minus the feature ID is how EMF names a containment without an opposite feature, and
			// all notifications gather in msgs to be dispatched together.
			if (extensions != null)
				msgs = ((InternalEObject) extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JavaImplementationPackage.JAVA_IMPLEMENTATION__EXTENSIONS, null, msgs);
			// eInverseAdd also takes the new child out of any container it had before.
			if (newExtensions != null)
				msgs = ((InternalEObject) newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JavaImplementationPackage.JAVA_IMPLEMENTATION__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaImplementationPackage.JAVA_IMPLEMENTATION__EXTENSIONS, newExtensions, newExtensions));
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String newClassName) {
		String oldClassName = className;
		// No equality check here, so setting the same name again still notifies, with old and new
		// values equal.
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaImplementationPackage.JAVA_IMPLEMENTATION__CLASS_NAME, oldClassName, className));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JavaImplementationPackage.JAVA_IMPLEMENTATION__EXTENSIONS:
				// The child is leaving this container, so only the field is cleared and
				// notifications go into msgs.
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaImplementationPackage.JAVA_IMPLEMENTATION__EXTENSIONS:
				return getExtensions();
			case JavaImplementationPackage.JAVA_IMPLEMENTATION__CLASS_NAME:
				return getClassName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaImplementationPackage.JAVA_IMPLEMENTATION__EXTENSIONS:
				setExtensions((ExtensionsType) newValue);
				return;
			case JavaImplementationPackage.JAVA_IMPLEMENTATION__CLASS_NAME:
				setClassName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaImplementationPackage.JAVA_IMPLEMENTATION__EXTENSIONS:
				// Unsetting detaches the child through setExtensions, so containment and
				// notification behave as for a set to null.
				setExtensions((ExtensionsType) null);
				return;
			case JavaImplementationPackage.JAVA_IMPLEMENTATION__CLASS_NAME:
				// The default is null, which eIsSet reads as unset.
				setClassName(CLASS_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaImplementationPackage.JAVA_IMPLEMENTATION__EXTENSIONS:
				return extensions != null;
			case JavaImplementationPackage.JAVA_IMPLEMENTATION__CLASS_NAME:
				// An empty class name still counts as set; only null is unset.
				return className != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();
		// For a className of a.B the text ends with " (class: a.B)".
		return super.toString() + " (class: " + className + ')';
	}
}
