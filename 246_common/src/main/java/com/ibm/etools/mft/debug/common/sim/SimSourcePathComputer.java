/*
 * Computes the source lookup containers for a launch configuration from its project-name
 * attribute. If that name resolves to an existing Java project, the JDT Java source path computer
 * does the work on the same configuration. Otherwise the workspace projects are scanned for one
 * with exactly that name, and if one is found a single project source container is returned. An
 * absent or empty name, or an unknown project, yields an empty array. The protected helpers all
 * resolve from the workspace root returned by getWorkspaceRoot.
 */
package com.ibm.etools.mft.debug.common.sim;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourcePathComputer;

/**
 * 
 * Source path computer that delegates to the Java source path computer for Java projects
 * and uses a project source container otherwise.
 * 
 */
public class SimSourcePathComputer implements ISourcePathComputerDelegate
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5724-I66\n(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
	public SimSourcePathComputer() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate#computeSourceContainers(org.eclipse.debug.core.ILaunchConfiguration, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ISourceContainer[] computeSourceContainers(ILaunchConfiguration configuration, IProgressMonitor monitor) throws CoreException {
		
		ArrayList containerList = new ArrayList();
		ArrayList projects = new ArrayList();
		boolean isJavaProject = false;
		
		// The "" default makes a configuration without the attribute behave the same as one with
		// an empty name.
		String projectName = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");
		
		if (projectName.equals(""))   // project name not specified
		{
			// Returns a zero-length array, never null, so callers can iterate the result directly.
			return (ISourceContainer[])containerList.toArray(new ISourceContainer[containerList.size()]);
		}
		
		// if project name is a java project, use the JavaSourcePathComputer to compute container list. Otherwise add
		// it a source container.
		
		IJavaProject javaProject = getJavaProject(projectName);
		
		// getJavaProject returns null both when no Java project exists and when the name is not a
		// Java project, so both cases take the non-Java branch.
		if (javaProject != null)
			isJavaProject = true;		
		
		if (isJavaProject) {// Java project
			if (projectName.equals(""))
			{
				ILaunchConfigurationWorkingCopy config = configuration.getWorkingCopy();
				config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, projectName);
			}
            // The JDT computer reads the project and classpath from the configuration itself, so
            // the configuration is passed through unchanged.
            return new JavaSourcePathComputer().computeSourceContainers(configuration, monitor);
		} else {	// non-Java project
			// we could only handle one project
			IWorkspaceRoot wsRoot = getWorkspaceRoot();
			IProject prj = null;
			IProject[] allProject = wsRoot.getProjects();
			
			// Names are compared with case-sensitive String.equals and the first match ends the
			// scan.
			for(int i=0; i<allProject.length; i++)
			{
				if(allProject[i].getName().equals(projectName))
				{
					prj = allProject[i];
					break;
				}
			}
			
			if (prj != null)
			{
				// The true flag makes the container also search projects referenced by this one.
				ProjectSourceContainer psc = new ProjectSourceContainer(prj, true);
				containerList.add(psc);
			}
					
			// If no project matched, the list is still empty and an empty array is returned.
			return (ISourceContainer[])containerList.toArray(new ISourceContainer[containerList.size()]);
		}
	}

    protected IJavaProject getJavaProject(String projectName) {
        IJavaModel javaModel = getJavaModel();
        IJavaProject project= javaModel.getJavaProject(projectName);
        // The Java model hands out handles even for projects that do not exist, so exists() is
        // what filters out unknown or non-Java names.
        if (project != null && project.exists()) {
            return project;
        }
        return null;
    }

    protected IJavaModel getJavaModel() {
        return JavaCore.create(getWorkspaceRoot());
    }

    protected IWorkspaceRoot getWorkspaceRoot() {
        return ResourcesPlugin.getWorkspace().getRoot();
    }

}
