/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: told when a module changes.
 */
package com.ibm.wtp.server.core.model;

public interface IModuleListener {
}
