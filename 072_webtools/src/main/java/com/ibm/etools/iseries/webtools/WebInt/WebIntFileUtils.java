package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webtools.wizards.cgen.WTCodeFormatter;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Helper for the temporary page files and DOM models behind the wizard, plus static path
 * conversions between workspace, project and file-system locations.
 */
public class WebIntFileUtils {
	
	public static final String Copyright = "(C) Copyright IBM Corporation 2004-2006.  All Rights Reserved.";	
	
	private ModelManagerUtil	fModelManager = null;
	
	public WebIntFileUtils(){
		super();
		fModelManager = new ModelManagerUtil(null, null);
	}
	
	/**
	 * Returns null when the region has no destination folder or the file could not be written; the
	 * model is obtained for read and the caller holds that reference.
	 */
	public IDOMModel createTempFileModel(WTWebIntRegionData regionData, IWTFileData data, IProgressMonitor monitor){
		IDOMModel model = null;		
		IFile fileHandle = null;	
		
		// make sure the destination folder is specified
		IContainer destinationFolder = regionData.getDestinationFolder();	
		if (destinationFolder != null){
			// create the file
			fileHandle = createTempFile(data,regionData,monitor);
			if (fileHandle != null){
				model = (IDOMModel) fModelManager.getModelForRead(fileHandle);
			}
		}
		return model;
	}
	
	
	/**
	 * Writes the generated template output under the destination folder, placing it in the subpath
	 * when one is given, and overwrites a file already there. Returns null after logging on any
	 * CoreException or IOException.
	 */
	private IFile createTempFile(IWTFileData data, WTWebIntRegionData regionData, IProgressMonitor monitor){
		// create the file in the destination folder
		IFile fileHandle = null;
		String contents = null;
		String fileName = null;
		try {
			fileName = data.getSuffix();
			String subPath = data.getSubPath();
			String strFileName = fileName;
			// A blank subpath puts the file straight in the destination folder; otherwise a
			// leading slash is stripped so the path stays relative to the folder.
			if (subPath != null && !subPath.equalsIgnoreCase(""))
				strFileName = WebIntUtils.stripLeadingSlash(subPath) + "/" + fileName;
			fileHandle = regionData.getDestinationFolder().getFile(new Path(strFileName));
			
			// generate the file contents			
			contents = getFileContents(data,regionData);
			byte[] contentBytes = getContentAsBytes(data,contents);
			
			// setContents fails on a missing file and create fails on an existing one, so the
			// existing state picks the call; both pass force so an out-of-sync file is still
			// written.
			if (fileHandle.exists()) {
				fileHandle.setContents(new ByteArrayInputStream(contentBytes), true, true, monitor);
			} else {
				fileHandle.create(new ByteArrayInputStream(contentBytes), true, monitor);
			}	
			return fileHandle;
			
		} catch (CoreException e) {
			WebIntPlugin.logExceptionError("IWTL0006", e);
			return null;
		} catch (IOException e) {
			WebIntPlugin.logExceptionError("IWTL0006", e);
			return null;
		}						
	}
	
	
	public IDOMModel updateTempFileModel(WTWebIntRegionData regionData, String fileName, String fileContents){
		IDOMModel model = null;		
		IFile fileHandle = null;	
		
		// make sure the destination folder is specified
		IContainer destinationFolder = regionData.getDestinationFolder();	
		if (destinationFolder != null){
			// create the file
			fileHandle = updateTempFile(regionData,fileName,fileContents);
			if (fileHandle != null){
				model = (IDOMModel) fModelManager.getModelForRead(fileHandle);
			}
		}
		return model;
	}
	
	
	/**
	 * Unlike createTempFile, contents are encoded with the platform default charset, not the file
	 * data's encoding, and no progress monitor is used.
	 */
	private IFile updateTempFile(WTWebIntRegionData regionData, String fileName, String contents){
		IFile fileHandle = null;
		try {
			fileHandle = regionData.getDestinationFolder().getFile(new Path(fileName));
			if (fileHandle.exists()) {
				// A null contents string throws NullPointerException here, which the CoreException
				// handler does not catch.
				fileHandle.setContents(new ByteArrayInputStream(contents.getBytes()), true, true, null );
			} else {
				fileHandle.create(new ByteArrayInputStream(contents.getBytes()), true, null);
			}
			return fileHandle;
		} catch (CoreException e) {
			WebIntPlugin.logExceptionError("IWTL0006", e);
			return null;			
		}	
	}
	
