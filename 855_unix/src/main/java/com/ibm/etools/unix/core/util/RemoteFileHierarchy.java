/*
 * Builds an in-memory tree of a remote folder's whole hierarchy from a single listHierarchy call
 * on the dstore file service. Each host file becomes a remote file, and flat lists of all files,
 * all folders and empty folders are collected along the way. queryHierarchy resets this state,
 * then convert walks the returned FileTree recursively, filling both the RemoteFileTree and the
 * lists. The getters only read what the last query produced.
 */
package com.ibm.etools.unix.core.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.internal.services.dstore.files.DStoreFileService;
import org.eclipse.rse.internal.services.dstore.files.FileTree;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.subsystems.IHostFileToRemoteFileAdapter;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileContext;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileChildrenContentsType;

public class RemoteFileHierarchy
{
	private IHostFileToRemoteFileAdapter _fileAdapter;
	private FileServiceSubSystem _subSystem;
	/**
	 * These three lists are filled only by convert and emptied at the start of every query, so the
	 * getters return the same live list objects.
	 */
	private List<IRemoteFile> _allFiles;
	private List<IRemoteFile> _allFolders;
	private List<IRemoteFile> _emptyFolders;
	private IRemoteFile _parent;
	private RemoteFileTree _remoteFileTree;
	private boolean _showHidden;

	private void clearHierarchy()
	{
		_allFiles.clear();
		_allFolders.clear();
		_emptyFolders.clear();
		_remoteFileTree = null;
	}

	/**
	 * Linear scan of files only, so folder paths are never found; returns null before any query or
	 * when nothing matches.
	 */
	public IRemoteFile findFile(String absolutePath)
	{
		for (int i = 0; i < _allFiles.size();i++) {
			IRemoteFile rmtFile = (IRemoteFile)_allFiles.get(i);
			if (absolutePath.equals(rmtFile.getAbsolutePath())) {
				return rmtFile;
			}
		}
		return null;
	}

	/**
	 * Returns null when the root is a file or the service returns no tree, because clearHierarchy
	 * has already dropped the previous tree.
	 */
	public RemoteFileTree queryHierarchy(IProgressMonitor monitor)
	{
		clearHierarchy();
		// The cast requires the subsystem's file service to be a DStoreFileService, since
		// listHierarchy is called on that type.
		DStoreFileService service = (DStoreFileService)_subSystem.getFileService();
		if (!_parent.isFile()) {
			FileTree result = service.listHierarchy(_parent.getAbsolutePath(), _showHidden, monitor);
			if (result != null) {
				_remoteFileTree = new RemoteFileTree(_parent);
				convert(_remoteFileTree, result);
			}

		}
		return _remoteFileTree;
	}
	
	/**
	 * Hidden files are included by default.
	 */
	public RemoteFileHierarchy(IRemoteFile parent)
	{
		this(parent, true);
	}
	
	public RemoteFileHierarchy(IRemoteFile parent, boolean showHidden)
	{
		_parent = parent;
		// Both casts require the parent to belong to a FileServiceSubSystem whose configuration
		// supplies the host file adapter used by convert.
		_subSystem = (FileServiceSubSystem)_parent.getParentRemoteFileSubSystem();
		_fileAdapter = ((IFileServiceSubSystemConfiguration)_subSystem.getParentRemoteFileSubSystemConfiguration()).getHostFileAdapter();
		_allFiles = new ArrayList<IRemoteFile>();
		_allFolders = new ArrayList<IRemoteFile>();
		_emptyFolders = new ArrayList<IRemoteFile>();
		_showHidden = showHidden;
	}
	
	public RemoteFileTree getRemoteFileTree()
	{
		return _remoteFileTree;
	}
	
	public List<IRemoteFile> getAllFiles()
	{
		return _allFiles;
	}
	
	public List<IRemoteFile> getAllFolders()
	{
		return _allFolders;
	}
	
	public List<IRemoteFile> getEmptyFolders()
	{
		return _emptyFolders;
	}
	
	public IRemoteFile getRootFolder()
	{
		return _parent;
	}
	
	/**
	 * Recursive: files are attached to the current tree level, then each non-link subfolder gets
	 * its own subtree, which is filled before being added to its parent.
	 */
	protected void convert(RemoteFileTree parentTree, FileTree result)
	{
		IRemoteFile parent = parentTree.getRootFolder();
		IRemoteFileContext context = _subSystem.getTheDefaultContext();
		List<IHostFile> hostFiles = result.getFiles();
		if (hostFiles != null) {
			IRemoteFile[] files = convertFiles(parent, context, hostFiles);
			// Caches the converted children on the remote file under the "*" filter, so they are
			// stored as its contents.
			parent.setContents(RemoteFileChildrenContentsType.getInstance(), "*", files);
			for (int i = 0; i < files.length;i++) {
				_allFiles.add(files[i]);
				parentTree.addFile(files[i]);
			}
		}
		List<FileTree> folders = result.getFolders();
		if (folders != null) {
			List<IRemoteFile> rmtFolders = new ArrayList<IRemoteFile>();
			for (int i = 0; i < folders.size();i++) {
				FileTree folder = folders.get(i);
				IRemoteFile conFolder = _fileAdapter.convertToRemoteFile(_subSystem, context, parent, folder.getRootFolder());
				// Linked folders are neither descended into nor recorded, which keeps a link cycle
				// from recursing forever.
				if (!conFolder.isLink()) {
					rmtFolders.add(conFolder);
					_allFolders.add(conFolder);
					RemoteFileTree fldTree = new RemoteFileTree(conFolder);
					convert(fldTree, folder);
					// A folder counts as empty when no file or non-link subfolder was added to it,
					// so a folder holding only links is listed as empty.
					if (!fldTree.hasChildren()) {
						_emptyFolders.add(conFolder);
					}
					parentTree.addFolder(fldTree);
				}
			}
			return;
		}
	}
	
	protected IRemoteFile[] convertFiles(IRemoteFile parent, IRemoteFileContext context, List<IHostFile> hostFiles)
	{
		return _fileAdapter.convertToRemoteFiles(_subSystem, context, parent, (IHostFile[])hostFiles.toArray(new IHostFile[hostFiles.size()]));
	}
}
