package com.ibm.etools.systems.core.resources;

/** A remote object that can be opened for editing as a local copy (none of the remote build resources is). */
public interface ISystemEditableRemoteObject
{
}
