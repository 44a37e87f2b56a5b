/*
 * Runs the composed wizard operations and then adds to the web project's Java classpath any jar in
 * its J2EE library folder that is not already on it. The project comes from the wizard info when
 * it is set, otherwise from the first JsfWizardOperationBase among the runnables. Any failure
 * during the classpath update is traced, not thrown.
 */
package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.ComposedOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Shell;

public class ComposedJsfOperation extends ComposedOperation implements IWebProjectFeatureOperation {

	/**
	 * Set through setWebProjectInfo; while null, the project is taken from the runnables instead.
	 */
	private IWebProjectWizardInfo projectInfo;

	public void setShell (Shell shell) {
		
	}

	public void setWebProjectInfo (IWebProjectWizardInfo info) {
		projectInfo = info;
	}

	public void execute (IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
		super.execute(pm);
		// Runs only after every composed operation has finished, so it sees the library folder as
		// those operations left it.
		updateClasspathEntries(pm);
	}


	private void updateClasspathEntries (IProgressMonitor pm) {
		IProject            project   = null;
		IWorkspaceRoot      root      = ResourcesPlugin.getWorkspace().getRoot();

		// without project info, take the target project of the first JSF wizard operation
		if (projectInfo == null) {
			List runnables = getRunnables();
			
			// Only the first JsfWizardOperationBase counts; if none is present the project stays
			// null and nothing is changed.
			for (int i = 0; i < runnables.size(); i++) {
				Object runnable = runnables.get(i);
			
				if (runnable instanceof JsfWizardOperationBase) {
					project = ((JsfWizardOperationBase) runnable).getTargetProject();
					break;
				}
			}
		}
		else {
 			project = root.getProject(projectInfo.getProjectName());
		}

		if (project == null) {
			return;
		}
	
		J2EEWebNatureRuntime j2EERuntime = WebNatureRuntimeUtilities.getJ2EERuntime(project);
	
		if (j2EERuntime == null) {
			return;
		}
	
		try {
			IJavaProject j2EEJavaProject = j2EERuntime.getJ2EEJavaProject();
			IContainer   libraryFolder   = j2EERuntime.getLibraryFolder();
			List         jarLibraries    = new ArrayList();
			// Lists only direct file members, so jars in subfolders of the library folder are not
			// considered.
			IResource[]  libraryFiles    = libraryFolder.members(IContainer.FILE);

			// find the jars in the library folder that may need to be added to the classpath
			for (int i = 0; i < libraryFiles.length; i++) {
				IResource libraryFile = libraryFiles[i];
				 
				// The match is case-sensitive: a file named "x.JAR" has extension "JAR" and is
				// skipped.
				if ("jar".equals(libraryFile.getFileExtension())) {
					jarLibraries.add(libraryFile.getProjectRelativePath().toString());
				}
			}

			List        newClasspath = new ArrayList();
			IClasspathEntry[] classpath    = j2EEJavaProject.getRawClasspath();
             
			// start with existing classpath entries
			for (int i = 0; i < classpath.length; i++) {
				// Existing entries keep their order, so new library entries are appended after
				// them.
				newClasspath.add(classpath[i]);
			}
				
			// add any jars found in the library folder that are not yet on the classpath
			for (int i = 0; i < jarLibraries.size(); i++) {
				// The stored paths are project-relative, so they are resolved against the project
				// again here.
				IResource library = project.findMember(new Path((String) jarLibraries.get(i)));
				
				if (!j2EEJavaProject.isOnClasspath(library)) {
					newClasspath.add(JavaCore.newLibraryEntry(library.getFullPath(), null, null));
				}
			}
			
			// The output location is passed back unchanged; only the entry list is replaced.
			j2EEJavaProject.setRawClasspath(
				(IClasspathEntry[]) newClasspath.toArray(new IClasspathEntry[0]),
				j2EEJavaProject.getOutputLocation(),
				pm
			);	
		}
		catch (Throwable t) {
			// Errors are swallowed and only traced, so a classpath problem does not make execute
			// fail.
			Debug.trace("[wiz]  problem setting project classpath in wizard operation post-processing: " + t, "wizard"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

}
