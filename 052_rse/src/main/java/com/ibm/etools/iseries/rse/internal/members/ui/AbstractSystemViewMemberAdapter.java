/*
 * Adapts host members for the remote systems view. It adds context-menu actions and supplies a
 * host-qualified absolute name, a name validator, a type category, extra property values and the
 * names of other members in the same file. A drag first checks that the member still exists, then
 * has dragMember download it into a local temporary resource. The download is skipped when the
 * timestamp stored on that resource equals the member's modification date. After a download, the
 * resource's properties record the subsystem, remote path, timestamps and encoding, so a later
 * drag can reuse the copy.
 */
package com.ibm.etools.iseries.rse.internal.members.ui;

import com.ibm.etools.iseries.rse.internal.objects.ui.AbstractSystemViewQSYSObjectAdapter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveMemberAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSShowEventsFileAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSPhysicalFile;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.actions.SystemCopyToClipboardAction;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;

/**
 * The organizer of the logical members for QSYS Objects
 */
public abstract class AbstractSystemViewMemberAdapter extends AbstractSystemViewQSYSObjectAdapter implements ISystemRemoteElementAdapter
{
    /**
     * Copyright notice
     */
    public static String copyright =
        "\u00a9 Copyright IBM Corp 2008.";
	
	// Actions
	private QSYSMoveMemberAction moveMbrAction;
	/**
	 * Both action fields start null and are built on first request; later calls on the same
	 * adapter reuse them, built with the first Shell that was passed in.
	 */
	private SystemCopyToClipboardAction copyClipboardAction;	
	
	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.view.ISystemRemoteElementAdapter#addActions(org.eclipse.rse.ui.SystemMenuManager, org.eclipse.jface.viewers.IStructuredSelection, org.eclipse.swt.widgets.Shell, java.lang.String)
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
	    
        // Only the first selected element is examined, and it is cast to IQSYSMember, so any other
        // type of element throws ClassCastException.
        IQSYSMember mbr = (IQSYSMember)selection.getFirstElement();
        
		// The events-file action is offered only for members of a file named EVFEVENT; an empty
		// selection yields null and skips it.
		if ((mbr != null) && (mbr.getFile().equals("EVFEVENT"))) { //$NON-NLS-1$
		   	menu.add(menuGroup, new QSYSShowEventsFileAction(parent));	
		}
        
