/*
 * Supplies the JAR-file delegate for building BAR files: it accepts workspace files whose
 * extension is jar, names their BAR entry, and streams their bytes into the archive output. Both
 * add methods first look for a copy of the JAR under the directory that JarFileHelper gives, keyed
 * by the project-relative path, and fall back to the workspace file itself. When the workspace
 * copy is used, dependency JARs are not collected; otherwise the internal and referenced JARs of a
 * Java project named after the JAR are added to the caller's dependency set. addToBarFile also
 * reports each outcome through a JarCompilerLog, which is written to the user and service log
 * streams even when an error is rethrown.
 */
package com.ibm.etools.mft.jcn.java.compiler;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.IBARNLConstants;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.trace.TraceFactory;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.mft.jcn.util.JarFileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;

public class JarCompiler implements IBarGeneratorDelegate, IJCNConstants, BARConstants, IBARNLConstants {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government "
	+ "Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Message keys resolved through jcnPlugin.getString with the file name as argument; the first
	 * three label the outcomes of canAddToBarFile and the last is logged when no copy of the JAR
	 * is found.
	 */
	public static final String JAR_BAR_CAN_ADD_SUCCESS = "JarCompiler.BAR.canAdd.success";
	public static final String JAR_BAR_CAN_ADD_NOTJAR = "JarCompiler.BAR.canAdd.notjar";
	public static final String JAR_BAR_CAN_ADD_ERROR = "JarCompiler.BAR.canAdd.error";
	public static final String JAR_BAR_FILE_NOT_FOUND = "JarCompiler.BAR.file.not.found";
	

	/**
	 * Shared plugin singletons: jcnPlugin resolves this class's message keys, and barPlugin
	 * resolves the generic failure message used when adding a file throws.
	 */
	private static final JCNToolingPlugin jcnPlugin = JCNToolingPlugin.getInstance();
	private static final BARPlugin barPlugin = BARPlugin.getInstance();
		
	/** Resources with error-severity archive validation markers are refused. */
	public IStatus isValidResource(IResource resource) {
		return BrokerArchiveUtil.isValidResource(resource);
	}

