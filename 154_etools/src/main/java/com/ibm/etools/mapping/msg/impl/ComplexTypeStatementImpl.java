/*
 * Implements the EMF model object for a complex type statement in a message map, and routes
 * reflective access to its five features (ids 0–4) to the typed accessors. Feature 0, the block
 * open statement, is this object's container, and it pairs with that statement's block contents
 * (feature 1) as the two ends of one link. The inverse add, inverse remove and
 * remove-from-container methods keep both ends of that link in step. Visitors are dispatched only
 * when they handle message map statements.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.msg.ComplexTypeStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Complex Type Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ComplexTypeStatementImpl#getBlockOpen <em>Block Open</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ComplexTypeStatementImpl#getBlockContents <em>Block Contents</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ComplexTypeStatementImpl#getInScopeLocalVariables <em>In Scope Local Variables</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ComplexTypeStatementImpl#getMappable <em>Mappable</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ComplexTypeStatementImpl#getMappableName <em>Mappable Name</em>}</li>
 * </ul>
 * </p>
 */
public class ComplexTypeStatementImpl extends NamedMapStructureStatementImpl implements ComplexTypeStatement {
	protected ComplexTypeStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getComplexTypeStatement();
	}

	/**
	 * Runs when the opposite end links to this object. For the block open feature, any current
	 * container is detached first, so the object never sits in two blocks at once. For block
	 * contents, basicAdd adds without firing the inverse a second time.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0,
							msgs);
				case 1:
					return ((InternalEList) getBlockContents()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature id is a container link with no declared opposite, handled the same
		// way: detach, then attach.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Undoes eInverseAdd: the container is cleared, or the child is dropped from block contents
	 * through basicRemove so no inverse fires back.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0,
							msgs);
				case 1:
					return ((InternalEList) getBlockContents()).basicRemove(otherEnd, msgs);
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
					// the opposite end is the block contents of the containing block open statement
					return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// With no declared opposite, the opposite id is derived as EOPPOSITE_FEATURE_BASE minus
		// the stored negative container feature id.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null,
				msgs);
	}

	/**
	 * The resolve flag is passed on only for features outside ids 0–4, which go to dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
				setBlockOpen((BlockOpenStatement) newValue);
				return;
			case 1:
				// Replaces the whole list by clearing it, then adding in the order of the given
				// collection.
				getBlockContents().clear();
				getBlockContents().addAll((Collection) newValue);
				return;
			case 2:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection) newValue);
				return;
			case 3:
				setMappable((EObject) newValue);
				return;
			case 4:
				setMappableName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting the block open feature passes null, which detaches this statement from
				// its container.
				setBlockOpen((BlockOpenStatement) null);
				return;
			case 1:
				getBlockContents().clear();
				return;
			case 2:
				getInScopeLocalVariables().clear();
				return;
			case 3:
				setMappable((EObject) null);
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
				// A list counts as set only when it exists and has entries. Reading the fields
				// directly avoids creating empty lists.
				return blockContents != null && !blockContents.isEmpty();
			case 2:
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
			case 3:
				return mappable != null;
			case 4:
				// Set means different from the default. The comparison is null-safe whether the
				// default or the current name is null.
				return MAPPABLE_NAME_EDEFAULT == null ? mappableName != null : !MAPPABLE_NAME_EDEFAULT
						.equals(mappableName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Visits this statement only if the visitor is a message map statement visitor.
	 */
	public void accept(IGpStatementVisitor visitor) {
		// Any other kind of visitor is ignored without a call or an error.
		if (visitor instanceof IMsgMapStatementVisitor) {
			((IMsgMapStatementVisitor) visitor).visit(this);
		}
	}
} //ComplexTypeStatementImpl
