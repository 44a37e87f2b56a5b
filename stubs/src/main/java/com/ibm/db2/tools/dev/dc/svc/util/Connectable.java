/*
 * Stand-in for the maker's development-center connector interface (com.ibm.db2.tools.dev.dc.svc.util), outside
 * code that is not fetched: how the host tool opens a JDBC connection for a routine-model connection. Its method
 * connect(<the model's connection>) takes a routine-model type that stubs/ cannot name (it sits below the model),
 * so it is not declared here: ConService finds it by name. The project never calls it through this interface.
 */
package com.ibm.db2.tools.dev.dc.svc.util;

public interface Connectable
{
}
