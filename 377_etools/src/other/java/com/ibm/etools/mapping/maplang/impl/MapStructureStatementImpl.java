/*
 * Implements the shared base for mapping-language statements that open a block and are tied to a
 * mappable model object. The block-open link, block contents and in-scope local variables are
 * handled as features 0 to 2. The mappable is feature 3, a plain attribute that is stored and
 * announced without any inverse update. The inverse methods keep the container link and the
 * contents list consistent with their other ends, and the reflective accessors dispatch on the
 * same feature numbers. A schema integrity object is held beside the model features and cannot be
 * reached through eGet or eIsSet.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class MapStructureStatementImpl extends BlockOpenStatementImpl implements MapStructureStatement {
	/**
	 * The cached value of the '{@link #getMappable() <em>Mappable</em>}' attribute.
	 * @see #getMappable()
	 */
	protected EObject mappable = null;
	/**
	 * Kept outside the modelled features, so changes to it raise no notifications.
	 */
	private MapStructureIntegrity integrity = null;

	protected MapStructureStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getMapStructureStatement();
	}

	public EObject getMappable() {
		return mappable;
	}

	/**
	 * Stores the object as given and sends a SET for feature 3 with the old and new values; unlike
	 * a containment link, the mappable is not moved or told anything.
	 */
	public void setMappable(EObject newMappable) {
		EObject oldMappable = mappable;
		mappable = newMappable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMappable, mappable));
	}

	public ISchemaIntegrity getIntegrity() {
		return integrity;
	}

	/**
	 * Stores the integrity only if it is a {@link MapStructureIntegrity}; other kinds are ignored.
	 */
	public void setIntegrity(ISchemaIntegrity newIntegrity) {
		// Passing null clears the integrity; a non-null one of another kind is dropped, and the
		// earlier value stays.
		if(null==newIntegrity) {
			integrity = null;
		} else if(newIntegrity instanceof MapStructureIntegrity) {
			integrity = (MapStructureIntegrity)newIntegrity;
		}
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // block open
					// Leaving the current container before joining otherEnd keeps the statement in
					// one parent's contents at a time.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1: // block contents
					// A child statement joining the contents goes into the list through basicAdd,
					// which adds it without calling back into the child that started the change.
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
				case 0: // block open
					return eBasicSetContainer(null, 0, msgs);
				case 1: // block contents
					// The departing child is removed from the contents list without being called
					// back.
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
				case 0: // block open: remove from the container's block contents
					// As block open, this statement sits in the parent's feature 1, its block
					// contents, so the parent is asked to remove it from there.
					return ((InternalEObject)eContainer).eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return ((InternalEObject)eContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				return getBlockOpen();
			case 1: // block contents
				return getBlockContents();
			case 2: // in-scope local variables
				return getInScopeLocalVariables();
			case 3: // mappable
				return getMappable();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1: // block contents
				// Reflective set replaces the list wholesale: it is cleared, then refilled from
				// newValue, which must be a Collection.
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case 2: // in-scope local variables
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
			case 3: // mappable
				setMappable((EObject)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				setBlockOpen((BlockOpenStatement)null);
				return;
			case 1: // block contents
				// Unsetting a list simply empties it.
				getBlockContents().clear();
				return;
			case 2: // in-scope local variables
				getInScopeLocalVariables().clear();
				return;
			case 3: // mappable
				setMappable((EObject)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				return getBlockOpen() != null;
			case 1: // block contents
				// An empty contents list reads as unset.
				return blockContents != null && !blockContents.isEmpty();
			case 2: // in-scope local variables
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
			case 3: // mappable
				return mappable != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //MapStructureStatementImpl
