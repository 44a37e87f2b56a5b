package com.ibm.etools.iseries.perspective.internal.resourcelisteners;

/**
 * Renders workspace resource deltas as text for the perspective's trace log.
 */
public class ResourceDeltaToString
{
}
