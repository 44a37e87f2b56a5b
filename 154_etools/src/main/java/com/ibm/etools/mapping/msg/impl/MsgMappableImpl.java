/*
 * Holds three optional XSD references for a mappable node: a schema component, a head element and
 * an xsi type. Each setter stores the new value and sends a SET notification with the old and new
 * values, but only when adapters are listening. The reflective eGet, eSet, eUnset and eIsSet route
 * feature IDs 0 to 2 to the same fields and accessors, so typed and reflective access stay in
 * step.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class MsgMappableImpl extends EObjectImpl implements MsgMappable {
	
	/**
	 * The cached value of the '{@link #getXsdComponent() <em>Xsd Component</em>}' reference.
	 * 
	 * @see #getXsdComponent()
	 */
	protected XSDConcreteComponent xsdComponent;

	/**
	 * The cached value of the '{@link #getHeadElement() <em>Head Element</em>}' reference.
	 * 
	 * @see #getHeadElement()
	 */
	protected XSDElementDeclaration headElement;

	/**
	 * The cached value of the '{@link #getXsiType() <em>Xsi Type</em>}' reference.
	 * 
	 * @see #getXsiType()
	 */
	protected XSDTypeDefinition xsiType;

	/**
	 * Protected, so instances come from the factory in this package or from subclasses.
	 */
	protected MsgMappableImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MsgPackage.Literals.MSG_MAPPABLE;
	}

	public XSDConcreteComponent getXsdComponent() {
		return xsdComponent;
	}

	public void setXsdComponent(XSDConcreteComponent newXsdComponent) {
		// The old value is kept so the notification can report both values. No equality check
		// skips an unchanged value, so setting the same reference still notifies.
		XSDConcreteComponent oldXsdComponent = xsdComponent;
		xsdComponent = newXsdComponent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldXsdComponent, xsdComponent));
	}

	public XSDElementDeclaration getHeadElement() {
		return headElement;
	}

	public void setHeadElement(XSDElementDeclaration newHeadElement) {
		XSDElementDeclaration oldHeadElement = headElement;
		headElement = newHeadElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHeadElement, headElement));
	}

	public XSDTypeDefinition getXsiType() {
		return xsiType;
	}

	public void setXsiType(XSDTypeDefinition newXsiType) {
		XSDTypeDefinition oldXsiType = xsiType;
		xsiType = newXsiType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldXsiType, xsiType));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 0 to 2 must match the feature IDs used in the setters' notifications; any other ID
		// goes to the superclass. The resolve flag is ignored because the fields are returned
		// exactly as stored.
		switch (featureID) {
			case 0:
				return getXsdComponent();
			case 1:
				return getHeadElement();
			case 2:
				return getXsiType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setXsdComponent((XSDConcreteComponent)newValue);
				return;
			case 1:
				setHeadElement((XSDElementDeclaration)newValue);
				return;
			case 2:
				setXsiType((XSDTypeDefinition)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		// Unsetting assigns null through the setter, so it also notifies listeners, and eIsSet
		// then reports false, since being set here simply means non-null.
		switch (featureID) {
			case 0:
				setXsdComponent((XSDConcreteComponent)null);
				return;
			case 1:
				setHeadElement((XSDElementDeclaration)null);
				return;
			case 2:
				setXsiType((XSDTypeDefinition)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return xsdComponent != null;
			case 1:
				return headElement != null;
			case 2:
				return xsiType != null;
		}
		return super.eIsSet(featureID);
	}

} // MsgMappableImpl
