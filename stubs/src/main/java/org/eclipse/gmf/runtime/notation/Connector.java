/*
 * Stand-in for the notation model's connector (org.eclipse.gmf.runtime.notation.Connector), absent
 * from GMF notation 1.0, the release Maven Central serves (it came with a later GMF). Only the
 * members the project calls are present.
 */
package org.eclipse.gmf.runtime.notation;

/** An edge with its own routing style. */
public interface Connector extends Edge, RoutingStyle
{
}
