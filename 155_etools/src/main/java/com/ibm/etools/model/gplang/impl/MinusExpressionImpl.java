package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.MinusExpression;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Minus Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#getEAnnotations <em>EAnnotations</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#getName <em>Name</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#isOrdered <em>Ordered</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#isUnique <em>Unique</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#getLowerBound <em>Lower Bound</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#getUpperBound <em>Upper Bound</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#isMany <em>Many</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#isRequired <em>Required</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#getEType <em>EType</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#getEOperation <em>EOperation</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#getText <em>Text</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#getLhsExpression <em>Lhs Expression</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.MinusExpressionImpl#getRhsExpression <em>Rhs Expression</em>}</li>
 * </ul>
 * </p>
 */
public class MinusExpressionImpl extends OperandExpressionImpl implements MinusExpression {
    /**
     * Instances are created through the package factory rather than directly, so the constructor
     * stays protected.
     */
    protected MinusExpressionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return GplangPackage.eINSTANCE.getMinusExpression();
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // A negative feature ID means the opposite end is not a modelled reference and the ID
        // encodes a container-only link, so only non-negative IDs go through the feature switch.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
            // Feature 9 is the owning operation: joining a new one first detaches this expression
            // from any current container so it has only one parent.
            case 10:
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 10, msgs);
            default:
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // For a non-modelled containment the object is likewise detached from its old parent
        // before the new container is recorded.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // Removal mirrors eInverseAdd: positive IDs are mapped to this class's features, negative
        // ones clear the container link.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
            case 10:
                return eBasicSetContainer(null, 10, msgs);
            // Clearing the operand through the basic setter avoids a second inverse call back into
            // the child that is already being removed.
            case 12:
                return basicSetLhsExpression(null, msgs);
            case 13:
                return basicSetRhsExpression(null, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // When contained through feature 9, the owning EOperation is asked to drop this object
        // from its feature 12.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 10:
                return eContainer.eInverseRemove(this, 12, EOperation.class, msgs);
            default:
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative container feature ID is stored as -1 minus the owner's feature ID, so -1 - id
        // turns it back; for example -13 becomes 12.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    @Override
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
            // Primitive values are boxed because the reflective API returns Object.
            return new Integer(getLowerBound());
        case 5:
            return new Integer(getUpperBound());
        case 6:
            return isMany() ? Boolean.TRUE : Boolean.FALSE;
        case 7:
            return isRequired() ? Boolean.TRUE : Boolean.FALSE;
        case 8:
            // With resolve false the type is returned without resolving a proxy.
            if (resolve)
                return getEType();
            return basicGetEType();
        case 10:
            return getEOperation();
        case 11:
            return getText();
        case 12:
            return getLhsExpression();
        case 13:
            return getRhsExpression();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * The raw Collection cast for annotations is why unchecked warnings are suppressed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            // Annotations are replaced as a whole: cleared first, then refilled from the given
            // collection.
            getEAnnotations().clear();
            getEAnnotations().addAll((Collection) newValue);
            return;
        case 1:
            setName((String) newValue);
            return;
        case 2:
            setOrdered((Boolean) newValue);
            return;
        case 3:
            setUnique((Boolean) newValue);
            return;
        case 4:
            setLowerBound((Integer) newValue);
            return;
        case 5:
            setUpperBound((Integer) newValue);
            return;
        // Features 6, 7 and 9 have no case here, so a set on them goes to the dynamic fallback.
        case 8:
            setEType((EClassifier) newValue);
            return;
        case 11:
            setText((String) newValue);
            return;
        case 12:
            setLhsExpression((Expression) newValue);
            return;
        case 13:
            setRhsExpression((Expression) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            getEAnnotations().clear();
            return;
        case 1:
            setName(NAME_EDEFAULT);
            return;
        // The unset defaults here (ordered and unique true, lower bound 0, upper bound 1) must
        // match the checks in eIsSet.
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
            setEType((EClassifier) null);
            return;
        case 11:
            setText(TEXT_EDEFAULT);
            return;
        case 12:
            setLhsExpression((Expression) null);
            return;
        case 13:
            setRhsExpression((Expression) null);
            return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return eAnnotations != null && !eAnnotations.isEmpty();
        case 1:
            // The name counts as set only when it differs from its default, and a null default is
            // compared by reference.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 2:
            return !ordered;
        case 3:
            return !unique;
        case 4:
            return lowerBound != 0;
        case 5:
            return upperBound != 1;
        // Many and Required are derived values, so they count as set whenever they are true.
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
        case 12:
            return lhsExpression != null;
        case 13:
            return rhsExpression != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Double dispatch: the visitor picks its overload from the static type of this.
     */
    public void accept(IGpExpressionVisitor visitor) {
        visitor.visit(this);
    }
}
