/*
 * Implements an EMF model object with two features: a rule kind stored in a plain field, and a
 * list of referenced MRBaseModelElement objects that is created on first use. The reflective
 * methods eGet, eSet, eUnset and eIsSet switch on feature ID 2 for the kind and 3 for the list,
 * and pass every other ID to the superclass. Changes to the kind fire a SET notification only when
 * eNotificationRequired reports listeners.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRRuleMultiElementKind;
import com.ibm.etools.msg.coremodel.MRRuleMultipleElement;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * An implementation of the model object '<em><b>Rule Multiple Element</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRRuleMultipleElementImpl#getMultiElemType <em>Multi
 * Elem Type</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRRuleMultipleElementImpl#getElements <em>Elements</em>}</li>
 * </ul>
 */
public class MRRuleMultipleElementImpl extends MRRuleSchemaLevelBaseImpl implements MRRuleMultipleElement {

	/** The default value of the '{@link #getMultiElemType() <em>Multi Elem Type</em>}' attribute.
	 * @see #getMultiElemType() */
	protected static final MRRuleMultiElementKind MULTI_ELEM_TYPE_EDEFAULT = MRRuleMultiElementKind.ALL_MUST_BE_USED_LITERAL;

	/** The cached value of the '{@link #getMultiElemType() <em>Multi Elem Type</em>}' attribute.
	 * @see #getMultiElemType() */
	protected MRRuleMultiElementKind multiElemType = MULTI_ELEM_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getElements() <em>Elements</em>}' reference list.
	 * @see #getElements()
	 */
	protected EList elements;

	protected MRRuleMultipleElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_RULE_MULTIPLE_ELEMENT;
	}

	@Override
	public MRRuleMultiElementKind getMultiElemType() {
		return multiElemType;
	}

	@Override
	public void setMultiElemType(MRRuleMultiElementKind newMultiElemType) {
		MRRuleMultiElementKind oldMultiElemType = multiElemType;
		// A null argument is replaced by ALL_MUST_BE_USED_LITERAL, so passing null through this
		// setter or eSet never stores null.
		multiElemType = newMultiElemType == null ? MULTI_ELEM_TYPE_EDEFAULT : newMultiElemType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
				oldMultiElemType, multiElemType));
	}

	@Override
	public EList getElements() {
		if (elements == null) {
			// The list is built on the first call and then reused, with this object as owner and
			// feature ID 3, which ties its change notifications to the elements feature.
			elements = new EObjectResolvingEList(MRBaseModelElement.class, this,
				3);
		}
		return elements;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2:
			return getMultiElemType();
		case 3:
			return getElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			setMultiElemType((MRRuleMultiElementKind) newValue);
			return;
		case 3:
			// Replaces the whole content: it clears the list, then adds every item of newValue,
			// which must be a Collection or the cast fails.
			getElements().clear();
			getElements().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			setMultiElemType(MULTI_ELEM_TYPE_EDEFAULT);
			return;
		case 3:
			getElements().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			// Setting the default explicitly, for example ALL_MUST_BE_USED_LITERAL, reports the
			// same as never setting it: false.
			return multiElemType != MULTI_ELEM_TYPE_EDEFAULT;
		case 3:
			// Reads the field directly, so a list never requested stays uncreated, and an empty
			// list counts as unset.
			return elements != null && !elements.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the kind is printed; the elements list is left out.
		result.append(" (multiElemType: ");
		result.append(multiElemType);
		result.append(')');
		return result.toString();
	}

} //MRRuleMultipleElementImpl
