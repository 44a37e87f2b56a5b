/*
 * Stand-in for the J2C resource adapter descriptor (com.ibm.adapter.j2ca), the maker's enterprise
 * metadata discovery library, not fetched. Only the members the project calls are present.
 */
package com.ibm.adapter.j2ca;

public interface IResourceAdapterDescriptor {
}
