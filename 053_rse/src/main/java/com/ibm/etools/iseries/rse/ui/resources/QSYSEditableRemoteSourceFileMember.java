package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400BidiTransform;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.ConnectionDroppedException;
import com.ibm.as400.access.SequentialFile;
import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectLock;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSDisplayJobLogAction;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSourceMemberLockDialog;
import com.ibm.etools.iseries.rse.ui.resources.actions.QSYSDownloadConflictAction;
import com.ibm.etools.iseries.rse.util.clprompter.CLPrompterResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJob;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContext;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteMember;
import com.ibm.etools.iseries.subsystems.qsys.resources.IQSYSRemoteEditConstants;
import com.ibm.etools.iseries.subsystems.qsys.resources.IQSYSTemporaryStorage;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;
import com.ibm.etools.systems.editor.IRemoteResourceProperties;
import com.ibm.etools.systems.editor.ISystemEditor;
import com.ibm.etools.systems.editor.RemoteResourcePropertiesFactoryManager;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.core.LpexView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.compare.internal.CompareEditor;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.files.ui.compare.SystemCompareInput;
import org.eclipse.rse.files.ui.resources.ISystemTextEditor;
import org.eclipse.rse.internal.files.ui.resources.SystemFileNameHelper;
import org.eclipse.rse.internal.files.ui.resources.SystemRemoteEditManager;
import org.eclipse.rse.services.clientserver.SystemEncodingUtil;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.RemoteFileIOException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class QSYSEditableRemoteSourceFileMember implements ICommunicationsListener, IPartListener, IQSYSRemoteEditConstants, ISystemEditableRemoteObject
{
	public static String copyright = "© Copyright IBM Corp 2008, 2011."; //$NON-NLS-1$

	private static final String REMOTE_FILE_NAME_KEY = "remote_file_name_key"; //$NON-NLS-1$

	private static class LibraryRecord
	{
		IQSYSLibrary library;

		long creationStamp;

		LibraryRecord(IQSYSLibrary library)
		{
			this.library = library;
			this.creationStamp = Calendar.getInstance().getTimeInMillis();
		}

		boolean isStale()
		{
			long currentStamp = Calendar.getInstance().getTimeInMillis();
			long difference = currentStamp - creationStamp;
			// threshold of 3 minutes
			long minutes = difference / (60 * 1000);
			// Integer division truncates, so a record is stale only after four full minutes. For
			// example, 239,999 ms gives 3 minutes (not stale) and 240,000 ms gives 4 (stale).
			boolean result = (minutes > 3);
			return result;
		}

		IQSYSLibrary getLibrary()
		{
			return library;
		}

	}

	private static class LibraryService
	{

		Map<String, LibraryRecord> cache = new HashMap<String, LibraryRecord>();

		String getKey(IBMiConnection connection, String libraryName)
		{
			String connectionName = connection.getConnectionName();
			// Cache keys are "connectionName/libraryName", such as "MYCONN/QGPL", so the same
			// library name on two connections gets two entries.
			String key = connectionName + "/" + libraryName; //$NON-NLS-1$
			return key;
		}

		IQSYSLibrary get(IBMiConnection connection, String libraryName, boolean checkCacheFirst)
		{
			IQSYSLibrary library = null;

			String key = getKey(connection, libraryName);

			LibraryRecord libraryRecord = cache.get(key);
			// A stale record is ignored but not removed. The lookup below overwrites it under the
			// same key.
			if (libraryRecord != null && !libraryRecord.isStale())
			{
				library = libraryRecord.getLibrary();
			}

			if (library == null)
			{
				try
				{
					// Runs when there is no record, the record is stale, or the cached library was
					// null. A null result is therefore never reused from the cache.
					library = connection.getLibrary(libraryName, null, checkCacheFirst);
				}
				catch (Exception e)
				{
					Plugin plugin = IBMiRSEPlugin.getDefault();
					ILog log = plugin.getLog();
					String pluginId = plugin.getBundle().getSymbolicName();
					String messageTemplate = "Exception occurred during retrieval of library {0}."; //$NON-NLS-1$
					String message = NLS.bind(messageTemplate, new String[] { libraryName });
					IStatus status = new Status(IStatus.ERROR, pluginId, message, e);
					log.log(status);
				}

				// The record is stored even when the lookup failed and library is null. Its
				// timestamp restarts the three-minute window either way.
				libraryRecord = new LibraryRecord(library);
				cache.put(key, libraryRecord);
			}
			return library;
		}

	};

	/**
	 * Shared by every instance. The HashMap has no synchronization, so concurrent callers of
	 * getDownloadPath share it unguarded.
	 */
	private static LibraryService libraryService = new LibraryService();

	private static final String UTF8_ENCODING = "UTF8"; //$NON-NLS-1$

	private IQSYSMember member;

	private String remotePath;

	private IBMiConnection connection;

	private String root;

	private String localPath;

	private SequentialFile _seqFile;

	private int recordLength;

	private int ccsid;

	private IEditorPart _editorPart;

	private IFile localFile;

	private boolean _isReadOnly = false;

	private QSYSRemoteMemberTransfer memberTransfer = null;

	private boolean openCanceled;

	private boolean insertSequenceNumbersIfRequired = true;

	private boolean _includeFileMode = false;

	/**
	 * Public constructor.
	 * @param member the member's remote object, generally a QSYSRemoteMember.
	 */
	public QSYSEditableRemoteSourceFileMember(IQSYSMember member) throws SystemMessageException
	{
		setMember(member);
	}

	public QSYSEditableRemoteSourceFileMember(IQSYSMember member, boolean readonly) throws SystemMessageException
	{
		setMember(member);
		_isReadOnly = readonly;
	}

	public QSYSEditableRemoteSourceFileMember(IQSYSMember member, boolean readonly, boolean checkCacheFirst, boolean includeFileMode) throws SystemMessageException
	{
		_includeFileMode = includeFileMode;
		setMember(member, checkCacheFirst);
		_isReadOnly = readonly;
	}

	public void setMember(IQSYSMember member)
	{
		setMember(member, false);
	}

	public void setMember(IQSYSMember member, boolean checkCacheFirst)
	{
		this.member = member;

		connection = getConnection(member);

		// Resolve *CURLIB to the actual current library for the remote path
		if (member.getLibrary().equalsIgnoreCase("*CURLIB")) { //$NON-NLS-1$
			IQSYSLibrary curlib = null;
			try
			{
				curlib = connection.getCurrentLibrary(new NullProgressMonitor());
			}
			catch (Exception e)
			{
				IBMiRSEPlugin.logError("Error encountered when retrieving current library of this connection", e); //$NON-NLS-1$
			}

			// Change the actual member object that we're dealing with
			if (curlib != null)
				this.member.setLibrary(curlib.getName());
		}

		// The IFS form of the member, e.g. /QSYS.LIB/MYLIB.LIB/QRPGSRC.FILE/PGM1.MBR. It is built
		// after the *CURLIB step so that it uses the resolved library.
		remotePath = new StringBuilder("/QSYS.LIB/").append(this.member.getLibrary()).append(".LIB/").append(this.member.getFile()).append(".FILE/").append(this.member.getName()).append(".MBR").toString(); //$NON-NLS-1$

		// The sequential file is bound to remotePath, so it is dropped here and rebuilt lazily by
		// getSeqFile for the new member.
		_seqFile = null;

		root = SystemRemoteEditManager.getInstance().getRemoteEditProjectLocation().makeAbsolute().toOSString();

		// Depends on connection and root set above. It can throw RuntimeException when the library
		// cannot be found.
		localPath = getDownloadPath(checkCacheFirst);

		// Clears the cached IFile so that getLocalResource resolves it again from the new
		// localPath.
		localFile = null;
	}

	public static IPath getMemberPath(String libName, String fileName, String mbrName)
	{
		IPath mbrPath = new Path("/QSYS.LIB"); //$NON-NLS-1$
		mbrPath = mbrPath.append(libName + ".LIB"); //$NON-NLS-1$
		mbrPath = mbrPath.append(fileName + ".FILE"); //$NON-NLS-1$
		// With a null member name, the path stops at the .FILE segment.
		if (mbrName != null)
		{
			mbrPath = mbrPath.append(mbrName + ".MBR"); //$NON-NLS-1$
		}
		return mbrPath;
	}

	public static String getDownloadPath(String root, IBMiConnection connection, IQSYSMember member)
	{
		return getDownloadPath(root, connection, member, false);
	}

	public static String getDownloadPath(String root, IBMiConnection connection, IQSYSMember member, boolean checkCacheFirst)
	{
		String hostName = connection.getHostName();

		String libraryName = member.getLibrary();
		String fileName = member.getFile();
		String memberName = member.getName();
		String sourceType = member.getType();

		// An empty source type becomes extension "MBR". A null type is not handled here.
		if (sourceType.length() == 0)
			sourceType = "MBR"; //$NON-NLS-1$

		IQSYSLibrary libraryObject = null;

		libraryObject = libraryService.get(connection, libraryName, checkCacheFirst);

		if (libraryObject == null)
		{
			// A missing library aborts path computation. Constructors and setMember pass this
			// unchecked exception through.
			throw new RuntimeException("cannot find library"); //$NON-NLS-1$
		}

		int asp = libraryObject.getAuxiliaryStoragePool(checkCacheFirst);
		// Zero-pads the ASP number to five digits: 144 gives "00000144", which is cut to "00144".
		String aspString = "00000" + Integer.toString(asp); //$NON-NLS-1$
		aspString = aspString.substring(aspString.length() - 5);

		IPath downloadPath = new Path(root);
		downloadPath = downloadPath.append(hostName);
		downloadPath = downloadPath.append("QSYS.LIB"); //$NON-NLS-1$
		downloadPath = downloadPath.append(QSYSSubSystemUtil.escapeSegment(libraryName) + ".LIB"); //$NON-NLS-1$
		// Only ASP numbers above 32 add an extra "nnnnn.ASP" folder, e.g.
		// .../MYLIB.LIB/00144.ASP/QRPGSRC.FILE/PGM1.RPGLE. A library at 32 or below has no ASP
		// segment.
		if (asp > 32)
			downloadPath = downloadPath.append(aspString + ".ASP"); //$NON-NLS-1$
		downloadPath = downloadPath.append(QSYSSubSystemUtil.escapeSegment(fileName) + ".FILE"); //$NON-NLS-1$
		// The member's source type is the local file extension, e.g. PGM1.RPGLE. Editor selection
		// and charset handling work from this name.
		downloadPath = downloadPath.append(QSYSSubSystemUtil.escapeSegment(memberName) + "." + sourceType); //$NON-NLS-1$

		String result = downloadPath.makeAbsolute().toOSString();

		return result;
	}

	/**
	 * Return the remote member we are editing
	 */
	public IQSYSMember getMember()
	{
		return member;
	}

	/**
	 * Return the IFS Path to the remote member we are editing
	 */
	public String getRemotePath()
	{
		return remotePath;
	}

	public SystemTextEditor getEditor()
	{

		if (_editorPart instanceof SystemTextEditor)
		{
			return (SystemTextEditor) _editorPart;
		}
		else if (_editorPart instanceof ISystemEditor)
		{
			// Assumes any ISystemEditor returns a SystemTextEditor. The cast fails otherwise.
			return (SystemTextEditor) ((ISystemEditor) _editorPart).getSystemTextEditor();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Connect is public, so we can use this to connect without opening a stream
	 */
	public void connect() throws SystemMessageException, InterruptedException
	{
		if (!isConnected())
			connection.connect();
	}

	public boolean isConnected()
	{
		return (connection.isConnected());
	}

	/**
	 * Closes this streams we have open
	 */
	public void closeStream() throws Exception
	{
		// closeStream does nothing while disconnected, so a stream opened on a dropped connection
		// is not closed here.
		if (isConnected())
			getSeqFile().close();
	}

	/**
	 * Opens the streams on the remote server
	 */
	public boolean openStream() throws Exception
	{
		connect();
		if (isConnected())
		{
			// The record format is set on every call, even when the stream is already open.
			QSYSRemoteMemberTransfer.setRecordFormat(getSeqFile(), member);
		}
		else
		{
			return false;
		}
		if (!isStreamOpen())
		{
			try
			{
				// open type 2, blocking factor 4740, commit lock level 3
				getSeqFile().open(2, 4740, 3);
			}
			catch (ConnectionDroppedException e)
			{
				// On a dropped connection it only reconnects. The file is not reopened, and the
				// method still returns true.
				connect();
			}
			catch (Exception e)
			{
				throw e;
			}
		}
		return true;
	}

	/**
	 * Is the stream open?
	 */
	private boolean isStreamOpen() throws SystemMessageException
	{
		// Being write-only is used as the sign that this class already opened the stream.
		return getSeqFile().isWriteOnly();
	}

	public boolean download(IProgressMonitor monitor) throws Exception
	{
		return (download(monitor, false));
	}

	/**
	 * Downloads the file from the mainframe if necessary.
	 */
	public boolean download(IProgressMonitor monitor, boolean force) throws Exception
	{
		return (download(monitor, force, true));
	}

	/**
	 * Downloads the file from the mainframe if necessary.
	 */
	public boolean download(IProgressMonitor monitor, boolean force, boolean doRefresh) throws Exception
	{
		return download(monitor, force, doRefresh, false);
	}

	/**
	 * Downloads the file from the mainframe if necessary.
	 */
	public boolean download(IProgressMonitor monitor, boolean force, boolean doRefresh, boolean checkCache) throws Exception
	{
		try
		{
			// We need to indicate to the QSYSTempFileListener not to
			// listen to this download, otherwise this will cause
			// the file to be immediately re-uploaded
			boolean isDownloaded = false;
			IFile localFile = getLocalResource();
			if (localFile != null)
			{
				QSYSTempFileListener listener = QSYSTempFileListener.getListener();

				listener.addIgnoreFile(localFile);
				try
				{
					// The caller's doRefresh is not passed on; true is always used here. doRefresh
					// only reaches doDownload on the conflict path below.
					isDownloaded = internalDownload(monitor, force, true, checkCache);
				}
				catch (Exception e)
				{
					throw e;
				}
				finally
				{
					listener.removeIgnoreFile(localFile);
				}
			}
			else
			{
				isDownloaded = internalDownload(monitor, force, true, checkCache);
			}
			return isDownloaded;
		}
		catch (QSYSDownloadConflict conflict)
		{
			// Raised only when the local copy is dirty. The dialog runs synchronously on the UI
			// thread, and its state picks the outcome.
			QSYSDownloadConflictAction conflictAction = new QSYSDownloadConflictAction(conflict.getLocalFile(), conflict.getRemoteMember(), conflict.isRemoteNewer());
			Display.getDefault().syncExec(conflictAction);
			switch (conflictAction.getState())
			{
				case 1: // use the local version; set properties
					setLocalResourceProperties();
					return true;
				case 2: // cancel the action
					return false;
				default: // download remote
					// This path refreshes only if doRefresh is set, and it runs outside the
					// ignore-file window above.
					doDownload(monitor, conflict.getLocalFile(), member, conflict.getRemoteModifiedTimestamp(), doRefresh);
					return true;
			}
		}
	}

	private boolean internalDownload(IProgressMonitor monitor, boolean force, boolean doRefresh, boolean checkCache) throws Exception
	{
		// Serializes transfers on the same local path. Upload takes the same lock, so a download
		// and an upload of one file never overlap. It is released in finally.
		QSYSRemoteMemberTransfer.acquireLock(localPath);
		try
		{
			// Get the local file
			IFile efile = getLocalResource();

			// Track if we create a new File here or it already exists
			boolean newFile = !efile.exists();

			// Refresh the java.io.File and find out if the disk file
			// exists.
			File file = new File(localPath);
			if (!file.exists())
			{
				file = createLocalFile();
				newFile = true;
			}

			// createLocalFile never returns null, so this guard does not fire with the current
			// code.
			if (file == null)
			{
				return false;
			}

			// Set the file as writable if it wasn't
			// We will set the file to read-only later if needed
			SystemIFileProperties properties = new SystemIFileProperties(efile);
			// The flag is cleared before any transfer so the download can write. The read-only
			// state is reapplied when the editor opens.
			properties.setReadOnly(false);

			IQSYSMember rmtMember = member;

			// The remote timestamp is fetched on every call, even when a forced download ignores
			// it.
			long remoteModifiedStamp = getRemoteMemberTimestamp(rmtMember);

			long storedModifiedStamp;
			boolean dirty;
			// Detect out-of-synch conditions
			if (!force && !newFile)
			{
				// File existed
				efile = getLocalResource();

				// Get the remote timestamps
				storedModifiedStamp = properties.getRemoteFileTimeStamp();

				// Get the edited state flag for this uploaded file
				dirty = properties.getDirty();

				// Any difference counts as remote-newer, including an older remote stamp or a
				// stored stamp of 0 left by a failed download.
				boolean remoteNewer = storedModifiedStamp != remoteModifiedStamp;

				if (memberTransfer == null)
				{
					memberTransfer = new QSYSRemoteMemberTransfer(member, getDownloadPath());
				}

				IRemoteObjectContext context = ((IRemoteObjectContextProvider) member).getRemoteObjectContext();

				// Uses the local variable, not the ccsid field set by prepareLocalFile.
				int ccsid = context.getObjectSubsystem().getEditingCCSID(member, checkCache);

				boolean isBidi = AS400BidiTransform.isBidiCcsid(ccsid);
				boolean correctBidiFormat = (properties.getBIDILogical() == isDownloadLogical());

				// If this file is dirty (has been edited) we can't overwrite it
				// so throw an exception
				if (dirty)
				{
					throw new QSYSDownloadConflict(efile, rmtMember, remoteModifiedStamp, remoteNewer);
				}
				// If the file was modified on remote system, we need to sync it
				if (remoteNewer)
				{
					doDownload(monitor, efile, member, remoteModifiedStamp, doRefresh);
				}
				// The remote stamp matches, but the bidi format is wrong
				else if (isBidi && !correctBidiFormat)
				{
					if (memberTransfer == null)
					{
						memberTransfer = new QSYSRemoteMemberTransfer(member, getDownloadPath());
					}
					memberTransfer.changeBidiFormat();
					setLocalResourceProperties();
				}
				// Otherwise the local cache is up-to-date
				else
				{
					QSYSSubSystemPlugin.logInfo("Re-using local cache of file " + getRemotePath() + " as date stamps match"); //$NON-NLS-1$ //$NON-NLS-2$
					setLocalResourceProperties();
				}
			}
			else
			{
				// A forced or first-time download skips the conflict checks and overwrites the
				// local file.
				doDownload(monitor, efile, member, remoteModifiedStamp, doRefresh);
			}
		}

		finally
		{
			QSYSRemoteMemberTransfer.releaseLock(localPath);
		}

		return true;
	}

	/*
	 * Mainly for debugging purposes
	 */
	private void logConversionBytesList(String prefix, List list, String lineSeparator)
	{
		StringBuffer buf = new StringBuffer(prefix);
		buf = buf.append(":"); //$NON-NLS-1$
		buf = buf.append(lineSeparator);
		for (int i = 0; i < list.size(); i++)
		{
			Object o = list.get(i);
			if (o instanceof byte[])
			{
				byte[] bytes = (byte[]) o;
				buf = buf.append(formatConversionBytes("Byte array " + i, bytes, lineSeparator)); //$NON-NLS-1$
			}
		}
		QSYSSubSystemPlugin.logInfo(buf.toString());
	}

	private StringBuffer formatConversionBytes(String prefix, byte[] bytes, String lineSeparator)
	{
		StringBuffer buf = new StringBuffer(prefix);
		buf = buf.append(":"); //$NON-NLS-1$
		buf = buf.append(lineSeparator);
		for (int i = 0; i < bytes.length; i++)
		{
			buf = buf.append(i);
			buf = buf.append(": "); //$NON-NLS-1$
			buf = buf.append(bytes[i]);
			buf = buf.append(lineSeparator);
		}
		return buf;
	}

	/*
	 * Mainly for debugging purposes
	 */
	private void logConversionStringsList(String prefix, List list, String lineSeparator)
	{
		StringBuffer buf = new StringBuffer(prefix);
		buf = buf.append(":"); //$NON-NLS-1$
		buf = buf.append(lineSeparator);
		for (int i = 0; i < list.size(); i++)
		{
			Object o = list.get(i);
			if (o instanceof String)
			{
				String s = (String) o;
				buf = buf.append(formatConversionString("String " + i, s, lineSeparator)); //$NON-NLS-1$
			}
		}
		QSYSSubSystemPlugin.logInfo(buf.toString());
	}

	/*
	 * Mainly for debugging purposes
	 */
	private StringBuffer formatConversionString(String prefix, String s, String lineSeparator)
	{
		StringBuffer buf = new StringBuffer(prefix);
		buf = buf.append(":"); //$NON-NLS-1$
		buf = buf.append(lineSeparator);
		buf = buf.append(s);
		buf = buf.append(lineSeparator);
		return buf;
	}

	/**
	 * Downloads the file from the mainframe.
	 */
	private void doDownload(IProgressMonitor monitor, IFile efile, IQSYSMember member, long remoteModifiedStamp, boolean doRefresh) throws Exception
	{
		// Set the file time stamp to 0 so that the remote file time stamp on the
		// disk is different.
		// If the download fails, the time stamp will not be properly set.
		SystemIFileProperties properties = new SystemIFileProperties(efile);
		properties.setRemoteFileTimeStamp(0L);

		// A transfer created here strips trailing blanks. A reused transfer keeps whatever setting
		// it already had.
		if (!isMemberTransferOk())
		{
			memberTransfer = new QSYSRemoteMemberTransfer(member, localPath);
			memberTransfer.setRemoveTrailingBlanks(true);
		}

		memberTransfer.download(monitor);

		setLocalResourceProperties(doRefresh);

		// On cancel, the partial local file and the listeners are removed. InterruptedException is
		// then swallowed by internalOpen, so no error is shown.
		if (monitor != null && monitor.isCanceled())
		{
			monitor.done();
			closeStream();
			delete();
			refresh();
			removeAsListener();
			throw new InterruptedException();
		}

		if (doRefresh)
		{
			refresh();
		}

		// Set the remote timestamp now that the download is complete
		properties.setRemoteFileTimeStamp(remoteModifiedStamp);
		properties.setDirty(false);

	}

	private File createLocalFile()
	{

		File file = new File(localPath);
		if (!file.exists())
		{
			File parentDir = file.getParentFile();
			// A null parent is not expected, because localPath always has at least
			// root/host/QSYS.LIB above it.
			parentDir.mkdirs();
			try
			{
				file.createNewFile();
			}
			catch (IOException exc)
			{
				// A creation failure is logged, and the File is still returned.
				QSYSSubSystemPlugin.logError("Error creating new local File " + file.getAbsolutePath() + " for remote member ", exc); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		return file;
	}

	private File prepareLocalFile(boolean willBeWriting) throws Exception
	{
		connect();
		if (!isConnected())
		{
			return null;
		}

		// Sets the ccsid field as a side effect. The willBeWriting argument is not used.
		ccsid = connection.getQSYSObjectSubSystem().getEditingCCSID(member);

		QSYSSubSystemPlugin.logInfo("CCSID of member " + remotePath + " is " + ccsid); //$NON-NLS-1$ //$NON-NLS-2$
		// Refresh the java.io.File and find out if the disk file
		// exists.
		File file = new File(localPath);
		if (!file.exists())
		{
			File parentDir = file.getParentFile();
			parentDir.mkdirs();
			try
			{
				file.createNewFile();
			}
			catch (IOException exc)
			{
				QSYSSubSystemPlugin.logError("Error creating new local File " + file.getAbsolutePath() + " for remote member ", exc); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			// The workspace is refreshed only when a file was created, so the IFile for it becomes
			// visible.
			refresh();
		}
		return (file);
	}

	/**
	 * Sets the contents of this file. Defaults the sequence start number to 100 and
	 * increment to 100.
	 *
	 * @param contents
	 *            array of strings representing the new content
	 * @param upload
	 *            Should we upload the contents to the mainframe?
	 * @param monitor
	 *            Progress monitor
	 */
	public void setContents(String[] contents, boolean upload, IProgressMonitor monitor) throws Exception
	{
		File file = prepareLocalFile(true);

		if (file == null)
		{
			return;
		}

		FileOutputStream stream = new FileOutputStream(file);
		// Lines are written through a 10 KB buffer. close() below flushes it.
		BufferedOutputStream bufStream = new BufferedOutputStream(stream, 10240);
		String lineSeparator = System.getProperty("line.separator"); //$NON-NLS-1$
		// The separator follows the local platform, e.g. CRLF on Windows, and is written as UTF-8.
		byte[] separatorBytes = lineSeparator.getBytes(UTF8_ENCODING);
		SimpleDateFormat yymmdd = new SimpleDateFormat("yyMMdd"); //$NON-NLS-1$
		// Every written line gets today's date as its 6-character sequence date, e.g. "240131".
		String today = yymmdd.format(new Date());
		int lineNumber = 100;
		int incrementValue = 100;

		// If this file is more than 9999 lines, then reset the increment
		// to 1 so that all the units will be unique.
		if (contents.length > 9999)
			incrementValue = 1;

		String line = null;
		for (int idx = 0; idx < contents.length; idx++)
		{
			// Prefix with sequence number and date
			line = padNumber(lineNumber) + today + contents[idx];
			lineNumber += incrementValue;

			// Note: we write to the new temp file in UTF8, as this ensures whatever CCSID we upload with, we should be ok.
			byte[] convBytes = line.getBytes(UTF8_ENCODING);
			bufStream.write(convBytes);
			bufStream.write(separatorBytes);
		}

		// close() flushes the buffer and closes the underlying stream
		if (bufStream != null)
		{
			bufStream.close();
		}

		refresh(); // read it back as editable

		// Without upload, only the local file changes. The remote member stays as it was until a
		// later save.
		if (upload)
		{
			upload(monitor);
			closeStream();
		}
	}

	/**
	 * Left-pads to six digits: 7 gives "000007" and 100 gives "000100". Numbers of seven or more
	 * digits come back unpadded.
	 */
	private String padNumber(int inbr)
	{
		String nbr = Integer.toString(inbr);
		if (nbr.length() == 1)
		{
			return "00000" + nbr; //$NON-NLS-1$
		}
		else if (nbr.length() == 2)
		{
			return "0000" + nbr; //$NON-NLS-1$
		}
		else if (nbr.length() == 3)
		{
			return "000" + nbr; //$NON-NLS-1$
		}
		else if (nbr.length() == 4)
		{
			return "00" + nbr; //$NON-NLS-1$
		}
		else if (nbr.length() == 5)
		{
			return "0" + nbr; //$NON-NLS-1$
		}
		return nbr;
	}

	/**
	 * Uploads the file stored in the local directory to the mainframe, either
	 * directly or through a temporary member, depending on the save preference.
	 */
	public boolean upload(IProgressMonitor monitor) throws Exception
	{
		boolean success = false;

		// this is to do direct save or save using temporary member!
		IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
		// The preference value picks the save strategy. Any value other than direct save goes
		// through a temporary member.
		String saveSetting = store.getString("com.ibm.etools.iseries.subsystems.qsys.mbrSave"); //$NON-NLS-1$
		if (saveSetting.equals("com.ibm.etools.iseries.subsystems.qsys.directSave")) //$NON-NLS-1$
		{
			try
			{
				// see if locked!

				uploadDirect(monitor);
				success = true;
			}
			catch (MemberLockedException e)
			{
				String msgText = NLS.bind(IBMiUIResources.MSG_UPLOAD_LOCK_NO_WRITE, new String[] { member.getFullName(), connection.getHostName(), e.getObjLock().getJobName() });
				String msgDetails = NLS.bind(IBMiUIResources.MSG_UPLOAD_LOCK_NO_WRITE_DETAILS, new String[] { member.getFullName(), connection.getHostName() });

				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF5011", IStatus.ERROR, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$

				// A lock is reported to the user, and the return value is only whether the lock
				// was cleared. The upload is not retried here.
				return handleUploadMemberLock(e.getObjLock(), msg);
			}
		}
		else
		{
			IQSYSTemporaryStorage temp = new TemporaryQSYSMember(this);
			try
			{
				// See if we can create the temp member
				if (temp.create())
				{
					// write all data to the temporary member, and then copy
					// it to the real member
					if (temp.uploadToISeries(monitor))
					{
						if (temp.copyToMember(getMember().getName()))
						{
							success = true;
						}
					}
					// The temporary member is deleted whether or not upload and copy succeeded. It
					// is not deleted if one of them throws.
					temp.delete();
				}
			}
			catch (SystemMessageException sme)
			{
				IBMiRSEPlugin.logError("Error uploading member", sme); //$NON-NLS-1$
				DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(sme.getSystemMessage());
				Display.getDefault().syncExec(msgAction);
			}
		}

		return success;
	}

	private void uploadDirect(IProgressMonitor monitor) throws Exception
	{

		if (!isConnected())
		{
			connect();
			if (!isConnected())
			{
				// When the connection cannot be made, it returns without error and without
				// uploading, and upload still reports success.
				return;
			}
		}

		// Close the stream so it doesn't get in the way of working
		// with it at the PC file level

		closeStream();

		QSYSRemoteMemberTransfer.acquireLock(localPath);
		try
		{
			// Check for locks!
			ISeriesHostObjectLock lock = queryLocks();

			// Any lock that allows updates elsewhere (see queryLocks) stops the upload before data
			// is sent.
			if (lock != null)
				throw new MemberLockedException(lock);

			if (monitor != null)
			{
				String msgText = NLS.bind(QSYSResources.MSG_UPLOAD_PROGRESS, member.getAbsoluteName());
				monitor.beginTask(msgText, IProgressMonitor.UNKNOWN);
			}
			// Re-use the same QSYSRemoteMemberTransfer object when it is
			// for the same member and local file
			if (!isMemberTransferOk())
				memberTransfer = new QSYSRemoteMemberTransfer(member, localPath);

			// Get preferences for re-sequencing
			IPreferenceStore prefStore = IBMiRSEPlugin.getDefault().getPreferenceStore();
			// Zero is read when the preference is unset. Both values go straight to the transfer.
			int startSeqNum = prefStore.getInt("com.ibm.etools.systems.editor.reseq.start"); //$NON-NLS-1$
			int incrSeqNum = prefStore.getInt("com.ibm.etools.systems.editor.reseq.incr"); //$NON-NLS-1$

			memberTransfer.upload(insertSequenceNumbersIfRequired, startSeqNum, incrSeqNum);

			// Reopening the stream gives this editor its hold on the member back after the
			// transfer.
			openStream();

			SystemIFileProperties properties = new SystemIFileProperties(getLocalResource());
			// The dirty flag is cleared only after a completed transfer, so a failed upload leaves
			// the file marked for retry.
			properties.setDirty(false);
		}
		finally
		{
			QSYSRemoteMemberTransfer.releaseLock(localPath);
		}
	}
	private byte[] padWithSpaces(byte[] byteArray, int length, byte[] spaceArray)
	{
		// Generate extra outputBytes to pad the reclen
		if ((length - byteArray.length) % spaceArray.length != 0)
			return byteArray; // don't pad

		byte[] paddedArray = new byte[length];

		// copy input array
		for (int i = 0; i < byteArray.length; i++)
		{
			paddedArray[i] = byteArray[i];
		}

		// It writes spaceArray.length bytes per step, which the divisibility check above keeps
		// inside the array.
		for (int j = byteArray.length; j < length; j += spaceArray.length)
		{
			for (int k = 0; k < spaceArray.length; k++)
			{
				paddedArray[j + k] = spaceArray[k];
			}
		}

		return paddedArray;
	}

	/**
	 * length must not exceed byteArray.length. The result holds the first length bytes.
	 */
	private byte[] trim(byte[] byteArray, int length)
	{

		byte[] trimmedArray = new byte[length];

		for (int i = 0; i < length; i++)
		{
			trimmedArray[i] = byteArray[i];
		}

		return trimmedArray;
	}

	/**
	 * Returns the local resource associated to this member
	 */
	public IFile getLocalResource()
	{
		if (localFile == null)
		{
			// Resolved once and cached. setMember clears the cache when the path changes.
			localFile = getLocalResource(localPath);
		}
		return localFile;
	}

	public IFile getLocalResource(String alocalPath)
	{
		IPath path = getLocalPathObject(alocalPath);
		// This can return null when the path is outside every workspace project.
		return QSYSSubSystemPlugin.getWorkspaceRoot().getFileForLocation(path);
	}

	/**
	 * Return a Path object representing the supplied java.io.File path.
	 * This adjusts the path which is returned to take into account any projects
	 * on the workspace which have a location matching a  portion of the filename path.
	 */
	private IPath getLocalPathObject(String alocalPath)
	{
		IPath actualPath = null;
		IPath expectedPath = new Path(alocalPath);

		// init a search path, which is just the root
		IPath rootPath = new Path(root);

		// Try to symbolically convert the search path
		IContainer container = QSYSSubSystemPlugin.getWorkspaceRoot().getContainerForLocation(rootPath);
		if (container != null && container.exists())
		{
			// Walk down the expected path looking for containers
			IResource lastMatch = null;
			int i = rootPath.segmentCount();
			// Only folder segments are walked. The last segment is the file name and is appended
			// unchanged.
			for (; i < expectedPath.segmentCount() - 1; i++)
			{
				String expectedFolder = expectedPath.segment(i).toLowerCase();
				IResource match = null;
				try
				{
					IResource[] resources = container.members();
					for (int r = 0; r < resources.length && match == null; r++)
					{
						IResource resource = resources[r];

						if (resource instanceof IContainer)
						{
							String resName = resource.getName().toLowerCase();
							if (expectedFolder.equals(resName))
							{
								match = resource;
								lastMatch = match;
							}
						}
					}
				}
				catch (Exception e)
				{
					// A folder that cannot be listed counts as no match and ends the walk.
					e.printStackTrace();
				}

				if (match != null)
					container = (IContainer) match;
				else
					break;
			}

			// Every folder was matched: append the file name to the last container
			if (i >= expectedPath.segmentCount() - 1)
			{
				String fileName = expectedPath.segment(expectedPath.segmentCount() - 1);
				actualPath = container.getLocation().append(fileName);
				return actualPath;
			}

			// take whatever remains and append it to the
			// last container match location.
			// If no match is found, return the expected path
			if (lastMatch != null)
			{
				IPath newPath = lastMatch.getLocation();

				// Unmatched segments keep the case given in alocalPath.
				for (; i < expectedPath.segmentCount(); i++)
				{
					newPath = newPath.append(expectedPath.segment(i));
				}
				return newPath;
			}
			else
			{
				return expectedPath;
			}
		}
		else
		{
			return expectedPath;
		}

	}

	/**
	 * Similar to getLocalResource but in addition, it creates the local resource.
	 */
	public IFile getAndCreateLocalResource()
	{
		try
		{
			prepareLocalFile(false);
		}
		catch (Exception exc)
		{
			QSYSSubSystemPlugin.logError("Error preparing local file", exc); //$NON-NLS-1$
		}
		// Unlike getLocalResource, this resolves the raw path without case matching and does not
		// cache the result.
		return QSYSSubSystemPlugin.getWorkspaceRoot().getFileForLocation(new Path(localPath));
	}

	public void delete()
	{
		if (localFile != null)
		{
			try
			{
				// Only a file already resolved through getLocalResource is deleted. Failures are
				// ignored.
				localFile.delete(true, null);
			}
			catch (Exception e)
			{
			}
		}
	}

	public String getDownloadPath()
	{
		return getDownloadPath(false);
	}

	public String getDownloadPath(boolean checkCacheFirst)
	{
		String newPath = getDownloadPath(root, connection, member, checkCacheFirst);
		return newPath;
	}

	private String getDownloadPathOld()
	{
		IPath downloadPath = new Path(root);
		downloadPath = downloadPath.append(connection.getHostName());
		String type = member.getType();
		if (type.length() == 0)
			type = "MBR"; //$NON-NLS-1$
		// replace file extension
		IPath sourcePath = new Path("JUNK:", remotePath); //$NON-NLS-1$
		String[] segments = sourcePath.segments();
		for (int i = 0; i < segments.length; i++)
		{
			String segment = segments[i];
			segment = QSYSSubSystemUtil.escapeSegment(segment);
			downloadPath = downloadPath.append(segment);
		}
		// The ".MBR" of the last segment is replaced with the source type, e.g. PGM1.MBR becomes
		// PGM1.RPGLE.
		downloadPath = downloadPath.removeFileExtension();
		downloadPath = downloadPath.addFileExtension(type);

		String result = downloadPath.makeAbsolute().toOSString();

		return result;
	}

	/**
	 * Return the local OS path for the supplied slash-based path. This works by
	 * replacing all of the non-quoted forward slashes ("/") with the File.separator
	 * character for the current OS.
	 *
	 * @param path
	 *            the path to convert
	 * @return converted path
	 */
	protected String getOSPath(String path)
	{
		StringBuffer osPath = new StringBuffer();
		boolean inQuotes = false;
		for (int i = 0; i < path.length(); i++)
		{
			char c = path.charAt(i);
			// Slashes inside double quotes stay as they are: a/"b/c"/d becomes a\"b/c"\d on
			// Windows. On systems whose separator is '/', nothing changes.
			if ((c == '/') && (c != File.separatorChar))
			{
				if (!inQuotes)
				{
					c = File.separatorChar;
				}
			}
			else if (c == '"')
			{
				// The quote characters themselves are kept in the output.
				inQuotes = !inQuotes;
			}
			osPath.append(c);
		}

		return osPath.toString();
	}

	public String getDownloadPath(IQSYSMember rmember)
	{
		String newPath = getDownloadPath(root, getConnection(rmember), rmember);
		return newPath;
	}

	private String getDownloadPathOld(IQSYSMember rmember)
	{
		String remotePath = new StringBuilder("/QSYS.LIB/").append(rmember.getLibrary()).append(".LIB/").append(rmember.getFile()).append(".FILE/").append(rmember.getName()).append(".MBR").toString(); //$NON-NLS-1$

		IPath path = new Path(root);

		IBMiConnection rconnection = getConnection(rmember);

		path = path.append(new StringBuilder("/").append(rconnection.getHostName()).toString()); //$NON-NLS-1$

		int index = remotePath.lastIndexOf('.');

		// if the extension is "" then make it MBR
		String type = null;
		if (rmember.getType().equalsIgnoreCase("")) //$NON-NLS-1$
		{
			type = "MBR"; //$NON-NLS-1$
		}
		else
		{
			type = rmember.getType();
		}

		IPath remote = new Path(new StringBuilder(remotePath.substring(0, index)).append(".").append(type).toString()); //$NON-NLS-1$

		// The escaped remote path is joined directly after the root/host path, with no separator
		// added.
		return new StringBuilder(String.valueOf(path.makeAbsolute().toOSString())).append(SystemFileNameHelper.getEscapedPath(remote.toOSString())).toString();
	}

	public boolean isPassiveCommunicationsListener()
	{
		// We want to receive notice that the host connection is down when it
		// happens
		return false;
	}

	/**
	 * callback from ICommunicationsListener: state is changing
	 */
	public void communicationsStateChange(CommunicationsEvent e)
	{

		// Read-only editors hold no stream, so there is nothing to save.
		if (isReadOnly())
		{
			return;
		}

		// Only state value 3 closes the host stream and records the remote timestamp.
		if (e.getState() == 3)
		{
			saveMemberState();
		}
	}

	private IEditorPart findEditor()
	{
		IFile localFile = getLocalResource();

		if (localFile == null)
		{
			return null;
		}

		IWorkbenchWindow[] windows = QSYSSubSystemPlugin.getDefault().getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++)
		{
			IWorkbenchPage pages[] = windows[i].getPages();
			for (int j = 0; j < pages.length; j++)
			{
				IEditorReference references[] = pages[j].getEditorReferences();
				for (int k = 0; k < references.length; k++)
				{
					// false keeps editors that were never restored from being created just for
					// this lookup.
					IEditorPart part = references[k].getEditor(false);
					// editors that are not restored yet have no part
					if (part == null)
					{
						continue;
					}
					IEditorInput editorInput = part.getEditorInput();

					// Editors are matched by IFile equality, and the first match across all
					// windows wins.
					if (editorInput instanceof IFileEditorInput && localFile.equals(((IFileEditorInput) editorInput).getFile()))
					{
						return part;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns 0 if this file is open in an editor of the active page
	 * Returns 1 if this file is open in an editor of another page
	 * Returns -1 if this file is not open in an editor.
	 *
	 * @exception CoreException
	 *                If there is an error.
	 */
	public int checkOpenInEditor() throws CoreException
	{
		IWorkbenchWindow activeWindow = QSYSSubSystemPlugin.getActiveWorkbenchWindow();
		if (activeWindow != null)
		{
			IWorkbenchPage activePage = activeWindow.getActivePage();

			if (activePage != null)
			{
				IEditorReference activeReferences[] = activePage.getEditorReferences();

				for (int k = 0; k < activeReferences.length; k++)
				{
					IEditorPart part = activeReferences[k].getEditor(false);
					if (part != null)
					{
						IEditorInput editorInput = part.getEditorInput();
						if (editorInput instanceof IFileEditorInput)
						{
							IPath path = ((IFileEditorInput) editorInput).getFile().getLocation();
							// Editor inputs are matched to localPath ignoring case, but compare
							// inputs use exact toString matching.
							if (path.makeAbsolute().toOSString().equalsIgnoreCase(localPath))
							{
								return 0;
							}
						}
						else if (editorInput != null && editorInput instanceof SystemCompareInput)
						{
							SystemCompareInput compareInput = (SystemCompareInput) editorInput;
							IResource lFile = compareInput.getLeftResource();
							IResource rFile = compareInput.getRightResource();

							String lLoc = lFile.getLocation().toString();
							if (lLoc.equals(localPath))
							{
								return 0;
							}
							String rLoc = rFile.getLocation().toString();
							if (rLoc.equals(localPath))
							{
								return 0;
							}
						}
					}
				}
			}

			IWorkbenchWindow[] windows = QSYSSubSystemPlugin.getDefault().getWorkbench().getWorkbenchWindows();
			for (int i = 0; i < windows.length; i++)
			{
				IWorkbenchPage pages[] = windows[i].getPages();
				for (int j = 0; j < pages.length; j++)
				{
					IEditorReference references[] = pages[j].getEditorReferences();
					// The active page was already searched above, so only other pages can return 1
					// here.
					if (pages[j] == activePage)
					{
						continue;
					}
					for (int k = 0; k < references.length; k++)
					{
						IEditorPart temp = references[k].getEditor(false);
						if (temp != null)
						{
							IEditorInput editorInput = temp.getEditorInput();

							if (editorInput instanceof IFileEditorInput)
							{
								IPath path = ((IFileEditorInput) editorInput).getFile().getLocation();
								if (path.makeAbsolute().toOSString().equalsIgnoreCase(localPath))
								{
									return 1;
								}
							}
						}
					}
				}
			}
		}
		else
		{
			// With no active workbench window, nothing is searched and the file is reported as not
			// open.
			return -1;
		}
		return -1;
	}

	/**
	 * Called to open the member.
	 */
	public void open(Shell shell)
	{
		open(shell, false);
	}

	public void open(Shell shell, String editorId)
	{
		open(shell, false, -1, editorId);
	}
	public void open(Shell shell, int lineNumber)
	{
		open(shell, false, lineNumber);
	}
	public void open(Shell shell, int lineNumber, String editorId)
	{
		open(shell, false, lineNumber, editorId);
	}

	public void open(Shell shell, boolean readOnly)
	{
		open(shell, readOnly, -1);
	}

	public void open(Shell shell, boolean readOnly, String editorId)
	{
		open(shell, readOnly, -1, editorId);
	}

	public void open(Shell shell, boolean readOnly, int lineNumber)
	{
		open(shell, readOnly, lineNumber, null);
	}

	public void open(Shell shell, boolean readOnly, int lineNumber, final String editorId)
	{
		final boolean readOnly2 = readOnly;
		final int lineNumber2 = lineNumber;
		String title = NLS.bind(QSYSResources.MSG_DOWNLOAD_PROGRESS, member.getAbsoluteName());
		IJobManager manager = Job.getJobManager();
		Job[] jobs = manager.find(null);
		boolean jobExists = false;
		// Another job with the same title means this member is already being opened, so a second
		// job is not scheduled.
		for (int i = 0; i < jobs.length; i++)
		{
			if (title.equals(jobs[i].getName()))
			{
				jobExists = true;
			}
		}
		if (!jobExists)
		{
			Job job = new Job(title)
			{
				protected IStatus run(IProgressMonitor monitor)
				{
					// Runs in a background job. Dialogs further down are moved to the UI thread
					// with syncExec.
					if (editorId != null)
						open(editorId, readOnly2, lineNumber2, monitor);
					else
						open(readOnly2, lineNumber2, monitor);
					return Status.OK_STATUS;
				}
			};
			job.schedule();
		}

	}

	public void open(boolean readOnly, IProgressMonitor monitor)
	{
		open(readOnly, -1, monitor);
	}

	public void open(boolean readOnly, int lineNumber, IProgressMonitor monitor)
	{
		// Without an editor id, the registry default is used, and only the screen or report
		// designer is kept (see getDefaultEditorId).
		open(getDefaultEditorId(), readOnly, lineNumber, monitor);
	}

	public void open(IProgressMonitor monitor)
	{
		open(getDefaultEditorId(), false, monitor);
	}

	public void open(String strEditorID, boolean readOnly, IProgressMonitor monitor)
	{
		open(strEditorID, readOnly, -1, monitor);
	}

	/**
	 * A final holder so the UI runnable can hand the user's choice back to this thread.
	 */
	class MutableBoolean
	{
		boolean _value;

		MutableBoolean()
		{
			_value = false;
		}

		void setValue(boolean value)
		{
			_value = value;
		}

		boolean getValue()
		{
			return _value;
		}
	}

	public void open(final String strEditorID, final boolean readOnly, final int lineNumber, IProgressMonitor monitor)
	{
		try
		{
			internalOpen(strEditorID, readOnly, lineNumber, monitor);
		}
		catch (RemoteAuthorityException e1)
		{

			// No write authority: offer to open the member in browse mode instead
			final MutableBoolean openInBrowse = new MutableBoolean();

			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					String msgText = NLS.bind(QSYSResources.MSG_DOWNLOAD_NO_WRITE, new String[] { member.getFullName(), connection.getHostName() });
					String msgDetails = NLS.bind(QSYSResources.MSG_DOWNLOAD_NO_WRITE_DETAILS, new String[] { member.getFullName(), connection.getHostName() });
					String msg = msgText + "\n\n" + CLPrompterResources.COMMANDPROMPTER_DETAILS + ": " + msgDetails; //$NON-NLS-1$ //$NON-NLS-2$

					Shell shell = window.getShell();

					IPreferenceStore pref = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
					// Once the user ticks "do not show again", later authority failures open in
					// browse mode without asking, whatever the earlier answer was.
					boolean prompt = pref.getBoolean("DoNotShowAgain"); //$NON-NLS-1$
					if (!prompt)
					{
						MessageDialogWithToggle mdwt = MessageDialogWithToggle.openYesNoQuestion(shell, "EVFF5004", msg, QSYSResources.MSG_DO_NOT_SHOW_DIALOG_AGAIN, false, null, null); //$NON-NLS-1$
						// Return code 2 is the Yes button of a yes/no dialog.
						openInBrowse.setValue(mdwt.getReturnCode() == 2);
						pref.setValue("DoNotShowAgain", mdwt.getToggleState()); //$NON-NLS-1$
					}
					else
					{
						openInBrowse.setValue(true);
					}
				}
			});
			if (openInBrowse.getValue())
			{
				// recursive call to the open(), but this time read-only
				open(strEditorID, true, lineNumber, monitor);
			}
		}
		catch (SystemMessageException e1)
		{
			QSYSSubSystemPlugin.logError("Error when opening member", e1); //$NON-NLS-1$
			// cleanup temp files
			openErrorCleanUp();
			DisplaySystemMessageAction action = new DisplaySystemMessageAction(e1.getSystemMessage());
			Display.getDefault().syncExec(action);
		}
		catch (AS400Exception e1)
		{
			QSYSSubSystemPlugin.logError("Error when opening member", e1); //$NON-NLS-1$
			// cleanup temp files
			openErrorCleanUp();
			SystemMessage msg;
			AS400Message remoteMsg = e1.getAS400Message();
			if (remoteMsg != null)
			{
				msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", remoteMsg.getID(), IStatus.ERROR, remoteMsg.getText(), remoteMsg.getHelp()); //$NON-NLS-1$
			}
			else
			{
				msg = new RemoteFileIOException(e1).getSystemMessage();
			}

			DisplaySystemMessageAction action = new DisplaySystemMessageAction(msg);
			Display.getDefault().syncExec(action);
		}
		catch (MemberLockedException e1)
		{
			// No cleanup here. The lock dialog may still open the member read-only or retry.
			handleDownloadMemberLock(e1.getObjLock(), strEditorID, lineNumber);
		}
		catch (Exception e1)
		{
			QSYSSubSystemPlugin.logError("Error when opening member", e1); //$NON-NLS-1$
			// cleanup temp files
			openErrorCleanUp();
			String message = e1.getMessage();
			SystemMessage msg;

			// An exception without a message is shown as a host connection failure.
			if (message != null && message.length() != 0)
				msg = new RemoteFileIOException(e1).getSystemMessage();
			else
				msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFC1021", IStatus.ERROR, QSYSResources.MSG_HOST_NO_CONN, QSYSResources.MSG_HOST_NO_CONN_DETAILS); //$NON-NLS-1$ //$NON-NLS-2$

			DisplaySystemMessageAction action = new DisplaySystemMessageAction(msg);
			Display.getDefault().syncExec(action);
		}
	}

	private void openErrorCleanUp()
	{
		try
		{
			closeStream();

			// The local copy is kept while an editor still shows it.
			if (_editorPart == null)
			{
				delete();
			}
		}
		catch (Exception ex)
		{
			IToolboxSessionProvider service = (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();

			try
			{
				// If closing fails, the error is passed to the connector's network handling, and
				// both exceptions are logged.
				service.handleNetworkError(ex);
			}
			catch (Exception e)
			{
				QSYSSubSystemPlugin.logError("Error when opening member", e); //$NON-NLS-1$
			}
			QSYSSubSystemPlugin.logError("Error when opening member", ex); //$NON-NLS-1$
		}
	}

	private String getDefaultEditorId()
	{
		String type = member.getType();
		String fileName = member.getName();
		// The registry is queried with a name like PGM1.RPGLE so that the extension chooses the
		// default editor.
		if (type != null && !type.isEmpty())
			fileName += "." + type; //$NON-NLS-1$
		IEditorRegistry registry = WorkbenchPlugin.getDefault().getEditorRegistry();
		IEditorDescriptor defaultEditor = registry.getDefaultEditor(fileName);
		String editorId = null;
		if (defaultEditor != null)
		{
			editorId = defaultEditor.getId();
		}
		if (editorId != null)
		{

			// The registry default is kept only for DSPF or MNUDDS with the screen designer, or
			// PRTF with the report designer. Everything else uses the system editor id.
			if (((type.equalsIgnoreCase("dspf") || type.equalsIgnoreCase("mnudds")) && editorId.equals("com.ibm.etools.iseries.dds.tui.editor.ScreenDesigner")) || //$NON-NLS-1$ //$NON-NLS-2$
					(type.equalsIgnoreCase("prtf") && editorId.equals("com.ibm.etools.iseries.dds.tui.editor.ReportDesigner"))) //$NON-NLS-1$ //$NON-NLS-2$
				return editorId;
		}
		return "com.ibm.etools.systems.editor";
	}

	/**
	 * Called to open the member.
	 *
	 * @exception SystemMessageException
	 *                thrown to notifiy users of pop up errors, wrapping the reason.
	 * @exception Exception
	 *                thrown as a result of internal errors.
	 */
	public void internalOpen(String strEditorID, boolean readOnly, int lineNumber, IProgressMonitor monitor) throws SystemMessageException, Exception
	{
		// This is an exact, case-sensitive check for "QTEMP". Members in QTEMP are refused before
		// anything is downloaded.
		if ("QTEMP".equals(member.getLibrary())) //$NON-NLS-1$
		{

			String msgText = NLS.bind(QSYSResources.MSG_NO_QTEMP_EDIT_SUPPORT, new String[] { member.getName(), member.getFile() });
			String msgDetails = QSYSResources.MSG_NO_QTEMP_EDIT_SUPPORT_DETAILS;

			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF5033", IStatus.ERROR, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$

			throw new SystemMessageException(msg);

		}
		try
		{
			int result = checkOpenInEditor();

			// Already open on the active page: it is just re-activated, with no download and no
			// lock check.
			if (result == 0)
			{
				openEditor(strEditorID, readOnly, lineNumber);
				return;
			}
			else if (result == 1)
			{
				String msgText = NLS.bind(QSYSResources.MSG_DOWNLOAD_ALREADY_OPEN_IN_EDITOR, new String[] { member.getFullName(), connection.getHostName() });
				String msgDetails = QSYSResources.MSG_DOWNLOAD_ALREADY_OPEN_IN_EDITOR_DETAILS;

				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF5021", 0, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$

				throw new SystemMessageException(msg);
			}

			// Members of DDM files are always opened read-only, even when write access was
			// requested.
			if ("DDMF".equals(member.getParent().getSubType())) //$NON-NLS-1$
			{
				if (!readOnly)
				{
					readOnly = true;
					QSYSSubSystemPlugin.logWarning("Attempting to open DDMF: " + member.getAbsoluteName() + " switching to read-only"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}

			// read-only open
			if (readOnly)
			{
				internalOpenReadOnly(strEditorID, lineNumber, monitor);
				return;
			}

			// Write authority is checked before locks. A missing member gives its own error
			// instead of an authority prompt.
			if (!member.canWrite())
			{
				// Is this a member not found issue?
				if (!member.exists())
				{
					String msgText = NLS.bind(QSYSResources.MSG_DOWNLOAD_MEMBER_NOT_FOUND, new String[] { member.getFullName(), connection.getHostName() });

					SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF5006", IStatus.ERROR, msgText, QSYSResources.MSG_DOWNLOAD_MEMBER_NOT_FOUND_DETAILS); //$NON-NLS-1$ //$NON-NLS-2$

					throw new SystemMessageException(msg);
				}
				else
				{
					throw new RemoteAuthorityException();
				}
			}

			// Check for locks!
			ISeriesHostObjectLock lock = queryLocks();

			if (lock != null)
			{
				// If this member is already held open by another editable
				// object, save its state so that it releases the lock, then
				// query the locks again.
				IFile localFile = getLocalResource();
				SystemIFileProperties properties = new SystemIFileProperties(localFile);
				QSYSEditableRemoteSourceFileMember editable = (QSYSEditableRemoteSourceFileMember) properties.getRemoteFileObject();

				if (editable != null)
				{
					editable.saveMemberState();
					lock = queryLocks();
				}

			}
			if (lock != null)
			{
				throw new MemberLockedException(lock);
			}

			// Before we download, open the streams since we have edit access
			if (!isReadOnly())
			{
				openStream();
			}

			// download it!
			if (download(monitor))
			{

				// Listeners are added only after a successful download and open, so a cancelled
				// conflict leaves no registrations.
				openEditor(strEditorID, false, lineNumber);
				addAsListener();
			}
			else
			{
				// The download was cancelled at the conflict prompt, so the stream opened above is
				// released.
				closeStream();
			}
		}
		catch (SocketException e)
		{
			IToolboxSessionProvider service = (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
			service.handleNetworkError(e);
		}
		catch (ConnectionDroppedException e)
		{
			IToolboxSessionProvider service = (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
			service.handleNetworkError(e);
		}
		// the download was canceled
		catch (InterruptedException e)
		{
		}
		catch (SystemMessageException e)
		{
			// cleanup temp files
			try
			{
				closeStream();
				if (_editorPart == null)
				{
					delete();
				}
			}
			catch (SocketException e1)
			{
				IToolboxSessionProvider service = (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
				service.handleNetworkError(e1);
			}
			catch (ConnectionDroppedException e1)
			{
				IToolboxSessionProvider service = (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
				service.handleNetworkError(e1);
			}
			catch (Exception e1)
			{
				QSYSSubSystemPlugin.logError("Error when opening member", e1); //$NON-NLS-1$
			}
		}
	}

	private void internalOpenReadOnly(String strEditorID, int lineNumber, IProgressMonitor monitor) throws Exception
	{
		// Runs the same conflict and timestamp logic as an editable open, but takes no lock and
		// opens no stream.
		download(monitor);
		openEditor(strEditorID, true, lineNumber);
	}

	public ISeriesHostObjectLock queryLocks() throws SystemMessageException
	{
		return queryLocks(member);
	}

	public ISeriesHostObjectLock queryLocks(IQSYSMember amember) throws SystemMessageException
	{
		IRemoteObjectContext context = ((IRemoteObjectContextProvider) amember).getRemoteObjectContext();
		List<ISeriesHostObjectLock> locks = context.getObjectSubsystem().listMemberLocks(amember);
		if (null != locks)
		{
			// We're not interested in read only locks
			for (int i = 0; i < locks.size(); i++)
			{
				String lockState = locks.get(i).getLockState();
				// Only these lock states count as blocking. Any other state, such as a shared
				// read, is skipped, and the first blocking lock found is returned.
				if (lockState.equalsIgnoreCase("*shrupd") || lockState.equalsIgnoreCase("*exclrd") || lockState.equalsIgnoreCase("*shrnup") || lockState.equalsIgnoreCase("*excl")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{
					return locks.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Set the properties of the editable temporary resource, such as sequence
	 * numbers, the record length and the encodings.
	 *
	 * These properties do not have to be used. They are simply hints to the editor.
	 *
	 * The local file is kept in UTF-8.
	 */
	public void setLocalResourceProperties() throws CoreException, SystemMessageException, Exception
	{
		setLocalResourceProperties(true);
	}

	/**
	 * Set the properties of the editable temporary resource, such as sequence
	 * numbers, the record length and the encodings.
	 *
	 * The local file is kept in UTF-8.
	 *
	 * @param setCharset
	 *            True to force the charset of the resource to UTF-8
	 */
	public void setLocalResourceProperties(boolean setCharset) throws CoreException, SystemMessageException, Exception
	{
		setLocalResourceProperties(setCharset, getLocalResource(), member);
	}

	public void setLocalResourceProperties(boolean setCharset, IFile file, IQSYSMember currentmember) throws CoreException, SystemMessageException, Exception
	{
		SystemIFileProperties properties = new SystemIFileProperties(file);
		properties.setEditorProfileType("QSYS"); //$NON-NLS-1$
		properties.setHasSequenceNumbers(true);

		// Zero means unknown, so the existing record-length property is left alone.
		if (recordLength > 0)
		{
			properties.setRecordLength(recordLength);
		}

		IRemoteObjectContext context = ((IRemoteObjectContextProvider) currentmember).getRemoteObjectContext();

		int fileCCSID = context.getObjectSubsystem().getEditingCCSID(currentmember);

		// 65535 or an invalid CCSID: use the CCSID of the server job
		if (fileCCSID == 65535 || fileCCSID <= 0)
		{
			fileCCSID = connection.getServerJob(null).getInternationalProperties().getCCSID();
		}

		properties.setRemoteCCSID(fileCCSID);

		String fileEncoding = ISeriesCodepageConverter.getEncoding(fileCCSID);
		properties.setEncoding(fileEncoding);

		QualifiedName objectKeyName = new QualifiedName("", "as400_object_key"); //$NON-NLS-1$ //$NON-NLS-2$
		// A session property: it holds the live toolbox object and does not survive a restart.
		file.setSessionProperty(objectKeyName, connection.getAS400ToolboxObject());

		// An include file is not tagged with this object, so later lookups of the editable on that
		// file return nothing.
		if (_includeFileMode == false)
		{
			// tag this file as being a remote member since the tabbed prop pages use
			// this to do labels
			properties.setRemoteFileObject(this);
		}

		// save off subsystem and path so we have info on the system
		ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
		SubSystem subSystem = connection.getQSYSObjectSubSystem();
		String subSystemId = registry.getAbsoluteNameForSubSystem(subSystem);
		ISystemRemoteElementAdapter ra = (ISystemRemoteElementAdapter) ((QSYSRemoteMember) currentmember).getAdapter(ISystemRemoteElementAdapter.class);
		properties.setRemoteFileSubSystem(subSystemId);
		properties.setRemoteFilePath(ra.getAbsoluteName(currentmember));

		// save off filename so we know the remote name in case it differs
		// (non-java naming restrictions)
		QualifiedName nameRemoteFileObject = new QualifiedName("", REMOTE_FILE_NAME_KEY); //$NON-NLS-1$
		// The remote member name is saved as a persistent property because the local name is
		// escaped and may differ from it.
		file.setPersistentProperty(nameRemoteFileObject, member.getName());

		// force the UTF8 encoding on the local copy
		if (setCharset && !file.getCharset().equals(SystemEncodingUtil.ENCODING_UTF_8))
		{
			file.setCharset(SystemEncodingUtil.ENCODING_UTF_8, null);
		}

		properties.setLocalEncoding("UTF-8"); //$NON-NLS-1$

	}

	public void addAsListener()
	{

		// Read-only members register for nothing, so partClosed and communication events have
		// nothing to release for them.
		if (isReadOnly())
		{
			return;
		}

		// Open the streams since we have edit access;
		// failures are ignored here
		try
		{
			openStream();
		}
		catch (Exception e)
		{
		}

		// A communications listener lets a disconnect save the member state (see
		// communicationsStateChange).
		connection.getQSYSObjectSubSystem().getConnectorService().addCommunicationsListener(this);
		if (QSYSSubSystemPlugin.getActiveWorkbenchWindow() != null)
		{
			IWorkbenchPage page = QSYSSubSystemPlugin.getActiveWorkbenchWindow().getActivePage();
			// Registers only on the active page, so closes of the editor on another page are not
			// seen.
			if (page != null)
				page.addPartListener(this);
		}

		QSYSTempFileListener.getListener().registerEditedMember(this);
	}

	private void removeAsListener()
	{

		// Failures to close the stream are ignored here
		try
		{
			closeStream();
		}
		catch (Exception e)
		{
		}

		QSYSObjectSubSystem fileSubsystem = connection.getQSYSObjectSubSystem();
		if (fileSubsystem != null)
		{
			fileSubsystem.getConnectorService().removeCommunicationsListener(this);
		}
		if (QSYSSubSystemPlugin.getActiveWorkbenchWindow() != null)
		{
			IWorkbenchPage page = QSYSSubSystemPlugin.getActiveWorkbenchWindow().getActivePage();
			if (page != null)
				page.removePartListener(this);
		}

		QSYSTempFileListener.getListener().unregisterEditedMember(this);

	}

	public void openEditor() throws PartInitException
	{
		openEditor("com.ibm.etools.systems.editor", false); //$NON-NLS-1$
	}
	public void openEditor(int lineNumber) throws PartInitException
	{
		openEditor("com.ibm.etools.systems.editor", false, lineNumber); //$NON-NLS-1$
	}
	public void openEditor(String strEditorID, boolean readOnly) throws PartInitException
	{
		openEditor(strEditorID, readOnly, -1);
	}
	public void openEditor(String strEditorID, boolean readOnly, int lineNumber) throws PartInitException
	{
		// Editors can only be opened on the UI thread. From a worker thread a UI job is scheduled
		// and polled every 500 ms until it finishes.
		if (Display.getCurrent() == null)
		{
			// Not on the UI thread: open the editor in a UI job and wait for it
			OpenEditorUIJob job = new OpenEditorUIJob(member.getFullName(), getLocalResource(), strEditorID, readOnly);

			job.schedule();
			try
			{
				while (!job.isDone())
				{
					Thread.sleep(500);
				}
			}
			catch (InterruptedException e)
			{
				IBMiRSEPlugin.logError("QSYSEditableRemoteSourceFileMember.openEditor", e); //$NON-NLS-1$
			}
			_editorPart = job.getEditor();
			// The field is set directly on this path. Only the UI-thread path below applies
			// read-only to the editor itself.
			_isReadOnly = readOnly;

			// Position the editor at the requested line
			if ((lineNumber > 0) && (_editorPart instanceof ISystemTextEditor))
			{
				((ISystemTextEditor) _editorPart).gotoLine(lineNumber);
			}
		}
		else
		{
			_editorPart = QSYSEditorUtils.openEditor(strEditorID, getLocalResource());
			setReadOnly(readOnly);

			// Position the editor at the requested line
			if ((lineNumber > 0) && (_editorPart instanceof ISystemTextEditor))
			{
				((ISystemTextEditor) _editorPart).gotoLine(lineNumber);
			}

		}
	}

	public String getEditorTitle()
	{
		return getLocalResource().getName();
	}

	public void setEditor(IEditorPart editorPart)
	{
		if (editorPart instanceof SystemTextEditor || editorPart instanceof ISystemEditor)
		{
			_editorPart = editorPart;
		}
	}

	/**
	 * Sets the editor to a read-only mode
	 */
	public void setReadOnly(boolean flag)
	{
		QSYSEditorUtils.setEditorAsReadOnly(_editorPart, getLocalResource(), flag);
		_isReadOnly = flag;
	}

	/**
	 * Returns true if this entry is read-only
	 */
	public boolean isReadOnly()
	{
		return (_isReadOnly);
	}

	/**
	 * Refresh the parent of this object
	 */
	public void refresh()
	{
		if (localFile == null)
		{
			getLocalResource();
		}
		// Refreshes the parent folder so that disk changes made outside the workspace are picked
		// up.
		SystemRemoteEditManager.getInstance().refreshRemoteEditContainer(localFile.getParent());
	}

	/**
	 * updates the dirty indicator by the editor
	 */
	public void updateDirtyIndicator()
	{
		if (_editorPart != null)
		{
			if (_editorPart instanceof ISystemEditor)
			{
				((ISystemEditor) _editorPart).updateDirtyIndicator();
			}
			else if (_editorPart instanceof SystemTextEditor)
			{
				((SystemTextEditor) _editorPart).updateDirtyIndicator();
			}
		}
	}

	/**
	 * IPartListener method
	 */
	public void partActivated(IWorkbenchPart part)
	{
	}

	/**
	 * IPartListener method
	 */
	public void partBroughtToTop(IWorkbenchPart part)
	{
	}

	/**
	 * Convenience method for getting the correct remote timestamp of a member.
	 */
	public static long getRemoteMemberTimestamp(IQSYSMember remoteMember)
	{
		long rts = 0;
		// Clear the cached properties so that the current timestamp is retrieved
		synchronized (remoteMember)
		{
			remoteMember.clearCachedProperties();
			rts = remoteMember.getDateModified().getTime();
		}

		return rts;
	}

	private void saveMemberState()
	{
		saveMemberState(true);
	}

	/*
	 * Closes the host stream and, if requested, records the current remote
	 * timestamp on the local file.
	 */
	private void saveMemberState(boolean setRemoteTimeStamp)
	{
		try
		{
			// readonly members should never save
			if (isReadOnly())
			{
				return;
			}

			// This is where we're saving
			IFile efile = getLocalResource();

			// get the properties
			SystemIFileProperties properties = new SystemIFileProperties(efile);

			SequentialFile seqFile = getSeqFile();
			// Nothing is done unless this object holds an open stream. The timestamp is recorded
			// only after the stream is closed.
			if (seqFile != null && seqFile.isOpen())
			{
				// First, close the host stream
				closeStream();

				// Save the remote timestamp so that we know which edition of the
				// file the local file corresponds to.
				if (efile.exists() && member != null && setRemoteTimeStamp)
				{
					member.clearCachedProperties();
					long finalTimestamp = getRemoteMemberTimestamp(member);
					if (isReadOnly())
					{
						finalTimestamp = 0L;
					}
					// The recorded edition lets the next download decide whether the local copy is
					// still current.
					properties.setRemoteFileTimeStamp(finalTimestamp);
				}
			}
		}

		catch (SocketException e)
		{
			IToolboxSessionProvider service = (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
			try
			{
				service.handleNetworkError(e);
			}
			catch (Exception e1)
			{
				QSYSSubSystemPlugin.logError("QSYSEditableRemoteSourceFileMember.saveMemberState: Error saving member state", e);
			}
		}
		catch (ConnectionDroppedException e)
		{
			IToolboxSessionProvider service = (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
			try
			{
				service.handleNetworkError(e);
			}
			catch (Exception e1)
			{
				QSYSSubSystemPlugin.logError("QSYSEditableRemoteSourceFileMember.saveMemberState: Error saving member state", e);
			}
		}
		catch (SystemMessageException exc)
		{
			QSYSSubSystemPlugin.logError("QSYSEditableRemoteSourceFileMember.saveMemberState: Error saving member state", exc);
			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
			Display.getDefault().syncExec(msgAction);
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("QSYSEditableRemoteSourceFileMember.saveMemberState: Error saving member state", e);
			RemoteFileIOException exc = new RemoteFileIOException(e);
			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
			Display.getDefault().syncExec(msgAction);
		}
	}

	/**
	 * IPartListener method
	 */
	public void partClosed(IWorkbenchPart part)
	{
		// Closing a compare editor always clears read-only on both sides and unregisters this
		// object, whether or not it showed this member.
		if (part instanceof CompareEditor)
		{
			List _selected = new ArrayList<Object>();
			IWorkspaceRoot root = QSYSSubSystemPlugin.getWorkspace().getRoot();

			IEditorInput eInput = ((CompareEditor) part).getEditorInput();
			if (eInput instanceof SystemCompareInput)
			{
				// first do right
				IResource right = ((SystemCompareInput) eInput).getRightResource();
				IFile rightMbr = root.getFileForLocation(right.getLocation());
				_selected.add(rightMbr);

				// then do left
				IResource left = ((SystemCompareInput) eInput).getLeftResource();
				IFile leftMbr = root.getFileForLocation(left.getLocation());
				_selected.add(leftMbr);
			}

			for (int i = 0; i < _selected.size(); i++)
			{

				Object obj = _selected.get(i);
				if (obj instanceof IFile)
				{
					SystemIFileProperties properties = new SystemIFileProperties((IFile) obj);
					properties.setReadOnly(false);
					setReadOnly(false);
				}
			}

			// save the member state and remove this as a listener
			if (connection != null)
			{
				if (connection.isConnected() && !connection.isOffline())
				{
					// false keeps the recorded remote timestamp, so the next open still compares
					// against the edition that was downloaded.
					saveMemberState(false);
				}
				removeAsListener();
			}

			return;
		}

		// The editor may be registered directly or through its system text editor wrapper.
		if (_editorPart == part || getEditor() == part)
		{
			if (connection.isConnected() && !connection.isOffline())
			{
				saveMemberState(false);
			}
			removeAsListener();
		}
	}

	/**
	 * IPartListener method
	 */
	public void partDeactivated(IWorkbenchPart part)
	{
	}

	/**
	 * IPartListener method
	 */
	public void partOpened(IWorkbenchPart part)
	{
	}

	/**
	 * Checks if the sourcetype is a dds type
	 */
	public static boolean isDDSSourceType(String sourceType)
	{
		if (sourceType.equalsIgnoreCase("DSPF") || sourceType.equalsIgnoreCase("PRTF") || sourceType.equalsIgnoreCase("LF") || sourceType.equalsIgnoreCase("PF") || sourceType.equalsIgnoreCase("MNUDDS")) //$NON-NLS-1$
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean doImmediateSaveAndUpload()
	{
		// Turn off the listener
		QSYSTempFileListener listener = QSYSTempFileListener.getListener();

		// Disabled so that saving the editor does not start a second upload through the listener.
		// The upload is then run explicitly.
		listener.setEnabled(false);

		if (_editorPart != null)
		{
			_editorPart.doSave(null);
		}

		IFile tempFile = getLocalResource();

		QSYSObjectSubSystem subsystem = connection.getQSYSObjectSubSystem();
		listener.upload(subsystem, tempFile, getDownloadPath(), new NullProgressMonitor());

		// Reset the listener
		listener.setEnabled(true);
		return true;
	}

	public boolean saveAs(final IQSYSMember newMember, IProgressMonitor progressMonitor)
	{
		if (_editorPart == null)
		{
			try
			{
				openEditor();
			}
			catch (Exception e)
			{
				QSYSSubSystemPlugin.logError("Error in save as", e);
			}
		}

		// Save as needs a writable editor and stream, so a read-only editor is made editable and
		// registered.
		if (isReadOnly())
		{
			if (_editorPart instanceof ISystemEditor)
			{
				((ISystemEditor) _editorPart).setReadOnly(false);
			}
			else if (_editorPart instanceof SystemTextEditor)
			{
				((SystemTextEditor) _editorPart).setReadOnly(false);
			}

			_isReadOnly = false;
			addAsListener();
		}

		IDocumentProvider documentProvider = getEditor().getDocumentProvider();

		String newPath = newMember.getAbsoluteName();
		String oldPath = member.getAbsoluteName();

		// A different member or connection needs a real save as; otherwise a plain save suffices
		if (!(getConnection(newMember) == getConnection(member)) || !newPath.equals(oldPath))
		{
			String newLocalPath = getDownloadPath(newMember);
			IFile newFile = getLocalResource(newLocalPath);

			if (!newFile.exists())
			{
				try
				{
					// Create any non-existent containers
					IContainer parent = newFile.getParent();
					if (parent instanceof IFolder)
					{
						createFolder((IFolder) parent);
						// The empty file is created only when its parent is a folder. A file
						// directly under a project is not created here.
						newFile.create(new ByteArrayInputStream(new byte[0]), true, null);
					}
				}
				catch (CoreException e)
				{
					QSYSSubSystemPlugin.logError("in save as, trying to create new file", e);
				}
			}

			try
			{
				// Property failures are ignored, so the save continues with whatever properties
				// copyProperties sets.
				setLocalResourceProperties(true, newFile, newMember);
			}
			catch (CoreException e1)
			{
			}
			catch (SystemMessageException e1)
			{
			}
			catch (Exception e1)
			{
			}

			copyProperties(newFile, getLocalResource());

			FileEditorInput input = new FileEditorInput(newFile);

			boolean success = false;
			try
			{
				documentProvider.aboutToChange(input);
				LpexView lpexView = getEditor().getLpexView();
				// The LPEX view is parsed and its text pushed into the document, so the document
				// matches the view before saving to the new input.
				lpexView.doCommand("parse");
				documentProvider.getDocument(getEditor().getEditorInput()).set(lpexView.text());
				lpexView.doCommand("undo resetChanges");
				lpexView.doCommand("screenShow");

				// This is to avoid the upload that occurs right after save()
				QSYSTempFileListener.getListener().addIgnoreFile(newFile);
				try
				{
					// The content of the current input is saved to the new input, and true
					// overwrites it.
					documentProvider.saveDocument(progressMonitor, input, documentProvider.getDocument(_editorPart.getEditorInput()), true);
					success = true;
				}
				catch (CoreException e)
				{
					QSYSSubSystemPlugin.logError("Error in save as", e);
					SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
					DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
					Display.getDefault().syncExec(msgAction);
					// Every failure path returns true as well. The dialog shown is the only sign
					// that the save failed.
					return true;
				}
			}
			finally
			{
				QSYSTempFileListener.getListener().removeIgnoreFile(newFile);
				documentProvider.changed(input);
				if (success)
				{
					if (_editorPart instanceof ISystemEditor)
						((ISystemEditor) _editorPart).setEditorInput(input);
					else if (_editorPart instanceof SystemTextEditor)
						((SystemTextEditor) _editorPart).setInput(input);
					try
					{
						documentProvider.resetDocument(input);
						closeStream();
					}
					catch (Exception e)
					{
						QSYSSubSystemPlugin.logError("Error in save as", e);
						SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
						DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
						Display.getDefault().syncExec(msgAction);
						return true;
					}

					// First clean up the old temp files
					delete();
					try
					{
						boolean uploadSuccess = false;
						// switch our references to the new file
						setMember(newMember);
						prepareLocalFile(true);
						try
						{
							uploadSuccess = upload(progressMonitor);
						}
						catch (SystemMessageException ex)
						{
							DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(ex.getSystemMessage());
							Display.getDefault().syncExec(msgAction);
							return true;
						}
						newMember.clearCachedProperties();
						SystemIFileProperties properties = new SystemIFileProperties(newFile);
						// A failed upload leaves the new file dirty, so a later save retries it.
						properties.setDirty(!uploadSuccess);
						properties.setRemoteFileTimeStamp(getRemoteMemberTimestamp(newMember));
						if (!uploadSuccess)
						{
							updateDirtyIndicator();
						}
						if (_editorPart != null)
						{
							String strEditorID = _editorPart.getEditorSite().getId();
							if (strEditorID != null)
							{
								openEditor(strEditorID, false);
							}
						}
						else
						{
							openEditor();
						}
					}
					catch (Exception e)
					{
						QSYSSubSystemPlugin.logError("Error in save as", e);
						RemoteFileIOException exc = new RemoteFileIOException(e);
						DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
						Display.getDefault().syncExec(msgAction);
						return true;
					}
				}
			}
			if (progressMonitor != null)
			{
				progressMonitor.setCanceled(!success);
				progressMonitor.done();
			}
		}
		else
		{
			if (_editorPart != null)
			{
				_editorPart.doSave(progressMonitor);
				return true;
			}
		}
		return true;
	}

	/**
	 * Creates containers if necessary
	 */
	private void createFolder(IFolder folder) throws CoreException
	{
		IContainer parent = folder.getParent();
		if (parent instanceof IFolder)
		{
			// Parents are created first, so the whole chain exists before this folder.
			createFolder((IFolder) parent);
		}
		if (!folder.exists())
		{
			folder.create(true, true, null);
		}

	}

	private void copyProperties(IFile newFile, IFile oldFile)
	{
		SystemIFileProperties newFileProperties = new SystemIFileProperties(newFile);
		SystemIFileProperties oldFileProperties = new SystemIFileProperties(oldFile);
		IRemoteResourceProperties oldProp = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(oldFile);

		newFileProperties.setBIDILogical(oldFileProperties.getBIDILogical());
		newFileProperties.setEditorProfileType(oldProp.getEditorProfileType());
		newFileProperties.setEncoding(oldFileProperties.getEncoding());
		newFileProperties.setHasSequenceNumbers(oldProp.getHasSequenceNumbers());
		newFileProperties.setLocalEncoding(oldFileProperties.getLocalEncoding());
		newFileProperties.setRecordLength(oldProp.getRecordLength());
	}

	private AS400 getAS400Object() throws SystemMessageException
	{
		return connection.getAS400ToolboxObject();

	}

	private SequentialFile getSeqFile() throws SystemMessageException
	{
		if (_seqFile == null)
		{
			// Created lazily and bound to the member path at creation time.
			_seqFile = new SequentialFile(getAS400Object(), remotePath);
		}
		else if (_seqFile.getSystem() != getAS400Object())
		{
			// the connection's AS400 object has changed;
			// reset our sequential file object as well
			_seqFile = new SequentialFile(getAS400Object(), remotePath);
		}
		return _seqFile;
	}

	public boolean canWrite()
	{
		return !_isReadOnly;
	}

	public boolean isDirty()
	{
		if (_editorPart != null)
		{
			return _editorPart.isDirty();
		}
		else
		{
			IEditorPart part = findEditor();
			if (part != null)
				return part.isDirty();
		}
		return false;
	}

	public IAdaptable getRemoteObject()
	{
		return (QSYSRemoteMember) member;
	}

	public IEditorPart getEditorPart()
	{
		return _editorPart;
	}

	public boolean openIsCanceled()
	{
		return openCanceled;
	}

	public String getFullName()
	{
		return (member.getLibrary() + "/" + member.getFile() + "(" + member.getName() + ")");
	}

	public IBMiConnection getISeriesConnection()
	{
		return connection;
	}

	public void setISeriesMemberTransfer(QSYSRemoteMemberTransfer transfer)
	{
		memberTransfer = transfer;
	}

	public void setInsertSequenceNumbersIfRequired(boolean insert)
	{
		insertSequenceNumbersIfRequired = insert;
	}

	private boolean isMemberTransferOk()
	{
		// reuse the member transfer when on the same member and local file
		if (memberTransfer != null && memberTransfer.getMember().equals(member) && memberTransfer.getLocalPath().equals(localPath))
		{
			return true;
		}

		return false;
	}

	private boolean isDownloadLogical()
	{
		// With no transfer yet, the logical layout is assumed.
		if (memberTransfer != null && !memberTransfer.isLogicalTransfer())
			return false;

		return true;
	}

	public String getAbsolutePath()
	{
		if (member != null)
			return member.getAbsoluteName();

		return null;
	}

	public SubSystem getSubSystem()
	{
		if (member != null)
		{
			IRemoteObjectContext context = ((IRemoteObjectContextProvider) member).getRemoteObjectContext();
			return context.getObjectSubsystem();
		}
		return null;
	}

	public boolean isStale()
	{
		return false;
	}

	private IBMiConnection getConnection(IQSYSMember member)
	{
		QSYSObjectSubSystem subsystem = ((IRemoteObjectContextProvider) member).getRemoteObjectContext().getObjectSubsystem();
		IHost host = subsystem.getConnectorService().getHost();
		return IBMiConnection.getConnection(host);
	}

	public boolean download(Shell shell) throws Exception
	{
		return download(new NullProgressMonitor());
	}

	public boolean download(Shell shell, boolean force, boolean silent) throws Exception
	{
		return download(new NullProgressMonitor(), force, silent);
	}

	public boolean exists()
	{
		try
		{
			return member.exists();
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("QSYSEditableRemoteSourceFileMember.exists", e); //$NON-NLS-1$
			return false;
		}

	}

	private static boolean endJob(String jobId, IBMiConnection connection, IProgressMonitor monitor) throws SystemMessageException
	{
		IQSYSJob[] jobs = null;
		ISeriesJobFilterString jobFilter = new ISeriesJobFilterString(jobId);
		try
		{
			// find the Job on the iSeries
			jobs = (IQSYSJob[]) connection.getQSYSJobSubSystem().listJobs(jobFilter.toString(), monitor);
		}
		catch (Exception e)
		{
			SystemMessageDialog.displayExceptionMessage(null, e);
			QSYSSubSystemPlugin.logError("Error when locating job " + jobId, e); //$NON-NLS-1$
		}

		// if we didn't find the job, then simply return.
		// we did not end a job because there was no job to end.
		if (jobs.length == 0)
		{
			QSYSSubSystemPlugin.logInfo("Job " + jobId + " to be ended not found"); //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}

		// Only the first matching job is ended, and its job log is shown whether or not ending it
		// succeeded.
		IQSYSJob jobToEnd = jobs[0];
		String jobName = jobToEnd.getFullJobName();
		boolean endJobResult = connection.getQSYSJobSubSystem().endJob(jobName, true);

		// display the job log of the ended job
		QSYSDisplayJobLogAction dsplogAction = new QSYSDisplayJobLogAction(RSEUIPlugin.getActiveWorkbenchShell());

		dsplogAction.dspJobLog((QSYSRemoteJob) jobToEnd);

		if (endJobResult)
		{
			QSYSSubSystemPlugin.logInfo("Job " + jobId + " was successfully deleted"); //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		QSYSSubSystemPlugin.logInfo("Job " + jobId + " failed to end"); //$NON-NLS-1$ //$NON-NLS-2$
		return false;
	}

	public void handleDownloadMemberLock(ISeriesHostObjectLock lock, String strEditorID)
	{
		handleDownloadMemberLock(lock, strEditorID, -1);
	}
	public void handleDownloadMemberLock(ISeriesHostObjectLock lock, String strEditorID, int lineNumber)
	{
		// Dialogs need the UI thread. A worker thread schedules a UI job and polls every 500 ms
		// until it is done.
		if (Display.getCurrent() == null)
		{
			DisplayDownloadConflictDialog job = new DisplayDownloadConflictDialog(lock, strEditorID, lineNumber);
			job.schedule();
			try
			{
				while (!job.isDone())
				{
					Thread.sleep(500);
				}
			}
			catch (InterruptedException e)
			{
				IBMiRSEPlugin.logError("QSYSEditableRemoteSourceFileMember.handleDownloadMemberLock", e); //$NON-NLS-1$
			}
		}
		else
		{
			DisplayDownloadConflictDialog job = new DisplayDownloadConflictDialog(lock, strEditorID, lineNumber);
			job.runInUIThread(new NullProgressMonitor());
		}
	}

	public boolean handleUploadMemberLock(ISeriesHostObjectLock lock, SystemMessage message)
	{
		if (Display.getCurrent() == null)
		{
			DisplayUploadConflictDialog job = new DisplayUploadConflictDialog(lock, message);

			job.schedule();
			try
			{
				while (!job.isDone())
				{
					Thread.sleep(500);
				}
			}
			catch (InterruptedException e)
			{
				IBMiRSEPlugin.logError("QSYSEditableRemoteSourceFileMember.handleUploadMemberLock", e); //$NON-NLS-1$
			}
			// Returns the result after the job finishes. If the wait is interrupted, it returns
			// the initial true.
			return job.isUnlocked();
		}
		else
		{
			DisplayUploadConflictDialog job = new DisplayUploadConflictDialog(lock, message);
			job.runInUIThread(new NullProgressMonitor());
			return job.isUnlocked();
		}
	}

	protected class DisplayDownloadConflictDialog extends UIJob
	{

		private ISeriesHostObjectLock lock;

		private String editorID;

		private boolean done;

		private int lineNumber;

		public DisplayDownloadConflictDialog(ISeriesHostObjectLock lock, String strEditorID, int lineNumber)
		{
			super(IBMiUIResources.RESID_MBRLOCK_TITLE);
			this.done = false;
			this.lock = lock;
			this.lineNumber = lineNumber;
			editorID = strEditorID;
		}

		public IStatus runInUIThread(IProgressMonitor monitor)
		{
			try
			{
				handleDownloadMbrLock(lock, editorID, lineNumber, monitor);
			}
			catch (Exception exc)
			{
				IBMiRSEPlugin.logError("Error downloading member conflict", exc); //$NON-NLS-1$
				done = true;
				return Status.CANCEL_STATUS;
			}
			done = true;
			return Status.OK_STATUS;
		}

		protected void handleDownloadMbrLock(ISeriesHostObjectLock lock, String strEditorID, int lineNumber, IProgressMonitor monitor) throws Exception
		{
			// Reset on every prompt so that openIsCanceled reports only the latest choice.
			openCanceled = false;

			QSYSSourceMemberLockDialog dialog = new QSYSSourceMemberLockDialog(RSEUIPlugin.getActiveWorkbenchShell(), member, true, lock.getJob(), connection);

			dialog.open();
			int result = dialog.getResult();

			// Result 1 opens read-only, result 2 tries to release the lock, and anything else
			// cancels.
			if (result == 1)
			{
				// open read-only
				if (download(monitor))
				{
					openEditor(strEditorID, true, lineNumber);
					setReadOnly(true);
				}
			}
			else if (result == 2)
			{
				// The lock may have been cleared, so check again
				lock = queryLocks();
				if (lock == null)
				{
					// The full open runs again, including authority and lock checks.
					open(strEditorID, false, lineNumber, monitor);
				}
				else
				{

					// end the lock
					if (endJob(lock.getJob(), connection, monitor))
					{
						open(strEditorID, false, lineNumber, monitor);
					}
					else
					{
						// There must be another job having a lock,
						// so redisplay
						// the dialog.
						handleDownloadMbrLock(lock, strEditorID, lineNumber, monitor);
					}
				}
			}
			else
			// Otherwise: Cancel, do nothing.
			{
				openCanceled = true;
			}
		}

		public boolean isDone()
		{
			return done;
		}

	}

	protected class DisplayUploadConflictDialog extends UIJob
	{

		private ISeriesHostObjectLock lock;

		private boolean done, isUnlocked;

		private SystemMessage message;

		public DisplayUploadConflictDialog(ISeriesHostObjectLock lock, SystemMessage message)
		{
			super(IBMiUIResources.RESID_MBRLOCK_TITLE);
			this.done = false;
			// Starts true, so a caller that reads it before the job runs sees "unlocked".
			this.isUnlocked = true;
			this.lock = lock;
			this.message = message;
		}

		public IStatus runInUIThread(IProgressMonitor monitor)
		{
			try
			{
				if (!handleUpLoadMbrLock(lock, monitor))
				{
					isUnlocked = false;
				}
				else
				{
					isUnlocked = true;
				}
			}
			catch (Exception e)
			{
				isUnlocked = false;
				IBMiRSEPlugin.logError("Error in DisplayUploadConflictDialog", e); //$NON-NLS-1$
				DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
				Display.getDefault().syncExec(msgAction);
			}
			done = true;
			return Status.OK_STATUS;
		}

		protected boolean handleUpLoadMbrLock(ISeriesHostObjectLock lock, IProgressMonitor monitor) throws Exception
		{
			QSYSSourceMemberLockDialog dialog = new QSYSSourceMemberLockDialog(RSEUIPlugin.getActiveWorkbenchShell(), member, false, lock.getJob(), connection);
			dialog.open();
			int result = dialog.getResult();
			// Only result 2 tries to release the lock, and any other result is a cancel.
			if (result == 2)
			{
				// The lock may have been cleared, so check again
				lock = queryLocks();
				if (lock == null)
				{
					return true;
				}
				else
				{
					// end the lock
					if (endJob(lock.getJob(), connection, monitor))
					{
						return true;
					}
					else
					{
						// There must be another job having a lock,
						// so redisplay
						// the dialog.
						return handleUpLoadMbrLock(lock, monitor);
					}
				}
			}
			else
			// Otherwise: Cancel, do nothing.
			{
				return false;
			}
		}

		public boolean isDone()
		{
			return done;
		}

		public boolean isUnlocked()
		{
			return isUnlocked;
		}
	}
}
