package com.ibm.etools.systems.core.ui.uda;

/**
 * The user-defined actions of a subsystem (commands the user adds to the remote objects' menus),
 * as a subsystem hands them out.
 */
public interface UDActionSubsystem
{
}
