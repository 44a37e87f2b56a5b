/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: what publishes the resources of a module.
 */
package com.ibm.wtp.server.core.model;

public interface IPublisher {
}
