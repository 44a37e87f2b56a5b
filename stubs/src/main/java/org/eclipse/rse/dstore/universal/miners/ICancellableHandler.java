/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.dstore.universal.miners;

/** A miner's running command that can be cancelled. */
public interface ICancellableHandler
{
    void cancel();

    boolean isCancelled();

    boolean isDone();
}
