package com.ibm.etools.jsf.facesconfig.contracts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

public class ContractsUtil {
	/**
	 * Some constants used for creating the contracts folder
	 */
	public static String defaultContractsFolderPath = "/WebContent/contracts";
	public static String webContentFolder = "WebContent";
	public static String contractsFolder = "contracts";
	private static String separator = File.separator;
	
	/**
	 * This method will check if the WebContent/contracts folder is created.
	 * If the folder is not already created, it will create one.
	 * @param project
	 */
	public static void createMainContractsFolder(IProject project){
		// Null monitor: creation runs without progress reporting or cancellation.
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			IFolder webContent = project.getFolder(webContentFolder);
			// Parent must exist before the child folder can be created, hence WebContent first.
			if(!webContent.exists()){
				// force=true syncs with the file system, so a folder already on disk does not make
				// creation fail.
				webContent.create(true, true, monitor);
			}
			
			IFolder contractsDir = webContent.getFolder(contractsFolder);
			if(!contractsDir.exists()){
				contractsDir.create(true, true, monitor);
			}
		} catch (CoreException e) {
			// Failures are only printed; callers get no signal that the folder may be missing.
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates one folder in the contracts folder for each specified
	 * contract name
	 * @param project
	 * @param contractsToCreate
	 */
	public static void createContractsFolder(IProject project, String[] contractsToCreate){
		IProgressMonitor monitor = new NullProgressMonitor();
		
		for(String contractName : contractsToCreate){
			// The path is project-relative, e.g. "/WebContent/contracts" + separator + "blue".
			// File.separator is platform-dependent while workspace paths use "/".
			IFolder contractFolder = project.getFolder(getMainContractsFolerAsString(project) + separator + contractName);
			if (!contractFolder.exists()) {
				try {
					// Each contract is created independently; one failure does not stop the rest.
					contractFolder.create(true, true, monitor);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns a list containing all the folders from
	 * WebContent/contracts.	
	 * @param project
	 * @return
	 */
	public static List<IFolder> getContractsFolders(IProject project){
		List<IFolder> contractFolders = new ArrayList<IFolder>();
		try {
			IFolder mainContractsFolder = getMainContractsFoler(project);
			// members() throws CoreException when the contracts folder does not exist, so the
			// result is then an empty list.
			IResource[] resourceList = mainContractsFolder.members();
			for(IResource resource : resourceList){
				// Plain files under contracts are skipped; only folders count as contracts.
				if(resource.getType() == IResource.FOLDER){
					contractFolders.add((IFolder)resource);
				}
			}
			return contractFolders;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return contractFolders;
	}
	
	/**
	 * Returns the IProject of the active edior page
	 * @return
	 */
	public static IProject getProject(){
		// Assumes an open workbench window and page; called off the UI thread or with none open,
		// this chain fails.
		IEditorPart editor = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		
		if(editor != null){
			// Cast assumes the active editor edits a workspace file; other inputs throw
			// ClassCastException.
			IFileEditorInput input = (IFileEditorInput) editor.getEditorInput();
			IFile file = input.getFile();
			IProject project = file.getProject();
			return project;
		}
		return null;
	}
	
	/**
	 * Returns the WebContent/contracts folder
	 * @param project
	 * @return the folder
	 */
	public static IFolder getMainContractsFoler(IProject project){
		return project.getFolder(new Path(defaultContractsFolderPath));
	}
	
	/**
	 * Return the string version of WebContent/contracts
	 * @param project
	 * @return
	 */
	public static String getMainContractsFolerAsString(IProject project){
		// The project argument is ignored; the same fixed path is returned for every project.
		return defaultContractsFolderPath;
	}
	
	/**
	 * Splits a comma-separated list of contract names and returns
	 * the trimmed names as a String[].
	 * @param rawContracts 
	 * @return the contract names
	 */
	public static String[] rawContractNamesToArray(String rawContracts){
		// Example: " a, b ,c" gives ["a","b","c"]; an empty string gives [""] and a null argument
		// throws.
		String[] contractList = rawContracts.split(",");
		for(int i = 0; i < contractList.length; i++){
			contractList[i] = contractList[i].trim();
		}
		return contractList;
	}
	
	/**
	 * Joins the contract names into a comma-separated string.
	 * @param contractsArray
	 * @return
	 */
	public static String contractsArrayToString(String[] contractsArray){
		// A null or empty array yields "", so this never returns null.
		String contracts = "";
		if(contractsArray != null){
			for(int i = 0; i < contractsArray.length; i++){
				contracts += contractsArray[i];
				if(i < contractsArray.length - 1){
					// The separator includes a space, so splitting the result again relies on trim
					// in rawContractNamesToArray.
					contracts += ", ";
				}
			}
			return contracts;
		}
		return contracts;
	}
	
	/**
	 * Same joining rule as contractsArrayToString, for a list.
	 */
	public static String contractsListToString(List<String> contractsList){
		String contracts = "";
		if(contractsList != null){
			for(int i = 0; i < contractsList.size(); i++){
				contracts += contractsList.get(i);
				if(i < contractsList.size() - 1){
					contracts += ", ";
				}
			}
			return contracts;
		}
		return contracts;
	}
	
	/**
	 * Copies the contract names into a list.
	 * @param contracts
	 * @return
	 */
	public static List<String> contractsArrayToList(String[] contracts){
		// An empty list comes back for null input, never null.
		List<String> contractList = new ArrayList<String>();
		if(contracts != null){
			for(String contract : contracts){
				contractList.add(contract);
			}
			return contractList; 
		}
		return contractList;
	}
}
