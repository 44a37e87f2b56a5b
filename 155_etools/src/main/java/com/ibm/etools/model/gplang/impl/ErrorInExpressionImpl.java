/*
 * EMF model object for the ErrorInExpression metaclass of the gplang package. Its reflective
 * methods (eGet, eSet, eUnset, eIsSet) map each feature ID to typed accessors inherited from
 * ExpressionImpl, and pass unknown IDs to the dynamic-feature fallbacks. The inverse-add,
 * inverse-remove and container-removal methods keep the containment link with an owning EOperation
 * consistent at both ends. accept passes the node to an expression visitor.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class ErrorInExpressionImpl extends ExpressionImpl implements ErrorInExpression
{

	protected ErrorInExpressionImpl()
	{
		super();
	}

	/**
	 * The switches below match on feature IDs relative to this metaclass, which comes from the
	 * package singleton.
	 */
	protected EClass eStaticClass()
	{
		return GplangPackage.eINSTANCE.getErrorInExpression();
	}

	/**
	 * Case 0 puts otherEnd into the annotations list with basicAdd, so no inverse call is sent
	 * back. For case 10 and for negative IDs (containment with no declared opposite), an object
	 * can have only one container. It is therefore detached from its current container before
	 * eBasicSetContainer records the new one; skipping that step would leave the old container
	 * still listing it.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case 10:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 10, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirrors eInverseAdd: annotations use basicRemove, and container features are cleared by
	 * setting the container to null under the same ID.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 10:
					return eBasicSetContainer(null, 10, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * For feature 10 this asks the containing object to drop this one from its feature 12 as seen
	 * from EOperation, which is the other end of the link. Negative IDs are turned back into the
	 * container's own feature number by computing EOPPOSITE_FEATURE_BASE minus the stored ID.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 10:
					return eContainer.eInverseRemove(this, 12, EOperation.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Primitive values are boxed. For feature 8, resolve chooses between getEType, which may
	 * resolve a proxy, and basicGetEType, which returns it raw.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Features 6, 7 and 10 have no case here and fall through to eDynamicSet. The annotations list
	 * is replaced in place by clear plus addAll. A null Boolean or Integer value throws when it is
	 * unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * The reset values match those tested in eIsSet: ordered and unique true, bounds 0 and 1, type
	 * null.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setOrdered(true);
				return;
			case 3:
				setUnique(true);
				return;
			case 4:
				setLowerBound(0);
				return;
			case 5:
				setUpperBound(1);
				return;
			case 8:
				setEType((EClassifier)null);
				return;
			case 11:
				setText(TEXT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from its default, so upperBound 1 gives false
	 * and 2 gives true. isMany and isRequired report their own current value.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return !ordered;
			case 3:
				return !unique;
			case 4:
				return lowerBound != 0;
			case 5:
				return upperBound != 1;
			case 6:
				return isMany();
			case 7:
				return isRequired();
			case 8:
				return eType != null;
			case 10:
				return getEOperation() != null;
			case 11:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Double dispatch: the visitor's overload for this type is chosen.
	 */
	public void accept(IGpExpressionVisitor visitor)
	{
		visitor.visit(this);
	}

}
