/*
 * Keeps one optional Expression, held as an EMF containment, as the name of an XML name attribute.
 * It exposes that expression through typed accessors and through the reflective eGet, eSet, eUnset
 * and eIsSet switch. setName does the containment bookkeeping and gathers all notifications into
 * one chain. basicSetName only swaps the field and records the change, so a path that has already
 * handled the inverse side calls it directly.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.XMLNameAttribute;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>XMLNameAttribute</b></em>'.
 */
public class XMLNameAttributeImpl extends AttributeImpl implements XMLNameAttribute {
	protected Expression name;

	protected XMLNameAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.XML_NAME_ATTRIBUTE;
	}

	public Expression getName() {
		return name;
	}

	/**
	 * Swaps the field without touching either expression's container. The SET notification is
	 * appended to msgs, or becomes the chain when msgs is null. The caller must dispatch the
	 * returned chain.
	 */
	public NotificationChain basicSetName(Expression newName, NotificationChain msgs) {
		Expression oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.XML_NAME_ATTRIBUTE__NAME, oldName, newName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setName(Expression newName) {
		// Compares by identity: passing the current expression again skips detaching and
		// attaching, and only emits a SET notification whose old and new values are the same
		// object.
		if (newName != name) {
			NotificationChain msgs = null;
			if (name != null)
				msgs = ((InternalEObject) name).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.XML_NAME_ATTRIBUTE__NAME, null, msgs);
			if (newName != null)
				msgs = ((InternalEObject) newName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.XML_NAME_ATTRIBUTE__NAME, null, msgs);
			msgs = basicSetName(newName, msgs);
			// Dispatched once, after the field holds the new name, so listeners see the final
			// state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.XML_NAME_ATTRIBUTE__NAME, newName, newName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.XML_NAME_ATTRIBUTE__NAME:
			// The contained expression is leaving from the other end, so only the field is
			// cleared; calling setName here would start the inverse calls again.
			return basicSetName(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.XML_NAME_ATTRIBUTE__NAME:
			return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.XML_NAME_ATTRIBUTE__NAME:
			setName((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.XML_NAME_ATTRIBUTE__NAME:
			setName((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.XML_NAME_ATTRIBUTE__NAME:
			return name != null;
		}
		return super.eIsSet(featureID);
	}

} //XMLNameAttributeImpl
