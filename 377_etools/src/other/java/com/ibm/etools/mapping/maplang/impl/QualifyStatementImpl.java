/*
 * Qualify statement of the mapping language, built on the general block-open statement. It
 * inherits a container link to an enclosing block (feature 0), a blockContents list (feature 1)
 * and inScopeLocalVariables (feature 2), and wires the reflective accessors and the containment
 * bookkeeping for them. It adds an integrity value that lies outside the EMF features, and it only
 * acts on visitors of the mapping-language kind.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.QualifyStatement;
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
 * An implementation of the model object '<em><b>Qualify Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.QualifyStatementImpl#getIntegrity <em>Integrity</em>}</li>
 * </ul>
 * </p>
 *
 */
public class QualifyStatementImpl extends BlockOpenStatementImpl implements QualifyStatement {
	
	/**
	 * A plain field, not a modelled feature: setIntegrity sends no notification, and eGet, eSet,
	 * eUnset and eIsSet never read or write it.
	 */
	private BlockOpenIntegrity integrity = null;

	protected QualifyStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getQualifyStatement();
	}

	public ISchemaIntegrity getIntegrity() {
		return integrity;
	}
	
	/**
	 * Clears the integrity on null; values that are not a BlockOpenIntegrity are ignored.
	 */
	public void setIntegrity(ISchemaIntegrity newIntegrity) {
		if (newIntegrity == null) {
			this.integrity = null;
		} else if (newIntegrity instanceof BlockOpenIntegrity) {
			this.integrity = (BlockOpenIntegrity)newIntegrity;
		}
	}
	
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Another block is adopting this statement; any current container is left first,
				// so the statement is held in one place only.
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// A child is joining from its own side. basicAdd puts it in blockContents
					// without calling back to the child, which has already set its end.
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
				case 0:
					// Clears only this end; the former container drops the statement on its own
					// side.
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
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// Being held under feature 0 means the enclosing block keeps this statement in
					// its feature 1, its contents, so removal is sent there.
					return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen();
			case 1:
				return getBlockContents();
			case 2:
				return getInScopeLocalVariables();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1:
				// Replaces the whole list: it is cleared first and then filled from the given
				// collection in that collection's order.
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case 2:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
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
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen()!=null;
			case 1:
				// Reads the fields directly; a null field and an empty list both count as unset.
				return blockContents!=null && !blockContents.isEmpty();
			case 2:
				return inScopeLocalVariables!=null && !inScopeLocalVariables.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public void accept(IGpStatementVisitor visitor) {
		// Any other visitor type is ignored, so a plain statement visitor never reaches this node.
		if(visitor instanceof IMapStatementVisitor)
		{
			((IMapStatementVisitor)visitor).visit(this);
		}
	}

} //QualifyStatementImpl
