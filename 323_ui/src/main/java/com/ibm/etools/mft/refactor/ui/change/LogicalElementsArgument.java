/*
 * File-level change arguments that gather several elements sharing one primary file. The element
 * data is kept in insertion order, and the backing user and generated files are collected into
 * sets so that each file appears once. The constructor takes its changing file from the first
 * data, and every later addition must name that same primary file.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.wbit.refactor.filelevel.FileLevelChangeArguments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;

public class LogicalElementsArgument extends FileLevelChangeArguments {
	public final static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/* Backing user and generated files of all added logical elements, each file collected once. */
	
	protected Set<IFile> fUniqueUserFiles;
	protected Set<IFile> fUniqueGeneratedFiles;
	protected List<LogicalElementData> fLogicalElementDatas;
	
	/**
	 * The collections stay null here; only the data constructor creates them for
	 * addLogicalArtifactData and the getters.
	 */
	public LogicalElementsArgument() {
		super();
	}

	/**
	 * The first data sets the changing file, which every later addition is checked against.
	 */
	public LogicalElementsArgument(LogicalElementData data) {
		super(data.primaryFile);
		fUniqueUserFiles = new HashSet<IFile>();
		fUniqueGeneratedFiles = new HashSet<IFile>();
		fLogicalElementDatas = new ArrayList<LogicalElementData>();
		this.addLogicalArtifactData(data);
	}
	
	public void addLogicalArtifactData(LogicalElementData data) throws IllegalArgumentException{
		// Rejects data with no primary file or a different one. For example, data for another file
		// throws before anything is added.
		if (data.primaryFile == null || !data.primaryFile.equals(this.getChangingFile())){
			throw new IllegalArgumentException("Primary Files must match!!!! " + data.primaryFile + ", " + this.getChangingFile() + ".");
		}
		// Data is appended even when already present; only the file sets drop duplicates.
		fLogicalElementDatas.add(data);
		if (data.backingGeneratedFiles != null){
			for (int i = 0; i < data.backingGeneratedFiles.length; i++) {
				fUniqueGeneratedFiles.add(data.backingGeneratedFiles[i]);
			}
		}
		if (data.backingUserFiles != null){
			for (int i = 0; i < data.backingUserFiles.length; i++) {
				fUniqueUserFiles.add(data.backingUserFiles[i]);
			}
		}
	}

	public List<LogicalElementData> getLogicalElementDatas() {
		return fLogicalElementDatas;
	}
	
	/**
	 * Returns the live set, so changes made by the caller affect this object.
	 */
	public Set<IFile> getUniqueGeneratedFiles(){
		return this.fUniqueGeneratedFiles;
	}
	
	public Set<IFile> getUniqueUserFiles(){
		return this.fUniqueUserFiles;
	}
}
