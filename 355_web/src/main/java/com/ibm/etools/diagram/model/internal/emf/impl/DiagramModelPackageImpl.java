/*
 * The EMF package of the diagram model framework (com.ibm.etools.diagram.model) is in no part; the faces
 * diagram property sections (352_ui) and the web diagram rename/move actions (356_ui) name it. Only the
 * members its callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf.impl;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.Property;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** Builds the diagram model metadata: the Property class with its string value attribute. */
public class DiagramModelPackageImpl extends EPackageImpl implements DiagramModelPackage {
	private EAttribute propertyValue;

	private DiagramModelPackageImpl() {
		super();
	}

	/** Makes the package and its Property class; called once, for eINSTANCE. */
	public static DiagramModelPackage init() {
		DiagramModelPackageImpl thePackage = new DiagramModelPackageImpl();
		EClass property = EcoreFactory.eINSTANCE.createEClass();
		property.setName("Property"); //$NON-NLS-1$
		property.setInstanceClass(Property.class);
		thePackage.propertyValue = EcoreFactory.eINSTANCE.createEAttribute();
		thePackage.propertyValue.setName("value"); //$NON-NLS-1$
		thePackage.propertyValue.setEType(EcorePackage.Literals.ESTRING);
		property.getEStructuralFeatures().add(thePackage.propertyValue);
		thePackage.getEClassifiers().add(property);
		thePackage.freeze();
		return thePackage;
	}

	public EAttribute getProperty_Value() {
		return propertyValue;
	}
}
