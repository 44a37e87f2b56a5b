package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

/** Creates the selected service programs again from their modules: CRTSRVPGM, prompted. */
public class QSYSCompileSingleServiceProgramAction extends QSYSCompileSingleProgramAction
{
	public QSYSCompileSingleServiceProgramAction(String label, String tooltip, ImageDescriptor image, Shell shell)
	{
		super(label, tooltip, image, shell);
	}

	protected String getCommand(IQSYSResource object)
	{
		return "CRTSRVPGM SRVPGM(" + object.getLibrary() + "/" + object.getName() + ") EXPORT(*ALL) REPLACE(*YES)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
