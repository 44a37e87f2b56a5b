/*
 * Holds the state of a flow node on top of NodeImpl. It adds a rotation value and three contained
 * AbstractString children (translation, short and long description) to the inherited location,
 * inbound and outbound lists, composition and terminals. Reflective eGet, eSet, eUnset and eIsSet
 * map feature IDs 0 to 9 onto the typed accessors and pass any other ID to the dynamic handlers.
 * Each child-string setter detaches the old child, attaches the new one, stores the field, then
 * dispatches the collected notifications together. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep both ends of a containment in step when this node joins or leaves
 * a container or loses a child string.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.Graphic;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Abstract, so concrete node types must supply both graphics; the feature numbers used throughout
 * are the IDs 0 to 9 listed in eGet.
 */
public abstract class FCMNodeImpl extends NodeImpl implements FCMNode {
protected FCMNodeImpl() {
}

/**
 * Ties the reflective feature lookups in this class to the FCMNode metaclass of the package.
 */
protected EClass eStaticClass() {
	return EflowPackage.eINSTANCE.getFCMNode();
}

public FCMRotationKind getRotation() {
	return rotation;
}

public void setRotation(FCMRotationKind newRotation) {
    FCMRotationKind oldRotation = rotation;
    // A null argument is stored as LEFT_TO_RIGHT_LITERAL, so rotation is never null; a SET event
    // for feature 6 is sent even when the value did not change.
    rotation = newRotation == null ? ROTATION_EDEFAULT : newRotation;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRotation, rotation));
}

public AbstractString getTranslation() {
	return translation;
}

/**
 * Stores the field without touching the child's container link; the event for feature 7 is
 * appended to msgs, or becomes the chain if msgs is null, and the caller must dispatch it.
 */
public NotificationChain basicSetTranslation(AbstractString newTranslation, NotificationChain msgs) {
	AbstractString oldTranslation = translation;
	translation = newTranslation;
	if (eNotificationRequired()) {
		ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldTranslation, newTranslation);
		if (msgs == null) msgs = notification; else msgs.add(notification);
	}
	return msgs;
}

public void setTranslation(AbstractString newTranslation) {
	// Identity check: passing the current object skips all relinking and only emits a SET event
	// whose old and new values are equal.
	if (newTranslation != translation) {
		NotificationChain msgs = null;
		// The -8 is -1 minus feature 7, naming this node's translation as the child's container
		// feature; the old child is detached before the new one is attached, so a child is never
		// held twice.
		if (translation != null)
			msgs = ((InternalEObject)translation).eInverseRemove(this, -8, null, msgs);
		if (newTranslation != null)
			msgs = ((InternalEObject)newTranslation).eInverseAdd(this, -8, null, msgs);
		// The field changes only after both relinks, and every event from the three steps goes out
		// in one dispatch.
		msgs = basicSetTranslation(newTranslation, msgs);
		if (msgs != null) msgs.dispatch();
	}
	else if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 7, newTranslation, newTranslation));
}

public AbstractString getShortDescription() {
	return shortDescription;
}

/**
 * Same contract as basicSetTranslation, for feature 8.
 */
public NotificationChain basicSetShortDescription(AbstractString newShortDescription, NotificationChain msgs) {
	AbstractString oldShortDescription = shortDescription;
	shortDescription = newShortDescription;
	if (eNotificationRequired()) {
		ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldShortDescription,
				newShortDescription);
		if (msgs == null) msgs = notification; else msgs.add(notification);
	}
	return msgs;
}

public void setShortDescription(AbstractString newShortDescription) {
	if (newShortDescription != shortDescription) {
		NotificationChain msgs = null;
		// -9 is -1 minus feature 8; the order follows setTranslation.
		if (shortDescription != null)
			msgs = ((InternalEObject)shortDescription).eInverseRemove(this, -9, null, msgs);
		if (newShortDescription != null)
			msgs = ((InternalEObject)newShortDescription).eInverseAdd(this, -9, null, msgs);
		msgs = basicSetShortDescription(newShortDescription, msgs);
		if (msgs != null) msgs.dispatch();
	}
	else if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 8, newShortDescription, newShortDescription));
}

public AbstractString getLongDescription() {
	return longDescription;
}

