package com.ibm.etools.mft.debug.common.file;

import com.ibm.etools.mft.debug.logger.Logger;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * 
 * Utility functions using IFile
 * 
 */
public class IFileUtil {
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of Example Vendor" +
			"\n5724-I66"+
			"\n(C) Copyright Example Vendor 2005, 2008. All Rights Reserved."+
			"\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
			"\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();

	static Logger logger = new Logger(IFileUtil.class);

	/**
	 * Find the source folder(s) for the specified resource.
	 * @return Source folder(s) in which the resource is located. Empty array
	 * if not found. */
	public static IContainer[] findSourceFolderFor(IResource resource) {
		Vector sourceFolder = new Vector();

		// For a project without the Java nature exists() is false, so the result is an empty
		// array.
		IJavaProject jProject = JavaCore.create(resource.getProject());
		if (jProject.exists()) {
			IPath path = resource.getFullPath();
			
			IPackageFragmentRoot pkgRoots[];
			try {
				pkgRoots = jProject.getPackageFragmentRoots();
				for (int ind = 0; ind < pkgRoots.length; ind++) {
					IResource corrResource = pkgRoots[ind].getCorrespondingResource();

					if (corrResource != null) {
						// A value above 0 only means the first segment, the project, is shared.
						// For example, /p/src/A.java against /p/gen gives 1, so every root in the
						// same project is added.
						int rtn = path.matchingFirstSegments(corrResource
								.getFullPath());
						if (rtn > 0) {
							sourceFolder.add(corrResource);
						}
					}
				}
			} catch (JavaModelException e) {
			}
		}

		// If reading the roots fails, the roots found so far are still returned.
		return (IContainer[]) sourceFolder
				.toArray(new IContainer[sourceFolder.size()]);
	}
	
	/**
	 * Find resource for the file name and package(folder) path.
	 * First this function strips the longest source folder path of the project from pathToPackage
	 * and looks for the remaining path plus fileName under the binary output folder of the project.
	 * 
	 * If the resource is still not found, the function simply tries to find it by combining pathToPackage and fileName,
	 * or, if pathToPackage is <code>null</code>, by looking for fileName in the output folder.
	 * 
	 * @param project Contains an instance of IProject
	 * @param fileName File name of the class, e.g. foo.class
	 * @param pathToPackage Path to a the package inside of the binary output folder. This parameter is optional. This can be <code>null</code>
	 * @return Instance of IFile or <code>null</code> if no input file can be found or derived with above rule.
	 */
	public static IResource findClassFileFor(IProject project, String fileName, IPath pathToPackage){
		return findClassFileFor(project, fileName, pathToPackage, false);
	}
	
