/*
 * Copies each IDL entry of the import's schema list from its original location into the workspace.
 * When the options ask to import resources, each entry is also copied to a backup location under
 * the importFiles folder. A broker project uses the selected folder or the project itself as the
 * target; any other project uses its IDL folder. Files are written through java.io paths built
 * from project locations, so both touched folders are refreshed at the end for the workspace to
 * see them.
 */
package com.ibm.etools.msg.importer.corba.operation;

import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.corba.CORBAPluginMessages;
import com.ibm.etools.msg.importer.corba.pages.IDLImportOptions;
import com.ibm.etools.msg.importer.corba.pages.XGenIDLFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Copies the imported IDL files into the workspace and, if requested, keeps
 * backup copies of them in the import folder.
 * 
 */

public class ImportCORBAIDLOperation extends BaseOperation {

	protected IDLImportOptions  fImportOptions = null;

	/**
	 * Constructor.
	 * @param importOptions Options for importing the corba schema
	 */
	public ImportCORBAIDLOperation(IMSGReport report, IDLImportOptions importOptions) {
		super(report);
		fImportOptions = importOptions;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.utilities.BaseOperation#executeOperation(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void executeOperation(IProgressMonitor monitor) throws CoreException, InvocationTargetException,InterruptedException {

		IContainer targetFolder = fImportOptions.getSelectedProject();
		if (fImportOptions.isMessageBrokerProject()){
			// For a broker project with no folder selected, files go straight into the project
			// root.
			if (fImportOptions.getSelectedFolder() != null)
				targetFolder = fImportOptions.getSelectedFolder();
		}else{
			
			// The selected project is cast to IProject; its IDL folder may not exist yet and is
			// created before the first copy.
			targetFolder = ((IProject)targetFolder).getFolder("IDL"); //$NON-NLS-1$
		}
		
		IFolder importFolder = fImportOptions.getSelectedProject().getFolder("importFiles");
		
		for (XGenSchemaFile schemaFile : fImportOptions.getSchemaList().getEmittableFiles()) {
			if (schemaFile instanceof XGenIDLFile) {
				XGenIDLFile idlFile = (XGenIDLFile) schemaFile;
				File srcFile = idlFile.getOriginalIDLFilePath().toFile();
				// Entries whose original file is missing or is a directory are skipped with no
				// report and no progress.
				if (srcFile.exists() && srcFile.isFile()) {

					if (!targetFolder.exists()){
						// Only a folder can be created here; a missing project root is left as it
						// is.
						if (targetFolder instanceof IFolder){
							((IFolder) targetFolder).create(true, true, monitor);
						}
					}
						IPath destPath = targetFolder.getFullPath().append(idlFile.getSerializedFileName());
						// Maps the workspace path to a file-system path by dropping the project
						// segment and appending the rest to the project location, e.g.
						// /Proj/IDL/bank.idl becomes the location of Proj plus IDL/bank.idl.
						File destFile = idlFile.getProject().getLocation().append(destPath.removeFirstSegments(1)).toFile();
						
						//Save to workspace
						try {
							copyFile(srcFile, destFile);
							
							String message;
							
							// Root and included IDL files are logged with different messages.
							if (idlFile.isRootIDL()){
								message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_save_to_workspace;
							}else{
								message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_include_IDL;
							}
							fReport.addInfo(message, 
								idlFile.getOriginalIDLFilePath().lastSegment(), destPath.toString());
							monitor.worked(1);
						} catch (IOException e) {
							String message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_save_to_workspace_exc;
							fReport.addInfo(message, 
								idlFile.getOriginalIDLFilePath().lastSegment(),
								destPath.toString());
							// A failed copy is logged and then ends the whole operation, so later
							// entries are not copied.
							throw new MSGModelCoreException(e);
						}
					
						if(fImportOptions.isToImportResource()){
							if(!importFolder.exists()){
								importFolder.create(true, true, monitor);
							}
							IPath backupPath = idlFile.getBackupPath();
							
							// Nested backup folders are created only when a non-empty namespace is
							// set.
							if ((fImportOptions.getNamespaceURI() != null)&&(!"".equals(fImportOptions.getNamespaceURI()))){
								
								// Creates the intermediate backup folders, skipping the first two
								// segments and the file name. For /Proj/importFiles/a/b/x.idl
								// (five segments), i runs 2 and 3, giving /Proj/importFiles/a and
								// then /Proj/importFiles/a/b, each created as a project folder
								// once the project segment is dropped.
								for(int i=2; i < backupPath.segmentCount()-1; i++){
									IPath path = backupPath.removeLastSegments((backupPath.segmentCount()-1)-i);
									if (!path.toFile().exists()){
										fImportOptions.getSelectedProject().getFolder(path.removeFirstSegments(1)).create(true, true, monitor);
									}
								}
									
							}
							
							// Resolves the backup path against the location of the message set
							// folder's project, again dropping the leading project segment.
							File destMSGFile = idlFile.getMsetFolder().getProject().getLocation().append(backupPath.removeFirstSegments(1)).toFile();
							
							//Save to msg
							try {
								copyFile(srcFile, destMSGFile);
								
								String message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_copy_backup;
								fReport.addInfo(message, 
									idlFile.getOriginalIDLFilePath().lastSegment(), destMSGFile.toString());
								
							} catch (IOException e) {
								String message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_copy_backup_exc;
								fReport.addInfo(message, 
									idlFile.getOriginalIDLFilePath().lastSegment(),
									destMSGFile.toString());
								throw new MSGModelCoreException(e);
							}
						}
						// A second progress unit per copied entry, whether or not a backup was
						// made.
						monitor.worked(1);

				}
			}
		}

		targetFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		if (fImportOptions.isToImportResource()){
			importFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		}
		
	}
	
	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException   {
		try {
			execute(monitor);
		} catch (Exception e) {
			if (e instanceof CoreException) {
				throw (CoreException)e;
			} else {
				throw new MSGModelCoreException(e);
			}
		}
	}
	
	/**
	 * Copies character by character through the platform default charset. A missing or non-regular
	 * source leaves dest untouched; otherwise dest is deleted and recreated first, so its parent
	 * directory must already exist.
	 */
	protected void copyFile(File src, File dest) throws IOException {
		if (!src.exists() || !src.isFile()) {
			return;
		}
		
		if (dest.exists()) {
			dest.delete();
		}
		
		dest.createNewFile();

		FileReader reader = null;
		FileWriter writer = null;
		
		// A FileNotFoundException while opening ends the copy without reaching the caller; other
		// IOExceptions propagate after the streams that were opened are closed.
		try {
			reader = new FileReader(src);
			writer = new FileWriter(dest);
			int c = 0;
			while((c = reader.read()) != -1) {
				writer.write(c);
			}
		} catch (FileNotFoundException e) {
		} finally {
			if (reader != null) {
				reader.close();
			}
			
			if (writer != null) {
				writer.close();
			}
		}
	}

}
