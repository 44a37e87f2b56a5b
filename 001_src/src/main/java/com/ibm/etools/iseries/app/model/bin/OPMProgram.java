package com.ibm.etools.iseries.app.model.bin;

import com.ibm.etools.iseries.app.model.IISeriesObject;
import com.ibm.etools.systems.app.model.bin.Executable;
import com.ibm.etools.systems.app.model.src.SourceContainer;

/**
 * An OPM program: a *PGM compiled from one source member, with no modules.
 */
public interface OPMProgram extends Executable, IISeriesObject {

	SourceContainer getSourceContainer();

	void setSourceContainer(SourceContainer value);

	void setDebuggable(boolean value);

}