	/**
	 * Find resource for the file name and package(folder) path.
	 * First this function strips the longest source folder path of the project from pathToPackage
	 * and looks for the remaining path plus fileName under the binary output folder of the project.
	 * 
	 * If the resource is still not found, the function simply tries to find it by combining pathToPackage and fileName,
	 * or, if pathToPackage is <code>null</code>, by looking for fileName in the output folder.
	 * 
	 * @param project Contains an instance of IProject
	 * @param fileName File name of the class, e.g. foo.class
	 * @param pathToPackage Path to a the package inside of the binary output folder. This parameter is optional. This can be <code>null</code>
	 * @param checkPath True if a check needs to be performed. Path to check is binary output folder.
	 * @return Instance of IFile or <code>null</code> if no input file can be found or derived with above rule.
	 */
	public static IFile findClassFileFor(IProject project, String fileName, IPath pathToPackage, boolean checkPath){
		IFolder binaryFolder = getOutputFolder(project);
		// Passing the project itself means every source root of the project is returned.
		IContainer children[] = findSourceFolderFor(project);
		
		// When checkPath is true, pathToPackage must not be null, because it is used here without
		// a check.
		if( checkPath && (binaryFolder != null) ){
			// check to see, if the full path is located in the binary output folder
			IPath fullPath = pathToPackage;
			IPath outputPath = binaryFolder.getFullPath();
			int numOfSegments2Match = outputPath.segmentCount();
			int numOfMatchedSegments = fullPath.matchingFirstSegments(outputPath);
			// Example: the output folder /p/bin has 2 segments. /p/bin/com matches 2 and passes,
			// while /p/src/com matches 1 and is rejected.
			if( numOfMatchedSegments != numOfSegments2Match){
				// not inside output folder
				logger.debug("Not inside binary output folder.  Skip file.");
				return null;
			}
		}

		// We still don't know where the .class file is located.
		// In following sections, we first guess it resides under OUTPUT folder.
		// If it is not, we try to find the file in a little more broader way.
		IPath outputPath = null;
		// Picks the source root with the most segments. On a tie the earliest root is kept.
		if( (children != null) && (children.length > 0)){
			outputPath = children[0].getFullPath();
			for( int i = 1; i < children.length; i++){
				int numOfSegments = (children[i].getFullPath()).segmentCount();
				if( outputPath.segmentCount() < numOfSegments){
					outputPath = children[i].getFullPath();
				}
			}
		}
		if( (outputPath != null) && (binaryFolder != null) && (pathToPackage != null) ){
			// Example: with pathToPackage /p/src/com/x and longest root /p/src (2 segments), the
			// result is com/x. The lookup is then p/bin/com/x/Foo.class.
			IPath secondaryPath = (IPath)(pathToPackage.removeFirstSegments(outputPath.segmentCount()));
			StringBuffer compPathString = new StringBuffer(project.getName());
			compPathString.append("/"); //$NON-NLS-1$
			compPathString.append(binaryFolder.getName());
			compPathString.append("/"); //$NON-NLS-1$
			compPathString.append(secondaryPath.toString());
			compPathString.append("/"); //$NON-NLS-1$
			compPathString.append(fileName);
			IResource smapSource = project.getWorkspace().getRoot().findMember(compPathString.toString());
			if( (smapSource != null) && (smapSource instanceof IFile) )
				return (IFile)smapSource;
		}
		
		// Fallback when the output-folder guess finds nothing or cannot be formed.
		IResource smapSource = null;
		if(pathToPackage == null) {
			// First, look for it under output folder
			if (binaryFolder != null)
				smapSource = binaryFolder.findMember(fileName);
			else smapSource = project.getWorkspace().getRoot().findMember(fileName);
		}
		else {	// pathToPackage may contain package name, so simply try combining two
			IPath fullPath = pathToPackage.append(fileName);
			smapSource = project.getWorkspace().getRoot().findMember(fullPath);
		}

		// A folder or project with that name is not accepted; only a file is returned.
		if ((smapSource != null)
				&& (smapSource instanceof IFile))
			return (IFile) smapSource;
		
		return null;
	}
	
	/**
	 * Find SMAP file for the given java class located in the binary output folder.
	 * For each source folder of the project, this function looks for a file named after the class
	 * with the extension .java.smap, at the class file's path relative to the output folder.
	 * 
	 * @param project Contains an instance of IProject
	 * @param clsFullPath Full path of the class file, e.g. project/bin/com/xxx/foo.class
	 * @return Instance of IFile or <code>null</code> if no SMAP file can be found.
	 */
	public static IFile findSMAPFileFor(IProject project, IPath clsFullPath) {
		IFolder outputFolder = getOutputFolder(project);
		IContainer children[] = findSourceFolderFor(project);
		String filename = null;

		for (int i = 0; i < children.length; i++) {
			IPath sourceFolder = children[i].getFullPath();
			if( (sourceFolder != null) && (outputFolder != null)){
			    int numOfSegments2Match = outputFolder.getFullPath().segmentCount();
			    // Example: /p/bin/com/x/Foo.class with a 2-segment output folder gives com/x. Each
			    // root is tried in order as root/com/x/Foo.java.smap, and the first file found
			    // wins.
			    IPath secondaryPath = (IPath)(clsFullPath.removeLastSegments(1).removeFirstSegments(numOfSegments2Match));
				filename = clsFullPath.lastSegment();
				String extension = clsFullPath.getFileExtension();
				int extensionIndex = filename.lastIndexOf(extension);
				// Subtracting 1 also removes the dot before the extension, so Foo.class becomes
				// Foo.
				filename = filename.substring(0, extensionIndex-1);
				StringBuffer compPathString = new StringBuffer(sourceFolder.toString());
				compPathString.append("/"); //$NON-NLS-1$
				compPathString.append(secondaryPath.toString());
				compPathString.append("/"); //$NON-NLS-1$
				compPathString.append(filename);
				compPathString.append(".java.smap"); //$NON-NLS-1$
			    IResource smapSource = project.getWorkspace().getRoot().findMember(compPathString.toString());
				if( (smapSource != null) && (smapSource instanceof IFile) )
					return (IFile)smapSource;
			}
		}
	
		return null;
	}
	
