/*
 * Represents a folder in a pattern's captured layout as a tree node. Its name, relative path and
 * enabled flag come from the model, while child files and child subfolders are each wrapped on
 * first request and cached as arrays. Subfolders are themselves folder wrappers, so walking the
 * tree repeats the same lazy build at each level, one level per call.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.api.PatternFolder;
import com.ibm.patterns.capture.FileType;
import com.ibm.patterns.capture.FolderType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class PatternFolderImpl implements PatternFolder
{
	private FolderType folderType;
	private PatternFolder[] folders;
	private PatternFile[] files;

	public PatternFolderImpl(FolderType folderType)
	{
		this.folderType = folderType;
	}

	public String getFolderName() 
	{
		return this.folderType.getFolderName();
	}

	public String getRelativePath() 
	{
		return this.folderType.getRelativePath();
	}
	
	public boolean isEnabled()
	{
		return this.folderType.isEnabled();
	}
	
	public PatternFile getFile(String fileName) 
	{
		PatternFile[] files = getFiles();
		for (PatternFile file : files)
		{
			// This matches on file name, not relative path, and returns the first hit in model
			// order, or null.
			if (file.getFileName().equals(fileName))
			{
				return file;
			}
		}
		
		return null;
	}

	public PatternFile[] getFiles() 
	{
		if (files == null)
		{
			List<PatternFile> fileList = new ArrayList<PatternFile>();
			EList<?> supportedFiles = this.folderType.getFiles().getFile();
			for (int i=0; i<supportedFiles.size(); i++)
			{
				FileType next = (FileType) supportedFiles.get(i);
				PatternFile file = new PatternFileImpl(next);
				fileList.add(file);
			}
			
			files = fileList.toArray(new PatternFile[0]);
		}
		
		return files;
	}

	public PatternFolder[] getFolders() 
	{
		if (folders == null)
		{
			List<PatternFolder> folderList = new ArrayList<PatternFolder>();
			EList<?> supportedFolders = this.folderType.getFolders().getFolder();
			for (int i=0; i<supportedFolders.size(); i++)
			{
				FolderType next = (FolderType) supportedFolders.get(i);
				// Only this level is wrapped here; grandchildren are built when the child's own
				// getFolders is first called.
				PatternFolder file = new PatternFolderImpl(next);
				folderList.add(file);
			}
			
			folders = folderList.toArray(new PatternFolder[0]);
		}
		
		return folders;
	}

}
