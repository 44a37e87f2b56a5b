package com.ibm.etools.iseries.dds.dom.dev.dspkwd;


/**
 * The 'SFLMSGID' model object of the DDS model; SFLMSGIDImpl is its implementation.
 */
public interface SFLMSGID extends ERRMSGID {

}
