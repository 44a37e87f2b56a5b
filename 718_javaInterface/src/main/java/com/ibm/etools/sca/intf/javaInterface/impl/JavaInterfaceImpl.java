/*
 * Holds the Java-interface state on top of InterfaceImpl: a contained extensions object and two
 * plain strings. Each setter fires a SET notification when listeners need it; the extensions
 * setter also keeps the containment link in step by detaching the old child and attaching the new
 * one before storing it. The reflective methods handle feature IDs 8 to 10 and pass every other ID
 * to InterfaceImpl.
 */
package com.ibm.etools.sca.intf.javaInterface.impl;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.impl.InterfaceImpl;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;
import com.ibm.etools.sca.intf.javaInterface.JavaInterfacePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class JavaInterfaceImpl extends InterfaceImpl implements JavaInterface {

	protected int flags = 0;

	protected ExtensionsType extensions;

	/**
	 * Null defaults, so eIsSet reduces to a non-null check and eUnset puts the field back to null.
	 */
	protected static final String CALLBACK_INTERFACE_EDEFAULT = null;

	protected String callbackInterface = CALLBACK_INTERFACE_EDEFAULT;

	protected static final String INTERFACE_EDEFAULT = null;

	/**
	 * Trailing underscore because interface is a Java keyword.
	 */
	protected String interface_ = INTERFACE_EDEFAULT;

	protected JavaInterfaceImpl(){

		super();
	}

	@Override
	protected EClass eStaticClass(){

		return JavaInterfacePackage.Literals.JAVA_INTERFACE;
	}

	public ExtensionsType getExtensions(){

		return extensions;
	}

	/**
	 * Stores the child and adds a SET notification to msgs, creating the chain when msgs is null;
	 * it neither dispatches nor touches the child's container, so the caller must dispatch the
	 * returned chain.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs){

		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if(eNotificationRequired()){
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JavaInterfacePackage.JAVA_INTERFACE__EXTENSIONS, oldExtensions, newExtensions);
			if(msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExtensions(ExtensionsType newExtensions){

		// Only a real change moves containers: the old child gets eInverseRemove, the new one
		// eInverseAdd, both with EOPPOSITE_FEATURE_BASE minus the feature ID (-1 - 8 = -9), the
		// form EMF uses for containment without an opposite feature; then the field is stored and
		// all collected notifications go out in one dispatch.
		if(newExtensions != extensions){
			NotificationChain msgs = null;
			if(extensions != null)
				msgs = ((InternalEObject)extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JavaInterfacePackage.JAVA_INTERFACE__EXTENSIONS, null, msgs);
			if(newExtensions != null)
				msgs = ((InternalEObject)newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JavaInterfacePackage.JAVA_INTERFACE__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if(msgs != null)
				msgs.dispatch();
		}
		else if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaInterfacePackage.JAVA_INTERFACE__EXTENSIONS, newExtensions, newExtensions));
	}

	public String getCallbackInterface(){

		return callbackInterface;
	}

	public void setCallbackInterface(String newCallbackInterface){

		// Assigned with no equality check, so setting an equal string still notifies; the
		// notification carries the old and new text.
		String oldCallbackInterface = callbackInterface;
		callbackInterface = newCallbackInterface;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaInterfacePackage.JAVA_INTERFACE__CALLBACK_INTERFACE, oldCallbackInterface, callbackInterface));
	}

	public String getInterface(){

		return interface_;
	}

	public void setInterface(String newInterface){

		String oldInterface = interface_;
		interface_ = newInterface;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaInterfacePackage.JAVA_INTERFACE__INTERFACE, oldInterface, interface_));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs){

		switch(featureID){
			case JavaInterfacePackage.JAVA_INTERFACE__EXTENSIONS:
				// Reached when the extensions child is moved elsewhere; clears the field without
				// calling back into the child.
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType){

		switch(featureID){
			case JavaInterfacePackage.JAVA_INTERFACE__EXTENSIONS:
				return getExtensions();
			case JavaInterfacePackage.JAVA_INTERFACE__CALLBACK_INTERFACE:
				return getCallbackInterface();
			case JavaInterfacePackage.JAVA_INTERFACE__INTERFACE:
				return getInterface();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue){

		switch(featureID){
			case JavaInterfacePackage.JAVA_INTERFACE__EXTENSIONS:
				setExtensions((ExtensionsType)newValue);
				return;
			case JavaInterfacePackage.JAVA_INTERFACE__CALLBACK_INTERFACE:
				setCallbackInterface((String)newValue);
				return;
			case JavaInterfacePackage.JAVA_INTERFACE__INTERFACE:
				setInterface((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID){

		switch(featureID){
			case JavaInterfacePackage.JAVA_INTERFACE__EXTENSIONS:
				// Unset goes through setExtensions so the child's container link is removed as
				// well.
				setExtensions((ExtensionsType)null);
				return;
			case JavaInterfacePackage.JAVA_INTERFACE__CALLBACK_INTERFACE:
				setCallbackInterface(CALLBACK_INTERFACE_EDEFAULT);
				return;
			case JavaInterfacePackage.JAVA_INTERFACE__INTERFACE:
				setInterface(INTERFACE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID){

		switch(featureID){
			case JavaInterfacePackage.JAVA_INTERFACE__EXTENSIONS:
				return extensions != null;
			case JavaInterfacePackage.JAVA_INTERFACE__CALLBACK_INTERFACE:
				// With a null default this is just callbackInterface != null, so an empty string
				// counts as set.
				return CALLBACK_INTERFACE_EDEFAULT == null ? callbackInterface != null : !CALLBACK_INTERFACE_EDEFAULT.equals(callbackInterface);
			case JavaInterfacePackage.JAVA_INTERFACE__INTERFACE:
				return INTERFACE_EDEFAULT == null ? interface_ != null : !INTERFACE_EDEFAULT.equals(interface_);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString(){

		if(eIsProxy())
			return super.toString();
		// Example: callbackInterface null and interface "x" append " (callbackInterface: null,
		// interface: x)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (callbackInterface: ");
		result.append(callbackInterface);
		result.append(", interface: ");
		result.append(interface_);
		result.append(')');
		return result.toString();
	}
}
