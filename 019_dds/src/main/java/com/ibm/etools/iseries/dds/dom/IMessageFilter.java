package com.ibm.etools.iseries.dds.dom;

/**
 * Chooses which compile errors a listing includes.
 */
public interface IMessageFilter {

	boolean include(CompileError error);
}
