/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core;

/** Gives a file subsystem's utility for a language ("Java"); null for a language it does not know. */
public interface ILanguageUtilityFactory
{
    ILanguageUtility getUtility(String language);
}
