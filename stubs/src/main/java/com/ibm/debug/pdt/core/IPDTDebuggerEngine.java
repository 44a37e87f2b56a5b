/*
 * Stand-in for the maker's debugger core (com.ibm.debug.pdt.core), which no registry serves.
 * Only the members the project calls are present.
 */
package com.ibm.debug.pdt.core;

import java.net.URL;

/** A debug engine installed on this machine. */
public interface IPDTDebuggerEngine
{
    /** The folder the engine is installed in (its executables are in its "bin" folder). */
    URL getInstallDirectory();
}
