/*
 * Stand-in for the J2C resource adapter registry (com.ibm.adapter.j2ca), the maker's enterprise
 * metadata discovery library, not fetched. Only the members the project calls are present.
 */
package com.ibm.adapter.j2ca;

import com.ibm.adapter.framework.BaseException;

public interface IResourceAdapterRegistry {
	/** The resource adapters installed; loads them on first call. */
	IResourceAdapterDescriptor[] getAllResourceAdapters() throws BaseException;
}