        // Copy and Move are added for every selection, after the optional events action.
        menu.add(menuGroup, getClipboardCopyAction(parent));
		menu.add(menuGroup, getMoveMemberAction(parent));	
	    
	}
	
    /* 
     * Returns the absolute name of the member, qualified by its host
     */
    public String getAbsoluteName(Object object) {
        IQSYSMember member = (IQSYSMember)object;
        // The member must also implement IRemoteObjectContextProvider, because the host name is
        // read from the object subsystem of its remote context.
        return IBMiAbsoluteName.getAbsoluteMemberName(member.getLibrary(), member.getFile(), member.getName(),
        		((IRemoteObjectContextProvider) member).getRemoteObjectContext().getObjectSubsystem().getHostName());
    }
	
    /* 
     * Member names are checked by the shared member name validator
     */
    public ISystemValidator getNameValidator(Object object) {
    	// The argument is ignored, so every member gets the same shared validator.
    	return ValidatorIBMiMember.DEFAULT_SINGLETON;
    }

    /* 
     * Remote type category of members
     */
    public String getRemoteTypeCategory(Object element) {
        return "MEMBERS"; //$NON-NLS-1$
    }
    
	/*
	 * Override to handle extended properties
	 */
	protected Object internalGetPropertyValue(Object key)
	{
		String sKey = (String)key;
		// The key is cast to String, so a non-String key throws ClassCastException. For the source
		// key, library MYLIB and file QRPGSRC give "MYLIB/QRPGSRC".
		if (sKey.equals("com.ibm.etools.iseries.rse.ui.attribute")) //$NON-NLS-1$
			return ((IQSYSMember)propertySourceInput).getSubType();
		else if (sKey.equals("com.ibm.etools.iseries.rse.ui.description")) //$NON-NLS-1$
			return ((IQSYSMember)propertySourceInput).getDescription();
		else if (((String)key).equals("com.ibm.etools.iseries.rse.ui.source")) //$NON-NLS-1$
			return ((IQSYSMember)propertySourceInput).getLibrary() + "/" +((IQSYSMember)propertySourceInput).getFile();
		// Any key not matched above is delegated to the inherited getPropertyValue.
		return super.getPropertyValue(key);
	}
	
    /* 
     * Lists the names of the members in the same file as this member
     */
    public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception {
        IQSYSMember member = (IQSYSMember)element;
        // The connection is looked up from the host of the member's object subsystem, so the
        // listing goes to the system the member came from.
        IBMiConnection connection = IBMiConnection.getConnection(
        		((IRemoteObjectContextProvider) element).getRemoteObjectContext().getObjectSubsystem().getHost());
		// The listing is scoped to the member's own library and file, so the result is the set of
		// sibling names a new name can be checked against.
		return connection.listMemberNames(member.getLibrary(),
										  member.getFile(),
										  null, null, monitor);
    }

	/*
	 * Action support for shared use of Move Member action for child objects
	 */
	protected IAction getMoveMemberAction(Shell shell) {
		// This is created once per adapter and shared across menu builds.
		if (moveMbrAction == null)
			moveMbrAction = new QSYSMoveMemberAction(shell);
		return moveMbrAction;
	}

    /*
	 * Lazy instantiation of copyToClipboard action
	 */
	protected IAction getClipboardCopyAction(Shell shell)
	{
		if (copyClipboardAction == null)
			copyClipboardAction = new SystemCopyToClipboardAction(shell, RSEUIPlugin.getTheSystemRegistryUI().getSystemClipboard());
		return copyClipboardAction;
	}	
	
    /**
     * This is called when a request is received to perform a drag of this object
     */
    public Object doDrag(Object object, boolean sameSubSystemType, IProgressMonitor monitor)
    {
    	// doDrag returns either an IResource or a SystemMessage, so callers must test the type of
    	// the result.
    	IResource tempFile = null;
        IQSYSMember member = (IQSYSMember)object;
		QSYSObjectSubSystem ss = ((IRemoteObjectContextProvider) member).getRemoteObjectContext().getObjectSubsystem();
    	
    	// report an error if the member no longer exists on the host
    	try
    	{
    		// The member's existence is checked before any transfer, so a deleted member yields
    		// error EVFF5016 instead of a stale download.
    		if (!member.exists())
    		{
    			String msgTxt = NLS.bind(IBMiUIResources.MSG_UPLOAD_NO_MEMBER , member.getAbsoluteName());
    			String msgDetails = IBMiUIResources.MSG_UPLOAD_NO_MEMBER_DETAILS;
    			SystemMessage errorMessage = new SimpleSystemMessage("EVFF5016",IStatus.ERROR,msgTxt,msgDetails); //$NON-NLS-1$
    			return errorMessage;
    		}
    	}
    	catch (SystemMessageException e)
    	{
    		return e.getSystemMessage();
    	}
    	catch (Exception e)
    	{
    		// Unexpected failures of the existence check are only logged, and the drag still goes
    		// on to the download.
    		IBMiRSEPlugin.logError("Error checking for member" + member, e); //$NON-NLS-1$
	    }
	    
	    
	    try
	    {
			tempFile = dragMember(ss, member, sameSubSystemType, monitor);
			return tempFile;
		}
		catch (SystemMessageException e)
	    {
			// A host-reported failure during the download passes its own message back to the
			// caller.
			return e.getSystemMessage();
		}
	    catch (Exception e)
		{
			// Any other failure becomes message RSEG1066, with the exception text substituted into
			// it.
			SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEG1066"); //$NON-NLS-1$
			msg.makeSubstitution(e.getMessage());
			return msg;
    	}
	}
    
	
	/**
	 * Common code to drag a member
	 */
    protected IResource dragMember(QSYSObjectSubSystem objectSubSystem, IQSYSMember member, boolean sameSubSystemType, IProgressMonitor monitor) throws Exception
    {
		IResource tempFile = getTempFileFor(objectSubSystem, member);
     	// The member's modification date in milliseconds is the value compared against the
     	// timestamp stored on the temporary resource.
     	long remoteModifiedStamp = member.getDateModified().getTime();
     	if (tempFile.exists())
     	{
     		SystemIFileProperties properties = new SystemIFileProperties(tempFile);
     		long storedModifiedStamp = properties.getRemoteFileTimeStamp();
     		// The copy is reused only when a positive stamp was stored and it matches; for
     		// example, stored 1000 and remote 1000 reuses the copy, while remote 2000 or stored 0
     		// forces a download.
     		if ((storedModifiedStamp > 0) && (storedModifiedStamp == remoteModifiedStamp))
     			return tempFile; // No need to refresh
     	}
     	// The transfer writes to the file-system location of the resource rather than through the
     	// workspace.
     	String tempFileStr = tempFile.getLocation().toString();
     	// Issue message to let user know that we are downloading a member
		SystemMessage copyMessage = RSEUIPlugin.getPluginMessage("RSEG1117"); //$NON-NLS-1$
		copyMessage.makeSubstitution(member.getFullName());
		// The progress monitor shows message RSEG1117, naming the member, while the download runs.
		monitor.subTask(copyMessage.getLevelOneText());
     	// Perform the transfer
		QSYSRemoteMemberTransfer transfer = new QSYSRemoteMemberTransfer(member, tempFileStr);
		transfer.download();
		// Refresh the local file projections
		try {
			// The workspace is refreshed at depth 0 so it sees the bytes written outside it. A
			// failure is only logged, and the properties below are still set if the file exists.
			tempFile.refreshLocal(0, null);
		}
		catch (CoreException e)
		{
			IBMiRSEPlugin.logError("Exception refreshing " + tempFileStr, e); //$NON-NLS-1$
		}
		// Set remote timestamp
		if (tempFile.exists())
		{
			ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
			SystemIFileProperties properties = new SystemIFileProperties(tempFile);

			// The subsystem's absolute name and the member's full name are recorded so the local
			// copy can be tied back to its remote source.
			properties.setRemoteFileSubSystem(registry.getAbsoluteNameForSubSystem(objectSubSystem));
			properties.setRemoteFilePath(member.getFullName());
			properties.setDirty(false);
			// This stamp is the value that the reuse check compares on the next drag.
			properties.setRemoteFileTimeStamp(remoteModifiedStamp);
			// The parent is cast to a physical file, and the encoding is derived from the CCSID of
			// its record format.
			IQSYSDatabaseFileRecordFormat record = ((IQSYSPhysicalFile)member.getParent()).getRecordFormat(new NullProgressMonitor());
			String encoding = ISeriesCodepageConverter.getEncoding(record.getCCSID());
			properties.setEncoding(encoding);
			// The local timestamp is taken after the refresh, so it reflects the downloaded
			// content.
			properties.setDownloadFileTimeStamp(tempFile.getLocalTimeStamp());
		}
	
     	return tempFile;
    }

	 
}
