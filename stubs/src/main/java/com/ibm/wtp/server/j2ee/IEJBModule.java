/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.j2ee, the forerunner of Web Tools' server tools), which no registry serves: an EJB module.
 */
package com.ibm.wtp.server.j2ee;

public interface IEJBModule extends IJ2EEModule {
}
