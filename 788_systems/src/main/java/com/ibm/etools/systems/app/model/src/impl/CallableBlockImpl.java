/*
 * Holds a callable block's start and end source positions and its link to the owning source
 * container, and keeps that link in step with the container's callableblocks list.
 * setSourceContainer, eInverseAdd, eInverseRemove and eBasicRemoveFromContainerFeature keep both
 * ends of the containment consistent. A change started from either side detaches the block from
 * its old container before attaching it to the new one. The reflective eGet, eSet, eUnset and
 * eIsSet map this class's feature IDs to the typed accessors and pass any other ID to
 * ArtifactImpl. Each setter sends a SET notification with old and new values only when
 * notification is required.
 */
package com.ibm.etools.systems.app.model.src.impl;

import com.ibm.etools.systems.app.model.impl.ArtifactImpl;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A callable block (procedure, subroutine) of a source container, with its start and end positions in the source; the container holds it in its callableblocks list.
 */
public class CallableBlockImpl extends ArtifactImpl implements CallableBlock {

	/**
	 * Both positions default to 0, so eUnset writes 0 back and eIsSet treats a position of 0 as
	 * unset.
	 */
	protected static final int START_POSITION_EDEFAULT = 0;

	protected int startPosition = START_POSITION_EDEFAULT;

	protected static final int END_POSITION_EDEFAULT = 0;

	protected int endPosition = END_POSITION_EDEFAULT;

	protected CallableBlockImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.Literals.CALLABLE_BLOCK;
	}

	public SourceContainer getSourceContainer() {
		// Answers null unless this block sits in its container under the source-container feature,
		// even if some other feature holds it.
		if (eContainerFeatureID() != SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER) return null;
		return (SourceContainer)eInternalContainer();
	}

	/**
	 * Only records the new container and queues its notification on msgs; the container's list is
	 * untouched, so callers must update that end themselves, as setSourceContainer and eInverseAdd
	 * do.
	 */
	public NotificationChain basicSetSourceContainer(SourceContainer newSourceContainer, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newSourceContainer, SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER, msgs);
		return msgs;
	}

	public void setSourceContainer(SourceContainer newSourceContainer) {
		// A real change happens when the container differs, or when the same object holds this
		// block under another feature and the new container is not null. Otherwise (same container
		// and feature, or null to null) only a SET notification with equal old and new values is
		// sent.
		if (newSourceContainer != eInternalContainer() || (eContainerFeatureID() != SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER && newSourceContainer != null)) {
			// Refuses a container that is this block itself or lies inside it, since that would
			// make a containment cycle.
			if (EcoreUtil.isAncestor(this, newSourceContainer))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			// Order matters: leave the old container first, then ask the new one to add this block
			// to its callableblocks, then record the link, and dispatch all queued notifications
			// together at the end.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newSourceContainer != null)
				msgs = ((InternalEObject)newSourceContainer).eInverseAdd(this, SrcPackage.SOURCE_CONTAINER__CALLABLEBLOCKS, SourceContainer.class, msgs);
			msgs = basicSetSourceContainer(newSourceContainer, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER, newSourceContainer, newSourceContainer));
	}

	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * For example, a move from 0 to 40 notifies SET with old 0 and new 40; with no listeners only
	 * the field changes.
	 */
	public void setStartPosition(int newStartPosition) {
		int oldStartPosition = startPosition;
		startPosition = newStartPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SrcPackage.CALLABLE_BLOCK__START_POSITION, oldStartPosition, startPosition));
	}

	public int getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(int newEndPosition) {
		int oldEndPosition = endPosition;
		endPosition = newEndPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SrcPackage.CALLABLE_BLOCK__END_POSITION, oldEndPosition, endPosition));
	}

	/**
	 * Runs when a container adds this block from its own side; any current container is left
	 * first, so the block never belongs to two at once.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER:
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetSourceContainer((SourceContainer)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * Runs when the container drops this block; it only clears the link and does not call back
	 * into the container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER:
				return basicSetSourceContainer(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * When this block leaves its container, asks the container to drop it from callableblocks;
	 * other container features go to ArtifactImpl.
	 */
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
			case SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER:
				return eInternalContainer().eInverseRemove(this, SrcPackage.SOURCE_CONTAINER__CALLABLEBLOCKS, SourceContainer.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER:
				return getSourceContainer();
			case SrcPackage.CALLABLE_BLOCK__START_POSITION:
				// Positions are boxed for the reflective API. eSet on these IDs needs an Integer,
				// so null throws NullPointerException and any other type throws
				// ClassCastException.
				return new Integer(getStartPosition());
			case SrcPackage.CALLABLE_BLOCK__END_POSITION:
				return new Integer(getEndPosition());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER:
				setSourceContainer((SourceContainer)newValue);
				return;
			case SrcPackage.CALLABLE_BLOCK__START_POSITION:
				setStartPosition(((Integer)newValue).intValue());
				return;
			case SrcPackage.CALLABLE_BLOCK__END_POSITION:
				setEndPosition(((Integer)newValue).intValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER:
				// Unsetting goes through the full setter so that the container's list loses the
				// block as well.
				setSourceContainer((SourceContainer)null);
				return;
			case SrcPackage.CALLABLE_BLOCK__START_POSITION:
				setStartPosition(START_POSITION_EDEFAULT);
				return;
			case SrcPackage.CALLABLE_BLOCK__END_POSITION:
				setEndPosition(END_POSITION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK__SOURCE_CONTAINER:
				return getSourceContainer() != null;
			case SrcPackage.CALLABLE_BLOCK__START_POSITION:
				// A position explicitly set to 0 is reported as unset.
				return startPosition != START_POSITION_EDEFAULT;
			case SrcPackage.CALLABLE_BLOCK__END_POSITION:
				return endPosition != END_POSITION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy's attributes are not loaded, so it prints only the inherited form.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (startPosition: "); //$NON-NLS-1$
		result.append(startPosition);
		result.append(", endPosition: "); //$NON-NLS-1$
		result.append(endPosition);
		result.append(')');
		return result.toString();
	}

} //CallableBlockImpl
