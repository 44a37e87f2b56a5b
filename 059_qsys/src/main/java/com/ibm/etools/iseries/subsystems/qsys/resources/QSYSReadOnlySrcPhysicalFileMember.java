/*
 * Downloads one source physical file member from the IBM i host into a local file, converting each
 * record from the member's editing CCSID to UTF-8 and trimming trailing blanks. The constructor
 * builds the host path of the member, gets the connection for its host and fixes the local path
 * under the given root, so these are set before any download. download(Shell) runs the work in a
 * cancellable progress dialog, or directly when no shell is given. Records in a mixed CCSID are
 * first gathered raw and passed through QSYSMixedCCSIDHandler. A cancelled download removes the
 * partial file through delete().
 */
package com.ibm.etools.iseries.subsystems.qsys.resources;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.SequentialFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.api.CCSIDStaticHelpers;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContext;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.rse.internal.files.ui.resources.SystemFileNameHelper;
import org.eclipse.swt.widgets.Shell;

public class QSYSReadOnlySrcPhysicalFileMember
{
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	private IQSYSMember member;
	private String remotePath;
	private IBMiConnection connection;
	private String root;
	private String localPath;
	private boolean stripPrefixOnDownload;

	// Constants
	private static final String UTF8_ENCODING = "UTF8"; //$NON-NLS-1$

	/**
	 * Runs download(monitor) under an indeterminate task (-1 is the unknown amount of work) and
	 * wraps any failure in InvocationTargetException so the progress dialog passes it to the
	 * caller; InterruptedException is rethrown unwrapped so a cancel stays a cancel.
	 */
	private class InternalDownloadMemberRunnable
		implements IRunnableWithProgress
	{
		public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException
		{
			monitor.beginTask(QSYSResources.RESID_NFSEDIT_OPEN, -1);
			try
			{
				download(monitor);
				monitor.done();
			}
			catch (Exception e)
			{
				if (e instanceof InterruptedException)
					throw (InterruptedException) e;
				throw new InvocationTargetException(e, e.getLocalizedMessage());
			}
		}
	}

	public QSYSReadOnlySrcPhysicalFileMember(IQSYSMember member, String root)
	{
		this.member = member;
		// Builds a path such as /QSYS.LIB/MYLIB.LIB/QRPGSRC.FILE/PROG1.MBR, which both
		// SequentialFile and getDownloadPath depend on.
		remotePath =
			"/QSYS.LIB/" + //$NON-NLS-1$
			member.getLibrary() + ".LIB/" + //$NON-NLS-1$
			member.getFile() + ".FILE/" + //$NON-NLS-1$
			member.getName() + ".MBR"; //$NON-NLS-1$
		connection =
			IBMiConnection.getConnection(
				((IRemoteObjectContextProvider) member).getRemoteObjectContext().getObjectSubsystem().getHost());
		this.root = root;
		this.localPath = getDownloadPath();
		stripPrefixOnDownload = false;
	}

	/**
	 * Download the member to the local file system, showing a progress dialog if a shell is given
	 * @throws Exception if an error occurs during the download
	 */
	public void download(Shell shell) throws Exception
	{
		if (shell != null)
		{
			InternalDownloadMemberRunnable downloadMemberRunnable =
				new InternalDownloadMemberRunnable();
			ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
			// Forks the runnable off the UI thread and lets the user cancel it through the
			// dialog's monitor.
			pmd.run(true, true, downloadMemberRunnable);
		}
		else
		{
			download((IProgressMonitor) null);
		}
	}

	/**
	 * Scans backwards for the last byte that is not an ASCII space and returns the index just past
	 * it; "AB  " gives 2. Index 0 is never checked, so a blank line gives 1 and one byte is still
	 * written.
	 */
	private int getIndexOfLastNonBlank(byte[] text)
	{
		for (int i = text.length - 1; i > 0; i--)
		{
			char b = (char) text[i];
			if (b != ' ')
			{
				return (i + 1);
			}
		}
		return 1;
	}

