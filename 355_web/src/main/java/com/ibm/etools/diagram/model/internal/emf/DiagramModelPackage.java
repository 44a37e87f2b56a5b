/*
 * The EMF package of the diagram model framework (com.ibm.etools.diagram.model) is in no part; the faces
 * diagram property sections (352_ui) and the web diagram rename/move actions (356_ui) name it. Only the
 * members its callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import com.ibm.etools.diagram.model.internal.emf.impl.DiagramModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The metadata of the diagram model: the classes of its elements and their features. */
public interface DiagramModelPackage extends EPackage {
	DiagramModelPackage eINSTANCE = DiagramModelPackageImpl.init();

	/** The value attribute of the Property class (see {@link Property#getValue()}). */
	EAttribute getProperty_Value();

	/** The MEdge class (see {@link MEdge}). */
	EClass getMEdge();

	/** The realized attribute of the IRealizable class, which MEdge extends (see {@link MEdge#isRealized()}). */
	EAttribute getIRealizable_Realized();
}
