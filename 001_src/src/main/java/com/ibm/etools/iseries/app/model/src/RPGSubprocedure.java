package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;

/**
 * A subprocedure of an RPG source, with its return type and parameters (i5/OS data types).
 */
public interface RPGSubprocedure extends CallableBlockWithSignature {
}
