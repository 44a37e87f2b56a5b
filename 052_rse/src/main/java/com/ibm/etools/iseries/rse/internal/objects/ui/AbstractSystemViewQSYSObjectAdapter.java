/*
 * Adapts remote objects that implement IQSYSResource and IRemoteObjectContextProvider to the RSE
 * tree, table and property views. It supplies labels, absolute names, properties and the
 * object-level context menu for them. Each remote operation reaches the host through the element's
 * remote object context, which yields the object subsystem, its host and, from that, the
 * IBMiConnection or command subsystem. Delete, rename and description changes run through a
 * QSYSNfsCommandHandler, and a positive return code shows its message. Drag support downloads
 * physical file members into local temp files that mirror the remote path, while menu actions are
 * cached per adapter instance and property descriptor arrays are static and shared by every
 * instance.
 */
package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.actions.ISeriesCascadingPDMAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSChangeObjAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSSaveRestoreAction;
import com.ibm.etools.iseries.rse.ui.actions.fldtable.ShowFldTableViewAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewPDMActionFactory;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSPhysicalFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandLineParameterHandler;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;
import com.ibm.etools.iseries.util.NlsUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.ISystemResourceSet;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.model.SystemRemoteResourceSet;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.files.ui.resources.SystemRemoteEditManager;
import org.eclipse.rse.internal.ui.actions.SystemShowInTableAction;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.actions.SystemCopyToClipboardAction;
import org.eclipse.rse.ui.actions.SystemPasteFromClipboardAction;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Base implementation of a System View Adapter for remote iSeries objects.
 */
