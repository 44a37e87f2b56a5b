/*
 * Stand-in for RSE's org.eclipse.rse.ui.ISystemPreferencesConstants (Remote System Explorer UI preference
 * keys): the root of the keys; products extend it with their own.
 */
package org.eclipse.rse.ui;

public interface ISystemPreferencesConstants {
    public static final String ROOT = "org.eclipse.rse.preferences."; //$NON-NLS-1$
}
