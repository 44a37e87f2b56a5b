/*
 * Declares a public class with no fields or methods.
 */
package com.ibm.etools.iseries.application.collector.cpp;

public class CPPProcedureModel {}
