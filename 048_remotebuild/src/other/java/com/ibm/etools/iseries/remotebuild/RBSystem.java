package com.ibm.etools.iseries.remotebuild;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.as400.access.IFSTextFileOutputStream;
import com.ibm.as400.resource.RJob;
import com.ibm.as400.resource.ResourceException;
import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesFile;
import com.ibm.etools.iseries.core.api.ISeriesLibrary;
import com.ibm.etools.iseries.core.api.ISeriesMember;
import com.ibm.etools.iseries.core.api.ISeriesMessage;
import com.ibm.etools.iseries.remotebuild.internal.RBPlugin;
import com.ibm.etools.systems.as400cmdsubsys.CmdSubSystem;
import com.ibm.etools.systems.model.SystemMessageException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.Status;

/**
 * Resources and services on the remote system.
 */
public class RBSystem
{

	public final static String Copyright = "(C) Copyright Example Software 2002, 2003.  All Rights Reserved.";	//$NON-NLS-1$


	/* Object to send back when everything is ok. */
	private final static RBStatus ok = new RBStatus(0);

	private ISeriesConnection connection;
	private AS400 system;

	// Helper classes for running remote commands.
	private CmdSubSystem commandProcessor;
	private QRBUTIL qrbutil;

	public RBSystem(ISeriesConnection connection)
	{
		this.connection = connection;
		commandProcessor = connection.getISeriesCmdSubSystem();
		try
		{
			// If this throws, system and qrbutil stay null, and later calls that use them will
			// fail.
			system = connection.getAS400ToolboxObject(null);
			qrbutil = new QRBUTIL(system);
		}
		catch (SystemMessageException e)
		{
			RBPlugin.logInternalError(e, "Could not get toolbox object from connection.");					 //$NON-NLS-1$
		}
	}

	public boolean checkLibrary(RBLibrary library)
	{
		// Get the library name.
		String libraryName = library.getLibraryName();
		ISeriesLibrary found = null;
		try
		{
			found = connection.getISeriesLibrary(null, libraryName);
		}
		catch (SystemMessageException e)
		{
			RBPlugin.logError(e);
		}
		// A lookup error is logged and reported the same as "does not exist".
		return found != null;
	}

	public RBStatus createLibrary(RBLibrary library)
	{
		RBStatus status = checkConnection();
		if (status.isOK())
		{
			// Get the library name.
			String libraryName = library.getLibraryName();
			CLCommand command = new CLCommand("CRTLIB");												 //$NON-NLS-1$
			command.add("LIB", new CLName(libraryName));												 //$NON-NLS-1$
			status = runCommand(command);
		}
		return status;
	}

	/**
	 * Returns whether the remote file related to the given RBFile exists.
	 */
	public boolean checkFile(RBFile file)
	{
		boolean exists = false;

		// Get the library name and file name.
		String libraryName = file.getLibraryName();
		String objectName = file.getObjectName();

		try
		{
			// A lookup error is logged and reported as false, the same as a missing file.
			exists = connection.getISeriesFile(null, libraryName, objectName) != null;
		}
		catch (SystemMessageException e)
		{
			RBPlugin.logInternalError(
				e,
				"Could not get file handle from connection.");	 //$NON-NLS-1$
		}
		return exists;
	}

