/*
 * An incremental builder that runs after Java compilation and maps problems from generated Java
 * files back onto their .sqlj sources, optionally rewriting debug data in class files. build
 * resets the per-run fields, then walks either the whole project or the resource delta. The delta
 * walk processes changed .sqlj files directly and queues changed class files. A classpath change
 * switches it to a full walk instead. Queued class files whose .sqlj source did not change are
 * traced back to that source. Order matters inside postProcessSQLJ: moveMessages sets the shared
 * SourceMapper, and fixClassFileForDebug reads it next.
 */
package com.ibm.etools.sqlj.build;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.utils.BuildUtilities;
import com.ibm.etools.sqlj.utils.ClassMapper;
import com.ibm.etools.sqlj.utils.ProjectUtilities;
import com.ibm.etools.sqlj.utils.SourceMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

public class SQLJPostProcessBuilder extends IncrementalProjectBuilder {

	public static final String copyright = "(c) Copyright Example Corp 2003."; //$NON-NLS-1$

	protected IProject currentProject;
	protected String javaSourceFolderName;
	protected IProgressMonitor fMonitor;
	/**
	 * Created fresh by buildDeltas and null until the first delta build, which is why
	 * postProcessSQLJ checks it for null.
	 */
	protected ArrayList classFiles;
	protected IPath binPath;
	protected IContainer sqljJavaContainer;
	protected List srcPaths=null;
	/**
	 * Replaced only when the generated Java file exists; otherwise it keeps the mapper from the
	 * previously processed file.
	 */
	protected SourceMapper map;
	protected boolean classpathChanged;
	protected static final String ProblemMarkerTag = "org.eclipse.jdt.core.problem"; //$NON-NLS-1$

	protected IProject[] build(int kind, Map map, IProgressMonitor monitor) throws CoreException {
		currentProject = getProject();
		javaSourceFolderName = BuildUtilities.getSQLJJavaSourceFolderName(currentProject);
		classpathChanged = false;
		fMonitor = monitor;
		binPath = ProjectUtilities.getJavaProjectOutputLocation(currentProject);
		// Cleared each run so the first processed .sqlj file resolves the generated-source
		// container, and later files reuse it.
		sqljJavaContainer = null;
		srcPaths=ProjectUtilities.getSourcePaths(currentProject);
		
		if (kind == FULL_BUILD) {
			buildAll();
		}
		else {
			// A null delta means there is no saved build state for the project, so everything is
			// processed.
			IResourceDelta delta = getDelta(getProject());
			if (delta == null) {
				buildAll();
			}
			else {
				buildDeltas(delta);
			}
		}
		// Returning null means the builder needs no deltas from other projects.
		return null;
	}
	
	protected void buildAll() throws CoreException {
		IResourceVisitor visitor = new IResourceVisitor() {
			public boolean visit(IResource resource) throws CoreException {
				if (resource.getType() == IResource.FILE && "sqlj".equalsIgnoreCase(resource.getFileExtension()))  { //$NON-NLS-1$
					postProcessSQLJ((IFile)resource);
				}				
				// Returning true keeps the walk descending, so .sqlj files at any depth are found.
				return true;
			}
		};
		currentProject.accept(visitor);
		fMonitor.done();
	}
	
