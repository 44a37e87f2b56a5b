package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ActionRecieverTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ActionRecieverType;
 * its members are the generated ones of ActionRecieverTypeGen.
 */
public interface ActionRecieverType extends ActionRecieverTypeGen {
}
