package com.ibm.etools.multicore.tuning.remote.rse;

/**
 * Interface for subsystem classes for MCT remote services.
 */
public interface IMCTSubSystem {
    public IRemoteCommandInvoker getRemoteCommandInvoker();
}
