package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.systems.app.model.src.CallableBlock;

/**
 * A subroutine of a CL source.
 */
public interface CLSubroutine extends CallableBlock {
}
