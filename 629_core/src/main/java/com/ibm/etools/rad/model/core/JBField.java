package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.JBFieldGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of JBField;
 * its members are the generated ones of JBFieldGen.
 */
public interface JBField extends JBFieldGen {
}
