package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * View adapter for logical files: shown like physical data files (their members are their
 * children), with the logical file icon; nothing is dropped on them, as their members only show
 * the data of physical files.
 */
public class SystemViewQSYSRemoteLogicalFileAdapter extends SystemViewQSYSRemoteDataFileAdapter {

	public ImageDescriptor getImageDescriptor(Object element) {
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_LF_ID);
	}

	public boolean canDrop(Object element) {
		return false;
	}
}
