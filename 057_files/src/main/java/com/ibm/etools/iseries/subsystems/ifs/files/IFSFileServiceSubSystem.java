/*
 * Provides a remote file subsystem over a host file service and adds connection gating,
 * path-to-object lookup, filter listing, uploads, downloads, copy and move. Lookups start with the
 * cache, then go through checkIfConnected before any host call. Uploads pass through
 * uploadWithSequenceNumberChecking, which decides per file whether sequence numbers are stripped,
 * using batch answers, a preference list or a prompt dialog. The batch state in
 * defaultStripSetting, userChoice and batchUploadMode is reset by initUploadMultiple at the start
 * of each multi-file upload. Copy and move build remote commands that run through the command
 * subsystem found on the same host.
 */
package com.ibm.etools.iseries.subsystems.ifs.files;

import com.ibm.etools.iseries.connectorservice.IToolboxSubSystem;
import com.ibm.etools.iseries.services.ifs.IFSServicePlugin;
import com.ibm.etools.iseries.services.ifs.files.FileSequenceNumberChecker;
import com.ibm.etools.iseries.services.ifs.files.IFSFileService;
import com.ibm.etools.iseries.subsystems.ifs.IFSFileSubSystemResources;
import com.ibm.etools.iseries.subsystems.ifs.cache.IFSCacheHandler;
import com.ibm.etools.iseries.subsystems.ifs.commands.IFSCmdSubSystem;
import com.ibm.etools.iseries.subsystems.ifs.ui.dialogs.ISeriesYNAllMessageDialog;
import com.ibm.etools.iseries.subsystems.qsys.IISeriesSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.api.HostLogonPromptController;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManager;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManagerFactory;
import com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemRemoteChangeEvent;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.RemoteChildrenContentsType;
import org.eclipse.rse.internal.files.ui.resources.SystemFileNameHelper;
import org.eclipse.rse.services.clientserver.PathUtility;
import org.eclipse.rse.services.clientserver.SystemEncodingUtil;
import org.eclipse.rse.services.clientserver.archiveutils.AbsoluteVirtualPath;
import org.eclipse.rse.services.clientserver.archiveutils.ArchiveHandlerManager;
import org.eclipse.rse.services.clientserver.messages.CommonMessages;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.IFileService;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.services.files.RemoteFileIOException;
import org.eclipse.rse.services.search.ISearchService;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.model.ISystemFileTransferModeRegistry;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IHostFileToRemoteFileAdapter;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileChildrenContentsType;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileContext;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFolderChildrenContentsType;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * This subsystem extends FileServiceSubSystem and implement Toolbox related operations;
 */
public class IFSFileServiceSubSystem extends FileServiceSubSystem implements IISeriesSubSystem, IToolboxSubSystem {
	
	/**
	 * Values kept in defaultStripSetting after a to-all answer during a batch upload; Unknown
	 * means no batch-wide answer has been given yet.
	 */
	private static final int YesToALL = 0;
	private static final int NoToALL = 1;
	private static final int Unknown = -1;
	/**
	 * The same object the superclass receives as hostFileService, cast once in the constructor;
	 * canRead and getCurrentDirectory call it directly.
	 */
	private IFSFileService service;
	/**
	 * Set only by a yes-to-all or no-to-all answer in checkUserDecision and reset by
	 * initUploadMultiple; checkStripSequenceNumber reads it only while batchUploadMode is true.
	 */
	private int defaultStripSetting = Unknown;
	/**
	 * Button id from the last prompt dialog, written on the UI thread inside the syncExec runnable
	 * and read after syncExec returns; if the dialog fails, it keeps its earlier value.
	 */
	private int userChoice = Unknown;
	/**
	 * True only when the current uploadMultiple call has more than one source; it also tells the
	 * prompt dialog whether to offer to-all buttons.
	 */
	private boolean batchUploadMode = false;
	/**
	 * When true, checkUserDecision returns headlessUserChoice and opens no dialog.
	 */
	private boolean headlessMode = false;
	private boolean headlessUserChoice = false;
	
	/**
	 * Created on first use by getCacheHandler and reused after that.
	 */
	private IFSCacheHandler cacheHandler;

	/**
	 * Constructor
	 * 
	 * @param host
	 *            - the host
	 * 
	 * @param connectorService
	 *            - the connector service associated with the subsystem
	 * 
	 * @param hostFileService
	 *            - the host implementation of the subsystem
	 * 
	 * @param fileAdapter
	 *            - the adapter that converts IHostFile to IRemoteFile
	 * 
	 * @param searchService
	 *            - the search service implementation
	 */
	public IFSFileServiceSubSystem(IHost host, IConnectorService connectorService, IFileService hostFileService,
			IHostFileToRemoteFileAdapter fileAdapter, ISearchService searchService) {
		super(host, connectorService, hostFileService, fileAdapter, searchService);
		// Throws ClassCastException at construction if the host file service is not an
		// IFSFileService.
		service = (IFSFileService) hostFileService;
	}

