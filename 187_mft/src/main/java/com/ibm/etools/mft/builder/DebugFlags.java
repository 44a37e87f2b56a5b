package com.ibm.etools.mft.builder;

/**
 * Debug flags for builder classes
 */
public interface DebugFlags 
{
	/**
	 * Compile-time constants; while false, code guarded by them is compiled out.
	 */
	boolean DEBUG_FRAMEWORK= false;
	boolean DEBUG_BUILDERS= false;
	boolean DEBUG_INTEGRITY_ENGINE= false;
	boolean DEBUG_BUILDER_TABLES = false;
}
