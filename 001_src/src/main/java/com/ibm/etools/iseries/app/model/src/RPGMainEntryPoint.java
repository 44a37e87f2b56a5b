package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.systems.app.model.src.MainEntryPoint;

/**
 * The main entry point of an RPG source: its main procedure.
 */
public interface RPGMainEntryPoint extends RPGSubprocedure, MainEntryPoint {
}
