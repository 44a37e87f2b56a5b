package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * Marker interface.
 */
public interface IEndOfInlineEdgeListProvider {
}
