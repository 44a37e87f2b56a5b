package com.ibm.etools.sdo.ui.internal.facets;

import com.ibm.etools.sdo.ui.internal.consts.SDOFacetConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.framework.Bundle;

/**
 * Facet install delegate that copies the SDO runtime jars into the project's lib folder and
 * exposes them through a class path container added to the raw class path.
 */
public class SDOFacetInstallDelegate implements IDelegate, SDOFacetConstants {

	public void execute(IProject project, IProjectFacetVersion fv,Object config, IProgressMonitor monitor) throws CoreException {


		IJavaProject javaProject =  JavaCore.create(project);
		
		/*
		 * Create the classpath container and add it.
		 */
		IClasspathEntry[] entries = createDASJAR(project,monitor);
		IClasspathEntry entry = createDASContainer(javaProject, entries, monitor);
		IClasspathEntry[] rawEntries = javaProject.getRawClasspath();
		// The new array is one slot longer so the existing raw entries keep their order and the
		// container entry goes last; if the container is already on the class path, a second run
		// appends a duplicate.
		entries = new IClasspathEntry[rawEntries.length + 1];
		System.arraycopy(rawEntries, 0, entries, 0, rawEntries.length);
		entries[rawEntries.length] = entry;
		// If no jar could be copied, the container is still registered and added, just with zero
		// entries.
		javaProject.setRawClasspath(entries, monitor);
		
		

	}
	
	/**
	 * Registers the SDO class path container for the project and
	 * returns the container entry that refers to it.
	 *
	 * @param javaProject The java project that the container is associated with.
	 * @param entries The class path entries held by the container.
	 * @param monitor A progress monitor.
	 * @return IClasspathEntry The container entry.
	 * @throws JavaModelException
	 */
    private IClasspathEntry createDASContainer(final IJavaProject javaProject, final IClasspathEntry [] entries, IProgressMonitor monitor) throws JavaModelException {
    	
    	// The returned entry only refers to the container by path; the jars it stands for come
    	// from the container registered below.
    	IClasspathEntry varEntry = JavaCore.newContainerEntry(SDO_CLASS_PATH_CONTAINER_PATH, false);
    	
		final IClasspathEntry[] containerEntries = entries;
		// The container captures the entries array as given, so it reports exactly the jars copied
		// during this install.
		IClasspathContainer container = new IClasspathContainer() {
			public IClasspathEntry[] getClasspathEntries() {
				return containerEntries;
			}
			public String getDescription() {
				return SDO_CLASS_PATH_CONTAINER_DESCRIPTION;
			}
			public int getKind() {
				return K_APPLICATION;
			}
			public IPath getPath() {
				return SDO_CLASS_PATH_CONTAINER_PATH;
			}
		};
		// Binds the container to this one project only; other projects using the same container
		// path are not given these entries.
		JavaCore.setClasspathContainer(SDO_CLASS_PATH_CONTAINER_PATH, new IJavaProject[]{javaProject}, new IClasspathContainer[]{container}, monitor);
		return varEntry;
	}
  
    /**
     * Always true here, so createDASJAR always runs its copy loop.
     */
    private boolean debug = true;
    
    /**
     * Copies the SDO runtime jar files to the web project's lib
     * folder.  Each jar is then added to the jar list, which is
     * returned as class path entries.
     *
     * @param project The current web project.
     * @param monitor A progress monitor.
     * @return IClasspathEntry[] The jar entries.
     */
    private IClasspathEntry [] createDASJAR(IProject project, IProgressMonitor monitor) {
    	// Collects class path entries for every jar that was copied; it stays empty if the loop
    	// fails on the first jar.
    	ArrayList list = new ArrayList();
    	if (debug) {
			try {
				
				// Any exception stops the whole loop, so jars after a failing one are neither
				// copied nor added, while earlier ones keep their entries.
				for (String element : SDO_JARS)
				{
					// The same runtime bundle is looked up on each pass; a null bundle or an
					// unfound jar ends the loop through the catch below.
					Bundle runtime = Platform.getBundle("com.ibm.etools.sdo.runtime");
					
					
					URL rawURL = Platform.find(runtime, new Path(element));
					// Resolving to a local URL gives a file system path that java.io.File can
					// open, even when the bundle is packaged.
					URL localURL = Platform.asLocalURL(rawURL);
					String sourcePath = localURL.getPath().toString();
					File sourceFile = new File(sourcePath);
					// The copy keeps the source file name, so a later install overwrites the same
					// lib file instead of adding another one.
					IFile copyFile = project.getFolder("lib").getFile(sourceFile.getName());
					
					FileInputStream sourceStream  = new FileInputStream(sourceFile);
					// A new file is created through the helper so the lib folder gets created
					// first; an existing file just has its contents replaced.
					if (!copyFile.exists()){
						createResourceIfDoesNotExist(copyFile, sourceStream, monitor);
					}
					else {
						copyFile.setContents(sourceStream, true, false, null);
					}
					// The stream is closed only on the normal path; if create or setContents
					// throws, it stays open.
					sourceStream.close();
					
					// Entries are added in SDO_JARS order, and duplicate paths are skipped.
					addJarEntry(copyFile, list);
				}
		    } catch(Exception e) {
			    e.printStackTrace();
   		    }
    	}
		
		return (IClasspathEntry[]) list.toArray(new IClasspathEntry[list.size()]);
    }
    
