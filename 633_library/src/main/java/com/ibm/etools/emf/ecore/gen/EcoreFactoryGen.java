package com.ibm.etools.emf.ecore.gen;

import com.ibm.etools.emf.ecore.EMultiplicity;

/** Own library (the reflective model library, com.ibm.etools.emf): the generated layer of the meta model's factory. */
public interface EcoreFactoryGen {
	EMultiplicity createEMultiplicity();
}
