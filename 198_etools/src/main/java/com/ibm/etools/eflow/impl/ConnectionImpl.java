/*
 * Models a link between two nodes inside a composition: it keeps a list of bend points, a source
 * node, a target node and, as container, the Composition whose connections list holds it. Source
 * and target are two-way references, so each change is mirrored on the node side through
 * eInverseRemove and eInverseAdd. The basicSet methods only change the local field and queue a
 * notification. Public setters drive the full sequence and dispatch the gathered notifications
 * once, while inverse calls from the other end use only the basic step. Reflective access maps
 * feature IDs 0 to 3 to bend points, target, source and composition.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.EflowPackage;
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
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A representation of the model object '<em><b>Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.eflow.impl.ConnectionImpl#getBendPoints <em>Bend Points</em>}</li>
 *   <li>{@link com.ibm.etools.eflow.impl.ConnectionImpl#getTargetNode <em>Target Node</em>}</li>
 *   <li>{@link com.ibm.etools.eflow.impl.ConnectionImpl#getSourceNode <em>Source Node</em>}</li>
 *   <li>{@link com.ibm.etools.eflow.impl.ConnectionImpl#getComposition <em>Composition</em>}</li>
 * </ul>
 * </p>
 *
 */
public class ConnectionImpl extends EObjectImpl implements Connection {

	/**
	 * The cached value of the '{@link #getBendPoints() <em>Bend Points</em>}' attribute list.
	 * @see #getBendPoints()
	 */
	protected EList bendPoints = null;

	/**
	 * The cached value of the '{@link #getTargetNode() <em>Target Node</em>}' reference.
	 * @see #getTargetNode()
	 */
	protected Node targetNode = null;

	/**
	 * The cached value of the '{@link #getSourceNode() <em>Source Node</em>}' reference.
	 * @see #getSourceNode()
	 */
	protected Node sourceNode = null;

	protected ConnectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getConnection();
	}

	public EList getBendPoints() {
		// Created on first use as a unique data-type list under feature 0, so adding a bend point
		// equal to one already present is ignored.
		if (bendPoints == null) bendPoints = new EDataTypeUniqueEList(com.ibm.etools.fcb.plugin.FCBBendpoint.class, this, 0);
		return bendPoints;
	}

	public Node getTargetNode() {
		return targetNode;
	}

	/**
	 * Updates only this side of the target link and returns the chain, starting a new chain from
	 * the notification if msgs was null. Callers must handle the node's side themselves and
	 * dispatch the result.
	 */
	public NotificationChain basicSetTargetNode(Node newTargetNode, NotificationChain msgs) {
		NotificationChain earlysg = msgs;
		Node oldTargetNode = targetNode;
		targetNode = newTargetNode;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldTargetNode, newTargetNode);
			if (earlysg == null) {
				earlysg = notification;
			} else {
				earlysg.add(notification);
			}
		}
		return earlysg;
	}

	public void setTargetNode(Node newTargetNode) {
		// When the target changes, the old node is told to drop this connection and the new node
		// to add it, through the feature numbered 1 relative to Node.class, before the local field
		// changes. For example, moving from node A to B queues A's removal, B's addition and this
		// SET, then dispatches them together.
		if (newTargetNode != targetNode) {
			NotificationChain msgs = null;
			if (targetNode != null)
				msgs = ((InternalEObject)targetNode).eInverseRemove(this, 1, Node.class, msgs);
			if (newTargetNode != null)
				msgs = ((InternalEObject)newTargetNode).eInverseAdd(this, 1, Node.class, msgs);
			msgs = basicSetTargetNode(newTargetNode, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newTargetNode, newTargetNode));
	}

	public Node getSourceNode() {
		return sourceNode;
	}

	/**
	 * Same contract as basicSetTargetNode, for feature 2.
	 */
	public NotificationChain basicSetSourceNode(Node newSourceNode, NotificationChain msgs) {
		NotificationChain earlysg = msgs;
		Node oldSourceNode = sourceNode;
		sourceNode = newSourceNode;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldSourceNode, newSourceNode);
			if (earlysg == null) {
				earlysg = notification;
			} else {
				earlysg.add(notification);
			}
		}
		return earlysg;
	}

	/**
	 * Mirrors setTargetNode, using feature 2 on both sides.
	 */
	public void setSourceNode(Node newSourceNode) {
		if (newSourceNode != sourceNode) {
			NotificationChain msgs = null;
			if (sourceNode != null)
				msgs = ((InternalEObject)sourceNode).eInverseRemove(this, 2, Node.class, msgs);
			if (newSourceNode != null)
				msgs = ((InternalEObject)newSourceNode).eInverseAdd(this, 2, Node.class, msgs);
			msgs = basicSetSourceNode(newSourceNode, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newSourceNode, newSourceNode));
	}

	public Composition getComposition() {
		// Returns null unless the container holds this through feature 3, the composition link.
		if (eContainerFeatureID != 3) return null;
		return (Composition)eContainer;
	}

	public void setComposition(Composition newComposition) {
		// Runs the move when the container object differs, or when the same container holds this
		// through another feature.
		if (newComposition != eContainer || (eContainerFeatureID != 3 && newComposition != null)) {
			if (EcoreUtil.isAncestor(this, newComposition))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newComposition != null)
				msgs = ((InternalEObject)newComposition).eInverseAdd(this, 2, Composition.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newComposition, 3, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newComposition, newComposition));
	}

	/**
	 * Reached when a node or composition has already updated its side. For the node links, the
	 * previous node is released first so it no longer lists this connection, then only the local
	 * field is set.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					if (targetNode != null)
						msgs = ((InternalEObject)targetNode).eInverseRemove(this, 1, Node.class, msgs);
					return basicSetTargetNode((Node)otherEnd, msgs);
				case 2:
					if (sourceNode != null)
						msgs = ((InternalEObject)sourceNode).eInverseRemove(this, 2, Node.class, msgs);
					return basicSetSourceNode((Node)otherEnd, msgs);
				case 3:
					if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs are containments without an opposite, encoded as -1 minus the container's
		// feature ID.
		if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					// The node has already removed its side, so only the local reference is
					// cleared.
					return basicSetTargetNode(null, msgs);
				case 2:
					return basicSetSourceNode(null, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the composition to remove this from its connections list (feature 2). For negative IDs
	 * such as -3, the container feature is -1 - (-3) = 2.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3:
					return ((InternalEObject)eContainer).eInverseRemove(this, 2, Composition.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return ((InternalEObject)eContainer).eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBendPoints();
			case 1:
				return getTargetNode();
			case 2:
				return getSourceNode();
			case 3:
				return getComposition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Bend points are replaced wholesale, while the node and composition features go through their
	 * setters so both ends stay linked.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getBendPoints().clear();
				getBendPoints().addAll((Collection)newValue);
				return;
			case 1:
				setTargetNode((Node)newValue);
				return;
			case 2:
				setSourceNode((Node)newValue);
				return;
			case 3:
				setComposition((Composition)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getBendPoints().clear();
				return;
			case 1:
				setTargetNode((Node)null);
				return;
			case 2:
				setSourceNode((Node)null);
				return;
			case 3:
				setComposition((Composition)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Uses the field so that an untouched bend point list is not created just to be
				// checked.
				return bendPoints != null && !bendPoints.isEmpty();
			case 1:
				return targetNode != null;
			case 2:
				return sourceNode != null;
			case 3:
				return getComposition() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the base description. Otherwise bendPoints is appended even if it was
		// never created, which gives the text null in that case.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bendPoints: ");
		result.append(bendPoints);
		result.append(')');
		return result.toString();
	}

} //ConnectionImpl
