/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.services.impl.syntaxcheck;

/** The compile options of a remote syntax check. */
public class DefaultCompileOptions extends DefaultLocalCompileOptions {
}
