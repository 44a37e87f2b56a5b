package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ecore.gen.EMultiplicityGen;

/** Own library (the reflective model library, com.ibm.etools.emf): a feature's multiplicity. */
public interface EMultiplicity extends EMultiplicityGen {
	/** True when more than one value is allowed (upper bound unbounded or above one). */
	boolean isMany();
}
