// Stand-in: for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: a reference to an object of a module on a server (what a client needs to reach it).
package com.ibm.wtp.server.core.model;

public interface ILaunchable {
}
