package com.ibm.etools.systems.core;

/**
 * The framework's message ids (first-level texts in core/messages/SystemMessages.properties),
 * for the classes that implement this interface to name their messages.
 */
public interface ISystemMessages
{
}