	/**
	 * Returns IFolder if output folder defined used by a specified project.  
	 * Returns null if none.
	 */
	public static IFolder getOutputFolder(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		
		if (javaProject.exists()) {
			// Get output location from the project.  
			try {
			    IPath outputPath = javaProject.getOutputLocation();
			    IResource eclipseProject = javaProject.getUnderlyingResource();
			    // When output goes straight into the project, null is returned, and callers then
			    // resolve paths against the project itself.
			    if (eclipseProject.getFullPath().equals(outputPath)) {
			    	// Output folder is the same as the project folder.
			    	return null;
			    }
			    else if (eclipseProject instanceof IProject) {
			    	IFolder binFolder = 
					(((IProject)eclipseProject).getWorkspace().getRoot()).getFolder(outputPath);
			    	// A configured output location that does not exist yet also gives null.
			    	if (binFolder.exists())
			    		return binFolder;
			    }
			}
			catch (Exception e) {
				// Any failure is printed and treated as having no output folder.
				e.printStackTrace();
			}			
		}
		
		return null;
	}
	
	/**
	 * Check if the given IFile is located in the output folder of the corresponding project.
	 * @param file contains an instance of IFile
	 * @return <code>true</code> if the input is located in the output folder. <code>false</code> if otherwise.
	 */
	public static boolean isInOutputFolder(IFile file){
		boolean isInOutputFolder = false;		
		IFolder binaryFolder = getOutputFolder(file.getProject());
		if( binaryFolder == null){
			return isInOutputFolder;
		}
		
		IPath fullPath = file.getFullPath();
		IPath outputPath = binaryFolder.getFullPath();
		int numOfSegments2Match = outputPath.segmentCount();
		int numOfMatchedSegments = fullPath.matchingFirstSegments(outputPath);
		// Equal counts mean the file path begins with the whole output folder path.
		if( numOfMatchedSegments == numOfSegments2Match)
			isInOutputFolder = true; 
		
		return isInOutputFolder;
	}
	
	/**
	 * Find an IFile of the file name given as relative to the project
	 * @param project Contains an instance of IProject
	 * @param fileName Relative path from the project
	 * @return The representative hanlde of the IFile or null if the file does not exist underneath the project
	 */
	public static IFile findIFile(IProject project, String fileName) {
		IFolder outputFolder = getOutputFolder(project);
		IResource resource = null;

		// fileName is taken relative to the output folder when there is one, and otherwise
		// relative to the project.
		if( outputFolder != null){
			StringBuffer fullPathBuff = new StringBuffer(outputFolder.getFullPath().toString());
			fullPathBuff.append("/"); //$NON-NLS-1$
			fullPathBuff.append(fileName);
			resource = project.getWorkspace().getRoot().findMember(fullPathBuff.toString());
		}else{  // no output folder
			StringBuffer fullPathBuff = new StringBuffer(project.getName());
			fullPathBuff.append("/"); //$NON-NLS-1$
			fullPathBuff.append(fileName);
			resource = project.getWorkspace().getRoot().findMember(fullPathBuff.toString());
		}
		
		if( (resource != null) && (resource instanceof IFile)){
			return (IFile)resource;
		}
		
		return null;
	}
}
