/*
 * Holds the EMF model state of a contribution: containment lists of deployables, imports and
 * exports under feature IDs 2 to 4, and a single extensions child under ID 5. The lists are
 * created on first access and keep each element's container set to this object. setExtensions
 * detaches the old child, attaches the new one and dispatches all resulting notifications in one
 * chain. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove switches map those IDs onto
 * the typed accessors and pass other IDs to the superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.Export;
import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Import;
import com.ibm.etools.sca.ScaPackage;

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
 * An implementation of the model object '<em><b>Contribution</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.ContributionImpl#getDeployables <em>Deployables</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContributionImpl#getImports <em>Imports</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContributionImpl#getExports <em>Exports</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContributionImpl#getExtensions <em>Extensions</em>}</li>
 * </ul>
 */
public class ContributionImpl extends CommonExtensionBaseImpl implements Contribution {
	/**
	 * The cached value of the '{@link #getDeployables() <em>Deployables</em>}' containment reference list.
	 * @see #getDeployables()
	 */
	protected EList<Deployable> deployables;

	/**
	 * The cached value of the '{@link #getImports() <em>Imports</em>}' containment reference list.
	 * @see #getImports()
	 */
	protected EList<Import> imports;

	/**
	 * The cached value of the '{@link #getExports() <em>Exports</em>}' containment reference list.
	 * @see #getExports()
	 */
	protected EList<Export> exports;

	/**
	 * The cached value of the '{@link #getExtensions() <em>Extensions</em>}' containment reference.
	 * @see #getExtensions()
	 */
	protected ExtensionsType extensions;

	protected ContributionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.CONTRIBUTION;
	}

	/**
	 * Created lazily as a containment list for feature 2; adding a deployable makes this
	 * contribution its container and takes it out of any former one.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Deployable> getDeployables() {
		if (deployables == null) {
			deployables = new EObjectContainmentEList<Deployable>(Deployable.class, this, 2);
		}
		return deployables;
	}

	/**
	 * Lazily created containment list for feature 3, with the same container handling as the
	 * deployables.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Import> getImports() {
		if (imports == null) {
			imports = new EObjectContainmentEList<Import>(Import.class, this, 3);
		}
		return imports;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Export> getExports() {
		if (exports == null) {
			exports = new EObjectContainmentEList<Export>(Export.class, this, 4);
		}
		return exports;
	}

	@Override
	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Updates the field without touching the child's container and adds a feature-5 SET
	 * notification to the chain, creating the chain when it is null; the caller must dispatch it.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldExtensions, newExtensions);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setExtensions(ExtensionsType newExtensions) {
		// A real change detaches the old child and attaches the new one before the field is
		// updated, so all notifications go out in one dispatch. Assigning the same object again
		// only sends a SET with equal old and new values.
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			if (extensions != null)
				msgs = ((InternalEObject)extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject)newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newExtensions, newExtensions));
	}

	/**
	 * Called when a child moves to another container: list children are removed from their list by
	 * feature ID, and the extensions field is cleared without calling back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getDeployables()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList<?>)getImports()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList<?>)getExports()).basicRemove(otherEnd, msgs);
			case 5:
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getDeployables();
			case 3:
				return getImports();
			case 4:
				return getExports();
			case 5:
				return getExtensions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// Lists are replaced by clearing them and then adding every element of newValue, which
		// must be a Collection of the matching type; extensions go through the setter so
		// containment stays consistent.
		switch (featureID) {
			case 2:
				getDeployables().clear();
				getDeployables().addAll((Collection<? extends Deployable>)newValue);
				return;
			case 3:
				getImports().clear();
				getImports().addAll((Collection<? extends Import>)newValue);
				return;
			case 4:
				getExports().clear();
				getExports().addAll((Collection<? extends Export>)newValue);
				return;
			case 5:
				setExtensions((ExtensionsType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting empties the lists and nulls the extensions child through the setter, so a
		// later eIsSet returns false for each of them.
		switch (featureID) {
			case 2:
				getDeployables().clear();
				return;
			case 3:
				getImports().clear();
				return;
			case 4:
				getExports().clear();
				return;
			case 5:
				setExtensions((ExtensionsType)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return deployables != null && !deployables.isEmpty();
			case 3:
				return imports != null && !imports.isEmpty();
			case 4:
				return exports != null && !exports.isEmpty();
			case 5:
				return extensions != null;
		}
		return super.eIsSet(featureID);
	}

} //ContributionImpl
