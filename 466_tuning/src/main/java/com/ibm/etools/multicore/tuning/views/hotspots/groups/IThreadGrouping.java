package com.ibm.etools.multicore.tuning.views.hotspots.groups;

/**
 * Mapping of threads to groups. 
 */
public interface IThreadGrouping {

    /**
     * Get the group description/name for given thread.
     */
    public String getThreadGroup(int tid);
    
}
