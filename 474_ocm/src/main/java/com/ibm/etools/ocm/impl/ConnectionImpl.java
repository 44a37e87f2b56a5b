package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.OCMPackage;

/**
 * Connection with two cached node references, each tracked by a set flag, and a container
 * reference to its composition that is read from the container state instead of being cached.
 */
public class ConnectionImpl extends RefObjectImpl implements
		Connection, RefObject {
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	// Cache the feature values
	protected Node targetNode = null;
	protected Node sourceNode = null;

	// Cache state
	protected boolean setTargetNode = false;
	protected boolean setSourceNode = false;
	// The composition reference (container) is not cached.
protected ConnectionImpl() {
	super();
}
public RefObject initInstance() {
	refSetMetaObject(eClassConnection());
	initInstanceDelegates();
	return this;
}
public EClass eClassConnection() {
	return ePackageOCM().getConnection();
}
public OCMPackage ePackageOCM() {
	return (OCMPackage) RefRegister.getPackage("OCM.xmi");
}
/**
 * Returns the value of the '<em><b>Target Node</b></em>' Reference.
 * @return the value of the '<em>Target Node</em>' Reference.
 */
public Node getTargetNode() {
	try {
		// An unset or cleared reference returns null without trying to resolve a proxy.
		if (null == targetNode) return null;
		// Resolve proxy
		targetNode = (Node) ((InternalProxy) targetNode).resolve(this, 	ePackageOCM().getConnection_TargetNode());
		if (null == targetNode) {
			// A reference that resolves to null is treated as no longer set.
			setTargetNode = false;
		}
		return targetNode;
	} catch (java.lang.Exception ex) {
		// Any failure during resolution is reported as null instead of being thrown to the caller.
		return null;
	}
}
/**
 * Sets the value of the '{@link com.ibm.etools.ocm.Connection#getTargetNode <em>Target Node</em>}' Reference.
 * @param newTargetNode the new value of the '<em>Target Node</em>' Reference.
 * @see #getTargetNode
 */
public void setTargetNode(Node newTargetNode) {
	// The current cached value is passed as the old value for the change.
	refSetValueForMVReference(ePackageOCM().getConnection_TargetNode(), targetNode, newTargetNode);
}
/**
 * Unsets the value of the '{@link com.ibm.etools.ocm.Connection#getTargetNode <em>Target Node</em>}' Reference.
 * @see #isSetTargetNode
 * @see #getTargetNode
 * @see #setTargetNode
 */
public void unsetTargetNode() {
	refUnsetValueForMVReference(ePackageOCM().getConnection_TargetNode(), targetNode);
}
/**
 * Returns whether the value of the '{@link com.ibm.etools.ocm.Connection#getTargetNode <em>Target Node</em>}' Reference is set.
 * @return whether the value of the '<em>Target Node</em>' Reference is set.
 * @see #unsetTargetNode
 * @see #getTargetNode
 * @see #setTargetNode
 */
public boolean isSetTargetNode() {
	return setTargetNode;
}
/**
 * Returns the value of the '<em><b>Source Node</b></em>' Reference.
 * @return the value of the '<em>Source Node</em>' Reference.
 */
public Node getSourceNode() {
	try {
		if (null == sourceNode) return null;
		// Resolve proxy
		sourceNode = (Node) ((InternalProxy) sourceNode).resolve(this, 	ePackageOCM().getConnection_SourceNode());
		if (null == sourceNode) {
			setSourceNode = false;
		}
		return sourceNode;
	} catch (java.lang.Exception ex) {
		return null;
	}
}
/**
 * Sets the value of the '{@link com.ibm.etools.ocm.Connection#getSourceNode <em>Source Node</em>}' Reference.
 * @param newSourceNode the new value of the '<em>Source Node</em>' Reference.
 * @see #getSourceNode
 */
public void setSourceNode(Node newSourceNode) {
	refSetValueForMVReference(ePackageOCM().getConnection_SourceNode(), sourceNode, newSourceNode);
}
/**
 * Unsets the value of the '{@link com.ibm.etools.ocm.Connection#getSourceNode <em>Source Node</em>}' Reference.
 * @see #isSetSourceNode
 * @see #getSourceNode
 * @see #setSourceNode
 */
public void unsetSourceNode() {
	refUnsetValueForMVReference(ePackageOCM().getConnection_SourceNode(), sourceNode);
}
/**
 * Returns whether the value of the '{@link com.ibm.etools.ocm.Connection#getSourceNode <em>Source Node</em>}' Reference is set.
 * @return whether the value of the '<em>Source Node</em>' Reference is set.
 * @see #unsetSourceNode
 * @see #getSourceNode
 * @see #setSourceNode
 */
public boolean isSetSourceNode() {
	return setSourceNode;
}
/**
 * Returns the value of the '<em><b>Composition</b></em>' Reference, i.e. the
 * containing composition when this connection is held in its connections list.
 * @return the value of the '<em>Composition</em>' Reference.
 * @see com.ibm.etools.ocm.Composition#getConnections
 */
public Composition getComposition() {
	// The container counts as the composition only when this object sits in a composition's
	// connections list; any other container gives null.
	try {
		RefBaseObject myContainer = ((RefBaseObject) refDelegateOwner()).refContainer();
		if (null == myContainer) return null;
		if (((RefBaseObject) refDelegateOwner()).refContainerSF() != ePackageOCM().getComposition_Connections()) return null;
		myContainer = ((InternalProxy) myContainer).resolve(this);
		((Internals) refDelegateOwner()).refBasicSetContainer(myContainer);
		return (Composition) myContainer;
	} catch (java.lang.Exception ex) {
		return null;
	}
}
/**
 * Sets the value of the '{@link com.ibm.etools.ocm.Connection#getComposition <em>Composition</em>}' Reference.
 * @param newComposition the new value of the '<em>Composition</em>' Reference.
 * @see #getComposition
 */
public void setComposition(Composition newComposition) {
	refSetValueForContainMVReference(ePackageOCM().getConnection_Composition(), newComposition);
}
/**
 * Unsets the value of the '{@link com.ibm.etools.ocm.Connection#getComposition <em>Composition</em>}' Reference.
 * @see #isSetComposition
 * @see #getComposition
 * @see #setComposition
 */
public void unsetComposition() {
	refUnsetValueForContainReference(ePackageOCM().getConnection_Composition());
}
/**
 * Returns whether the value of the '{@link com.ibm.etools.ocm.Connection#getComposition <em>Composition</em>}' Reference is set.
 * @return whether the value of the '<em>Composition</em>' Reference is set.
 * @see #unsetComposition
 * @see #getComposition
 * @see #setComposition
 */
public boolean isSetComposition() {
	EReference containerRef = ePackageOCM().getComposition_Connections();
	// Set means held in a composition's connections list, which matches the test in
	// getComposition.
	return ((RefBaseObject) refDelegateOwner()).refContainer() != null
			&& ((RefBaseObject) refDelegateOwner()).refContainerSF() == containerRef;
}
public Object refValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refValue(sf);
	}
	switch (((InternalEClassifier) eClassConnection()).getEFeatureId(eFeature)) {
		case 0 : // target node
			return getTargetNode();
		case 1 : // source node
			return getSourceNode();
		case 2 : // composition
			return getComposition();
	}
	return super.refValue(sf);
}
public Object refBasicValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refBasicValue(sf);
	}
	switch (((InternalEClassifier) eClassConnection()).getEFeatureId(eFeature)) {
		case 0 : // target node
			// Returns null both when the flag is off and when no node is cached.
			if (!setTargetNode || targetNode == null) return null;
			// A deleted target is dropped from the cache here and the flag cleared, yet the stale
			// value read before the clear is not returned because the field is returned after
			// reset.
			if (((InternalProxy) targetNode).refIsDeleted()) {
				// Cache state
				targetNode = null;
				setTargetNode = false;
			}
			return targetNode;
		case 1 : // source node
			if (!setSourceNode || sourceNode == null) return null;
			if (((InternalProxy) sourceNode).refIsDeleted()) {
				// Cache state
				sourceNode = null;
				setSourceNode = false;
			}
			return sourceNode;
		case 2 : // composition
			RefBaseObject myContainer = ((RefBaseObject) refDelegateOwner()).refContainer();
			if (null == myContainer) return null;
			if (((RefBaseObject) refDelegateOwner()).refContainerSF() != ePackageOCM().getComposition_Connections()) return null;
			// resolveDelete is used here, while getComposition uses resolve(this).
			myContainer = ((InternalProxy) myContainer).resolveDelete();
			((Internals) refDelegateOwner()).refBasicSetContainer(myContainer);
			return (Composition) myContainer;
	}
	return super.refBasicValue(sf);
}
public boolean refIsSet(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refIsSet(sf);
	}
	switch (((InternalEClassifier) eClassConnection()).getEFeatureId(eFeature)) {
		case 0 : // target node
			return isSetTargetNode();
		case 1 : // source node
			return isSetSourceNode();
		case 2 : // composition
			return isSetComposition();
	}
	return super.refIsSet(sf);
}
public void refSetValue(RefStructuralFeature sf, Object newValue) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		super.refSetValue(sf, newValue);
		return;
	}
	switch (((InternalEClassifier) eClassConnection()).getEFeatureId(eFeature)) {
		case 0 : // target node
			// newValue must be a Node or null, or the cast throws ClassCastException.
			setTargetNode((Node) newValue);
			return;
		case 1 : // source node
			setSourceNode((Node) newValue);
			return;
		case 2 : // composition
			setComposition((Composition) newValue);
			return;
	}
	super.refSetValue(sf, newValue);
}
/**
 * Stores the value directly and marks it set, returning a set notification that holds the old and
 * new values; the caller is responsible for sending it.
 */
