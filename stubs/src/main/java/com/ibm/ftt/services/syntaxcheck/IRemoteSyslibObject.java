/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.services.syntaxcheck;

import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;

/** The SYSLIB concatenation of a remote syntax check. */
public interface IRemoteSyslibObject
{
    com.ibm.ftt.resources.zos.zosfactory.ZOSResourceIdentifier[] getRemoteSyslib();
    void setRemoteSyslib(IZOSResourceIdentifier[] syslib);
}
