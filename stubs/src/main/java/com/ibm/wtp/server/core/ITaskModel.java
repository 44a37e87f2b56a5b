/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: the objects a task works on.
 */
package com.ibm.wtp.server.core;

public interface ITaskModel {

	Object getObject(String id);

	void putObject(String id, Object obj);
}
