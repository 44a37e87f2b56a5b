package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A class used to consolidate external file import actions.
 * 
  */
public class ExternalFileImporter {

	public ExternalFileImporter() {
	}
	
	/**
	 * Takes a map of external files(those outside of the workspace) to be imported
	 * into the workspace.
	 * 
	 * @param externalXSDFileToExternalXSDPathMap Map of external file system IPaths to workspace IPaths.
	 * @return Returns true if no exceptions occurred.
	 */
	public static boolean importExternalXSDFiles(Map externalXSDFileToExternalXSDPathMap) {
		
		// Declared outside the loop so the catch blocks can report the workspace path of the file
		// that failed.
		IFile externalFile = null;
		
        //Loop through all of the external XSDs,  copying and import it.
		for (Iterator iter = externalXSDFileToExternalXSDPathMap.keySet().iterator(); iter.hasNext();) {
			IPath fileToBeImportedIPath = (IPath) iter.next();  //The external file's IPath.
			IPath wksFileToBeImportedIPath = (IPath) externalXSDFileToExternalXSDPathMap.get(fileToBeImportedIPath);  //The external file's IPath in workspace.

			// Set up our streams.
			FileInputStream fis = null;
			
            // Get the streams for our file to be imported.
			try {
				externalFile = ResourcesPlugin.getWorkspace().getRoot().getFile(wksFileToBeImportedIPath);
				// The parent folders are created first because create fails when the parent
				// container is missing.
				CoreModelResourceHelper.generateContainer(externalFile.getFullPath().removeLastSegments(1), new NullProgressMonitor());
				fis = new FileInputStream(new File(fileToBeImportedIPath.toOSString()));

				if(externalFile != null) {
					// An existing read-only file is left unchanged and still counts as success.
					if(externalFile.exists() && !externalFile.isReadOnly()){ // just overwrite if not readonly
						externalFile.setContents(fis, true, true, null);
					}else if(!externalFile.exists()){
						// Passing false to create makes it fail with a CoreException if the file
						// appears out of sync on disk.
						externalFile.create(fis, false, null);
					}
				}			

			} catch (CoreException ce) {
				String errorName = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");	//$NON-NLS-1$
				Object objParams[] = {((IPath) externalFile.getFullPath()).toOSString()};
				CoreModelUtilitiesPlugin.getPlugin().postError(116, errorName, null, objParams, ce);
				return false;
			} catch (FileNotFoundException e) {
				String errorName = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");	//$NON-NLS-1$
				Object objParams[] = {((IPath) externalFile.getFullPath()).toOSString()};
				CoreModelUtilitiesPlugin.getPlugin().postError(116, errorName, null, objParams, e);
				return false;
			} finally {
				// attempt to close the stream
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					String errorName = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");	//$NON-NLS-1$
					Object objParams[] = {((IPath) externalFile.getFullPath()).toOSString()};
					CoreModelUtilitiesPlugin.getPlugin().postError(116, errorName, null, objParams, e);
					// Returning from finally discards the return value set in the try block, so a
					// close failure reports false even after a good copy.
					return false;
				}
			}
		}
	
		return true;
	}	
		
}