/**
 * Same contract as basicSetTranslation, for feature 9.
 */
public NotificationChain basicSetLongDescription(AbstractString newLongDescription, NotificationChain msgs) {
	AbstractString oldLongDescription = longDescription;
	longDescription = newLongDescription;
	if (eNotificationRequired()) {
		ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldLongDescription,
				newLongDescription);
		if (msgs == null) msgs = notification; else msgs.add(notification);
	}
	return msgs;
}

public void setLongDescription(AbstractString newLongDescription) {
	if (newLongDescription != longDescription) {
		NotificationChain msgs = null;
		// -10 is -1 minus feature 9; the order follows setTranslation.
		if (longDescription != null)
			msgs = ((InternalEObject)longDescription).eInverseRemove(this, -10, null, msgs);
		if (newLongDescription != null)
			msgs = ((InternalEObject)newLongDescription).eInverseAdd(this, -10, null, msgs);
		msgs = basicSetLongDescription(newLongDescription, msgs);
		if (msgs != null) msgs.dispatch();
	}
	else if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 9, newLongDescription, newLongDescription));
}

/**
 * Returns the 16x16 icon for this node type.
 */
public abstract Graphic getColorGraphic16();

/**
 * Abstract like getColorGraphic16, so every concrete subclass has to return a graphic here too.
 */
public abstract Graphic getColorGraphic32();

public String getDisplayName() {
	// eIsSet for the translation is true only when the field is non-null, so getTranslation cannot
	// be null in this branch; otherwise the name comes from MOF.getID.
	if (eIsSet(EflowPackage.eINSTANCE.getFCMNode_Translation()))
		return getTranslation().getStringValue();
	else
		return MOF.getID(this);
}

/**
 * Records this node on one side of a link when the other end reports a new connection, without
 * calling back to that end.
 */
public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		    case 1:
                return ((InternalEList) getInbound()).basicAdd(otherEnd, msgs);
		    case 2:
                return ((InternalEList) getOutbound()).basicAdd(otherEnd, msgs);
		    case 3:
		        // Joining a composition drops any existing container first, so the node is never
		        // held by two parents.
		        if (eContainer != null)
		  	        msgs = eBasicRemoveFromContainer(msgs);
		        return eBasicSetContainer(otherEnd, 3, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
	}
	// A negative ID means the container holds this node through a feature of its own class; the
	// same detach-then-set order applies.
	if (eContainer != null)
  	    msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
}

/**
 * Mirror of eInverseAdd; cases 4 and 5 also remove terminals, and 7 to 9 clear a child string
 * without relinking it.
 */
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		    case 1:
                return ((InternalEList) getInbound()).basicRemove(otherEnd, msgs);
		    case 2:
                return ((InternalEList) getOutbound()).basicRemove(otherEnd, msgs);
		    case 3:
                // Clears only the container pointer and feature; no call is made back to the
                // composition from here.
                return eBasicSetContainer(null, 3, msgs);
		    case 4:
                return ((InternalEList) getOutTerminals()).basicRemove(otherEnd, msgs);
		    case 5:
                return ((InternalEList) getInTerminals()).basicRemove(otherEnd, msgs);
            case 7:
                return basicSetTranslation(null, msgs);
            case 8:
                return basicSetShortDescription(null, msgs);
            case 9:
                return basicSetLongDescription(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
	}
	return eBasicSetContainer(null, featureID, msgs);
}

/**
 * Asks the current container to drop this node; eContainer must be non-null, which both callers in
 * eInverseAdd check first.
 */
public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
	if (eContainerFeatureID >= 0) {
		switch (eContainerFeatureID) {
		    case 3:
			    // Container feature 3 is the composition: the call passes feature 1 relative to
			    // the Composition class, whose Class object is loaded once and cached in
			    // compositionClass.
			    return eContainer.eInverseRemove(this, 1, compositionClass == null ? (compositionClass = classForName("com.ibm.etools.eflow.Composition")) : compositionClass, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
		}
	}
	// Negative container IDs encode the container's feature as -1 minus the ID; for example an ID
	// of -8 gives -1 - (-8) = 7.
	return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
}

