/*
 * Lets XMI loading go ahead when a saved attribute or element names a feature that the target
 * class does not declare. getFeature first asks the standard EMF lookup. If that finds nothing,
 * createProxyAttribute adds an optional single-valued string attribute to the class, but only when
 * the class is an FCMComposite. addDescriptor then appends a PropertyDescriptor marked as a proxy
 * to the end of the composite's property descriptor chain. The chain's PropertyOrganizer is
 * created first if the composite has none set.
 */
package com.ibm.etools.eflow.model;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.gef.emf.utility.ConstantString;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;

public class MFTXMIHelper extends XMIHelperImpl {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$

public MFTXMIHelper(XMLResource resource) {
	super(resource);
}

/**
 * The namespace is used only in the super lookup; the fallback matches by name alone, so a name
 * that super does not resolve gets a proxy attribute whatever its namespace.
 */
public EStructuralFeature getFeature(EClass eClass, String namespace, String name) {

	EStructuralFeature feature = super.getFeature(eClass, namespace, name);
	
	// ignoring namespace
	if (feature == null) {
	
	// This stays null when eClass is not an FCMComposite, so the caller sees the same result as
	// the plain EMF lookup.
	feature = createProxyAttribute(eClass, name);
	}
	
	return feature;
}

public static EAttribute createProxyAttribute(EClass eClass, String attributeName) {
	
	if (eClass instanceof FCMComposite == false) {
		return null;
	}
	FCMComposite composite = (FCMComposite)eClass;
	
	// Create a new EAttribute
	EAttribute attribute = MOF.ecoreFactory.createEAttribute();
	attribute.setName(attributeName);
	// The attribute has type EString with bounds 0..1, so it is optional and holds at most one
	// string value.
	attribute.setEType(MOF.ecorePackage.getEString());
	attribute.setLowerBound(0);
	attribute.setUpperBound(1);

	// The attribute is added to the composite itself, which changes the class model for everything
	// that uses this EClass, not only for this resource.
	composite.getEStructuralFeatures().add(attribute);

	addDescriptor(composite, attribute);

	return attribute;
}

/**
 * Builds a proxy descriptor whose property name is a ConstantString made from the attribute's
 * name, then links it as the last node of the organizer's chain.
 */
protected static void addDescriptor(FCMComposite composite, EAttribute attribute) {

	String xmiName = MOF.makeEAttributeID(attribute.getName());
	
	PropertyDescriptor descriptor = MOF.eflowFactory.createPropertyDescriptor();
	descriptor.setDescribedAttribute(attribute);
	
	ConstantString xmiLabel = MOF.utilityFactory.createConstantString();
	xmiLabel.setString(xmiName);
	
	descriptor.setPropertyName(xmiLabel);
	descriptor.setProxy(true);

	PropertyOrganizer propertyOrganizer = null;
	
	// eIsSet decides whether an organizer already exists to reuse; otherwise a new empty one is
	// attached first, so the code below always has an organizer.
	if (composite.eIsSet(MOF.eflowPackage.getFCMComposite_PropertyOrganizer())) {
		propertyOrganizer = composite.getPropertyOrganizer();
	}
	else {
		
		propertyOrganizer = MOF.eflowFactory.createPropertyOrganizer();
		composite.setPropertyOrganizer(propertyOrganizer);
	}

	PropertyDescriptor lastDescriptor = propertyOrganizer.getPropertyDescriptor();

	// The descriptors form a singly linked list through getPropertyDescriptor. For organizer → A →
	// B, the walk stops at B and C becomes B's successor, which keeps the existing order.
	if (lastDescriptor != null) {
		PropertyDescriptor otherDescriptor = lastDescriptor;
		while (otherDescriptor != null) {
			lastDescriptor = otherDescriptor;
			otherDescriptor = otherDescriptor.getPropertyDescriptor();
		}
		lastDescriptor.setPropertyDescriptor(descriptor);
	}
	else {

		// With an empty chain, the new descriptor becomes its head.
		propertyOrganizer.setPropertyDescriptor(descriptor);
	}
}
}
