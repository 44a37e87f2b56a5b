package com.ibm.etools.iseries.app.model.bin;

import com.ibm.etools.iseries.app.model.IISeriesObject;
import com.ibm.etools.systems.app.model.bin.Library;

/**
 * A service program (*SRVPGM): a library of bound modules with exported procedures.
 */
public interface ServiceProgram extends Library, IISeriesObject {
}
