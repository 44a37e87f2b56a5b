package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.systems.app.model.src.CallableBlock;

/**
 * A CL procedure of the iSeries source model.
 */
public interface CLProcedure extends CallableBlock {
}
