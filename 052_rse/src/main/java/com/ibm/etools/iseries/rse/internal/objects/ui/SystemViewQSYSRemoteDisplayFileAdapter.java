package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * Viewer adapter for IQSYSDisplayFile
 */

public class SystemViewQSYSRemoteDisplayFileAdapter extends AbstractSystemViewQSYSObjectAdapter {
	public static String copyright = "\u00a9 Copyright Example Corp 2008.";

	/**
	 * Get the actions common to objects
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
		// Display files get the field table action in the open group rather than the member or
		// data table actions.
		menu.appendToGroup("group.open", getShowFldTableViewAction(parent)); //$NON-NLS-1$

		appendCommonObjectActions(menu, selection, menuGroup);
	}

	@Override
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		// Assumes the element implements both IRemoteObjectContextProvider and IQSYSObject; a
		// ClassCastException is thrown before the try block otherwise.
		QSYSObjectSubSystem subsystem = ((IRemoteObjectContextProvider) element)
				.getRemoteObjectContext().getObjectSubsystem();

		ISeriesRecordFilterString filterString= new ISeriesRecordFilterString();
		filterString.setLibrary(((IQSYSObject) element).getLibrary());
		filterString.setFile(((IQSYSObject) element).getName());
		String sFilterString = filterString.toString();

		// Resolution failures come back as message children rather than being thrown, matching the
		// other file adapters.
		try {
			return subsystem.resolveFilterString(sFilterString, monitor);
		} catch (InvocationTargetException e) {
			return getChildrenResultsFromException(element, e);
		} catch (InterruptedException e) {
			SystemMessageObject[] children = new SystemMessageObject[1];
			children[0] = new SystemMessageObject(
					RSEUIPlugin
							.getPluginMessage("RSEG1067"), //$NON-NLS-1$
					1, element);
			SystemBasePlugin.logDebugMessage(this.getClass().getName(),
					"Filter resolving cancelled by user."); //$NON-NLS-1$
			return children;
		} catch (Exception e) {
			return getFailedMessageObject();
		}
	}

	@Override
	public ImageDescriptor getImageDescriptor(Object element) {
		return IBMiRSEPlugin.getDefault().getImageDescriptor(
				IIBMiConstants.ICON_NFS_OBJ_TYPE_DISPLAYFILE_ID);
	}
	
	/**
	 * Returns whether the tree node represented by the given object has any children.
	 * Return true if we know at this point that it always will have children, even if
	 *  the call to getChildren currently is returning a length-zero array.
	 */
	@Override
	public boolean hasChildren(IAdaptable element) {
		// Always expandable; the children may still resolve to empty or to a single message.
		return true;
	}

	@Override
	public String getRemoteTypeCategory(Object element) {
		return "OBJECTFILES"; //$NON-NLS-1$
	}
	
	@Override
	public ISystemValidator getNameValidator(Object element)
    {
      return ValidatorIBMiFile.DEFAULT_SINGLETON;
    }
	
	/**
	 * For the context menu to possibly include an Open In Table action
	 */
	public boolean showGenericShowInTableAction(Object element)
	{
		// False keeps the generic open-in-table entry out of this file type's menu.
		return false;
	}
}