	/**
	 * Delete the temporary files of all generated pages.
	 *
	 */
	public void deleteTempFiles(WTWebIntRegionData regionData){
		String curPageName = null;
		IContainer destinationFolder = null;
		IPath filePath = null;
		// Get file hadle of destination folder.
		destinationFolder = regionData.getDestinationFolder();
		// Nothing is deleted when the region has no destination folder.
		if (destinationFolder != null){	
			// Get the list of all generated pages.
			ArrayList filesToBeDeleted = regionData.getAllGenPageNames();
			Iterator it = filesToBeDeleted.iterator();
			while (it.hasNext()){
				Object obj = it.next();
				if (obj instanceof String){
					curPageName = (String) obj;
					// Get the subfolder, if any.
					String strSubfolder = WebIntUtils.getSubfolder(regionData.getProject(), regionData);
					// Page names carry the subfolder as a prefix; it is cut by length only, so the
					// name must really start with that subfolder.
					if (strSubfolder != null)
						curPageName = curPageName.substring(strSubfolder.length());		
					// Get the path for the current file.				
					filePath = getTempFilePath(destinationFolder, curPageName);	
					//Get the IFile for this page.
					IFile deleteIFile = destinationFolder.getFile(filePath);
					File deleteFile = filePath.toFile();
					// Only files that exist on disk are removed, through the workspace first and
					// then directly; the folder is refreshed so the workspace matches the disk.
					if ((deleteIFile != null) && (deleteFile != null) && (deleteFile.exists())){
						try {
							deleteIFile.delete(true, null);
							deleteFile.delete();
							regionData.getDestinationFolder().refreshLocal(IResource.DEPTH_INFINITE, null);
						} catch (CoreException e) {
							WebIntPlugin.logExceptionError("IWTL0006", e);
						}
						
					}
				}	
			}			
		}
	}
	
	
	/**
	 * Builds an absolute file-system path from the folder location, not a workspace path.
	 */
	private IPath getTempFilePath(IContainer destinationFolder, String fileName){		
		// append the file name to the output path
		return new Path(destinationFolder.getLocation().toString()).append(fileName);
	}		
	
	
	/**
	 * Return a project relative path string
	 */
	public static String getProjectRelativePathString(IProject project, IPath path) {
		// Tries the workspace path of the project first and falls back to its disk location. For
		// example, /proj/WebContent/a.jsp with project /proj gives /WebContent/a.jsp.
		IPath projectRelativePath = path;
		IPath projectRoot = project.getFullPath();
		int c = projectRelativePath.matchingFirstSegments(projectRoot);
		if (c == 0) {
			projectRoot = project.getLocation();
			c = projectRelativePath.matchingFirstSegments(projectRoot);
		}	
		if (c > 0) {
			projectRelativePath = projectRelativePath.removeFirstSegments(c);
		}
		// must make sure the first char is '/' to comply with IResource api
		String result = projectRelativePath.setDevice("").toString();
		// An empty result becomes "/", so the project root is returned as a single slash.
		if (result.length() == 0 || result.charAt(0) != '/')
			result = '/' + result;
		return result;
	}
	
