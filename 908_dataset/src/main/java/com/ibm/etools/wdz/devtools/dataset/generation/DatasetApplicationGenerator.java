package com.ibm.etools.wdz.devtools.dataset.generation;

import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.presentation.DatasetEditorPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jet.JET2Platform;

/**
 * Stateful generator: generate(DatasetApplication, ...) stores the names, project and container in
 * fields, so one instance should drive only one generation at a time.
 */
public class DatasetApplicationGenerator {
	
	
	/**
	 * Contains the name of the program available during lifetime of the generator
	 */
	protected String programName;
	
	/**
	 * Contains the project available during the generator lifetime.
	 */
	protected IProject project;
	
	/**
	 * Contains the encodings read from the plugin resources.
	 */
	protected List<String> encodings;
	
	/**
	 * Contains the container available for the generation lifetime 
	 */
	protected IContainer container;
	
	/**
	 * Contains the model path of the file
	 */
	protected IPath modelPath     = new Path(DatasetApplicationConstants.PROGRAM_MODEL_ROOT_PATH);
	
	/**
	 * Contains the source path of the file
	 */
	protected IPath sourcePath    = new Path(DatasetApplicationConstants.COBOL_PROGRAM_ROOT_PATH);
	
	/**
	 * Contains the driver path of the file
	 */
	protected IPath driverPath  = new Path(DatasetApplicationConstants.COBOL_DRIVER_PROGRAM_ROOT_PATH);
	
	/**
	 * Contains the copybook path of the file
	 */
	protected IPath copyBookPath  = new Path(DatasetApplicationConstants.COBOL_COPYBOOK_ROOT_PATH);
	
	/**
	 * Contains the JCL path of the file
	 */
	protected IPath jclPath		  = new Path(DatasetApplicationConstants.JCL_ROOT_PATH);
	
	/**
	 * Contains the driver program name
	 */
	protected String driverProgramName;
	
	/**
	 * Contains the copy book name
	 */
	protected String copyBookName;
	
	/**
	 * 
	 * This method will create all required folders in a project
	 * @param container The IContainer context
	 * @param path The paths to add to the IContainer.
	 * @param monitor The progress monitor
	 * @return the status of the execution
	 * @throws CoreException if something goes wrong when persisting resource
	 */
	private boolean createFolders(IContainer container, IPath path, IProgressMonitor monitor) throws CoreException{
		 // Returns true when at least one folder along the path exists by the end; later segments
		 // overwrite the result, so it reflects the deepest folder checked.
		 boolean result  = false;
		 int segmentCount    = path.segmentCount();
		 
		 for(int i = 0; i < segmentCount; i++){
			 // Builds each prefix in turn, e.g. for "/Generation/COBOL/Model" (3 segments) i=0
			 // keeps "/Generation", i=1 "/Generation/COBOL", i=2 the full path, so parents are
			 // created before children.
			 IPath segmentPath =  path.removeLastSegments(segmentCount - (i + 1));
			 IFolder folder = container.getFolder(segmentPath);
			 
			 if(folder == null || !folder.exists()){
				  // Created with force=true and local=true; a failure surfaces as CoreException
				  // and stops the remaining segments.
				  folder.create(true, true, monitor);
			 }
			 
			 if(folder != null){
				 if(folder.exists()){
					 result = true;
				 }
			 }
		 }
		 
		return result;
		
	}
	
	/**
	 * This method will return the model file used in the application.
	 * @return the model file used in the application.
	 */
	public IFile getModelFile() 
	{
		IFile result = null; 
		String programModelPath =  DatasetApplicationConstants.PROGRAM_MODEL_ROOT_PATH;
		// The model file is "<model root>/<programName>.dataset"; a null programName yields the
		// literal "null" as file name.
		String filePath  = programModelPath + File.separator + programName + DatasetApplicationConstants.MODEL_EXTENSION;
		result = container.getFile(new Path(filePath));
		return result;
	}
	
	/**
	 * This method gets the encodings for the project 
	 * @return the encodings
	 */
	protected List<String> getEncodings(){
		ArrayList<String> result = new ArrayList<String>();
		// Encodings come as one whitespace-separated plugin string; the first token becomes the
		// save encoding in generate.
		StringTokenizer encodingTokenizer
		=  new StringTokenizer(DatasetEditorPlugin.INSTANCE.getString("_UI_XMLEncodingChoices")); //$NON-NLS-1$
		while (encodingTokenizer.hasMoreTokens()){
			result.add(encodingTokenizer.nextToken());
		}
		
		return result;
	}
	
