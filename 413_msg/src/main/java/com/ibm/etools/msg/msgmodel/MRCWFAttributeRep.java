package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.coremodel.MRAttributeRep;

/**
 * The custom wire format of an attribute (written for the build: the model's package declares the
 * class MRCWFAttributeRep over the core model's MRAttributeRep, with no features of its own).
 */
public interface MRCWFAttributeRep extends MRAttributeRep {

} // MRCWFAttributeRep
