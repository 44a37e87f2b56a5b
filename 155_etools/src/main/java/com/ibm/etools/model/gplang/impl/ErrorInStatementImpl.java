/*
 * EMF model object for the ErrorInStatement metaclass of the gplang package. It has one known
 * feature, ID 0, read through getBlockOpen, which is also its containment link to a
 * BlockOpenStatement. The inverse methods keep that link consistent at both ends, and the
 * reflective methods handle feature 0 while passing other IDs to the dynamic fallbacks.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public class ErrorInStatementImpl extends StatementImpl implements ErrorInStatement
{

	protected ErrorInStatementImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return GplangPackage.eINSTANCE.getErrorInStatement();
	}

	/**
	 * Because an object has only one container, it is detached from any current container before
	 * otherEnd is recorded under feature 0, or under a negative ID.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Clearing the container under the same ID undoes eInverseAdd.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return eBasicSetContainer(null, 0, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * When it leaves a BlockOpenStatement, that container is asked to remove this object from its
	 * feature 1, the opposite end of the link.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 0:
					return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getBlockOpen();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Setting feature 0 goes through setBlockOpen, so a non-BlockOpenStatement value fails the
	 * cast.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setBlockOpen((BlockOpenStatement)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Feature 0 counts as set whenever a block-open statement is present.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getBlockOpen() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Double dispatch to the statement visitor's overload for this type.
	 */
	public void accept(IGpStatementVisitor visitor)
	{
		visitor.visit(this);
	}

}
