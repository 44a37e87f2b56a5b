/*
 * Represents a statement that owns an ordered list of variable declaration expressions and is
 * itself held by a block-open statement. Feature 0 is the link to that containing block and
 * feature 1 is the declaration list, which is created on first use. The reflective eGet, eSet,
 * eUnset and eIsSet methods route those two feature IDs to typed accessors and pass every other ID
 * to the dynamic handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep the
 * container link and the child list consistent on both ends when statements or declarations move.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableDeclarationStatement;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Variable Declaration Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.VariableDeclarationStatementImpl#getBlockOpen <em>Block Open</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.VariableDeclarationStatementImpl#getDeclarations <em>Declarations</em>}</li>
 * </ul>
 * </p>
 */
public class VariableDeclarationStatementImpl extends StatementImpl implements VariableDeclarationStatement {
	/**
	 * The cached value of the '{@link #getDeclarations() <em>Declarations</em>}' containment reference list.
	 * @see #getDeclarations()
	 */
	protected EList declarations = null;

	protected VariableDeclarationStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getVariableDeclarationStatement();
	}

	/**
	 * The list is allocated on first call. Passing feature ID 1 means a declaration leaving this
	 * list reaches eInverseRemove as feature 1 and is dropped from it there.
	 */
	public EList getDeclarations() {
		if (declarations == null) {
			declarations = new EObjectContainmentEList(VariableDeclarationExpression.class, this, 1);
		}
		return declarations;
	}

	/**
	 * For case 0 a block is adopting this statement. Any current container is detached first so
	 * the statement never sits in two containers, and then the new block is recorded. Negative IDs
	 * come from containers with no matching feature here and follow the same detach-then-set
	 * order.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Case 1 only takes the child out of the list, with no call back to the child, because the
	 * child started the removal.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getDeclarations()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Negative container feature IDs are turned back into the container's own feature ID by
	 * subtracting them from EOPPOSITE_FEATURE_BASE.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// remove from the owning block's list (feature 1 of BlockOpenStatement)
					return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen();
			case 1:
				return getDeclarations();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			// The list is replaced wholesale by clearing it and then adding everything. newValue
			// must be a Collection or the cast throws ClassCastException.
			case 1:
				getDeclarations().clear();
				getDeclarations().addAll((Collection)newValue);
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
				getDeclarations().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen() != null;
			case 1:
				// Reads the field rather than calling getDeclarations, so checking an untouched
				// statement does not allocate an empty list.
				return declarations != null && !declarations.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public void accept(IGpStatementVisitor visitor) {
		visitor.visit(this);
	}

} // VariableDeclarationStatementImpl
