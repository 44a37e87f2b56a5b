/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: a server.
 */
package com.ibm.wtp.server.core;

import com.ibm.wtp.server.core.model.IServerDelegate;

public interface IServer extends IServerState {

	IServerDelegate getDelegate();

	IServerType getServerType();
}
