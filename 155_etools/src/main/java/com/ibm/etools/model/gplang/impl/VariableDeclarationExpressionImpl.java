package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Variable Declaration Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.VariableDeclarationExpressionImpl#isMutable <em>Mutable</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.VariableDeclarationExpressionImpl#isReadable <em>Readable</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.VariableDeclarationExpressionImpl#isReference <em>Reference</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.VariableDeclarationExpressionImpl#getAssignment <em>Assignment</em>}</li>
 * </ul>
 * </p>
 */
public class VariableDeclarationExpressionImpl extends ExpressionImpl implements VariableDeclarationExpression {
	/**
	 * The default value of the '{@link #isMutable() <em>Mutable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * A mutable variable could be written by an assignment operator.
	 * <!-- end-user-doc -->
	 * @see #isMutable()
	 */
	protected static final boolean MUTABLE_EDEFAULT = true;
	/**
	 * The cached value of the '{@link #isMutable() <em>Mutable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * A mutable variable could be written by an assignment operator.
	 * <!-- end-user-doc -->
	 * @see #isMutable()
	 */
	protected boolean mutable = MUTABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isReadable() <em>Readable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * A readable variable could be read in an expression.
	 * <!-- end-user-doc -->
	 * @see #isReadable()
	 */
	protected static final boolean READABLE_EDEFAULT = true;
	/**
	 * The cached value of the '{@link #isReadable() <em>Readable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * A readable variable could be read in an expression.
	 * <!-- end-user-doc -->
	 * @see #isReadable()
	 */
	protected boolean readable = READABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isReference() <em>Reference</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * A reference variable declares by reference access. A read access to P6Variable means TemporaryLHS in C - it is a reference expression (et_mem_ref(Exp)), and a write access to P6Variable means write access to the variable it references.
	 * <!-- end-user-doc -->
	 * @see #isReference()
	 */
	protected static final boolean REFERENCE_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isReference() <em>Reference</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * A reference variable declares by reference access. A read access to P6Variable means TemporaryLHS in C - it is a reference expression (et_mem_ref(Exp)), and a write access to P6Variable means write access to the variable it references.
	 * <!-- end-user-doc -->
	 * @see #isReference()
	 */
	protected boolean reference = REFERENCE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAssignment() <em>Assignment</em>}' containment reference.
	 * @see #getAssignment()
	 */
	protected AssignmentExpression assignment = null;

	protected VariableDeclarationExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getVariableDeclarationExpression();
	}

	/**
	 * <!-- begin-user-doc -->
	 * A mutable variable could be written by an assignment operator.
	 * <!-- end-user-doc -->
	 */
	public boolean isMutable() {
		return mutable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * A mutable variable could be written by an assignment operator.
	 * <!-- end-user-doc -->
	 */
	public void setMutable(boolean newMutable) {
		// The old value is captured before the write so the notification can report both the
		// previous and the new state; 11 is this attribute's feature ID and must match the case 11
		// branches in eGet, eSet, eUnset and eIsSet.
		boolean oldMutable = mutable;
		mutable = newMutable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldMutable, mutable));
	}

	/**
	 * <!-- begin-user-doc -->
	 * A readable variable could be read in an expression.
	 * <!-- end-user-doc -->
	 */
	public boolean isReadable() {
		return readable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * A readable variable could be read in an expression.
	 * <!-- end-user-doc -->
	 */
	public void setReadable(boolean newReadable) {
		boolean oldReadable = readable;
		readable = newReadable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldReadable, readable));
	}

	/**
	 * <!-- begin-user-doc -->
	 * A reference variable declares by reference access. A read access to P6Variable means TemporaryLHS in C - it is a reference expression (et_mem_ref(Exp)), and a write access to P6Variable means write access to the variable it references.
	 * <!-- end-user-doc -->
	 */
	public boolean isReference() {
		return reference;
	}

	/**
	 * <!-- begin-user-doc -->
	 * A reference variable declares by reference access. A read access to P6Variable means TemporaryLHS in C - it is a reference expression (et_mem_ref(Exp)), and a write access to P6Variable means write access to the variable it references.
	 * <!-- end-user-doc -->
	 */
	public void setReference(boolean newReference) {
		boolean oldReference = reference;
		reference = newReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldReference, reference));
	}

	public AssignmentExpression getAssignment() {
		return assignment;
	}

	/**
	 * Stores the contained assignment without touching its inverse end, and queues a SET
	 * notification with feature ID 14 on msgs. If msgs is null, the notification itself becomes
	 * the chain. Callers must dispatch the returned chain.
	 */
	public NotificationChain basicSetAssignment(AssignmentExpression newAssignment, NotificationChain msgs) {
		AssignmentExpression oldAssignment = assignment;
		assignment = newAssignment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldAssignment, newAssignment);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setAssignment(AssignmentExpression newAssignment) {
		// Setting the same object again skips the inverse bookkeeping and only sends a touch
		// notification, where old and new value are identical, so listeners still see the set.
		if (newAssignment != assignment) {
			NotificationChain msgs = null;
			// The old assignment is detached first so that it drops its container link before the
			// new one is attached. Both calls add to the same chain, so every notification is
			// dispatched once, at the end.
			if (assignment != null)
				msgs = ((InternalEObject)assignment).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			// eInverseAdd on the new child makes it take this object as its container, moving it
			// out of any earlier container. The negative feature ID, EOPPOSITE_FEATURE_BASE - 14,
			// marks a containment without an explicit opposite feature.
			if (newAssignment != null)
				msgs = ((InternalEObject)newAssignment).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			msgs = basicSetAssignment(newAssignment, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newAssignment, newAssignment));
	}

	/**
	 * Called from the other end of a bidirectional link. Feature 0 adds to the annotations list
	 * without a reverse call. Feature 9 is the container link to an EOperation, and the object is
	 * first removed from any current container so that it never has two owners. Negative IDs are
	 * plain containments and follow the same remove-then-set order.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case 10:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 10, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Breaks this side of a link that the other end is removing. Case 14 clears the assignment
	 * through basicSetAssignment, so no eInverseRemove is sent back to the child, which is already
	 * detaching.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 10:
					return eBasicSetContainer(null, 10, msgs);
				case 15:
					return basicSetAssignment(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Used when this object moves to a new container. A non-negative container feature ID means a
	 * named opposite: for 9 the EOperation removes it from its feature 10. A negative ID is mapped
	 * back with EOPPOSITE_FEATURE_BASE - id. For example, stored -15 gives EOPPOSITE_FEATURE_BASE
	 * + 15.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 10:
					// remove from the owning operation's list (feature 10 of EOperation)
					return eContainer.eInverseRemove(this, 12, EOperation.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Reflective access by feature ID. IDs 0 to 10 are inherited features and 11 to 14 belong to
	 * this class. The same numbering is used in eSet, eUnset, eIsSet and the notifications, so a
	 * change to the feature order must be made everywhere. Primitives are boxed for the caller.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isUnique() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return new Integer(getLowerBound());
			case 5:
				return new Integer(getUpperBound());
			case 6:
				return isMany() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				// When resolve is false, the type is returned without proxy resolution.
				if (resolve) return getEType();
				return basicGetEType();
			case 10:
				return getEOperation();
			case 11:
				return getText();
			case 12:
				return isMutable() ? Boolean.TRUE : Boolean.FALSE;
			case 13:
				return isReadable() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return isReference() ? Boolean.TRUE : Boolean.FALSE;
			case 15:
				return getAssignment();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Features 6, 7 and 9 have no case here, so setting them falls through to eDynamicSet. Setting
	 * a list feature replaces its whole content.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setOrdered(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setUnique(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setLowerBound(((Integer)newValue).intValue());
				return;
			case 5:
				setUpperBound(((Integer)newValue).intValue());
				return;
			case 8:
				setEType((EClassifier)newValue);
				return;
			case 11:
				setText((String)newValue);
				return;
			case 12:
				setMutable(((Boolean)newValue).booleanValue());
				return;
			case 13:
				setReadable(((Boolean)newValue).booleanValue());
				return;
			case 14:
				setReference(((Boolean)newValue).booleanValue());
				return;
			case 15:
				setAssignment((AssignmentExpression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to its default. For 14 it goes through setAssignment, so the removed
	 * child is also detached from this container.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setOrdered(ORDERED_EDEFAULT);
				return;
			case 3:
				setUnique(UNIQUE_EDEFAULT);
				return;
			case 4:
				setLowerBound(LOWER_BOUND_EDEFAULT);
				return;
			case 5:
				setUpperBound(UPPER_BOUND_EDEFAULT);
				return;
			case 8:
				setEType((EClassifier)null);
				return;
			case 11:
				setText(TEXT_EDEFAULT);
				return;
			case 12:
				setMutable(MUTABLE_EDEFAULT);
				return;
			case 13:
				setReadable(READABLE_EDEFAULT);
				return;
			case 14:
				setReference(REFERENCE_EDEFAULT);
				return;
			case 15:
				setAssignment((AssignmentExpression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports a feature as set only when it differs from its default. Mutable and readable default
	 * to true, so a false value counts as set. Reference defaults to false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return ordered != ORDERED_EDEFAULT;
			case 3:
				return unique != UNIQUE_EDEFAULT;
			case 4:
				return lowerBound != LOWER_BOUND_EDEFAULT;
			case 5:
				return upperBound != UPPER_BOUND_EDEFAULT;
			case 6:
				return isMany() != MANY_EDEFAULT;
			case 7:
				return isRequired() != REQUIRED_EDEFAULT;
			case 8:
				return eType != null;
			case 10:
				return getEOperation() != null;
			case 11:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case 12:
				return mutable != MUTABLE_EDEFAULT;
			case 13:
				return readable != READABLE_EDEFAULT;
			case 14:
				return reference != REFERENCE_EDEFAULT;
			case 15:
				return assignment != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, because its attribute values are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mutable: ");
		result.append(mutable);
		result.append(", readable: ");
		result.append(readable);
		result.append(", reference: ");
		result.append(reference);
		result.append(')');
		return result.toString();
	}

	/**
	 * Double dispatch: the visitor's overload for this exact type is chosen at compile time.
	 */
	public void accept(IGpExpressionVisitor visitor) {
		visitor.visit(this);
	}

} // VariableDeclarationExpressionImpl