	public RBStatus createSourceFile(RBSourceFile file)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}
		// Get the library name and file name.
		String libraryName = file.getLibraryName();
		String objectName = file.getObjectName();
		String ccsid = file.getCCSID();
		String recordLength = file.getRecordLength();
		// getDBCS is parsed as text, so only "true", in any case, gives *YES. Null or any other
		// value gives *NO.
		String dbcsValue = Boolean.valueOf(file.getDBCS()).booleanValue() ? "*YES" : "*NO";   //$NON-NLS-1$ //$NON-NLS-2$
		String text = file.getText();
		// Create a command to create the source file.
		CLCommand command = new CLCommand("CRTSRCPF");  //$NON-NLS-1$
		command.add("FILE", file.getQualifiedName()); //$NON-NLS-1$
		command.add("CCSID", new CLName(ccsid));  //$NON-NLS-1$
		command.add("RCDLEN", new CLName(recordLength)); //$NON-NLS-1$
		command.add("IGCDTA", new CLName(dbcsValue)); //$NON-NLS-1$
		command.add("TEXT", new CLString(text)); //$NON-NLS-1$
		return runCommand(command);
	}

	public RBStatus checkSourceFileProperties(RBSourceFile file)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}
		// Get the library name and file name.
		String libraryName = file.getLibraryName();
		String objectName = file.getObjectName();
		// 92 serves as the fallback for both the remote and the model record length. If the remote
		// file is missing, the check passes at once.
		int remoteRecordLength = 92;
		try
		{
			ISeriesFile remoteFile = connection.getISeriesFile(null,
				libraryName,
				objectName);
			if (remoteFile == null)
			{
				return status;
			}
			remoteRecordLength = remoteFile.getRecordLength();
		}
		catch (SystemMessageException e)
		{
			RBPlugin.logInternalError(
				e,
				"Could not get file handle from connection.");	 //$NON-NLS-1$
			return new RBStatus(9999, e);
		}

		String recordLengthText = file
			.getModelProperty("com.ibm.etools.iseries.perspective.srcpf-record-length");	 //$NON-NLS-1$

		if (recordLengthText == null || recordLengthText.length() == 0)
		{
			RBPlugin.logInternalError(null, "Could not retrieve source file record length property.");  //$NON-NLS-1$
			recordLengthText = "92";	//$NON-NLS-1$
		}

		// Compare the current setting on the remote machine with what the user
		// wants.
		int modelRecordLength = Integer.parseInt(recordLengthText);
		// Does the model record length exceed the maximum of the remote file?
		if (modelRecordLength > remoteRecordLength)
		{
			status = new RBStatus(3213,
				new Object[] { new Integer(remoteRecordLength),
					new Integer(modelRecordLength) });
		}

		return status;
	}

	public RBStatus modifySourceFileProperties(RBSourceFile file,
		Set changedProperties)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}

		List changeErrors = new Vector();

		CLCommand command = null;

		String ccsidKey = "com.ibm.etools.iseries.perspective.srcpf-ccsid";	 //$NON-NLS-1$
		// If the ccsid setting was changed by the user.
		if (changedProperties.contains(ccsidKey))
		{
			String modelCCSID = file.getModelProperty(ccsidKey);
			// Get the CCSID from the remote system to compare with the
			// model CCSID.
			String remoteCCSID = modelCCSID;
			String libraryName = file.getLibraryName();
			String objectName = file.getObjectName();
			try
			{
				ISeriesFile remoteFile = connection.getISeriesFile(null,
					libraryName,
					objectName);
				int ccsidInt = remoteFile.getCcsid();
				remoteCCSID = Integer.toString(ccsidInt);
				// A CCSID of 0 is shown as *JOB and 65535 as *HEX, so they can be compared with
				// the model value case-insensitively.
				if (ccsidInt == 0)
				{
					remoteCCSID = "*JOB";  //$NON-NLS-1$
				}
				if (ccsidInt == 65535)
				{
					remoteCCSID = "*HEX";  //$NON-NLS-1$
				}
			}
			catch (SystemMessageException e)
			{
				RBPlugin.logInternalError(
					e,
					"Could not get file handle from connection.");  //$NON-NLS-1$
			}
			if (modelCCSID != null)
			{
				// If the local value is *JOB then even if remote is not
				// *JOB values are OK.
				if (!modelCCSID.equalsIgnoreCase("*JOB")) //$NON-NLS-1$
				{
					if (!modelCCSID.equalsIgnoreCase(remoteCCSID))
					{
						// Tell the remote system to change the CCSID.
						command = new CLCommand("CHGSRCPF"); //$NON-NLS-1$
						command.add("FILE", file.getQualifiedName()); //$NON-NLS-1$
						command.add("CCSID", new CLName(modelCCSID)); //$NON-NLS-1$
						status = runCommand(command);
						// If the command failed then add CCSID to a list of
						// failures.
						if (!status.isOK())
						{
							changeErrors.add("CCSID"); //$NON-NLS-1$
						}
					}
					// If we succeeded in changing the CCSID then note this
					// in the property catalog.
					if (status.isOK())
					{
						file.commitModelProperty(ccsidKey);
					}

				}
			}
		}

		String textKey = "com.ibm.etools.iseries.perspective.srcpf-description"; //$NON-NLS-1$
		// Repeat the above for the description.
		if (changedProperties.contains(textKey))
		{
			String modelText = file.getModelProperty(textKey);
			if (modelText != null)
			{
				// Tell the remote system to change the text.
				command = new CLCommand("CHGSRCPF"); //$NON-NLS-1$
				command.add("FILE", file.getQualifiedName()); //$NON-NLS-1$
				command.add("TEXT", new CLString(modelText)); //$NON-NLS-1$
				// This uses its own status so that a CCSID failure earlier does not block
				// committing the text.
				Status descriptionStatus = runCommand(command);
				// If the command failed then add TEXT to a list of failures.
				if (!descriptionStatus.isOK())
				{
					changeErrors.add("TEXT"); //$NON-NLS-1$
				}
				// If we succeeded in changing the text then note this in the
				// property catalog.
				if (descriptionStatus.isOK())
				{
					file.commitModelProperty(textKey);
				}
			}
		}
		// Save the model properties in case anything was done.
		file.saveModelProperties();
		// If there were any errors then notify the user.
		if (!changeErrors.isEmpty())
		{
			status = new RBStatus(3006, new Object[] {
				file.getQualifiedName(), changeErrors });
		}
		else
		{
			// The final status depends only on changeErrors, so a command status from a successful
			// change is not passed back.
			status = RBStatus.OK;
		}
		return status;
	}

	public RBStatus createSaveFile(RBSaveFile file)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}
		return status;
	}

	public RBStatus writeSaveFile(RBSaveFile file)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}
		// Both streams are closed only when the copy finishes. On an exception, whatever was
		// opened is left to the catch path.
		byte[] buffer = new byte[4 * 1024];
		String localFilePath = file.getLocation();
		try
		{
			// Create an input stream from the local file.
			InputStream is = new FileInputStream(localFilePath);
			// Create an output stream to the remote save file.
			IFSFileOutputStream os = new IFSFileOutputStream(system, file
				.getIFSName());
			while (true)
			{
				int count = is.read(buffer);
				if (count == -1)
				{
					break;
				}
				// Copy from local to remote one buffer-full at a time.
				os.write(buffer, 0, count);
			}

			is.close();
			os.close();
		}
		catch (Exception e)
		{
			RBPlugin.logInternalError(
				e,
				"Could not open output stream on save file.");	 //$NON-NLS-1$
			return new RBStatus(3003,
				e,
				file.getName(),
				file);
		}
		return new RBStatus(0);
	}

	public RBStatus modifySaveFileProperties(RBSaveFile file,
		Set changedProperties)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}
		/*
		 * Save files support no properties.
		 */
		List changeErrors = new Vector();
		if (!changeErrors.isEmpty())
		{
			status = new RBStatus(3006, new Object[] {
				file.getQualifiedName(), changeErrors });
		}
		else
		{
			status = new RBStatus(0);
		}
		return status;
	}

	/**
	 * Gets the remote member object corresponding to the given library, object
	 * and member names. The method returns null if the member does not exist.
	 */
	private ISeriesMember getMemberHandle(String libraryName,
		String objectName,
		String memberName)
	{
		ISeriesMember remoteMember = null;
		try
		{
			remoteMember = connection.getISeriesMember(null,
				libraryName,
				objectName,
				memberName);
		}
		catch (SystemMessageException e)
		{
			RBPlugin.logInternalError(
				e,
				"Could not get member handle from connection.");  //$NON-NLS-1$
		}
		return remoteMember;
	}

	/**
	 * Uses the member's library, file and member names to see if the member
	 * exists on the remote system.
	 */
	public boolean checkMember(RBMember member)
	{
		// Get the library name, file name and member name.
		String libraryName = member.getLibraryName();
		String objectName = member.getObjectName();
		String memberName = member.getMemberName();

		ISeriesMember remoteMember = getMemberHandle(libraryName,
			objectName,
			memberName);

		return remoteMember != null;
	}

	public RBStatus checkMemberContents(RBMember member)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}
		// Get the library name, file name and member name.
		String libraryName = member.getLibraryName();
		String objectName = member.getObjectName();
		String memberName = member.getMemberName();
		RBSourceFile file = (RBSourceFile) member.getParent();
		ISeriesMember remoteMember = getMemberHandle(libraryName,
			objectName,
			memberName);
		// Check to see if the remote file exists...
		if (remoteMember != null)
		{
			// If the stored time is missing or does not parse, it stays -1 and will differ from
			// any real modification time. The member is then reported as changed.
			long modificationDate = -1;
			String oldDateString = member
				.getModelProperty("com.ibm.etools.iseries.perspective.last-remote-edit-time");	 //$NON-NLS-1$
			try
			{
				modificationDate = Long.parseLong(oldDateString);
			}
			catch (Exception e)
			{
			}
			// ...and check to see whether it has changed since it was last
			// recorded.
			if (remoteMember.getDateModified().getTime() != modificationDate)
			{
				// The remote file has changed since the recorded edit time.
				status = new RBStatus(3211, member);
			}
		}
		else
		{
			// If the remote member does not exist then inform the user.
			status = new RBStatus(3212, member
				.getQSYSName());
		}

		return status;
	}

	public RBStatus createMember(RBMember member)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}
		// Get the library name, file name and member name.
		String libraryName = member.getLibraryName();
		String objectName = member.getObjectName();
		CLQualifiedName qualifiedName = member.getQualifiedName();
		String memberName = member.getMemberName();
		String srcType = member.getSourceType();
		// If no source type is set, *NONE is passed to ADDPFM.
		if (srcType == null)
		{
			srcType = "*NONE"; //$NON-NLS-1$
		}
		String description = member
			.getModelProperty("com.ibm.etools.iseries.perspective.member-description");	 //$NON-NLS-1$

		// Create a command to create the member.
		CLCommand command = new CLCommand("ADDPFM");  //$NON-NLS-1$
		command.add("FILE", qualifiedName);  //$NON-NLS-1$
		command.add("MBR", new CLName(memberName));  //$NON-NLS-1$
		command.add("SRCTYPE", new CLName(srcType)); //$NON-NLS-1$
		command.add("TEXT", new CLString(description)); //$NON-NLS-1$

		status = runCommand(command);
		if (!status.isOK())
		{
			return status;
		}
		ISeriesMember remoteMember = getMemberHandle(libraryName,
			objectName,
			memberName);
		if (remoteMember != null)
		{
			long lastModifiedTime = remoteMember.getDateModified().getTime();
			String oldDateString = "com.ibm.etools.iseries.perspective.last-remote-edit-time"; //$NON-NLS-1$
			member.setModelProperty(oldDateString, Long
				.toString(lastModifiedTime));
			member.commitModelProperty(oldDateString);
			member.saveModelProperties();
		}
		else
		{
			// The member was added but cannot be found again, so this is reported as missing and
			// no timestamp is saved.
			return new RBStatus(3212, member.getQSYSName());
		}
		return status;
	}

	public RBStatus writeMember(RBMember member)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}
		// Get the library name, file name and member name.
		String libraryName = member.getLibraryName();
		String objectName = member.getObjectName();
		String memberName = member.getMemberName();
		RBSourceFile file = (RBSourceFile) member.getParent();
		ISeriesMember remoteMember = getMemberHandle(libraryName,
			objectName,
			memberName);
		// Check to see if the remote member exists.
		if (remoteMember != null)
		{
			try
			{
				// A lock only sets status 3002. The put below is still attempted, and a later put
				// failure replaces this status with 3003.
				if (remoteMember.isLocked())
				{
					// If so, report that the member is locked.
					status = new RBStatus(3002, member
						.getQSYSName());
				}
			}
			catch (SystemMessageException e)
			{
				RBPlugin.logInternalError(e, "Could not test for member lock.");  //$NON-NLS-1$
				return new RBStatus(9999,
					e,
					member.getName());
			}

			try
			{
				// Send the local version to overwrite the remote version.
				remoteMember.put(member.getLocation());
				// The timestamp is refreshed after the put, so the next checkMemberContents
				// compares against the time of this write.
				saveRemoteTimestamp(member);
			}
			catch (Exception e)
			{
				status = new RBStatus(3003,
					e,
					member.getName(),
					member);
			}
		}
		else
		{
			// If by chance the remote member did not exist then inform the
			// user.
			status = new RBStatus(3212, member
				.getQSYSName());
		}
		return status;
	}

	public RBStatus modifyMemberProperties(RBMember member, Set changedProperties)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}
		List changeErrors = new Vector();

		String sourceTypeKey = "com.ibm.etools.iseries.remotebuild.SourceType";		 //$NON-NLS-1$
		CLCommand command = null;
		// If the user changed this property...
		if (changedProperties.contains(sourceTypeKey))
		{
			String modelSourceType = member.getSourceType();
			// if it has a value...
			if (modelSourceType != null)
			{
				// Tell the remote system to change the source type.
				command = new CLCommand("CHGPFM"); //$NON-NLS-1$
				command.add("FILE", member.getQualifiedName()); //$NON-NLS-1$
				command.add("MBR", new CLName(member.getMemberName()));				 //$NON-NLS-1$
				command.add("SRCTYPE", new CLName(modelSourceType)); //$NON-NLS-1$
				status = runCommand(command);
				// If the command failed then add SRCTYPE to a list of failures.
				if (!status.isOK())
				{
					changeErrors.add("SRCTYPE"); //$NON-NLS-1$
				}

			}
		}
		String textKey = "com.ibm.etools.iseries.perspective.member-description";			 //$NON-NLS-1$
		// Repeat the above for the description.
		if (changedProperties.contains(textKey))
		{
			String modelText = member.getModelProperty(textKey);
			if (modelText != null)
			{
				// Tell the remote system to change the text.
				command = new CLCommand("CHGPFM"); //$NON-NLS-1$
				command.add("FILE", member.getQualifiedName());				 //$NON-NLS-1$
				command.add("MBR", new CLName(member.getMemberName()));				 //$NON-NLS-1$
				command.add("TEXT", new CLString(modelText));				 //$NON-NLS-1$
				status = runCommand(command);
				// If the command failed then add TEXT to a list of failures.
				if (!status.isOK())
				{
					changeErrors.add("TEXT"); //$NON-NLS-1$
				}
				// Note the change in the property catalog.
				member.commitModelProperty(textKey);

			}
		}
		// Save the model properties in case anything was done.
		member.saveModelProperties();
		// If there were any errors then notify the user.
		if (!changeErrors.isEmpty())
		{
			status = new RBStatus(3006, new Object[] {
				member.getQualifiedName(), changeErrors });
		}
		else
		{
			// A new RBStatus(0) is returned here, while the source file path returns RBStatus.OK.
			status = new RBStatus(0);
		}
		return status;
	}

	/**
	 * Writes a local resource line by line to a text file in the remote file
	 * system, ending each line with a newline.
	 */
	public RBStatus writeStreamFile(RBResource resource)
	{
		RBStatus status = checkConnection();
		if (!status.isOK())
		{
			return status;
		}

		byte[] buffer = new byte[4 * 1024];

		try
		{
			String localFilePath = resource.getLocation();
			// FileReader uses the platform's default charset to decode the local file.
			BufferedReader br = new BufferedReader(new FileReader(localFilePath));

			String remoteFilePath = resource.getIFSName();
			IFSTextFileOutputStream os = new IFSTextFileOutputStream(
				system, remoteFilePath);
			while (true)
			{
				String currentLine = br.readLine();
				if (currentLine == null)
				{
					break;
				}
				// Copy from local to remote one line at a time.
				os.write(currentLine + "\n");
			}
			br.close();
			os.close();
		}
		catch (Exception e)
		{
			return new RBStatus(3003,
				e,
				resource.getName());
		}
		return new RBStatus(0);
	}

	// Support Section

	public RBStatus runCommand(CLCommand command)
	{
		return runCommand(command.toString());
	}

	public RBStatus runCommand(String commandString)
	{
		return runCommand(commandString, 3);
	}

	public RBStatus submitCommand(CLCommand command)
	{
		return submitCommand(command.toString());
	}

	public RBStatus submitCommand(String commandString)
	{ // Record job ticket in status
		// run the command...
		RBStatus status = runCommand(commandString, 1);
		// If status has come from running a command...
		if (status.isCommandStatus())
		{
			// Fish out the reply message with the submission info.
			ISeriesMessage reply = getMessage(status.getObjects(), "CPC1221");  //$NON-NLS-1$
			if (reply != null)
			{
				ISeriesJobName name = reply.getSubmittedJobInformation();
				// Status 2 carries the submitted job name in place of the command messages. If
				// CPC1221 is absent, the command status is returned unchanged.
				status = new RBStatus(2, name);
			}
		}
		return status;
	}

	public String getNextTag()
	{
		return qrbutil.getNextTag();
	}

	/**
	 * Updates the status of the given job tickets that belong to this
	 * connection and are not yet completed (status 2).
	 */
	public void refreshJobStatus(Set jobTickets)
	{
		for (Iterator iter = jobTickets.iterator(); iter.hasNext();)
		{
			JobTicket ticket = (JobTicket) iter.next();
			int ticketStatus = ticket.getStatus();
			// Tickets already at 2 are skipped, so a completed ticket is never queried again.
			// Tickets of other connections are skipped because the RJob is built on this system.
			if (ticketStatus != 2)
			{
				if (ticket.getConnection() == connection)
				{
					RJob job = new RJob(system, ticket.getJobName(), ticket
						.getUserName(), ticket.getJobNumber());
					try
					{
						String jobStatus = (String) job
							.getAttributeValue("JOB_STATUS"); //$NON-NLS-1$
						// Map the remote job status to queued (0), running (1)
						// or completed (2).
						if (jobStatus.equals("*JOBQ"))
						{
							ticket.setStatus(0);
						}
						else if (jobStatus.equals("*ACTIVE"))
						{
							ticket.setStatus(1);
						}
						else if (jobStatus.equals("*OUTQ"))
						{
							ticket.setStatus(2);
						}
					}
					catch (ResourceException e)
					{
					}
				}
			}
		}
	}

	public void cancelJob(JobTicket ticket)
	{
		if (ticket.getConnection() != connection)
		{
			return;
		}
		RJob job = new RJob(system, ticket.getJobName(), ticket.getUserName(),
			ticket.getJobNumber());
		try
		{
			// The ticket is marked completed only when end(0) returns without throwing. If it
			// throws, the ticket keeps its old status.
			job.end(0);
			ticket.setStatus(2);
		}
		catch (ResourceException e)
		{
		}
	}

	public RBStatus writeArguments(String tag, Map arguments)
	{
		// This repeats the checkConnection test inline and gives the same 3010 status with the
		// host name.
		if (!connection.isConnected())
		{
			return new RBStatus(3010,
				null,
				connection.getHostName());
		}

		String argumentsFile = qrbutil.makeMetadataFileName(tag, ".args"); //$NON-NLS-1$
		try
		{
			// The return value is unused. The file below is written with CCSID 37 whatever the
			// system CCSID is.
			system.getCcsid();
			IFSTextFileOutputStream writer = new IFSTextFileOutputStream(
				system, argumentsFile, 37);
			for (Iterator iter = arguments.keySet().iterator(); iter.hasNext();)
			{
				String key = (String) iter.next();
				String value = (String) arguments.get(key);
				// Each argument is written as one "key = value" line. The order follows the map's
				// key iteration.
				writer.write(key + " = " + value + "\n");
			}
			writer.close();
		}
		catch (Exception e)
		{
			return new RBStatus(3003,
				e,
				argumentsFile);
		}
		return new RBStatus(0);
	}

	// Private methods
	private void saveRemoteTimestamp(RBMember member)
	{
		try
		{
			String libraryName = member.getLibraryName();
			String objectName = member.getObjectName();
			String memberName = member.getMemberName();

			ISeriesMember remoteMember = connection.getISeriesMember(null,
				libraryName,
				objectName,
				memberName);
			// This assumes the member lookup returns non-null. A null here throws out of this
			// method, because only SystemMessageException is caught.
			long lastModifiedTime = remoteMember.getDateModified().getTime();
			String oldDateString = "com.ibm.etools.iseries.perspective.last-remote-edit-time"; //$NON-NLS-1$
			member.setModelProperty(oldDateString, Long
				.toString(lastModifiedTime));
			member.commitModelProperty(oldDateString);
			member.saveModelProperties();
		}
		catch (SystemMessageException e)
		{
			RBPlugin.logInternalError(e, "Exception getting remote timestamp");  //$NON-NLS-1$
		}
	}

	/**
	 * Checks to make sure we are connected.
	 */
	private RBStatus checkConnection()
	{
		RBStatus status;
		if (connection.isConnected())
		{
			status = RBStatus.OK;
		}
		else
		{
			status = new RBStatus(3010, null, connection
				.getHostName());
		}
		return status;
	}

	/**
	 * Runs the given command and returns its status.
	 */
	private RBStatus runCommand(String commandString, int mode)
	{
		RBStatus status = checkConnection();
		if (status.isOK())
		{
			// An empty command string counts as success and is not sent to the remote system.
			if (commandString.length() > 0)
			{
				try
				{
					RBPlugin.logDebug(this.getClass(), commandString);
					status = getCommandStatus(commandProcessor.runCommand(
						commandString,
						null,
						mode));
				}
				catch (Exception e)
				{
					// Any exception from the command subsystem becomes status 3001, which holds
					// the command text and is logged.
					status = new RBStatus(3001,
						e,
						commandString);
					RBPlugin.logError(status);
				}
			}
			else
			{
				status = RBStatus.OK;
			}
		}
		return status;
	}

	private ISeriesMessage getMessage(Object[] messages, String messageID)
	{
		for (int i = 0; i < messages.length; i++)
		{
			Object message = messages[i];
			if (message instanceof ISeriesMessage)
			{
				ISeriesMessage systemMessage = (ISeriesMessage) message;
				// Is this the message we want?
				if (systemMessage.getMessageID().equals(messageID))
				{
					return systemMessage;
				}
			}
		}
		return null;
	}

	/**
	 * Returns a status for the given command output array, graded by the
	 * maximum ISeriesMessage severity found.
	 */
	private RBStatus getCommandStatus(Object[] messages)
	{
		// This starts at 0, so an empty array or one holding no ISeriesMessage is graded 899.
		int messageSeverity = 0;
		for (int i = 0; i < messages.length; i++)
		{
			Object message = messages[i];
			if (message instanceof ISeriesMessage)
			{
				ISeriesMessage systemMessage = (ISeriesMessage) message;
				String messageCode = systemMessage.getMessageID();
				String messageText = systemMessage.getMessage();
				String messageType = systemMessage.getMessageType();
				int severity = systemMessage.getMessageSeverityInt();
				RBPlugin.logDebug(this.getClass(), "message ID = "
					+ messageCode);
				RBPlugin.logDebug(this.getClass(), "message type = "
					+ messageType);
				RBPlugin.logDebug(this.getClass(), "message severity = "
					+ severity);
				RBPlugin.logDebug(this.getClass(), "message text = "
					+ messageText);
				messageSeverity = Math.max(messageSeverity, severity);
			}
		}
		// Severity is the highest found among the ISeriesMessage entries, and entries of other
		// types are ignored. 0 maps to 899, 1 to 9 maps to 1899, exactly 10 maps to 2899, and
		// anything above 10 stays 3899. For example, severities 0, 10 and 30 give 3899.
		int statusCode = 3899;
		if (messageSeverity == 0)
		{
			statusCode = 899;
		}
		else if (messageSeverity < 10)
		{
			statusCode = 1899;
		}
		else if (messageSeverity == 10)
		{
			statusCode = 2899;
		}

		RBStatus returnStatus = new RBStatus(statusCode, messages);
		return returnStatus;
	}

	/**
	 * Removes the messages with the given IDs from a command status and
	 * returns a status built from the remaining messages.
	 */
	private RBStatus tossMessages(RBStatus status, String[] messageIDsToToss)
	{
		// If this isn't a command status then return it unchanged.
		if (!status.isCommandStatus())
		{
			return status;
		}
		Object[] messages = status.getObjects();
		List keeper = new Vector();
		for (int i = 0; i < messages.length; i++)
		{
			// This assumes every object in a command status is an ISeriesMessage. Any other type
			// throws ClassCastException here.
			ISeriesMessage message = (ISeriesMessage) messages[i];
			boolean keep = true;
			for (int t = 0; t < messageIDsToToss.length; t++)
			{
				String messageIDToToss = messageIDsToToss[t];
				if (message.getMessageID().equals(messageIDToToss))
				{
					keep = false;
					break;
				}
			}
			if (keep)
			{
				keeper.add(message);
			}
		}
		// The remaining messages are graded again, so tossing a severe message can lower the
		// status code.
		return getCommandStatus(keeper.toArray());
	}

	/**
	 * Removes the messages with a single ID from a command status.
	 */
	private RBStatus tossMessage(RBStatus status, String messageIDToToss)
	{
		return tossMessages(status, new String[] { messageIDToToss });
	}
}
