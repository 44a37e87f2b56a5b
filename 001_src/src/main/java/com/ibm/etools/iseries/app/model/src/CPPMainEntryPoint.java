package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;

/**
 * The main entry point of a C++ source.
 */
public interface CPPMainEntryPoint extends CallableBlockWithSignature, MainEntryPoint {
}
