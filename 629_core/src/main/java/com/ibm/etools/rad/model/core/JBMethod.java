package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.JBMethodGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of JBMethod;
 * its members are the generated ones of JBMethodGen.
 */
public interface JBMethod extends JBMethodGen {
}
