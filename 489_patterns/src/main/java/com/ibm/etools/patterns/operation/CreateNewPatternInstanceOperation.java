/*
 * Creates a pattern instance as a workspace project named after patternInstanceName, with a folder
 * and an empty XML configuration file inside it. execute calls initProjectHandle, initFolderHandle
 * and initFileHandle in that order. Each step reads the field the previous one set, going from
 * newProject to newFolder to newFile. When a step leaves its field null, the steps after it do
 * nothing. CoreExceptions are logged and never reach the caller.
 */
package com.ibm.etools.patterns.operation;

import com.ibm.etools.patterns.PatternMessages;
import com.ibm.etools.patterns.PatternsPlugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.osgi.util.NLS;

public class CreateNewPatternInstanceOperation extends PatternCreationOperationBase {

	private IProject newProject;
	private IFolder newFolder;
	private IFile newFile;
	
	public IProject getNewProject() {
		return newProject;
	}

	public IFolder getNewFolder() {
		return newFolder;
	}
	
	public IFile getNewFile() {
		return newFile;
	}

	/**
	 * Defaults to empty and is used both as the project name and inside the configuration file
	 * name.
	 */
	private String patternInstanceName = "";
	
	public String getPatternInstanceName() {
		return patternInstanceName;
	}

	public void setPatternInstanceName(String patternInstanceName) {
		this.patternInstanceName = patternInstanceName;
	}

	public CreateNewPatternInstanceOperation() {
	}
	
	public CreateNewPatternInstanceOperation(String name) {
		patternInstanceName = name;
	}
	
	/**
	 * Creates a new operation and sets the scheduling rule
	 * 
	 * @param rule
	 */
	public CreateNewPatternInstanceOperation(ISchedulingRule rule) {
		super(rule);
	}
	
	/**
	 * Creates the pattern instance project, its folder and its configuration file
	 * 
	 * @param monitor
	 * @throws org.eclipse.core.runtime.CoreException
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {		
		// Three units of work, one per step, but only the project and folder steps report work,
		// and only when they create something.
		monitor.beginTask("", 3); //$NON-NLS-1$
		
		initProjectHandle(monitor);
		initFolderHandle(monitor);
		initFileHandle(monitor);
	}

	public void initProjectHandle(IProgressMonitor monitor){
		try {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IProject projectHandle = workspace.getRoot().getProject(patternInstanceName);
			// For an existing project newProject stays null, so the folder and file steps return
			// at once.
			if (!projectHandle.exists()) {
				IProjectDescription description = workspace.newProjectDescription(patternInstanceName);
				projectHandle.create(description, monitor);
				projectHandle.open(monitor);
				// The project is opened before natures are added and children are created, since a
				// closed project cannot take new members.
				addProjectNatures(monitor, projectHandle);
				monitor.worked(1);

				newProject = projectHandle;
			}
		}catch (CoreException ce) {
			PatternsPlugin.getInstance().getLogger().log(Level.SEVERE, ce.getMessage());

		}
	}
	
	public void initFolderHandle(IProgressMonitor monitor) {
		if (newProject == null)
			return;
		
		try{
			IFolder folderHandle = newProject.getFolder(PatternMessages.PatternInstanceProject_folderName);
			if (!folderHandle.exists()) {
				folderHandle.create(true, true, monitor);
				monitor.worked(1);
				// The monitor is marked done here, before the file step, and only when a new
				// folder was created.
				monitor.done();
			}
			// An existing folder is reused, so newFolder is set whether or not it was just
			// created.
			newFolder = folderHandle;
		} catch(CoreException ce){
			PatternsPlugin.getInstance().getLogger().log(Level.SEVERE, ce.getMessage());
		}
	}
	
	public void initFileHandle(IProgressMonitor monitor) {
		if (newFolder == null)
			return;
			
			try {
				// The file name binds the instance name into the
				// PatternInstanceProject_configFileName message and appends .xml. For example, if
				// the message were "{0}Config" and the name were "Foo", the file would be
				// FooConfig.xml.
				String configurationFileName = NLS.bind(PatternMessages.PatternInstanceProject_configFileName, patternInstanceName)+ ".xml"; 
				IFile fileHandle = newFolder.getFile(configurationFileName);

				if(!fileHandle.exists()){
					 // The new file is empty. An existing file is kept unchanged, and force=false
					 // makes creation fail if the local file system is out of sync.
					 InputStream stream = new ByteArrayInputStream(new byte[0]);
					 fileHandle.create( stream, false, monitor );
				}
				newFile = fileHandle;
					  
			} catch(CoreException ce) {	PatternsPlugin.getInstance().getLogger().log(Level.SEVERE, ce.getMessage());}
	 }
}
