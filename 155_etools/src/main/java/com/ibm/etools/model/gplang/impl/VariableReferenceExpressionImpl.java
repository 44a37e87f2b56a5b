/*
 * Represents an expression that points at a variable declaration expression through a one-way,
 * non-containment reference, feature 12. It also serves the inherited features 0 to 11, such as
 * annotations, name, bounds, type, the containing operation (10) and text. setDeclaration only
 * records the target and notifies, so eInverseAdd and eInverseRemove carry no case for feature 12.
 * The declaration is never told who refers to it. The reflective eGet, eSet, eUnset and eIsSet
 * methods dispatch on feature ID and hand any unlisted ID to the dynamic handlers.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableReferenceExpression;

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
 * An implementation of the model object '<em><b>Variable Reference Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.VariableReferenceExpressionImpl#getDeclaration <em>Declaration</em>}</li>
 * </ul>
 * </p>
 */
public class VariableReferenceExpressionImpl extends ExpressionImpl implements VariableReferenceExpression {
	/**
	 * The cached value of the '{@link #getDeclaration() <em>Declaration</em>}' reference.
	 * @see #getDeclaration()
	 */
	protected VariableDeclarationExpression declaration = null;

	protected VariableReferenceExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getVariableReferenceExpression();
	}

	/**
	 * Returns the cached field as stored; no proxy resolution is done here.
	 */
	public VariableDeclarationExpression getDeclaration() {
		return declaration;
	}

	/**
	 * Sends a SET notification for feature 12 even when the new value equals the old one. The
	 * referenced declaration is not updated, so switching or clearing the reference leaves it
	 * unaware.
	 */
	public void setDeclaration(VariableDeclarationExpression newDeclaration) {
		VariableDeclarationExpression oldDeclaration = declaration;
		declaration = newDeclaration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDeclaration, declaration));
	}

	/**
	 * Feature 0 adds an annotation straight into the list without a call back to it. Feature 10 is
	 * the containing operation: any current container is detached first, then the new one is
	 * recorded, so the expression never has two owners.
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
	 * Feature 0 removes an annotation from the list without a reciprocal call. Feature 10 only
	 * clears the container link, because the operation side started the removal.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 10:
					return eBasicSetContainer(null, 10, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * For an unknown negative container feature, the ID is converted back to the container's own
	 * feature by subtracting it from EOPPOSITE_FEATURE_BASE.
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
	 * Boolean and int features are boxed for the reflective API. For feature 8, the type is
	 * resolved only when resolve is true; otherwise basicGetEType returns the raw stored value.
	 * IDs without a case, such as 9, go to eDynamicGet.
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
				if (resolve) return getEType();
				return basicGetEType();
			case 10:
				return getEOperation();
			case 11:
				return getText();
			case 12:
				return getDeclaration();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Features 6, 7 and 10 have no case here and fall through to eDynamicSet. Casts throw
	 * ClassCastException on a wrong type, and a null Boolean or Integer throws
	 * NullPointerException when unboxed. The annotation list is replaced by clearing it and then
	 * adding everything.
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
				setDeclaration((VariableDeclarationExpression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each handled feature is reset to its default constant. The type and the declaration are
	 * reset to null, and annotations are cleared.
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
				setDeclaration((VariableDeclarationExpression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when its field differs from its default. Name and text use a
	 * null-safe comparison because their default may be null. Features 6 and 7 are derived through
	 * isMany and isRequired rather than read from fields.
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
				return declaration != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Double dispatch: the visitor's overload for this expression type is chosen at compile time
	 * from the static type of this.
	 */
	public void accept(IGpExpressionVisitor visitor) {
		visitor.visit(this);
	}

} // VariableReferenceExpressionImpl
