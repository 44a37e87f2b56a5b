// Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.resources, the forerunner of Web Tools' server tools), which no registry serves: a folder published on a server.
package com.ibm.wtp.server.core.resources;

public interface IRemoteFolder extends IRemoteResource {
}
