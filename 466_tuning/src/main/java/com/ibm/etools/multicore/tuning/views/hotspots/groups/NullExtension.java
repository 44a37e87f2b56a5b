/*
 * Supplies an extension that groups nothing: an empty name, no settings UI, and a strategy whose
 * grouping returns null for every thread ID.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.groups;

import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;

/**
 * A no-op extension for convenience.
 */
public class NullExtension implements IThreadGroupExtension {

    public final static String ID = "com.ibm.etools.multicore.tuning.views.hotspots.groups.NullExtension"; //$NON-NLS-1$
    
    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getName() {
        return ""; //$NON-NLS-1$
    }

    @Override
    public IGroupingStrategy getStrategy() {
        // Each call builds a new strategy instance, and that strategy ignores both models it is
        // given.
        return new IGroupingStrategy() { // Null grouping
            public IThreadGrouping createGrouping(IPerformanceTuningHotspotsModel _hotspotsModel, IProcessModel _processModel) {
                return new IThreadGrouping() {
                    public String getThreadGroup(int _tid) {
                        return null;
                    }
                };
            }
        };
    }

    @Override
    public IGroupingStrategyUI getUI() {
        // There is no settings page, so callers must cope with a null UI.
        return null;
    }
}