	/**
	 * @see com.ibm.etools.mft.bar.model.IBarGeneratorDelegate#canAddToBarFile(org.eclipse.core.resources.IResource)
	 */
	public IStatus canAddToBarFile(IResource resource) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "canAddToBarFile", new Object[]{resource});		

		// Only files that carry an extension get a verdict by extension; folders, projects and
		// extension-less files fall through to the error status below. The jar test ignores case,
		// so Lib.JAR is accepted. Refusals use CANCEL severity rather than ERROR, while the status
		// code stays IStatus.OK in all three cases.
		if(resource.getType() == IResource.FILE) {
			IFile file = (IFile)resource;
			String extension = file.getFileExtension();
			if(extension != null){
				if(extension.equalsIgnoreCase("jar")){
					String msg = jcnPlugin.getString(JAR_BAR_CAN_ADD_SUCCESS, file.getName());
					IStatus status = new Status(IStatus.OK, "com.ibm.etools.sfm.mft.jcn", IStatus.OK, msg, null);
					TraceFactory.eINSTANCE.exit(this.getClass(), "canAddToBarFile", status);		
					return status;
				} else {
					String msg = jcnPlugin.getString(JAR_BAR_CAN_ADD_NOTJAR, file.getName());
					IStatus status = new Status(IStatus.CANCEL, "com.ibm.etools.sfm.mft.jcn", IStatus.OK, msg, null);
					TraceFactory.eINSTANCE.exit(this.getClass(), "canAddToBarFile", status);		
					return status;
				}
			}
		}

		String msg = jcnPlugin.getString(JAR_BAR_CAN_ADD_ERROR, resource.getName());
		IStatus status = new Status(IStatus.CANCEL, "com.ibm.etools.sfm.mft.jcn", IStatus.OK, msg, null);
		TraceFactory.eINSTANCE.exit(this.getClass(), "canAddToBarFile", status);		
		return status;
	}

	/**
	 * @see com.ibm.etools.mft.bar.model.IBarGeneratorDelegate#getProjectNatureId()
	 */
	public String getProjectNatureId() {
		// The JDT Java nature ID, which ties this delegate to Java projects.
		return "org.eclipse.jdt.core.javanature";
	}

	/**
	 * 
	 * Generate the BAR entry name for the JAR file.
	 * 
	 * @param resource JAR file selected for adding to the BAR file.
	 * @param properties Optional properties; a version number is appended to the name.
	 * 
	 */	
	public String getAddedBarEntryName(IResource resource,
		Properties properties) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "getAddedBarEntryName", new Object[]{resource, properties});		

		// Example: lib/Calc.JAR with versionNumber 1.2 becomes lib/Calc, then lib/Calc_1.2, then
		// lib/Calc_1.2.jar; with no properties or an empty version it becomes lib/Calc.jar. The
		// extension is always re-added in lower case, and toOSString uses the running platform's
		// separators.
		IPath resPath = resource.getProjectRelativePath();
		String resName = resPath.removeFileExtension().toString();
				
		if(properties != null) {
			String version = properties.getProperty("versionNumber");
			if(version != null && ! version.equals(""))
				resName += '_' + version;
		}		
		resPath = new Path(resName).addFileExtension("jar");
		String returnVal = resPath.toOSString();
		
		TraceFactory.eINSTANCE.exit(this.getClass(), "getAddedBarEntryName", returnVal);		
		return returnVal;
	}

	/**
	 * 
	 * Write the JAR file into the BAR file.
	 * 
	 * @param res JAR file resource selected for adding to the BAR file.
	 * @param addedRes Copies JAR file resource.
	 * @param descriptorFragment Not used.
	 * @param userLogStream Log stream for BAR file - required for dialog level info to user.
	 * @param serviceLogStream Log stream for BAR file - required for exception details.
	 * @param dependencyFiles Internal and dependency JAR files.
	 * @param sourceResources Not used.
	 * 
	 */
	public void addToBarFile(IResource res, OutputStream addedRes, OutputStream descriptorFragment, 
			OutputStream userLogStream, OutputStream serviceLogStream, Set dependencyFiles, Set sourceResources, 
			IProgressMonitor monitor, Properties properties) throws Exception{
		
		TraceFactory.eINSTANCE.entry(this.getClass(), "addToBarFile");
		
		String fileName = res.getProjectRelativePath().toOSString();
		// The report is started before any copy so that its elapsed time covers the whole add; the
		// finally block flushes it to both log streams whatever happens.
		JarCompilerLog report = new JarCompilerLog(fileName);
		report.start();
		boolean shouldAddInternalAndDependencies = true;		
		boolean fileAdded = false;
		
		try {				
			// The copy under the JAR destination directory takes precedence over the workspace
			// file; dependency JARs are gathered afterwards only when that copy exists or when
			// neither copy exists.
			IPath metadataPath = JarFileHelper.getInstance().getJarDestinationDirectoryPath();
			metadataPath = metadataPath.append(fileName);
			File metadataFile = metadataPath.toFile();
			if(metadataFile.exists()) {
				fileAdded = addFile(metadataFile, addedRes);
			} else {
				IFile file = (IFile)res;
				if(file.exists()) {
					shouldAddInternalAndDependencies = false;
					fileAdded = addFile(file, addedRes);					
				}
			}
			
			
			// Means that the source file does not exist in either workspace or output directory.
			if(!fileAdded) {
				String msg = jcnPlugin.getString(JAR_BAR_FILE_NOT_FOUND, fileName);
				report.updateUserLog(IStatus.INFO, msg);
				report.updateServiceLog(IStatus.INFO, msg);
			}
		
			if(shouldAddInternalAndDependencies) {				
				addInternalAndDependencies(res, dependencyFiles);
			}
						
			if(fileAdded) {
				report.updateUserLog(IStatus.OK, null);
				report.addElapsedTime();
				report.updateServiceLog(IStatus.OK, null);
			}
		} catch (IOException e) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), e);
			report.updateUserLog(IStatus.ERROR, e.getMessage());		
			String msg = barPlugin.getString("BrokerArchiveFile.failure", new String[] { fileName }) + "\n"; 
			report.updateServiceLog(e, msg);
			report.updateServiceLog(IStatus.ERROR, e.getLocalizedMessage());
			throw (IOException)e;
		} catch (CoreException e) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), e);
			report.updateUserLog(IStatus.ERROR, e.getMessage());		
			String msg = barPlugin.getString("BrokerArchiveFile.failure", new String[] { fileName }) + "\n";
			report.updateServiceLog(e, msg);
			report.updateServiceLog(IStatus.ERROR, e.getLocalizedMessage());
			throw (CoreException)e;
		} finally {
			report.generateUserLog(userLogStream);
			report.generateServiceLog(serviceLogStream);
			TraceFactory.eINSTANCE.exit(this.getClass(), "addToBarFile");
		}
	}
	
	private void addInternalAndDependencies(IResource res, Set dependencyFiles) throws CoreException {
		
		// Get the project name from the project relative path of the JAR.
		String projectName = res.getProjectRelativePath().removeFileExtension().toOSString();
		IJavaProject javaProject =  JCNUtil.getJavaProject(projectName);
		
		if(javaProject != null && javaProject.exists()){
			
			// Internal jars and referenced libraries.
			dependencyFiles.addAll(JarFileHelper.getInstance().getJarFilesForInternalJars(javaProject));
			dependencyFiles.addAll(JarFileHelper.getInstance().getJarFilesForReferenced(javaProject));
		} 
	}
	
	/**
	 * With force set to false, getContents throws a CoreException when the workspace is out of
	 * sync with the file on disk; the File overload below reads the output-directory copy straight
	 * from the file system. Both overloads hand their stream to addInputStream, which closes it.
	 */
	private boolean addFile(IFile file, OutputStream addedRes) throws CoreException, IOException {
		InputStream source = file.getContents(false);					
		return addInputStream(source, addedRes);
	}

	private boolean addFile(File file, OutputStream addedRes) throws IOException {
		InputStream source = new FileInputStream(file);					
		return addInputStream(source, addedRes);
	}
	
	private boolean addInputStream(InputStream source, OutputStream addedRes) throws IOException {
		try {
			// The copy runs in 10240-byte chunks until read returns -1; an empty source writes
			// nothing but still returns true.
			byte[] buffer = new byte[10240];
			int bytesRead;
			while((bytesRead = source.read(buffer)) != -1) { 
				addedRes.write(buffer, 0, bytesRead);
			}
			return true;
		} finally {
			source.close();
			addedRes.close();
		}		
	}

	/**
	 * 
	 * Does nothing.
	 * 
	 * @param res Not used.
	 * @param descriptorFragment Not used.
	 * 
	 */	
	public void addOnlyDeployDescFragToBarFile(IResource res,
			OutputStream descriptorFragment, 
			IProgressMonitor monitor) throws Exception {
		
		TraceFactory.eINSTANCE.entry(this.getClass(), "addOnlyDeployDescFragToBarFile");
					
		TraceFactory.eINSTANCE.exit(this.getClass(), "addOnlyDeployDescFragToBarFile");
	}

	/**
	 * 
	 * Write the JAR file into the BAR file.
	 * 
	 * @param res JAR file resource selected for adding to the BAR file.
	 * @param addedRes Copies JAR file resource.
	 * @param dependencyFiles Internal and dependency JAR files.
	 * @param sourceResources Not used.
	 * 
	 */
	public void addOnlyCmfToBarFile(IResource res, OutputStream addedRes, Set dependencyFiles, Set sourceResources, 
			IProgressMonitor monitor, Properties properties) throws Exception {
		
		TraceFactory.eINSTANCE.entry(this.getClass(), "addOnlyCmfToBarFile");
	
		// This follows the same lookup order as addToBarFile, but without a JarCompilerLog. The
		// result of addFile is ignored, so a JAR found in neither place silently adds nothing, and
		// exceptions propagate without being logged.
		String fileName = res.getProjectRelativePath().toOSString();
		boolean shouldAddInternalAndDependencies = true;		
		
		try {
			IPath metadataPath = JarFileHelper.getInstance().getJarDestinationDirectoryPath();
			metadataPath = metadataPath.append(fileName);
			File metadataFile = metadataPath.toFile();
			if(metadataFile.exists()) {
				addFile(metadataFile, addedRes);
			} else {
				IFile file = (IFile)res;
				if(file.exists()) {
					shouldAddInternalAndDependencies = false;
					addFile(file, addedRes);					
				}
			}
			
			if(shouldAddInternalAndDependencies) {				
				addInternalAndDependencies(res, dependencyFiles);
			}
		} finally {
			TraceFactory.eINSTANCE.exit(this.getClass(), "addOnlyCmfToBarFile");
		}
	}
	
}
