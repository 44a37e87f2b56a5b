package com.ibm.etools.iseries.app.model.bin;

import com.ibm.etools.iseries.app.model.IISeriesObject;
import com.ibm.etools.systems.app.model.bin.Executable;

/**
 * An ILE program (*PGM made of bound modules).
 */
public interface ILEProgram extends Executable, IISeriesObject {
}
