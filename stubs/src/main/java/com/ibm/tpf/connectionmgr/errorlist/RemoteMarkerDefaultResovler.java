/*
 * Stand-in for the maker's TPF/z/OS connection manager error list (com.ibm.tpf.connectionmgr.*),
 * which no registry serves. Only the members the project calls are present.
 */
package com.ibm.tpf.connectionmgr.errorlist;

public class RemoteMarkerDefaultResovler
{
}
