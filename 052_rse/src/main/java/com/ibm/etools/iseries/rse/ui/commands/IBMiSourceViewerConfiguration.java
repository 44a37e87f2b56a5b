package com.ibm.etools.iseries.rse.ui.commands;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.rse.internal.useractions.ui.SystemCommandViewerConfiguration;

/** Configuration of the viewer a CL command is typed in: CL commands are not case sensitive and are split at blanks. */
public class IBMiSourceViewerConfiguration extends SystemCommandViewerConfiguration
{
	public String[] getDefaultPrefixes(ISourceViewer sourceViewer, String contentType)
	{
		return new String[] { "/*" }; //$NON-NLS-1$
	}
}
