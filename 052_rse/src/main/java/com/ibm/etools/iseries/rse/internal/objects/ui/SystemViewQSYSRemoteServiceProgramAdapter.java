package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSCompileSingleServiceProgramAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiProgram;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSServiceProgram;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the support organizing, navigating, and viewing
 *  remote service programs in the RSE GUI.
 */
public class SystemViewQSYSRemoteServiceProgramAdapter extends AbstractSystemViewQSYSObjectAdapter {
	public static String copyright = "\u00a9 Copyright Sample Vendor 2008.";

	/**
	 * Constructor
	 */
	public SystemViewQSYSRemoteServiceProgramAdapter() {
		super();
	}

	// ----------------------------
	// SYSTEMOBJECTADAPTER METHODS
	// ----------------------------

	/**
	 * Add service-program-specific actions to the popup menu.
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {

		// Like the program adapter, the compile action is built with the shell field rather than
		// the parent argument.
		menu.add(menuGroup, new QSYSCompileSingleServiceProgramAction(IBMiUIResources.RESID_ACTION_NFS_SERVICEPROGRAM_LABEL, IBMiUIResources.RESID_ACTION_NFS_SERVICEPROGRAM_TOOLTIP, null, shell));
		Viewer viewer = getViewer();
		// The show-in-table action is added only for the object table viewer, in the "group.open"
		// group.
		if (viewer instanceof ObjectTableViewer) {
			menu.appendToGroup("group.open", getShowInTableAction(parent));
		}
		appendCommonObjectActions(menu, selection, menuGroup); 
	}	

	/**
	 * Return the object category within nfsFilter.
	 */
	public String getRemoteTypeCategory(Object element) {
		return "OBJECTS";
	}

	/**
	 * Return the nested children specific to this object.
	 *  That is, return the service program's module list.
	 */
	public Object[] getChildren(IAdaptable object, IProgressMonitor monitor) {
		try {
			// The element must be an IQSYSServiceProgram, or this cast fails; its modules become
			// its children.
			return ((IQSYSServiceProgram)object).getModuleList();
		} catch (SystemMessageException e) {
			// Host message errors come back as child message nodes instead of being thrown to the
			// tree.
			return getChildrenResultsFromException(object, e);
		}
	}

	/**
	 * Service programs always report children (their modules).
	 */
	public boolean hasChildren(IAdaptable object) {
		// Always true without a host call, so the tree offers expansion before the module list is
		// fetched.
		return true;
	}

	/**
	 * Return the image descriptor for the graphic to display in the tree to represent the given
	 * nested object in a remote system.
	 * @param object The nfs file object to return an icon for
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_SERVICEPGM_ID);
	}

	/**
	 * Return the validator to use
	 */
	public ISystemValidator getNameValidator(Object element) {
		// Uses the service-program variant of the program validator rather than the default one
		// for programs.
		return ValidatorIBMiProgram.DEFAULT_SINGLETON_SRVPGM;
	}

}
