package com.ibm.etools.iseries.app.model.bin;

import com.ibm.etools.systems.app.model.bin.BoundModule;

/**
 * An ILE module bound into a program or service program.
 */
public interface ILEBoundModule extends BoundModule {
}
