/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui;

import org.eclipse.jface.text.source.SourceViewerConfiguration;

/** Configuration of the source viewer a command is typed in (content assist of its substitution variables). */
public class SystemCommandViewerConfiguration extends SourceViewerConfiguration
{
    private SystemCmdSubstVarList substVars;

}