public abstract class AbstractSystemViewQSYSObjectAdapter extends AbstractSystemViewAdapter implements
		ISystemRemoteElementAdapter {

	public static String copyright = "\u00a9 Copyright Example Corp 2008, 2011."; //$NON-NLS-1$

	@Override
	public String getName(Object element) {
		return ((IQSYSResource) element).getName();
	}

	@Override
	public String getAbsoluteName(Object object) {
		IQSYSResource obj = (IQSYSResource) object;
		// Combines library, name and type with the host name of the element's object subsystem, so
		// the same object on two hosts gets two different absolute names. The element must also
		// implement IRemoteObjectContextProvider or the cast fails.
		return IBMiAbsoluteName.getAbsoluteObjectName(obj.getLibrary(), obj.getName(), obj.getType(),
				((IRemoteObjectContextProvider)obj).getRemoteObjectContext().getObjectSubsystem().getHostName());
	}

	@Override
	public boolean hasChildren(IAdaptable element) {
		/* Subclasses can override and implement as necessary. */
		return false;
	}

	@Override
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		/* Subclasses can override and implement as necessary. */
		return null;
	}

	@Override
	public String getCanonicalNewName(Object element, String newName) {
		// New names are canonicalised to upper case through NlsUtil, so a rename to mylib is
		// treated as MYLIB.
		return toUpperCase(newName);
	}

	@Override
	public String getType(Object element) {
		return ((IQSYSResource) element).getType();
	}

	@Override
	public String getRemoteSubType(Object element) {
		return ((IQSYSResource) element).getSubType();
	}

	@Override
	public String getRemoteType(Object element) {
		// The remote type is the object type itself, with no separate mapping.
		return getType(element);
	}

	@Override
	public String getText(Object element) {
		IQSYSResource object = (IQSYSResource) element;
		String name = object.getName();
		String type = object.getType();
		// The extended label is used only when the object subsystem preference is set and the type
		// is non-null; otherwise the bare name is returned.
		if (QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.filesshowextension") //$NON-NLS-1$
				&& (type != null)) {
			if (type.length() > 0) {
				// Example: name ORDERS with type *FILE gives ORDERS.*file, and an empty type gives
				// ORDERS.*blank.
				name += "." + type.toLowerCase(); //$NON-NLS-1$
			}
			else {
				name += ".*blank"; //$NON-NLS-1$
			}
			String subtype = object.getSubType();
			if ((subtype != null) && (subtype.length() > 0)) {
				subtype = subtype.toLowerCase();
				// Subtypes src and dta are left off; any other non-empty subtype is appended in
				// lower case, so subtype PF turns ORDERS.*file into ORDERS.*file.pf.
				boolean mbr = subtype.equals("src") || subtype.equals("dta"); //$NON-NLS-1$ //$NON-NLS-2$
				if (!mbr) {
					if (subtype.length() > 0) {
						name += "." + subtype;
					}
				}
			}
			return name;
		}
		return name;
	}

	@Override
	public String getSubSystemConfigurationId(Object element) {
		// The same subsystem configuration ID is returned for every element, whatever its type.
		return "com.ibm.etools.iseries.subsystems.qsys.objects"; //$NON-NLS-1$
	}

	@Override
	public ISubSystem getSubSystem(Object element) {
		return ((IRemoteObjectContextProvider) element).getRemoteObjectContext().getObjectSubsystem();
	}

	/**
	 * Only name and type are copied from the refreshed element; description, library and subtype
	 * on the old element keep their values. The method always reports success.
	 */
	@Override
	public boolean refreshRemoteObject(Object oldElement, Object newElement) {
		((IQSYSResource) oldElement).setName(((IQSYSResource) newElement).getName());
		((IQSYSResource) oldElement).setType(((IQSYSResource) newElement).getType());
		return true;
	}

	/**
	 * Shared by all adapter instances and built once on first use. The offline array differs only
	 * in its description entry, which is a plain descriptor without a text cell editor, so the
	 * description cannot be edited while offline.
	 */
	private static PropertyDescriptor[] propertyDescriptorArray = null;
	private static PropertyDescriptor[] propertyDescriptorArrayOffline = null;

	protected IPropertyDescriptor[] internalGetPropertyDescriptors() {
		// Both arrays are filled together, so testing one for null covers both. Entries 0 and 2
		// are the same descriptor objects in both arrays.
		if (propertyDescriptorArray == null) {
			propertyDescriptorArray = new PropertyDescriptor[3];
			propertyDescriptorArrayOffline = new PropertyDescriptor[3];
			propertyDescriptorArray[0] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.attribute", //$NON-NLS-1$
					IBMiUIResources.RESID_PROPERTY_SHEET_ATTRIBUTE_LABEL,
					IBMiUIResources.RESID_PROPERTY_SHEET_ATTRIBUTE_TOOLTIP);
			propertyDescriptorArrayOffline[0] = propertyDescriptorArray[0];
			propertyDescriptorArray[1] = createTextPropertyDescriptor("com.ibm.etools.iseries.rse.ui.description", //$NON-NLS-1$
					IBMiUIResources.RESID_PROPERTY_SHEET_DESCRIPTION_LABEL,
					IBMiUIResources.RESID_PROPERTY_SHEET_DESCRIPTION_TOOLTIP);
			propertyDescriptorArrayOffline[1] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.description", //$NON-NLS-1$
					IBMiUIResources.RESID_PROPERTY_SHEET_DESCRIPTION_LABEL,
					IBMiUIResources.RESID_PROPERTY_SHEET_DESCRIPTION_TOOLTIP);
			propertyDescriptorArray[2] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.source", //$NON-NLS-1$
					IBMiUIResources.RESID_PROPERTY_SHEET_SOURCE_LABEL,
					IBMiUIResources.RESID_PROPERTY_SHEET_SOURCE_TOOLTIP);
			propertyDescriptorArrayOffline[2] = propertyDescriptorArray[2];
		}
		// The connection state is read on every call, so the sheet switches between the editable
		// and read-only description as the connection goes up or down.
		IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider) propertySourceInput)
				.getRemoteObjectContext().getObjectSubsystem().getHost());
		if (connection.isOffline() || !connection.isConnected())
			return propertyDescriptorArrayOffline;
		return propertyDescriptorArray;
	}

	protected Object internalGetPropertyValue(Object key) {
		String sKey = (String) key;
		// The attribute key returns the subtype, description returns the description and source
		// returns the library; any other key falls back to the inherited getPropertyValue.
		if (sKey.equals("com.ibm.etools.iseries.rse.ui.attribute")) //$NON-NLS-1$
			return ((IQSYSResource) propertySourceInput).getSubType();
		else if (sKey.equals("com.ibm.etools.iseries.rse.ui.description")) //$NON-NLS-1$
			return ((IQSYSResource) propertySourceInput).getDescription();
		else if (((String) key).equals("com.ibm.etools.iseries.rse.ui.source")) //$NON-NLS-1$
			return ((IQSYSResource) propertySourceInput).getLibrary();
		return super.getPropertyValue(key);
	}

	@Override
	public boolean canDelete(Object element) {
		// Objects in an offline selection cannot be deleted.
		return !IBMiCacheUtil.isSelectionOffline(element);
	}

	@Override
	public boolean doDelete(Shell shell, Object element, IProgressMonitor monitor) throws Exception {
		// Delegates with blockEvent false, so the handler configuration is chosen by viewer type.
		return doDelete(shell, element, monitor, false);
	}

	/**
	 * Deletes one object on the host through a command handler bound to the element's connection.
	 * It returns false after showing the handler's message when the handler returns a positive
	 * code, and true otherwise; exceptions from the handler propagate to the caller.
	 */
	public boolean doDelete(Shell shell, Object element, IProgressMonitor monitor, boolean blockEvent) throws Exception {
		int retcode = 0;
		Viewer viewer = getViewer();
		QSYSNfsCommandHandler nch;
		// Three handler configurations: blockEvent true, as passed by doDeleteBatch, gives (false,
		// false); a SystemView or ObjectTableViewer gives (false, true); any other viewer gives
		// (true, true). blockEvent is checked before the viewer type.
		if (blockEvent)
			nch = new QSYSNfsCommandHandler(shell, false, false);
		else if ((viewer instanceof SystemView) || (viewer instanceof ObjectTableViewer)) {
			nch = new QSYSNfsCommandHandler(shell, false, true);
		} else {
			nch = new QSYSNfsCommandHandler(shell, true, true);
		}

		IHost host = ((IRemoteObjectContextProvider) element).getRemoteObjectContext().getObjectSubsystem().getHost();
		nch.setCommandSubSystem(IBMiConnection.getConnection(host).getCommandSubSystem());

		// The second argument tells the handler whether the request came from the object table
		// viewer.
		retcode = nch.delete((IQSYSResource) element, viewer instanceof ObjectTableViewer);
		if (retcode > 0) {
			nch.getReturnMsg().displaySystemMessage(shell);
			return false;
		}

		return true;
	}

	@Override
	public boolean canRename(Object element) {
		return !IBMiCacheUtil.isSelectionOffline(element);
	}

	/**
	 * Follows the same steps as doDelete, without a blockEvent variant: handler chosen by viewer
	 * type, bound to the element's command subsystem, and a positive return code shows the message
	 * and yields false.
	 */
	@Override
	public boolean doRename(Shell shell, Object element, String name, IProgressMonitor monitor) throws Exception {
		int iReturnCode = 0;
		Viewer viewer = getViewer();
		QSYSNfsCommandHandler nch;
		if ((viewer instanceof SystemView) || (viewer instanceof ObjectTableViewer)) {
			nch = new QSYSNfsCommandHandler(shell, false, true);
		} else {
			nch = new QSYSNfsCommandHandler(shell, true, true);
		}

		IHost host = ((IRemoteObjectContextProvider) element).getRemoteObjectContext().getObjectSubsystem().getHost();
		nch.setCommandSubSystem(IBMiConnection.getConnection(host).getCommandSubSystem());

		iReturnCode = nch.rename((IQSYSResource) element, name, viewer instanceof ObjectTableViewer);
		if (iReturnCode > 0) {
			nch.getReturnMsg().displaySystemMessage(shell);
			return false;
		}

		return true;
	}

	@Override
	public String getStatusLineText(Object element) {
		IQSYSResource object = (IQSYSResource) element;
		String text = object.getDescription();
		// A null or empty description becomes the empty string, so the final append adds nothing.
		if (text != null && text.length() > 0) {
			text = " - " + text; //$NON-NLS-1$
		}
		else {
			text = ""; //$NON-NLS-1$
		}
		// Example: library MYLIB, name ORDERS, type *FILE, subtype PF and description Orders give
		// MYLIB/ORDERS OBJTYPE(*FILE::PF) - Orders; without a subtype the :: part is omitted.
		StringBuilder sb = new StringBuilder();
		sb.append(object.getLibrary());
		sb.append("/"); //$NON-NLS-1$
		sb.append(getName(element));
		sb.append(" OBJTYPE("); //$NON-NLS-1$
		sb.append(getType(element));
		String subType = object.getSubType();
		if ((subType != null) && !subType.equals("")) { //$NON-NLS-1$
			sb.append("::"); //$NON-NLS-1$
			sb.append(object.getSubType());
		}
		sb.append(")"); //$NON-NLS-1$
		sb.append(text);
		return sb.toString();
	}

	@Override
	public Object getParent(Object element) {
		// Any exception from getParent is logged with type, name and library, and callers then
		// receive null instead of the exception.
		try {
			return ((IQSYSResource) element).getParent();
		} catch (Exception e) {
			IQSYSResource object = (IQSYSResource) element;
			IBMiRSEPlugin.logError("Failed to AbstractSystemViewQSYSObjectAdapter.getParent() for Object of type: " //$NON-NLS-1$
					+ object.getType() + " name: " + object.getName() + " in library: " + object.getLibrary(), e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return null;
	}

	@Override
	public boolean showProperties(Object element) {
		return true;
	}

	@Override
	public boolean supportsDeferredQueries(ISubSystem subSys) {
		return true;
	}

	@Override
	public boolean namesAreEqual(Object element, String newName) {
		// Lets a quoted and an unquoted spelling of one name compare equal. Example: element name
		// ABC and newName "abc" strip to abc, which the validator accepts (isValid returns null
		// for a valid name), so ABC.equalsIgnoreCase(abc) is true.
		if (ValidatorIBMiObject.isQuoted(newName) && !ValidatorIBMiObject.isQuoted(getName(element))) {
			newName = newName.substring(1, newName.length() - 1);
			// If the stripped name is not valid unquoted, control falls through to the final
			// comparison of the quoted newName against the original name.
			if (getNameValidator(element).isValid(newName) == null)
				return getName(element).equalsIgnoreCase(newName);
		} else if (!ValidatorIBMiObject.isQuoted(newName) && ValidatorIBMiObject.isQuoted(getName(element))) {
			String name = getName(element);
			name = name.substring(1, name.length() - 1);
			if (getNameValidator(element).isValid(name) == null)
				return name.equalsIgnoreCase(newName);
		}
		// Matching quoting on both sides, or a failed validity check, compares the raw strings
		// ignoring case.
		return getName(element).equalsIgnoreCase(newName);
	}

	/**
	 * Created on first request and reused for the lifetime of this adapter;
	 * appendCommonObjectActions also reads these fields directly.
	 */
	protected QSYSChangeObjAction changeObjAction;
	protected QSYSSaveRestoreAction saveAction;
	protected QSYSSaveRestoreAction restoreAction;

	protected IAction getChangeAction(Shell shell) {
		if (changeObjAction == null) {
			changeObjAction = new QSYSChangeObjAction(shell);
		}
		return changeObjAction;
	}

	protected IAction getSaveAction(Shell shell) {
		if (saveAction == null) {
			String title = IBMiUIResources.ACTION_NFS_SAVE_LABEL;
			String tooltip = IBMiUIResources.ACTION_NFS_SAVE_TOOLTIP;
			// Save and restore share one action class; the final constructor argument is true for
			// save and false for restore.
			saveAction = new QSYSSaveRestoreAction(title, tooltip, null, getShell(), true);
		}
		return saveAction;
	}

	protected IAction getRestoreAction(Shell shell) {
		if (restoreAction == null) {
			String title = IBMiUIResources.ACTION_NFS_RESTORE_LABEL;
			String tooltip = IBMiUIResources.ACTION_NFS_RESTORE_TOOLTIP;
			restoreAction = new QSYSSaveRestoreAction(title, tooltip, null, getShell(), false);
		}
		return restoreAction;
	}

	private ShowFldTableViewAction showFldTableViewAction;

	protected IAction getShowFldTableViewAction(Shell shell) {
		if (showFldTableViewAction == null) {
			showFldTableViewAction = new ShowFldTableViewAction(shell,
					IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_LABEL);
		}
		return showFldTableViewAction;
	}

	private SystemShowInTableAction showInTableAction;

	protected IAction getShowInTableAction(Shell shell) {
		if (showInTableAction == null) {
			showInTableAction = new SystemShowInTableAction(shell);
		}
		return showInTableAction;
	}

	private SystemCopyToClipboardAction copyClipboardAction;

	protected IAction getClipboardCopyAction(Shell shell) {
		if (copyClipboardAction == null) {
			// Copy and paste are both bound to the system clipboard obtained from the RSE UI
			// registry.
			copyClipboardAction = new SystemCopyToClipboardAction(shell, RSEUIPlugin.getTheSystemRegistryUI()
					.getSystemClipboard());
		}
		return copyClipboardAction;
	}

	private SystemPasteFromClipboardAction pasteClipboardAction;

	protected IAction getClipboardPasteAction(Shell shell) {
		if (pasteClipboardAction == null) {
			pasteClipboardAction = new SystemPasteFromClipboardAction(shell, RSEUIPlugin.getTheSystemRegistryUI()
					.getSystemClipboard());
		}
		return pasteClipboardAction;
	}

	/**
	 * Returns the given name converted to upper case by {@link NlsUtil#toUpperCase(String)}.
	 */
	protected String toUpperCase(String name) {
		return NlsUtil.toUpperCase(name);
	}

	/**
	 * Adds copy, paste, move, change, save and restore to menuGroup in that order. Only when the
	 * viewer is the object table viewer does it then add a cascading submenu holding the actions
	 * from getPDMActions.
	 */
	public void appendCommonObjectActions(SystemMenuManager menu, IStructuredSelection selection, String menuGroup) {
		Shell shell = getShell();
		menu.add(menuGroup, getClipboardCopyAction(shell));
		menu.add(menuGroup, getClipboardPasteAction(shell));
		menu.add(menuGroup, getMoveObjectAction(shell));
		// changeObjAction serves as the marker for all three: while it is null, the change, save
		// and restore actions are created together through their getters.
		if (changeObjAction == null) {
			changeObjAction = (QSYSChangeObjAction) getChangeAction(shell);
			saveAction = (QSYSSaveRestoreAction) getSaveAction(shell);
			restoreAction = (QSYSSaveRestoreAction) getRestoreAction(shell);
		}

		menu.add(menuGroup, changeObjAction);
		menu.add(menuGroup, saveAction);
		menu.add(menuGroup, restoreAction);

		Viewer viewer = getViewer();
		if (viewer instanceof ObjectTableViewer) {
			ObjectTableViewer objectTableViewer = (ObjectTableViewer) viewer;
			IAction[] pdmActions = getPDMActions(shell, objectTableViewer);
			// A new cascading action is built on every menu fill, unlike the cached actions above.
			ISeriesCascadingPDMAction cascadingPdmAction = new ISeriesCascadingPDMAction(shell, pdmActions);
			menu.add(menuGroup, cascadingPdmAction);
		}
	}

	protected QSYSMoveObjectAction moveObjAction;

	protected IAction getMoveObjectAction(Shell shell) {
		if (moveObjAction == null) {
			moveObjAction = new QSYSMoveObjectAction(shell);
		}
		return moveObjAction;
	}

	/**
	 * Creates the local folder for the physical file, downloads every member into it through
	 * dragMember and returns the folder. Because the folder exists before any member is handled,
	 * member files can be written into it.
	 */
	protected IResource dragObject(QSYSObjectSubSystem objectSubSystem, IQSYSPhysicalFile file,
			boolean sameSubSystemType, IProgressMonitor monitor) throws Exception {
		// Get a temp local file for the file source file object ...
		IResource localRoot = getTempFileFor(objectSubSystem, file);
		try {
			IQSYSMember[] members = file.listMembers(monitor);
			// A null member list returns the folder with nothing downloaded.
			if (members != null) {
				IQSYSMember member;
				for (int m = 0; m < members.length; m++) {
					member = members[m];
					dragMember(objectSubSystem, member, sameSubSystemType, monitor);
				}
			}
		} catch (SystemMessageException e) {
			// SystemMessageException is rethrown unchanged; other exceptions also propagate, since
			// the method declares throws Exception.
			throw e;
		}
		return localRoot;
	}

	@Override
	public boolean canDrag(Object element) {
		// Offline selections cannot be dragged; any other element can.
		if (IBMiCacheUtil.isSelectionOffline(element))
			return false;
		return true;
	}

	@Override
	public boolean canDrop(Object element) {
		// This adapter never accepts drops.
		return false;
	}

	/**
	 * Downloads one member to its mirrored temp file unless the local copy is still current. It
	 * then records the properties that later calls and the edit manager read from the file.
	 */
	protected IResource dragMember(QSYSObjectSubSystem objectSubSystem, IQSYSMember member, boolean sameSubSystemType,
			IProgressMonitor monitor) throws Exception {
		// Get a temp local file for the member ...
		IResource memberFile = getTempFileFor(objectSubSystem, member);
		// only download from host if we have to
		long remoteModifiedStamp = member.getDateModified().getTime(); // in ms
		if (memberFile.exists()) // if local member file exists, compare time stamps.
		{
			SystemIFileProperties properties = new SystemIFileProperties(memberFile);
			long storedModifiedStamp = properties.getRemoteFileTimeStamp();
			// A stored stamp of zero or less counts as unknown and forces a download; an equal
			// positive stamp returns the existing file without contacting the host.
			if ((storedModifiedStamp > 0) && (storedModifiedStamp == remoteModifiedStamp)) {
				return memberFile;
			}

		}
		String tempFileStr = memberFile.getLocation().toString();
		// The member's full name is substituted into the progress message and shown as the subtask
		// before the download starts.
		SystemMessage copyMessage = RSEUIPlugin.getPluginMessage("RSEG1117");
		copyMessage.makeSubstitution(member.getFullName());
		monitor.subTask(copyMessage.getLevelOneText());
		QSYSRemoteMemberTransfer transfer = new QSYSRemoteMemberTransfer(member, tempFileStr);
		transfer.download();
		try {
			// Refreshes only the file itself so the workspace sees the newly written content and
			// the exists check below is accurate; a refresh failure is logged and processing
			// continues.
			memberFile.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			IBMiRSEPlugin.logError("Exception refreshing " + tempFileStr, e); //$NON-NLS-1$
		}

		// update meta data for this temp local file
		if (memberFile.exists()) {
			// Recording the remote timestamp here is what lets the check above skip the next
			// download of an unchanged member, and dirty is cleared because the local copy now
			// matches the host.
			ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
			SystemIFileProperties properties = new SystemIFileProperties(memberFile);
			properties.setRemoteFileSubSystem(registry.getAbsoluteNameForSubSystem(objectSubSystem));
			properties.setRemoteFilePath(member.getFullName());
			properties.setDirty(false);
			properties.setRemoteFileTimeStamp(remoteModifiedStamp);

			// encoding for the CCSID of the file's record format
			IQSYSDatabaseFileRecordFormat record = ((IQSYSPhysicalFile)member.getParent()).getRecordFormat(new NullProgressMonitor());
			// The member's parent is cast to IQSYSPhysicalFile and its record format read without
			// a progress monitor; the record format's CCSID selects the encoding stored for the
			// local copy.
			String encoding = ISeriesCodepageConverter.getEncoding(record.getCCSID());
			properties.setEncoding(encoding);
			// The local timestamp is taken after the download and refresh, so it reflects the file
			// as written.
			properties.setDownloadFileTimeStamp(memberFile.getLocalTimeStamp());
		}
		return memberFile;
	}

	/**
	 * Maps a host object to a workspace resource under the remote edit project, in a folder named
	 * after the host followed by the object's QSYS path.
	 */
	protected IResource getTempFileFor(QSYSObjectSubSystem objectSubSystem, IQSYSResource hostObject) {
		boolean createFolder = false;
		StringBuffer path = new StringBuffer(SystemRemoteEditManager.getInstance().getRemoteEditProjectLocation()
				.makeAbsolute().toOSString());
		path = path.append("/" + objectSubSystem.getHostName());
		String absolutePath = null;
		String remotePath = getTempRemotePath(hostObject);
		absolutePath = remotePath;
		// Libraries and files map to folders; members and all other objects map to files.
		if (ResourceTypeUtil.isLibrary(hostObject)) {
			createFolder = true;
		} else if (ResourceTypeUtil.isFile(hostObject)) {
			createFolder = true;
		}

		// Only the first colon is removed: at index 0 the leading character is dropped, at the end
		// the trailing one, and otherwise the text on both sides is joined, so a:b becomes ab.
		int colonIndex = absolutePath.indexOf(':');
		if (colonIndex != -1) {
			if (colonIndex == 0) {
				absolutePath = absolutePath.substring(1);
			} else if (colonIndex == (absolutePath.length() - 1)) {
				absolutePath = absolutePath.substring(0, colonIndex);
			} else {
				absolutePath = absolutePath.substring(0, colonIndex) + absolutePath.substring(colonIndex + 1);
			}
		}

		// Example: on host myhost, member PROG of type RPGLE in file QRPGLESRC of library MYLIB
		// resolves to the project location followed by
		// /myhost/QSYS.LIB/MYLIB.LIB/QRPGLESRC.FILE/PROG.RPGLE.
		path = path.append(absolutePath);
		String pathStr = path.toString();
		File file = new File(pathStr);
		if (createFolder) {
			// mkdirs creates the folder and its parents for libraries and files only; a member's
			// folder must already exist, as dragObject ensures.
			file.mkdirs();
		}
		if (!createFolder) {
			// The absolute location is mapped back to a workspace IFile here, and to an IContainer
			// in the else branch for folders.
			return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(pathStr));
		} else {
			return ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(new Path(pathStr));
		}
	}

	protected String getTempRemotePath(IQSYSResource hostObject) {
		// Builds the logical path of the object in the IBM i file system,
		// for example: /QSYS.LIB/LIB.LIB/FILE.FILE/MEMBER.TYPE
		StringBuffer buffer = new StringBuffer(100);

		buffer.append("/QSYS.LIB/"); //$NON-NLS-1$
		String objectName;
		// Library, file and member names pass through escapeFileName; the member type is appended
		// as is.
		if (ResourceTypeUtil.isLibrary(hostObject)) {
			objectName = QSYSSubSystemUtil.escapeFileName(hostObject.getName());
			buffer.append(objectName);
			buffer.append(".LIB/"); //$NON-NLS-1$
		} else if (ResourceTypeUtil.isFile(hostObject)) {
			String libraryName = QSYSSubSystemUtil.escapeFileName(hostObject.getLibrary());
			String fileName = QSYSSubSystemUtil.escapeFileName(hostObject.getName());
			buffer.append(libraryName);
			buffer.append(".LIB/"); //$NON-NLS-1$
			buffer.append(fileName);
			// hostObject is a file
			buffer.append(".FILE/"); //$NON-NLS-1$
		} else if (ResourceTypeUtil.isMember(hostObject)) {
			String libraryName = QSYSSubSystemUtil.escapeFileName(hostObject.getLibrary());
			// getFile is the file name and getName is the member name
			String fileName = QSYSSubSystemUtil.escapeFileName(((IQSYSMember) hostObject).getFile());
			String memberName = QSYSSubSystemUtil.escapeFileName(hostObject.getName());
			String memberType = hostObject.getType();
			// An empty member type is written as MBR, so member PROG with no type ends in
			// PROG.MBR.
			if (memberType.length() == 0) {
				memberType = "MBR";
			}
			buffer.append(libraryName);
			buffer.append(".LIB/"); //$NON-NLS-1$
			buffer.append(fileName);
			buffer.append(".FILE/"); //$NON-NLS-1$
			buffer.append(memberName);
			buffer.append("."); //$NON-NLS-1$
			buffer.append(memberType);
		} else // for other objects we will map them to a savefile
		{
			// Example: object PROG1 in library MYLIB maps to /QSYS.LIB/MYLIB.LIB/PROG1.SAVF.
			String libraryName = QSYSSubSystemUtil.escapeFileName(hostObject.getLibrary());
			String fileName = QSYSSubSystemUtil.escapeFileName(hostObject.getName());
			buffer.append(libraryName);
			buffer.append(".LIB/"); //$NON-NLS-1$
			buffer.append(fileName);
			buffer.append(".SAVF");
		}
		String result = buffer.toString();
		return result;
	}

	/**
	 * Builds an editable text descriptor, used here for the description while connected.
	 */
	protected PropertyDescriptor createTextPropertyDescriptor(String propertyKey, String label, String description) {
		PropertyDescriptor pd = new TextPropertyDescriptor(propertyKey, label);
		pd.setDescription(description);
		return pd;
	}

	@Override
	public void setPropertyValue(Object key, Object value) {
		// Only the description key is acted on; any other key is ignored. The new value goes to
		// the host through changeDescription, a positive return code shows the handler's message,
		// and the local resource object is not updated here.
		String name = (String) key;
		String newValue = (String) value;
		IQSYSResource object = (IQSYSResource) propertySourceInput;

		if (name.equals("com.ibm.etools.iseries.rse.ui.description")) { //$NON-NLS-1$
			int retcode = 0;
			QSYSNfsCommandHandler nch = new QSYSNfsCommandHandler(getShell(), true, true);
			IHost host = ((IRemoteObjectContextProvider) object).getRemoteObjectContext().getObjectSubsystem().getHost();
			nch.setCommandSubSystem(IBMiConnection.getConnection(host).getCommandSubSystem());
			retcode = nch.changeDescription(object, newValue);
			if (retcode > 0) {
				nch.getReturnMsg().displaySystemMessage(getShell());
			}
		}
	}

	protected QSYSCommandSubSystem getCommandSubSystem(Object element) {
		// Returns null when the element has no subsystem; a subsystem that is not a
		// QSYSObjectSubSystem fails the cast.
		QSYSObjectSubSystem objSubSystem = (QSYSObjectSubSystem) getSubSystem(element);
		if (objSubSystem != null) {
			return objSubSystem.getQSYSCommandSubSystem();
		}
		return null;
	}

	protected IBMiConnection getIBMiConnection(Object element) {
		// Returns null when the element has no subsystem; otherwise the connection for that
		// subsystem's host.
		QSYSObjectSubSystem objectSubSystem = (QSYSObjectSubSystem) getSubSystem(element);
		IBMiConnection connection = null;
		if (objectSubSystem != null) {
			connection = IBMiConnection.getConnection(objectSubSystem.getHost());
		}
		return connection;
	}

	@Override
	public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception {
		// Queries the host for object names in the element's library, restricted to the element's
		// own type.
		IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider) element)
				.getRemoteObjectContext().getObjectSubsystem().getHost());
		return connection.listObjectNames(((IQSYSResource) element).getLibrary(), null,
				new String[] { ((IQSYSResource) element).getType() }, monitor);
	}

	@Override
	public String getAbsoluteParentName(Object element) {
		// Any failure reaching the parent is logged and turned into a null result.
		try {
			return ((IQSYSResource) element).getParent().getAbsoluteName();
		} catch (Exception e) {
			IQSYSResource object = (IQSYSResource) element;
			IBMiRSEPlugin.logError(
					"Failed to AbstractSystemViewQSYSObjectAdapter.getAbsoluteParentName() for Object of type: " //$NON-NLS-1$
							+ object.getType() + " name: " + object.getName() + " in library: " + object.getLibrary(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					e);
		}
		return null;
	}

	@Override
	public Object getRemoteParent(Object element, IProgressMonitor monitor) throws Exception {
		// Unlike getParent, exceptions from this lookup propagate to the caller.
		return ((IQSYSResource) element).getParent();
	}

	public Object[] getChildrenUsingExpandToFilter(Object element, String expandToFilter) {
		// Resolves the filter string against the element's object subsystem and returns the result
		// or a message object in its place.
		QSYSObjectSubSystem objectSubSystem = (QSYSObjectSubSystem) getSubSystem(element);
		return getChildrenFromFilterString((IAdaptable) element, objectSubSystem, expandToFilter);
	}

	private Object[] getChildrenFromFilterString(IAdaptable element, QSYSObjectSubSystem subsystem, String filterString) {
		Object[] children = (Object[]) null;
		try {
			// Resolved with a NullProgressMonitor, so nothing here can cancel it; an
			// InterruptedException still maps to the cancelled message object.
			children = subsystem.resolveFilterString(filterString, new NullProgressMonitor());

			if (children == null || children.length == 0) {
				// A null or empty result is handed to checkForEmptyList together with the element.
				children = checkForEmptyList(children, element, true);
			}
		} catch (InterruptedException e) {
			children = getCancelledMessageObject();
		} catch (Exception exc) {
			// Any other failure yields the failed message object and is logged.
			children = getFailedMessageObject();
			IBMiRSEPlugin.logError("Error in AbstractSystemViewQSYSObjectAdapter#getChildrenFromFilterString()", exc); //$NON-NLS-1$
		}
		return children;
	}

	@Override
	public ISystemResourceSet doDrag(SystemRemoteResourceSet set, IProgressMonitor monitor) {
		// Returns null for every drag set.
		return null;
	}

	@Override
	public void selectionChanged(Object element) {
		// Mirrors a new selection into the object table view when that view is open and not
		// locked; every early return leaves the view unchanged.
		if (element == null)
			return;

		// The active page is looked up once and cached in ourPage; later calls reuse it even if
		// another window becomes active.
		if (ourPage == null) {
			ourPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			if (ourPage == null)
				return;
		}

		IViewReference viewRef = ourPage.findViewReference("com.ibm.etools.iseries.rse.ui.ObjectTableView");
		if (viewRef == null)
			return;
		// getView(false) does not create the view, so a null result means it is not instantiated
		// and the selection is ignored.
		objectTableView = (ObjectTableView) viewRef.getView(false);
		if (objectTableView == null)
			return;

		if (objectTableView.getLockState())
			return;

		// The element is kept in a field rather than captured by the runnable, so if two
		// selections arrive before the runnable runs, both runs show the later element.
		elementToDisplay = element;
		// asyncExec runs showTableView later on the UI thread, after this method has returned.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				showTableView();
			}
		});
	}

	private ObjectTableView objectTableView;
	private Object elementToDisplay;
	private IWorkbenchPage ourPage;

	private void showTableView() {
		// The base getObjectTableViewType returns -1, so nothing is shown unless a subclass
		// overrides it.
		int iViewType = getObjectTableViewType();
		if (iViewType == -1) {
			return;
		}

		objectTableView.navigateToNewView(iViewType, elementToDisplay, null);
	}

	/**
	 * To be overridden by subclasses that have a view type in the ObjectTableView for this element.
	 * Returns -1 when no view type applies.
	 */
	public int getObjectTableViewType() {
		return -1;
	}

	protected Object[] getChildrenResultsFromException(IAdaptable element, InvocationTargetException e) {
		// Unwraps the cause: a SystemMessageException is handled by the overload below, and any
		// other cause yields the failed message object.
		Throwable exc = e.getCause();
		if (exc instanceof SystemMessageException)
			return getChildrenResultsFromException(element, (SystemMessageException) exc);
		return getFailedMessageObject();
	}

	protected Object[] getChildrenResultsFromException(IAdaptable element, SystemMessageException e) {
		String msgID = e.getSystemMessage().getFullMessageID();
		// Messages whose ID starts with either prefix become a single message object created with
		// 2; any other non-null message is wrapped with 0, and a null message yields the failed
		// message object.
		if (msgID.startsWith("EVFC2040") || msgID.startsWith("EVFC3020"))
		{
			SystemMessage msg = e.getSystemMessage();
			SystemMessageObject[] results = new SystemMessageObject[1];
			results[0] = new SystemMessageObject(msg, 2, element);
			return results;
		} else {
			SystemMessage msg = e.getSystemMessage();
			if (msg != null)
				return new Object[] { new SystemMessageObject(msg, 0, element) };
			else
				return getFailedMessageObject();
		}
	}

	/**
	 * Deletes each element with blockEvent true. When more than one element is deleted from the
	 * object table viewer, the multi-selection flag on QSYSCommandLineParameterHandler is set for
	 * the whole loop and cleared afterwards, including when an exception escapes.
	 */
	public boolean doDeleteBatch(Shell shell, List resourceSet, IProgressMonitor monitor) throws Exception {
		boolean ok = true;
		boolean flagMultiple = false;
		if ((resourceSet.size() > 1) && ((getViewer() instanceof ObjectTableViewer))) {
			QSYSCommandLineParameterHandler.setProcessingMultiSelection(true);
			flagMultiple = true;
		}
		try {
			// Because && short-circuits, once one delete returns false the remaining elements are
			// not attempted and the result is false.
			for (int i = 0; i < resourceSet.size(); i++)
				ok = ok && doDelete(shell, resourceSet.get(i), monitor, true);
		} catch (Exception e) {
			if (flagMultiple)
				QSYSCommandLineParameterHandler.setProcessingMultiSelection(false);
			throw e;
		}
		if (flagMultiple)
			QSYSCommandLineParameterHandler.setProcessingMultiSelection(false);
		return ok;
	}

	public IAction[] getPDMActions(Shell shell, Viewer viewer) {
		ObjectTableViewer objectTableViewer = (ObjectTableViewer) viewer;
		// The runtime type is SystemBaseAction[], so every stored action must be a
		// SystemBaseAction. The length comes from getNumberOfPDMActions, and a subclass that adds
		// actions must raise that count by the same amount or the writes run past the end.
		IAction[] actions = new SystemBaseAction[getNumberOfPDMActions()];
		int actionIdx = 0;

		// Seven fixed actions are built by the factory from numeric codes, filling indexes 0 to 6.
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(102, shell, objectTableViewer);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(3, shell, objectTableViewer);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(4, shell, objectTableViewer);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(7, shell, objectTableViewer);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(9, shell, objectTableViewer);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(10, shell, objectTableViewer);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(11, shell, objectTableViewer);

		// Additional actions start at index 7 in the base class; the returned index is not used
		// further.
		actionIdx = addAdditionalPDMActions(shell, objectTableViewer, actions, actionIdx);
		return actions;
	}

	/**
	 * Must equal the seven fixed actions plus whatever addAdditionalPDMActions stores; a higher
	 * count leaves null entries in the array.
	 */
	protected int getNumberOfPDMActions() {
		return 7;
	}

	/**
	 * Receives the next free index and must return the index after the last action it stores; the
	 * base adds nothing.
	 */
	protected int addAdditionalPDMActions(Shell shell, ObjectTableViewer iseriesLibTableViewer, IAction[] actions,
			int actionIdx) {
		return actionIdx;
	}
}
