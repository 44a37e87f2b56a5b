/*
 * Chooses icons for remote file entries: anything that reports itself as a regular file or a
 * directory keeps the inherited remote-file icon, and every other entry gets the plugin's non-file
 * icon.
 */
package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.internal.files.ui.view.SystemViewRemoteFileAdapter;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class SystemViewIFSElementAdapter extends SystemViewRemoteFileAdapter {

	public ImageDescriptor getImageDescriptor(Object element) {

		IRemoteFile file = (IRemoteFile)element;

		if (file.isFile() || file.isDirectory()) {
			return super.getImageDescriptor(element);
		}
		else {
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NonFile_ID);
		}
	}
}
