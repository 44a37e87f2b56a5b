/*
 * Models a delete statement as an EMF object that adds one contained where-clause expression,
 * feature 8, to the eight features inherited from its target-statement base. The reflective eGet,
 * eSet, eUnset and eIsSet switches route feature IDs 0 to 8 to the typed accessors and pass other
 * IDs to the dynamic fallbacks. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep
 * both ends of the container link and the block-contents list in step. They pass one
 * NotificationChain through each update so that listeners see the changes only when it is
 * dispatched. Visitors are served only when they implement the RDB-specific visitor interfaces.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Delete Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.mapping.rdb.impl.DeleteStatementImpl#getWhereClause
 * <em>Where Clause</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class DeleteStatementImpl extends AbstractRdbTargetStatementImpl implements
        DeleteStatement {
    /**
     * The cached value of the '{@link #getWhereClause() <em>Where Clause</em>}' containment
     * reference.
     * 
     * @see #getWhereClause()
     */
    protected Expression whereClause = null;

    protected DeleteStatementImpl() {
        super();
    }

    /**
     * Supplies the EClass against which eDerivedStructuralFeatureID resolves the feature IDs used
     * in every switch below.
     */
    protected EClass eStaticClass() {
        return RdbPackage.eINSTANCE.getDeleteStatement();
    }

    public Expression getWhereClause() {
        return whereClause;
    }

    /**
     * Swaps the field without touching the expression's side of the containment, so the caller
     * must already have done the inverse calls. When notification is required it adds a SET event
     * for feature 8 to the given chain, or makes that event the chain when msgs is null, and
     * returns the chain for the caller to dispatch.
     */
    public NotificationChain basicSetWhereClause(Expression newWhereClause, NotificationChain msgs) {
        Expression oldWhereClause = whereClause;
        whereClause = newWhereClause;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    8, oldWhereClause, newWhereClause);
            if (msgs == null) msgs = notification;
            else msgs.add(notification);
        }
        return msgs;
    }

    public void setWhereClause(Expression newWhereClause) {
        // This is an identity check, not equals. A different expression takes the full
        // inverse-update path, while setting the same one only fires a SET notification whose old
        // and new values are equal.
        if (newWhereClause != whereClause) {
            NotificationChain msgs = null;
            // The old expression is detached first. With EOPPOSITE_FEATURE_BASE at -1 in EMF,
            // feature 8 is passed as -1 - 8 = -9, the negative form used for a containment with no
            // declared opposite.
            if (whereClause != null)
                msgs = ((InternalEObject) whereClause).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                        - 8, null, msgs);
            if (newWhereClause != null)
                msgs = ((InternalEObject) newWhereClause).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
                        - 8, null, msgs);
            // The field is assigned only after both inverse calls, and the collected events are
            // dispatched together once both ends agree.
            msgs = basicSetWhereClause(newWhereClause, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    8, newWhereClause, newWhereClause));
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // A non-negative ID names a feature with a declared opposite. Negative IDs skip the switch
        // and go to the container update at the end.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // An object has at most one container, so the current one is released before
                    // otherEnd becomes the container through feature 0.
                    if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0,
                            msgs);
                case 1:
                    // basicAdd stores otherEnd without calling back into it, because otherEnd
                    // started this inverse update.
                    return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // When the ID is negative, the negative ID itself is kept as the container feature ID so
        // that eBasicRemoveFromContainer can map it back later.
        if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public DestinationKind getDestination() {
        return DestinationKind.TARGET_LITERAL;
    }

    public void accept(IGpStatementVisitor visitor) {
        if (visitor instanceof IRdbMapStatementVisitor) {
            ((IRdbMapStatementVisitor)visitor).visit(this);
        }
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
                case 8:
                    // This case is reached when the where-clause expression detaches itself. Its
                    // stored ID -9 maps back to -1 - (-9) = 8, and the field is cleared without
                    // another inverse call.
                    return basicSetWhereClause(null, msgs);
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
                    // Container feature 0 means this object sits in feature 1 of a
                    // BlockOpenStatement, so the removal is sent to that list using the
                    // class-relative ID.
                    return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative stored ID is turned back into the container's own feature ID; for example, -9
        // becomes -1 - (-9) = 8.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
                null, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // IDs 0 to 7 are inherited features and 8 is the where clause. The resolve flag is used
        // only by the dynamic fallback.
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
            case 8:
                return getWhereClause();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setBlockOpen((BlockOpenStatement)newValue);
                return;
            case 1:
                // The whole list is replaced. The cast happens after clear(), so a newValue that
                // is not a Collection throws ClassCastException and leaves the list empty.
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
            case 8:
                setWhereClause((Expression)newValue);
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
            case 8:
                setWhereClause((Expression)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getBlockOpen() != null;
            case 1:
                // A list that was never created and an empty list both count as unset.
                return blockContents != null && !blockContents.isEmpty();
            case 2:
                return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
            case 3:
                return mappable != null;
            case 4:
                // The comparison with the default is null-safe. With a null default, any non-null
                // name counts as set. Otherwise, any value not equal to the default counts as set,
                // null included.
                return TARGET_MAP_NAME_EDEFAULT == null ? targetMapName != null : !TARGET_MAP_NAME_EDEFAULT.equals(targetMapName);
            case 5:
                return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
            case 6:
                return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
            case 7:
                return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
            case 8:
                return whereClause != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public void accept(IMapRootVisitor visitor) {
        // Only IRdbMapRootVisitor instances are called back; any other visitor is ignored without
        // error.
        if (visitor instanceof IRdbMapRootVisitor) {
            ((IRdbMapRootVisitor)visitor).visit(this);
        }
    }

    public String getRootName()
    {
    	// The root name is the same value as feature 4, the target map name.
    	return getTargetMapName();
    }

}
