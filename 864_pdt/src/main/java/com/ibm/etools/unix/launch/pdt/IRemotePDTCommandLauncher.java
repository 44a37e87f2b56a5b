package com.ibm.etools.unix.launch.pdt;

import com.ibm.debug.pdt.internal.ui.PICLDebugTarget;

/**
 * A launcher of the PDT debug engine: besides running the engine command, it knows the debug
 * target the engine is to connect to.
 */
public interface IRemotePDTCommandLauncher extends IRemotePreambleCommandLauncher
{
	public void setDebugTarget(PICLDebugTarget debugTarget);
}
