/*
 * An EMF mapping helper that adds two features to the inherited mapper, helped-object, nested-in
 * and nested features: a boolean pseudo-node flag (feature 4) and one TransformStatement reference
 * (feature 5), each paired with its own is-set flag. Setters and unsetters change the value and
 * the flag, then send notifications when listeners are present. The statement setters also attach
 * and detach the statement through eInverseAdd/eInverseRemove, collecting every event in one
 * NotificationChain that is dispatched once at the end. The reflective eGet/eSet/eUnset/eIsSet
 * switch on feature IDs 0 to 5 and route to these accessors, while the query methods inspect the
 * owning Mapping's nodes or the statement's concrete type.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.UpdateStatement;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.impl.MappingHelperImpl;

public class TransformMappingHelperImpl extends MappingHelperImpl implements TransformMappingHelper {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";

    /**
     * Value that unsetContainsPseudoNode restores; the stored flag starts at this same value.
     */
    protected static final boolean CONTAINS_PSEUDO_NODE_EDEFAULT = false;
    protected boolean containsPseudoNode = false;
    /**
     * Tracks whether the flag was explicitly set, so a stored false after
     * setContainsPseudoNode(false) still differs from never having been set.
     */
    protected boolean containsPseudoNodeESet = false;
    protected TransformStatement statement = null;
    /**
     * True once setStatement has run, even with null, so an explicit null differs from an unset
     * reference.
     */
    protected boolean statementESet = false;

    /**
     * Protected, so code outside the package obtains instances through the factory, as deepClone
     * does.
     */
    protected TransformMappingHelperImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MfmapPackage.eINSTANCE.getTransformMappingHelper();
    }

    public boolean isContainsPseudoNode() {
        return containsPseudoNode;
    }

    public void setContainsPseudoNode(boolean newContainsPseudoNode) {
        boolean oldContainsPseudoNode = containsPseudoNode;
        containsPseudoNode = newContainsPseudoNode;
        boolean oldContainsPseudoNodeESet = containsPseudoNodeESet;
        containsPseudoNodeESet = true;
        // The last argument reports whether the is-set state changed: it is true on the first set
        // after construction or an unset, and false on later sets.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldContainsPseudoNode, containsPseudoNode, !oldContainsPseudoNodeESet));
    }

    public void unsetContainsPseudoNode() {
        boolean oldContainsPseudoNode = containsPseudoNode;
        boolean oldContainsPseudoNodeESet = containsPseudoNodeESet;
        containsPseudoNode = CONTAINS_PSEUDO_NODE_EDEFAULT;
        containsPseudoNodeESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldContainsPseudoNode, CONTAINS_PSEUDO_NODE_EDEFAULT, oldContainsPseudoNodeESet));
    }

    public boolean isSetContainsPseudoNode() {
        return containsPseudoNodeESet;
    }

    public TransformStatement getStatement() {
        return statement;
    }

    /**
     * Updates the field and flag without touching the statement's container link; the caller must
     * handle that and dispatch the returned chain.
     */
    public NotificationChain basicSetStatement(TransformStatement newStatement, NotificationChain msgs) {
        TransformStatement oldStatement = statement;
        statement = newStatement;
        boolean oldStatementESet = statementESet;
        statementESet = true;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldStatement, newStatement, !oldStatementESet);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setStatement(TransformStatement newStatement) {
        // Only a different instance needs the old statement detached and the new one attached
        // before the field changes.
        if (newStatement != statement) {
            NotificationChain msgs = null;
            if (statement != null)
                msgs = ((InternalEObject) statement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
            if (newStatement != null)
                msgs = ((InternalEObject) newStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
            // The field changes only after both container updates, and all three events go out
            // together through a single dispatch.
            msgs = basicSetStatement(newStatement, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else {
            // Setting the same instance, including null over null, still marks the feature as set
            // and sends a SET whose old and new values are equal.
            boolean oldStatementESet = statementESet;
            statementESet = true;
            if (eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.SET, 5, newStatement, newStatement, !oldStatementESet));
        }
    }

    /**
     * Counterpart of basicSetStatement that clears both the reference and its flag; the last
     * notification argument is true only if the feature had been set.
     */
    public NotificationChain basicUnsetStatement(NotificationChain msgs) {
        TransformStatement oldStatement = statement;
        statement = null;
        boolean oldStatementESet = statementESet;
        statementESet = false;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 5, oldStatement, null, oldStatementESet);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void unsetStatement() {
        if (statement != null) {
            NotificationChain msgs = null;
            msgs = ((InternalEObject) statement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
            msgs = basicUnsetStatement(msgs);
            if (msgs != null)
                msgs.dispatch();
        } else {
            // A statement that is null can still be set explicitly, so the flag is cleared and the
            // UNSET notice reports whether that changed anything.
            boolean oldStatementESet = statementESet;
            statementESet = false;
            if (eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.UNSET, 5, null, null, oldStatementESet));
        }
    }

    public boolean isSetStatement() {
        return statementESet;
    }

    /**
     * Computed from the mapping and not from the stored flag: it scans inputs, then outputs, and
     * stops at the first BaseMFTTreeNode whose isRepresentBrokenReference is true. Other objects
     * are skipped, and a helper with no mapper returns false.
     */
    public boolean containsPseudoNode() {

        boolean answer = false;
        Mapping mapping = getMapper();
        if (mapping != null) {

            List sources = mapping.getInputs();
            List targets = mapping.getOutputs();

            Object someObject = null;
            Iterator iter = sources.iterator();
            while (!answer && iter.hasNext()) {

                someObject = iter.next();
                if (someObject instanceof BaseMFTTreeNode) {
                    answer = ((BaseMFTTreeNode) someObject).isRepresentBrokenReference();
                }
            }

            iter = targets.iterator();
            while (!answer && iter.hasNext()) {

                someObject = iter.next();
                if (someObject instanceof BaseMFTTreeNode) {
                    answer = ((BaseMFTTreeNode) someObject).isRepresentBrokenReference();
                }
            }
        }

        return answer;
    }

    /**
     * True only when the statement is an InsertStatement that stores the entire message; any other
     * statement, or none, gives false.
     */
    public boolean containsStoreMessageStatement() {
        TransformStatement statement = getStatement();
        if (statement instanceof InsertStatement) {
            InsertStatement insertStmt = (InsertStatement) statement;
            return insertStmt.isStoreEntireMessage();
        }

        return false;
    }

    /**
     * Builds a new helper from the factory and copies both features: the flag only when it is set
     * here, and the statement only when it is one of the seven types tested below.
     */
    public TransformMappingHelper deepClone() {
        TransformMappingHelper clone = MfmapPackage.eINSTANCE.getMfmapFactory().createTransformMappingHelper();
        if (isSetContainsPseudoNode()) {
            // The value copied comes from containsPseudoNode(), computed from this helper's
            // mapping, and not from the stored field.
            clone.setContainsPseudoNode(containsPseudoNode());
        }

        TransformStatement statement = getStatement();
        TransformStatement statementClone = null;

        if (statement instanceof AssignmentStatement) {
            statementClone = ((AssignmentStatement) statement).deepClone();
        } else if (statement instanceof ConditionalAssignmentStatement) {
            statementClone = ((ConditionalAssignmentStatement) statement).deepClone();
        } else if (statement instanceof SwitchStatement) {
            statementClone = ((SwitchStatement) statement).deepClone();
        } else if (statement instanceof DeleteStatement) {
            statementClone = ((DeleteStatement) statement).deepClone();
        } else if (statement instanceof InsertStatement) {
            statementClone = ((InsertStatement) statement).deepClone();
        } else if (statement instanceof UpdateStatement) {
            statementClone = ((UpdateStatement) statement).deepClone();
        } else if (statement instanceof CallStatement) {
            statementClone = ((CallStatement) statement).deepClone();
        }

        // For a null statement or any other type, the clone is left with its statement unset
        // instead of explicitly set to null.
        if (statementClone != null) {
            clone.setStatement(statementClone);
        }

        return clone;
    }

    public List getOutputItems() {

        // the statement may have been explicitly set to null
        if (isSetStatement() && getStatement() != null) {
            return getStatement().getAllTargets();
        }

        // The shared immutable empty list is returned, so callers must not add to the result.
        return Collections.EMPTY_LIST;
    }

    /**
     * Only update and insert statements carry table assignments; for any other statement, or none,
     * the result is null.
     */
    public TableAssignment getTableAssignmentForTarget(BaseMFTTreeNode target) {
        TableAssignment answer = null;
        TransformStatement statement = this.getStatement();
        if (statement instanceof UpdateStatement) {
            answer = ((UpdateStatement) statement).getTableAssignmentForTarget(target);
        } else if (statement instanceof InsertStatement) {
            answer = ((InsertStatement) statement).getTableAssignmentForTarget(target);
        }

        return answer;
    }

    /**
     * Feature 0 (mapper) and 2 (nested-in) are container features, so the helper first leaves its
     * current container, keeping at most one container. Feature 3 adds to the nested list without
     * sending inverse updates back.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 0, msgs);
            case 2:
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 2, msgs);
            case 3:
                return ((InternalEList) getNested()).basicAdd(otherEnd, msgs);
            default:
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means a container with no declared opposite is taking this helper, so the
        // same detach-then-attach order applies.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return eBasicSetContainer(null, 0, msgs);
            case 2:
                return eBasicSetContainer(null, 2, msgs);
            case 3:
                return ((InternalEList) getNested()).basicRemove(otherEnd, msgs);
            // Reached when the contained statement is removed from this helper from the other
            // side; only the local field and flag are cleared.
            case 5:
                return basicUnsetStatement(msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Tells the current container to drop this helper through the container-side feature: a
     * Mapping through its feature 0, or a parent MappingHelper through its nested list (feature
     * 3).
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 0:
                return eContainer.eInverseRemove(this, 0, Mapping.class, msgs);
            case 2:
                return eContainer.eInverseRemove(this, 3, MappingHelper.class, msgs);
            default:
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getMapper();
        case 1:
            // With resolve true the helped object may be resolved from a proxy; otherwise the raw
            // stored reference is returned.
            if (resolve)
                return getHelpedObject();
            return basicGetHelpedObject();
        case 2:
            return getNestedIn();
        case 3:
            return getNested();
        case 4:
            // The primitive flag is boxed because the reflective API returns Object.
            return isContainsPseudoNode() ? Boolean.TRUE : Boolean.FALSE;
        case 5:
            return getStatement();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setMapper((Mapping) newValue);
            return;
        case 1:
            setHelpedObject((EObject) newValue);
            return;
        case 2:
            setNestedIn((MappingHelper) newValue);
            return;
        case 3:
            // Replaces the nested list in place; newValue must be a Collection, or the cast fails.
            getNested().clear();
            getNested().addAll((Collection) newValue);
            return;
        case 4:
            // newValue must be a non-null Boolean; null fails during unboxing.
            setContainsPseudoNode(((Boolean) newValue).booleanValue());
            return;
        case 5:
            setStatement((TransformStatement) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setMapper((Mapping) null);
            return;
        case 1:
            setHelpedObject((EObject) null);
            return;
        case 2:
            setNestedIn((MappingHelper) null);
            return;
        case 3:
            getNested().clear();
            return;
        // Features 4 and 5 go through their unset methods so their is-set flags reset too, unlike
        // features 0 to 3, which are just nulled or cleared.
        case 4:
            unsetContainsPseudoNode();
            return;
        case 5:
            unsetStatement();
            return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getMapper() != null;
        case 1:
            return helpedObject != null;
        case 2:
            return getNestedIn() != null;
        case 3:
            return nested != null && !nested.isEmpty();
        case 4:
            // Features 4 and 5 report their is-set flags and not their values, so an explicitly
            // set false or null still counts as set.
            return isSetContainsPseudoNode();
        case 5:
            return isSetStatement();
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // A proxy shows only the inherited description and omits the feature values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (containsPseudoNode: ");
        // For example, a flag set to true appends " (containsPseudoNode: true)", while a never-set
        // flag appends " (containsPseudoNode: <unset>)".
        if (containsPseudoNodeESet)
            result.append(containsPseudoNode);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }

}
