/*
 * Own gap (the validation framework's API, held by no part): written for the validators of
 * 935/939/1015/1019 and others, with the members their callers use.
 */
package com.ibm.etools.validation;

/** Loads the models a validator asks for by symbolic name (with optional arguments). */
public interface IHelper {

	Object loadModel(String symbolicName);

	Object loadModel(String symbolicName, Object[] parms);
}
