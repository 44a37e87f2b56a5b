/*
 * Shows a message file in the Remote Systems tree with its message descriptions as children, along
 * with the message file icon, the common object actions, the OBJECTS category and the shared
 * object name validator.
 */
package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;

/** View adapter for message files: their message descriptions are their children. */
public class SystemViewQSYSRemoteMessageFileAdapter extends AbstractSystemViewQSYSObjectAdapter {

	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
		appendCommonObjectActions(menu, selection, menuGroup);
	}

	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		// The descriptions are listed from the host when the node is expanded. A cancelled listing
		// returns the cancelled message object and a host error returns the failed message object,
		// in place of the children.
		try {
			return ((IQSYSMessageFile) element).listMessageDescriptions(monitor);
		} catch (InterruptedException e) {
			return getCancelledMessageObject();
		} catch (SystemMessageException e) {
			return getFailedMessageObject();
		}
	}

	/**
	 * Always true, so the node can be expanded without first calling the host; that a file is
	 * empty shows only once it is expanded.
	 */
	public boolean hasChildren(IAdaptable element) {
		return true;
	}

	public ImageDescriptor getImageDescriptor(Object element) {
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_MESSAGEFILE_ID);
	}

	public String getRemoteTypeCategory(Object element) {
		return "OBJECTS"; //$NON-NLS-1$
	}

	public ISystemValidator getNameValidator(Object element) {
		return ValidatorIBMiObject.DEFAULT_SINGLETON.reset();
	}
}
