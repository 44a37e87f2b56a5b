/*
 * Stand-in for the maker's z/OS RSE system type and JES subsystem (com.ibm.etools.zos.*), part of
 * the z/OS host access that no part holds and no registry serves. No z/OS host is reachable here.
 */
package com.ibm.etools.zos.subsystem.jes;

public class JESSubSystem
{
}
