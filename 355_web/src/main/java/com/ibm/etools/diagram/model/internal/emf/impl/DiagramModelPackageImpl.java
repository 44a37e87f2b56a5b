/*
 * The EMF package of the diagram model framework (com.ibm.etools.diagram.model) is in no part; the faces
 * diagram property sections (352_ui) and the web diagram rename/move actions (356_ui) name it. Only the
 * members its callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf.impl;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the diagram model metadata: the Property class with its string value attribute, and the MEdge
 * class with the boolean realized attribute it has from IRealizable.
 */
public class DiagramModelPackageImpl extends EPackageImpl implements DiagramModelPackage {
	private EAttribute propertyValue;
	private EClass mEdge;
	private EAttribute iRealizableRealized;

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
		EClass iRealizable = EcoreFactory.eINSTANCE.createEClass();
		iRealizable.setName("IRealizable"); //$NON-NLS-1$
		iRealizable.setInterface(true);
		iRealizable.setAbstract(true);
		thePackage.iRealizableRealized = EcoreFactory.eINSTANCE.createEAttribute();
		thePackage.iRealizableRealized.setName("realized"); //$NON-NLS-1$
		thePackage.iRealizableRealized.setEType(EcorePackage.Literals.EBOOLEAN);
		iRealizable.getEStructuralFeatures().add(thePackage.iRealizableRealized);
		thePackage.getEClassifiers().add(iRealizable);
		thePackage.mEdge = EcoreFactory.eINSTANCE.createEClass();
		thePackage.mEdge.setName("MEdge"); //$NON-NLS-1$
		thePackage.mEdge.setInstanceClass(MEdge.class);
		thePackage.mEdge.getESuperTypes().add(iRealizable);
		thePackage.getEClassifiers().add(thePackage.mEdge);
		thePackage.freeze();
		return thePackage;
	}

	public EAttribute getProperty_Value() {
		return propertyValue;
	}

	public EClass getMEdge() {
		return mEdge;
	}

	public EAttribute getIRealizable_Realized() {
		return iRealizableRealized;
	}
}
