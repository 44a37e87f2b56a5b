package com.ibm.etools.mft.navigator.internal.wizards;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Contains helper methods used in the GenerateJAXB wizard.
 */
public class GenerateJAXBWizardHelper{ 
    
    /**
     * Compared against file extensions to treat a name ending in a dot the same as a name with no
     * extension.
     */
    static public final String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * Returns true if the given path is associated with a schema file resource (mxsd or xsd). Otherwise false.
	 * 
	 * @param path The path to the schema file resource
	 * @return true if schema file resource, false otherwise.
	 */
	public boolean isSchemaFile(Path path){
		// Returned value
		boolean returnValue = true;
		
		// Get the resource from the path
		IResource aResource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
		
		// We should be able to find the resource -- if not an improper path was passed in
		if(null == aResource){
			// findMember returns null for paths with no workspace resource, so such a path counts
			// as not a schema.
			return false;
		}
		else{
			if(aResource instanceof org.eclipse.core.resources.IFile){
				returnValue = true;
			}else{
				returnValue = false;
			}
		}
		
		return returnValue;
	}
		
	/**
	 * Returns true if the given path is associated with a folder, a project, or a physical folder
	 * 
	 * @param path The path associated with the directory/folder resource 
	 * @return true or false
	 */
	public boolean isSchemaContainer(Path path){
		// Returned value
		boolean returnValue = true;
		
		// Get the resource from the path
		IResource aResource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
		
		if(null == aResource){
			return false;
		}
		else if(aResource instanceof org.eclipse.core.resources.IFolder){
			returnValue = true;
		}
		else if (aResource instanceof org.eclipse.core.resources.IProject){
			returnValue = true;
		}
		else{
			returnValue = false;
		}
		
		return returnValue;	
	}	
	
	
	/**
	 * Returns an IFile associated with the given path
	 * 
	 * @param path The path of the IFile
	 * @return the associated IFile, null if not found
	 */
	public IFile getSchemaFile(Path path){
		// Returned value
		IFile returnValue = null;
		
		// Get the resource from the path
		IResource aResource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
		
		// We should be able to find the resource -- if not an improper path was passed in
		if(null == aResource){
			return null;
		}
		else{
			if(aResource instanceof org.eclipse.core.resources.IFile){
				returnValue = (org.eclipse.core.resources.IFile)aResource;
			}else{
				returnValue = null;
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Returns an IContainer associated with the given path
	 * @param path The path of the IContainer
	 * @return The associated IContainer -- an IProject or IFolder, null if not found
	 */
	public IContainer getSchemaContainer(Path path){
		// Returned value
		IContainer returnValue = null;
		
		// We should be able to find the resource -- if not an improper path was passed in
		IResource aResource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
		
		if(null == aResource){
			return null;
		}
		else if(aResource instanceof org.eclipse.core.resources.IFolder){
			returnValue = (org.eclipse.core.resources.IFolder)aResource;
		}else if (aResource instanceof org.eclipse.core.resources.IProject){
			returnValue = (org.eclipse.core.resources.IProject)aResource;
		}else{
			returnValue = null;
		}
		
		
		return returnValue;
	}


	/**
	 * This method checks to see if a given container contains at least one instance of the given file extension(s)
	 * 
	 * @param folderOrProject The folder to check
	 * @return true or false
	 * 
	 */
	public boolean doesContainerContainFile(IResource folderOrProject, boolean xsd, boolean mxsd, boolean xml){
		
		boolean containerContainsFile = false;
		// Stays null for any resource that is not a folder or project, and that case then returns
		// false.
		IResource[] children = (IResource[])null;
		
		// Get the children of the given resource -- note we get the members of a project anyway
		try {
			if(folderOrProject instanceof org.eclipse.core.resources.IFolder){
				children = ((org.eclipse.core.resources.IFolder)folderOrProject).members();
			}
			else if(folderOrProject instanceof org.eclipse.core.resources.IProject){
				children = ((org.eclipse.core.resources.IProject)folderOrProject).members();
			}
		}
		catch (CoreException e) {
			// A members() failure, such as a closed project, is reported as holding no matching
			// files.
			return false;
		}
		
		// Check to make sure that there are children -- as a folder can be empty
		if((null == children) || (0 == children.length)){
			return false;
		}
		
		
		// Loop over the children and check if any of them are files with the file extension
		for(IResource aChild : children){
			if(aChild instanceof org.eclipse.core.resources.IFile){

				// First check in the given folder for a schema file
				if(xsd){
					if(isXSDFile((IFile)aChild)){
						containerContainsFile = true;
						break;
					}
				}
				
				//If we are looking for mxsd files and we haven't found anything yet...
				if(mxsd){
					// With mxsd set, this check also accepts .xsd files, because isSchemaFile
					// matches both extensions.
					if(isSchemaFile((IFile)aChild)){
						containerContainsFile = true;
						break;
					}
				}		
				
				//If we are looking for xml files and we haven't found anything yet...
				if(xml){
					if(isXMLFile((IFile)aChild)){
						containerContainsFile = true;
						break;
					}
				}			
			}

			if(aChild instanceof org.eclipse.core.resources.IFolder){
				// If a subfolder contains appropriate files, we assume this folder does too
				if(doesContainerContainFile((IFolder)aChild,xsd,mxsd,xml)){
					containerContainsFile = true;
					break;
				}
						
			}
		}
		return containerContainsFile;
	}
		
	
	/**
	 * Returns true if the given IFile path resource is a schema file. If file is null or doesn't exist, false is returned.
	 * 
	 * @param aSchemaFile IFile resource that may or may not be a schema
	 * @return True if the file is a schema file, false otherwise
	 */
	public boolean isSchemaFile(IFile aSchemaFile){
		boolean returnValue = true;
		
		// Validate the file
		if (null == aSchemaFile){
			return false;
		}
		// The existence check comes before any extension test, so a handle to a deleted file is
		// rejected.
		if(false == aSchemaFile.exists()){
			return false;
		}
		
		// Make sure this has an extension
		if (null == aSchemaFile.getFileExtension()){
			return false;
		}
		else if (aSchemaFile.getFileExtension().equals(EMPTY_STRING)){
			return false;
		}
		
		// Check file extensions
		if (aSchemaFile.getFileExtension().equals("xsd")){
			returnValue = true;
		}
		else if (aSchemaFile.getFileExtension().equals("mxsd")){
			returnValue = true;
		}
		else{
			returnValue = false;
		}	
		
		return returnValue;
	}
	
	/**
	 * Returns true if the given IFile path resource is xsd. If file is null or doesn't exist, false is returned. 
	 * Does not return true if the extension is mxsd.
	 * 
	 * @param aSchemaFile IFile resource that may or may not be a schema
	 * @return True if the file is a schema file with the xsd extension, false otherwise
	 */
	public boolean isXSDFile(IFile aSchemaFile){
		boolean returnValue = true;
		
		// Validate the file
		if (null == aSchemaFile){
			return false;
		}
		else if(false == aSchemaFile.exists()){
			return false;
		}
		
		// Make sure this has an extension
		if (null == aSchemaFile.getFileExtension()){
			return false;
		}
		else if (aSchemaFile.getFileExtension().equals(EMPTY_STRING)){
			return false;
		}
		
		// Check file extensions
		if (aSchemaFile.getFileExtension().equals("xsd")){
			returnValue = true;
		}else{
			returnValue = false;
		}	
		
		return returnValue;
	}	
	
	
	/**
	 * Returns true if the given File is a schema file. If file is null or doesn't exist, false is returned.
	 * 
	 * @param aSchemaFile File resource that may or may not be a schema
	 * @return True if the file is a schema file, false otherwise
	 */
	public boolean isSchemaFile(File aSchemaFile){
		// This overload takes the internal resources File class, and the check is otherwise the
		// same as the IFile version.
		boolean returnValue = true;
	
		// Validate the file
		if (null == aSchemaFile){
			return false;
		}
		else if(false == aSchemaFile.exists()){
			return false;
		}
		
		// Make sure this has an extension
		if (null == aSchemaFile.getFileExtension()){
			return false;
		}
		else if (aSchemaFile.getFileExtension().equals(EMPTY_STRING)){
			return false;
		}
		
		// Check file extensions
		if (aSchemaFile.getFileExtension().equals("xsd")){
			returnValue = true;
		}
		else if (aSchemaFile.getFileExtension().equals("mxsd")){
			returnValue = true;
		}
		else{
			returnValue = false;
		}
			
		return returnValue;
	}	
	
	/**
	 * Returns true if the given IFile path resource is xml. If file is null or doesn't exist, false is returned.
	 * 
	 * @param xmlFile IFile resource that may or may not be an XML file
	 * @return True if the file is an XML file, false otherwise
	 */
	public boolean isXMLFile(IFile xmlFile){
		boolean returnValue = true;
		
		// Validate the file
		if (null == xmlFile){
			return false;
		}
		else if(false == xmlFile.exists()){
			return false;
		}
		
		// Make sure this has an extension
		if (null == xmlFile.getFileExtension()){
			return false;
		}
		else if (xmlFile.getFileExtension().equals(EMPTY_STRING)){
			return false;
		}
		
		// Check file extensions
		if (xmlFile.getFileExtension().equals("xml")){
			returnValue = true;
		}else{
			returnValue = false;
		}
		
		return returnValue;
	}	
}
