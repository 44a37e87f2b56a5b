/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core;

/** Knowledge of one programming language's files on a file subsystem. */
public interface ILanguageUtility
{
}
