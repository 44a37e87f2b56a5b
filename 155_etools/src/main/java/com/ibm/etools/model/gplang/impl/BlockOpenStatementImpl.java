package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Block Open Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl#getBlockOpen <em>Block Open</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl#getBlockContents <em>Block Contents</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl#getInScopeLocalVariables <em>In Scope Local Variables</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class BlockOpenStatementImpl extends StatementImpl implements BlockOpenStatement {
	/**
	 * The cached value of the '{@link #getBlockContents() <em>Block Contents</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getBlockContents()
	 * @generated
	 * @ordered
	 */
	protected EList blockContents = null;

	/**
	 * The cached value of the '{@link #getInScopeLocalVariables() <em>In Scope Local Variables</em>}' reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInScopeLocalVariables()
	 * @generated
	 * @ordered
	 */
	protected EList inScopeLocalVariables = null;

	protected BlockOpenStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getBlockOpenStatement();
	}

	public EList getBlockContents() {
		if (blockContents == null) {
			blockContents = new EObjectContainmentWithInverseEList(Statement.class, this, GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS, GplangPackage.STATEMENT__BLOCK_OPEN);
		}
		return blockContents;
	}

	public EList getInScopeLocalVariables() {
		if (inScopeLocalVariables == null) {
			inScopeLocalVariables = new EObjectEList(VariableDeclarationExpression.class, this, GplangPackage.BLOCK_OPEN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES);
		}
		return inScopeLocalVariables;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_OPEN:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_OPEN, msgs);
				case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS:
					return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_OPEN:
					return eBasicSetContainer(null, GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_OPEN, msgs);
				case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS:
					return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_OPEN:
					return ((InternalEObject)eContainer).eInverseRemove(this, GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_OPEN:
				return getBlockOpen();
			case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS:
				return getBlockContents();
			case GplangPackage.BLOCK_OPEN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES:
				return getInScopeLocalVariables();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS:
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case GplangPackage.BLOCK_OPEN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)null);
				return;
			case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS:
				getBlockContents().clear();
				return;
			case GplangPackage.BLOCK_OPEN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES:
				getInScopeLocalVariables().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_OPEN:
				return getBlockOpen() != null;
			case GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS:
				return blockContents != null && !blockContents.isEmpty();
			case GplangPackage.BLOCK_OPEN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES:
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //BlockOpenStatementImpl
