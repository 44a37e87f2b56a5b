package com.ibm.etools.iseries.connectorservice;

/**
 * Marks the subsystems of an IBM i connection that share its toolbox connector service (one
 * host session for objects, commands, jobs, ...).
 */
public interface IToolboxSubSystem
{
}
