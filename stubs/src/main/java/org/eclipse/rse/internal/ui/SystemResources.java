/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui;

/** Texts of the remote systems UI. */
public class SystemResources
{
    public static String ACTION_CASCADING_OPEN_LABEL = "Open"; //$NON-NLS-1$
    public static String ACTION_CASCADING_OPEN_TOOLTIP = "Open the selected file"; //$NON-NLS-1$
    public static String RESID_SEARCH_CLEAR_HISTORY_LABEL = "Clear History"; //$NON-NLS-1$
    public static String RESID_SEARCH_CLEAR_HISTORY_TOOLTIP = "Clear the search history"; //$NON-NLS-1$
}
