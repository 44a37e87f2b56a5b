/*
 * Empty subtype of the base representation interface, with no added members.
 */
package com.ibm.etools.msg.coremodel;

public interface MRStructureRep extends MRBaseRep {

}
