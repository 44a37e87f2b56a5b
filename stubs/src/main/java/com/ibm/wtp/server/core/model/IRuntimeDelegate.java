/*
 * Stand-in for IBM's early server tooling core (com.ibm.wtp.server.core.model), which no registry
 * serves: the part of a server runtime that its runtime type provides.
 */
package com.ibm.wtp.server.core.model;

public interface IRuntimeDelegate {
}
