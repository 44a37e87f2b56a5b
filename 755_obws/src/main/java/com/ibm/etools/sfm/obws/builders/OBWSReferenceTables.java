package com.ibm.etools.sfm.obws.builders;

import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.obws.OBWSPlugin;

import java.util.Hashtable;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * This class contains a hash table of model wsdl files, original wsdl files and wsbind files.
 */
public class OBWSReferenceTables {	

	public static final java.lang.String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 " + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2006, 2008 " + //$NON-NLS-1$
																													 "All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/*
	 *	The constants
	 */
	private final String OPERATIONSFOLDER = NeoSharedResources.getNeoFolderName(NeoSharedResources.WSDL_FOLDER);
	/**
	 * This folder name is read from the message bundle; when the key is missing, getString returns
	 * the key itself, and that becomes the folder name to match.
	 */
	private final String SERVICESFOLDER = OBWSPlugin.getString("OBWS.serviceFolder"); // $NON-NLS-1$
	private final String WSDL_EXT = "wsdl"; //$NON-NLS-1$
	private final String WSBIND_EXT = "wsbind"; //$NON-NLS-1$
	
	private boolean dirty;

	/**
	 * This class holds the object to be added in the Ref table
	 */
	class LinkedWSDLFiles {		
		public IFile modelWSDL;
		public IFile originalWSDL;
		public IFile WSBIND;
	}

	// hashtable for the model wsdl files
	private Hashtable modelWSDLTable = new Hashtable();
	// hashtable for the original wsdl files
	private Hashtable originalWSDLTable = new Hashtable();
	// hashtable for the wsbind files
	private Hashtable WSBINDTable = new Hashtable();
	
	// the current project for this table
	private IProject project;

	// Collection of reference tables (one for each project)
	private static Hashtable projectTables = null;

	// the constructor
	private OBWSReferenceTables(IProject project) {
		super();
		this.project = project;	
		this.dirty = false;
	}

	/**
	 * This method gets or creates a reference table for the project.
	 */
	public static OBWSReferenceTables getInstance(IProject project) {
		// The map of tables is created lazily and is not synchronized, so concurrent first calls
		// could each make a new map.
		if (projectTables == null) {
			projectTables = new Hashtable();
		}
		OBWSReferenceTables tables = (OBWSReferenceTables) projectTables.get(project);
		if (tables == null) {
			tables = new OBWSReferenceTables(project);
			// There is one table per project, kept for the whole session; no entry is ever removed
			// from this map.
			projectTables.put(project, tables);
		}

		return tables;
	}
	
	/**
	 * @param the project
	 * @return true if there is an instance of the reference table for the project
	 */
	public static boolean hasInstance(IProject project) {
		if (projectTables == null) {
			return false;
		}
		OBWSReferenceTables tables = (OBWSReferenceTables) projectTables.get(project);
		if (tables != null) {
			return true;
		}
		return false;
	}	
		
	/**
	 * @return true if all tables are empty.
	 */
	public boolean isEmpty(){
		// All three tables are checked together, though addLinkedFiles and removeLinkedFiles
		// always change them together.
		if (modelWSDLTable.isEmpty() && originalWSDLTable.isEmpty() && WSBINDTable.isEmpty() )
			return true;
		return false;
	}
		
	/**
	 @return the model wsdl table
	 */
	public Hashtable getModelWSDLTable(){
		return modelWSDLTable;
	}


	/**
	 @return the original wsdl table
	 */
	public Hashtable getOriginalWSDLTable(){
		return originalWSDLTable;
	}


	/**
	 @return the wsbind table
	 */
	public Hashtable getWSBINDTable(){
		return WSBINDTable;
	}
	

	/**
	 * Add the linked files, overwriting any existing entries for the same files
	 */
	public void addLinkedFiles(IFile modelWsdl, IFile originalWsdl, IFile wsbind){		
		LinkedWSDLFiles linkedFiles = new LinkedWSDLFiles();
		linkedFiles.modelWSDL			= modelWsdl;
		linkedFiles.originalWSDL		= originalWsdl;
		linkedFiles.WSBIND				= wsbind;
		// One shared LinkedWSDLFiles object is stored under each of its three files, so a lookup
		// by any one finds the whole link. If a file was in another link, that old link's other
		// keys are left as they were.
		getModelWSDLTable().put(modelWsdl,linkedFiles);
		getOriginalWSDLTable().put(originalWsdl,linkedFiles);
		getWSBINDTable().put(wsbind,linkedFiles);
		setDirty(true);
	}
	
	/**
	 * @return the original wsdl file associated with the model wsdl file, null if not existent
	 */
	public IFile getOriginalWSDL(IFile modelWsdl){
		LinkedWSDLFiles lwf = (LinkedWSDLFiles) getModelWSDLTable().get(modelWsdl);
		return lwf == null ? null : lwf.originalWSDL;
	}
	
