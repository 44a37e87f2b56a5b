package com.ibm.etools.msg.coremodel;

/**
 * This interface models a simple type.
 */
public interface MRSimpleType extends MRBaseModelElement {

}// MRSimpleType
