/*
 * Covers the QSYS objects that have no adapter of their own: the common object actions, the
 * OBJECTS category, the shared name validator, and an icon chosen from the object's type.
 */
package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * View adapter for the QSYS objects no other adapter takes (data areas, data queues, job
 * descriptions, ...): the common object actions and an icon by object type.
 */
public class SystemViewQSYSRemoteObjectAdapter extends AbstractSystemViewQSYSObjectAdapter {

	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
		appendCommonObjectActions(menu, selection, menuGroup);
	}

	public ImageDescriptor getImageDescriptor(Object element) {
		// An element that isn't an IQSYSObject gets a null type and so keeps the generic object
		// icon.
		String type = element instanceof IQSYSObject ? ((IQSYSObject) element).getType() : null;
		String id = IIBMiConstants.ICON_NFS_OBJ_TYPE_ISERIESOBJ_ID;
		// Type strings are compared exactly, case included: *DTAQ gets the data queue icon, while
		// *dtaq or *PGM fall through to the generic object icon.
		if ("*DTAARA".equals(type)) //$NON-NLS-1$
			id = IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAAREA_ID;
		else if ("*DTAQ".equals(type)) //$NON-NLS-1$
			id = IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAQUEUE_ID;
		else if ("*JOBD".equals(type)) //$NON-NLS-1$
			id = IIBMiConstants.ICON_NFS_OBJ_TYPE_JOBDESCRIPTION_ID;
		return IBMiRSEPlugin.getDefault().getImageDescriptor(id);
	}

	public String getRemoteTypeCategory(Object element) {
		return "OBJECTS"; //$NON-NLS-1$
	}

	public ISystemValidator getNameValidator(Object element) {
		return ValidatorIBMiObject.DEFAULT_SINGLETON.reset();
	}
}
