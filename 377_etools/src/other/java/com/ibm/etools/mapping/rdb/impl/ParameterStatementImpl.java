/*
 * Models a named parameter statement as an EMF object with five inherited features, IDs 0 to 4, of
 * which only ID 4, the mappable name, is a plain string. getMapFrom searches the block contents
 * for a nested map-from statement. The inverse-add, inverse-remove and container-removal methods
 * keep the container link and the block-contents list consistent on both ends through one
 * NotificationChain. The reflective switches map IDs 0 to 4 to the typed accessors and send
 * anything else to the dynamic fallbacks, and only RDB statement visitors are answered.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Parameter Statement</b></em>'.
 * <!-- end-user-doc -->
 */
public class ParameterStatementImpl extends NamedMapStructureStatementImpl implements ParameterStatement 
{
    protected ParameterStatementImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return RdbPackage.eINSTANCE.getParameterStatement();
    }

    /* (non-Java-doc)
	 * @see com.ibm.etools.mapping.rdb.ParameterStatement#getMapFrom()
	 */
	public MapFromStatement getMapFrom()
	{
		// Scans the block contents in order and returns the first MapFromStatement found. Any
		// later ones are not reached, so with two such statements the earlier one wins.
		Iterator iter = getBlockContents().iterator();
		Object obj;
		while (iter.hasNext())
		{
			obj = iter.next();
			if (obj instanceof MapFromStatement)
				return (MapFromStatement)obj;
		}
		// This null is returned for an empty block or one with no MapFromStatement.
		return null;
	}

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // Non-negative IDs name features with a declared opposite. Negative IDs go to the
        // container update at the end.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // The previous container is released before otherEnd takes over through
                    // feature 0.
                    if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd,
                            0, msgs);
                case 1:
                    // Stores otherEnd without calling back into it, since otherEnd started this
                    // inverse update.
                    return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // The negative ID is kept as the container feature ID so that removal can later map it
        // back.
        if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return eBasicSetContainer(null, 0,
                            msgs);
                case 1:
                    return ((InternalEList)getBlockContents()).basicRemove(otherEnd,
                            msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    // Container feature 0 pairs with feature 1 of a BlockOpenStatement, so removal
                    // goes to that list.
                    return eContainer
                            .eInverseRemove(
                                    this,
                                    1,
                                    BlockOpenStatement.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // Maps a negative stored ID back to the container's feature ID, using
        // EOPPOSITE_FEATURE_BASE - id, as in -1 - (-5) = 4.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
                null, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Only IDs 0 to 4 are handled here, and the resolve flag is used only by the dynamic
        // fallback.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getBlockOpen();
            case 1:
                return getBlockContents();
            case 2:
                return getInScopeLocalVariables();
            case 3:
                return getMappable();
            case 4:
                return getMappableName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setBlockOpen((BlockOpenStatement)newValue);
                return;
            case 1:
                // The list is replaced in full. The cast follows clear(), so a non-Collection
                // value throws ClassCastException and leaves the list empty.
                getBlockContents().clear();
                getBlockContents().addAll((Collection)newValue);
                return;
            case 2:
                getInScopeLocalVariables().clear();
                getInScopeLocalVariables().addAll((Collection)newValue);
                return;
            case 3:
                setMappable((EObject)newValue);
                return;
            case 4:
                setMappableName((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setBlockOpen((BlockOpenStatement)null);
                return;
            case 1:
                getBlockContents().clear();
                return;
            case 2:
                getInScopeLocalVariables().clear();
                return;
            case 3:
                setMappable((EObject)null);
                return;
            case 4:
                setMappableName(MAPPABLE_NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getBlockOpen() != null;
            case 1:
                // A list that was never created counts as unset, just like an empty one.
                return blockContents != null && !blockContents.isEmpty();
            case 2:
                return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
            case 3:
                return mappable != null;
            case 4:
                // The name is set when it differs from its default, and the null check keeps a
                // null default from throwing.
                return MAPPABLE_NAME_EDEFAULT == null ? mappableName != null : !MAPPABLE_NAME_EDEFAULT
                        .equals(mappableName);
        }
        return eDynamicIsSet(eFeature);
    }

    public void accept(IGpStatementVisitor visitor) {
        // No IMapRootVisitor overload is declared here, and statement visitors are answered only
        // when they implement IRdbMapStatementVisitor.
        if (visitor instanceof IRdbMapStatementVisitor) {
            ((IRdbMapStatementVisitor) visitor).visit(this);
        }
    }

}
