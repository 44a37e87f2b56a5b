/*
 * Base implementation of a flow node. It holds a location, two connection lists kept linked back
 * to this node, two containment lists of in and out terminals, and an optional Composition
 * container under feature 3. Each list is created on first access, and the reflective switches map
 * feature IDs 0 to 5 onto these accessors, passing other IDs to the dynamic handlers. The
 * fInitialized flag is only read here; a subclass sets it once it has added default terminals.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class NodeImpl extends EObjectImpl implements Node {

	/**
	 * The default is null, so eIsSet for location reduces to location != null.
	 */
	protected static final Point LOCATION_EDEFAULT = null;
	protected Point location = LOCATION_EDEFAULT;
	protected EList inbound = null;
	protected EList outbound = null;
	protected EList outTerminals = null;
	protected EList inTerminals = null;
	/**
	 * Never set in this class; isInitialized only reports what a subclass stored.
	 */
	protected boolean fInitialized = false;

	protected NodeImpl() {

		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {

		return EflowPackage.eINSTANCE.getNode();
	}

	/**
	 * @see com.ibm.etools.eflow.Node#getLocation()
	 */
	public Point getLocation() {

		return location;
	}

	/**
	 * @see com.ibm.etools.eflow.Node#setLocation(Point)
	 */
	public void setLocation(Point newLocation) {

		// The old value is kept so listeners receive both; no notification object is built when
		// nobody listens.
		Point oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLocation, location));
	}

	/**
	 * @see com.ibm.etools.eflow.Node#getInbound()
	 */
	public EList getInbound() {

		if (inbound == null) {
			// Feature 1 here pairs with feature 1 on each Connection, so adding or removing a
			// connection also updates that connection's reference back to this node.
			inbound = new EObjectWithInverseEList(Connection.class, this, 1, 1);
		}
		return inbound;
	}

	/**
	 * @see com.ibm.etools.eflow.Node#getOutbound()
	 */
	public EList getOutbound() {

		if (outbound == null) {
			// Same pairing as inbound, using feature 2 on both ends.
			outbound = new EObjectWithInverseEList(Connection.class, this, 2, 2);
		}
		return outbound;
	}

	/**
	 * @see com.ibm.etools.eflow.Node#getComposition()
	 */
	public Composition getComposition() {

		// Returns null when there is no container or the node is contained through any feature
		// other than 3.
		if (eContainerFeatureID != 3)
			return null;
		return (Composition) eContainer;
	}

	/**
	 * @see com.ibm.etools.eflow.Node#setComposition(Composition)
	 */
	public void setComposition(Composition newComposition) {

		// Proceeds when the container changes, or when the same object contains the node through
		// another feature; calling setComposition(c) while already in c under feature 3 skips to
		// the notification below.
		if (newComposition != eContainer || (eContainerFeatureID != 3 && newComposition != null)) {
			// Rejects placing the node into a composition that lies inside the node itself, which
			// would form a containment cycle.
			if (EcoreUtil.isAncestor(this, newComposition))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			// Detach from the old container, add to the new Composition's feature 1, then record
			// feature 3; the gathered notifications are dispatched together at the end.
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newComposition != null)
				msgs = ((InternalEObject) newComposition).eInverseAdd(this, 1, Composition.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newComposition, 3, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newComposition, newComposition));
	}

	/**
	 * @see com.ibm.etools.eflow.Node#getOutTerminals()
	 */
	public EList getOutTerminals() {

		if (outTerminals == null) {
			// Containment list under feature 4, so terminals added here take this node as their
			// container.
			outTerminals = new EObjectContainmentEList(OutTerminal.class, this, 4);
		}
		return outTerminals;
	}

	/**
	 * @see com.ibm.etools.eflow.Node#getInTerminals()
	 */
	public EList getInTerminals() {

		if (inTerminals == null) {
			inTerminals = new EObjectContainmentEList(InTerminal.class, this, 5);
		}
		return inTerminals;
	}

	/**
	 * @see com.ibm.etools.eflow.Node#getInTerminal(String)
	 */
	public InTerminal getInTerminal(String id) {

		// Linear scan returning the first terminal whose node's MOF ID equals id; terminals with a
		// null ID are skipped, and a null id never matches, so it yields null.
		for (Iterator i = getInTerminals().iterator(); i.hasNext();) {
			InTerminal t = (InTerminal) i.next();
			String tID = MOF.getID(t.getTerminalNode());
			if (tID != null) {
				if (tID.equals(id)) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.eflow.Node#getOutTerminal(String)
	 */
	public OutTerminal getOutTerminal(String id) {

		// Same lookup as getInTerminal, over the out terminals.
		for (Iterator i = getOutTerminals().iterator(); i.hasNext();) {
			OutTerminal t = (OutTerminal) i.next();
			String tID = MOF.getID(t.getTerminalNode());
			if (tID != null) {
				if (tID.equals(id)) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.eflow.Node#isInitialized()
	 */
	public boolean isInitialized() {
		return fInitialized;
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseAdd(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseClass, NotificationChain msgs) {

		// A negative featureID encodes a container feature with no declared opposite; the node is
		// moved into otherEnd under that encoded ID.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseClass)) {
				case 1 :
					return ((InternalEList) getInbound()).basicAdd(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getOutbound()).basicAdd(otherEnd, msgs);
				case 3 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseClass, msgs);
		} else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}

	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseClass, NotificationChain msgs) {

		// Cases 4 and 5 take a terminal out of its containment list; case 3 clears only the
		// container link on this side.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseClass)) {
				case 1 :
					return ((InternalEList) getInbound()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getOutbound()).basicRemove(otherEnd, msgs);
				case 3 :
					return eBasicSetContainer(null, 3, msgs);
				case 4 :
					return ((InternalEList) getOutTerminals()).basicRemove(otherEnd, msgs);
				case 5 :
					return ((InternalEList) getInTerminals()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseClass, msgs);
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}

	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eBasicRemoveFromContainer(NotificationChain)
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {

		// Feature 3 maps to the Composition's feature 1; negative IDs are decoded back to the
		// container's own feature number.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3 :
					return eContainer.eInverseRemove(this, 1, Composition.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		} else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}

	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eGet(EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getLocation();
			case 1 :
				return getInbound();
			case 2 :
				return getOutbound();
			case 3 :
				return getComposition();
			case 4 :
				return getOutTerminals();
			case 5 :
				return getInTerminals();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eSet(EStructuralFeature, Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLocation((Point) newValue);
				return;
			case 1 :
				// Clearing first drops every old connection and its back link before the new
				// collection is added.
				getInbound().clear();
				getInbound().addAll((Collection) newValue);
				return;
			case 2 :
				getOutbound().clear();
				getOutbound().addAll((Collection) newValue);
				return;
			case 3 :
				setComposition((Composition) newValue);
				return;
			case 4 :
				getOutTerminals().clear();
				getOutTerminals().addAll((Collection) newValue);
				return;
			case 5 :
				getInTerminals().clear();
				getInTerminals().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
		return;
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eUnset(EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {

		// Each case restores the default: null location, an empty list or no composition.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLocation(LOCATION_EDEFAULT);
				return;
			case 1 :
				getInbound().clear();
				return;
			case 2 :
				getOutbound().clear();
				return;
			case 3 :
				setComposition((Composition) null);
				return;
			case 4 :
				getOutTerminals().clear();
				return;
			case 5 :
				getInTerminals().clear();
				return;
		}
		eDynamicUnset(eFeature);
		return;
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {

		// Reading the fields directly means lists never created count as unset and are not created
		// by this check.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return LOCATION_EDEFAULT == null? location != null : !LOCATION_EDEFAULT.equals(location);
			case 1 :
				return inbound != null && !inbound.isEmpty();
			case 2 :
				return outbound != null && !outbound.isEmpty();
			case 3 :
				return getComposition() != null;
			case 4 :
				return outTerminals != null && !outTerminals.isEmpty();
			case 5 :
				return inTerminals != null && !inTerminals.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		// Proxies print only the inherited form, without the location.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (location: "); //$NON-NLS-1$
		result.append(location);
		result.append(')');
		return result.toString();
	}
}
