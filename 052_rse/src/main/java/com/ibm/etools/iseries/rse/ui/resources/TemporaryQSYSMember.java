package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectLock;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.services.qsys.api.QSYSEncapsulatedException;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.resources.IQSYSTemporaryStorage;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;

import java.io.IOException;
import java.util.Random;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.RSEUIPlugin;

/**
 * This class represents temporary server-side members used by the
 * two-phase save logic.
 */
public class TemporaryQSYSMember implements IQSYSTemporaryStorage {

	public static String copyright="\u00a9 Copyright IBM Corp 2008.";	

	private String libraryName;
	private String fileName;
	private String memberName;
	private String memberType;
	private String remoteFilePath;
	private String remoteMemberPath;
	private String localPath;
	
	private String tempMemberName;
	private String tempMemberPath;
	
	private IBMiConnection connection;

	private IQSYSMember originalMember = null;
	private IQSYSMember tempMember = null;
	private QSYSEditableRemoteSourceFileMember originalEditedMember = null;
	private QSYSRemoteMemberTransfer memberTransfer = null;
	private AS400Message[] msgList = null;
	
	private static final String CLASSNAME = "TemporaryQSYSMember"; //$NON-NLS-1$
	
	private static final String PUT_ERROR =  CLASSNAME + ": error uploading temp member to server"; //$NON-NLS-1$

	private static final String ADDPFM_ERR_CODE = "CPF5812"; //$NON-NLS-1$
	private static final int MAX_CREATE_ATTEMPTS = 3;
	
