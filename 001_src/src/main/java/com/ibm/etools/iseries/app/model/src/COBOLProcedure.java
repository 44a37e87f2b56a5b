package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.systems.app.model.src.CallableBlock;

/**
 * A procedure of a COBOL source.
 */
public interface COBOLProcedure extends CallableBlock {
}
