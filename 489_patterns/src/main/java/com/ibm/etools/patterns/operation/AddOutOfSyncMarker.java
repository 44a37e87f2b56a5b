package com.ibm.etools.patterns.operation;

import com.ibm.etools.patterns.PatternMessages;
import com.ibm.etools.patterns.PatternsPlugin;

import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * AddOutOfSyncMarker 
 * 
 * This resource runner used to add the warning to indicate that a file is out of sync.	
 *
 */
public class AddOutOfSyncMarker implements IWorkspaceRunnable {

	/**
	 * The pattern instance to be handled. 
	 */
	IProject patternInstance;
	
	/**
	 * default constructor.
	 */
	public AddOutOfSyncMarker() {
		
	}

	/**
	 *  Run the marker addition process. This process will get the configuration files and summaryFiles folder
	 *  to get the affected files and then do warning marker addition for each one of them.
	 * @param monitor The progress monitor.
	 * @throws CoreException
	 */
	public void run(IProgressMonitor monitor) throws CoreException {
		// Nothing to mark unless the instance project has been set and still exists.
		if(patternInstance ==null || !patternInstance.exists())
			return;
		IProject[] refProjects = patternInstance.getReferencedProjects();
		// An instance that references no projects has nothing to fall out of sync with, so no
		// markers are added.
		if(refProjects ==null || refProjects.length ==0)
			return;

		String patternInstanceName = patternInstance.getName();
		IFolder folder = patternInstance.getFolder(PatternMessages.PatternInstanceProject_folderName);
		if(folder !=null && folder.exists()){
			try {
			IResource[] resources = folder.members();
				for(IResource resource :resources){
					if(resource instanceof IFile){
						IFile file = (IFile) resource;
						// Built from the instance name, e.g. a template binding "{0}" and name
						// "shop" yields "shop.xml"; it must match the name used at creation.
						String configName =NLS.bind(PatternMessages.PatternInstanceProject_configFileName, patternInstanceName)+ ".xml"; 
						if(configName.equals(file.getName())){
							addWarningMarkerToFile(file,PatternMessages.Configuration_outOfSynch);
						}else if("html".equalsIgnoreCase(file.getFileExtension()) ||"htm".equalsIgnoreCase(file.getFileExtension()) ||"shtm".equalsIgnoreCase(file.getFileExtension()) ){
							addWarningMarkerToFile(file,PatternMessages.Summary_outOfSynch);
						}
					}
				}
			}
			catch (CoreException e) {
				// One failure to list the folder stops the loop; files already marked keep their
				// markers.
				PatternsPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			}
		}
		
	}
	
	/**
	 * Returns the pattern instance
	 */
	public IProject getPatternInstance() {
		return patternInstance;
	}

	/**
	 * set the pattern instance
	 * @param patternInstance
	 */
	public void setPatternInstance(IProject patternInstance) {
		this.patternInstance = patternInstance;
	}
	
	/**
	 * Add the warning marker to a file (warn user that a file is out of sync)
	 * @param file target file
	 * @param message The warning message.
	 */
	protected void addWarningMarkerToFile(IFile file,String message){
		try {
			IMarker[] markers = file.findMarkers("com.ibm.etools.patterns.outOfSync", false,IResource.DEPTH_ZERO);
			// At most one out-of-sync marker per file: an existing one is kept and its message is
			// not updated.
			if(markers == null || markers.length==0){
				IMarker marker = file.createMarker("com.ibm.etools.patterns.outOfSync");
			    // Attributes are set one by one after creation, so a failure partway leaves a
			    // marker with only some attributes.
			    marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
			    marker.setAttribute(IMarker.PRIORITY,IMarker.PRIORITY_NORMAL);
			    marker.setAttribute(IMarker.MESSAGE,message);
			}            
		} catch (CoreException e) {
			PatternsPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		}

	}
}
