/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.swt.widgets.Shell;

/** The form of a select dialog, asked by its input provider to create a filter by prompting. */
public interface ISystemSelectRemoteObjectAPIProviderCaller
{
    ISystemFilter createFilterByPrompting(ISystemFilter filterPrompt, Shell shell) throws Exception;
}
