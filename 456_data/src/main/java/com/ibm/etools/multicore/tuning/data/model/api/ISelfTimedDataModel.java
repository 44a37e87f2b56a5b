package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * Interface for any profiler data object which provides self time information;
 */
public interface ISelfTimedDataModel extends IDataModel
{   
    /**
     * Gets the self time associated with the data model.
     * @param model model for which the statistic is desired
     * @return the amount of time spent in the module; -1 if none defined.
     */
    public abstract Double getTimeSelf(IDataModel model);
    
    /**
     * Gets the self time (as a percentage of the total self time).
     * @param model model for which the statistic is desired
     * @return percentage of self time; -1 if none defined.
     */
    public abstract Double getPercentTimeSelf(IDataModel model);
}
