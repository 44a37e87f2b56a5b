package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;

import java.util.UUID;

/**
 * <code>PerformanceTuningHotspotsModelGenerator</code> is a helper class 
 * used to obtain the performance tuning hotspots model of a data context
 * from the data manager.
 */
public class PerformanceTuningHotspotsModelGenerator {
    
    /**
     * Get the performance tuning hotspots model of the data context.
     * 
     * @param dataContextID the data context id
     * @return the performance tuning hotspots model
     */
    public IPerformanceTuningHotspotsModel generateHotspotsModel(UUID dataContextID){
        // The model comes from the data manager singleton and may be null; the cast assumes the
        // manager returns this model type for the requested type.
        IPerformanceTuningHotspotsModel hotspotsModel = 
            (IPerformanceTuningHotspotsModel) DataManager.instance().getDataModel(dataContextID, DataModelType.PerformanceTuningHotspotsModel);
        
        return hotspotsModel;
    }
}
