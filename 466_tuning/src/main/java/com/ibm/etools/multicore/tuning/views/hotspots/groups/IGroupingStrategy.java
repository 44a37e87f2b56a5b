/*
 * Declares the one step every grouping strategy provides: building a thread-to-group-name lookup
 * from a hotspots model and one process.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.groups;

import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;

/**
 * A strategy for grouping model components.
 */
public interface IGroupingStrategy {

    public IThreadGrouping createGrouping(IPerformanceTuningHotspotsModel hotspotsModel, IProcessModel processModel);

}
