package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.OCMPackage;

/**
 * Model object whose seven list features are created lazily on first access and dispatched by
 * feature id in refValue and refBasicValue.
 */
public class CompositionImpl extends RefObjectImpl implements
		Composition, RefObject {
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	protected EList components = null;
	protected EList annotations = null;
	protected EList nodes = null;
	protected EList views = null;
	protected EList connections = null;
	protected EList behaviors = null;
	protected EList structuralFeatures = null;
protected CompositionImpl() {
	super();
}
public RefObject initInstance() {
	refSetMetaObject(eClassComposition());
	initInstanceDelegates();
	return this;
}
public EClass eClassComposition() {
	return ePackageOCM().getComposition();
}
public OCMPackage ePackageOCM() {
	return (OCMPackage) RefRegister.getPackage("OCM.xmi");
}
/**
 * Returns the value of the '<em><b>Components</b></em>' list.
 * @return the value of the '<em>Components</em>' list.
 */
public EList getComponents() {
	if (components == null) {
		// The list is owned by refDelegateOwner() rather than this, so list membership is recorded
		// against the delegate owner; the bend points list in ConnectionBendPointsVisualInfoImpl
		// uses this instead.
		components = newCollection(refDelegateOwner(), ePackageOCM().getComposition_Components());
	}
	return components;
}
/**
 * Returns the value of the '<em><b>Annotations</b></em>' list.
 * @return the value of the '<em>Annotations</em>' list.
 */
public EList getAnnotations() {
	if (annotations == null) {
		annotations = newCollection(refDelegateOwner(), ePackageOCM().getComposition_Annotations());
	}
	return annotations;
}
/**
 * Returns the value of the '<em><b>Nodes</b></em>' list.
 * @return the value of the '<em>Nodes</em>' list.
 */
public EList getNodes() {
	if (nodes == null) {
		nodes = newCollection(refDelegateOwner(), ePackageOCM().getComposition_Nodes());
	}
	return nodes;
}
/**
 * Returns the value of the '<em><b>Views</b></em>' list.
 * @return the value of the '<em>Views</em>' list.
 */
public EList getViews() {
	if (views == null) {
		views = newCollection(refDelegateOwner(), ePackageOCM().getComposition_Views());
	}
	return views;
}
/**
 * Returns the value of the '<em><b>Connections</b></em>' list.
 * @return the value of the '<em>Connections</em>' list.
 */
public EList getConnections() {
	if (connections == null) {
		connections = newCollection(refDelegateOwner(), ePackageOCM().getComposition_Connections());
	}
	return connections;
}
/**
 * Returns the value of the '<em><b>Behaviors</b></em>' list.
 * @return the value of the '<em>Behaviors</em>' list.
 */
public EList getBehaviors() {
	if (behaviors == null) {
		behaviors = newCollection(refDelegateOwner(), ePackageOCM().getComposition_Behaviors());
	}
	return behaviors;
}
/**
 * Returns the value of the '<em><b>Structural Features</b></em>' list.
 * @return the value of the '<em>Structural Features</em>' list.
 */
public EList getStructuralFeatures() {
	if (structuralFeatures == null) {
		structuralFeatures = newCollection(refDelegateOwner(), ePackageOCM().getComposition_StructuralFeatures());
	}
	return structuralFeatures;
}
public Object refValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refValue(sf);
	}
	// Feature ids 0 to 6 follow the order of the cases below; an id outside that range, or a
	// feature not of this class, falls through to the superclass.
	switch (((InternalEClassifier) eClassComposition()).getEFeatureId(eFeature)) {
		case 0 : // components
			return getComponents();
		case 1 : // annotations
			return getAnnotations();
		case 2 : // nodes
			return getNodes();
		case 3 : // views
			return getViews();
		case 4 : // connections
			return getConnections();
		case 5 : // behaviors
			return getBehaviors();
		case 6 : // structural features
			return getStructuralFeatures();
	}
	return super.refValue(sf);
}
/**
 * Unlike refValue, this returns the raw field and never creates a list, so an untouched feature
 * gives null instead of an empty list.
 */
public Object refBasicValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refBasicValue(sf);
	}
	switch (((InternalEClassifier) eClassComposition()).getEFeatureId(eFeature)) {
		case 0 : // components
			return components;
		case 1 : // annotations
			return annotations;
		case 2 : // nodes
			return nodes;
		case 3 : // views
			return views;
		case 4 : // connections
			return connections;
		case 5 : // behaviors
			return behaviors;
		case 6 : // structural features
			return structuralFeatures;
	}
	return super.refBasicValue(sf);
}
}
