package com.ibm.etools.siteedit.core.internal.el.impl;

import com.ibm.etools.siteedit.core.internal.el.ELErrorException;
import com.ibm.etools.siteedit.core.internal.el.VariableResolver;

/**
 * A part of an expression that gives a value when evaluated against the given variables.
 */
public interface Evalable {
	Object eval(VariableResolver env) throws ELErrorException;
}
