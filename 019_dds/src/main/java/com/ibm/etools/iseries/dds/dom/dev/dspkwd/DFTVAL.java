package com.ibm.etools.iseries.dds.dom.dev.dspkwd;


/**
 * The 'DFTVAL' model object of the DDS model; DFTVALImpl is its implementation.
 */
public interface DFTVAL extends DFT {

}
