package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.EList;

/** Own library (the reflective model library, com.ibm.etools.emf): a procedure that also answers output parameters. */
public interface EFunction extends EProcedure {

	/** The output parameters (EParameter), in order (a live list). */
	EList getEOutputParameters();
}
