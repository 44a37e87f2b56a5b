/*
 * Presents one message description from a message file in the system view. It appears as a leaf
 * node labelled "ID: text" whose parent is the owning message file, with a change action in its
 * menu and a delete that runs a host command. Property values are read from propertySourceInput,
 * which the adapter factory sets on this shared instance just before properties are requested. As
 * a result, getPropertyValue reflects the last element adapted for properties. The four
 * descriptors are built once and kept in a static array shared by all instances.
 */
package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSChangeMessageDescriptionAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.cache.QSYSObjectCacheHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class SystemViewQSYSMessageDescriptionAdapter extends AbstractSystemViewAdapter
		implements ISystemRemoteElementAdapter {

	public static String copyright = "© Copyright IBM Corp 2008.";

	public SystemViewQSYSMessageDescriptionAdapter() {
		super();
	}

	public void addActions(SystemMenuManager menu, IStructuredSelection selection,
			Shell parent, String menuGroup) {

		// A new action is built each time the menu is populated, using the adapter's own shell
		// rather than the parent argument.
		QSYSChangeMessageDescriptionAction changeAction = new QSYSChangeMessageDescriptionAction(
				getShell());
		menu.add("group.adapters", changeAction);

	}

	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		// Together with hasChildren returning false, this marks message descriptions as leaves
		// that never expand.
		return null;
	}

	@Override
	public ImageDescriptor getImageDescriptor(Object element) {
		ImageDescriptor imagedesc = IBMiRSEPlugin.getDefault().getImageDescriptor(
				IIBMiConstants.ICON_NFS_OBJ_MSGF_MESSAGE_ID);
		return imagedesc;
	}

	public Object getParent(Object element) {
		// The owning message file serves as the parent both for tree navigation here and for
		// getRemoteParent below.
		return ((IQSYSMessageDescription) element).getFile();
	}

	public String getType(Object element) {
		// The message ID doubles as the type string, so each description shows its own ID as its
		// type.
		return ((IQSYSMessageDescription) element).getID();
	}

	public boolean hasChildren(IAdaptable element) {
		return false;
	}

	protected IPropertyDescriptor[] internalGetPropertyDescriptors() {
		return null;
	}

	@Override
	protected Object internalGetPropertyValue(Object key) {
		return null;
	}

	@Override
	public String getAbsoluteParentName(Object element) {
		return ((IQSYSMessageDescription) element).getFile().getAbsoluteName();
	}

	public Object getRemoteParent(Object element, IProgressMonitor monitor) throws Exception {
		return ((IQSYSMessageDescription) element).getFile();
	}

	public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor)
			throws Exception {
		return null;
	}

	public boolean refreshRemoteObject(Object oldElement, Object newElement) {
		return false;
	}

	@Override
	public String getRemoteSubType(Object element) {
		// Fixed values: every description reports type MESSAGE, subtype MSGD and category
		// MESSAGE_DESCRIPTIONS, whatever the element.
		return "MSGD";
	}

	@Override
	public String getRemoteType(Object element) {
		return "MESSAGE";
	}

	@Override
	public String getRemoteTypeCategory(Object element) {
		return "MESSAGE_DESCRIPTIONS";
	}

	@Override
	public String getSubSystemConfigurationId(Object element) {
		return "com.ibm.etools.iseries.subsystems.qsys.objects";
	}

	public String getText(Object element) {
		// Joins the ID and text with a colon; for example, ID ABC1234 with text "Not found" gives
		// "ABC1234: Not found".
		return ((IQSYSMessageDescription) element).getID() + ": "
				+ ((IQSYSMessageDescription) element).getText();
	}

	@Override
	public String getAbsoluteName(Object object) {
		return ((IQSYSMessageDescription) object).getAbsoluteName();
	}

	@Override
	public SubSystem getSubSystem(Object element) {
		// Expects the element to also implement IRemoteObjectContextProvider; otherwise the cast
		// throws ClassCastException.
		return ((IRemoteObjectContextProvider) element).getRemoteObjectContext()
				.getObjectSubsystem();
	}

	/**
	 * Static, so it is filled lazily on first use and then shared by every instance of this
	 * adapter.
	 */
	private static PropertyDescriptor[] propertyDescriptorArray = null;

	public IPropertyDescriptor[] getPropertyDescriptors() {
		if (propertyDescriptorArray == null) {
			// The size 4 must equal the number of descriptors stored below. Adding a property
			// without raising it makes the extra store throw ArrayIndexOutOfBoundsException.
			propertyDescriptorArray = new PropertyDescriptor[4];
			int idx = 0;
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor(
					"com.ibm.etools.iseries.rse.ui.msgid",
					IBMiUIResources.RESID_PROPERTY_MSGID_ROOT_LABEL,
					IBMiUIResources.RESID_PROPERTY_MSGID_ROOT_TOOLTIP);
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor(
					"com.ibm.etools.iseries.rse.ui.msgtext",
					IBMiUIResources.RESID_PROPERTY_MSGTEXT_ROOT_LABEL,
					IBMiUIResources.RESID_PROPERTY_MSGTEXT_ROOT_TOOLTIP);
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor(
					"com.ibm.etools.iseries.rse.ui.msghelp",
					IBMiUIResources.RESID_PROPERTY_MSGHELP_ROOT_LABEL,
					IBMiUIResources.RESID_PROPERTY_MSGHELP_ROOT_TOOLTIP);
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor(
					"com.ibm.etools.iseries.rse.ui.msgsev",
					IBMiUIResources.RESID_PROPERTY_MSGSEVERITY_ROOT_LABEL,
					IBMiUIResources.RESID_PROPERTY_MSGSEVERITY_ROOT_TOOLTIP);
		}
		return propertyDescriptorArray;
	}

	@Override
	public Object getPropertyValue(Object property) {
		// Uses the object last passed through setPropertySourceInput, not an element argument. The
		// cast fails if that input is some other type.
		IQSYSMessageDescription message = (IQSYSMessageDescription) propertySourceInput;
		// Keys match the ids registered in getPropertyDescriptors. Any other key falls through to
		// the superclass.
		String name = (String) property;
		if (name.equals("com.ibm.etools.iseries.rse.ui.msgtext"))
			return message.getText();
		else if (name.equals("com.ibm.etools.iseries.rse.ui.msgsev"))
			return message.getSeverity();
		else if (name.equals("com.ibm.etools.iseries.rse.ui.msgid")) {
			return message.getID();
		} else if (name.equals("com.ibm.etools.iseries.rse.ui.msghelp"))
			return message.getHelp();
		else
			return super.getPropertyValue(name);
	}

	public IPropertyDescriptor[] getUniquePropertyDescriptors() {
		// Returns the same four shared descriptors as getPropertyDescriptors.
		return getPropertyDescriptors();
	}

	public boolean canDelete(Object element) {
		// Deletion is allowed only when the selection is not offline, since the delete runs a
		// command on the host.
		return !IBMiCacheUtil.isSelectionOffline(element);
	}

	public boolean doDelete(Shell shell, Object element, IProgressMonitor monitor) throws Exception {
		IQSYSMessageDescription msgd = (IQSYSMessageDescription) element;

		// Builds the remove command from the ID and the library-qualified file name. For example,
		// ID ABC1234 in file MSGS of library LIB gives "RMVMSGD MSGID(ABC1234) MSGF(LIB/MSGS)".
		String command = "RMVMSGD MSGID(" + msgd.getID() + ") " + "MSGF(" + msgd.getFile().getLibrary() //$NON-NLS-1$
				+ "/" + msgd.getFile().getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// The connection comes from the host of the element's object subsystem, the same subsystem
		// whose cache is updated below.
		IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider) element)
				.getRemoteObjectContext().getObjectSubsystem().getHost());

		try {
			Object[] msgs = connection.getCommandSubSystem().runCommand(command);
			// A null result from runCommand yields false and leaves the cache untouched.
			if (msgs == null)
				return false;
			else if (msgs.length > 0 && msgs[0] instanceof ISeriesMessage) {
				// Only the first returned message is examined. If its severity is above zero, it
				// is displayed to the user and the cached entry is kept.
				ISeriesMessage lastHostMessage = (ISeriesMessage) msgs[0];
				if (lastHostMessage.getMessageSeverityInt() > 0) {
					lastHostMessage.displaySystemMessage(shell);
				} else {
					// At severity zero, the description is removed from the local cache so the
					// view stops listing it.
					QSYSObjectCacheHandler.getInstance(
							((IRemoteObjectContextProvider) element).getRemoteObjectContext()
									.getObjectSubsystem()).deleteMessageDescription(msgd);
				}
			} else {
				// Also reached when no messages come back or the first one is not an
				// ISeriesMessage. The cache entry is then removed, just as in the zero-severity
				// case.
				QSYSObjectCacheHandler.getInstance(
						((IRemoteObjectContextProvider) element).getRemoteObjectContext()
								.getObjectSubsystem()).deleteMessageDescription(msgd);
			}
			// Every path with a non-null command result returns true, including the one that
			// displayed a host message.
			return true;
		} catch (Exception e) {
			IBMiRSEPlugin.logError(
					"SystemViewQSYSMessageDescriptionAdapter.doDelete() failed to delete with command: "
							+ command, e);
			// An exception from running the command or updating the cache is logged together with
			// the command text and reported as false.
			return false;
		}
	}

	public boolean showDelete(Object element) {
		return true;
	}

	public boolean showRefresh(Object element) {
		// Refresh and rename are hidden for descriptions. Delete is always shown, while canDelete
		// separately reports offline selections.
		return false;
	}

	public boolean showRename(Object element) {
		return false;
	}

	public String getStatusLineText(Object element) {
		// The status line shows the full absolute name rather than the "ID: text" label.
		return getAbsoluteName(element);
	}
}