public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refBasicSetValue(sf, newValue);
	}
	EStructuralFeature myFeature;
	Object old;
	Notification notification;
	switch (((InternalEClassifier) eClassConnection()).getEFeatureId(eFeature)) {
		case 0 : // target node
			myFeature = ePackageOCM().getConnection_TargetNode();
			old = targetNode;
			targetNode = (Node) newValue;
			// The flag becomes true even when newValue is null, so setting null still counts as
			// set.
			setTargetNode = true;
			notification = new NotificationImpl(refDelegateOwner(), 1 /* set */, myFeature, old, newValue);
		return notification;
		case 1 : // source node
			myFeature = ePackageOCM().getConnection_SourceNode();
			old = sourceNode;
			sourceNode = (Node) newValue;
			setSourceNode = true;
			notification = new NotificationImpl(refDelegateOwner(), 1 /* set */, myFeature, old, newValue);
		return notification;
	}
	// Composition has no case here, so its raw set goes to the superclass.
	return super.refBasicSetValue(sf, newValue);
}
public void refUnsetValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		super.refUnsetValue(sf);
		return;
	}
	switch (((InternalEClassifier) eClassConnection()).getEFeatureId(eFeature)) {
		case 0 : // target node
			unsetTargetNode();
			return;
		case 1 : // source node
			unsetSourceNode();
			return;
		case 2 : // composition
			unsetComposition();
			return;
	}
	super.refUnsetValue(sf);
}
public Notification refBasicUnsetValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refBasicUnsetValue(sf);
	}
	switch (((InternalEClassifier) eClassConnection()).getEFeatureId(eFeature)) {
		case 0 : // target node
			EStructuralFeature myFeature = ePackageOCM().getConnection_TargetNode();
			Object old = targetNode;
			targetNode = null;
			setTargetNode = false;
			// The unset notification carries the old value and null as the new value.
			Notification notification = new NotificationImpl(refDelegateOwner(), 2 /* unset */, myFeature, old, null);
		return notification;
		case 1 : // source node
			myFeature = ePackageOCM().getConnection_SourceNode();
			old = sourceNode;
			sourceNode = null;
			setSourceNode = false;
			notification = new NotificationImpl(refDelegateOwner(), 2 /* unset */, myFeature, old, null);
		return notification;
	}
	return super.refBasicUnsetValue(sf);
}
}
