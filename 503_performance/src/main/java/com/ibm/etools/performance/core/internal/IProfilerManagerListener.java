package com.ibm.etools.performance.core.internal;

/**
 * Told when the profiler manager starts or stops a profiling session.
 */
public interface IProfilerManagerListener
{
    void profileManagerChanged(ProfilerManager profilerManager);
}
