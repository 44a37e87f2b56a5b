package com.ibm.etools.iseries.subsystems.qsys;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Type-safe interface for iSeries subsystems.
 */
public interface IISeriesSubSystem extends ISubSystem {

    /**
     * Return the command subsystem for the host associated with this subsystem.
     * Use this method if you need to run commands from within and iSeries only subsystem.
     */
    public ISubSystem getCmdSubSystem();
    
    /**
     * Return the object subsystem for the host associated with this subsystem.
     * Use this method if you need to access iSeries objects from within an iSeries only subsystem.
     */
    public ISubSystem getObjectSubSystem();
}
