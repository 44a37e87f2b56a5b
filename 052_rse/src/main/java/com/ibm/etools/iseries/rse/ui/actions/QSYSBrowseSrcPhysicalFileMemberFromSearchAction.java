package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/** Opens the members of the search result lines to browse, at the line found. */
public class QSYSBrowseSrcPhysicalFileMemberFromSearchAction extends QSYSEditSrcPhysicalFileMemberFromSearchAction
{
	public QSYSBrowseSrcPhysicalFileMemberFromSearchAction(String label, String tooltip, ImageDescriptor image, Shell shell, Object[] lines)
	{
		super(label, tooltip, image, shell, lines, true);
	}
}
