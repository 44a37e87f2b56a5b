/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.impl;

/** How far a sensor got through its input: the total size and what was read of it. */
public class SensorStatus {
    private long totalSize;
    private long processedSize;

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getProcessedSize() {
        return processedSize;
    }

    public void incrementProcessedSize(long size) {
        processedSize += size;
    }
}
