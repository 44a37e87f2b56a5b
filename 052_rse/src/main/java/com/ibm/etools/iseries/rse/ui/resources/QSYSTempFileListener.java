package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectLock;
import com.ibm.etools.iseries.rse.ui.resources.actions.QSYSUploadConflictAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;
import com.ibm.etools.systems.editor.IRemoteResourceProperties;
import com.ibm.etools.systems.editor.RemoteResourcePropertiesFactoryManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.files.ui.resources.SystemTempFileListener;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.RemoteFileIOException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is a singleton class that listens to the temp files that are
 * uploaded.
 */

public class QSYSTempFileListener extends SystemTempFileListener

{
	public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$

	private static QSYSTempFileListener _instance = null;
	private static List<QSYSEditableRemoteSourceFileMember> _editedMembers;
	/**
	 * Static, so it is shared by all callers. It is true only while the four-argument
	 * doResourceSynchronization is uploading.
	 */
	private static boolean _isSynchronizing = false;

	protected boolean doesHandle(ISubSystem subSystem)
	{
		if (subSystem instanceof QSYSObjectSubSystem)
			return true;
		return false;
	}

	protected void doResourceSynchronization(
		ISubSystem subSystem,
		IFile file,
		String absoluteName,
		IProgressMonitor monitor)
	{
		if (subSystem instanceof QSYSObjectSubSystem)
		{
			// The flag is reset only after a normal return; upload catches its own exceptions.
			_isSynchronizing = true;
			upload((QSYSObjectSubSystem) subSystem, file, absoluteName, monitor);
			_isSynchronizing = false;
		}
	}
	
	/**
	 * Synchronizes the resource without a progress monitor.
	 * 
	 * @see org.eclipse.rse.files.ui.resources.SystemTempFileListener.doResourceSynchronization
	 */
	protected void doResourceSynchronization(SubSystem subsystem, IFile tempFile, String remarks) {
		doResourceSynchronization((ISubSystem)subsystem, tempFile, remarks, null);
	}


	/**
	 * Returns whether file synchronization is in progress.
	 * 
	 * @return whether file synchronization is in progress
	 */
	public static boolean isSynchronizing()
	{
		return _isSynchronizing;
	}

	public void upload(
		QSYSObjectSubSystem objSubSystem,
		IFile file,
		String absoluteName,
		IProgressMonitor monitor)
	{
		SystemIFileProperties prop = new SystemIFileProperties(file);
		IRemoteResourceProperties properties =
			RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);

		boolean markDirty = true;
		QSYSEditableRemoteSourceFileMember editableSrcPhysicalFileMember =
			(QSYSEditableRemoteSourceFileMember) properties.getRemoteFileObject();

