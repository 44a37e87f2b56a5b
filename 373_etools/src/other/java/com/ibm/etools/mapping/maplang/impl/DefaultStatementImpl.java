/*
 * Implements a default statement as a plain block open statement that also holds a schema
 * integrity object. Its reflective get, set, unset and is-set methods handle only features 0 to 2:
 * the enclosing block open container, the block contents list and the in-scope local variables.
 * They pass any other ID to the dynamic fallbacks. The inverse add and remove methods keep the
 * link with the enclosing block open statement, and with the children in block contents,
 * consistent on both sides. accept hands the statement only to map statement visitors.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Default Statement</b></em>'.
 */
public class DefaultStatementImpl extends BlockOpenStatementImpl implements DefaultStatement
{

    /**
     * Plain Java field outside the EMF feature set: the reflective methods never reach it, and
     * assigning it sends no notification.
     */
    private BlockOpenIntegrity integrity = null;

    protected DefaultStatementImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return MaplangPackage.eINSTANCE.getDefaultStatement();
    }

    /**
     * @return Returns the integrity.
     */
    public ISchemaIntegrity getIntegrity()
    {
        return integrity;
    }

    /**
     * @param newIntegrity
     *            The integrity to set; values that are not a BlockOpenIntegrity are ignored.
     */
    public void setIntegrity(ISchemaIntegrity newIntegrity)
    {
        // Null clears the field; any other non-BlockOpenIntegrity value leaves the current
        // integrity unchanged.
        if (newIntegrity == null)
        {
            integrity = null;
        } else if (newIntegrity instanceof BlockOpenIntegrity)
        {
            integrity = (BlockOpenIntegrity) newIntegrity;
        }
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            // featureID is translated from baseClass's numbering into this class's before the
            // switch, so IDs from subclasses or interfaces land on the right case.
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
            case 0:
                // The statement leaves its old container before joining otherEnd, so no two block
                // open statements list it at once.
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 0, msgs);
            case 1:
                // basicAdd inserts without calling back into otherEnd, which has already set its
                // own side of the link.
                return ((InternalEList) getBlockContents()).basicAdd(otherEnd, msgs);
            default:
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID means otherEnd holds this object through a reference with no
        // opposite; the same detach-then-attach order applies.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
            case 0:
                // Clears only the local container link, because the old container is the one
                // removing this object.
                return eBasicSetContainer(null, 0, msgs);
            case 1:
                return ((InternalEList) getBlockContents()).basicRemove(otherEnd, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        if (eContainerFeatureID >= 0)
        {
            switch (eContainerFeatureID)
            {
            case 0:
                // Asks the enclosing block open statement to remove this object from its feature 1
                // list, the list named by BlockOpenStatement.
                return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
            default:
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // For containers without an opposite reference, EOPPOSITE_FEATURE_BASE minus the stored
        // negative ID gives the container's feature number.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
        case 0:
            return getBlockOpen();
        case 1:
            return getBlockContents();
        case 2:
            return getInScopeLocalVariables();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
        case 0:
            setBlockOpen((BlockOpenStatement) newValue);
            return;
        case 1:
            // Lists are replaced wholesale by clear then addAll, so newValue must be a non-null
            // Collection with the complete new content.
            getBlockContents().clear();
            getBlockContents().addAll((Collection) newValue);
            return;
        case 2:
            getInScopeLocalVariables().clear();
            getInScopeLocalVariables().addAll((Collection) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
        case 0:
            // Unsetting the block open reference assigns null, so eIsSet for feature 0 then
            // reports false.
            setBlockOpen((BlockOpenStatement) null);
            return;
        case 1:
            getBlockContents().clear();
            return;
        case 2:
            getInScopeLocalVariables().clear();
            return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
        case 0:
            return getBlockOpen() != null;
        case 1:
            // Fields are tested directly so that checking never creates a list; null and empty
            // both count as unset.
            return blockContents != null && !blockContents.isEmpty();
        case 2:
            return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Only map statement visitors are dispatched to; other visitors are ignored.
     */
    public void accept(IGpStatementVisitor aVisitor)
    {
        // Other visitor types receive no callback and no error, so a generic statement walk passes
        // over default statements.
        if (aVisitor instanceof IMapStatementVisitor)
        {
            ((IMapStatementVisitor) aVisitor).visit(this);
        }
    }

} // DefaultStatementImpl
