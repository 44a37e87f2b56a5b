package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.systems.app.model.src.MainEntryPoint;

/**
 * The main entry point of a COBOL source: its outermost procedure.
 */
public interface COBOLMainEntryPoint extends COBOLProcedure, MainEntryPoint {
}
