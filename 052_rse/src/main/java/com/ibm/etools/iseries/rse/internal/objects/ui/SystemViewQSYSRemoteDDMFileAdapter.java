package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiFile;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * Tree and table adapter for DDM file objects; its children are the members listed by a member
 * filter built from the file's library and name.
 */
public class SystemViewQSYSRemoteDDMFileAdapter extends AbstractSystemViewQSYSObjectAdapter {
	public static String copyright = "\u00a9 Copyright Example Corp 2008.";

	/**
	 * Get the actions common to objects
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
		Viewer viewer = getViewer();

		if (viewer instanceof ObjectTableViewer) {
			// The show-in-table action is added only when the current viewer is the object table,
			// not in the tree.
			menu.appendToGroup("group.open", getShowInTableAction(parent)); //$NON-NLS-1$
		}

		appendCommonObjectActions(menu, selection, menuGroup);
	}

	@Override
	public ImageDescriptor getImageDescriptor(Object element) {
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_DDMF_ID);
	}

	@Override
	public String getRemoteTypeCategory(Object element) {
		return "OBJECTFILES"; //$NON-NLS-1$
	}

	@Override
	public ISystemValidator getNameValidator(Object element) {
		return ValidatorIBMiFile.DEFAULT_SINGLETON;
	}

	/**
	 * For the context menu to possibly include an Open In Table action
	 */
	public boolean showGenericShowInTableAction(Object element) {
		return true;
	}

	/**
	 * Get the children of an IQSYSDDMFile
	 */
	@Override
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		// The cast assumes the element is always a QSYSRemoteObject; any other adaptable fails
		// here with a ClassCastException before the try block.
		QSYSRemoteObject object = (QSYSRemoteObject) element;
		ISeriesMemberFilterString filterString = new ISeriesMemberFilterString();
		filterString.setLibrary(object.getLibrary());
		filterString.setFile(object.getName());
		IQSYSObjectSubSystem subsystem = object.getRemoteObjectContext().getObjectSubsystem();

		String sFilterString = filterString.toString();
		// Resolution failure never escapes: wrapped errors become message children, cancellation
		// becomes one cancel message, and anything else becomes the generic failure object.
		try {
			return subsystem.resolveFilterString(sFilterString, monitor);
		} catch (InvocationTargetException e) {
			return getChildrenResultsFromException(element, e);
		} catch (InterruptedException e) {
			// On cancellation a single message node is shown under the element so the tree shows
			// why it has no members.
			SystemMessageObject[] children = new SystemMessageObject[1];
			children[0] =
				new SystemMessageObject(
					RSEUIPlugin.getPluginMessage("RSEG1067"), //$NON-NLS-1$
					1,
					element);
			SystemBasePlugin.logDebugMessage(this.getClass().getName(), "Filter resolving cancelled by user."); //$NON-NLS-1$
			return children;
		} catch (Exception e) {
			return getFailedMessageObject();
		}
	}

	/**
	 * Returns whether the tree node represented by the given object has any children.
	 * Return true if we know at this point that it always will have children, even if
	 *  the call to getChildren currently is returning a length-zero array.
	 */
	@Override
	public boolean hasChildren(IAdaptable element) {
		// Always true so the node can be expanded, even though resolving may return an empty array
		// or a single message.
		return true;
	}
}
