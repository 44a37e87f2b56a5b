/*
 * Models an insert statement as an EMF object that adds no features of its own. Its reflective
 * switches therefore cover only the inherited feature IDs 0 to 7 and send any other ID to the
 * dynamic fallbacks. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep the container
 * link and the block-contents list consistent on both ends, threading one NotificationChain
 * through each update. It always reports the target destination kind, and it answers visitors only
 * when they implement the RDB-specific visitor interfaces.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Insert Statement</b></em>'.
 * <!-- end-user-doc -->
 */
public class InsertStatementImpl extends AbstractRdbTargetStatementImpl implements InsertStatement {
    protected InsertStatementImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return RdbPackage.eINSTANCE.getInsertStatement();
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // Non-negative IDs name features with a declared opposite. Negative ones fall through to
        // the plain container update below.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // The current container is released first, since an object can have only one,
                    // and otherEnd then becomes the container through feature 0.
                    if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0,
                            msgs);
                case 1:
                    // Adds otherEnd to the block contents without calling back into it, because
                    // otherEnd began this update.
                    return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // The negative ID is stored as the container feature ID so that eBasicRemoveFromContainer
        // can reverse it.
        if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Clearing the container through feature 0 leaves the block-open link null.
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // Tells the current container to remove this object from whichever of its features holds
        // it.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    // Container feature 0 corresponds to feature 1 of a BlockOpenStatement, so
                    // removal goes to that list.
                    return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative stored ID maps back to the container's feature ID; with
        // EOPPOSITE_FEATURE_BASE at -1, a stored -5 becomes -1 - (-5) = 4.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
                null, msgs);
    }

    /**
     * This value is constant, independent of table, schema or contents.
     */
    public DestinationKind getDestination() {
        return DestinationKind.TARGET_LITERAL;
    }

    public void accept(IGpStatementVisitor visitor) {
        // Visitors that do not implement IRdbMapStatementVisitor are ignored silently.
        if (visitor instanceof IRdbMapStatementVisitor) {
            ((IRdbMapStatementVisitor)visitor).visit(this);
        }
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Only IDs 0 to 7 exist here, and the resolve flag reaches only the dynamic fallback.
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
                return getTargetMapName();
            case 5:
                return getDsnName();
            case 6:
                return getSchemaName();
            case 7:
                return getTableName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setBlockOpen((BlockOpenStatement)newValue);
                return;
            case 1:
                // The list is replaced wholesale. Because clear() runs before the cast, a
                // non-Collection value throws ClassCastException after the list is already empty.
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
                setTargetMapName((String)newValue);
                return;
            case 5:
                setDsnName((String)newValue);
                return;
            case 6:
                setSchemaName((String)newValue);
                return;
            case 7:
                setTableName((String)newValue);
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
                setTargetMapName(TARGET_MAP_NAME_EDEFAULT);
                return;
            case 5:
                setDsnName(DSN_NAME_EDEFAULT);
                return;
            case 6:
                setSchemaName(SCHEMA_NAME_EDEFAULT);
                return;
            case 7:
                setTableName(TABLE_NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getBlockOpen() != null;
            case 1:
                // A never-created list and an empty list are both reported as unset.
                return blockContents != null && !blockContents.isEmpty();
            case 2:
                return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
            case 3:
                return mappable != null;
            case 4:
                // The name counts as set when it differs from its default, and the null check
                // keeps a null default from throwing.
                return TARGET_MAP_NAME_EDEFAULT == null ? targetMapName != null : !TARGET_MAP_NAME_EDEFAULT.equals(targetMapName);
            case 5:
                return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
            case 6:
                return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
            case 7:
                return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
        }
        return eDynamicIsSet(eFeature);
    }

    public void accept(IMapRootVisitor visitor) {
        // Only IRdbMapRootVisitor instances receive visit(this).
        if (visitor instanceof IRdbMapRootVisitor) {
            ((IRdbMapRootVisitor)visitor).visit(this);
        }
    }

}
