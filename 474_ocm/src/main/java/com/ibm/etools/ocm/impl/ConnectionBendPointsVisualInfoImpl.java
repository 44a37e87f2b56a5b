/*
 * Implements the bend-points kind of connection visual info by adding a lazily created list of
 * bend points to what the superclass holds, plus reflective access to that list. The reflective
 * methods refValue and refBasicValue ask this class's metaclass for a feature id. They map id 0 to
 * the bend-point list and pass every other feature to the superclass.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.ConnectionBendPointsVisualInfo;
import com.ibm.etools.ocm.ConnectionVisualInfo;
import com.ibm.etools.ocm.OCMPackage;

public class ConnectionBendPointsVisualInfoImpl extends ConnectionVisualInfoImpl implements
		ConnectionBendPointsVisualInfo, ConnectionVisualInfo {
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	/**
	 * Stays null until getBendPoints first runs, and refBasicValue exposes that null as is.
	 */
	protected EList bendPoints = null;
protected ConnectionBendPointsVisualInfoImpl() {
	super();
}
public RefObject initInstance() {
	refSetMetaObject(eClassConnectionBendPointsVisualInfo());
	initInstanceDelegates();
	return this;
}
public EClass eClassConnectionBendPointsVisualInfo() {
	return ePackageOCM().getConnectionBendPointsVisualInfo();
}
public OCMPackage ePackageOCM() {
	return (OCMPackage) RefRegister.getPackage("OCM.xmi");
}
/**
 * Returns the value of the '<em><b>Bend Points</b></em>' list.
 * @return the value of the '<em>Bend Points</em>' list.
 */
public EList getBendPoints() {
	if (bendPoints == null) {
		// The list is created with this object as its owner, tied to the bend-points feature.
		bendPoints = newCollection(this, ePackageOCM().getConnectionBendPointsVisualInfo_BendPoints());
	}
	return bendPoints;
}
public Object refValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refValue(sf);
	}
	// A feature that is not an EStructuralFeature, or whose id is not 0, is answered by the
	// superclass.
	switch (((InternalEClassifier) eClassConnectionBendPointsVisualInfo()).getEFeatureId(eFeature)) {
		case 0 : // bend points
			return getBendPoints();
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
	switch (((InternalEClassifier) eClassConnectionBendPointsVisualInfo()).getEFeatureId(eFeature)) {
		case 0 : // bend points
			// Returns the field without creating the list, unlike refValue.
			return bendPoints;
	}
	return super.refBasicValue(sf);
}
/**
 * Produces a string representation.  This implementation shows all the values of
 * the attributes of this object.
 */
public String toString() {
	boolean first = true;
	String result = "(";
	/* Show attributes. */
	boolean shownOne = false;
	// Calling getBendPoints here creates the list if needed. An empty list yields just
	// super.toString(), while a list with points yields super.toString() followed by "
	// (bendPoints: " plus the list's own string and ")".
	if (!getBendPoints().isEmpty()) {
		if (!first)
			result += ", ";
		else {
			first = false;
			shownOne = false;
		}
		result += "bendPoints: " + bendPoints;
		shownOne = true;
	}
	result += ")";
	return shownOne ? super.toString() + " " + result : super.toString();
}
}
