/*
 * Declares one shared integer constant, colLimit, set to 10000, for any class that implements or
 * references this interface.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

public interface ISPFConstants
{
   int colLimit = 10000;
}
