/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.impl;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;

/**
 * Reads a log: each getNext call returns up to maximumBlocking items, or null when there is
 * nothing (more) to read. The properties maximumBlocking, confidenceBufferSize and fileFooterSize
 * set the fields of the same names.
 */
public abstract class Sensor extends ProcessUnit {
    protected int maximumBlocking = 10;
    protected int confidenceBufferSize = 1024;
    protected int fileFooterSize = 0;
    protected SensorStatus status = new SensorStatus();
    /** True while the adapter is stopping and the sensor is asked to hand over what it still holds. */
    protected boolean flushingMode = false;

    public abstract Object[] getNext();

    /** Reads sample items to check the sensor's configuration: by default, as getNext does. */
    public Object[] testGetNext() {
        return getNext();
    }

    public void update() throws AdapterInvalidConfig {
        super.update();
        maximumBlocking = intProperty("maximumBlocking", maximumBlocking);
        confidenceBufferSize = intProperty("confidenceBufferSize", confidenceBufferSize);
        fileFooterSize = intProperty("fileFooterSize", fileFooterSize);
        if (maximumBlocking < 1)
            throw new AdapterInvalidConfig("maximumBlocking must be at least 1: " + maximumBlocking);
    }

    public SensorStatus getStatus() {
        return status;
    }

    private int intProperty(String key, int defaultValue) throws AdapterInvalidConfig {
        Object value = getProperties().get(key);
        if (value == null)
            return defaultValue;
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new AdapterInvalidConfig(key + " is not a number: " + value);
        }
    }
}