	public boolean supportsEncoding(){ return false;}
	/**
	 * @see org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem#connect(org.eclipse.core.runtime.IProgressMonitor, boolean)
	 */
	public void connect(IProgressMonitor mon, boolean forcePrompt) {				
		// No connection attempt is made when there is no connection object for the host, or when
		// it is offline or cancelled.
		IBMiConnection con = IBMiConnection.getConnection(getConnectorService().getHost());
		if (con == null || con.isOffline() || con.isCancelled()) return;
		try{
			// Exceptions from the superclass connect are logged and not rethrown, so the caller
			// returns normally even when the connection fails.
			super.connect(mon, forcePrompt);
		}
		catch (Exception e) { SystemBasePlugin.logError("IFSFileServiceSubSystem.connect()", e); }
	}

	public IBMiConnection checkIfConnected()
	{	
	    
		// Returns the connection object in every case, including offline or cancelled, or null if
		// the host has none; callers check its state themselves.
		IBMiConnection con = IBMiConnection.getConnection(getConnectorService().getHost());
		if (con == null || con.isOffline() || con.isCancelled()) {return con;}
		try
		{
	    	// Any exception raised here is logged, and the connection object is still returned.
	    	HostLogonPromptController.getInstance().isConnected(con);
		}
		catch (Exception e) { SystemBasePlugin.logError("IFSFileServiceSubSystem.checkIfConnected()", e); }
		return con;
	}
	
