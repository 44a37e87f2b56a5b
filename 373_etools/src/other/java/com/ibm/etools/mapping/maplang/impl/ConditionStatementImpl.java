/*
 * Implements a condition statement as a conditional block that also carries a schema integrity
 * object and accepts alternatives. Reflective get, set, unset and is-set calls are routed by
 * feature ID: 0 to 2 are the inherited block open container, block contents and in-scope local
 * variables, 3 is the condition expression, 4 the label and 5 the alternatives list. The inverse
 * add and remove methods keep the link with the enclosing block open statement and with the block
 * contents list two-sided, and release the condition when its other end drops it. accept hands the
 * statement only to map statement visitors.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.ConditionalBlockImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Condition Statement</b></em>'.
 * <p>
 * </p>
 *
 */
public class ConditionStatementImpl extends ConditionalBlockImpl implements ConditionStatement {
    /**
     * Plain Java field, not an EMF feature: it has no feature ID, so eGet, eSet and eIsSet never
     * see it and changing it sends no notification.
     */
    private BlockOpenIntegrity integrity = null;

	protected ConditionStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getConditionStatement();
	}

    /**
     * Gets the integrity
     * 
     * @return the integrity
     */
    public ISchemaIntegrity getIntegrity()
    {
        return integrity;
    }

    /**
     * Sets the integrity; values that are not a BlockOpenIntegrity are ignored.
     * 
     * @param newIntegrity
     */
    public void setIntegrity(ISchemaIntegrity newIntegrity)
    {
        // Null clears the field; a non-null value of another ISchemaIntegrity type leaves the
        // earlier integrity in place, so getIntegrity keeps returning it.
        if (newIntegrity == null)
        {
            integrity = null;
        } else if (newIntegrity instanceof BlockOpenIntegrity)
        {
            integrity = (BlockOpenIntegrity) newIntegrity;
        }
    }

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Moving under a new block open statement first removes this object from its
					// old container, so it is never listed by two parents.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd inserts the child without calling back into it, since the child
					// started this exchange.
					return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means a container without an opposite reference; the same
		// detach-then-attach order is used.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Only the local container link is cleared; the old container is already
					// removing this object from its side.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
				case 3:
					// Feature 3 is the condition: when the other end lets go,
					// basicSetCondition(null) clears the reference without a callback and adds its
					// notification to the chain.
					return basicSetCondition(null, msgs);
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
					return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// EOPPOSITE_FEATURE_BASE minus a negative stored ID gives the container's own feature
		// number to remove from.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen();
			case 1:
				return getBlockContents();
			case 2:
				return getInScopeLocalVariables();
			case 3:
				return getCondition();
			case 4:
				return getLabel();
			case 5:
				return getAlternatives();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1:
				// List features are replaced wholesale by clear then addAll, so newValue must be a
				// non-null Collection with the complete new content.
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case 2:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
			case 3:
				setCondition((Expression)newValue);
				return;
			case 4:
				setLabel((String)newValue);
				return;
			case 5:
				getAlternatives().clear();
				getAlternatives().addAll((Collection)newValue);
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
				setCondition((Expression)null);
				return;
			case 4:
				// Restoring LABEL_EDEFAULT, not a literal null, means eIsSet for feature 4 reports
				// false right after the unset.
				setLabel(LABEL_EDEFAULT);
				return;
			case 5:
				getAlternatives().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen() != null;
			case 1:
				// Fields are read directly so that asking about a list never creates it; a null
				// list and an empty one both count as unset.
				return blockContents != null && !blockContents.isEmpty();
			case 2:
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
			case 3:
				return condition != null;
			case 4:
				// Comparing against LABEL_EDEFAULT covers both a null and a non-null default, so a
				// label counts as set only when it differs from the default.
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 5:
				return alternatives != null && !alternatives.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only map statement visitors are dispatched to; other visitors are ignored.
	 */
	public void accept(IGpStatementVisitor statementVisitor) {
		// Any other visitor gets no callback and no exception, so a walk with a plain statement
		// visitor passes over this statement.
		if (statementVisitor instanceof IMapStatementVisitor)
		{
			((IMapStatementVisitor)statementVisitor).visit(this);
		}
	}
    /**
     * Condition statements accept alternatives.
     */
    public boolean supportsAlternative() {
        // The answer does not depend on state: it is true even while the alternatives list is
        // empty or unset.
        return true;
    }
} //ConditionStatementImpl
