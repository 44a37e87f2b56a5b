/*
 * Implements the binary artifact model object on top of ArtifactImpl, adding a contained list of
 * bound modules and a query for bound libraries. The modules list is created lazily, and EMF's
 * containment-with-inverse list keeps it consistent with each module's binaryContainer reference.
 * The reflective eGet, eSet, eUnset, eIsSet and inverse add and remove methods send feature ID 6
 * to that list and pass every other ID to ArtifactImpl.
 */
package com.ibm.etools.systems.app.model.bin.impl;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.app.model.bin.BoundRelationship;
import com.ibm.etools.systems.app.model.bin.Library;
import com.ibm.etools.systems.app.model.impl.ArtifactImpl;
import com.ibm.etools.systems.app.model.util.RelationshipsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class BinaryArtifactImpl extends ArtifactImpl implements BinaryArtifact {

	/**
	 * @see #getModules()
	 */
	protected EList modules = null;

	/**
	 * Constructor; instances are created through the factory.
	 */
	protected BinaryArtifactImpl() {}

	/**
	 * @see com.ibm.etools.systems.app.model.impl.ArtifactImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		return BinPackage.Literals.BINARY_ARTIFACT;
	}

	/**
	 * {@inheritDoc}
	 */
	public EList getModules() {
		// Creating the list on first use means an artifact with no modules never allocates one;
		// eIsSet relies on that null case.
		if(modules == null) {
			// feature 6 here is "modules"; its inverse is the module's "binaryContainer" (6)
			modules = new EObjectContainmentWithInverseEList(BoundModule.class, this, 6, 6);
		}
		return modules;
	}

	/**
	 * @see com.ibm.etools.systems.app.model.impl.ArtifactImpl#eInverseAdd(org.eclipse.emf.ecore.InternalEObject,
	 *      int, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6: // modules
				// Called when a module's binaryContainer is set to this artifact. basicAdd inserts
				// without calling back into the module, so the update does not bounce between the
				// two ends.
				return ((InternalEList)getModules()).basicAdd(otherEnd, msgs);
			default:
				return super.eInverseAdd(otherEnd, featureID, msgs);
		}
	}

	/**
	 * @see com.ibm.etools.systems.app.model.impl.ArtifactImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject,
	 *      int, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6: // modules
				// Mirrors the add path and is used when a module's binaryContainer changes away
				// from this artifact.
				return ((InternalEList)getModules()).basicRemove(otherEnd, msgs);
			default:
				return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	/**
	 * @see com.ibm.etools.systems.app.model.impl.ArtifactImpl#eGet(int,
	 *      boolean, boolean)
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 6: // modules
				return getModules();
			default:
				return super.eGet(featureID, resolve, coreType);
		}
	}

	/**
	 * @see com.ibm.etools.systems.app.model.impl.ArtifactImpl#eSet(int,
	 *      java.lang.Object)
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 6: { // modules
				// Replaces the whole list: clearing detaches the current modules, then addAll
				// attaches each new one. Because the list is containment, a module that sits in
				// another artifact is moved here.
				getModules().clear();
				getModules().addAll((Collection)newValue);
				return;
			}
			default:
				super.eSet(featureID, newValue);
		}
	}

	/**
	 * @see com.ibm.etools.systems.app.model.impl.ArtifactImpl#eUnset(int)
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 6: // modules
				getModules().clear();
				return;
			default:
				super.eUnset(featureID);
		}
	}

	/**
	 * @see com.ibm.etools.systems.app.model.impl.ArtifactImpl#eIsSet(int)
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 6: // modules
				// Reports unset both when the list was never created and when it is empty, so an
				// emptied list counts as the default.
				return modules != null && !modules.isEmpty();
			default:
				return super.eIsSet(featureID);
		}
	}

	/**
	 * See {@link BinaryArtifact#getBindings()}.
	 */
	public List<Library> getBindings() {
		// The targets of this artifact's BoundRelationship links come from RelationshipsHelper.
		// Each one is cast to Library, so a target of any other type throws ClassCastException.
		// The result is a new list, so changing it leaves the relationships alone.
		List<Artifact> artifacts = RelationshipsHelper.getTargets(this, BoundRelationship.class);
		List<Library> bindings =new ArrayList<Library>(artifacts.size());
		for(int i = 0; i < artifacts.size(); i++)
		{
			bindings.add((Library)artifacts.get(i));
		}
		return bindings;
	}

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "\u00A9 Copyright Example Vendor 2003, 2006."; //$NON-NLS-1$
} //BinaryArtifactImpl
