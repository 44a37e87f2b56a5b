/*
 * Attribute that owns an ordered list of expressions. The list is created lazily by
 * getExpressions, and eGet, eSet, eUnset and eInverseRemove reach it only through that getter, so
 * the list exists once any of them touches the feature. Adding an expression makes this attribute
 * its container; features not handled here go to the attribute base class.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.ExpressionListAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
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
 * An implementation of the model object '<em><b>ExpressionListAttribute</b></em>'.
 */
public class ExpressionListAttributeImpl extends AttributeImpl implements ExpressionListAttribute {
	/**
	 * Null means nothing has been requested yet; eIsSet treats null and empty alike.
	 */
	protected EList<Expression> expressions;

	protected ExpressionListAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EXPRESSION_LIST_ATTRIBUTE;
	}

	public List<Expression> getExpressions() {
		if (expressions == null) {
			// The feature ID given here is what the list uses when it raises change notifications
			// and sets each element's container feature.
			expressions = new EObjectContainmentEList<Expression>(Expression.class, this, PLIPackage.EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS);
		}
		return expressions;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS:
			// Runs when an expression is taken over by another container; the element is dropped
			// from this list without notifying it back.
			return ((InternalEList<?>) getExpressions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS:
			return getExpressions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS:
			// A new collection replaces the old content rather than extending it; for example old
			// [x] and new [y, z] leave [y, z].
			getExpressions().clear();
			getExpressions().addAll((Collection<? extends Expression>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS:
			// Unsetting empties the list but keeps the list object.
			getExpressions().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS:
			return expressions != null && !expressions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ExpressionListAttributeImpl
