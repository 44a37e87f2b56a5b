/*
 * Exports node that owns an ordered list of procedure items. The list is built on first access by
 * getProcedures, and eGet, eSet, eUnset and eInverseRemove all route the procedures feature
 * through that getter, so every edit goes through one containment list that records this node as
 * each item's container. eIsSet reads the field instead, and feature IDs not handled here fall
 * through to the exports base.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ExportsProcedureList;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProcedureListItem;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>ExportsProcedureList</b></em>'.
 */
public class ExportsProcedureListImpl extends ExportsImpl implements ExportsProcedureList {
	/**
	 * Stays null until getProcedures is first called; eIsSet reads the field directly, so a query
	 * never allocates the list.
	 */
	protected EList<ProcedureListItem> procedures;

	protected ExportsProcedureListImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EXPORTS_PROCEDURE_LIST;
	}

	public List<ProcedureListItem> getProcedures() {
		if (procedures == null) {
			// As a containment list, adding an item makes this node its container and takes the
			// item out of any earlier container.
			procedures = new EObjectContainmentEList<ProcedureListItem>(ProcedureListItem.class, this, PLIPackage.EXPORTS_PROCEDURE_LIST__PROCEDURES);
		}
		return procedures;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.EXPORTS_PROCEDURE_LIST__PROCEDURES:
			// Called when an item leaves this node for another container; basicRemove drops it
			// from the list without calling back into the item.
			return ((InternalEList<?>) getProcedures()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.EXPORTS_PROCEDURE_LIST__PROCEDURES:
			return getProcedures();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.EXPORTS_PROCEDURE_LIST__PROCEDURES:
			// Replaces the whole content: clearing first means new value [a, b] over old [c]
			// leaves exactly [a, b], not [c, a, b].
			getProcedures().clear();
			getProcedures().addAll((Collection<? extends ProcedureListItem>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.EXPORTS_PROCEDURE_LIST__PROCEDURES:
			getProcedures().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.EXPORTS_PROCEDURE_LIST__PROCEDURES:
			// An empty list counts as unset, the same as one never created.
			return procedures != null && !procedures.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ExportsProcedureListImpl