	/**
	 * <p>
	 * The constructor. 
	 * </p>
	 *  
	 * @param edited The <code>QSYSEditableRemoteSourceFileMember</code> 
	 * that this temporary member belongs to.
	 * 
	 */
	public TemporaryQSYSMember(QSYSEditableRemoteSourceFileMember edited) {
		originalEditedMember = edited;
		setOriginalMember(edited);
	}
	
	
	/**
	 * <p>
	 * Copies the server-side file represented by this object to another server-side
	 * member.
	 * </p>
	 * 
	 * @param destMemberName The name of the server-side member to copy to.
	 * 
	 * @return A <i>boolean</i> describing whether or not the copy was successful.
	 * 
	 * @throws SystemMessageException The <code>SystemMessageException</code> thrown
	 * when there is a problem on the server side.
	 * 
	 * @throws QSYSEncapsulatedException The <code>QSYSEncapsulatedException</code>
	 * thrown for non-server related problems.
	 * 
	 */
	@Override
	public boolean copyToMember(String destMemberName) throws Exception {

		SystemMessage message = null;
		String sCmdString = null;
		boolean isCopied = false;
		String sSourceLib = libraryName; 
		String sSourceFile = fileName; 
		String sSourceMbr = tempMemberName; 
		String sTargetLib = sSourceLib; 
		String sTargetFile = sSourceFile; 
		String sTargetMbr = destMemberName;
		
		// Connects first and returns false without raising a message if no connection could be
		// made.
		originalEditedMember.connect();
		if (!originalEditedMember.isConnected()) {
			return false;
		}
		// The stream on the original member is closed before the copy and reopened afterwards, and
		// the local path lock is held for the whole copy.
		originalEditedMember.closeStream();
		// Must be paired with releaseLock in the finally block, or later transfers of the same
		// local file would block.
		QSYSRemoteMemberTransfer.acquireLock(localPath);	
	
		try 	
		{
			ISeriesHostObjectLock lock = originalEditedMember.queryLocks();
			if (lock != null) 
			{
				String msgText = NLS.bind(QSYSResources.MSG_UPLOAD_LOCK_NO_WRITE, new String[]
				{
					originalEditedMember.getMember().getFullName(), connection.getHostName(), lock.getJobName()
				});
				String msgDetails = NLS.bind(QSYSResources.MSG_UPLOAD_LOCK_NO_WRITE_DETAILS, new String[]
				{
					originalEditedMember.getMember().getFullName(), connection.getHostName(), lock.getJobName()
				});
				message = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
						"EVFF5011", //$NON-NLS-1$
						IStatus.ERROR,
						msgText,
						msgDetails);
				// If the lock handler declines, the method returns false; the finally block still
				// releases the local path lock.
				if (!originalEditedMember.handleUploadMemberLock(lock, message))
					return false;
			}

			// copy the temp. member to the destination member.
			sCmdString = new StringBuilder("CPYSRCF FROMFILE(").append(sSourceLib).append("/").append(sSourceFile).append(") " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"TOFILE(").append(sTargetLib).append("/").append(sTargetFile).append(") " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					"FROMMBR(").append(sSourceMbr).append(") " + //$NON-NLS-1$ //$NON-NLS-2$
					"TOMBR(").append(sTargetMbr).append(")").toString(); // //$NON-NLS-1$ //$NON-NLS-2$
			
			AS400 iseries = connection.getAS400ToolboxObject();
			isCopied = runHostCommand(iseries, sCmdString);
				 
			if (!isCopied) 
			{
				AS400Message msg = null; 
					// The first host message from the failed CPYSRCF supplies the detail text; if
					// it is null a generic RSEF8002 message is used.
					msg = msgList[0]; 
					if (msg != null) 
					{
						String[] subList = new String[]
							{ remoteFilePath,
							  remoteMemberPath,
							  tempMemberPath,
							  msg.getText(),
							  null
							};
						String msgText = NLS.bind(QSYSResources.MSG_2PHASE_SAVE_NO_COPY, subList);
						String msgDetails = NLS.bind(QSYSResources.MSG_2PHASE_SAVE_NO_COPY_DETAILS, subList);
						message = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
								"EVFF5037", //$NON-NLS-1$
								IStatus.ERROR,
								msgText,
								msgDetails);
					} 
					else 
					{				
						message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
						message.makeSubstitution(""); //$NON-NLS-1$
					}
			}
			// re-open the stream for the original member.
			originalEditedMember.openStream();
	        // mark it as not dirty
	        SystemIFileProperties properties = new SystemIFileProperties(originalEditedMember.getLocalResource());
	        properties.setDirty(false);
		} 
		finally	
		{
		    QSYSRemoteMemberTransfer.releaseLock(localPath);
		}
		// Errors are raised only after the lock is released, so a failed copy never leaves
		// localPath locked.
		if (message != null) 
		{
			throw new SystemMessageException(message);
		} 
		else 
		{
			return isCopied;
		} 
	} 
	
	/**
	 * <p>
	 * Creates a server-side QSYS member represented by this object.
	 * </p>
	 * 
	 * @return A <i>boolean</i> describing whether or not the creation was successful.
	 * 
	 * @throws SystemMessageException The <code>SystemMessageException</code> thrown
	 * when there is a problem on the server side.
	 * 
	 * @throws QSYSEncapsulatedException The <code>QSYSEncapsulatedException</code>
	 * thrown for non-server related problems.
	 * 
	 */
	@Override
	public boolean create() throws SystemMessageException, QSYSEncapsulatedException {

		SystemMessage message = null;
		String sCmdString = null;
		boolean isCreated = false;
		boolean isExists = false;
		
		// copy only the necessary members as not to compromise the
		// temp. filename upon duplicate addpfm attempts
		String sSourceLib = libraryName;
		String sSourceFile = fileName;		
		String sSourceType = memberType;
		// A member type of MBR is passed to ADDPFM as an empty SRCTYPE, and the temp member path
		// gets no type suffix, matching how setOriginalMember builds remoteMemberPath.
		if(sSourceType.equals("MBR")) //$NON-NLS-1$
			sSourceType = ""; //$NON-NLS-1$
			
		String sTargetLib = sSourceLib;
		String sTargetFile = sSourceFile;
		String sTargetType = sSourceType;
		
		int i = MAX_CREATE_ATTEMPTS;
		
		do 
		{
			isExists = false;
			// tempMemberName and tempMemberPath are overwritten on every attempt, so after a
			// failed create they describe the last name tried, not an existing member.
			tempMemberName = generateName();
			if(memberType.equals("MBR")) //$NON-NLS-1$
				tempMemberPath = new StringBuilder("/QSYS.LIB/").append(libraryName).append(".LIB/").append(fileName).append(".FILE/").append(tempMemberName).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			else
				tempMemberPath = new StringBuilder("/QSYS.LIB/").append(libraryName).append(".LIB/").append(fileName).append(".FILE/").append(tempMemberName).append(".").append(memberType).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			String sTargetMbr = tempMemberName;
			sCmdString = new StringBuilder("ADDPFM FILE(").append(sTargetLib).append("/").append(sTargetFile).append(") " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					"MBR(").append(sTargetMbr).append(") " + //$NON-NLS-1$ //$NON-NLS-2$
					"SRCTYPE(").append(sTargetType).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

			AS400 iseries = connection.getAS400ToolboxObject();
			isCreated = runHostCommand(iseries, sCmdString);					

			if (isCreated) 
			{
				try 
				{
					// tempMember is set only on success; delete() and uploadToISeries() use it, so
					// they require a successful create() first.
					tempMember = connection.getMember(libraryName, fileName, tempMemberName, null);
				} 
				catch (InterruptedException e) 
				{
					// Should never happen
					message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
					message.makeSubstitution(""); //$NON-NLS-1$
				}
				// Leaves the loop at once so isExists stays false and the success path is taken.
				break;
			} 
			else 
			{				
				AS400Message msg = null;
				// msgList is the message list left by the runHostCommand call just above; only its
				// first entry is used to build the error.
				msg = msgList[0]; 
				if (msg != null) 
				{
					String msgID = msg.getID();
					// CPF5812 is treated as a name collision and retried; any other message ID
					// ends the loop with an error naming the temp member path.
					if(msgID.equals(ADDPFM_ERR_CODE)) 
					{
						// a member with the same name must already exist. keep 
						// trying with a different name
						isExists = true;
					} 
					else 
					{
						String[] subList = new String[]
										{ remoteFilePath,						
										  connection.getHostName(),
										  remoteMemberPath,
										  tempMemberPath,
										  msg.getText()
										}; 
						String msgText = NLS.bind(QSYSResources.MSG_2PHASE_SAVE_NO_CREATE, subList);
						String msgDetails = NLS.bind(QSYSResources.MSG_2PHASE_SAVE_NO_CREATE_DETAILS, subList);
						message = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
								"EVFF5035", //$NON-NLS-1$
								IStatus.ERROR,
								msgText,
								msgDetails);
						break;
					}
				} 
				else 
				{				
					message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
					message.makeSubstitution(""); //$NON-NLS-1$
					break;
				}
			}	
		} while(isExists && --i > 0);
		// Still true here only when every attempt hit an existing member name, so the retries ran
		// out without creating anything.
		if (isExists) 
		{
			// could not successfully add a member
			message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
			message.makeSubstitution(""); //$NON-NLS-1$
		}
		if (message != null) 
		{
			throw new SystemMessageException(message);
		}
		else 
		{
			return isCreated;
		}
	}

	/**
	 * <p>
	 * Deletes the server-side QSYS member represented by this object.
	 * </p>
	 * 
	 * @return A <i>boolean</i> describing whether or not the delete was successful.
	 * 
	 * @throws SystemMessageException The <code>SystemMessageException</code> thrown
	 * when there is a problem on the server side.
	 * 
	 * @throws QSYSEncapsulatedException The <code>QSYSEncapsulatedException</code>
	 * thrown for non-server related problems.
	 * 
	 */
	@Override
	public boolean delete() throws SystemMessageException, QSYSEncapsulatedException {

		SystemMessage message = null;
		String sCmdString = null;
		boolean isDeleted = false;

		// Uses the names of tempMember rather than tempMemberName, so this removes the member
		// resolved after create(), and fails with a NullPointerException if create() never
		// succeeded.
		String sSourceLib = tempMember.getLibrary();
		String sSourceFile = tempMember.getFile();
		String sSourceMbr = tempMember.getName();

		sCmdString = new StringBuilder("RMVM FILE(").append(sSourceLib).append("/").append(sSourceFile).append(") " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"MBR(").append(sSourceMbr).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		
		AS400 iseries = connection.getAS400ToolboxObject();
		isDeleted = runHostCommand(iseries, sCmdString);

		// The cache entry for the temp member is removed whether or not RMVM succeeded.
		QSYSObjectSubSystem ss = (QSYSObjectSubSystem) originalEditedMember.getSubSystem();
		if (ss != null) {
			ss.getCacheHandler().removeFromCache(tempMember);
		}
		
		if (!isDeleted) 
		{
			AS400Message msg = null; 
			msg = msgList[0]; 
			if (msg != null) {
				String[] subList = new String[]
				                        { remoteFilePath,						
								  connection.getHostName(),
								  tempMemberPath,
								  msg.getText()
								};
				String msgText = NLS.bind(QSYSResources.MSG_2PHASE_SAVE_NO_DELETE, subList);
				String msgDetails = NLS.bind(QSYSResources.MSG_2PHASE_SAVE_NO_DELETE_DETAILS, subList);
				
				message = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
						"EVFF5038", //$NON-NLS-1$
						IStatus.ERROR,
						msgText,
						msgDetails);
			} else {
				message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
				message.makeSubstitution(""); //$NON-NLS-1$
			}
		}
		if (message != null) 
		{
			throw new SystemMessageException(message);
		}
		else 
		{
			return isDeleted;
		}
	}	
	/**
	 * <p>
	 * Uploads the local copy of the edited member into the temporary member
	 * on the server.
	 * </p>
	 * @param monitor A progress monitor that is used for reporting progress.
	 * 
	 * @return A <i>boolean</i> describing whether or not the upload was successful.
	 * 
	 * @throws QSYSEncapsulatedException The <code>QSYSEncapsulatedException</code>
	 * thrown for non-server related problems.
	 */
	@Override
	public boolean uploadToISeries(IProgressMonitor monitor) throws Exception 
	{

		originalEditedMember.connect();
		if (!originalEditedMember.isConnected()) 
		{
			return false;
		}
		// close stream
		originalEditedMember.closeStream();
		
		QSYSRemoteMemberTransfer.acquireLock(localPath);
		try 
		{  
			// perform remote object lock test
			ISeriesHostObjectLock lock = originalEditedMember.queryLocks();      
			if (lock != null) 
			{
				String msgText = NLS.bind(QSYSResources.MSG_UPLOAD_LOCK_NO_WRITE, new String[]
				{
					originalEditedMember.getMember().getFullName(), connection.getHostName(), lock.getJobName()
				});
				String msgDetails = NLS.bind(QSYSResources.MSG_UPLOAD_LOCK_NO_WRITE_DETAILS, new String[]
				{
					originalEditedMember.getMember().getFullName(), connection.getHostName(), lock.getJobName()
				});
				SystemMessage message = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
						"EVFF5011", //$NON-NLS-1$
						IStatus.ERROR,
						msgText,
						msgDetails);
				if (!originalEditedMember.handleUploadMemberLock(lock, message))
					return false;
			}	
			
			if (monitor != null) 
			{
				monitor.beginTask(NLS.bind(QSYSResources.MSG_UPLOAD_PROGRESS, originalEditedMember.getMember().getAbsoluteName()), IProgressMonitor.UNKNOWN);
			}
			
			// Sequence numbers are always inserted if required, using the start and increment
			// values from the resequence preferences.
			boolean insertSequenceNumbersIfRequired = true;
			IPreferenceStore prefStore = IBMiRSEPlugin.getDefault().getPreferenceStore();
			int startSeqNum = prefStore.getInt("com.ibm.etools.systems.editor.reseq.start"); //$NON-NLS-1$
			int incrSeqNum = prefStore.getInt("com.ibm.etools.systems.editor.reseq.incr"); //$NON-NLS-1$
	
			// Uploads into the temporary member, not the original; copyToMember later moves the
			// content over the original.
			memberTransfer = new QSYSRemoteMemberTransfer(tempMember, localPath);
	
			// upload
			memberTransfer.upload(insertSequenceNumbersIfRequired, startSeqNum, incrSeqNum);
		} 
		finally 
		{
			QSYSRemoteMemberTransfer.releaseLock(localPath);
		}
		// Reached only after upload returned normally; lock refusal returns false earlier, and
		// transfer failures propagate as exceptions.
		return true;
	}
	
	/**
	 * <p>
	 * Generates a random member name starting with "RSE".
	 * </p>
	 * 
	 * @return The randomly generated <i>String</i>.
	 * 
	 */
	public String generateName() {
		// The generated number is in [1000000, 10000000), always seven digits, so names are RSE
		// plus seven digits, ten characters, e.g. rand 0.5 gives 0.1 + 0.9*0.5 = 0.55, times
		// 10000000 = 5500000, name RSE5500000. A new Random per call means two calls in quick
		// succession are not coordinated, so name clashes are handled by the retry loop in
		// create().
		Random generator = new Random();
		double lowerLimit = 0.10;
		double upperLimit = 1.0;
		double rand = generator.nextDouble();

  		// scale into the range 0.1 to (x < 1)
		double range = upperLimit - lowerLimit;
		double result = lowerLimit + (range * rand);
		int n = 10000000;
		result *= n;
		return "RSE".concat(new Integer((int) result).toString());  //$NON-NLS-1$
	}
	
	/*
	 * Private Methods
	 */
	
	/*
	 * Sets the context for the <i>TemporaryQSYSMember</i> object.
	 */
	private void setOriginalMember(QSYSEditableRemoteSourceFileMember originalEditedMember) {
		originalMember = originalEditedMember.getMember();
		libraryName = originalMember.getLibrary();
		fileName = originalMember.getFile();
		memberName = originalMember.getName();
		memberType = originalMember.getType();
		remoteFilePath = new StringBuilder("/QSYS.LIB/").append(libraryName).append(".LIB/").append(fileName).append(".FILE").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if(memberType.equals("MBR")) //$NON-NLS-1$
			remoteMemberPath = new StringBuilder("/QSYS.LIB/").append(libraryName).append(".LIB/").append(fileName).append(".FILE/").append(memberName).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		else
			remoteMemberPath = new StringBuilder("/QSYS.LIB/").append(libraryName).append(".LIB/").append(fileName).append(".FILE/").append(memberName).append(".").append(memberType).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$	
		// Assumes the original member implements IRemoteObjectContextProvider; otherwise the
		// constructor throws ClassCastException.
		connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider) originalMember)
				.getRemoteObjectContext().getObjectSubsystem().getHost());
		// localPath is the key used by acquireLock and releaseLock in both copyToMember and
		// uploadToISeries.
		localPath = originalEditedMember.getDownloadPath();
	}
	
	/*
	 * Runs a given host command.
	 */
	private boolean runHostCommand(AS400 iseries, String strCommand) throws QSYSEncapsulatedException 
	{
		boolean isSuccessful = false;
		try 
		{
	 		CommandCall command = new CommandCall(iseries, strCommand);
	 		isSuccessful = command.run();
	 		// msgList is shared state replaced on each command run; callers read it right after
	 		// the call, before any other command runs.
	 		msgList = command.getMessageList(); 		
		} 
		catch (AS400SecurityException e) 
		{
			// Every toolbox failure is logged under PUT_ERROR and wrapped in
			// QSYSEncapsulatedException, whichever command was run.
			QSYSSubSystemPlugin.logError(PUT_ERROR, e);
			throw new QSYSEncapsulatedException(e);
		}
		catch (ErrorCompletingRequestException e) 
		{
			QSYSSubSystemPlugin.logError(PUT_ERROR, e);
			throw new QSYSEncapsulatedException(e);
		} 
		catch (IOException | java.beans.PropertyVetoException e) 
		{
			QSYSSubSystemPlugin.logError(PUT_ERROR, e);
			throw new QSYSEncapsulatedException(e);
		} 
		catch (InterruptedException e) 
		{
			QSYSSubSystemPlugin.logError(PUT_ERROR, e);
			throw new QSYSEncapsulatedException(e);
		}
		
		return isSuccessful;
	}
}
