/*
 * Stand-in for the maker's development-center parser model (com.ibm.db2.tools.dev.dc.cm.parser), outside code that
 * is not fetched: something parsed from a routine's source that can write itself into the routine model (an
 * EObject: stubs/ sits below the model). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.parser;

public interface RoutineInfo
{
    void updateModel(org.eclipse.emf.ecore.EObject routine);
}
