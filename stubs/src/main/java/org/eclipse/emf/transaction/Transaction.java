/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction;

/** A transaction on an editing domain: here, only the option names. */
public interface Transaction
{
    /** Option: run without a write transaction (changes are not protected). */
    String OPTION_UNPROTECTED = "unprotected"; //$NON-NLS-1$

    /** Option: no undo/redo recording. */
    String OPTION_NO_UNDO = "no_undo"; //$NON-NLS-1$

    /** Option: no notifications to listeners. */
    String OPTION_NO_NOTIFICATIONS = "silent"; //$NON-NLS-1$
}
