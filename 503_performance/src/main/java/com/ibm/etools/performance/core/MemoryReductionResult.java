package com.ibm.etools.performance.core;

/**
 * What one memory reduction saved: used heap bytes, the number of duplicate strings removed and
 * the working set bytes (-1 where a figure could not be measured).
 */
public final class MemoryReductionResult
{
    public final long usedHeapBytesReduced;
    public final int numberStringRemoved;
    public final long workingSetReduced;

    public MemoryReductionResult(long usedHeapBytesReduced, int numberStringRemoved, long workingSetReduced)
    {
        this.usedHeapBytesReduced = usedHeapBytesReduced;
        this.numberStringRemoved = numberStringRemoved;
        this.workingSetReduced = workingSetReduced;
    }
}
