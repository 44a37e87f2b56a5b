/*
 * Model object that lives inside an FCMComposite and owns two lists, nodes and connections,
 * keeping both ends of every link in step. Feature 0 is the container reference, 1 the node list
 * and 2 the connection list, and the reflective eGet, eSet, eUnset and eIsSet methods switch on
 * these numbers to reach the typed accessors. Containment changes pass through eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer, which add their change events to a
 * NotificationChain that the caller dispatches once at the end. Both lists are created on first
 * access.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.Node;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A representation of the model object '<em><b>Composition</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.eflow.impl.CompositionImpl#getComposite <em>Composite</em>}</li>
 *   <li>{@link com.ibm.etools.eflow.impl.CompositionImpl#getNodes <em>Nodes</em>}</li>
 *   <li>{@link com.ibm.etools.eflow.impl.CompositionImpl#getConnections <em>Connections</em>}</li>
 * </ul>
 * </p>
 *
 */
public class CompositionImpl extends EObjectImpl implements Composition {

	/**
	 * The cached value of the '{@link #getNodes() <em>Nodes</em>}' containment reference list.
	 * @see #getNodes()
	 */
	protected EList nodes = null;

	/**
	 * The cached value of the '{@link #getConnections() <em>Connections</em>}' containment reference list.
	 * @see #getConnections()
	 */
	protected EList connections = null;

	protected CompositionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getComposition();
	}

	public FCMComposite getComposite() {
		// The container counts as the composite only while it holds this object through feature 0;
		// held through any other feature, null is returned even though eContainer is set.
		if (eContainerFeatureID != 0) return null;
		return (FCMComposite)eContainer;
	}

	public void setComposite(FCMComposite newComposite) {
		// Real work is needed when the container changes, or when the same object holds this
		// through another feature; otherwise only a SET event with equal old and new values is
		// sent, if anyone listens.
		if (newComposite != eContainer || (eContainerFeatureID != 0 && newComposite != null)) {
			// Blocks placing this object inside one of its own descendants, which would form a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newComposite))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			// Order matters: leave the old container, link on the composite's side, then record
			// the new container, with all events going into one chain.
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// 32 is the inverse feature on the composite
			if (newComposite != null)
				msgs = ((InternalEObject)newComposite).eInverseAdd(this, 32 + FCMCompositeImpl.EMF_FEATURE_OFFSET, FCMComposite.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newComposite, 0, msgs);
			// Events fire only after both ends agree, so listeners never see a half-made link.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newComposite, newComposite));
	}

	public EList getNodes() {
		// Feature 1 here, and 3 is the feature on each Node that points back; adding a node sets
		// that back reference and takes the node from its old owner.
		if (nodes == null) nodes = new EObjectContainmentWithInverseEList(Node.class, this, 1, 3);
		return nodes;
	}

	public EList getConnections() {
		// Same pattern as nodes with feature 2; the back reference on Connection is also feature
		// 3.
		if (connections == null) connections = new EObjectContainmentWithInverseEList(Connection.class, this, 2, 3);
		return connections;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs name this class's own features; negative ones come from a container
		// holding this object through a feature with no opposite.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getNodes()).basicAdd(otherEnd, msgs);
				case 2:
					return ((InternalEList)getConnections()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// An object has one container at a time, so the old one is left first.
		if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Only the container field is cleared, since the composite side is already
					// removing this object.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getNodes()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getConnections()).basicRemove(otherEnd, msgs);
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
					return ((InternalEObject)eContainer).eInverseRemove(this, 32 + FCMCompositeImpl.EMF_FEATURE_OFFSET, FCMComposite.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container ID encodes the container's feature as -1 - id, so -5 maps back to
		// feature 4.
		return ((InternalEObject)eContainer).eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getComposite();
			case 1:
				return getNodes();
			case 2:
				return getConnections();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setComposite((FCMComposite)newValue);
				return;
			case 1:
				// Clearing then adding lets each removed element lose its back reference and each
				// added one gain it; newValue must be a Collection.
				getNodes().clear();
				getNodes().addAll((Collection)newValue);
				return;
			case 2:
				getConnections().clear();
				getConnections().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Detaching here also removes this object from the composite's list.
				setComposite((FCMComposite)null);
				return;
			case 1:
				getNodes().clear();
				return;
			case 2:
				getConnections().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getComposite() != null;
			case 1:
				// A list never created and an empty list both count as unset, so merely reading
				// the getter does not mark it set.
				return nodes != null && !nodes.isEmpty();
			case 2:
				return connections != null && !connections.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //CompositionImpl