	/**
	 * Returns a file with the given name
	 * 
	 * @param folderOrFileName -
	 *            name of file to return
	 * 
	 * @param monitor -
	 *            monitor for tracking progress
	 */
	public IRemoteFile getRemoteFileObject(String folderOrFileName, IProgressMonitor monitor)
			throws SystemMessageException
	{
		// Names longer than one character are replaced below by the virtual-path cleanup of the
		// raw argument, so only empty or one-character names keep this unescaped form.
		String fofName = processFileName(folderOrFileName);
		if (folderOrFileName.length() > 1) {
			fofName = ArchiveHandlerManager.cleanUpVirtualPath(folderOrFileName);
		}		
		//first look in the cache
		IRemoteFile file = getCachedRemoteFile(fofName);
		// A cached entry that is not stale is returned without a host call.
		if (file != null && !file.isStale())
			return file;

		IBMiConnection con = checkIfConnected();
		if (con.isCancelled()) return null;
					
		//check if this is a request for File System roots - only for get file request

		if (fofName.endsWith("#virtual#/")) {
			fofName = fofName.substring(0, fofName.length() - "#virtual#/".length());
		}
		
			int j = fofName.indexOf("#virtual#/");
			// Names without a virtual marker are resolved as plain host paths; names that still
			// contain one go to the else branch.
			if (j == -1) {
			// An empty or blank name means the first file system root; if listRoots fails, the
			// exception is swallowed and the blank name continues through the checks below.
			if (fofName == null || fofName.trim().equals(""))
				try {
					return listRoots(null)[0];
				} catch (Exception e)
				{
				}

			// check for home dir request
			if (fofName.equals("."))
			{
				IRemoteFile userHome = getUserHome();
				if (userHome == null)
				{
					SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.ifs",
							"RSEG8002", 
							4,
							CommonMessages.MSG_ERROR_UNEXPECTED);
					throw new SystemMessageException(msg);
				}				
				return userHome;
			}

			// The separator is taken from the raw argument, not from the cleaned name.
			String sep = PathUtility.getSeparator(folderOrFileName);
			// A trailing separator is removed except from "/" itself; for example "/home/user/"
			// becomes "/home/user".
			if (!(fofName.trim().equals("/")))
			{
				if (fofName.endsWith(sep))
					fofName = fofName.substring(0, fofName.length()	- sep.length());				
			}
			//check if request is for file system root
			if (fofName.endsWith(":")) { //$NON-NLS-1$
				try {
					IHostFile[] roots = getRoots(null);
					for (int i = 0; i < roots.length; i++){
						if (roots[i].getAbsolutePath().toLowerCase().startsWith(fofName.toLowerCase())){
							return getHostFileToRemoteFileAdapter().convertToRemoteFile(this, getDefaultContext(), null, roots[i]);
						}
					}
				} catch (InterruptedException e) {
				}
				//since we know for sure it's the root request, even if roots[i] is null, it won't do for 'resolveFilterString'. Return null immediately
				return null;
			}

            // The path is split at its last separator; "/home/u/a.txt" gives parent "/home/u" and
            // name "a.txt", and "/etc" gives lastSep 0, so the parent becomes "/". A name with no
            // separator falls through and returns null.
            int lastSep = fofName.lastIndexOf(sep);
            if(lastSep > -1) {
            	String parentPath = fofName.substring(0, lastSep);
            	if(parentPath.length() == 0) {
            		parentPath = "/";
            	}
                String name = fofName.substring(lastSep+1, fofName.length());
			    IHostFile node = getFile(parentPath, name, monitor);
			    if(node != null)
			    {
			        IRemoteFile parent = null;
			        node.isRoot();
			        // The converted file is built with a null parent.
			        return getHostFileToRemoteFileAdapter().convertToRemoteFile(this, getDefaultContext(), parent, node);
			    }
            }
            return null;
		} else {
			// Virtual paths are split by AbsoluteVirtualPath into the archive-relative path and
			// the entry name, and the lookup runs without a progress monitor.
			AbsoluteVirtualPath avp = new AbsoluteVirtualPath(fofName);
			IHostFile node = getFile(avp.getPath(), avp.getName(), null);
			if (node != null) {
				return getHostFileToRemoteFileAdapter().convertToRemoteFile(this, getDefaultContext(), null, node);	
			}
		}
		return null;		
	}


	/**
	 * @see org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem#internalResolveFilterString(java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected Object[] internalResolveFilterString(String filterString,
			IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException 
	{
		IRemoteFileSubSystemConfiguration rfssf = getParentRemoteFileSubSystemConfiguration();
		// On Windows-style configurations a leading "/" is removed before parsing; see
		// fixFilterString.
		filterString = fixFilterString(rfssf, filterString);
		IFSFileFilterString fs = new IFSFileFilterString(rfssf, filterString);
		// The parsed filter is stored in the inherited currFilterString field before any listing.
		currFilterString = fs;
		if (fs.listRoots())
			return listRoots(new RemoteFileContext(this, null, fs), monitor);
		boolean showDirs = fs.getShowSubDirs();
		boolean showFiles = fs.getShowFiles();
		String path = fs.getPath();
		// Windows-style paths get a trailing separator so that "C:" is looked up as "C:\".
		boolean windows = !rfssf.isUnixStyle();
		if (windows)
		{
			if (path != null && !path.endsWith(rfssf.getSeparator()))
				path += rfssf.getSeparatorChar();
		}
		String filter = fs.getFileOrTypes();
		IRemoteFile parent = null;
		try
		{
			// A lookup failure is logged and leaves parent null, which makes the method return
			// null rather than throw.
			parent = getRemoteFileObject(path, monitor);
		} catch (SystemMessageException e)
		{			
			SystemBasePlugin.logError("RemoteFileSubSystemImpl.logError()", e);
		}
		// parentExists stays true when parent is null; that case is caught by the null test below.
		boolean parentExists = true;
		if (parent != null)
		{
			parentExists = parent.exists();
		}
		Object[] children = null;
		try
		{
			if (parent == null || !parentExists)
			{							
				// A parent that was found but no longer exists yields a single RSEF1006 message
				// object naming its path; a null parent leaves children null.
				if (parent != null && !parentExists)
				{
					children = new SystemMessageObject[1];
					String msgTxt = NLS.bind(IFSFileSubSystemResources.MSG_FILE_NOTFOUND, parent.getAbsolutePath()); 
					SystemMessage msg = new SimpleSystemMessage(
							"com.ibm.etools.iseries.subsystems.ifs", "RSEF1006", 4, msgTxt); //$NON-NLS-1$
					children[0] = new SystemMessageObject(msg,
							0, null);
				}
			}
			else
			{			
				// A stale parent forces all three flags to false, so its contents are listed again
				// instead of read from the parent's stored contents.
				boolean hasFileContents = 
					!parent.isStale() && 
					parent.hasContents(RemoteFileChildrenContentsType.getInstance(), filter); 
				boolean hasFolderContents = 
					!parent.isStale() && 
					parent.hasContents(RemoteFolderChildrenContentsType.getInstance(), filter); 
				boolean hasFileAndFolderContents = 
					!parent.isStale() && 
					parent.hasContents(RemoteChildrenContentsType.getInstance(), filter); 
				// When both folders and files are shown and the combined kind is not stored, list
				// is called with a mode chosen by which single kind is already stored; list's
				// result is not used, and the children are read back from the parent for the
				// combined type.
				if (showDirs && showFiles)
				{
					if (!hasFileAndFolderContents)
					{						
						if (hasFileContents)
							list(parent, filter, 2, monitor);
						else if (hasFolderContents)
							list(parent, filter, 1, monitor);
						else
							list(parent, filter, 0, monitor);
					}
					
					children = parent.getContents(RemoteChildrenContentsType.getInstance(), filter);					
				}
				else if (showDirs)
				{
					// Folders only: stored folder contents are reused, otherwise list runs with
					// mode 2.
					if (hasFolderContents)
					{
						children = parent.getContents(RemoteFolderChildrenContentsType.getInstance(), filter);
					}
					else
					{
						children = list(parent, filter, 2, monitor);
					}
				}
				else
				{
					// Files only: stored file contents are reused, otherwise list runs with mode
					// 1.
					if (hasFileContents)
					{
						children = parent.getContents(RemoteFileChildrenContentsType.getInstance(), filter);
					}
					else
					{
						children = list(parent, filter, 1, monitor);
					}
				}
			}
		} catch (SystemMessageException e)
		{
			// Host errors during listing become a single message object in the result instead of
			// an exception.
			children = new SystemMessageObject[1];
			children[0] = new SystemMessageObject(e.getSystemMessage(),
					0, null);
		}
		return children;
	}
	
	/**
	 * Only Windows-style configurations change the filter: "/" alone becomes "*", and "/C:\*"
	 * becomes "C:\*"; Unix-style filters are returned unchanged.
	 */
	private String fixFilterString(IRemoteFileSubSystemConfiguration rfssf, String filterString) {
		boolean windows = !rfssf.isUnixStyle();
		if (filterString.startsWith("/") && windows) //$NON-NLS-1$
		{
			int len = filterString.length();
			if (len == 1)
				filterString = "*"; //$NON-NLS-1$
			else
				filterString = filterString.substring(1);		
		}
		return filterString;
	}

	/**
	 * Reads the strip flag from the file service; any service that is not an IFSFileService
	 * reports false.
	 */
	public boolean shouldStripSequenceNumber(){
		IFileService fileService = getFileService();
		if (fileService instanceof IFSFileService)
		    return ((IFSFileService)fileService).shouldStripSequenceNumber();
		return false;
	}
	
	/**
	 * Sets the file service's strip flag; it has no effect for other service types.
	 */
	public void setShouldSequenceNumberStrip(boolean shouldStrip){
		IFileService fileService = getFileService();
		if (fileService instanceof IFSFileService)
		    ((IFSFileService)fileService).setSequenceNumberStrip(shouldStrip);
	}
	
	private boolean isBinaryOldWay(String remotePath)
	{
		ISystemFileTransferModeRegistry reg = RemoteFileUtility.getSystemFileTransferModeRegistry();
	    // A path counts as binary when the transfer mode registry lists it as binary or as XML.
	    return (reg.isBinary(remotePath) || reg.isXML(remotePath));		
	}

	public void upload(String source, String srcEncoding, String remotePath, String rmtEncoding, IProgressMonitor monitor) throws SystemMessageException {
						
		// A remote path with no separator causes no upload and no change event.
		int slashIndex = remotePath.lastIndexOf(getSeparator());
		if (slashIndex > -1) {
			// For example "/home/u/a.txt" gives parent "/home/u" and name "a.txt" before
			// unescaping.
			String remoteParentPath = remotePath.substring(0, slashIndex);
			String remoteFileName = remotePath.substring(slashIndex+1, remotePath.length());
			remoteFileName = SystemFileNameHelper.getUnescapedPath(remoteFileName);
			boolean isBinary = isBinaryOldWay(remotePath);
			// Virtual archive paths replace the split with the archive path and entry name from
			// AbsoluteVirtualPath.
			if (ArchiveHandlerManager.isVirtual(remotePath)) {
				AbsoluteVirtualPath avp = new AbsoluteVirtualPath(remotePath);
				remoteParentPath = avp.getPath();
				remoteFileName = avp.getName();				
			}	
			boolean isSequenceNumberStripped = uploadWithSequenceNumberChecking(source, remoteParentPath, remoteFileName, isBinary, srcEncoding, rmtEncoding, monitor);
			// After a stripped upload, the remote file is looked up again and its modification
			// time is stored in the workspace file's properties; this happens only when the source
			// path maps to a workspace file.
			if (isSequenceNumberStripped) {
				IRemoteFile uploadedRemoteFile = getRemoteFileObject(remotePath, monitor);
				long timestamp = uploadedRemoteFile.getLastModified();
				IPath srcPath = new Path(source);
				IFile srcFile = SystemBasePlugin.getWorkspaceRoot().getFileForLocation(srcPath);
				if (srcFile != null) {
					SystemIFileProperties properties = new SystemIFileProperties(srcFile);
					properties.setRemoteFileTimeStamp(timestamp);
				}
			}
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			// The change event carries the remote path and its parent path as strings.
			sr.fireEvent(new SystemRemoteChangeEvent(20, remotePath, remoteParentPath, this));
		}
	}

	protected boolean uploadWithSequenceNumberChecking(String source, String remoteParentPath, String remoteFileName,
			boolean isBinary, String srcEncoding, String rmtEncoding, IProgressMonitor monitor) throws SystemMessageException {
		// The strip decision is made before anything is sent, so any prompt appears before the
		// transfer starts.
		boolean needStripSequenceNumber = checkStripSequenceNumber(source, remoteParentPath, remoteFileName);
		// The service's current strip flag is saved, replaced with this file's decision for the
		// upload, and restored after it.
		boolean oldNeedPromptFlag = shouldStripSequenceNumber();
		setShouldSequenceNumberStrip(needStripSequenceNumber);
		File localFile = new File(source);
		// Local copies that come from QSYS use QSYS name escaping, so they are unescaped with the
		// QSYS rule; other names use the generic path unescaping.
		if (QSYSSubSystemUtil.isFromQSYS(localFile)) {
			// local copies of QSYS members use the QSYS escaping of the file name
			remoteFileName = QSYSSubSystemUtil.unEscapeFileName(remoteFileName);
		}
		else {
			remoteFileName = SystemFileNameHelper.getUnescapedPath(remoteFileName);
		}
		getFileService().upload(localFile, remoteParentPath, remoteFileName, isBinary, srcEncoding, rmtEncoding, monitor);
		setShouldSequenceNumberStrip(oldNeedPromptFlag);
		// Returns the strip decision so the caller can refresh the stored remote timestamp.
		return needStripSequenceNumber;
	}
	
	public void uploadMultiple(String[] sources, IRemoteFile[] destinations, String[] encodings, IProgressMonitor monitor) throws SystemMessageException {
		// Clears any to-all answer from an earlier batch before the superclass uploads each file.
		initUploadMultiple(sources.length);
		super.uploadMultiple(sources, destinations, encodings, monitor);
	}

	public void uploadMultiple(String[] sources, String[] srcEncodings,	String[] remotePaths, String[] rmtEncodings, IProgressMonitor monitor)
		throws SystemMessageException {
		initUploadMultiple(sources.length);
		super.uploadMultiple(sources, srcEncodings, remotePaths, rmtEncodings, monitor);	
	}
	
	/**
	 * Both answers are reset to Unknown; batch mode is on only for two or more files, so zero or
	 * one file runs without it.
	 */
	protected void initUploadMultiple(int uploadFileNumber) {
		defaultStripSetting = Unknown;
		userChoice = Unknown;
		
		if (uploadFileNumber > 1) {
			batchUploadMode = true;
		}
		else {
			batchUploadMode = false;
		}
	}
	
	/**
	 * The checks run in order: a missing local file or a checker result other than 1 means no
	 * stripping; a batch to-all answer decides next; then the preference decides whether to ask
	 * the user.
	 */
	protected boolean checkStripSequenceNumber(String source, String remotePath, String remoteFileName) {
		File localFile = new File(source); 
		if (!localFile.exists()) {
			return false;
		}
		if (FileSequenceNumberChecker.hasSequenceNumbers(localFile) != 1) {
			return false;
		}
		if (batchUploadMode && defaultStripSetting == YesToALL) {
			return true;
		}
		if (batchUploadMode && defaultStripSetting == NoToALL) {
			return false;
		}
		// Extensions not in the prompt list are stripped without asking; a source without "." is
		// also stripped without asking.
		if (!isPromptNeededFromPreferenceSetting(source)) {
			return true;
		}

		return checkUserDecision(source, remotePath, remoteFileName);
	}

	protected boolean checkUserDecision(final String source, final String remotePath,
			final String remoteFileName) {

		// Test hook: headless mode returns the preset choice whatever the source and path are.
		if (headlessMode) {
			return getHeadlessUserDecisionForTest(source, remotePath);
		}

		String msgTxt = NLS.bind(IFSFileSubSystemResources.MSG_FILE_STRIP_SEQUENCENUMBER, remoteFileName); 
		String msgDetails = IFSFileSubSystemResources.MSG_FILE_STRIP_SEQUENCENUMBER_DETAILS;
		SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.ifs", "EVFI1004", 4, msgTxt, msgDetails); //$NON-NLS-1$			
		msg.makeSubstitution(remoteFileName);
		final SystemMessage msgForPrompt = msg;
		// syncExec runs the dialog on the UI thread and blocks the calling thread until it closes;
		// userChoice carries the answer out of the runnable.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					ISeriesYNAllMessageDialog dialog = new ISeriesYNAllMessageDialog(shell, msgForPrompt, batchUploadMode);						
					dialog.openQuestion();
					userChoice = dialog.getButtonPressedId();

				} catch (Exception e) {
					SystemBasePlugin.logError("Bad message:EVFI1004", e); //$NON-NLS-1$
				}
			}
		});
		// Yes and No answer for this file only; the to-all answers also set defaultStripSetting,
		// so later files in the same batch skip the dialog; any other value, including Unknown,
		// means strip.
		switch (userChoice) {
		    case IDialogConstants.YES_ID : return true;
		    case IDialogConstants.NO_ID : return false;
		    case IDialogConstants.YES_TO_ALL_ID : 
		    	defaultStripSetting = YesToALL;
		    	return true;
		    case IDialogConstants.NO_TO_ALL_ID :
		    	defaultStripSetting = NoToALL;
		    	return false;
		    default: 
		    	return true;
		}
	}

	protected boolean isPromptNeededFromPreferenceSetting(String source) {
		// obtain the preference: the file extensions for which the user is prompted
        int idx = source.lastIndexOf("."); //$NON-NLS-1$
        if (idx > -1) {
        	String ext = "*" + source.substring(idx); //$NON-NLS-1$
    		// The preference is a comma-separated list compared ignoring case but without
    		// trimming, so with "*.txt,*.src" the source "a.TXT" prompts, while in "*.txt, *.src"
    		// the second entry keeps its leading space and never matches.
    		String promptList = IFSServicePlugin.getDefault().getPreferenceStore().getString("com.ibm.etools.iseries.services.ifs.preferences.ifs.strip"); //$NON-NLS-1$
    		StringTokenizer tokenizer = new StringTokenizer(promptList, ","); //$NON-NLS-1$
    		while (tokenizer.hasMoreTokens()) {
    			if (ext.equalsIgnoreCase(tokenizer.nextToken())) {
    				return true;
    			}
    		}
    		return false;
        }
		
		return false;
	}
	
	public void upload(String source, IRemoteFile destination, String encoding, IProgressMonitor monitor) throws SystemMessageException {		
	  	String remoteParentPath = destination.getParentPath();
		String remoteFileName = destination.getName();
		remoteFileName = SystemFileNameHelper.getUnescapedPath(remoteFileName);
		String hostEncoding = destination.getEncoding();
		boolean isBinary = isBinaryOldWay(destination.getAbsolutePath());
		// Writing is refused before any transfer when an existing destination is read-only, or
		// when a new destination's parent folder is read-only, and RSEF5003 is raised.
		if ((destination.exists() && !destination.canWrite())
				|| (!destination.exists() && !destination.getParentRemoteFile().canWrite())){
			String msgTxt = NLS.bind(IFSFileSubSystemResources.MSG_FILE_CANNOT_BE_SAVED, remoteFileName, getHostName());
			String msgDetails = IFSFileSubSystemResources.MSG_FILE_CANNOT_BE_SAVED_DETAILS;
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.ifs"
				, "RSEF5003", 4, msgTxt, msgDetails); //$NON-NLS-1$
			throw new SystemMessageException(msg);
		}
		
		// The returned strip decision is not used here, so no remote timestamp is stored on this
		// path.
		uploadWithSequenceNumberChecking(source, remoteParentPath, remoteFileName, isBinary, encoding, hostEncoding, monitor);

		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		// Unlike the path-based upload, this event carries the remote file objects.
		sr.fireEvent(new SystemRemoteChangeEvent(20, destination, destination.getParentRemoteFile(), this));
	}
	
	public void setHeadlessModeForTest(boolean headlessMode) {
		this.headlessMode = headlessMode;
	}

	public boolean getHeadlessUserDecisionForTest(String source, String remotePath) {
		return headlessUserChoice;
	}

	public void setHeadlessUserDecisionForTest(boolean headlessUserChoice) {
		this.headlessUserChoice = headlessUserChoice;
	}

	public boolean canRead(String fullName) throws SystemMessageException {
		return service.canRead(fullName);
	}

	public void download(IRemoteFile file, String localpath, String encoding, IProgressMonitor monitor) throws SystemMessageException {
		// A null monitor is replaced so the cancel check below always has an object to query.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		String parentPath = file.getParentPath();
		File localFile = new File(localpath);
		getFileService().download(parentPath, file.getName(), localFile, isBinary(file), file.getEncoding(), monitor);
		// A cancelled download deletes the partial local file and fires no event.
		if (monitor.isCanceled()) {
			localFile.delete();
		}
		else {
			IPath path = new Path(localpath);
			IWorkspaceRoot root= SystemBasePlugin.getWorkspaceRoot();
			// Only files inside the workspace get a refresh and a charset; other local paths go
			// straight to the change event.
			IFile thisFile = root.getFileForLocation(path);
			if (thisFile != null) {
				try {
					if (! thisFile.exists()) {
						// refresh the nearest existing ancestor so the downloaded file becomes visible
						IContainer parent = thisFile.getParent();
						// The loop moves up to the nearest folder that exists, and a deep refresh
						// from there makes the new file and any new parent folders known to the
						// workspace.
						while (!parent.exists()) {
							parent = parent.getParent();
						}
						if (parent.exists()) {
							parent.refreshLocal(IResource.DEPTH_INFINITE, null);
						}
					}
					if (thisFile.exists()) {
						String localEncoding = SystemEncodingUtil.getInstance().getLocalDefaultEncoding();
						// The downloaded file is marked with the local default encoding.
						thisFile.setCharset(localEncoding, null);
					}
				}
				catch (CoreException e) {					
					// Workspace errors are wrapped as a remote file I/O exception with the text
					// "IFS: " followed by the cause.
					SystemMessageException messageException = new RemoteFileIOException(e);
					messageException.getSystemMessage().makeSubstitution("IFS: "+e.toString());
					throw messageException;
				}

			}	
			
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			sr.fireEvent(new SystemRemoteChangeEvent(24, file, file.getParentRemoteFile(), this));
		}
	}

  public void copy(IRemoteFile sourceFolderOrFile, IRemoteFile targetFolder, String newName, IProgressMonitor monitor) throws SystemMessageException {
		boolean folderCopy = false;
		String command = null;
		IRemoteFileSubSystem ss = targetFolder.getParentRemoteFileSubSystem();
		String sourceFullName = sourceFolderOrFile.getAbsolutePath();
		// The target path is built with the target subsystem's separator; for example "/home/t"
		// plus "/" plus "a.txt" gives "/home/t/a.txt".
		String targetFullName = targetFolder.getAbsolutePath() + ss.getSeparator() + newName;
		IRemoteFile target = ss.getRemoteFileObject(targetFullName, monitor);
		folderCopy = sourceFolderOrFile.isDirectory();
        // For a folder copy, an existing target folder is deleted first.
        if (folderCopy && target.exists()) {
            ss.delete(target, monitor);
        }
		// Files are copied with REPLACE(*YES), and folders also get SUBTREE(*ALL); for example the
		// source "/a/it's" becomes "/a/it''s" in the command.
		command = "COPY OBJ('" + escapePathName(sourceFullName) + "') TOOBJ('" + escapePathName(targetFullName) + "') REPLACE(*YES)" +
				(folderCopy ? " SUBTREE(*ALL)" : "");
	
		// A folder copy into its own subtree is refused with an error dialog on the UI thread,
		// based on a string prefix test of the two paths.
		if (folderCopy && targetFolder.getAbsolutePath().startsWith(sourceFolderOrFile.getAbsolutePath()))
		{
			final String destName = targetFolder.getName();
			final String sourceName = sourceFolderOrFile.getName();
			Display.getDefault().syncExec(new Runnable(){
				public void run(){
					SystemMessageDialog.displayErrorMessage(getShell(),
						NLS.bind(IFSFileSubSystemResources.MSG_ERROR_TARGET_FOLDER_SUBFOLDER_OF_SOURCE, destName, sourceName));		
				}	
			});	
			return;
		}

        // The command runs only when an IFSCmdSubSystem exists on the same host; otherwise the
        // copy does nothing and reports nothing.
        ISubSystem ifsCmdSubSystem = getIFSCmdSubSystem();
        if(ifsCmdSubSystem instanceof IFSCmdSubSystem)
		{
            try
            {
    			((IFSCmdSubSystem)ifsCmdSubSystem).runRemoteClCommand(targetFolder, command);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
		}
	}
	
	/**
	 * Perform a copy operation on multiple files
	 * 
	 * @param sourceFolderOrFiles -
	 *            folders or files to be copied
	 * 
	 * @param targetFolder -
	 *            folder to copy folder or file object(s) to
	 * 
	 * @param monitor
	 *            - monitor for tracking progress
	 * 
	 */
	public void copyBatch(IRemoteFile[] sourceFolderOrFiles, IRemoteFile targetFolder, IProgressMonitor monitor) throws SystemMessageException {
		// Each source keeps its own name and is copied in array order, each through copy.
		for (int i = 0; i < sourceFolderOrFiles.length; i++) {
			copy(sourceFolderOrFiles[i], targetFolder, sourceFolderOrFiles[i].getName(), monitor);
		}
	}
	
	/**
     *
     * Perform a move operation on a file
	 * 
	 * @param sourceFolderOrFile -
	 *            folder or file object to be moved
	 * 
	 * @param targetFolder -
	 *            folder to move folder or file object to
	 * 
	 * @param newName -
	 *            new name of file after being moved
	 * 
	 * @param monitor
	 *            - monitor for tracking progress
	 * 
	 */
	public void move(IRemoteFile sourceFolderOrFile, IRemoteFile targetFolder, String newName, IProgressMonitor monitor)
			throws SystemMessageException {
		boolean folderMove = false;
		String command = null;
		IRemoteFileSubSystem ss = targetFolder.getParentRemoteFileSubSystem();
		String sourceFullName = sourceFolderOrFile.getAbsolutePath();
		String targetFullName = targetFolder.getAbsolutePath() + ss.getSeparator() + newName;
		IRemoteFile target = ss.getRemoteFileObject(targetFullName, monitor);
		// remove the filter cache for the sourceFolderOrFile else the source
		// file will remain in the cache view
		this.removeCachedRemoteFile(sourceFolderOrFile);
		try {			
			folderMove = sourceFolderOrFile.isDirectory();
			// before we move the source into target folder/file, we need to
			// remove the target first
			if (folderMove && target.exists()) {
				ss.delete(target, monitor);
			}
			// Unlike copy, the move command has no REPLACE or SUBTREE option.
			command = "MOVE OBJ('" + escapePathName(sourceFullName) + "') TOOBJ('" + escapePathName(targetFullName) + "')";
			ISubSystem ifsCmdSubSystem = getIFSCmdSubSystem();
			if (ifsCmdSubSystem instanceof IFSCmdSubSystem) {
				try {
					((IFSCmdSubSystem) ifsCmdSubSystem).runRemoteClCommand(targetFolder, command);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} finally {
			// mark both folders as stale regardless of whether move fails or
			// succeeds. Stale nodes will be
			// re-fetched on demand.
			sourceFolderOrFile.markStale(true);
			targetFolder.markStale(true);
		}
	}
	
	/**
	 * Backtick, backslash and double quote each get a backslash in front, and a single quote is
	 * doubled; the extra i++ steps over the inserted character, so "a'b" becomes "a''b" and each
	 * quote is handled once.
	 */
	private static String escapePathName(String fpath)
	{	
		StringBuilder srcBuf = new StringBuilder(fpath);
		
		for(int i=0; i<srcBuf.length(); i++)
		{
			if(srcBuf.charAt(i) =='`' || srcBuf.charAt(i) =='\\' || srcBuf.charAt(i) =='"')
			{
				srcBuf.insert(i, "\\");
				i++;
			}
			if(srcBuf.charAt(i) =='\'')
			{
				srcBuf.insert(i, "'");//No need to escape for CL commands, just double single quotes.
				i++;
			}
		}
		
		return srcBuf.toString();
	}
	
	/**
	 * Get the subsystem object for a given class type
	 * 
	 * @param clazz -
	 *            the class type of the subsystem 
	 * 
	 * @return subsystem - will return null if not found
	 */
	private ISubSystem getSubSystem(Class clazz)
	{
		// Scans the host's subsystems in registry order and returns the first one that is an
		// instance of clazz, or null if none is.
		IHost host = getHost();
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(host);
		for (int i = 0; i < sses.length; i++) 
        {
			if (clazz.isInstance(sses[i]))
				return sses[i];
		}
		return null;
	}

	/**
	 * Gets the IFSCmdSubSystem: a child of the host in this systemtype
	 *
	 * 
	 * @return IFSCmdSubSystem
	 */
	public ISubSystem getIFSCmdSubSystem()
	{
		return getSubSystem(IFSCmdSubSystem.class);
	}
	

	public String getCurrentDirectory() throws SystemMessageException
	{
		// Equivalent to asking without forcing a cache-first lookup.
		return getCurrentDirectory(false);
	}

	public String getCurrentDirectory(boolean checkCacheFirst) throws SystemMessageException 
	{
		boolean offline = isOffline();		
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
				
		// The cache is read first when offline, when the caller asks, or when the host's cache
		// manager is set to check the cache first.
		if (offline || checkCacheFirst || cacheManager.isCheckCacheFirst())
		{
			String curdir = getCachedEntry(offline);
			// When offline, the cached value is returned even if it is null; when online, only a
			// cache hit ends the method here.
			if (curdir != null || offline)
			{
				return curdir;
			}
		}		
		IBMiConnection con = checkIfConnected();
		if (con != null && !con.isCancelled() && !con.isOffline()) {
			// A directory read from the host is saved to the cache only when it is not null.
			String currentDirectory = service.getCurrentDirectory();
			if (currentDirectory != null)
			{
				getCacheHandler().saveCurrentDirectory(currentDirectory);	
			}
			return currentDirectory; 
		}		
		// When no usable connection exists, the cache is read as if offline, so an empty cache is
		// reported through cacheNotAvailable.
		return getCachedEntry(true);
	}

	
	private String getCachedEntry(boolean offline) throws SystemMessageException
	{
		// A cached value is returned as is; CacheManager.cacheNotAvailable is called only when
		// there is no value and offline is true.
		String currentDirectory = getCacheHandler().loadCurrentDirectory();  
		if (currentDirectory != null) 
			return currentDirectory;	
		if (offline)
			CacheManager.cacheNotAvailable();		
		return currentDirectory;
	}
	
	public IFSCacheHandler getCacheHandler()
	{
		if (cacheHandler == null)
			cacheHandler = IFSCacheHandler.getInstance(this);
		return cacheHandler;
	}
	
	
	/**
	 * Gets the command subsystem: a child of the host in this systemtype
	 * 
	 * @return QSYSCmdSubSystem
	 */
	public ISubSystem getCmdSubSystem()
	{
		return getSubSystem(QSYSCommandSubSystem.class);
	}	
	
	
	/**
	 * Gets the object subsystem: a child of the host in this systemtype
	 * 
	 * @return QSYSObjectSubSystem
	 */
	public ISubSystem getObjectSubSystem()
	{
		return getSubSystem(QSYSObjectSubSystem.class);
	}


	/* (non-Javadoc)
	 * @see org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem#getObjectWithAbsoluteName(java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Object getObjectWithAbsoluteName(String key, IProgressMonitor monitor) throws Exception
	{
		// Matches from the superclass are returned first; the host is queried only when there are
		// none and the subsystem is connected.
		Object filterRef = super.getObjectWithAbsoluteName(key, monitor);
		if (filterRef != null)
			return filterRef;
		if (!isConnected())
			return null;
		// Keys containing ":SEARCH" are resolved as search results; all other keys are treated as
		// file paths.
		if (key.lastIndexOf(":SEARCH") < 0)
		{//$NON-NLS-1$
			IRemoteFile remoteFile = getRemoteFileObject(key, monitor);
			if (remoteFile != null)
				return remoteFile;
			return null;
		}
		else
			return getRemoteSearchResultObject(key);	
	}
	
	/**
	 * @see FileServiceSubSystem#createFile(org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IRemoteFile createFile(IRemoteFile fileToCreate, IProgressMonitor monitor) throws SystemMessageException
	{
		IRemoteFile newFile = super.createFile(fileToCreate, monitor);
		String x = newFile.getEncoding();
		System.out.append(x);
		return newFile;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem#getRemoteFileObjects(java.lang.String[], org.eclipse.core.runtime.IProgressMonitor)
	 */
	
	public IRemoteFile[] getRemoteFileObjects(String[] folderOrFileNames, IProgressMonitor monitor) throws SystemMessageException 
	{
		// Unescapes the names in place, so the caller's array holds the unescaped names after the
		// call.
		for (int i = 0; i < folderOrFileNames.length;i++)
		{
			folderOrFileNames[i] = processFileName(folderOrFileNames[i]);		
		}
		return super.getRemoteFileObjects(folderOrFileNames, monitor);
	}

	private String processFileName(String folderOrFileName)
	{
		String fofName;
		// If unescaping throws, the raw name is used unchanged.
		try {
			fofName = SystemFileNameHelper.getUnescapedPath(folderOrFileName);
		} catch(Exception e) {
			fofName = folderOrFileName;
		}	
		return fofName;
	}

}
