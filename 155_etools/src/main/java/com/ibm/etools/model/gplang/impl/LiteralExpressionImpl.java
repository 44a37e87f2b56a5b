/*
 * Implements the literal-expression node, a direct ExpressionImpl subclass whose reflective
 * switches cover the annotation, naming, multiplicity, type, owning EOperation and text features,
 * with no operand cases. Reads, writes, unsets and is-set checks go through the inherited typed
 * accessors, and IDs not matched go to the dynamic-feature fallbacks. The inverse add and remove
 * methods, with eBasicRemoveFromContainer, keep the link to the owning EOperation consistent on
 * both sides, detaching from an old owner before attaching to a new one. accept passes the node to
 * a visitor.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.LiteralExpression;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Literal Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#isOrdered <em>Ordered</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#isUnique <em>Unique</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#getLowerBound <em>Lower Bound</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#getUpperBound <em>Upper Bound</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#isMany <em>Many</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#getEType <em>EType</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LiteralExpressionImpl#getEOperation <em>EOperation</em>}</li>
 * </ul>
 * </p>
 */
public class LiteralExpressionImpl extends ExpressionImpl implements LiteralExpression {
	/**
	 * Protected, so creation is limited to this package and subclasses.
	 */
	protected LiteralExpressionImpl() {
		super();
	}

	/**
	 * Gives the metadata that makes the feature IDs in the switches below class-local.
	 */
	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getLiteralExpression();
	}

	/**
	 * Runs when the far end of a bidirectional link adds this node; only this side is updated
	 * here.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative featureID denotes a one-way container reference and bypasses the switch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.LITERAL_EXPRESSION__EANNOTATIONS:
					// basicAdd avoids calling back into the annotation, which already holds its
					// half of the link.
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case GplangPackage.LITERAL_EXPRESSION__EOPERATION:
					// Detaching first keeps the node in at most one container; the old owner's
					// notifications are chained into msgs.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, GplangPackage.LITERAL_EXPRESSION__EOPERATION, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		// Stores the container and its negative feature ID for a one-way reference.
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Clears only this side of a link the far end has already dropped.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.LITERAL_EXPRESSION__EANNOTATIONS:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case GplangPackage.LITERAL_EXPRESSION__EOPERATION:
					// Leaves the node without a container while still naming the feature in the
					// notification.
					return eBasicSetContainer(null, GplangPackage.LITERAL_EXPRESSION__EOPERATION, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// One-way container references are cleared with the same ID they were set with.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the current owner to release this node; callers make sure eContainer is set before
	 * calling.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.LITERAL_EXPRESSION__EOPERATION:
					// detach from the opposite feature (10) of the containing EOperation
					return eContainer.eInverseRemove(this, 12, EOperation.class, msgs);
				default:
					// Container features unknown here go to the dynamic removal support.
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Decodes the stored negative ID back into the container's feature; with a base of -1, a
		// stored -2 gives back 1.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Boxes each primitive value so the reflective getter always returns an Object.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LITERAL_EXPRESSION__EANNOTATIONS:
				return getEAnnotations();
			case GplangPackage.LITERAL_EXPRESSION__NAME:
				return getName();
			case GplangPackage.LITERAL_EXPRESSION__ORDERED:
				return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LITERAL_EXPRESSION__UNIQUE:
				return isUnique() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LITERAL_EXPRESSION__LOWER_BOUND:
				return new Integer(getLowerBound());
			case GplangPackage.LITERAL_EXPRESSION__UPPER_BOUND:
				return new Integer(getUpperBound());
			case GplangPackage.LITERAL_EXPRESSION__MANY:
				return isMany() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LITERAL_EXPRESSION__REQUIRED:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LITERAL_EXPRESSION__ETYPE:
				// resolve chooses between a resolving read and the raw stored reference, which may
				// be a proxy.
				if (resolve) return getEType();
				return basicGetEType();
			case GplangPackage.LITERAL_EXPRESSION__EOPERATION:
				return getEOperation();
			case GplangPackage.LITERAL_EXPRESSION__TEXT:
				return getText();
		}
		// Anything not listed is read from dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Writes by feature; a mistyped value throws ClassCastException and a null primitive value
	 * throws on unboxing.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LITERAL_EXPRESSION__EANNOTATIONS:
				// The existing annotations are removed before the new ones are added, so the list
				// ends up equal to the given collection.
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case GplangPackage.LITERAL_EXPRESSION__NAME:
				setName((String)newValue);
				return;
			case GplangPackage.LITERAL_EXPRESSION__ORDERED:
				setOrdered(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.LITERAL_EXPRESSION__UNIQUE:
				setUnique(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.LITERAL_EXPRESSION__LOWER_BOUND:
				setLowerBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.LITERAL_EXPRESSION__UPPER_BOUND:
				setUpperBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.LITERAL_EXPRESSION__ETYPE:
				setEType((EClassifier)newValue);
				return;
			case GplangPackage.LITERAL_EXPRESSION__TEXT:
				setText((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Puts a feature back to the default that eIsSet compares with, so eIsSet then returns false
	 * for it.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LITERAL_EXPRESSION__EANNOTATIONS:
				getEAnnotations().clear();
				return;
			case GplangPackage.LITERAL_EXPRESSION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case GplangPackage.LITERAL_EXPRESSION__ORDERED:
				// ordered and unique return to true, lowerBound to 0 and upperBound to 1, matching
				// the eIsSet tests.
				setOrdered(true);
				return;
			case GplangPackage.LITERAL_EXPRESSION__UNIQUE:
				setUnique(true);
				return;
			case GplangPackage.LITERAL_EXPRESSION__LOWER_BOUND:
				setLowerBound(0);
				return;
			case GplangPackage.LITERAL_EXPRESSION__UPPER_BOUND:
				setUpperBound(1);
				return;
			case GplangPackage.LITERAL_EXPRESSION__ETYPE:
				setEType((EClassifier)null);
				return;
			case GplangPackage.LITERAL_EXPRESSION__TEXT:
				setText(TEXT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set means differing from the value eUnset restores.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LITERAL_EXPRESSION__EANNOTATIONS:
				// Both a missing list and an empty one count as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case GplangPackage.LITERAL_EXPRESSION__NAME:
				// equals is called only on a non-null default, so a null name never causes an
				// exception here.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case GplangPackage.LITERAL_EXPRESSION__ORDERED:
				return !ordered;
			case GplangPackage.LITERAL_EXPRESSION__UNIQUE:
				return !unique;
			case GplangPackage.LITERAL_EXPRESSION__LOWER_BOUND:
				return lowerBound != 0;
			case GplangPackage.LITERAL_EXPRESSION__UPPER_BOUND:
				return upperBound != 1;
			case GplangPackage.LITERAL_EXPRESSION__MANY:
				// Counts as set whenever isMany returns true, and likewise isRequired below.
				return isMany() != false;
			case GplangPackage.LITERAL_EXPRESSION__REQUIRED:
				return isRequired() != false;
			case GplangPackage.LITERAL_EXPRESSION__ETYPE:
				return eType != null;
			case GplangPackage.LITERAL_EXPRESSION__EOPERATION:
				// Derived from the container link through getEOperation, not from a field.
				return getEOperation() != null;
			case GplangPackage.LITERAL_EXPRESSION__TEXT:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * The visitor receives this node; Java fixes the visit overload at compile time from this
	 * class's type.
	 */
	public void accept(IGpExpressionVisitor gpExpressionVisitor) {
		gpExpressionVisitor.visit(this);
	}

} //LiteralExpressionImpl
