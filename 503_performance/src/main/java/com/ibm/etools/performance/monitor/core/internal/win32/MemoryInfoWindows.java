/*
 * Holds one immutable snapshot of ten per-process memory counters, read by fixed index from a long
 * array. toString renders the snapshot as one comma-separated row whose column order matches the
 * heading row returned by headings(), so the two can be written together as a table.
 */
package com.ibm.etools.performance.monitor.core.internal.win32;

public final class MemoryInfoWindows {

    public final long PageFaultCount;
    public final long PeakWorkingSetSize;
    public final long WorkingSetSize;
    public final long QuotaPeakPagedPoolUsage;
    public final long QuotaPagedPoolUsage;
    public final long QuotaPeakNonPagedPoolUsage;
    public final long QuotaNonPagedPoolUsage;
    public final long PagefileUsage;
    public final long PeakPagefileUsage;
    public final long PrivateUsage;
    
    /**
     * Reads indices 0 through 9 in the order the fields are declared. The array must hold at least
     * ten elements or an ArrayIndexOutOfBoundsException is thrown, and any extra elements are
     * ignored. The fields are primitive copies, so later changes to the array leave the snapshot
     * unchanged.
     */
    MemoryInfoWindows(long[] values) {
        PageFaultCount = values[0];
        PeakWorkingSetSize = values[1];
        WorkingSetSize= values[2];
        QuotaPeakPagedPoolUsage= values[3];
        QuotaPagedPoolUsage= values[4];
        QuotaPeakNonPagedPoolUsage= values[5];
        QuotaNonPagedPoolUsage= values[6];
        PagefileUsage= values[7];
        PeakPagefileUsage= values[8];
        PrivateUsage= values[9];
    }
    
    @Override
    public String toString() {
        return new StringBuilder()
            .append(PageFaultCount)
            .append(",")
            .append(PeakWorkingSetSize)
            .append(",")
            .append(WorkingSetSize)
            .append(",")
            .append(QuotaPeakPagedPoolUsage)
            .append(",")
            .append(QuotaPagedPoolUsage)
            .append(",")
            .append(QuotaPeakNonPagedPoolUsage)
            .append(",")
            .append(QuotaNonPagedPoolUsage)
            .append(",")
            .append(PagefileUsage)
            .append(",")
            .append(PeakPagefileUsage)
            .append(",")
            .append(PrivateUsage)
            .toString();
    }
    
    /**
     * The column names follow the order in which toString appends values, so a change to either
     * one needs the same change in the other.
     */
    public static String headings() {
        return "Page Faults, Peak Working set, Working set, Peak Paged Pool, Paged Pool, Peak Nonpaged, Nonpaged, Pagefile, Peak Pagefile, Private";
    }

}