	/**
	 * Download the member to the local file system
	 * @param monitor the progress monitor to report download progress to, can be null
	 * 
	 * @throws Exception if an error occurs during the download
	 */
	protected void download(IProgressMonitor monitor) throws Exception
	{

		FileOutputStream stream = null;
		BufferedOutputStream bufStream = null;

		boolean isCanceled = false;
		if (!connection.isConnected())
		{
			connection.connect();
		}

		AS400 iseries = connection.getAS400ToolboxObject();

		IRemoteObjectContext context =
			((IRemoteObjectContextProvider) member).getRemoteObjectContext();
		int ccsid = context.getObjectSubsystem().getEditingCCSID(member);

		SequentialFile seqFile = new SequentialFile(iseries, remotePath);
		// The record format has to be fetched from the host before open and readNext can be used.
		seqFile.setRecordFormat();
		// open type, blocking factor, commit lock level
		seqFile.open(0, 4740, 3);
		RecordFormat recordFormat = seqFile.getRecordFormat();
		recordFormat.getNewRecord().getRecordLength();

		ISeriesCodepageConverter converter =
			new ISeriesCodepageConverter(ccsid, connection.getAS400ToolboxObject());

		File file = new File(localPath);
		// Parent folders are created only when the local file does not exist yet, because an
		// existing file already has them.
		if (!file.exists())
		{
			File parentDir = file.getParentFile();
			parentDir.mkdirs();
		}

		stream = new FileOutputStream(file);
		bufStream = new BufferedOutputStream(stream);
		String lineSeparator = System.getProperty("line.separator"); //$NON-NLS-1$
		// The separator is encoded as UTF-8 so it matches the converted record bytes written
		// around it.
		byte[] separatorBytes = lineSeparator.getBytes(UTF8_ENCODING);
		Record record = seqFile.readNext();
		byte[] recordBytes;
		int endOfLine;

		// 3 denotes a mixed CCSID
		boolean mixedCCSID =
			CCSIDStaticHelpers.checkCCSID(ccsid) == 3;
		List sourcelines = new ArrayList();

		while (record != null)
		{
			recordBytes = record.getContents();
			if (mixedCCSID)
			{
				sourcelines.add(recordBytes);
			}
			else
			{
				byte[] bytes = converter.convHostBytesToClientBytes(ccsid, recordBytes, UTF8_ENCODING);
				endOfLine = getIndexOfLastNonBlank(bytes);
				if (stripPrefixOnDownload)
				{
					// Skips the first 12 bytes of the converted line, the record prefix that the
					// handler also leaves out when it reports columns.
					bufStream.write(bytes, 12, endOfLine - 12);
				}
				else
				{
					bufStream.write(bytes, 0, endOfLine);
				}
				bufStream.write(separatorBytes);
			}
			record = seqFile.readNext();
			// Cancellation is checked after the next record is fetched, so that record is dropped
			// and the partial file is deleted below.
			if (monitor != null && monitor.isCanceled())
			{
				isCanceled = true;
				break;
			}
		}

		if (mixedCCSID && !isCanceled)
		{
			QSYSMixedCCSIDHandler mixedCCSIDHandler =
				new QSYSMixedCCSIDHandler();

			// Returns either the records with shift pairs turned into spaces or the untouched
			// list, depending on the user's answer.
			sourcelines = mixedCCSIDHandler.process(member, sourcelines);
			for (int i = 0; i < sourcelines.size(); i++)
			{
				recordBytes = (byte[]) sourcelines.get(i);
				byte[] bytes = converter.convHostBytesToClientBytes(ccsid, recordBytes, UTF8_ENCODING);
				endOfLine = getIndexOfLastNonBlank(bytes);
				if (stripPrefixOnDownload)
				{
					bufStream.write(bytes, 12, endOfLine - 12);
				}
				else
				{
					bufStream.write(bytes, 0, endOfLine);
				}
				bufStream.write(separatorBytes);
				if (monitor != null && monitor.isCanceled())
				{
					isCanceled = true;
					break;
				}
			}
		}
		if (bufStream != null)
		{
			// The stream is closed before delete() so the partial file can be removed.
			bufStream.close();
		}
		if (isCanceled)
		{
			delete();
		}
		if (seqFile != null)
			seqFile.close();
	}

	public File getLocalResource()
	{
		return new File(localPath);
	}

	/**
	 * Delete the local file and its empty parent folders up to the root
	 */
	public void delete()
	{
		// Paths are compared as absolute strings. The loop walks up from the file, deleting each
		// parent folder, and stops at the root itself or at the first folder that cannot be
		// deleted, such as one that still has files.
		IPath rootPath = new Path(root).removeTrailingSeparator();
		String rootLocation = rootPath.makeAbsolute().toOSString();
		String resourceLocation = getLocalResource().getAbsolutePath();
		File tempFile = new File(resourceLocation);
		boolean deleteResult = tempFile.delete();
		if (!deleteResult)
			return;
		while (resourceLocation.startsWith(rootLocation))
		{
			tempFile = tempFile.getParentFile();
			resourceLocation = tempFile.getAbsolutePath();
			if (resourceLocation.equals(rootLocation))
				break;
			deleteResult = tempFile.delete();
			if (!deleteResult)
				break;
		}
	}

	private String getDownloadPath()
	{
		IPath path = new Path(root);
		// the host name is part of the local path
		path = path.append("/" + connection.getHostName()); //$NON-NLS-1$
		// The last dot in remotePath is the one before MBR, so the member type replaces that
		// extension: .../PROG1.MBR with type RPGLE gives .../PROG1.RPGLE, and a member without a
		// type keeps MBR.
		int index = remotePath.lastIndexOf('.');
		String type = null;
		if (member.getType().equalsIgnoreCase("")) //$NON-NLS-1$
		{
			type = "MBR"; //$NON-NLS-1$
		}
		else
		{
			type = member.getType();
		}
		IPath remote =
			new Path(remotePath.substring(0, index) + "." + type); //$NON-NLS-1$
		return path.makeAbsolute().toOSString() + SystemFileNameHelper.getEscapedPath(remote.toOSString());
	}

	/**
	 * Defaults to false in the constructor and only affects downloads started after it is set.
	 */
	protected void setStripPrefixOnDownload(boolean stripPrefix)
	{
		stripPrefixOnDownload = stripPrefix;
	}

}
