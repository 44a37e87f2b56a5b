/*
 * EMF model object for a table assignment: an optional expression string and an optional contained
 * target mapping item, each with an is-set flag kept apart from its value. Setters and unsetters
 * change the value and flag, then send SET or UNSET notifications when listeners exist. Target
 * changes first update the child's container link through eInverseRemove and eInverseAdd, then
 * collect notifications in a chain and dispatch them once. The reflective eGet, eSet, eUnset and
 * eIsSet route feature ID 0 to the expression and 1 to the target, and send other IDs to the
 * dynamic handlers.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.compiler.CodeGenExpressionHelper;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class TableAssignmentImpl extends EObjectImpl implements TableAssignment {

	/**
	 * Makes a new instance through the package factory, copying only features that are set, so
	 * isSet answers on the copy match this one. The target is copied by its own
	 * createCopyForRuntime, and the expression is passed through replaceIdsDev2RT.
	 */
	public TableAssignment createCopyForRuntime() {
		TableAssignment expressionTo = MfmapPackage.eINSTANCE.getMfmapFactory().createTableAssignment();
		if (this.isSetTarget()){
			expressionTo.setTarget(this.getTarget().createCopyForRuntime());
		}
		if (this.isSetExpression()){
			CodeGenExpressionHelper cgeh = new CodeGenExpressionHelper();
			expressionTo.setExpression(cgeh.replaceIdsDev2RT(this.getExpression()));
		}
		return expressionTo;
	}
	
	/**
	 * Works in place and skips unset features. The expression is stored back through
	 * setExpression, so it fires a SET notification when listeners exist.
	 */
	public void modifyNamespacePrefix(String oldPrefix, String newPrefix) {
		if (isSetTarget()) {
			getTarget().modifyNamespacePrefix(oldPrefix, newPrefix);
		}
		
		if (isSetExpression()) {					
			setExpression(MappingUtil.modifyNamespacePrefix(getExpression(), oldPrefix, newPrefix));
		}								
	}
	
	/**
	 * Unlike createCopyForRuntime, the expression string is copied unchanged, with no ID
	 * rewriting, while the target is deep-cloned so the copy owns its own child.
	 */
	public TableAssignment deepClone() {
		TableAssignment e = MfmapPackage.eINSTANCE.getMfmapFactory().createTableAssignment();
		if (isSetExpression()) e.setExpression(this.getExpression());
		if (isSetTarget()) e.setTarget(this.getTarget().deepClone());
		
		return e;
	}
	
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The default value of the '{@link #getExpression() <em>Expression</em>}' attribute.
	 * @see #getExpression()
	 */
	protected static final String EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExpression() <em>Expression</em>}' attribute.
	 * @see #getExpression()
	 */
	protected String expression = EXPRESSION_EDEFAULT;

	/**
	 * This is true if the Expression attribute has been set.
	 */
	protected boolean expressionESet = false;

	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' containment reference.
	 * @see #getTarget()
	 */
	protected TransformMappingItem target = null;

	/**
	 * This is true if the Target containment reference has been set.
	 */
	protected boolean targetESet = false;

	protected TableAssignmentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getTableAssignment();
	}

	public String getExpression() {
		return expression;
	}

	/**
	 * The flag becomes true even when the new value equals the old one or is null. The
	 * notification's last argument tells whether the set state changed: true on the first set,
	 * false after that.
	 */
	public void setExpression(String newExpression) {
		String oldExpression = expression;
		expression = newExpression;
		boolean oldExpressionESet = expressionESet;
		expressionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldExpression, expression, !oldExpressionESet));
	}

	/**
	 * Resets to the null default. The notification reports whether the attribute had been set
	 * before.
	 */
	public void unsetExpression() {
		String oldExpression = expression;
		boolean oldExpressionESet = expressionESet;
		expression = EXPRESSION_EDEFAULT;
		expressionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldExpression, EXPRESSION_EDEFAULT, oldExpressionESet));
	}

	public boolean isSetExpression() {
		return expressionESet;
	}

	public TransformMappingItem getTarget() {
		return target;
	}

	/**
	 * Updates only the field and flag, not the child's container link. It starts a new chain when
	 * msgs is null, otherwise it appends to msgs, and the caller must dispatch the result.
	 */
	public NotificationChain basicSetTarget(TransformMappingItem newTarget, NotificationChain msgs) {
		TransformMappingItem oldTarget = target;
		target = newTarget;
		boolean oldTargetESet = targetESet;
		targetESet = true;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldTarget, newTarget, !oldTargetESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTarget(TransformMappingItem newTarget) {
		// When the same object is set again, no links change. Only the flag is forced true, with a
		// notification whose old and new values are equal.
		if (newTarget != target) {
			NotificationChain msgs = null;
			// The old child is detached before the new one is attached. The negative ID
			// EOPPOSITE_FEATURE_BASE - 1 sends the child's eInverseRemove to its
			// container-clearing branch, as the last line of eInverseRemove here shows.
			if (target != null)
				msgs = ((InternalEObject)target).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newTarget != null)
				msgs = ((InternalEObject)newTarget).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetTarget(newTarget, msgs);
			// Dispatches only after basicSetTarget has stored the new target, so listeners see the
			// final state.
			if (msgs != null) msgs.dispatch();
		}
		else {
			boolean oldTargetESet = targetESet;
			targetESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 1, newTarget, newTarget, !oldTargetESet));
		}
	}

	/**
	 * Clears the target to null and the flag to false. Like basicSetTarget, it returns the chain
	 * for the caller to dispatch.
	 */
	public NotificationChain basicUnsetTarget(NotificationChain msgs) {
		TransformMappingItem oldTarget = target;
		target = null;
		boolean oldTargetESet = targetESet;
		targetESet = false;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 1, oldTarget, null, oldTargetESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * With no current target, only the flag is cleared, and the UNSET notification carries null as
	 * both the old and new value.
	 */
	public void unsetTarget() {
		if (target != null) {
			NotificationChain msgs = null;
			msgs = ((InternalEObject)target).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicUnsetTarget(msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			boolean oldTargetESet = targetESet;
			targetESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, 1, null, null, oldTargetESet));
		}
	}

	public boolean isSetTarget() {
		return targetESet;
	}

	/**
	 * For a non-negative ID, feature 1 means the contained target is leaving this object, so the
	 * target and its flag are cleared. For a negative ID, this object is being removed from its
	 * own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicUnsetTarget(msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve argument is used only for dynamic features, since both own features are returned
	 * directly.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getExpression();
			case 1:
				return getTarget();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setExpression((String)newValue);
				return;
			case 1:
				setTarget((TransformMappingItem)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetExpression();
				return;
			case 1:
				unsetTarget();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetExpression();
			case 1:
				return isSetTarget();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Prints only the expression, not the target. "<unset>" tells an unset attribute apart from
	 * one explicitly set to null, which prints as "null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expression: ");
		if (expressionESet) result.append(expression); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
	
	/**
	 * Exact, case-sensitive match. A null or unset expression gives false, because equals returns
	 * false for a null argument.
	 */
	public boolean isStoreEntireMessage(){
		return "BITSTREAM(MsgRoot)".equals(this.getExpression());
	}

} //TableAssignmentImpl