		try {
			// When offline or disconnected nothing is uploaded, but the finally block still marks
			// the file dirty.
			if (!objSubSystem.isOffline() && objSubSystem.isConnected())
			{
				Shell shell = QSYSSubSystemPlugin.getActiveWorkbenchShell();
				IQSYSMember member = null;

				if (editableSrcPhysicalFileMember != null) {

					member = editableSrcPhysicalFileMember.getMember();
					
                    // Make a trivial operation to ensure the member still exists
					// If it does, then great... attempt the upload...
					try {
						// A member that no longer exists is set to null, so it is looked up again
						// by absolute name below.
						if (!member.exists())
							member = null;
					}
					// Give up on the upload for message EVFC9104
					catch (SystemMessageException e) {
						// Message EVFC9104 ends the upload at once, though the finally block still
						// sets the dirty state. Other message exceptions leave the member as it
						// was.
						if ("EVFC9104".equals(e.getSystemMessage().getFullMessageID())) //$NON-NLS-1$
							return;
					}
					catch (Exception e) {
						
						// handle any other connection error
						IToolboxSessionProvider service = (IToolboxSessionProvider)objSubSystem.getConnectorService();
						// Any other failure is passed to the connection's network error handling,
						// and then the member is looked up again.
						service.handleNetworkError(e);
						member = null;
					}
				}
				
				// if we can't find the member associated with the 
				// editable source physical file member then we need
				// to look it up using the absoluteName
				if (member == null) {
					
					Object rmtObject = null;
					
					try	{
						
						rmtObject = objSubSystem.getObjectWithAbsoluteName(absoluteName);
						
						if (rmtObject == null) { 
							
							// try again using the path on the properties
							String pathStr = properties.getRemoteFilePath();
							// The lookup is retried with the path stored in the resource
							// properties. Exceptions from either lookup are swallowed, which
							// leaves rmtObject null.
							rmtObject = objSubSystem.getObjectWithAbsoluteName(pathStr);
						}
					}
					catch (Exception e) {
						// cannot find the object using either absoluteName or the path
					}

					// take action depending upon whether the member was found or not
					if (rmtObject != null) {
						
						// found the member - set member and editableSrcPhysicalFileMember if necessary
						if (rmtObject instanceof IQSYSMember) {
							
							member = (IQSYSMember) rmtObject;
							
							if (editableSrcPhysicalFileMember != null) {
								
								if (editableSrcPhysicalFileMember.getMember() == null) {
									editableSrcPhysicalFileMember.setMember(((IQSYSMember) rmtObject));
								}
							}
						}
					}
					else { // member no longer exists - ask the user what to do
						
						String resourceName = absoluteName;
						
						// Drops any "connection:" prefix from the absolute name, so
						// "conn:LIB/FILE(MBR)" becomes "LIB/FILE(MBR)".
						int idx = resourceName.indexOf(":"); //$NON-NLS-1$
						if (idx >= 0) {
							resourceName = resourceName.substring(idx+1);
						}
						
						String msgText = NLS.bind(QSYSResources.MSG_UPLOAD_NO_MEMBER, new String[] {resourceName, objSubSystem.getHostName()});
						String msgDetails = QSYSResources.MSG_UPLOAD_NO_MEMBER_DETAILS;
												
						SystemMessage msg =  new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
								                                     "EVFF5016", //$NON-NLS-1$
																	 0,
																	 msgText,
																	 msgDetails);

						msg.setIndicator('Q');  // question message

						// ask the user whether to recreate the member
						QSYSDisplaySystemMessageAction msgAction = new QSYSDisplaySystemMessageAction(msg, 1);
						Display.getDefault().syncExec(msgAction);
						
						// get the response from the user
						int buttonPressed = msgAction.getReturnCode();
						
						// recreate the member if user said yes
						if (buttonPressed == 2) {
							
			        		String type = file.getFileExtension();

							int recordLength = properties.getRecordLength();

							member = objSubSystem.createMemberWithAbsoluteName(resourceName, type, recordLength);
							
							if (member == null) {
								return;
							}
							
							QSYSEditableRemoteSourceFileMember menableSrcPhysicalFileMember = resetEditedMember(member);
							
							if (menableSrcPhysicalFileMember == null) {
								QSYSSubSystemPlugin.logWarning("QSYSTempFileListener.upload(): Unable to reset editableSrcPhysicalFileMember after recreating the member on the iseries"); //$NON-NLS-1$
							}
							else {
								
								prop.setRemoteFileObject(menableSrcPhysicalFileMember);
							}
							
							// After recreating, the stored timestamp matches the new remote
							// member, so the compare below finds no conflict.
							prop.setRemoteFileTimeStamp(member.getDateModified().getTime());
							
							// we don't want to mark this file as dirty
							markDirty = false;
						}
						else { // don't recreate or cancel
							return;
						}
					}
				}

   			
            	if (member != null) {

					// Looks in order at the open editors list, then the remote file object in the
					// properties, and finally creates a new editable member.
					if (editableSrcPhysicalFileMember == null) // not found in persistent props...so search our list of open editors
	   				{
	   					try {
		   					editableSrcPhysicalFileMember = getEditedMember(member);
							if (editableSrcPhysicalFileMember == null) {
								
								Object remoteFileObject = properties.getRemoteFileObject();
								if (remoteFileObject != null && remoteFileObject instanceof QSYSEditableRemoteSourceFileMember) {
									editableSrcPhysicalFileMember = (QSYSEditableRemoteSourceFileMember) remoteFileObject;
								}
							}
							if (editableSrcPhysicalFileMember == null) {
								
		   					    editableSrcPhysicalFileMember = new QSYSEditableRemoteSourceFileMember(member);
		   					    editableSrcPhysicalFileMember.openEditor();
		   					    prop.setRemoteFileObject(editableSrcPhysicalFileMember);
								// Only when no editor has this member open is the remote lock
								// checked before the source stream is opened.
								if (editableSrcPhysicalFileMember.checkOpenInEditor() == 0) {
									
									// check for locks here - if an ISeriesHostLock exists then we cannot read the live source file member
									ISeriesHostObjectLock lock = editableSrcPhysicalFileMember.queryLocks();
									
									if (lock != null) {
										
										// inform the user that a lock exists and return without resetting local dirty indicators
										String msgText = NLS.bind(QSYSResources.MSG_UPLOAD_LOCK_NO_READ, new String[] {member.getFullName(), objSubSystem.getHostName(), lock.getJob()});
										String msgDetails = NLS.bind(QSYSResources.MSG_UPLOAD_LOCK_NO_READ_DETAILS, new String[] {member.getFullName(), objSubSystem.getHostName(), lock.getJob()});
										
										SystemMessage msg =  new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
																					 "EVFF5008", //$NON-NLS-1$
																					 4,
																					 msgText,
																					 msgDetails);
										SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
										dialog.open();
										// Returns with markDirty still true, so the local file
										// stays dirty.
										return;
									}
									else {
										editableSrcPhysicalFileMember.addAsListener();   // just in case
			   					    	editableSrcPhysicalFileMember.openStream();
									}
								}
		   					}
	   					}
	   					catch(Exception e)
	   					{
	   						QSYSSubSystemPlugin.logError("QSYSTempFileListener.upload trying to find editor wrapper", e); //$NON-NLS-1$
	   					}
	   				}

	   				// Now we're down to the compare
					long storedRemoteModifiedStamp = prop.getRemoteFileTimeStamp();
					long remoteModifiedStamp = QSYSEditableRemoteSourceFileMember.getRemoteMemberTimestamp(member);

					// Any difference between the stored and remote modified timestamps counts as a
					// potential conflict, whichever one is newer.
					boolean conflict = storedRemoteModifiedStamp != remoteModifiedStamp;
					boolean uploadSucceeded = false;
					
					// no time stamp change detected...upload and return
					if (!conflict) {   
	   								
	       				if (editableSrcPhysicalFileMember != null) {
	       					
	       					// A read-only member is never uploaded, and it is marked not dirty.
	       					if (editableSrcPhysicalFileMember.isReadOnly()) {
	   							markDirty = false;
	   							return;
	       					}
			       					
			       					try {
			       						
			       						if (editableSrcPhysicalFileMember.getMember() == null) {
			       							editableSrcPhysicalFileMember.setMember(member);
			       						}
			       						
			       						uploadSucceeded = editableSrcPhysicalFileMember.upload(monitor);
			       						
			       						if (!uploadSucceeded) {
			       							markDirty = true;
			       						}
			       					}
			       					catch (Exception e) {
			       						
			       						IToolboxSessionProvider service = (IToolboxSessionProvider)objSubSystem.getConnectorService();
										service.handleNetworkError(e);

			       						RemoteFileIOException exc = new RemoteFileIOException(e);
			       						QSYSSubSystemPlugin.logError("QSYSTempFileListener.upload", e); //$NON-NLS-1$
			       						
			       						DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
			       						Display.getDefault().syncExec(msgAction);
			       					}
			       					
			       					// A non-zero result means an editor is open, and partClosed is
			       					// then called for it.
			       					if (editableSrcPhysicalFileMember.checkOpenInEditor() != 0) {
			       						editableSrcPhysicalFileMember.partClosed(editableSrcPhysicalFileMember.getEditor());
			       					}
			       				
			       					if (uploadSucceeded) {
				       					
				   						// get the new member modified timestamp - sometimes we get a stale timestamp if we don't get it from a fresh copy of the member
				   						member.clearCachedProperties();
				   						long newMemberModifiedStamp = QSYSEditableRemoteSourceFileMember.getRemoteMemberTimestamp(member);
				   						// Polls up to 10 times while the timestamp is unchanged,
				   						// waiting i*i*100 ms: 100, 400, 900 ... 10000 ms, about
				   						// 38.5 s in all.
				   						for (int i=1; newMemberModifiedStamp == remoteModifiedStamp && i <= 10; i++) {
				   							try {
				   								Thread.sleep(((i+i*(i-1)))*100);
				   							}
				   							catch (InterruptedException e) {
				   								// do nothing
				   							}
				   							newMemberModifiedStamp = QSYSEditableRemoteSourceFileMember.getRemoteMemberTimestamp(member);
				   							QSYSSubSystemPlugin.logWarning("Stale date after saving member: " + member.getAbsoluteName() + ", attempt " + i + ", orig timestamp: " + remoteModifiedStamp + ", new timestamp: " + newMemberModifiedStamp); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				   						}
				   						
				   						if (newMemberModifiedStamp == remoteModifiedStamp) {
				   							QSYSSubSystemPlugin.logError("Remote timestamp from IBM i host is stale after saving member. Please contact IBM Support"); //$NON-NLS-1$
				   						}

										// update the correct information							
										if (newMemberModifiedStamp != 0) {
											prop.setRemoteFileTimeStamp(newMemberModifiedStamp);
										}
				   
				       					markDirty = false;
									}
			       				}
							
								return;
							}
	   						// Time stamp is different -- potential conflict....have to compare contents!!!

						boolean remoteNewer = remoteModifiedStamp > storedRemoteModifiedStamp;
						QSYSSubSystemPlugin.logWarning("Potential save conflict detected for remote member: " + member.getFullName()); //$NON-NLS-1$
						
						QSYSUploadConflictAction uca =
								new QSYSUploadConflictAction(shell, monitor, getEditedMember(member),file,member, remoteNewer);

						// Conflict handling runs on the UI thread and blocks until it finishes.
						// markDirty stays true unless that action changes it.
						Display.getDefault().syncExec(uca);
	   					
	   					}
	   				}
	   
		} catch (Exception e) {

			QSYSSubSystemPlugin.logError("QSYSTempFileListener.upload", e); //$NON-NLS-1$
		}

		finally {

			// The dirty state is written only when an editable member was found, and this happens
			// on every return path.
			if (editableSrcPhysicalFileMember != null) {

				prop.setDirty(markDirty);
				editableSrcPhysicalFileMember.updateDirtyIndicator();
			}
		}
	}

	/**
	 * Returns the singleton listener, creating it on first use.
	 */
	public static QSYSTempFileListener getListener()
	{
		// Creation is not synchronized. The edited list is created together with the instance, so
		// register, unregister and lookup need getListener to have been called first.
		if (_instance == null)
		{
			_instance = new QSYSTempFileListener();
			_editedMembers = new ArrayList<QSYSEditableRemoteSourceFileMember>();
		}
		return _instance;
	}

	/**
	 * Called by the QSYSEditableRemoteSourceFileMember class to allow
	 * the listener to track what files are currently being edited. 
	 * @param editMember
	 */
	public void registerEditedMember(QSYSEditableRemoteSourceFileMember editMember)
	{
		_editedMembers.add(editMember);
	}

	/**
	 * Called by the QSYSEditableRemoteSourceFileMember class to allow
	 * the listener to stop tracking what files are currently being edited. 
	 * @param editMember
	 */
	public void unregisterEditedMember(QSYSEditableRemoteSourceFileMember editMember)
	{
		// Removal relies on equals; only the first matching entry is removed.
		_editedMembers.remove(editMember);
	}

	/**
	 * Finds the tracked editable member for the given member on the same connection.
	 * @param member
	 * @return the editable member, or null if none is tracked
	 */

	public QSYSEditableRemoteSourceFileMember getEditedMember(IQSYSMember member)
	{
		QSYSEditableRemoteSourceFileMember emember;
		for (int i = 0; i < _editedMembers.size(); i++)
		{
			emember = (QSYSEditableRemoteSourceFileMember) _editedMembers.get(i);
			if (emember != null)
			{
				IQSYSMember editedMember = emember.getMember();
				if (editedMember != null)
				{
					// A match needs the same full name and the same IBMiConnection instance,
					// compared by reference.
					if (editedMember.getFullName().equals(member.getFullName()))
					{
						IHost editedHost = ((IRemoteObjectContextProvider)editedMember).getRemoteObjectContext().getObjectSubsystem().getHost();
						IHost memberHost = ((IRemoteObjectContextProvider)member).getRemoteObjectContext().getObjectSubsystem().getHost();
						if (IBMiConnection.getConnection(editedHost) == IBMiConnection.getConnection(memberHost))
						{
							return emember;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Resets the member of the tracked editable source file member
	 * corresponding to the newMember
	 * @param newMember
	 */
	private QSYSEditableRemoteSourceFileMember resetEditedMember(IQSYSMember newMember) {
		
		QSYSEditableRemoteSourceFileMember editableSrcPhysicalFileMember;
		
		for (int i = 0; i < _editedMembers.size(); i++) {
			
			editableSrcPhysicalFileMember = (QSYSEditableRemoteSourceFileMember) _editedMembers.get(i);
			
			if (editableSrcPhysicalFileMember != null) {
				
				IQSYSMember editedMember = editableSrcPhysicalFileMember.getMember();
				QSYSObjectSubSystem subsystem = ((IRemoteObjectContextProvider)newMember).getRemoteObjectContext().getObjectSubsystem();
				// Only entries that have lost their member are re-bound; the first one matching by
				// name and connection wins.
				if (editedMember == null) {
					if (editableSrcPhysicalFileMember.getFullName().equals(newMember.getFullName())) {
						if (editableSrcPhysicalFileMember.getISeriesConnection() == IBMiConnection.getConnection(subsystem.getHost()))	{
							
							editableSrcPhysicalFileMember.setMember(newMember);
							return editableSrcPhysicalFileMember;
						}
					}
				}
			}
		}
		
		return null;
	}
	
}