	/**
	 * This method will generate the application
	 * @param packageElement The domain element available to the generator
	 * @param project The project to add resources to
	 * @param programName The name of the program to generate
	 * @param driverProgramName The name of the driver program to generate
	 * @param copyBookName The name of the copy book to generate
	 * @param monitor The progress monitor 
	 * @throws IOException When something goes wrong
	 * @throws CoreException When eclipse something goes wrong
	 * @return the status of the execution
	 */
	public IStatus generate(DatasetApplication packageElement, IProject project, String programName, String driverProgramName,
			                String copyBookName, IProgressMonitor monitor) throws IOException, CoreException{
		
		// Result is never assigned, so this method always returns null; the JET status from the
		// inner generate is discarded.
		IStatus result = null;
		
		this.programName       = programName;  
		this.driverProgramName = driverProgramName;
		this.copyBookName      = copyBookName;
		this.project           = project;
		this.encodings         = getEncodings();
		this.container		   = null;
				
		if(project != null){
			if(project.exists()){
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IResource resource = root.findMember(new Path(project.getName()));
				// findMember returns null for a missing member, so this depends on the project
				// name resolving to an existing workspace resource.
				if(resource.exists() && resource instanceof IContainer){
					container = (IContainer) resource;
				}			
			}
		}
				
		// With no usable container nothing is created, saved or generated, and null is returned
		// without an error.
		if(container != null){
			//Create the folders if they are not already determined to be there
			createFolders(container, modelPath, monitor);
			createFolders(container, sourcePath, monitor);
			createFolders(container, driverPath, monitor);
			createFolders(container, copyBookPath, monitor);
			createFolders(container, jclPath, monitor);
					
            IFile file = getModelFile();
	
	        ResourceSet resourceSet = new ResourceSetImpl();

	         // A platform resource URI lets EMF save straight into the workspace file under the
	         // model folder.
	         URI uri  = URI.createPlatformResourceURI(file.getFullPath().toString());
	         Resource  resource = resourceSet.createResource(uri);

            //If the application element is present then add it to the resource
            if(packageElement != null){
            	// Adding the element to the new resource moves it out of any resource it was
            	// contained in before.
            	resource.getContents().add(packageElement);
            }

	        Map<String,String> options = new HashMap<String,String>();
	        // Throws IndexOutOfBoundsException if the encoding choices string has no tokens.
	        options.put(XMLResource.OPTION_ENCODING,  encodings.get(0));

	        //Now save with the encoding.
	        resource.save(options);

	        String templateId = DatasetApplicationConstants.PATTERN_ID;

	        //Generate the cobol, driver, copybook and jcl source based on the input being a valid model
	        this.generate(templateId, resource, project, this.programName, this.driverProgramName, this.copyBookName, monitor);

		}//if container is null do not generate anything.
		
		return result;
	}
	
	/**
	 * This method invokes the JET to generate the files
	 * @param templateId the template id to use
	 * @param model  The model to use to generate the code
	 * @param project the project to generate into
	 * @param programName The cobol program name
	 * @param driverProgramName The driver program name
	 * @param copyBookName The copy book name
	 * @param monitor The progress monitor to use
	 * @return the state of the execution  
	 */
	public IStatus generate(String templateId, Resource model, IProject project, String programName, String driverProgramName, String copyBookName, IProgressMonitor monitor) {
		// Returns whatever JET reports; every argument key below must match the names the
		// templates read.
		IStatus result = null;
		 /*Set the arguments to be passed into the JET for use during the transformation*/	
		Map<String, String> arguments = new HashMap<String, String>();
        arguments.put("projectName", project.getName() ); //$NON-NLS-1$
        arguments.put("modelPath", this.modelPath.toString() ); //$NON-NLS-1$
        arguments.put("sourcePath", this.sourcePath.toString()); //$NON-NLS-1$
        arguments.put("driverPath",this.driverPath.toString() ); //$NON-NLS-1$
        arguments.put("copyBookPath", this.copyBookPath.toString() ); //$NON-NLS-1$
        arguments.put("jclPath", this.jclPath.toString()); //$NON-NLS-1$
        arguments.put("cobolProgramName", programName); //$NON-NLS-1$
        arguments.put("driverProgramName", driverProgramName);//$NON-NLS-1$
        arguments.put("copyBookName", copyBookName);//$NON-NLS-1$
		/*Run the JET transform on the given template id and model/arguments*/
		result = JET2Platform.runTransformOnObject(templateId, model, arguments, monitor);
		
		return result;
	}
}
