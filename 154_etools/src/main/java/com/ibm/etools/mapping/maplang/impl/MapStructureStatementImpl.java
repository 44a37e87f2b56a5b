/*
 * Abstract base for a block-opening structure statement that refers to one mappable EObject
 * through feature ID 3. Alongside that EMF-managed reference, it holds a schema integrity object
 * that stays outside the reflective feature switches. It can also find the closest enclosing
 * structure statement by walking block-open parents.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Structure Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.MapStructureStatementImpl#getMappable <em>Mappable</em>}</li>
 * </ul>
 * </p>
 */
public abstract class MapStructureStatementImpl extends BlockOpenStatementImpl implements MapStructureStatement {
	/**
	 * The cached value of the '{@link #getMappable() <em>Mappable</em>}' reference.
	 * @see #getMappable()
	 */
	protected EObject mappable;

	protected MapStructureStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.Literals.MAP_STRUCTURE_STATEMENT;
	}

	public EObject getMappable() {
		return mappable;
	}

	/**
	 * Plain reference: any EObject, including null, is accepted, and a SET notification for
	 * feature 3 is sent when listeners exist.
	 */
	public void setMappable(EObject newMappable) {
		EObject oldMappable = mappable;
		mappable = newMappable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMappable, mappable));
		}
	}

	/**
	 * Returns the nearest enclosing structure statement, stopping at the map operation.
	 */
	public MapStructureStatement getParentStructure() {
		// Walks outward through getBlockOpen, starting at the block that encloses this statement.
		// Returns null if the walk runs out or meets a block whose exact metaclass is MapOperation
		// before any structure statement. Example: for statement S inside block F inside structure
		// T, where F is not a MapStructureStatement, the result is T.
		MapStructureStatement result = null;
		for (BlockOpenStatement thisStructure = this.getBlockOpen(); thisStructure != null; thisStructure = thisStructure.getBlockOpen()){
			if (thisStructure.eClass() == MaplangPackage.eINSTANCE.getMapOperation())
				break;
			if (thisStructure instanceof MapStructureStatement){
				result = (MapStructureStatement)thisStructure;
				break;
			}
				
		}
		return result;
	}

	/**
	 * Not an EMF feature: changes here send no notification and are not visible through eGet or
	 * eIsSet.
	 */
	private MapStructureIntegrity integrity = null;

	/**
	 * @see com.ibm.etools.mapping.maplang.MapStructureStatement#getIntegrity()
	 */
	public ISchemaIntegrity getIntegrity() {
		return integrity;
	}

	/**
	 * @see com.ibm.etools.mapping.maplang.MapStructureStatement#setIntegrity(com.ibm.etools.mapping.emf.ISchemaIntegrity)
	 */
	public void setIntegrity(ISchemaIntegrity value) {
		// Null clears the field; a non-null value of any type other than MapStructureIntegrity
		// leaves the current value in place.
		if (value == null)
			integrity = null;
		else if (value instanceof MapStructureIntegrity)
			integrity = (MapStructureIntegrity) value;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getMappable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setMappable((EObject) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				setMappable((EObject) null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				// Feature 3 counts as set when mappable is non-null; other IDs go to the
				// block-open superclass.
				return mappable != null;
		}
		return super.eIsSet(featureID);
	}

}
