package com.ibm.etools.emf.ecore.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the generated layer of the meta
 * model's package ("ecore.xmi"): its meta objects as the generated meta classes of other packages ask
 * for them.
 */
public interface EcorePackageGen {
	/** The class of classes (index 2). */
	EClass metaEClass();
	/** The class of factories (index 12). */
	EClass metaEFactory();
	/** The class of packages (index 26). */
	EClass metaEPackage();
	/** The class of model elements (index 17), the root of every generated class. */
	EClass metaEModelElement();
	EClassifier metaEString();
	EClassifier metaEBoolean();
	EClassifier metaEInt();
}
