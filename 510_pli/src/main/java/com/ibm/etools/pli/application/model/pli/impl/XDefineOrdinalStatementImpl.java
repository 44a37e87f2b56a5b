/*
 * Stores an ordinal-definition statement node as an EMF object: a contained name, an ordered list
 * of contained OrdinalValue children, and optional contained precision and sign attributes. Each
 * single-valued child has a basicSet method that swaps the field and queues a notification. It
 * also has a public setter that first detaches the old child, attaches the new one and then
 * dispatches the queued notifications together. The values list is created lazily by getValues.
 * The reflective methods switch on the four feature IDs, route to these accessors and pass other
 * IDs to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.OrdinalValue;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;
import com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>XDefineOrdinalStatement</b></em>'.
 */
public class XDefineOrdinalStatementImpl extends PLINodeImpl implements XDefineOrdinalStatement {
	protected PLIName name;
	protected EList<OrdinalValue> values;
	protected PrecisionSpecAttribute precisionAttribute;
	protected Attribute signAttribute;

	protected XDefineOrdinalStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.XDEFINE_ORDINAL_STATEMENT;
	}

	public PLIName getName() {
		return name;
	}

	/**
	 * Queues the name change without relinking. Callers are setName and eInverseRemove, which
	 * handle container links themselves.
	 */
	public NotificationChain basicSetName(PLIName newName, NotificationChain msgs) {
		PLIName oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.XDEFINE_ORDINAL_STATEMENT__NAME, oldName, newName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setName(PLIName newName) {
		// Identity check: reassigning the current name only produces a SET notification with equal
		// old and new values.
		if (newName != name) {
			NotificationChain msgs = null;
			if (name != null)
				msgs = ((InternalEObject) name).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.XDEFINE_ORDINAL_STATEMENT__NAME, null, msgs);
			if (newName != null)
				msgs = ((InternalEObject) newName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.XDEFINE_ORDINAL_STATEMENT__NAME, null, msgs);
			msgs = basicSetName(newName, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.XDEFINE_ORDINAL_STATEMENT__NAME, newName, newName));
	}

	/**
	 * Builds the containment list on first access. Added values become contained children of this
	 * object.
	 */
	public List<OrdinalValue> getValues() {
		if (values == null) {
			values = new EObjectContainmentEList<OrdinalValue>(OrdinalValue.class, this, PLIPackage.XDEFINE_ORDINAL_STATEMENT__VALUES);
		}
		return values;
	}

	public PrecisionSpecAttribute getPrecisionAttribute() {
		return precisionAttribute;
	}

	/**
	 * Swaps the precision field and appends a notification to msgs, or starts the chain if msgs is
	 * null.
	 */
	public NotificationChain basicSetPrecisionAttribute(PrecisionSpecAttribute newPrecisionAttribute, NotificationChain msgs) {
		PrecisionSpecAttribute oldPrecisionAttribute = precisionAttribute;
		precisionAttribute = newPrecisionAttribute;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE, oldPrecisionAttribute, newPrecisionAttribute);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPrecisionAttribute(PrecisionSpecAttribute newPrecisionAttribute) {
		// Follows the same detach, attach, swap and dispatch order as setName.
		if (newPrecisionAttribute != precisionAttribute) {
			NotificationChain msgs = null;
			if (precisionAttribute != null)
				msgs = ((InternalEObject) precisionAttribute).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE, null, msgs);
			// Attaching detaches the new attribute from any former container, and those
			// notifications join the same chain.
			if (newPrecisionAttribute != null)
				msgs = ((InternalEObject) newPrecisionAttribute).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE, null, msgs);
			msgs = basicSetPrecisionAttribute(newPrecisionAttribute, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE, newPrecisionAttribute, newPrecisionAttribute));
	}

	public Attribute getSignAttribute() {
		return signAttribute;
	}

	/**
	 * Field swap plus queued notification for the sign attribute, with no relinking.
	 */
	public NotificationChain basicSetSignAttribute(Attribute newSignAttribute, NotificationChain msgs) {
		Attribute oldSignAttribute = signAttribute;
		signAttribute = newSignAttribute;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE, oldSignAttribute, newSignAttribute);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSignAttribute(Attribute newSignAttribute) {
		// Follows the same detach, attach, swap and dispatch order as setName.
		if (newSignAttribute != signAttribute) {
			NotificationChain msgs = null;
			if (signAttribute != null)
				msgs = ((InternalEObject) signAttribute).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE, null, msgs);
			if (newSignAttribute != null)
				msgs = ((InternalEObject) newSignAttribute).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE, null, msgs);
			msgs = basicSetSignAttribute(newSignAttribute, msgs);
			// Dispatching only after the field is updated lets listeners see a consistent object.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE, newSignAttribute, newSignAttribute));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__NAME:
			return basicSetName(null, msgs);
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__VALUES:
			return ((InternalEList<?>) getValues()).basicRemove(otherEnd, msgs);
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE:
			return basicSetPrecisionAttribute(null, msgs);
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE:
			return basicSetSignAttribute(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__NAME:
			return getName();
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__VALUES:
			return getValues();
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE:
			return getPrecisionAttribute();
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE:
			return getSignAttribute();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__NAME:
			setName((PLIName) newValue);
			return;
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__VALUES:
			getValues().clear();
			getValues().addAll((Collection<? extends OrdinalValue>) newValue);
			return;
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE:
			setPrecisionAttribute((PrecisionSpecAttribute) newValue);
			return;
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE:
			setSignAttribute((Attribute) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__NAME:
			setName((PLIName) null);
			return;
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__VALUES:
			getValues().clear();
			return;
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE:
			setPrecisionAttribute((PrecisionSpecAttribute) null);
			return;
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE:
			setSignAttribute((Attribute) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__NAME:
			return name != null;
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__VALUES:
			// An empty or never-created values list counts as unset, and the check does not
			// allocate the list.
			return values != null && !values.isEmpty();
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE:
			return precisionAttribute != null;
		case PLIPackage.XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE:
			return signAttribute != null;
		}
		return super.eIsSet(featureID);
	}

} //XDefineOrdinalStatementImpl
