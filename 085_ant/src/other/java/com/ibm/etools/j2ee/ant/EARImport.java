/*
 * Ant task that imports an EAR archive into the workspace as an enterprise application project.
 * execute checks the archive path and builds a data model from one of two providers, chosen by the
 * shared flag. It fills in the project name, the file name and an optional runtime, and can add a
 * filtered list of utility jars. It then runs the import operation with the task's progress
 * monitor. filterEJBClientJars supplies that list by dropping EJB client jars from the EAR's
 * utilities and web libraries. Values given through the setters are read only when execute runs.
 */
package com.ibm.etools.j2ee.ant;

import com.ibm.etools.ant.extras.MonitorHelper;
import com.ibm.etools.ant.extras.common.ResourceHandler;
import com.ibm.etools.j2ee.internal.binary.BinaryEARComponentImportDataModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentImportDataModelProvider;
import org.eclipse.jst.j2ee.internal.archive.ArchiveWrapper;
import org.eclipse.jst.j2ee.internal.archive.operations.EARComponentImportOperation;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class EARImport extends Task{
	private String earFile;
	private String earProjectName;
	private String targetRuntime;
	private boolean withUtilityJars = false;
	private boolean shared = false;
	private File ear;
	
	/**
	 * Requires ear to be created from earFile first. Fails the build when no path was given or
	 * when the path is not an existing regular file, so a directory is rejected too.
	 */
	protected void validateAttributes() throws BuildException {
		if (earFile == null)
			throw new BuildException(ResourceHandler.getString("EARImport.missingEarFileParam")); //$NON-NLS-1$
		if (!(ear.exists() && ear.isFile()))
			throw new BuildException(ResourceHandler.getString("EARImport.missingEarFile", earFile)); //$NON-NLS-1$
	}
	
	public void execute() throws BuildException{
		super.execute();
		IProgressMonitor mon = MonitorHelper.getProgressMonitor(this);
		mon.beginTask(ResourceHandler.getString("Common.importingFile", earFile), 0); //$NON-NLS-1$
		//Check that file exsits and that it is a file
		ear = new File(earFile);
		// validateAttributes reads ear, so it runs only after ear is built from earFile just
		// above.
		validateAttributes();
		IDataModel model = null;
		
		// Shared imports use the binary provider and later that model's default operation. Other
		// imports use the standard EAR provider and an explicitly built
		// EARComponentImportOperation.
		if(isShared()){
			model = DataModelFactory.createDataModel(new BinaryEARComponentImportDataModelProvider());
		}else{
			model = DataModelFactory.createDataModel(new EARComponentImportDataModelProvider());
		}
		// With no project name the property is left unset, so the provider's own default applies.
		if(earProjectName!= null)
			model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", earProjectName); //$NON-NLS-1$
		
		model.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", earFile); //$NON-NLS-1$
		
		// The runtime id is looked up through RuntimeManager, and the resulting IRuntime object,
		// not the id string, is stored in the model.
		if(targetRuntime != null){
			IRuntime runtime = RuntimeManager.getRuntime(targetRuntime);
			model.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", runtime); //$NON-NLS-1$
		} 
		
		// In shared mode utility jars are not imported: only a message is logged and no utility
		// list is set on the model.
		if(isWithUtilityJars()){
			if(isShared()){
				log(ResourceHandler.getString("EARImport.sharedUtilities")); //$NON-NLS-1$
			}else{
				// The archive wrapper is read back from the model, which already holds the EAR
				// file name set above.
				ArchiveWrapper archiveWrapper = (ArchiveWrapper)model.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER"); //$NON-NLS-1$
		        
		        if (archiveWrapper.isEarFile()) {
		            Object[] array = archiveWrapper.getEARUtilitiesAndWebLibs().toArray();
		            // Create a new list and assign the array(Utilities) to the list.
		            // Cannot use Arrays.asList due to the requirement of removeAll use below
		            List filteredProjects = new ArrayList();
		            // An empty utility array leaves the empty list in place, so the model still
		            // receives a list rather than no value.
		            if(array != null && array.length != 0){
		            	filteredProjects = filterEJBClientJars(array,archiveWrapper);
		            }
		            model.setProperty("IEnterpriseApplicationImportDataModelProperties.UTILITY_LIST", filteredProjects); //$NON-NLS-1$
		        }
			}
		}
					
		IDataModelOperation earImport = null;
		
		if(isShared()){
			earImport = model.getDefaultOperation();
		}else{
			earImport = new EARComponentImportOperation(model);
		}
		
		// A failure is printed with its cause to standard error and turned into a BuildException
		// built from the message, which stops the Ant build.
		try{
			earImport.execute(mon, null);
		}catch (ExecutionException e){
			e.printStackTrace();
			Throwable t = e.getCause();
			if(t != null){
				t.printStackTrace();
			}
			throw new BuildException(ResourceHandler.getString("EARImport.executionException", e.getMessage())); //$NON-NLS-1$
		}
		
		log(ResourceHandler.getString("EARImport.finished", earFile)); //$NON-NLS-1$
	}
	
	/**
	 * Returns the EAR's utility and web library archives without any EJB client jar. It copies the
	 * array into a modifiable list, asks the wrapper for the client archive of each EJB jar
	 * module, and removes every utility equal to one of those clients. Example: utilities [u1, c1,
	 * u2] and one EJB module whose client is c1 give [u1, u2]. An EJB module with no client adds
	 * nothing.
	 */
	private List filterEJBClientJars(Object[] array, ArchiveWrapper wrapper){
		
		List utilities = new ArrayList(array.length);
		for(int i=0; i<array.length; i++){
			utilities.add(array[i]);
		}
		
		List ejbClientJars = new ArrayList();
		                
        List earModules = wrapper.getEarModules();
        for (int i = 0; i < earModules.size(); i++) {
            ArchiveWrapper temp = (ArchiveWrapper) earModules.get(i);
            if (temp.isEJBJarFile()) {
            	//collect ejbClient jars so they are excluded from the utilities
            	ArchiveWrapper clientArch = wrapper.getEJBClientArchiveWrapper(temp);
            	if(clientArch != null){
            		ejbClientJars.add(clientArch);
            	}
            }
        }
        
        List toRemove = new ArrayList();
        // The break stops at the first match for each client. removeAll below still drops every
        // entry equal to a collected one.
        for( int i=0; i<ejbClientJars.size(); i++){
        	for(int l=0; l<utilities.size(); l++){
        		if(ejbClientJars.get(i).equals(utilities.get(l))){
        			toRemove.add(utilities.get(l));
        			break;
        		}
        	}
        }
        
        utilities.removeAll(toRemove);
        
        return utilities;
     }
	
	public String getEarFile() {
		return earFile;
	}
	
	public void setEarFile(String earFile){
		this.earFile = earFile;
	}

	public String getEarProjectName() {
		return earProjectName;
	}

	public void setEarProjectName(String earProjectName) {
		this.earProjectName = earProjectName;
	}

	public String getTargetRuntime() {
		return targetRuntime;
	}

	public void setTargetRuntime(String targetRuntime) {
		this.targetRuntime = targetRuntime;
	}

	public boolean isWithUtilityJars() {
		return withUtilityJars;
	}

	public void setWithUtilityJars(boolean withUtilityJars) {
		this.withUtilityJars = withUtilityJars;
	}
	
	public void setShared(boolean shared){
		this.shared = shared;
	}

	public boolean isShared(){
		return shared;
	}
}