public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	// The resolve flag only reaches eDynamicGet, for IDs outside 0 to 9.
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getLocation();
		case 1:
			return getInbound();
		case 2:
			return getOutbound();
		case 3:
			return getComposition();
		case 4:
			return getOutTerminals();
		case 5:
			return getInTerminals();
		case 6:
			return getRotation();
		case 7:
			return getTranslation();
		case 8:
			return getShortDescription();
		case 9:
			return getLongDescription();
	}
	return eDynamicGet(eFeature, resolve);
}

public void eSet(EStructuralFeature eFeature, Object newValue) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setLocation((Point) newValue);
			return;
		// List features are replaced by clearing, then adding every element of newValue, which
		// must be a Collection.
		case 1:
			getInbound().clear();
			getInbound().addAll((Collection) newValue);
			return;
		case 2:
			getOutbound().clear();
			getOutbound().addAll((Collection) newValue);
			return;
		case 3:
			setComposition((Composition) newValue);
			return;
		case 4:
			getOutTerminals().clear();
			getOutTerminals().addAll((Collection) newValue);
			return;
		case 5:
			getInTerminals().clear();
			getInTerminals().addAll((Collection) newValue);
			return;
		case 6:
			setRotation((FCMRotationKind) newValue);
			return;
		case 7:
			setTranslation((AbstractString) newValue);
			return;
		case 8:
			setShortDescription((AbstractString) newValue);
			return;
		case 9:
			setLongDescription((AbstractString) newValue);
			return;
	}
	eDynamicSet(eFeature, newValue);
}

/**
 * Restores defaults through the setters, so relinking and events still happen: the location and
 * rotation constants, empty lists, and null for the composition and the three strings.
 */
public void eUnset(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setLocation(LOCATION_EDEFAULT);
			return;
		case 1:
			getInbound().clear();
			return;
		case 2:
			getOutbound().clear();
			return;
		case 3:
			setComposition((Composition) null);
			return;
		case 4:
			getOutTerminals().clear();
			return;
		case 5:
			getInTerminals().clear();
			return;
		case 6:
			setRotation(ROTATION_EDEFAULT);
			return;
		case 7:
			setTranslation((AbstractString) null);
			return;
		case 8:
			setShortDescription((AbstractString) null);
			return;
		case 9:
			setLongDescription((AbstractString) null);
			return;
	}
	eDynamicUnset(eFeature);
}

public boolean eIsSet(EStructuralFeature feature) {
	switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			// Location counts as set when it differs by equals from LOCATION_EDEFAULT, or, if that
			// default is null, whenever it is non-null.
			return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
		case 1:
			// A null list and an empty list both count as unset.
			return inbound != null && !inbound.isEmpty();
		case 2:
			return outbound != null && !outbound.isEmpty();
		case 3:
			return getComposition() != null;
		case 4:
			return outTerminals != null && !outTerminals.isEmpty();
		case 5:
			return inTerminals != null && !inTerminals.isEmpty();
		case 6:
			// Identity compare against the default literal; setRotation keeps rotation from ever
			// being null.
			return rotation != ROTATION_EDEFAULT;
		case 7:
			return translation != null;
		case 8:
			return shortDescription != null;
		case 9:
			return longDescription != null;
	}
	return eDynamicIsSet(feature);
}

public String toString() {
	// Proxies get the bare inherited form, without reading rotation.
	if (eIsProxy()) return super.toString();

	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (rotation: ");
	result.append(rotation);
	result.append(')');
	return result.toString();
}

/**
 * Used for new nodes, for setRotation(null) and by eUnset.
 */
protected static final FCMRotationKind ROTATION_EDEFAULT = FCMRotationKind.LEFT_TO_RIGHT_LITERAL;

protected FCMRotationKind rotation = ROTATION_EDEFAULT;

/**
 * Contained child for feature 7; change it through setTranslation so the child's container link
 * stays in step.
 */
protected AbstractString translation = null;

protected AbstractString shortDescription = null;

protected AbstractString longDescription = null;

/**
 * Loads a class by name, used in place of class literals.
 */
static Class classForName(String s) {
    // ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError with the same
    // message, so callers need no catch.
    try {
        return Class.forName(s);
    } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

/**
 * Filled lazily by eBasicRemoveFromContainer and stays null until the first removal from a
 * composition.
 */
static Class compositionClass;
}