	/**
	 * getProjectRelativeURL, relative path
	 */
	public static String getProjectRelativeString(IProject project, FileURL fileURL) {
		IPath projectPath = project.getLocation();
		IPath absUrl = fileURL.getPath().makeAbsolute();
	
		// If nothing matches the project location, nothing is removed and the full path, without
		// its device, is returned.
		int ncnt = absUrl.matchingFirstSegments(projectPath);
		absUrl = absUrl.removeFirstSegments(ncnt);
		// must make sure the first char is '/' to comply with IResource api
		absUrl = absUrl.setDevice("");
		String retUrl = absUrl.toString();
		
		// An empty result stays empty here, unlike getProjectRelativePathString, which returns
		// "/".
		if(retUrl!=null&&retUrl.length()>0&&retUrl.charAt(0)!='/')
			retUrl = '/' + retUrl;
	
		return retUrl;
	}
	
	
	/**
	 * @param project
	 * @param fileName - path relative to the project
	 * @return the file handle.
	 */
	public static IFile fileForProjectRelative(IProject project, String fileName) {
		IFile file = null;
		IPath path = null;
		// Only a handle is built; the file need not exist. The cast assumes the workspace is the
		// internal Workspace class.
		path = project.getFullPath().append(fileName);
		if (path == null)
			return file;
		file = (IFile) ((Workspace) project.getWorkspace()).newResource(path, IResource.FILE);
		return file;
	}
	
	
	/**
	 * Cuts by the length of the destination folder's OS location, so filePath must begin with that
	 * location; the remaining name keeps its leading separator.
	 */
	public static String getFileName(WTWebIntRegionData data, String filePath){
	    String fileName = null;
	    IContainer destinationFolder = data.getDestinationFolder();
	    if ((filePath != null) && (destinationFolder != null)){
	    	String strDestinationFolder = destinationFolder.getRawLocation().toOSString();
	    	fileName = filePath.substring(strDestinationFolder.length());
	    }
	    return fileName;
	}	    
	
	/**
	 * Returns an IFile given the absolute or web project relative file path.
	 * @param project
	 * @param filePath
	 * @return IFile
	 */	
	public static IFile getFileGivenName(IProject project, String filePath) {        
	    // Get the path from the filePath
	    IPath path = new Path(filePath);
	    String projectRelativeFilePath = null;
	    // Check if the file path is absolute
	    if (path.isAbsolute()) {
	        projectRelativeFilePath = filePath;
	    }
	    else {
	        projectRelativeFilePath = WebIntFileUtils.getProjectRelativePathString(project, path);
	    }	   	    
	    // Returns null when the location is not inside any workspace project.
	    return ((Workspace)project.getWorkspace()).getRoot().getFileForLocation(project.getLocation().append(projectRelativeFilePath));
	}
	
	
	/**
	 * Get IFile handle of the DOM model.
	 * @param model
	 * @return IFile
	 */
	public static IFile getModelFileHandle(IProject project, IDOMModel model){
		IFile fileHandle = null;
		String modelPath = WebIntFileUtils.getProjectRelativePathString(project, new Path(model.getBaseLocation()));
		fileHandle = WebIntFileUtils.getFileGivenName(project, modelPath);
		return fileHandle;
	}
	
	
	/**
	 * Returns absolute path of DOM model.
	 * @param model
	 * @return the absolute OS path string
	 */
	public static String getModelAbsolutePath(IProject project, IDOMModel model){
		IPath projPath = project.getLocation();
        String fileLoc = WebIntFileUtils.getProjectRelativePathString(project, new Path(model.getBaseLocation()));
        return projPath.append(fileLoc).toOSString();
	}	
	
	
	/*
	 * Generate the file contents (both text and non-text are handled in the same way for Struts WIT).
	 */
	private static String getFileContents(IWTFileData fileData, IWTRegionData regionData) throws IOException{
		String ret = "";
		if ((fileData != null) && (fileData.getTemplate(0) != null))
			ret = fileData.getTemplate(0).generate(regionData);
		return ret;
	}	
	
	
	/*
	 * Get the file contents as a byte array.
	 */
	private byte[] getContentAsBytes(IWTFileData data, String contents){
		// Non-text files use the platform default charset. An unknown encoding also falls back to
		// it, and null contents give an empty array.
		byte[] contentBytes = new byte[0];
		try {
			if (data.isText())
				contentBytes = contents.getBytes(data.getCharacterEncoding());
			else
				contentBytes = contents.getBytes();
		} catch (UnsupportedEncodingException e) {
			contentBytes = contents.getBytes();
		}
		catch(Exception e){
			if (contents != null)
				contentBytes = contents.getBytes();
		}		
		return contentBytes;
	}	
	
	/*
	 * Format the code being generated, if required.
	 */
	private void formatCode(WTWebIntRegionData regionData, IWTFileData fileData, IFile fileHandle, IProgressMonitor monitor){
		if (fileData != null){
			if (fileData.isCodeToBeFormatted()){
				try {
					WTCodeFormatter.format(fileData, regionData, fileHandle,monitor);
				} catch (CoreException ex) {
					WebIntPlugin.logExceptionError("IWTL0006", ex);
				}				
			}
		}		
	}		

}
