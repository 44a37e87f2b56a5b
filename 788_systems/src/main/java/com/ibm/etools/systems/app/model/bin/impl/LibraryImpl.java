/*
 * Adds two things to the binary artifact base: a lazily created containment list of callable
 * exports, and two derived queries. One query returns the binaries that point at this library
 * through bound relationships; the other tells whether any of its modules is debuggable. The
 * reflective methods handle the exports feature and pass every other feature ID to the superclass.
 */
package com.ibm.etools.systems.app.model.bin.impl;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.bin.BoundRelationship;
import com.ibm.etools.systems.app.model.bin.Library;
import com.ibm.etools.systems.app.model.bin.LibraryCallableExport;
import com.ibm.etools.systems.app.model.util.RelationshipsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A library (service program): a binary artifact whose callable exports (feature 7) other
 * binaries bind to.
 */
public class LibraryImpl extends BinaryArtifactImpl implements Library {

	public static final String copyright = "\u00A9 Copyright Example Vendor 2003, 2006."; //$NON-NLS-1$

	/**
	 * Stays null until getCallableExports is first called.
	 */
	protected EList callableExports = null;

	protected LibraryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BinPackage.Literals.LIBRARY;
	}

	public EList getCallableExports() {
		if (callableExports == null) {
			callableExports = new EObjectContainmentEList(LibraryCallableExport.class, this, BinPackage.LIBRARY__CALLABLE_EXPORTS);
		}
		return callableExports;
	}

	/**
	 * The binaries bound to this library, in the order of their bound relationships; a new list
	 * each call.
	 */
	public List<BinaryArtifact> getUsedBy() {
		// Each source must be a BinaryArtifact; a source of any other kind makes the cast below
		// throw ClassCastException.
		List<Artifact> artifacts = RelationshipsHelper.getSources(this, BoundRelationship.class);
		List<BinaryArtifact> usedBy = new ArrayList<BinaryArtifact>(artifacts.size());
		for (int i = 0; i < artifacts.size(); i++) {
			usedBy.add((BinaryArtifact)artifacts.get(i));
		}
		return usedBy;
	}

	/**
	 * A library can be debugged when one of its bound modules can.
	 */
	public boolean isDebuggable() {
		// Shares the loop with ExecutableImpl, so a library with no modules is not debuggable.
		return ExecutableImpl.anyModuleDebuggable(getModules());
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case BinPackage.LIBRARY__CALLABLE_EXPORTS:
				// Called when an export leaves this library; it is removed without calling back
				// into the export.
				return ((InternalEList)getCallableExports()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BinPackage.LIBRARY__CALLABLE_EXPORTS:
				return getCallableExports();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BinPackage.LIBRARY__CALLABLE_EXPORTS:
				// Replaces all exports with the elements of newValue, taking each one from any
				// former owner.
				getCallableExports().clear();
				getCallableExports().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case BinPackage.LIBRARY__CALLABLE_EXPORTS:
				getCallableExports().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BinPackage.LIBRARY__CALLABLE_EXPORTS:
				// A list that was created and then emptied reads as unset.
				return callableExports != null && !callableExports.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //LibraryImpl
