package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.systems.app.model.src.CallableBlock;

/**
 * A subroutine of an RPG source.
 */
public interface RPGSubroutine extends CallableBlock {
}
