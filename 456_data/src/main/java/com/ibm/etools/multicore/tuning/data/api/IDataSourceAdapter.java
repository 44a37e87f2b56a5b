package com.ibm.etools.multicore.tuning.data.api;

/**
 * Marker type for data source adapters.
 *
 */
public interface IDataSourceAdapter {

}
