package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.JavaBeanGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of JavaBean;
 * its members are the generated ones of JavaBeanGen.
 */
public interface JavaBean extends JavaBeanGen {
}
