/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.services.syntaxcheck;

import org.eclipse.core.runtime.IPath;

/** The SYSLIB folders of a local syntax check. */
public interface ILocalSyslibObject
{
    IPath[] getLocalSyslib();
    void setLocalSyslib(IPath[] syslib);
}
