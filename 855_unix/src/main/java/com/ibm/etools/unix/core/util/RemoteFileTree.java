/*
 * Holds one folder level of a remote hierarchy, with its files, their names and child subtrees,
 * all kept in lazily created lists.
 */
package com.ibm.etools.unix.core.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class RemoteFileTree
{
	private IRemoteFile _parent;
	private List<IRemoteFile> _files;
	/**
	 * Kept parallel to _files: addFile appends to both, so index i names file i.
	 */
	private List<String> _fileNames;
	private List<RemoteFileTree> _folders;
	
	public RemoteFileTree(IRemoteFile parent)
	{
		_parent = parent;
	}
	
	public void addFile(IRemoteFile childFile)
	{
		if (_files == null) {
			_files = new ArrayList<IRemoteFile>();
			_fileNames = new ArrayList<String>();
		}
		_files.add(childFile);
		_fileNames.add(childFile.getName());
	}
	
	public void addFolder(RemoteFileTree childFolder)
	{
		if (_folders == null) {
			_folders = new ArrayList<RemoteFileTree>();
		}
		_folders.add(childFolder);
	}
	
	public IRemoteFile getRootFolder()
	{
		return _parent;
	}
	
	public List<IRemoteFile> getFiles()
	{
		if (_files == null) {
			_files = new ArrayList<IRemoteFile>();
		}
		return _files;
	}
	
	public List<String> getFilenames()
	{
		if (_fileNames == null) {
			_fileNames = new ArrayList<String>();
		}
		return _fileNames;
	}

	
	public List<RemoteFileTree> getFolders()
	{
		if (_folders == null) {
			_folders = new ArrayList<RemoteFileTree>();
		}
		return _folders;
	}
	
	/**
	 * Checks only whether the lists exist. The getters create empty lists, so calling one on an
	 * empty tree makes this return true afterwards.
	 */
	public boolean hasChildren()
	{
		if ((_files == null) && (_folders == null)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return _parent.toString();
	}
}
