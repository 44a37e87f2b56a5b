/*
 * Manages one IBM i source member that is edited through a local workspace copy. It works out the
 * member's remote QSYS path and a local download path, downloads the member into that file, opens
 * it in an editor and uploads it back. The background job started by open() calls internalOpen,
 * which checks for existing editors and object locks, opens the sequential-file stream, downloads,
 * and only then opens the editor and registers listeners. Timestamps and flags stored in
 * SystemIFileProperties on the local file decide whether a later download reuses the local copy,
 * overwrites it or raises a conflict. Lock conflicts found on download or upload are settled
 * through dialogs run as UI jobs, and library lookups are cached per host in a static map shared
 * by all instances.
 */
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
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class QSYSEditableRemoteSourceFileMember implements 
    ICommunicationsListener, IPartListener, IQSYSRemoteEditConstants,
    ISystemEditableRemoteObject {
    
    public static String copyright = "© Copyright IBM Corp 2008, 2011.";
    
    /**
     * Pairs a looked-up library with the wall-clock millisecond time it was created, so
     * LibraryService can tell an old lookup from a recent one; the library held may be null when
     * the lookup failed.
     */
    private static class LibraryRecord
    {
    	IQSYSLibrary library;
    	long creationStamp;
    	
    	LibraryRecord(IQSYSLibrary library) {
    		this.library = library;
    		creationStamp = Calendar.getInstance().getTimeInMillis();
    	}
    	
    	/**
    	 * A record goes stale once more than three whole minutes have passed. The millisecond
    	 * difference is integer-divided into minutes, so 3 min 59 s gives 3 and stays fresh, while
    	 * 4 min 0 s gives 4 and is stale.
    	 */
    	boolean isStale() {
        	long currentStamp = Calendar.getInstance().getTimeInMillis();
        	long difference = currentStamp - creationStamp;
        	long minutes = difference/(1000l*60l);
        	boolean result = minutes > 3;
    		return result;
    	}
    	
    	IQSYSLibrary getLibrary() {
    		return library;
    	}
    }
    
    /**
     * Caches library lookups keyed by host name and library name. A single instance is shared by
     * every member object through the static libraryService field, so lookups of the same library
     * on the same host are reused across editors.
     */
    private static class LibraryService
    {
    	Map<String,LibraryRecord> cache = new HashMap<String, LibraryRecord>();
    	
    	String getKey(IBMiConnection connection, String libraryName) {
    		String hostName = connection.getHostName();
        	// Example: host myhost and library MYLIB give the key myhost/MYLIB; the library name
        	// is used exactly as given, so different letter cases make different keys.
        	String key = hostName + "/" + libraryName;
    		return key;
    	}

    	IQSYSLibrary get(IBMiConnection connection, String libraryName) {
        	IQSYSLibrary library = null;
        	String key = getKey(connection, libraryName);
    		LibraryRecord libraryRecord = cache.get(key);
    		// A cached record is used only while it is fresh and holds a library; a stale record,
    		// or one holding null, falls through to a new remote lookup below.
    		if (libraryRecord != null)
            	if (!libraryRecord.isStale())
            		library = libraryRecord.getLibrary();
    		
        	if (library == null) {
        		// A failed lookup is logged and leaves library null. The null is still cached, but
        		// because a null library is treated as a miss, the next call tries the remote
        		// lookup again.
        		try {
        			library = connection.getLibrary(libraryName, null);
        		} catch (Exception e) {
        			Plugin plugin = IBMiRSEPlugin.getDefault();
        			ILog log = plugin.getLog();
        			String pluginId = plugin.getBundle().getSymbolicName();
        			String messageTemplate = "Exception occurred during retrieval of library {0}."; //$NON-NLS-1$
        			String message = NLS.bind(messageTemplate, new String[] { libraryName });
        			IStatus status = new Status(IStatus.ERROR, pluginId, message, e);
        			log.log(status);
        		}
        		// Replaces any older record for the same key, which resets the entry's age to
        		// zero.
        		libraryRecord = new LibraryRecord(library);
        		cache.put(key, libraryRecord);
        	}

        	return library;
    	}
    }
    
    private static LibraryService libraryService =
    	 new LibraryService();

    /**
     * Java charset name that setContents uses to encode every written line and line separator;
     * setLocalResourceProperties sets the local file's charset to UTF-8 to match.
     */
    private static final String UTF8_ENCODING = "UTF8"; //$NON-NLS-1$
    private IQSYSMember member;
    private String remotePath;
    private IBMiConnection connection;
    private String root; // Root of the download folders
    private String localPath; // Local path of the downloaded file
    /**
     * Record-level handle on the remote member. getSeqFile creates it lazily and rebuilds it when
     * the connection's AS400 object changes, and isStreamOpen reports its write-only state as the
     * stream being open.
     */
    private SequentialFile _seqFile;
    /**
     * Written into the file properties only when positive; at its default of 0 the record length
     * property is left as it is.
     */
    private int recordLength;
    /**
     * Editing CCSID of the member, read again each time prepareLocalFile runs.
     */
    private int ccsid;
    /**
     * Editor showing the local copy, null until openEditor or setEditor assigns it; when it is
     * null, error cleanup deletes the local file.
     */
    private IEditorPart _editorPart;
    private IFile localFile;
    /**
     * When true, listeners are not registered, communications events are ignored and
     * saveMemberState does nothing.
     */
    private boolean _isReadOnly = false;
    /**
     * Transfer object reused between downloads and uploads for as long as isMemberTransferOk finds
     * it bound to the current member and local path; otherwise it is replaced.
     */
    private QSYSRemoteMemberTransfer memberTransfer = null;
    /**
     * Set when the user leaves the download lock dialog without choosing read-only or ending the
     * locking job; openIsCanceled reports it.
     */
    private boolean openCanceled;
    /**
     * Passed to each direct upload to say whether sequence numbers may be inserted;
     * setInsertSequenceNumbersIfRequired changes it.
     */
    private boolean insertSequenceNumbersIfRequired = true;

    /**
     * Builds a writable wrapper; setMember derives all connection and path state.
     */
    public QSYSEditableRemoteSourceFileMember(IQSYSMember member)
        throws SystemMessageException
    {
        setMember(member);
    }

    /**
     * Same as the one-argument constructor, but the read-only flag is set after setMember, so it
     * only affects later decisions about opening and listeners.
     */
    public QSYSEditableRemoteSourceFileMember(IQSYSMember member, boolean readonly)
        throws SystemMessageException
    {
        setMember(member);
        _isReadOnly = readonly;
    }
    
    /**
     * Rebinds this object to a member and recomputes everything derived from it: connection,
     * remote path, local root and download path. The connection must be resolved first, because
     * the download path needs its host name and the library lookup. The cached sequential file and
     * the cached workspace file are cleared so they are rebuilt for the new member; saveAs relies
     * on this when it switches to the new member.
     */
    public void setMember (IQSYSMember member) 
    {
        this.member = member;
        connection = getConnection(member);
        // The special library name *CURLIB is replaced by the connection's current library, so
        // both paths name a real library; if that lookup fails or returns null, *CURLIB stays in
        // place.
        if (member.getLibrary().equalsIgnoreCase("*CURLIB")) { //$NON-NLS-1$
        	IQSYSLibrary curlib = null;
        	try {
        		curlib = connection.getCurrentLibrary(new NullProgressMonitor());
        	} catch (Exception e) {
        		IBMiRSEPlugin.logError("Error encountered when retrieving current library of this connection", e); //$NON-NLS-1$
        	}
        	
        	if (curlib != null)
        		this.member.setLibrary(curlib.getName());
        }
        // Example: library MYLIB, file QRPGSRC and member PGM give
        // /QSYS.LIB/MYLIB.LIB/QRPGSRC.FILE/PGM.MBR.
        remotePath = "/QSYS.LIB/" + this.member.getLibrary() + //$NON-NLS-1$
        ".LIB/" + this.member.getFile() + ".FILE" + //$NON-NLS-1$ //$NON-NLS-2$
        "/" + this.member.getName() + ".MBR"; //$NON-NLS-1$ //$NON-NLS-2$
        _seqFile = null;
        // Downloaded members live under the absolute location of the remote edit project, and
        // getLocalPathObject starts its folder search from this same root.
        root = SystemRemoteEditManager.getInstance().getRemoteEditProjectLocation().makeAbsolute().toOSString();
        // This can throw a RuntimeException when the library cannot be looked up, because the
        // download path needs the library's storage pool number.
        localPath = getDownloadPath();
        localFile = null;
    }
    
    /**
     * Static routine to return the IPath for the given library, file and member.
     * @param libName    the name of the library
     * @param fileName   the name of the file
     * @param mbrName    the member name, null if you want the path of the file
     */
    public static IPath getMemberPath(String libName, String fileName, String mbrName)
    {
      // Example: MYLIB, QRPGSRC and PGM give /QSYS.LIB/MYLIB.LIB/QRPGSRC.FILE/PGM.MBR; with a null
      // member name the path ends at QRPGSRC.FILE.
      IPath mbrPath = new Path("/QSYS.LIB");                              //$NON-NLS-1$
      mbrPath = mbrPath.append(libName + ".LIB");                         //$NON-NLS-1$
      mbrPath = mbrPath.append(fileName + ".FILE");                       //$NON-NLS-1$
      if (mbrName != null)
          mbrPath = mbrPath.append(mbrName + ".MBR");                     //$NON-NLS-1$
      return mbrPath;
    }

    /**
     * Static routine to return the local path used for editing a member.
     * @param root        the local directory under which saved members are to be cached.
     * @param connection the iSeries connection where the member resides
     * @param member     the member that we are going to download
     * @return           the local path for this member
     */
    public static String getDownloadPath(String root, IBMiConnection connection, IQSYSMember member)
    {
        String hostName = connection.getHostName();
        String libraryName = member.getLibrary();
        String fileName = member.getFile();
        String memberName = member.getName();
        String sourceType = member.getType();
        // A member with an empty source type is stored with the extension MBR, so the local file
        // name always has an extension.
        if (sourceType.length() == 0)
        	sourceType = "MBR"; //$NON-NLS-1$
        IQSYSLibrary libraryObject = null;

        // Resolved through the shared cache; the library object is needed here only for its
        // auxiliary storage pool number.
        libraryObject = libraryService.get(connection, libraryName);
        
        if (libraryObject == null)
        	throw new RuntimeException("cannot find library");

        // The pool number is left-padded with zeros to five digits: 144 gives 00000144, whose last
        // five characters are 00144.
        int asp = libraryObject.getAuxiliaryStoragePool();
        String aspString = "00000" + Integer.toString(asp); //$NON-NLS-1$
        aspString = aspString.substring(aspString.length() - 5);
        
        IPath downloadPath = new Path(root);
        downloadPath = downloadPath.append(hostName);
        downloadPath = downloadPath.append("QSYS.LIB"); //$NON-NLS-1$
        downloadPath = downloadPath.append(QSYSSubSystemUtil.escapeSegment(libraryName) + ".LIB"); //$NON-NLS-1$
        // Only pool numbers above 32 add a folder. For 144 the path gains 00144.ASP between the
        // library and file folders; for 1 it gains nothing.
        if (asp > 32)
        	downloadPath = downloadPath.append(aspString + ".ASP"); //$NON-NLS-1$
        downloadPath = downloadPath.append(QSYSSubSystemUtil.escapeSegment(fileName) + ".FILE"); //$NON-NLS-1$
        // Example result: root/myhost/QSYS.LIB/MYLIB.LIB/QRPGSRC.FILE/PGM.RPGLE, where each
        // library, file and member name has first passed through escapeSegment.
        downloadPath = downloadPath.append(QSYSSubSystemUtil.escapeSegment(memberName) + "." + sourceType); //$NON-NLS-1$
        String result = downloadPath.makeAbsolute().toOSString();
      
        return result;
    }
    
    /**
     * @return  the member
     */
    public IQSYSMember getMember()
    {
        return member;
    }
    
    /**
     * @return  the remote path of this member
     */
    public String getRemotePath()
    {
        return remotePath;
    }

    /**
     * @return  the system text editor that this member will be opened in
     */
    public SystemTextEditor getEditor()
    {
        // Returns the editor as a SystemTextEditor, either directly or through the ISystemEditor
        // wrapper. Any other editor type, or no editor, gives null, and saveAs needs a non-null
        // result.
        SystemTextEditor localEditor = null;
        
        if (_editorPart instanceof SystemTextEditor)
            localEditor = (SystemTextEditor)_editorPart;
        else if (_editorPart instanceof ISystemEditor)
            localEditor = (SystemTextEditor) ((ISystemEditor)_editorPart).getSystemTextEditor();
        
        return localEditor;
    }
    
    /**
     * Establish connection to the iSeries server.
     */
    public void connect() throws SystemMessageException, InterruptedException {
        // Connects only when not already connected, so the repeated calls from openStream and
        // prepareLocalFile do not reconnect.
        if (!isConnected())
        {
            connection.connect();
        }
    }

    /**
     * Check to see whether or not the iSeries connection is made.
     */
    public boolean isConnected() {
        return connection.isConnected();
    }
    
    /**
     * Close the output stream on the iSeries server.
     */
    public void closeStream() throws Exception
    {
        // The remote file is closed only while connected; when disconnected the call does nothing.
        if (isConnected())
        {
            getSeqFile().close();
        }
    }
    
    /**
     * Open the output stream on the iSeries server.
     *
     * @return true if stream has been opened.
     */
    public boolean openStream() throws Exception
    {
        // Connects first. The record format is set on every call, before the open check, so it
        // matches the current member even when the stream is already open.
        connect();
        if (isConnected())
        {
          QSYSRemoteMemberTransfer.setRecordFormat(getSeqFile(),member);
          // The write-only state stands for an open stream, so a stream that is already open is
          // not opened again.
          if (!isStreamOpen())
          {
              try {
                 getSeqFile().open(2,4740,3);
              }
              catch (ConnectionDroppedException e) {
                  connect();
              }  
              catch (Exception e){
                  throw e;
              }
          }
          return true;
        }
        return false;
    }
    
    /**
     * Check to see if the output stream for this member is open.
     *
     * @return true if stream has been opened.
     * @throws SystemMessageException 
     */
    private boolean isStreamOpen() throws SystemMessageException
    {
        return getSeqFile().isWriteOnly();
    }

    /**
     * Downloads the member so that it can be edited.
     * 
     * @param monitor a progress monitor to open streams and receive
     *                progress information
     *
     * @return true if the local copy is ready for editing.
     */
    public boolean download (IProgressMonitor monitor) throws Exception {
  	  // Delegates with force false, which goes on to use refresh true.
  	  return download(monitor, false);
    }

    /**
     * Downloads the member so that it can be edited.
     * 
     * @param monitor a progress monitor to open streams and receive
     *                progress information
     * @param force   true if it is to be downloaded regardless of any changes
     *                in the local file
     * 
     * @return true if the local copy is ready for editing.
     */
    public boolean download(IProgressMonitor monitor, boolean force) throws Exception {
    	return download(monitor, force, true);
    }

    /**
     * Downloads the member so that it can be edited.
     * 
     * @param monitor a progress monitor to open streams and receive
     *                progress information
     * @param force   true if it is to be downloaded regardless of any changes
     *                in the local file
     * @param doRefresh true if the contents are to be refreshed
     * 
     * @return true if the local copy is ready for editing.
     */
    public boolean download(IProgressMonitor monitor, boolean force, boolean doRefresh) throws Exception {
      // The temporary file listener is told to ignore the local file while it is rewritten, so
      // writes made by the download are kept out of that listener. The ignore entry is removed in
      // the finally block, even on failure.
      try {
        boolean isDownloaded = false;
        
        IFile localFile = getLocalResource();
        if (localFile != null) {
          QSYSTempFileListener listener = QSYSTempFileListener.getListener();
          listener.addIgnoreFile(localFile);
          try {
        	isDownloaded = internalDownload(monitor, force, true);
          } catch (Exception e) {
        	  throw e;
          } finally {
        	listener.removeIgnoreFile(localFile);
          }
        } else {
          // Without a workspace file there is nothing to register with the listener, so the
          // download runs directly.
          isDownloaded = internalDownload(monitor, force, true);
        }
        
        return isDownloaded;
      } catch (QSYSDownloadConflict conflict) {
        QSYSDownloadConflictAction conflictAction = new QSYSDownloadConflictAction(conflict.getLocalFile(), 
                conflict.getRemoteMember(), conflict.isRemoteNewer());
        Display.getDefault().syncExec(conflictAction);
        // State 1 keeps the local copy and only resets its properties, state 2 reports the copy as
        // not ready, and any other state overwrites the local copy with the remote member and its
        // timestamp.
        switch (conflictAction.getState()) {
          case 1:
              setLocalResourceProperties();
              return true;
          case 2:
              return false;
          default:
              doDownload(monitor, conflict.getLocalFile(), member, conflict.getRemoteModifiedTimestamp(), doRefresh);
              return true;
        }
      }
    }
    
    /**
     * Downloads the member so that it can be edited.
     * 
     * @param monitor a progress monitor to open streams and receive
     *                progress information
     * @param force   true if it is to be downloaded regardless of any changes
     *                in the local file
     * @param doRefresh true if the contents are to be refreshed
     * 
     * @return true if the local copy is ready for editing.
     */
    private boolean internalDownload(IProgressMonitor monitor, boolean force, boolean doRefresh) throws Exception {
      // Takes the shared transfer lock for this local path and releases it in the finally block,
      // so every exit path, exceptions included, gives it back.
      QSYSRemoteMemberTransfer.acquireLock(localPath);
      try {
          IFile efile = getLocalResource();
          
          // A missing workspace resource or a missing file on disk both count as new, and a new
          // file is downloaded without any timestamp comparison.
          boolean newFile = !efile.exists();
          File file = new File(localPath);
          
          if (!file.exists()) {
              file = createLocalFile();
          	  newFile = true;
          }
        
          if (file == null) {
              return false;
          }
          
          SystemIFileProperties properties= new SystemIFileProperties(efile);
          // The read-only flag in the properties is cleared before any transfer so the local copy
          // can be rewritten.
          properties.setReadOnly(false);

          IQSYSMember rmtMember = member;
  
          // Read fresh from the server, since getRemoteMemberTimestamp clears the member's cached
          // properties first.
          long remoteModifiedStamp = getRemoteMemberTimestamp(rmtMember);
  
          if (force || newFile) {
        	doDownload(monitor, efile, member, remoteModifiedStamp, doRefresh);
          } else {
            efile = getLocalResource();
            
            long storedModifiedStamp = properties.getRemoteFileTimeStamp();
            boolean dirty = properties.getDirty();
            // Any difference counts, not only a later remote time. A stored 0, which doDownload
            // writes before each transfer, differs from every real timestamp and forces a new
            // download after an interrupted one.
            boolean remoteNewer = storedModifiedStamp != remoteModifiedStamp;
            if (memberTransfer == null)
                memberTransfer = new QSYSRemoteMemberTransfer(member, getDownloadPath());
            // The Bidi check asks whether the member's editing CCSID is a Bidi CCSID, and whether
            // the stored logical flag matches the transfer's logical setting; isDownloadLogical
            // treats a missing transfer as logical.
            IRemoteObjectContext context = ((IRemoteObjectContextProvider)member).getRemoteObjectContext();
            int ccsid = context.getObjectSubsystem().getEditingCCSID(member);
            boolean isBidi = AS400BidiTransform.isBidiCcsid(ccsid);
          	boolean correctBidiFormat = (properties.getBIDILogical() == isDownloadLogical());
          	
            // Order matters. Unsaved local changes are checked first and become a conflict even
            // when the remote side is unchanged; only a clean copy may be overwritten by a changed
            // remote version, have its Bidi format changed, or be reused as it is.
            if (dirty) {
              throw new QSYSDownloadConflict(efile, rmtMember, remoteModifiedStamp, remoteNewer);
            } else if (remoteNewer) {
              doDownload(monitor, efile, member, remoteModifiedStamp, doRefresh);              
            } else if (isBidi  && !correctBidiFormat) {
                if (memberTransfer == null)
                    memberTransfer = new QSYSRemoteMemberTransfer(member, getDownloadPath());
                memberTransfer.changeBidiFormat();
                setLocalResourceProperties();
            } else {
                QSYSSubSystemPlugin.logInfo("Re-using local cache of file " + getRemotePath() + " as date stamps match"); //$NON-NLS-1$ //$NON-NLS-2$
                setLocalResourceProperties();
            }
          }

      } finally {
          QSYSRemoteMemberTransfer.releaseLock(localPath);
      }

      return true;
    }
    
    /**
     * Builds one log entry with a heading and then, for each byte array in the list, its index and
     * one line per byte. Entries that are not byte arrays are skipped, but they still take up an
     * index.
     */
    private void logConversionBytesList(String prefix, List list, String lineSeparator) {
    	
    	StringBuffer buf = new StringBuffer(prefix);
    	buf = buf.append(":"); //$NON-NLS-1$
     	buf = buf.append(lineSeparator);

    
    	for( int i=0; i < list.size(); i++ ) {
     		Object o = list.get(i);
    		if ( o instanceof byte[] ) {
    			byte[] bytes = (byte[]) o;
    			buf = buf.append(formatConversionBytes("Byte array " + i,bytes,lineSeparator)); //$NON-NLS-1$
    		}
    	}
    	
    	QSYSSubSystemPlugin.logInfo(buf.toString());
    	
    }
    
    /**
     * Example: prefix X and bytes {65, -1} give the lines X:, 0: 65 and 1: -1; bytes print as
     * signed decimals.
     */
    private StringBuffer formatConversionBytes(String prefix,byte[] bytes,String lineSeparator) {
    	
    	StringBuffer buf = new StringBuffer(prefix);
    	buf = buf.append(":"); //$NON-NLS-1$
     	buf = buf.append(lineSeparator);

    	for( int i=0; i < bytes.length; i++ ) {
      		buf = buf.append(i);
    		buf = buf.append(": "); //$NON-NLS-1$
    		buf = buf.append(bytes[i]);
    		buf = buf.append(lineSeparator);
    	}
    	
     	return buf;
    }

    
    /**
     * Works like logConversionBytesList, but formats only the String entries, each under a heading
     * String i, where i is its list index.
     */
    private void logConversionStringsList(String prefix, List list, String lineSeparator) {
    	
    	StringBuffer buf = new StringBuffer(prefix);
    	buf = buf.append(":"); //$NON-NLS-1$
     	buf = buf.append(lineSeparator);

    
    	for( int i=0; i < list.size(); i++ ) {
     		Object o = list.get(i);
    		if ( o instanceof String ) {
    			String s = (String) o;
    			buf = buf.append(formatConversionString("String " + i,s,lineSeparator)); //$NON-NLS-1$
     		}
    	}
    	
    	QSYSSubSystemPlugin.logInfo(buf.toString());
    	
    }
    
    /**
     * Returns the heading line followed by the string and a final separator.
     */
    private StringBuffer formatConversionString(String prefix,String s,String lineSeparator) {
    	
    	StringBuffer buf = new StringBuffer(prefix);
    	buf = buf.append(":"); //$NON-NLS-1$
     	buf = buf.append(lineSeparator);

     	buf = buf.append(s);
     	buf = buf.append(lineSeparator);

     	return buf;
    }

    /**
     * Writes the remote member into the local file, then records the remote timestamp and a clean
     * state. The stored timestamp is zeroed before the transfer, so if the transfer fails or is
     * canceled the stored value no longer matches the server, and the next internalDownload
     * downloads again.
     */
    private void doDownload(IProgressMonitor monitor, IFile efile, IQSYSMember member, long remoteModifiedStamp, boolean doRefresh) throws Exception {
        SystemIFileProperties properties= new SystemIFileProperties(efile);
		properties.setRemoteFileTimeStamp(0);

		// An existing transfer is reused only when it is bound to this member and local path; a
		// new one is told to remove trailing blanks from the downloaded lines.
		if (!isMemberTransferOk()) {
		    memberTransfer = new QSYSRemoteMemberTransfer(member, localPath);
		    memberTransfer.setRemoveTrailingBlanks(true);
		}
		memberTransfer.download(monitor);
		
		// Properties are set only after the content is written; doRefresh also decides whether the
		// UTF-8 charset is set.
		setLocalResourceProperties(doRefresh);
		
		// On cancellation the local copy is deleted and the listeners are removed, then an
		// InterruptedException reports the cancel; internalOpen catches it without showing a
		// message.
		if (monitor != null && monitor.isCanceled()) {
	        monitor.done();
	        closeStream();
	        delete();
	        refresh();
	        removeAsListener();
	        throw new InterruptedException();
	    }
		if (doRefresh) {
			refresh();
		}
		// Reached only after a complete transfer that was not canceled.
		properties.setRemoteFileTimeStamp(remoteModifiedStamp);
		properties.setDirty(false);
    }

    /**
     * Creates any missing parent folders and an empty file at localPath. A failure to create the
     * file is only logged, and the File object is returned either way.
     */
    private File createLocalFile() {
        File file = new File(localPath);
        if (!file.exists()) {
            File parentDir = file.getParentFile();
            parentDir.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException exc) {
                QSYSSubSystemPlugin.logError("Error creating new local File " + file.getAbsolutePath() + " for remote member ", exc); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return file;
    }

    /**
     * Returns null when no connection can be made. Otherwise it records the member's editing CCSID
     * in the ccsid field and makes sure the local file exists.
     */
    private File prepareLocalFile(boolean willBeWriting) throws Exception {
        connect();
        if (!isConnected())
        {
            return null;
        }
      
      ccsid = connection.getQSYSObjectSubSystem().getEditingCCSID(member);
      QSYSSubSystemPlugin.logInfo("CCSID of member " + remotePath + " is " + ccsid); //$NON-NLS-1$ //$NON-NLS-2$
      
      File file = new File(localPath);
      if (!file.exists()) {
          File parentDir = file.getParentFile();
          parentDir.mkdirs();
          try {
              file.createNewFile();
          } catch (IOException exc) {
              QSYSSubSystemPlugin.logError("Error creating new local File " + file.getAbsolutePath() + " for remote member ", exc); //$NON-NLS-1$ //$NON-NLS-2$
          }
          // The workspace is refreshed only when a file was newly created, so the new file becomes
          // visible as a workspace resource.
          refresh();
      }
      
      return file;
    }

    /**
     * Sets the contents of the input array into the local copy of the member 
     * @param contents  the source lines being downloaded
     * @param upload    the flag indicating whether this member is to be uploaded to the system
     * @param monitor   the progress monitor to use
     */
    public void setContents(String[] contents, boolean upload, IProgressMonitor monitor)       
         throws Exception
    {     
       // Rewrites the whole local file; nothing is written when prepareLocalFile reports no
       // connection.
       File file = prepareLocalFile(true);
       if (file == null) return;
       
       FileOutputStream stream = new FileOutputStream(file);
       BufferedOutputStream bufStream = new BufferedOutputStream(stream, 10240);
       
       // Lines end with the platform's line separator, encoded as UTF-8 like the lines themselves.
       String lineSeparator = System.getProperty("line.separator"); //$NON-NLS-1$ 
       
       byte[] separatorBytes = lineSeparator.getBytes(UTF8_ENCODING);
       
        // Every line gets the same change date: today's date as six digits in yyMMdd form.
        SimpleDateFormat yymmdd = new SimpleDateFormat("yyMMdd"); //$NON-NLS-1$
        String today = yymmdd.format(new Date());

        // Sequence numbers start at 100 and rise by 100. After padding, the first three lines get
        // 000100, 000200 and 000300, each followed by the date and then the line's text.
        int lineNumber = 100;
        String line = null;
        
        for(int idx = 0; idx < contents.length; idx++)
        {
        	line = padNumber(lineNumber) + today + contents[idx];
        	lineNumber +=100;
        	byte[] convBytes = line.getBytes(UTF8_ENCODING);
        	bufStream.write(convBytes);
        	bufStream.write(separatorBytes);
        	 
        }
       
       if (bufStream != null)
          bufStream.close(); 
       
       refresh();
       
       // upload this stuff
       if (upload)
       {
           upload(monitor);
           // A direct upload reopens the stream at its end, so the stream is closed again here.
           closeStream();
       }
    }
    
    /**
     * Left-pads to six digits: 100 gives 000100 and 12345 gives 012345. Numbers with six or more
     * digits come back unchanged, so 1000000 keeps its seven digits.
     */
    private String padNumber(int inbr)
    {
    	String nbr = Integer.toString(inbr);
    	
    	if (nbr.length() == 1)
    		return "00000" + nbr; //$NON-NLS-1$
    	else if (nbr.length() == 2)
    		return "0000" + nbr; //$NON-NLS-1$
    	else if (nbr.length() == 3)
    		return "000" + nbr; //$NON-NLS-1$
    	else if (nbr.length() == 4)
    		return "00" + nbr; //$NON-NLS-1$
    	else if (nbr.length() == 5)
    		return "0" + nbr; //$NON-NLS-1$

    	return nbr;
    }
    
    /**
     * Uploads the contents of the member corresponding to the file currently 
     * contained in this iseries editor. 
     * 
     * @param monitor  a progress monitor to receive progress information
     */
    public boolean upload(IProgressMonitor monitor) throws Exception {
	    // The save-mode preference chooses between writing straight to the member and going
	    // through a temporary member. A direct upload reports true when it completes; a lock on
	    // the member brings up the lock dialog, and the dialog's outcome is returned without
	    // retrying the upload.
	    IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
 	    String saveSetting = store.getString("com.ibm.etools.iseries.subsystems.qsys.mbrSave"); //$NON-NLS-1$
 	    boolean success = false;
 	    if (saveSetting.equals("com.ibm.etools.iseries.subsystems.qsys.directSave")) { //$NON-NLS-1$
	        try {
	            uploadDirect(monitor);
	            success = true;
	            return success;
	        } catch (MemberLockedException e) {
		 		// The message names the member, the host and the job holding the lock; the upload
		 		// lock dialog shows it if handling the lock throws.
		 		String msgText = NLS.bind(IBMiUIResources.MSG_UPLOAD_LOCK_NO_WRITE, 
		 				new String[]{ member.getFullName(), connection.getHostName(), e.getObjLock().getJobName()});
		 		String msgDetails = NLS.bind(IBMiUIResources.MSG_UPLOAD_LOCK_NO_WRITE_DETAILS, 
		 				new String[]{ member.getFullName(), connection.getHostName()});
		 		SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF5011", 4, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
		 		
		 		return handleUploadMemberLock(e.getObjLock(), msg);
	        }
 	    } else {
 	        // On the temporary path, success needs all three steps: creating the temporary member,
 	        // uploading into it and copying it over the member. The temporary member is deleted
 	        // whenever it was created, whether or not the later steps succeeded.
 	        IQSYSTemporaryStorage temp = new TemporaryQSYSMember(this);
	        try {
		        if (temp.create()) {
	 	            if (temp.uploadToISeries(monitor)) {
		 	            if (temp.copyToMember(getMember().getName())) {
		 	                success = true;
		 	            }
		 	        }
	 	            temp.delete();
		        }
	        } catch (SystemMessageException sme) {
	        	IBMiRSEPlugin.logError("Error uploading member", sme); //$NON-NLS-1$
	        	DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(sme.getSystemMessage());
				Display.getDefault().syncExec(msgAction);
	        }
 	    }
 	    return success;
    }
    
    /**
     * Writes the local copy straight into the member, and returns without writing if one
     * connection attempt still leaves it disconnected. The stream is closed before the lock query
     * and reopened by openStream once the upload is done, all under the transfer lock for this
     * local path.
     */
    private void uploadDirect(IProgressMonitor monitor) throws Exception
    {  	        
        if (!isConnected())
        {
            connect();
	        if (!isConnected())
	        return;
	    }
        closeStream();
        QSYSRemoteMemberTransfer.acquireLock(localPath);
        try {
            // Any lock in one of the four conflicting states stops the upload with
            // MemberLockedException, which upload turns into the lock dialog.
            ISeriesHostObjectLock lock = queryLocks();
            if (lock != null)
            {
            	throw new MemberLockedException(lock);
            }
            // Progress has no known total, so the task is started as UNKNOWN.
            if (monitor != null) {
                String msgText = NLS.bind(QSYSResources.MSG_UPLOAD_PROGRESS, member.getAbsoluteName());
                monitor.beginTask(msgText, IProgressMonitor.UNKNOWN);
            }
            if (!isMemberTransferOk()) {
                memberTransfer = new QSYSRemoteMemberTransfer(member, localPath);
            }  
            IPreferenceStore prefStore = IBMiRSEPlugin.getDefault().getPreferenceStore(); 
            // The start and increment for sequence numbers come from the editor's resequence
            // preferences; insertSequenceNumbersIfRequired decides whether they may be applied.
            int startSeqNum = prefStore.getInt("com.ibm.etools.systems.editor.reseq.start"); //$NON-NLS-1$
            int incrSeqNum = prefStore.getInt("com.ibm.etools.systems.editor.reseq.incr"); //$NON-NLS-1$
            
            memberTransfer.upload(insertSequenceNumbersIfRequired, startSeqNum, incrSeqNum);
            openStream();

        	SystemIFileProperties properties= new SystemIFileProperties(getLocalResource());
        	// The local copy is marked clean only after the upload and the stream reopen succeed;
        	// an exception leaves it dirty.
        	properties.setDirty(false);
        } finally {
            QSYSRemoteMemberTransfer.releaseLock(localPath);
        }
    }
    
    /**
     * Fills the gap up to length with whole copies of spaceArray; if the gap is not a multiple of
     * the space unit, the input comes back unchanged. Example: 3 bytes, length 7 and a 2-byte
     * space give 3 + 2 + 2 bytes; with length 8, the gap of 5 leaves the array as it was.
     */
    private byte[] padWithSpaces(byte[] byteArray, int length, byte[] spaceArray) {
    	if (((length - byteArray.length) % spaceArray.length) != 0)
    		return byteArray;
    	
        byte[] paddedArray =  new byte[length];
        for (int i = 0; i < byteArray.length; i++) {
            paddedArray[i] = byteArray[i];
        }
        
        for (int j = byteArray.length; j < length; j+=spaceArray.length) {
        	for (int k = 0; k < spaceArray.length; k++) {
        		paddedArray[j+k] = spaceArray[k];
        	}
        }
        return paddedArray;
    }
    
    /**
     * Copies the first length bytes into a new array; length must not exceed the size of the
     * input.
     */
    private byte[] trim(byte[] byteArray, int length) {
        byte[] trimmedArray =  new byte[length];
        for (int i = 0; i < length; i++) {
            trimmedArray[i] = byteArray[i];
        }
        return trimmedArray;
    } 
    
    /**
     * The workspace file is looked up once and cached in localFile, and setMember clears the
     * cache. The result may be null when the path lies outside the workspace.
     */
    public IFile getLocalResource() {
        if (localFile == null) {
            localFile = getLocalResource(localPath);
        }
        return localFile;
    }

    public IFile getLocalResource(String alocalPath) {
        IPath path = getLocalPathObject(alocalPath);
        return QSYSSubSystemPlugin.getWorkspaceRoot().getFileForLocation(path);
    }

    /**
     * Maps the expected download path onto folders that already exist in the workspace, ignoring
     * letter case, so a member downloaded earlier under differently cased folder names is found
     * again. Starting below the root, each folder segment is matched against the current
     * container's child containers, and matching stops at the first segment with no match.
     */
    private IPath getLocalPathObject(String alocalPath) {
    	IPath actualPath = null;
    	IPath expectedPath = new Path(alocalPath);
    	IPath rootPath = new Path(root);
        IContainer container = QSYSSubSystemPlugin.getWorkspaceRoot().getContainerForLocation(rootPath);
        if (container != null && container.exists()) {
        	IResource lastMatch = null;
        	int i = rootPath.segmentCount();
        	// The last segment is the file name, so only the folder segments take part in the
        	// matching.
        	for (;i < expectedPath.segmentCount() - 1; i++) {
        		String expectedFolder = expectedPath.segment(i).toLowerCase();
        		IResource match = null;
        		try {
					IResource[] resources = container.members();
					for (int r = 0; r < resources.length && match == null; r++) {
						IResource resource = resources[r];
						if (resource instanceof IContainer) {
							String resName = resource.getName().toLowerCase();
							if (expectedFolder.equals(resName)) {
								match = resource;
								lastMatch = match;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
        		if (match != null) {
        			container = (IContainer) match;
        		} else {
        			break;
        		}
        	}
        	// Every folder matched, which is also the case when there are no folders below the
        	// root, so the file goes into the deepest matched container under its expected name.
        	if (i >= expectedPath.segmentCount() - 1) {
        		// every folder exists; place the file in the last one found
        		String fileName = expectedPath.segment(expectedPath.segmentCount() - 1);
        		actualPath = container.getLocation().append(fileName);
        		return actualPath;
        	}
        	// On a partial match, the deepest matched folder is kept and the remaining segments,
        	// starting with the first unmatched one, are appended as expected. Example: if only
        	// root/myhost exists, root/MYHOST/QSYS.LIB/MYLIB.LIB/... becomes
        	// root/myhost/QSYS.LIB/MYLIB.LIB/...
        	if (lastMatch != null) {
        		IPath newPath = lastMatch.getLocation();
        		for (; i < expectedPath.segmentCount(); i++) {
        			newPath = newPath.append(expectedPath.segment(i));
        		}
        		return newPath;
        	} else {
        		// No folder matched, or the root is not a workspace container, so the expected
        		// path is used unchanged.
        		return expectedPath;
        	}
        } else {
        	return expectedPath;
        }    
    }

    /**
     * Creates the local file if needed, logging a failure instead of throwing it, then resolves
     * localPath exactly as given, without the case-insensitive folder matching of
     * getLocalResource.
     */
    public IFile getAndCreateLocalResource() {
        try {
            prepareLocalFile(false);
        } catch (Exception exc) {
            QSYSSubSystemPlugin.logError("Error preparing local file", exc); //$NON-NLS-1$
        }
        return QSYSSubSystemPlugin.getWorkspaceRoot().getFileForLocation(new Path(localPath));
    }

    /**
     * Deletes only the cached workspace file, forcing past an out-of-sync state. Nothing happens
     * before getLocalResource has run, and failures are ignored.
     */
    public void delete()
    {
    	if (this.localFile != null)
    	{
    		try
    		{
    			localFile.delete(true, null);
    		}catch (Exception e)
    		{
    			
    		}
    	}
    }
    
    /**
     * @return the local path where this member is downloaded
     */
    public String getDownloadPath() {
    	// Recomputed from the current member on each call, so it can throw the same
    	// RuntimeException as the static version when the library lookup fails.
    	String newPath = getDownloadPath(root, connection, member);
    	return newPath;
    }

    /**
     * Builds a local path by escaping each segment of the remote path and replacing the final
     * extension with the member type. Example: /QSYS.LIB/MYLIB.LIB/QRPGSRC.FILE/PGM.MBR with type
     * RPGLE gives root/myhost/QSYS.LIB/MYLIB.LIB/QRPGSRC.FILE/PGM.RPGLE before escaping. Unlike
     * getDownloadPath, it adds no storage pool folder.
     */
    private String getDownloadPathOld() 
    {
        IPath downloadPath = new Path(root);
        downloadPath = downloadPath.append(connection.getHostName());

        String type = member.getType();
        if (type.length() == 0)
        {
          type = "MBR"; //$NON-NLS-1$
        }
        // segments() leaves out the device part, so only the remote folder and file names are
        // copied into the local path.
        IPath sourcePath = new Path("JUNK:", remotePath); //$NON-NLS-1$
        String segments[] = sourcePath.segments();
        String segment;
        for (int i = 0; i < segments.length; i++)
        {
          segment = segments[i];
          segment = QSYSSubSystemUtil.escapeSegment(segment);
          downloadPath = downloadPath.append(segment);
        }
        downloadPath = downloadPath.removeFileExtension();
        downloadPath = downloadPath.addFileExtension(type);

        String result = downloadPath.makeAbsolute().toOSString();
        return result;
    }
    
    /**
     * Turns forward slashes into the platform separator, except inside double-quoted stretches.
     * Example on a backslash platform: a/"b/c"/d becomes a\"b/c"\d. Where the separator is already
     * a slash, nothing changes.
     */
    protected String getOSPath(String path) {
      StringBuffer osPath = new StringBuffer();
      char c;
      boolean inQuotes = false;
      for (int i=0; i<path.length(); i++)
      {
          c = path.charAt(i);
          if ((c == '/') && (c != File.separatorChar))
          {
              if (!inQuotes)
      		      c = File.separatorChar;
          }
          else if (c == '"')
              inQuotes = !inQuotes;
          osPath.append(c);
      }
      return osPath.toString();
    }

    /**
     * Get the download path for the given member.
     * 
     * @return the path to where the QSYSEditableRemoteSourceFileMember will be
     *         stored on the user's personal local machine.
     */
    public String getDownloadPath(IQSYSMember rmember) {
        // Uses the given member's own connection, so it also works for a member on another host,
        // as saveAs needs.
        String newPath = getDownloadPath(root, getConnection(rmember), rmember);
        return newPath;
    }
    
    /**
     * Get the download path for the given member.
     * 
     * @return the path to where the QSYSEditableRemoteSourceFileMember will be
     *         stored on the user's personal local machine.
     */
    private String getDownloadPathOld(IQSYSMember rmember) {
        // Joins the root, the host name and the escaped remote path, with the member type as
        // extension. Example: member PGM of type RPGLE in MYLIB/QRPGSRC gives root/myhost followed
        // by the escaped form of /QSYS.LIB/MYLIB.LIB/QRPGSRC.FILE/PGM.RPGLE.
        IQSYSMember file = (IQSYSMember) rmember;
        String remotePath = "/QSYS.LIB/" + file.getLibrary() + //$NON-NLS-1$
        ".LIB/" + file.getFile() + ".FILE" + //$NON-NLS-1$ //$NON-NLS-2$
        "/" + file.getName() + ".MBR"; //$NON-NLS-1$ //$NON-NLS-2$
        IPath path = new Path(root);
        IBMiConnection rconnection = getConnection(rmember);
        path = path.append("/" + rconnection.getHostName()); //$NON-NLS-1$
        // The last dot in the remote path is the one before MBR, so everything before it is kept
        // and the type is appended instead.
        int index = remotePath.lastIndexOf('.');
        String type = null;
        if (file.getType().equalsIgnoreCase(""))
            type = "MBR"; //$NON-NLS-1$
        else
            type = file.getType();
        IPath remote = new Path(remotePath.substring(0, index) + "." + type); //$NON-NLS-1$
        return path.makeAbsolute().toOSString() + SystemFileNameHelper
                .getEscapedPath(remote.toOSString());
    }
    
    /**
     * We do NOT listen for state changes! We listen for disconnects only!
     */
    public boolean isPassiveCommunicationsListener()
    {
        return false;
    }
    
    /**
     * Get notified when the system connection status changes.
     */
    public void communicationsStateChange(CommunicationsEvent e) 
    {
        // Members opened read-only ignore every event.
        if (isReadOnly()) return;
        
        int state = e.getState();
        switch (state)
        {
            // Only state value 3 is acted on: the stream is closed and the remote timestamp is
            // stored. Every other state is ignored.
            case 3:
                saveMemberState();
                break;              
        }
    }

    /**
     * Find an open editor on the local file of this member.
     */
    private IEditorPart findEditor()
    {
        // Searches every window and page for an editor whose file input is this member's local
        // file. Editors that have not been restored are skipped, because getEditor(false) does not
        // create them.
        IFile localFile = getLocalResource();
        if (localFile == null)
           return null; 
        IWorkbenchWindow[] windows = QSYSSubSystemPlugin.getDefault().getWorkbench().getWorkbenchWindows();
        for (int i=0; i<windows.length; i++) {
            IWorkbenchPage[] pages = windows[i].getPages();
            for (int j = 0; j < pages.length; j++) {
                IEditorReference[] references = pages[j].getEditorReferences();
                for (int k=0; k<references.length; k++) {
                    IEditorPart part = references[k].getEditor(false);
                    if (part == null)
                        continue;
                    IEditorInput editorInput = part.getEditorInput();
                    if (editorInput instanceof IFileEditorInput) {
                        if (localFile.equals(((IFileEditorInput)editorInput).getFile())) {
                            return part;
                        }
                    }
                }                           
            }           
        }       
        return null;        
    }
    /**
     * Check to see if we are already open in an editor.
     * @return 0 if open in an editor of the active page, 1 if open in an editor
     *         of another page, -1 if not open
     */
    public int checkOpenInEditor() throws CoreException
    {
        // The active page is searched first, so it wins: a match there gives 0 even if the file is
        // also open elsewhere. File inputs are matched by absolute OS location, ignoring case; a
        // compare editor counts when either side's location string equals localPath exactly. With
        // no active window the result is -1.
        IWorkbenchWindow activeWindow = QSYSSubSystemPlugin.getActiveWorkbenchWindow();
        if (activeWindow != null) {
            IWorkbenchPage activePage = activeWindow.getActivePage();
            if (activePage != null) {
            	// check for this file in its Eclipse IFile form
                IEditorReference[] activeReferences = activePage.getEditorReferences();
                for (int k=0; k<activeReferences.length; k++) {
                    IEditorPart part = activeReferences[k].getEditor(false);
                    if (part != null) {
	                    IEditorInput editorInput = part.getEditorInput();
	                    if (editorInput instanceof IFileEditorInput) {
	                        IPath path = ((IFileEditorInput)editorInput).getFile().getLocation();
	                        if (path.makeAbsolute().toOSString().equalsIgnoreCase(localPath))
	                            return 0; // open in the active page
	                    } else if ((editorInput != null) && (editorInput instanceof SystemCompareInput)) { 
	                    	SystemCompareInput compareInput = (SystemCompareInput) editorInput;
	                    	IResource lFile = compareInput.getLeftResource();
	                    	IResource rFile = compareInput.getRightResource();
	                    	String lLoc = lFile.getLocation().toString();
	                    	if (lLoc.equals(localPath)) return 0;
	                    	String rLoc = rFile.getLocation().toString();
	                    	if (rLoc.equals(localPath)) return 0;
	                    }
                    }
                }               
            }
           // check for this file in its Eclipse IFile form in the other pages
            IWorkbenchWindow[] windows = QSYSSubSystemPlugin.getDefault().getWorkbench().getWorkbenchWindows();
            for (int i=0; i<windows.length; i++) {
                IWorkbenchPage[] pages = windows[i].getPages();
                for (int j = 0; j < pages.length; j++) {
                    IEditorReference[] references = pages[j].getEditorReferences();
                    // On the other pages only plain file editors count; compare editors there are
                    // not considered.
                    if ( pages[j] != activePage) { // check the rest
                        for (int k=0; k<references.length; k++) {
                            IEditorPart temp = references[k].getEditor(false);
                            if (temp != null) {
	                            IEditorInput editorInput = temp.getEditorInput();
	                            if (editorInput instanceof IFileEditorInput) {
	                                IPath path = ((IFileEditorInput)editorInput).getFile().getLocation();
	                                if (path.makeAbsolute().toOSString().equalsIgnoreCase(localPath))
	                                    return 1; // open in another page
	                            }
                            }
                        }      
                    }         
                }       
            }
        }
        return -1;
    }
    public void open(Shell shell) {
    	open(shell, false);
    }
    public void open(Shell shell, String editorId) {
        open(shell, false, -1, editorId);
    }
    public void open(Shell shell, int lineNumber) {
        open(shell, false, lineNumber);
    }
    public void open(Shell shell, int lineNumber, String editorId) {
        open(shell, false, lineNumber, editorId);
    }
    public void open(Shell shell, boolean readOnly) {
    	open(shell, readOnly, -1);
    }
    public void open(Shell shell, boolean readOnly, String editorId) {
        open(shell, readOnly, -1, editorId);
    }
    public void open(Shell shell, boolean readOnly, int lineNumber) {
    	open(shell, readOnly, lineNumber, null);
    }
    /**
     * The job's name is the download progress message for this member, and it also serves as a
     * key. If any job with exactly that name exists, the request is dropped, so rapid repeated
     * opens start only one download.
     */
    public void open(Shell shell, boolean readOnly, int lineNumber, final String editorId) {
    	final int lineToOpenAt = lineNumber;
    	final boolean openReadOnly = readOnly;
        final String title = NLS.bind(QSYSResources.MSG_DOWNLOAD_PROGRESS, member.getAbsoluteName());
        
        IJobManager manager = Platform.getJobManager();
        
        // Check to see if a download job has already been started for this member
        Job[] jobs = manager.find(null);
        boolean jobExists = false;
        for (int i = 0; i < jobs.length; i++) {
        	if (title.equals(jobs[i].getName())) {
        		jobExists = true;
        	}
        }
        
        if (!jobExists) {
	        Job job = new Job(title) {
	            // Runs off the UI thread. Without an editor ID, the overload called here picks the
	            // default editor for the member type.
	            protected IStatus run(IProgressMonitor monitor) {
		            if (editorId != null) {
		            	open(editorId, openReadOnly, lineToOpenAt, monitor);
		            } else {
		            	open(openReadOnly, lineToOpenAt, monitor);
		            }
	            	return Status.OK_STATUS;
	            }
	        };
	        job.schedule();
        }
    }

    public void open(boolean readOnly, IProgressMonitor monitor) {
    	open(readOnly, -1, monitor);
    }
    public void open(boolean readOnly, int lineNumber, IProgressMonitor monitor) {
    	// Picks the editor from the member type through getDefaultEditorId.
    	open(getDefaultEditorId(), readOnly, lineNumber, monitor);
    }
    public void open(IProgressMonitor monitor) {
    	open(getDefaultEditorId(), false, monitor);
    }
    public void open(String strEditorID, boolean readOnly, IProgressMonitor monitor) {
    	open(strEditorID, readOnly, -1, monitor);
    }
    /**
     * Runs internalOpen and turns each failure into a message shown on the UI thread; a
     * MemberLockedException goes to the lock dialog instead.
     */
    public void open(String strEditorID, boolean readOnly, int lineNumber, IProgressMonitor monitor) {
        try {
          internalOpen(strEditorID, readOnly, lineNumber, monitor);

        } catch (RemoteAuthorityException e) {
          String msgText = NLS.bind(QSYSResources.MSG_DOWNLOAD_NO_WRITE, 
              new String[]{ member.getFullName(), connection.getHostName()});
          String msgDetails = NLS.bind(QSYSResources.MSG_DOWNLOAD_NO_WRITE_DETAILS, 
              new String[]{ member.getFullName(), connection.getHostName()});
          SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF5004", 1, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
          msg.setIndicator('Q');
          DisplaySystemMessageAction action = new DisplaySystemMessageAction(msg);
          Display.getDefault().syncExec(action);
          // The write-authority message asks a question, and a return code of 2 reopens the member
          // read-only through this same method.
          if (action.getReturnCode() == 2)
              open(strEditorID, true, lineNumber, monitor); 
          
        } catch (SystemMessageException e) {
          QSYSSubSystemPlugin.logError("Error when opening member", e); //$NON-NLS-1$
          // Failures other than missing authority and locks close the stream and, when no editor
          // is open, delete the partial local copy before the message is shown.
          openErrorCleanUp();
          DisplaySystemMessageAction action = new DisplaySystemMessageAction(e.getSystemMessage());
          Display.getDefault().syncExec(action);
          
        } catch (AS400Exception e) {
            QSYSSubSystemPlugin.logError("Error when opening member", e); //$NON-NLS-1$
            openErrorCleanUp();
            SystemMessage msg;
            AS400Message remoteMsg = e.getAS400Message();
            // A server message, when one is present, supplies the shown ID, text and help;
            // otherwise the exception is wrapped as a generic remote I/O error.
            if (remoteMsg != null) {
                msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
                    remoteMsg.getID(), 4, remoteMsg.getText(), remoteMsg.getHelp());
            } else {
                msg = new RemoteFileIOException(e).getSystemMessage();
            }
            DisplaySystemMessageAction action = new DisplaySystemMessageAction(msg);
            Display.getDefault().syncExec(action);

        } catch (MemberLockedException e) {
          handleDownloadMemberLock(e.getObjLock(), strEditorID, lineNumber);
          
        } catch (Exception e) {
          QSYSSubSystemPlugin.logError("Error when opening member", e); //$NON-NLS-1$
          openErrorCleanUp();
          SystemMessage msg;
          
          String message = e.getMessage();
          // An exception without a message is reported as a missing host connection.
          if (message == null || message.length() == 0) {
        	  msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
        	          "EVFC1021", 4, QSYSResources.MSG_HOST_NO_CONN, QSYSResources.MSG_HOST_NO_CONN_DETAILS); //$NON-NLS-1$
          } else {
        	  msg = new RemoteFileIOException(e).getSystemMessage();
          }

          DisplaySystemMessageAction action = new DisplaySystemMessageAction(msg);
          Display.getDefault().syncExec(action);
        }
    }
    
    /**
     * Failures during cleanup are passed to the connector service's network error handling and
     * logged; they are never rethrown.
     */
    private void openErrorCleanUp()
    {
        try {
            closeStream();
            if (_editorPart == null) delete();
        } catch (Exception ex) {
            IToolboxSessionProvider service =
                (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
            try {
                service.handleNetworkError(ex);
            } catch (Exception e) {
                QSYSSubSystemPlugin.logError("Error when opening member", e); //$NON-NLS-1$
            }
            QSYSSubSystemPlugin.logError("Error when opening member", ex); //$NON-NLS-1$
            
        }  
    }
    
    /**
     * Looks up the workbench default editor for the name member.type, but keeps it only when it is
     * the screen designer for DSPF or MNUDDS sources or the report designer for PRTF sources;
     * every other case returns the system editor ID. Example: type RPGLE gives
     * com.ibm.etools.systems.editor, whatever the registry says.
     */
    private String getDefaultEditorId() {
    	String type = member.getType();
  	    String fileName = member.getName();
  	    if (type != null && !type.isEmpty()) {
  	    	fileName = fileName + (".") + type;
  	    }
  	
  	    IEditorRegistry registry = WorkbenchPlugin.getDefault().getEditorRegistry();
  	    IEditorDescriptor defaultEditor = registry.getDefaultEditor(fileName);
  	    String editorId = null;
  	
  	    if (defaultEditor != null) {
  	    	editorId = defaultEditor.getId();
  	    }
  	
  	    if (editorId != null &&
  	      (((type.equalsIgnoreCase("dspf") || type.equalsIgnoreCase("mnudds")) && editorId.equals("com.ibm.etools.iseries.dds.tui.editor.ScreenDesigner")) || //$NON-NLS-1$ //$NON-NLS-2$
  	       (type.equalsIgnoreCase("prtf") && editorId.equals("com.ibm.etools.iseries.dds.tui.editor.ReportDesigner")))) {//$NON-NLS-1$ //$NON-NLS-2$
  	    	return editorId;
  	    } 
  	
	    return "com.ibm.etools.systems.editor"; //$NON-NLS-1$
    }
    
    public void internalOpen(String strEditorID, boolean readOnly, int lineNumber, IProgressMonitor monitor) 
    	throws SystemMessageException, Exception {
    	// QTEMP members are refused before anything else. This exception is raised outside the try
    	// block, so it reaches the handler in open.
    	if ("QTEMP".equals(member.getLibrary())) { //$NON-NLS-1$
    		String msgText = NLS.bind(QSYSResources.MSG_NO_QTEMP_EDIT_SUPPORT, new String[]{ member.getName(), member.getFile()});
    		String msgDetails = QSYSResources.MSG_NO_QTEMP_EDIT_SUPPORT_DETAILS;
    		SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF5033", 4, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
    		throw new SystemMessageException(msg);
    	}
        try {
            // If the active page already shows the file, that editor is reused without
            // downloading; an editor on another page blocks the open.
            int result = checkOpenInEditor();
            if (result == 0) {
                openEditor(strEditorID, false, lineNumber);
                return;
            } else if (result == 1) {
                String msgText = NLS.bind(QSYSResources.MSG_DOWNLOAD_ALREADY_OPEN_IN_EDITOR, 
                    new String[]{ member.getFullName(), connection.getHostName()});
                String msgDetails = QSYSResources.MSG_DOWNLOAD_ALREADY_OPEN_IN_EDITOR_DETAILS;
                SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF5021", 0, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
                throw new SystemMessageException(msg);
            }

            // Members of a DDMF file are always opened read-only.
            if ("DDMF".equals(member.getParent().getSubType()) && !readOnly)
            {
                readOnly = true;
                QSYSSubSystemPlugin.logWarning("Attempting to open DDMF: " + member.getAbsoluteName() + " switching to read-only"); //$NON-NLS-1$ //$NON-NLS-2$
            } 

            // A read-only open skips the lock check, the stream and the listeners.
            if (readOnly) {
                internalOpenReadOnly(strEditorID, lineNumber, monitor);
                return;
            }
            
            // On the writable path, no other job may hold a conflicting lock; the stream is opened
            // and the member downloaded, and only then are the editor and listeners set up.
            if (member.canWrite()) 
            {
                ISeriesHostObjectLock lock = queryLocks();
                if (lock != null)
                {
                    // If an editable object is already recorded on the local file, it saves its
                    // member state, closing its stream and storing the timestamp, and the lock
                    // query is then repeated.
                    IFile localFile = getLocalResource();
                    SystemIFileProperties properties= new SystemIFileProperties(localFile);
                    QSYSEditableRemoteSourceFileMember editable = (QSYSEditableRemoteSourceFileMember) 
                        properties.getRemoteFileObject();
                    if (editable != null) {
                        editable.saveMemberState(); // update the downloaded resource if the member is out of lock
                        lock = queryLocks();
                    }
                }
             
                if (lock != null)
                {
                    throw new MemberLockedException(lock);
                }
                if (!isReadOnly())
                {
                    openStream();
                }
                // A download that reports false, as when the user picks state 2 in the conflict
                // dialog, closes the stream again and opens no editor.
                if (download(monitor)) { // download the file
                	openEditor(strEditorID, false, lineNumber);
                	addAsListener();
                } else {
                    closeStream();
                }
		    }
		    else {
                // A member that cannot be written is reported as missing when it does not exist.
                // Otherwise it is treated as an authority problem, which open answers by offering
                // read-only access.
                if (!member.exists())
	            {
                  String msgText = NLS.bind(QSYSResources.MSG_DOWNLOAD_MEMBER_NOT_FOUND, 
                            new String[]{ member.getFullName(), connection.getHostName()});
                  SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF5006", //$NON-NLS-1$ //$NON-NLS-2$
                        4, msgText, QSYSResources.MSG_DOWNLOAD_MEMBER_NOT_FOUND_DETAILS);
			      throw new SystemMessageException(msg);
                }
			    else
			    {
				    throw new RemoteAuthorityException();
			    }
		    }
        } catch (SocketException e) {
            // Network failures are handed to the connector service without showing a message here.
            IToolboxSessionProvider service =
                (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
            service.handleNetworkError(e);
        } catch (ConnectionDroppedException e) {
            IToolboxSessionProvider service =
                (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
            service.handleNetworkError(e);
        } catch (InterruptedException e) {
        } catch (SystemMessageException e) {
             // Other SystemMessageExceptions from the try block get the same cleanup as
             // openErrorCleanUp. An InterruptedException from a canceled download is caught above
             // without any action, since doDownload has already cleaned up.
             try {
                closeStream();
                if (_editorPart == null) delete();
            } catch (SocketException e1) {
                IToolboxSessionProvider service =
                    (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
                service.handleNetworkError(e1);
            } catch (ConnectionDroppedException e1) {
                IToolboxSessionProvider service =
                    (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
                service.handleNetworkError(e1);
            } catch (Exception e1) {
                QSYSSubSystemPlugin.logError("Error when opening member", e1); //$NON-NLS-1$
            }            
        }
    }
    
    private void internalOpenReadOnly(String strEditorID, int lineNumber, IProgressMonitor monitor) throws Exception {
    	download(monitor);
    	openEditor(strEditorID, true, lineNumber);
    }
    
    public ISeriesHostObjectLock queryLocks()
        throws SystemMessageException
    {
    	return queryLocks(member);
    }
    
    /**
     * Returns the first lock whose state is *SHRUPD, *EXCLRD, *SHRNUP or *EXCL, compared ignoring
     * case. Any other lock state, an empty list or a null list gives null.
     */
    public ISeriesHostObjectLock queryLocks(IQSYSMember amember)
    	throws SystemMessageException
	{
	    IRemoteObjectContext context = ((IRemoteObjectContextProvider)amember).getRemoteObjectContext();
		
	    List<ISeriesHostObjectLock> locks = context.getObjectSubsystem().listMemberLocks(amember);
	    if (locks != null)
	    {
	        for (int i=0; i<locks.size(); i++)
	        {
	            String lockState = locks.get(i).getLockState();
	            if (lockState.equalsIgnoreCase("*shrupd") || 
	                lockState.equalsIgnoreCase("*exclrd") || 
	                lockState.equalsIgnoreCase("*shrnup") ||
	                lockState.equalsIgnoreCase("*excl")) 
	            {
	                return locks.get(i);
	            }
	        }
	        return null;
	    }
	    else
	    {
	        return null;
	    }
	}
    
    public void setLocalResourceProperties() throws CoreException, SystemMessageException, Exception {
    	setLocalResourceProperties(true);
    }
    
    public void setLocalResourceProperties(boolean setCharset) throws CoreException, SystemMessageException, Exception {
    	setLocalResourceProperties(setCharset, getLocalResource(), member);
    }
    
    /**
     * Writes everything the editor and later downloads read from the local file's properties:
     * profile type, sequence-number flag, remote CCSID and encoding, the toolbox object, this
     * object as the remote file object, the subsystem and the remote path. internalOpen reads the
     * remote file object back to reach an object already bound to the file.
     */
    public void setLocalResourceProperties(boolean setCharset, IFile file, IQSYSMember currentmember) throws CoreException, SystemMessageException, Exception {
        SystemIFileProperties properties = new SystemIFileProperties(file);
        properties.setEditorProfileType("QSYS"); //$NON-NLS-1$
        properties.setHasSequenceNumbers(true);
        if (recordLength > 0)
		{
		  properties.setRecordLength(recordLength);
		}
        
        IRemoteObjectContext context = ((IRemoteObjectContextProvider)currentmember).getRemoteObjectContext();
        int fileCCSID = context.getObjectSubsystem().getEditingCCSID(currentmember);
        // A CCSID of 65535, or one that is not positive, is replaced by the CCSID of the server
        // job. Example: a member reporting 65535 on a server job with CCSID 37 is stored as 37.
        if (fileCCSID == 65535 || fileCCSID <= 0) {
        	fileCCSID = connection.getServerJob(null).getInternationalProperties().getCCSID();
        }
        properties.setRemoteCCSID(fileCCSID);
		String fileEncoding = ISeriesCodepageConverter.getEncoding(fileCCSID);
        properties.setEncoding(fileEncoding);
                
        QualifiedName name5    = new QualifiedName("","as400_object_key"); //$NON-NLS-1$ //$NON-NLS-2$
        // The toolbox AS400 object is attached as a session property, which Eclipse keeps only in
        // memory and does not persist.
        file.setSessionProperty(name5, connection.getAS400ToolboxObject());
        
        properties.setRemoteFileObject(this);
        ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
        SubSystem subSystem = connection.getQSYSObjectSubSystem();
        String subSystemId = registry.getAbsoluteNameForSubSystem(subSystem);
        ISystemRemoteElementAdapter ra = (ISystemRemoteElementAdapter) ((QSYSRemoteMember)currentmember).
                    getAdapter(ISystemRemoteElementAdapter.class);
        properties.setRemoteFileSubSystem(subSystemId);
		properties.setRemoteFilePath(ra.getAbsoluteName(currentmember));
		// The charset is UTF-8 because setContents writes the file as UTF-8; callers pass false to
		// leave the charset alone.
		if (setCharset)
            file.setCharset(SystemEncodingUtil.ENCODING_UTF_8, null); 
        properties.setLocalEncoding("UTF-8");
    }

    /**
     * Add this object as a: 
     *   - listener to communications events so the member state is saved on disconnect
     *   - listener to part events so the member state is saved when its editor closes
     *   - edited member of the temporary file listener
     */
    public void addAsListener()
    {
        // Registration happens only for writable editing, and stream errors are ignored so the
        // listeners are still registered. The part listener goes only on the page that is active
        // now, so closing editors on other pages is not seen. removeAsListener undoes each step.
        if (isReadOnly()) return; /* don't bother adding if we're in read only mode */
        
        try
        {
            openStream();
        }
        catch (Exception e)
        {
        }
       connection.getQSYSObjectSubSystem().getConnectorService().addCommunicationsListener(this);
       if (QSYSSubSystemPlugin.getActiveWorkbenchWindow() != null)
       {
           IWorkbenchPage page = QSYSSubSystemPlugin.getActiveWorkbenchWindow().getActivePage();
           if (page != null)
               page.addPartListener(this);
       }
       QSYSTempFileListener.getListener().registerEditedMember(this);
    }
    
    /**
     * Remove this object as a: 
     *   - listener to communications events
     *   - listener to part events
     *   - edited member of the temporary file listener
     */
    private void removeAsListener()
    {	
      // Closes the stream first, ignoring errors, then removes the three registrations made by
      // addAsListener; a null subsystem skips the communications listener.
      try {
		closeStream();
      } catch (Exception e) {}
      QSYSObjectSubSystem fileSubsystem = connection.getQSYSObjectSubSystem();
      if (fileSubsystem != null)  // the subsystem may be null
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
	
    /**
     * Opens the editor on the local resource (the file).
     */
    public void openEditor() throws PartInitException {
        openEditor("com.ibm.etools.systems.editor", false); //$NON-NLS-1$
    }
    
    /**
     * Opens the editor on the local resource (the file).
     */
    public void openEditor(int lineNumber) throws PartInitException {
        openEditor("com.ibm.etools.systems.editor", false, lineNumber); //$NON-NLS-1$
    }
    
    /**
     * Opens the editor on the local resource (the file).
     */
    public void openEditor(final String strEditorID, final boolean readOnly) throws PartInitException {
    	openEditor(strEditorID, readOnly, -1);
    }

    /**
     * Opens the editor on the local resource (the file).
     */
    public void openEditor(final String strEditorID, final boolean readOnly, final int lineNumber) throws PartInitException {
    	// Outside the UI thread, schedule a UI job and wait for it; otherwise open the editor directly
    	if (Display.getCurrent() == null) {
	    	// The UI job opens the editor on the UI thread while this thread polls its done flag
	    	// every 500 ms; an interrupt ends the wait early and is only logged.
	    	OpenEditorUIJob job = 
	    		new OpenEditorUIJob(member.getFullName(), getLocalResource(), strEditorID, readOnly);
	    	job.schedule();
	    	
	    	// wait for the UI job to finish
	    	try {
	    		while (!job.isDone()) {
	    			Thread.sleep(500);
	    		}
	    	} catch (InterruptedException e) {
	    		IBMiRSEPlugin.logError("QSYSEditableRemoteSourceFileMember.openEditor", e); //$NON-NLS-1$
	    	} 
	    	
	    	_editorPart = job.getEditor();
            // Off the UI thread, the read-only state is only recorded here and is not applied to
            // the editor, unlike setReadOnly on the UI thread.
            _isReadOnly = readOnly;
            
            // A line number of 0 or less, such as the default -1, leaves the cursor where the
            // editor puts it.
            if (lineNumber > 0 && (_editorPart instanceof ISystemTextEditor)) {
                ((ISystemTextEditor)_editorPart).gotoLine(lineNumber);
            }
    	} else {
    		_editorPart = QSYSEditorUtils.openEditor(strEditorID, getLocalResource());
    		setReadOnly(readOnly);
    		 
    		if (lineNumber > 0 && (_editorPart instanceof ISystemTextEditor)) {
    			((ISystemTextEditor)_editorPart).gotoLine(lineNumber);
    		}
    	}
    }

    /**
     * @return the editor title, which is the name of the local resource
     */
    public String getEditorTitle()
    {
        return getLocalResource().getName();
    }

    /**
     * @param editorPart  the system text editor that this member will be opened in
     */
    public void setEditor(IEditorPart editorPart)
    {
        // Other editor kinds are ignored, so _editorPart stays a kind that getEditor and saveAs
        // can use.
        if (editorPart instanceof SystemTextEditor || editorPart instanceof ISystemEditor)
            _editorPart = editorPart;
    }
	
    /**
     * @param flag true if the corresponding editor is readonly
     */
    public void setReadOnly(boolean flag)
    {
        // Applies the flag to the open editor and the local file before recording it.
        QSYSEditorUtils.setEditorAsReadOnly(_editorPart, getLocalResource(), flag);
        _isReadOnly = flag;
    }

    /**
     * @return true if the corresponding editor has been made readonly
     */
    public boolean isReadOnly() {
        return _isReadOnly;
    }
        
    public void refresh()
    {
    	// Resolves the cached workspace file if needed, then refreshes its parent folder, which
    	// holds the local copies of members of the same source file.
    	if (localFile == null)
    		getLocalResource();
        SystemRemoteEditManager.getInstance().refreshRemoteEditContainer(localFile.getParent());
    }
    
    
	 public void updateDirtyIndicator()
	 {
		 // Forwards to whichever of the two supported editor kinds is open; with no editor there
		 // is nothing to update.
		 if (_editorPart != null)
		 {
			 if (_editorPart instanceof ISystemEditor)
				 ((ISystemEditor)_editorPart).updateDirtyIndicator();
			 else if (_editorPart instanceof SystemTextEditor)
				 ((SystemTextEditor)_editorPart).updateDirtyIndicator();
		 }
	 }
	    
    // event handling routines to maintain our state
    public void partActivated(IWorkbenchPart part)
    {
    }
	
    public void partBroughtToTop(IWorkbenchPart part)
    {
    }
    
    /**
     * Clears the member's cached properties so the modification date is read fresh. The member's
     * monitor is held across the clear and the read, so other callers synchronizing on the same
     * member cannot clear the cache in between.
     */
    public static long getRemoteMemberTimestamp(IQSYSMember remoteMember)
    {
      long rts = 0;
      synchronized(remoteMember){
	    remoteMember.clearCachedProperties();
		rts = remoteMember.getDateModified().getTime();
      }
      return rts;
    }

	private void saveMemberState()
	{
	  saveMemberState(true);
	}
	 
	/**
	 * Acts only for a writable member with an open stream. The stream is closed and, when asked
	 * and the local file exists, the member's current remote timestamp is stored, so the next
	 * download sees matching stamps and reuses the local copy unless it is dirty.
	 */
	private void saveMemberState(boolean setRemoteTimeStamp)
	{
	   try {
        if (isReadOnly())
		{
		  return;
		}
       
        IFile efile = getLocalResource();
        SystemIFileProperties properties = new SystemIFileProperties(efile);
        // getSeqFile creates a handle when none exists, so the isOpen check is what decides
        // whether there is anything to close.
        SequentialFile seqFile = getSeqFile();
        if ((seqFile != null) && seqFile.isOpen())
        {
          closeStream();
          if (efile.exists()) {
            if ((member != null) && (setRemoteTimeStamp)) {
			  member.clearCachedProperties();
			  long finalTimestamp = getRemoteMemberTimestamp(member);
			  if (isReadOnly()) {
				finalTimestamp = 0L;
			  }
			  properties.setRemoteFileTimeStamp(finalTimestamp);
            } 
		  }
		} 
	   } catch (SocketException e) {
                // Network errors go to the connector service; message errors and other errors are
                // logged and shown on the UI thread.
                IToolboxSessionProvider service =
                    (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
                try {
                    service.handleNetworkError(e);
                } catch (Exception e1) {
                    QSYSSubSystemPlugin.logError("QSYSEditableRemoteSourceFileMember.saveMemberState: Error saving member state", e); //$NON-NLS-1$
                }
            } catch (ConnectionDroppedException e) {
                IToolboxSessionProvider service =
                    (IToolboxSessionProvider) connection.getQSYSObjectSubSystem().getConnectorService();
                try {
                    service.handleNetworkError(e);
                } catch (Exception e1) {
                    QSYSSubSystemPlugin.logError("QSYSEditableRemoteSourceFileMember.saveMemberState: Error saving member state", e); //$NON-NLS-1$
                }
		   } catch( SystemMessageException exc ) {
		            QSYSSubSystemPlugin.logError("QSYSEditableRemoteSourceFileMember.saveMemberState: Error saving member state", exc); //$NON-NLS-1$
	                DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
	                Display.getDefault().syncExec(msgAction);
		   } catch (Exception e) {
		        QSYSSubSystemPlugin.logError("QSYSEditableRemoteSourceFileMember.saveMemberState: Error saving member state", e); //$NON-NLS-1$
			   RemoteFileIOException exc = new RemoteFileIOException(e);
                DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
                Display.getDefault().syncExec(msgAction);

		   }
	}
	
    /**
     * A closed compare editor makes both compared files writable again and clears this object's
     * read-only state, whichever members those files belong to.
     */
    public void partClosed(IWorkbenchPart part) {  
        // whenever the compare editor or the remote text editor are closed
		// remove closed resource listener and automatically save member
		
		/*
		 * the SystemCompareInput maybe opened for comparing the current members 
		 * and others/same member in IBM i.
		 * need to make both members not readonly.
		 */
		if (part instanceof CompareEditor){  
        	List<Object> _selected = new ArrayList<Object>();
    		IWorkspaceRoot root = QSYSSubSystemPlugin.getWorkspace().getRoot();
        	IEditorInput eInput = ((CompareEditor)part).getEditorInput();   		
        	if(eInput instanceof SystemCompareInput){
        	    IResource right = ((SystemCompareInput) eInput).getRightResource();
        	    IFile rightMbr = root.getFileForLocation(right.getLocation());
        	    _selected.add(rightMbr);
        		IResource left = ((SystemCompareInput) eInput).getLeftResource();
        		IFile leftMbr = root.getFileForLocation(left.getLocation());
        		_selected.add(leftMbr);
        	}  	
            for(int i=0; i<_selected.size(); i++) {
            	Object obj = _selected.get(i);
            	if( obj instanceof IFile ) {
            		IFile file = (IFile) obj;
              SystemIFileProperties properties= new SystemIFileProperties(file);
              properties.setReadOnly(false);
		            setReadOnly(false);
            	}
            }		
		}

		
        // Only the editor bound to this member triggers cleanup. The stream is closed without
        // storing a timestamp while connected and online, and the listeners are removed in every
        // case.
        if (_editorPart == part || getEditor() == part)
        {
            if (connection.isConnected() && !connection.isOffline())
            {
                saveMemberState(false);
            }
            removeAsListener();
        }
    }

    public void partDeactivated(IWorkbenchPart part)
    {
    }

    public void partOpened(IWorkbenchPart part)
    {
    }

    /**
     * True for DSPF, PRTF, LF, PF and MNUDDS in any letter case, and false for every other type.
     */
    public static boolean isDDSSourceType(String sourceType) 
    {
        if (!sourceType.equalsIgnoreCase("DSPF") && //$NON-NLS-1$
            !sourceType.equalsIgnoreCase("PRTF") && //$NON-NLS-1$
            !sourceType.equalsIgnoreCase("LF") && //$NON-NLS-1$
            !sourceType.equalsIgnoreCase("PF") && //$NON-NLS-1$
            !sourceType.equalsIgnoreCase("MNUDDS")) { //$NON-NLS-1$
            return false;
        }
        return true;
    }
    
    /**
     * The temporary file listener is disabled around the save, so the editor save is not picked up
     * by it; the upload is then run directly through that same listener against the download path.
     * The method returns true whenever it does not throw.
     */
    public boolean doImmediateSaveAndUpload() {
        QSYSTempFileListener listener = QSYSTempFileListener.getListener();
        listener.setEnabled(false);
        
        if (_editorPart != null)
        {
            _editorPart.doSave(null);
        }
        IFile tempFile = getLocalResource();
        QSYSObjectSubSystem subsystem = connection.getQSYSObjectSubSystem();
        listener.upload(subsystem, tempFile, getDownloadPath(), new NullProgressMonitor());
        listener.setEnabled(true);
        return true;
    }


    /**
     * Saves the editor's content as another member, possibly on another connection, and rebinds
     * this object to that member. It needs an editor that getEditor resolves. The result is true
     * on every path, and failures after the local save are shown as messages instead.
     */
    public boolean saveAs(IQSYSMember newMember, IProgressMonitor progressMonitor) {

        // Without an open editor the default system editor is opened first, since the content is
        // taken from the editor.
        if (_editorPart == null) {   	
        	try {
        		openEditor();
        	} catch (Exception e) {
        		QSYSSubSystemPlugin.logError("Error in save as", e); //$NON-NLS-1$
        	}
        }
        
        // A read-only editor is made writable and the listeners are registered, because the
        // content is about to be written to a new member.
        if (isReadOnly()) {
            if (_editorPart instanceof ISystemEditor)
                ((ISystemEditor)_editorPart).setReadOnly(false);
            else if (_editorPart instanceof SystemTextEditor)
                ((SystemTextEditor)_editorPart).setReadOnly(false);
            _isReadOnly = false;
            addAsListener();
        }
        
        IDocumentProvider documentProvider = getEditor().getDocumentProvider();
        
        String newPath = newMember.getAbsoluteName();
        String oldPath = member.getAbsoluteName();
        // Same connection and same absolute name mean a plain save of the current editor.
        if (getConnection(newMember) == getConnection(member) && newPath.equals(oldPath)) {
            if (_editorPart != null) {
                _editorPart.doSave(progressMonitor);
                return true;
            }
            return true;
        }
        
        // The new member's local file and its parent folders are created empty in the workspace; a
        // file whose parent is not a folder is not created.
        String newLocalPath = getDownloadPath(newMember);
        IFile newFile = getLocalResource(newLocalPath);
        if (!newFile.exists()) {
            try {
            	IContainer parent = newFile.getParent();
            	if (parent instanceof IFolder) {
            		createFolder((IFolder)parent);
                    newFile.create(new ByteArrayInputStream(new byte[0]), true, null);
            	}
			} catch (CoreException e) {
				QSYSSubSystemPlugin.logError("in save as, trying to create new file", e); //$NON-NLS-1$
			}
        }
        try {
        	// Properties are first set for the new member, with errors ignored; then the old
        	// file's Bidi flag, encodings, record length and editor settings are copied over them.
        	setLocalResourceProperties(true, newFile, newMember);
        } catch (CoreException e) {
        } catch (SystemMessageException e) {
        } catch (Exception e) {
        }
        copyProperties(newFile, getLocalResource());

        FileEditorInput input= new FileEditorInput(newFile);
        
        boolean success= false;
        try {
        	
            documentProvider.aboutToChange(input);
            
            // copy the LPEX view text, including sequence numbers, into the document
            LpexView lpexView = getEditor().getLpexView();
            lpexView.doCommand("parse"); //$NON-NLS-1$
            documentProvider.getDocument(getEditor().getEditorInput()).set(lpexView.text());
            lpexView.doCommand("undo resetChanges"); //$NON-NLS-1$
            lpexView.doCommand("screenShow"); //$NON-NLS-1$
            
            // The temporary file listener ignores the new file while the document is saved into
            // it, and stops ignoring it in the finally block.
            QSYSTempFileListener.getListener().addIgnoreFile(newFile);
            try {
                documentProvider.saveDocument(progressMonitor, input, documentProvider.getDocument(_editorPart.getEditorInput()), true);
            } catch (CoreException e) {
            	QSYSSubSystemPlugin.logError("Error in save as", e);       //$NON-NLS-1$
            }
            success= true;            
            
        } finally {
            QSYSTempFileListener.getListener().removeIgnoreFile(newFile);
            documentProvider.changed(input);

			// After a successful local save, the editor is switched to the new file, the old local
			// copy is deleted, this object is rebound to the new member, and the content is
			// uploaded and the new timestamp stored.
			if (success) {
	            
                if (_editorPart instanceof ISystemEditor)
                    ((ISystemEditor)_editorPart).setEditorInput(input);
                else if (_editorPart instanceof SystemTextEditor)
                    ((SystemTextEditor)_editorPart).setInput(input);

                try {
                    documentProvider.resetDocument(input);
                    closeStream();
                } catch (Exception e) {
                    QSYSSubSystemPlugin.logError("Error in save as", e); //$NON-NLS-1$ 
                    SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
                    DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
                    Display.getDefault().syncExec(msgAction);   
                    // Every failure after the local save shows a message and returns true without
                    // reopening the editor.
                    return true;
                }
                delete();
                

                try {
                	// setMember recomputes the connection and paths for the new member before the
                	// upload, so the upload writes to the new member.
                	setMember(newMember);
                    prepareLocalFile(true);
                    try {
                        upload(progressMonitor);
                    } catch (SystemMessageException ex) {
                        DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(ex.getSystemMessage());
                        Display.getDefault().syncExec(msgAction);
                        return true;
                    }
                    
                    newMember.clearCachedProperties();
                    SystemIFileProperties properties = new SystemIFileProperties(newFile);
                    properties.setDirty(false);
                    // Marks the new copy clean and stores the new member's fresh timestamp, so the
                    // next download reuses it.
                    properties.setRemoteFileTimeStamp(getRemoteMemberTimestamp(newMember));

                    if (_editorPart != null) {
                        // The editor is reopened with the editor ID it had, or with the default
                        // system editor if none was open.
                        String strEditorID = this._editorPart.getEditorSite().getId();
                        if (strEditorID != null)
                            openEditor(strEditorID, false);
                    } else 
                        openEditor();
                    
                } catch (Exception e) {
                	QSYSSubSystemPlugin.logError("Error in save as", e); //$NON-NLS-1$ 
                    RemoteFileIOException exc = new RemoteFileIOException(e);
                    DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
                    Display.getDefault().syncExec(msgAction);
                    return true;
                }

            }
        }
        if (progressMonitor != null) {
            progressMonitor.setCanceled(!success);
            progressMonitor.done();
        }
        
        return true;
    }
    
    /**
     * Creates the parent folders first, recursing up to the first container that is not a folder,
     * so each folder's parent exists when the folder itself is created.
     */
    private void createFolder(IFolder folder) throws CoreException {
    	IContainer parent = folder.getParent();
    	if (parent instanceof IFolder) {
    		createFolder((IFolder) parent);
    	}
    	
    	if ( !folder.exists() ) {
   			folder.create(true, true, null);
    	}
    }
    
    /**
     * Copies the Bidi logical flag, editor profile type, encoding, sequence-number flag, local
     * encoding and record length. Some of these are read from the generic remote resource
     * properties rather than from the file properties.
     */
    private void copyProperties(IFile newFile, IFile oldFile) {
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

    /**
     * Replaces the handle when the connection now returns a different AS400 object, compared by
     * identity, so a handle tied to an earlier AS400 object is not reused.
     */
    private SequentialFile getSeqFile() throws SystemMessageException
    {
    if (_seqFile == null)
    {
      _seqFile = new SequentialFile(getAS400Object(), remotePath);
    }
    else if (_seqFile.getSystem() != getAS400Object())
    {
      _seqFile = new SequentialFile(getAS400Object(), remotePath);
    }

    return _seqFile;
    }

    public boolean canWrite() {
        return !_isReadOnly;
    }

    /**
     * Prefers the bound editor; otherwise any open editor on the local file is found, and with no
     * editor at all the member is not dirty.
     */
    public boolean isDirty() {
        if (_editorPart != null)
            return _editorPart.isDirty();
        IEditorPart part = findEditor();
        if (part != null)
            return part.isDirty();
        return false;
    }

    public IAdaptable getRemoteObject() {
        return (QSYSRemoteMember)member;
    }

    public IEditorPart getEditorPart() {
        return _editorPart;
    }

    public boolean openIsCanceled() {
        return openCanceled;
    }

    /**
     * Example: MYLIB, QRPGSRC and PGM give MYLIB/QRPGSRC(PGM).
     */
    public String getFullName() {
        return member.getLibrary() + "/" + member.getFile() + "(" +
                member.getName() + ")";
    }
    
    public IBMiConnection getISeriesConnection() {
        return connection;
    }
    
    public void setISeriesMemberTransfer(QSYSRemoteMemberTransfer transfer) {
        memberTransfer = transfer;
    }
    
    public void setInsertSequenceNumbersIfRequired(boolean insert) {
        insertSequenceNumbersIfRequired = insert;
    }

    /**
     * A transfer is reused only if it is bound to an equal member and the same local path; once
     * setMember changes either one, a new transfer is created.
     */
    private boolean isMemberTransferOk() {
        if ((memberTransfer != null) && memberTransfer.getMember().
        equals(member) && memberTransfer.getLocalPath().equals(localPath)) {
            return true;
        }
        return false;
    }

    /**
     * Without a transfer the download is taken as logical; only an existing non-logical transfer
     * gives false.
     */
    private boolean isDownloadLogical() {
        if (memberTransfer != null) {
            if (!memberTransfer.isLogicalTransfer()) {
                return false;
            }
        }
        return true;
    }
    
    public String getAbsolutePath() {
    	if (member != null) {
    		return member.getAbsoluteName();
    	}
    	return null;
    }
    
    @Override
    public SubSystem getSubSystem() {
    	if (member != null) {
    		return ((IRemoteObjectContextProvider)member).getRemoteObjectContext().getObjectSubsystem();
    	}
    	return null;
    }
    
    public boolean isStale() {
    	return false;
    }
    
    /**
     * Resolves the connection through the member's object subsystem and its host, so members on
     * different hosts map to different connections.
     */
    private IBMiConnection getConnection(IQSYSMember member) {
    	QSYSObjectSubSystem subsystem = 
    		((IRemoteObjectContextProvider)member).getRemoteObjectContext().getObjectSubsystem();
    	
        IHost host = subsystem.getConnectorService().getHost();
    	IBMiConnection connection = IBMiConnection.getConnection(host);
    	return connection;
    }
    
    /**
     * The shell is not used; this is download with a fresh NullProgressMonitor.
     */
    public boolean download(Shell shell) throws Exception {
    	return download(new NullProgressMonitor());
    }
    /**
     * The shell is not used, and the third argument is passed on as doRefresh.
     */
    public boolean download(Shell shell, boolean force, boolean silent) throws Exception {
    	return download(new NullProgressMonitor(), force, silent);
    }
    
    /**
     * Errors from the remote existence check are logged and reported as not existing.
     */
    public boolean exists() {
    	try {
    		return member.exists();
    	} catch (Exception e) {
    		IBMiRSEPlugin.logError("QSYSEditableRemoteSourceFileMember.exists", e); //$NON-NLS-1$
    		return false;
    	}
    }
    
    /**
     * Finds the jobs matching the lock's job ID, ends the first match and shows its job log. If no
     * job matches, there is nothing to end and true is returned; otherwise the result is the
     * outcome of the end request.
     */
    private static boolean endJob(String jobId, IBMiConnection connection, IProgressMonitor monitor) throws SystemMessageException {
        IQSYSJob[] jobs = null;
        ISeriesJobFilterString jobFilter = new ISeriesJobFilterString(jobId);
		try {
			jobs = (IQSYSJob[]) connection.getQSYSJobSubSystem().listJobs(jobFilter.toString(), monitor);
		} catch (Exception e) {
			SystemMessageDialog.displayExceptionMessage(null, e);
			QSYSSubSystemPlugin.logError("Error when locating job "+jobId, e);
		}
		if (jobs.length==0) // no job found
		{
			QSYSSubSystemPlugin.logInfo("Job "+jobId+" to be ended not found");
			return true;
		}
     
    	IQSYSJob jobToEnd = jobs[0];
        
        
    	String jobName = jobToEnd.getFullJobName();
    	boolean endJobResult = connection.getQSYSJobSubSystem().endJob(jobName, true);  	
 
        // The job log is shown whether or not ending the job succeeded.
        QSYSDisplayJobLogAction dsplogAction = new QSYSDisplayJobLogAction(RSEUIPlugin.getActiveWorkbenchShell());
        dsplogAction.dspJobLog((QSYSRemoteJob)jobToEnd);

    	
    	if (endJobResult==true)
    	{
    		QSYSSubSystemPlugin.logInfo("Job "+jobId+" was successfully deleted");
    		return true;
    	}
    	else
    	{
    		QSYSSubSystemPlugin.logInfo("Job "+jobId+" failed to end");
    		return false;
    	}
    	
    }
    	
    public void handleDownloadMemberLock(ISeriesHostObjectLock lock, String strEditorID)
    {
    	handleDownloadMemberLock(lock, strEditorID, -1);
    }
    
    /**
     * Off the UI thread, the dialog job is scheduled and this thread polls its done flag every 500
     * ms. On the UI thread, the job body runs directly with a NullProgressMonitor, because waiting
     * there would block the very thread the job needs.
     */
    public void handleDownloadMemberLock(ISeriesHostObjectLock lock, String strEditorID, int lineNumber)
    {
    	// Outside the UI thread, schedule the UI job and wait for it; otherwise run it directly
    	if (Display.getCurrent() == null) {
	    	DisplayDownloadConflictDialog job = new DisplayDownloadConflictDialog(lock, strEditorID, lineNumber);
	    	job.schedule();
	    	
	    	// wait for the UI job to finish
	    	try {
	    		while (!job.isDone()) {
	    			Thread.sleep(500);
	    		}
	    	} catch (InterruptedException e) {
	    		IBMiRSEPlugin.logError("QSYSEditableRemoteSourceFileMember.handleDownloadMemberLock", e); //$NON-NLS-1$
	    	} 
    	} else {
        	DisplayDownloadConflictDialog job = new DisplayDownloadConflictDialog(lock, strEditorID, lineNumber);
        	IProgressMonitor monitor = new NullProgressMonitor();
        	job.runInUIThread(monitor);
    	}
    }
    
    /**
     * Uses the same threading as handleDownloadMemberLock; the answer is the job's isUnlocked
     * flag, read once the wait ends.
     */
    public boolean handleUploadMemberLock(ISeriesHostObjectLock lock, SystemMessage message)
    {
    	// Outside the UI thread, schedule the UI job and wait for it; otherwise run it directly
    	if (Display.getCurrent() == null) {
	    	DisplayUploadConflictDialog job = new DisplayUploadConflictDialog(lock, message);
	    	job.schedule();
	    	
	    	// wait for the UI job to finish
	    	try {
	    		while (!job.isDone()) {
	    			Thread.sleep(500);
	    		}
	    	} catch (InterruptedException e) {
	    		IBMiRSEPlugin.logError("QSYSEditableRemoteSourceFileMember.handleUploadMemberLock", e); //$NON-NLS-1$
	    	} 
	    	
	    	return job.isUnlocked();
    	} else {
        	DisplayUploadConflictDialog job = new DisplayUploadConflictDialog(lock, message);
        	IProgressMonitor monitor = new NullProgressMonitor();
        	job.runInUIThread(monitor);
        	
        	return job.isUnlocked();
    	}
    }
    
    /**
     * UI job that shows the lock dialog for an open and acts on the choice; done becomes true only
     * when the handling finishes without an exception.
     */
    protected class DisplayDownloadConflictDialog extends UIJob {
    	private ISeriesHostObjectLock lock;
    	private String editorID;
    	private boolean done = false;
    	private int lineNumber;
    	
        public DisplayDownloadConflictDialog(ISeriesHostObjectLock lock, String strEditorID, int lineNumber) {
            super(IBMiUIResources.RESID_MBRLOCK_TITLE);
            this.lock = lock;
            this.lineNumber = lineNumber;
            this.editorID = strEditorID;
        }
      
        public IStatus runInUIThread(IProgressMonitor monitor) {
            try {
                handleDownloadMbrLock(lock, editorID, lineNumber, monitor);
            } catch (Exception exc) {
            	IBMiRSEPlugin.logError("Error downloading member conflict", exc); //$NON-NLS-1$
        		// Failures are logged and reported as a canceled job.
        		return Status.CANCEL_STATUS;
            }
            done = true;
            return Status.OK_STATUS;
        }
        
        /**
         * Choosing read-only downloads the member and opens a read-only editor. Choosing to end
         * the locking job queries the locks again and, once they are clear or the job has ended,
         * runs the full open again; if ending the job fails, the dialog is shown again for the
         * same lock. Any other answer sets openCanceled.
         */
        protected void handleDownloadMbrLock(ISeriesHostObjectLock lock, String strEditorID, int lineNumber, IProgressMonitor monitor)
        throws Exception
        {
        	openCanceled = false;
        	QSYSSourceMemberLockDialog dialog = new QSYSSourceMemberLockDialog(RSEUIPlugin.getActiveWorkbenchShell(),
        			QSYSEditableRemoteSourceFileMember.this.member, true, lock.getJob(), QSYSEditableRemoteSourceFileMember.this.connection);
        	dialog.open();
        	int result = dialog.getResult();
        	if (result == 1) // open read-only
        	{
        		if (download(monitor)) {// download the file
        			QSYSEditableRemoteSourceFileMember.this.openEditor(strEditorID, true, lineNumber);
        			QSYSEditableRemoteSourceFileMember.this.setReadOnly(true);
        		}
        	}
        	else if (result == 2) // end the locking job
        	{
        		// The lock may have been released while the dialog was open, so it is checked
        		// again before any job is ended.
        		lock = queryLocks();
        		if (lock==null)
        		{
        			open(strEditorID, false, lineNumber, monitor);
        		}
        		else
        		{
        			if(endJob(lock.getJob(), connection, monitor))
        			{
        				open(strEditorID, false, lineNumber, monitor);
        			}
        			else
        			{
        				handleDownloadMbrLock(lock, strEditorID, lineNumber, monitor);
        			}
        		}
        	}
        	else
        		openCanceled = true;
        }
        
        public boolean isDone() {
        	return done;
        }
    }
    
    /**
     * UI job for a lock found while uploading. isUnlocked starts true and is set from the dialog
     * outcome; any exception makes it false and shows the prepared upload message.
     */
    protected class DisplayUploadConflictDialog extends UIJob {
    	private ISeriesHostObjectLock lock;
    	private SystemMessage message;
    	private boolean done = false;
    	private boolean isUnlocked = true;

    	
        public DisplayUploadConflictDialog(ISeriesHostObjectLock lock, SystemMessage message) {
            super(IBMiUIResources.RESID_MBRLOCK_TITLE);
            this.lock = lock;
            this.message = message;
        }
      
        public IStatus runInUIThread(IProgressMonitor monitor) {
        	try {
            	if (!handleUpLoadMbrLock(lock, monitor)) {
            		isUnlocked=false;
            	} else {
            		isUnlocked=true;
            	}
            } catch (Exception e) {
            	isUnlocked=false;
                IBMiRSEPlugin.logError("Error in DisplayUploadConflictDialog", e); //$NON-NLS-1$
                DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
                Display.getDefault().syncExec(msgAction);
            }
        	done = true;
        	return Status.OK_STATUS;
        }
        
        /**
         * Only the end-job answer can clear the lock. It gives true once no conflicting lock
         * remains or the job has ended, a failed end shows the dialog again, and any other answer
         * gives false.
         */
        protected boolean handleUpLoadMbrLock(ISeriesHostObjectLock lock, IProgressMonitor monitor)
        throws Exception
        {
        	QSYSSourceMemberLockDialog dialog = new QSYSSourceMemberLockDialog(RSEUIPlugin.getActiveWorkbenchShell(),
        			QSYSEditableRemoteSourceFileMember.this.member, false, lock.getJob(), QSYSEditableRemoteSourceFileMember.this.connection);
        	dialog.open();
        	int result = dialog.getResult();

        	if (result == 2) // end the locking job
        	{
        		lock = queryLocks();
        		if (lock==null)
        		{
        			return true;
        		}
        		else
        		{
        			if(endJob(lock.getJob(), connection, monitor))
        			{
        				return true;
        			}
        			else
        			{
        				return handleUpLoadMbrLock(lock, monitor);
        			}
        		}
        	}
        	
        	return false;
        }
        
        public boolean isDone() {
        	return done;
        }
        
        public boolean isUnlocked() {
        	return isUnlocked;
        }
    }

}