    /**
     * Creates the IFile given the IFile and inputStream.
     *
     * @param resource The file to create.
     * @param contentStream The file contents stream.
     * @param monitor A progress monitor.
     * @throws CoreException
     */
    private void createResourceIfDoesNotExist(IResource resource, InputStream contentStream, IProgressMonitor monitor) throws CoreException {
		// Does nothing for a null resource or one with no parent, such as the workspace root.
		if (resource == null || resource.getParent() == null)
			return;

		// Only folder parents are created here; a project parent must already exist.
		if (resource.getParent() instanceof IFolder) {
			createFolderIfDoesNotExist((IFolder) resource.getParent(), monitor);
		}
		if (resource instanceof IFile) {
			IFile outputFile = (IFile) resource;
			// An existing file is left as it is and the stream is not read.
			if (!outputFile.exists()) {
				outputFile.create(contentStream, true, monitor);
			}
		}
    }
       
    /**
     * Creates the IFolder given the IFolder.
     *
     * @param folder The folder to create.
     * @param monitor A progress monitor.
     * @throws CoreException
     */
    private void createFolderIfDoesNotExist(IFolder folder, IProgressMonitor monitor) throws CoreException {
		// Recursion stops at a null folder or at a folder with no parent.
		if (folder == null || folder.getParent() == null)
			return;

		// Creates missing ancestors top-down, because a folder cannot be created under a parent
		// that does not exist.
		if (!folder.getParent().exists() && folder.getParent() instanceof IFolder) {
			createFolderIfDoesNotExist((IFolder) folder.getParent(), monitor);
		}
		if (!folder.exists()) {
			folder.create(true, true, monitor);
		}
    }
    
    /**
     * Adds the project classpath entries to the array list.
     *
     * @param project The current web project.
     * @param entries The jar entries.
     * @throws CoreException
     */
    protected void addProjectEntry(IProject project, ArrayList entries) throws CoreException {
    		
		// Only Java projects contribute a project entry; other projects leave the list unchanged.
		if (project.hasNature(JavaCore.NATURE_ID)) {
    		
			IClasspathEntry entry = null;
			entry = JavaCore.newProjectEntry(project.getFullPath());
			// The contains check uses entry equality, so the same project path is added once.
			if (!entries.contains(entry)) {
				entries.add(entry);
			}
    	
		}
    }
    
    /**
     * Adds the jar file to the array list.
     *
     * @param jar The jar file.
     * @param entries The jar entries.
     * @throws CoreException
     */
    protected void addJarEntry(IFile jar, ArrayList entries) throws CoreException {
    	if (jar == null || jar.getProject() == null)
    		return;
    		
		// A jar in a project without the Java nature gives no entry, so it is copied but left off
		// the class path.
		if (jar.getProject().hasNature(JavaCore.NATURE_ID)) {
    		
			IClasspathEntry entry = null;
				
			// The entry uses the workspace path of the jar and carries no source attachment.
			entry = JavaCore.newLibraryEntry(jar.getFullPath(),null,null);
			if (!entries.contains(entry)) {
				entries.add(entry);
			}
    	
		}
    }
    
    /**
     * Adds the library entry to the array list.
     *
     * @param path The library's absolute path.
     * @param srcPath The library's source code absolute path.
     * @param entries The library entries.
     */
    protected void addLibraryEntry(IPath path, IPath srcPath, ArrayList entries){
    		
    	IClasspathEntry entry = null;
			
    	entry = JavaCore.newLibraryEntry(path,srcPath,null);
    	// Duplicate library paths with the same source path are skipped.
    	if (!entries.contains(entry)) {
    		entries.add(entry);
    	}
    	
    }
    
    /**
     * Adds nothing; external bundles are not handled.
     *
     * @param model The bundle description.
     * @param entries The bundle jar entries.
     * @throws CoreException
     */
    protected void addExternalPlugin(BundleDescription model, ArrayList entries) throws CoreException {
    }

}