	/**
	 * @return the wsbind file associated with the model wsdl file, null if not existent
	 */
	public IFile getWSBIND(IFile modelWsdl){
		LinkedWSDLFiles lwf = (LinkedWSDLFiles) getModelWSDLTable().get(modelWsdl);
		return lwf == null ? null : lwf.WSBIND;
	}


	/**
	 * Remove the entries of the linked files from all the tables
	 */
	private void removeLinkedFiles(LinkedWSDLFiles lwf) {
		getModelWSDLTable().remove(lwf.modelWSDL);
		getOriginalWSDLTable().remove(lwf.originalWSDL);
		getWSBINDTable().remove(lwf.WSBIND);
		// Removing an entry always marks the table dirty, even when none of the keys were present.
		setDirty(true);
	}

	/**
	 * If the resource (IFile) is in a valid folder, remove the reference at its old location, then add it back
	 * at its new location. Files not in a folder, or not wsdl or wsbind files, are ignored.
	 */
	public void resourceMoved(IResource resource, IPath movedFromPath) {
		IFile file = resource instanceof IFile ? (IFile) resource : null;
		if (file == null) return;

		IContainer container = file.getParent();
		if(container instanceof IFolder){
			// The folder alone decides the role of a wsdl file: the operations folder holds model
			// files and the services folder holds original files. The extension test ignores case.
			if (container.getName().equals(OPERATIONSFOLDER) &&
				WSDL_EXT.equalsIgnoreCase(file.getFileExtension())) {
				// if the file moved was a model wsdl file
				IFile movedFile = project.getWorkspace().getRoot().getFile(movedFromPath);
				LinkedWSDLFiles lwf = (LinkedWSDLFiles) getModelWSDLTable().get(movedFile);
				if( lwf != null){
					// remove the old file	
					removeLinkedFiles(lwf);
					// add the moved file
					addLinkedFiles(file, lwf.originalWSDL, lwf.WSBIND);
				}
			} else if( container.getName().equals(SERVICESFOLDER) &&
					   WSDL_EXT.equalsIgnoreCase(file.getFileExtension()) ){
				// if the file moved was an original wsdl file
				IFile movedFile = project.getWorkspace().getRoot().getFile(movedFromPath);
				LinkedWSDLFiles lwf = (LinkedWSDLFiles) getOriginalWSDLTable().get(movedFile);
				if( lwf != null ){					
					// remove the old file
					removeLinkedFiles(lwf);
					// add the moved file
					addLinkedFiles(lwf.modelWSDL, file, lwf.WSBIND);
				}
			} else if( container.getName().equals(SERVICESFOLDER) && WSBIND_EXT.equals(file.getFileExtension()) ){
				// if the file moved was an wsbind file
				IFile movedFile = project.getWorkspace().getRoot().getFile(movedFromPath);
				LinkedWSDLFiles lwf = (LinkedWSDLFiles) getWSBINDTable().get(movedFile);
				if( lwf != null ){
					// remove the old file	
					removeLinkedFiles(lwf);
					// add the moved file
					addLinkedFiles(lwf.modelWSDL, lwf.originalWSDL, file);
				}
			}
		}
	}

	/**
	 * If the resource (IFile) is in a valid folder remove the reference at its valid location
	 * No action for invalid objects or invalid file types (not wsdl or wsbind)
	 */
	public void resourceRemoved(IResource resource) {
		IFile file = resource instanceof IFile ? (IFile) resource : null;
		if (file == null) return;

		IContainer container = file.getParent();
		if(container instanceof IFolder){
			if (container.getName().equals(OPERATIONSFOLDER) && WSDL_EXT.equalsIgnoreCase(file.getFileExtension())) {
				// if the file deleted was a model wsdl file
				LinkedWSDLFiles lwf = (LinkedWSDLFiles) getModelWSDLTable().get(file);
				if( lwf != null){
					// remove the old file				
					removeLinkedFiles(lwf);
				}
			} else if (container.getName().equals(SERVICESFOLDER) && WSDL_EXT.equalsIgnoreCase(file.getFileExtension())) {
				// if the file removed was an original wsdl file
				LinkedWSDLFiles lwf = (LinkedWSDLFiles) getOriginalWSDLTable().get(file);
				if( lwf != null ){
					// remove the old file				
					removeLinkedFiles(lwf);
				}				
			} else if (container.getName().equals(SERVICESFOLDER) && WSBIND_EXT.equals(file.getFileExtension())) {
				// if the file remove was an wsbind file
				LinkedWSDLFiles lwf = (LinkedWSDLFiles) getWSBINDTable().get(file);				
				if( lwf != null ){
					// remove the old file					
					removeLinkedFiles(lwf);
				}
			}
		}
	}


	/**
	 * @return Returns the dirty flag.
	 */
	public boolean isDirty()
	{
		return dirty;
	}

	/**
	 * @param dirty The dirty to set.
	 */
	public void setDirty(boolean dirty)
	{
		// This is set by any add or remove, and cleared only by a successful save.
		this.dirty = dirty;
	}
	

}
