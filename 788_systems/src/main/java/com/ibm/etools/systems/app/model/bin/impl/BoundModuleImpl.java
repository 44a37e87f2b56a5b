/*
 * Holds one bound module's state on top of the artifact attributes: its link to the containing
 * binary artifact, a proxy-resolving reference to a source container, a debuggable flag and a
 * lazily created containment list of callable blocks. The container link is kept in step with the
 * binary artifact's modules list by an inverse handshake. setBinaryContainer, eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainerFeature each update one side, ask the other side to
 * update itself, and gather the notifications in one chain. The reflective eGet, eSet, eUnset and
 * eIsSet switch on feature IDs and pass any ID they do not handle to ArtifactImpl.
 */
package com.ibm.etools.systems.app.model.bin.impl;

import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.bin.BinaryCallableBlock;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.app.model.impl.ArtifactImpl;
import com.ibm.etools.systems.app.model.src.SourceContainer;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A module bound into a binary artifact (its container, feature 6, the artifact's modules list),
 * made from a source container (feature 7), possibly with debug data (feature 8), holding the
 * callable blocks it exposes (feature 9).
 */
public class BoundModuleImpl extends ArtifactImpl implements BoundModule {

	public static final String copyright = "\u00A9 Copyright Example Vendor 2003, 2006."; //$NON-NLS-1$

	/**
	 * A plain reference, not containment, so it may hold an unresolved proxy until
	 * getSourceContainer resolves it; null means unset.
	 */
	protected SourceContainer sourceContainer = null;

	protected static final boolean DEBUGGABLE_EDEFAULT = false;

	protected boolean debuggable = DEBUGGABLE_EDEFAULT;

	/**
	 * Stays null until getCallableBlocks is first called; eIsSet treats both a null list and an
	 * empty list as unset.
	 */
	protected EList callableBlocks = null;

	protected BoundModuleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BinPackage.Literals.BOUND_MODULE;
	}

	/**
	 * Returns null when the module has no container, and also when it is held through some other
	 * containing feature, so a non-null eInternalContainer alone does not mean a binary container.
	 */
	public BinaryArtifact getBinaryContainer() {
		if (eContainerFeatureID() != BinPackage.BOUND_MODULE__BINARY_CONTAINER) return null;
		return (BinaryArtifact)eInternalContainer();
	}

	/**
	 * Changes only this side of the link; the artifact's modules list must already have been
	 * updated, or be updated in the same notification chain.
	 */
	public NotificationChain basicSetBinaryContainer(BinaryArtifact newBinaryContainer, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newBinaryContainer, BinPackage.BOUND_MODULE__BINARY_CONTAINER, msgs);
		return msgs;
	}

	public void setBinaryContainer(BinaryArtifact newBinaryContainer) {
		// The full move runs when the container changes, or when the container is the same object
		// but reached through another feature; otherwise only a touch notification with equal old
		// and new values is sent.
		if (newBinaryContainer != eInternalContainer() || (eContainerFeatureID() != BinPackage.BOUND_MODULE__BINARY_CONTAINER && newBinaryContainer != null)) {
			// Rejects a container that lies inside this module's own subtree, since that would
			// create a containment cycle.
			if (EcoreUtil.isAncestor(this, newBinaryContainer))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			// Detaching first takes the module out of the old owner's list, so it never sits in
			// two lists at once.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newBinaryContainer != null)
				msgs = ((InternalEObject)newBinaryContainer).eInverseAdd(this, BinPackage.BINARY_ARTIFACT__MODULES, BinaryArtifact.class, msgs);
			msgs = basicSetBinaryContainer(newBinaryContainer, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BinPackage.BOUND_MODULE__BINARY_CONTAINER, newBinaryContainer, newBinaryContainer));
	}

	public SourceContainer getSourceContainer() {
		// On first access after loading, a proxy is swapped for the real object; a RESOLVE
		// notification is sent only when resolution produced a different object.
		if (sourceContainer != null && sourceContainer.eIsProxy()) {
			InternalEObject oldSourceContainer = (InternalEObject)sourceContainer;
			sourceContainer = (SourceContainer)eResolveProxy(oldSourceContainer);
			if (sourceContainer != oldSourceContainer && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, BinPackage.BOUND_MODULE__SOURCE_CONTAINER, oldSourceContainer, sourceContainer));
		}
		return sourceContainer;
	}

	/**
	 * Returns the stored value, proxy or not, without resolving it; eGet uses this when resolve is
	 * false.
	 */
	public SourceContainer basicGetSourceContainer() {
		return sourceContainer;
	}

	/**
	 * Sets only this side; the source container is not told about the module.
	 */
	public void setSourceContainer(SourceContainer newSourceContainer) {
		SourceContainer oldSourceContainer = sourceContainer;
		sourceContainer = newSourceContainer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BinPackage.BOUND_MODULE__SOURCE_CONTAINER, oldSourceContainer, sourceContainer));
	}

	public boolean isDebuggable() {
		return debuggable;
	}

	public void setDebuggable(boolean newDebuggable) {
		boolean oldDebuggable = debuggable;
		debuggable = newDebuggable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BinPackage.BOUND_MODULE__DEBUGGABLE, oldDebuggable, debuggable));
	}

	/**
	 * The list owns its elements: adding a block that belongs to another module takes it from
	 * there, and the block's container becomes this module under the callable-blocks feature.
	 */
	public EList getCallableBlocks() {
		if (callableBlocks == null) {
			callableBlocks = new EObjectContainmentEList(BinaryCallableBlock.class, this, BinPackage.BOUND_MODULE__CALLABLE_BLOCKS);
		}
		return callableBlocks;
	}

	/**
	 * A BinaryArtifact calls this when it adds this module to its modules list: any previous
	 * container is left first, then the new one is recorded.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case BinPackage.BOUND_MODULE__BINARY_CONTAINER:
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetBinaryContainer((BinaryArtifact)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case BinPackage.BOUND_MODULE__BINARY_CONTAINER:
				// The artifact has already taken the module out of its list, so only the back link
				// is cleared.
				return basicSetBinaryContainer(null, msgs);
			case BinPackage.BOUND_MODULE__CALLABLE_BLOCKS:
				// basicRemove takes the block out without sending the inverse call back to it,
				// because the block is already leaving.
				return ((InternalEList)getCallableBlocks()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
			case BinPackage.BOUND_MODULE__BINARY_CONTAINER:
				// Asks the containing artifact to drop this module from its modules list.
				return eInternalContainer().eInverseRemove(this, BinPackage.BINARY_ARTIFACT__MODULES, BinaryArtifact.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BinPackage.BOUND_MODULE__BINARY_CONTAINER:
				return getBinaryContainer();
			case BinPackage.BOUND_MODULE__SOURCE_CONTAINER:
				if (resolve) return getSourceContainer();
				return basicGetSourceContainer();
			case BinPackage.BOUND_MODULE__DEBUGGABLE:
				return isDebuggable() ? Boolean.TRUE : Boolean.FALSE;
			case BinPackage.BOUND_MODULE__CALLABLE_BLOCKS:
				return getCallableBlocks();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BinPackage.BOUND_MODULE__BINARY_CONTAINER:
				setBinaryContainer((BinaryArtifact)newValue);
				return;
			case BinPackage.BOUND_MODULE__SOURCE_CONTAINER:
				setSourceContainer((SourceContainer)newValue);
				return;
			case BinPackage.BOUND_MODULE__DEBUGGABLE:
				setDebuggable(((Boolean)newValue).booleanValue());
				return;
			case BinPackage.BOUND_MODULE__CALLABLE_BLOCKS:
				// Replaces the whole contents; blocks that are not in newValue are removed and no
				// longer have this module as their container.
				getCallableBlocks().clear();
				getCallableBlocks().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case BinPackage.BOUND_MODULE__BINARY_CONTAINER:
				// Unsetting detaches the module from its artifact along the same path as
				// setBinaryContainer(null).
				setBinaryContainer((BinaryArtifact)null);
				return;
			case BinPackage.BOUND_MODULE__SOURCE_CONTAINER:
				setSourceContainer((SourceContainer)null);
				return;
			case BinPackage.BOUND_MODULE__DEBUGGABLE:
				setDebuggable(DEBUGGABLE_EDEFAULT);
				return;
			case BinPackage.BOUND_MODULE__CALLABLE_BLOCKS:
				getCallableBlocks().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BinPackage.BOUND_MODULE__BINARY_CONTAINER:
				return getBinaryContainer() != null;
			case BinPackage.BOUND_MODULE__SOURCE_CONTAINER:
				// Reads the field directly, so the check never triggers proxy resolution.
				return sourceContainer != null;
			case BinPackage.BOUND_MODULE__DEBUGGABLE:
				return debuggable != DEBUGGABLE_EDEFAULT;
			case BinPackage.BOUND_MODULE__CALLABLE_BLOCKS:
				// A list that was created and then emptied counts as unset, the same as one that
				// was never created.
				return callableBlocks != null && !callableBlocks.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the base description, since its fields carry no loaded state.
		if (eIsProxy()) return super.toString();

		// For example, a debuggable module gives the artifact text followed by " (debuggable:
		// true)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (debuggable: "); //$NON-NLS-1$
		result.append(debuggable);
		result.append(')');
		return result.toString();
	}

} //BoundModuleImpl
