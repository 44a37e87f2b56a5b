/*
 * Stand-in for the maker's connector discovery framework interface
 * com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor (served by no registry and
 * held by no part). The project only tests objects against the type, so no members are present.
 */
package com.ibm.mb.connector.discovery.framework.resources;

/** An interface (service) description that the user can edit. */
public interface IEditableInterfaceDescriptor
{
}
