/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import org.eclipse.core.runtime.IStatus;

/** Told when an asynchronous RSE operation (a connect, ...) is done, with its status and result. */
public interface IRSECallback
{
    void done(IStatus status, Object result);
}