	protected void buildDeltas(IResourceDelta delta) throws CoreException {
		classFiles = new ArrayList();
		IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
			public boolean visit(IResourceDelta delta) throws CoreException {
				// After a classpath file is seen, the rest of the tree is skipped because buildAll
				// will cover every file.
				if (classpathChanged) {
					return false;
				}
				else if (delta.getKind() == IResourceDelta.ADDED || delta.getKind() == IResourceDelta.CHANGED) {
					IResource resource = delta.getResource();
					if (resource.getType() == IResource.FILE && "classpath".equalsIgnoreCase(resource.getFileExtension())) {//$NON-NLS-1$
						classpathChanged = true;
						return false;
					}
					else if (resource.getType() == IResource.FILE && "class".equalsIgnoreCase(resource.getFileExtension()))  {//$NON-NLS-1$
						// Class files are only queued here. A .sqlj file processed in the same
						// walk removes its own class file from the list, so
						// processClassFileChanges handles only class files whose source did not
						// change.
						classFiles.add(resource);
					}
                	else if (resource.getType() == IResource.FILE && "sqlj".equalsIgnoreCase(resource.getFileExtension()))  {//$NON-NLS-1$
                		postProcessSQLJ((IFile)resource);
                	}
				}				
				return true;
			}
		};
		// A total of -1 (IProgressMonitor.UNKNOWN) means the amount of work is not known in
		// advance.
		fMonitor.beginTask("SQLJ Post Process", -1 ); //$NON-NLS-1$
		delta.accept(visitor);
		if (classpathChanged) {
			buildAll();
		}
		else {
			processClassFileChanges();
		}
		fMonitor.done();
	}
	
	protected void postProcessSQLJ(IFile file) throws CoreException {
		checkCancel(fMonitor);
		// A .sqlj file outside the source folders is deleted only when it lies under the output
		// location.
		if (BuildUtilities.fileInSrcFolder(file,srcPaths)) {
			fMonitor.subTask(ResourceHandler.getString("SQLJ_POST_PROCESS_FILE", file.getFullPath())); //$NON-NLS-1$
			IPath packagePath=BuildUtilities.packageOfFile(file,srcPaths);
			if (sqljJavaContainer == null) {
			  sqljJavaContainer = BuildUtilities.getSQLJJavaSourceContainer(file, packagePath, currentProject, javaSourceFolderName);
			}				  
			// Old problem markers are cleared before moveMessages adds new ones, so markers do not
			// pile up over repeated builds.
			file.deleteMarkers(ProblemMarkerTag,true,IResource.DEPTH_INFINITE);
			moveMessages(file,packagePath);
			fixClassFileForDebug(file,packagePath);
			if (classFiles != null) {
			  classFiles.remove(getAssociatedClassFile(file,packagePath));
			}
		}
		else {
			removeSQLJinOutputDir(file);
		}
	}
	
	protected void processClassFileChanges() throws CoreException {
		List sourceContainers = ProjectUtilities.getSourceContainers(currentProject);
		for (int x=0; x<classFiles.size(); x++) {
			// Turns a class-file path into a candidate .sqlj path. Example: with binPath /P/bin
			// (two segments), bin/pkg/A.class becomes bin/pkg/A.sqlj, and dropping one segment
			// gives pkg/A.sqlj, which is then looked up in each source container.
			IPath classPath = ((IFile)classFiles.get(x)).getProjectRelativePath().removeFileExtension().addFileExtension("sqlj"); //$NON-NLS-1$
			if (binPath.segmentCount() >1) {
				classPath = classPath.removeFirstSegments(binPath.segmentCount()-1);
			}
			IFile sqljFile = null;
			for (Iterator i=sourceContainers.iterator();i.hasNext();) {
				// The first source container holding the path is used.
				sqljFile = (IFile)((IContainer)i.next()).findMember(classPath);
				if (sqljFile != null) break;
			}
            if (sqljFile != null) {
            	postProcessSQLJ(sqljFile);
            }
		}
	}
	
	protected void moveMessages(IFile sqljFile, IPath packagePath) throws CoreException {
		IFile javaFile = BuildUtilities.getAssociatedJavaFile(sqljFile,packagePath,currentProject,sqljJavaContainer);
		if (javaFile != null && javaFile.exists()) {
			javaFile.setDerived(true);
			map = new SourceMapper(javaFile.getLocation().toOSString());
			IMarker[] problems = javaFile.findMarkers(IMarker.PROBLEM,true,IResource.DEPTH_ONE);
			if (problems.length>0) {
				for (int m=0;m<problems.length;m++) {
					IMarker problem = problems[m];
					int lineNo = problem.getAttribute(IMarker.LINE_NUMBER,1) ;
					// The Java line number is passed through the SourceMapper, and startLine() is
					// read back as the line on the .sqlj file.
					map.tgtLineToSrc(lineNo,0);
					int newLineNo=map.startLine();
					String message = (String)problem.getAttribute(IMarker.MESSAGE);
					int severity = problem.getAttribute(IMarker.SEVERITY,IMarker.SEVERITY_INFO);
					IMarker newMarker = sqljFile.createMarker(ProblemMarkerTag);
					newMarker.setAttribute(IMarker.LINE_NUMBER,newLineNo);
					newMarker.setAttribute(IMarker.MESSAGE,message);
					newMarker.setAttribute(IMarker.SEVERITY,severity);
				}
				return;
			}
		}
		else {
			IMarker[] problems = sqljFile.findMarkers(IMarker.PROBLEM,true,IResource.DEPTH_ONE);
			if (problems.length == 0) {
				String currentPackage=BuildUtilities.packageOfFile(sqljFile,srcPaths).toString();
				IMarker newMarker = sqljFile.createMarker(ProblemMarkerTag);
				newMarker.setAttribute(IMarker.LINE_NUMBER,1);
				newMarker.setAttribute(IMarker.MESSAGE, 
					ResourceHandler.getString("WRONGPACKAGE",currentPackage)); //$NON-NLS-1$
				newMarker.setAttribute(IMarker.SEVERITY,IMarker.SEVERITY_ERROR);
			}
		}
	}
	
	protected void fixClassFileForDebug(IFile sqljFile,IPath packagePath) {
		if (BuildUtilities.getModifyDebugPreference()) {
			String baseName = BuildUtilities.getBaseName(sqljFile);
			String outputFileName = new StringBuffer(String.valueOf(baseName))
													.append(".class").toString();  //$NON-NLS-1$
			// Dropping the first segment makes the path project-relative. Example: /P/bin, pkg and
			// A.class give bin/pkg/A.class.
			IPath classFilePath = (binPath.removeFirstSegments(1)).append(packagePath).append(outputFileName);
			IFile classFile = currentProject.getFile(classFilePath);
			if (classFile != null && classFile.exists()) {
				ClassMapper.mainStatus(classFile.getLocation().toOSString(), map);
			}
		}
	}
	
	protected void removeSQLJinOutputDir(IFile file) throws CoreException {
		if (binPath.isPrefixOf(file.getFullPath())) {
			file.delete(true,null);
		}
	}
	
	protected IFile getAssociatedClassFile(IFile sqljFile,IPath packagePath) {
		String baseName = BuildUtilities.getBaseName(sqljFile);		
		String outputFileName = new StringBuffer(String.valueOf(baseName))
												.append(".class").toString();  //$NON-NLS-1$
		IPath classFilePath = (binPath.removeFirstSegments(1)).append(packagePath).append(outputFileName);
		return currentProject.getFile(classFilePath);
	}

	protected void checkCancel(IProgressMonitor fMonitor) {
		if (fMonitor.isCanceled()) {
			// Forgetting the built state means the next build gets no delta and processes the
			// whole project.
			forgetLastBuiltState();
			throw new OperationCanceledException();
		}
	}
}
