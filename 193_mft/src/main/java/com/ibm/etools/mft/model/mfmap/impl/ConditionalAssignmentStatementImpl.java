package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.compiler.CodeGenExpressionHelper;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Conditional Assignment Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.ConditionalAssignmentStatementImpl#getExpression <em>Expression</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.ConditionalAssignmentStatementImpl#getCondition <em>Condition</em>}</li>
 * </ul>
 * </p>
 */
public class ConditionalAssignmentStatementImpl
	extends BaseMessageStatementImpl
	implements ConditionalAssignmentStatement
{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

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
	 * The default value of the '{@link #getCondition() <em>Condition</em>}' attribute.
	 * @see #getCondition()
	 */
	protected static final String CONDITION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getCondition() <em>Condition</em>}' attribute.
	 * @see #getCondition()
	 */
	protected String condition = CONDITION_EDEFAULT;
	/**
	 * This is true if the Condition attribute has been set.
	 */
	protected boolean conditionESet = false;

	protected ConditionalAssignmentStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getConditionalAssignmentStatement();
	}
	/**
	 * Returns the value of the '<em><b>Expression</b></em>' attribute.
	 * @return the value of the '<em>Expression</em>' attribute.
	 * @see #isSetExpression()
	 * @see #unsetExpression()
	 * @see #setExpression(String)
	 */
	public String getExpression() {
		return expression;
	}
	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.ConditionalAssignmentStatementImpl#getExpression <em>Expression</em>}' attribute.
	 * @param newExpression the new value of the '<em>Expression</em>' attribute.
	 * @see #isSetExpression()
	 * @see #unsetExpression()
	 * @see #getExpression()
	 */
	public void setExpression(String newExpression) {
		String oldExpression = expression;
		expression = newExpression;
		boolean oldExpressionESet = expressionESet;
		// Setting null still counts as set, which differs from unsetExpression; toString and
		// deepClone depend on this flag.
		expressionESet = true;
		// The last argument flags a change of set state, true only when the attribute goes from
		// unset to set. Feature id 3 must match the Expression case in eGet, eSet, eUnset and
		// eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldExpression, expression, !oldExpressionESet));
	}
	/**
	 * Unsets the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.ConditionalAssignmentStatementImpl#getExpression <em>Expression</em>}' attribute.
	 * @see #isSetExpression()
	 * @see #getExpression()
	 * @see #setExpression(String)
	 */
	public void unsetExpression() {
		String oldExpression = expression;
		boolean oldExpressionESet = expressionESet;
		expression = EXPRESSION_EDEFAULT;
		expressionESet = false;
		// The last argument is true only if the attribute was set before this call; the value goes
		// back to the null default.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldExpression, EXPRESSION_EDEFAULT, oldExpressionESet));
	}
	/**
	 * Returns whether the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.ConditionalAssignmentStatementImpl#getExpression <em>Expression</em>}' attribute is set.
	 * @return whether the value of the '<em>Expression</em>' attribute is set.
	 * @see #unsetExpression()
	 * @see #getExpression()
	 * @see #setExpression(String)
	 */
	public boolean isSetExpression() {
		return expressionESet;
	}
	/**
	 * Returns the value of the '<em><b>Condition</b></em>' attribute.
	 * @return the value of the '<em>Condition</em>' attribute.
	 * @see #isSetCondition()
	 * @see #unsetCondition()
	 * @see #setCondition(String)
	 */
	public String getCondition() {
		return condition;
	}
	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.ConditionalAssignmentStatementImpl#getCondition <em>Condition</em>}' attribute.
	 * @param newCondition the new value of the '<em>Condition</em>' attribute.
	 * @see #isSetCondition()
	 * @see #unsetCondition()
	 * @see #getCondition()
	 */
	public void setCondition(String newCondition) {
		String oldCondition = condition;
		condition = newCondition;
		boolean oldConditionESet = conditionESet;
		conditionESet = true;
		// Same pattern as setExpression, using feature id 4, which must match the Condition case
		// in the reflective methods.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCondition, condition, !oldConditionESet));
	}
	/**
	 * Unsets the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.ConditionalAssignmentStatementImpl#getCondition <em>Condition</em>}' attribute.
	 * @see #isSetCondition()
	 * @see #getCondition()
	 * @see #setCondition(String)
	 */
	public void unsetCondition() {
		String oldCondition = condition;
		boolean oldConditionESet = conditionESet;
		condition = CONDITION_EDEFAULT;
		conditionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldCondition, CONDITION_EDEFAULT, oldConditionESet));
	}
	/**
	 * Returns whether the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.ConditionalAssignmentStatementImpl#getCondition <em>Condition</em>}' attribute is set.
	 * @return whether the value of the '<em>Condition</em>' attribute is set.
	 * @see #unsetCondition()
	 * @see #getCondition()
	 * @see #setCondition(String)
	 */
	public boolean isSetCondition() {
		return conditionESet;
	}
	/**
	 * Creates a copy of this statement, including its repeat bounds and statement id.
	 */
	public ConditionalAssignmentStatement deepClone() {
		ConditionalAssignmentStatement clone = MfmapPackage.eINSTANCE.getMfmapFactory().createConditionalAssignmentStatement();

		// Only set attributes are copied, so the clone keeps the same set and unset state; copying
		// an unset one would make it set to null.
		if (this.isSetCondition()) {
			clone.setCondition(getCondition());
		}
		if (this.isSetExpression()) {
			clone.setExpression(getExpression());
		}
		clone.copy(this);
		clone.getRepeatBounds().addAll(deepCloneRepeatBound());
		clone.setStatementId(getStatementId());
		return clone;
	}
	/**
	 * Also adjusts the namespace prefixes in the expression and condition.
	 */
	public void modifyNamespacePrefix(String oldPrefix, String newPrefix) {
		super.modifyNamespacePrefix(oldPrefix, newPrefix);
		// Only set attributes are rewritten, because calling the setter would mark an unset
		// attribute as set.
		if (this.isSetExpression())
			setExpression(MappingUtil.modifyNamespacePrefix(getExpression(), oldPrefix, newPrefix));
		if (this.isSetCondition())
			setCondition(MappingUtil.modifyNamespacePrefix(getCondition(), oldPrefix, newPrefix));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative id refers to the container link rather than a feature of this class, so only
		// the container is cleared.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getRepeatBounds()).basicRemove(otherEnd, msgs);
				case 2:
					return basicUnsetTarget(msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Ids 0 to 2 belong to inherited features and 3 and 4 to this class; any other id falls
		// through to the dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getStatementId();
			case 1:
				return getRepeatBounds();
			case 2:
				return getTarget();
			case 3:
				return getExpression();
			case 4:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStatementId((String)newValue);
				return;
			case 1:
				// The list is cleared and then refilled, so newValue replaces the whole contents
				// and must be a Collection.
				getRepeatBounds().clear();
				getRepeatBounds().addAll((Collection)newValue);
				return;
			case 2:
				setTarget((TransformMappingItem)newValue);
				return;
			case 3:
				setExpression((String)newValue);
				return;
			case 4:
				setCondition((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetStatementId();
				return;
			case 1:
				unsetRepeatBounds();
				return;
			case 2:
				unsetTarget();
				return;
			case 3:
				unsetExpression();
				return;
			case 4:
				unsetCondition();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetStatementId();
			case 1:
				return isSetRepeatBounds();
			case 2:
				return isSetTarget();
			case 3:
				return isSetExpression();
			case 4:
				return isSetCondition();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// For a proxy, only the base text is shown.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expression: ");
		// An unset attribute prints as <unset>, while one set to null prints as null.
		if (expressionESet) result.append(expression); else result.append("<unset>");
		result.append(", condition: ");
		if (conditionESet) result.append(condition); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
	/**
	 * Composes the ESQL assignment of the expression under the condition;
	 * empty if no target is set.
	 */
	public String composeESQLStatement(int idlvl, TransformMappingHelper helper) {

		// Without a target there is nothing to assign to, so no ESQL is produced.
		if (!isSetTarget()) {
			return ""; //$NON-NLS-1$
		}
		// The expression or condition may be null here when it is unset.
		return composeESQLAssignment(getExpression(), getCondition(), idlvl, helper);
	}
	/**
	 * Creates a copy for ESQL generation, with the ids in the condition and
	 * expression replaced by their runtime forms.
	 */
	public TransformStatement createCopyForRuntime() {
		ConditionalAssignmentStatement clone = MfmapPackage.eINSTANCE.getMfmapFactory().createConditionalAssignmentStatement();

		clone.getRepeatBounds().addAll(createRepeatBoundCopyForRuntime());

		// Unlike deepClone, this copy does not call copy(this), and the target, if set, is given
		// its own runtime copy.
		if (this.isSetTarget()) {
			clone.setTarget(getTarget().createCopyForRuntime());
		}

                // create a helper for insitu replacement of Ids
                CodeGenExpressionHelper idsSetter = new CodeGenExpressionHelper();

                // One helper serves both strings. Each set attribute is copied with its ids
                // replaced from development form to runtime form, and unset ones stay unset on the
                // clone.
                if (this.isSetCondition()) {
			clone.setCondition(     
                        idsSetter.replaceIdsDev2RT(getCondition())); 
                }
		if (this.isSetExpression()) {

			clone.setExpression(
				idsSetter.replaceIdsDev2RT(getExpression())); 
                }

		clone.setStatementId(getStatementId());
		return clone;
	}
} // ConditionalAssignmentStatementImpl
