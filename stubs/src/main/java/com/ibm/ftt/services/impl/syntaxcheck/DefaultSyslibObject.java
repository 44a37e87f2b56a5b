/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.services.impl.syntaxcheck;

import com.ibm.ftt.services.syntaxcheck.ISyslibObject;

/** The default SYSLIB of a syntax check (the project calls none of its members). */
public class DefaultSyslibObject implements ISyslibObject
{
}
