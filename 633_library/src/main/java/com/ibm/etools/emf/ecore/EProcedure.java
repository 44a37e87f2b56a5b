package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.EList;

/** Own library (the reflective model library, com.ibm.etools.emf): an operation with input parameters. */
public interface EProcedure extends EOperation {

	/** The input parameters (EParameter), in order (a live list). */
	EList getEInputParameters();
}
