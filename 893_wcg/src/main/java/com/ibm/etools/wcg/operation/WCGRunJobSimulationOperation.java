/*
 * Runs the batch simulator in-process, with the thread context class loader switched to one that
 * can see the project's compiled classes. Before the run, a system property is set whose name is
 * the data-model key with PROP_PREFIX removed. getWCGProjectClassLoader gathers the output folder
 * of the project named in the data model and of every project on its resolved classpath. The
 * context loader is put back in a finally block, and any exception is rethrown as an
 * ExecutionException.
 */
package com.ibm.etools.wcg.operation;

import com.ibm.etools.wcg.core.datamodel.IWCGJobDataModelProperties;
import com.ibm.websphere.batch.BatchSimulator;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class WCGRunJobSimulationOperation extends AbstractDataModelOperation implements IWCGJobDataModelProperties {

	/**
	 * Removing this prefix turns a data-model key into the property name the simulator uses; for
	 * example, "IWCGBatchStepDataModelProperties.job-name" becomes "job-name".
	 */
	static final String PROP_PREFIX = "IWCGBatchStepDataModelProperties.";  //$NON-NLS-1$
	/**
	 * Shared with the anonymous loader below, which delegates to it first; it is assigned after
	 * the new loader is built but before the simulator runs.
	 */
	protected ClassLoader oldLoader;

	public WCGRunJobSimulationOperation( IDataModel dataModel){
		super(dataModel);	    
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		BatchSimulator simulator = new BatchSimulator();
	    Properties props = null;
		try {
			// The system property name becomes "com.ibm.websphere.batch.simulator.xjcldir", and
			// its value is read from the full prefixed key.
			System.setProperty( "IWCGBatchStepDataModelProperties.com.ibm.websphere.batch.simulator.xjcldir".replaceFirst(PROP_PREFIX, ""), model.getStringProperty( "IWCGBatchStepDataModelProperties.com.ibm.websphere.batch.simulator.xjcldir" )); 
			
			ClassLoader newLoader = getWCGProjectClassLoader();
			Thread current = Thread.currentThread();
			oldLoader = current.getContextClassLoader();
			try {
				current.setContextClassLoader(newLoader);
				
				simulator.run(props);
			} finally {
				// Restored even when the run throws, so the thread does not keep the project
				// loader.
				current.setContextClassLoader(oldLoader);
			}
		} catch (Exception e) {
			// This also wraps failures from building the loader, such as a malformed URL or a Java
			// model error.
			throw new ExecutionException(e.getMessage(), e);
		} 
		return Status.OK_STATUS;
	}
	
	
	protected ClassLoader getWCGProjectClassLoader() throws MalformedURLException, JavaModelException
	{
		URLClassLoader theClassLoader = null;
		List<URL> urls = new ArrayList<URL>();
		IProject project = getProject();
		// removeFirstSegments(1) drops the project name from the workspace-relative output path,
		// for example "/App/bin" becomes "bin", which is then appended to the project's
		// file-system location; the trailing slash marks the URL as a directory.
		IJavaProject javaProject = JavaCore.create(project);	
		// add the application project's class/jar locations to the classloader
		urls.add(new File(project.getLocation() + "/" + javaProject.getOutputLocation().removeFirstSegments(1) + "/").toURL());
		
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		final IClasspathEntry[] resolvedClasspath = javaProject.getResolvedClasspath(true);
        for (IClasspathEntry classpathEntry : resolvedClasspath) {
	        // Only project references are added; library and container entries are skipped.
	        if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_PROJECT) {
		        IPath projectPath = classpathEntry.getPath();
		        // The first segment of a project entry's path is the referenced project's name.
		        IProject otherProject = root.getProject(projectPath.segment(0));
		        IJavaProject otherJavaProject = JavaCore.create(otherProject);			
				// add the referenced project's class/jar locations to the classloader
				urls.add(new File(otherProject.getLocation() + "/" + otherJavaProject.getOutputLocation().removeFirstSegments(1) + "/").toURL());	     			
	        }
        }
		// loadClass tries the original context loader first and falls back to the project URLs
		// only on ClassNotFoundException, so a class found in both is taken from the original
		// loader.
		theClassLoader = new URLClassLoader(urls.toArray(new URL[0])) {
			
			@Override
			public Class<?> loadClass(String className) throws ClassNotFoundException {
				try {
					// Prefer the original context class loader
					return oldLoader.loadClass(className);
				} catch (ClassNotFoundException e) {
					return super.loadClass(className);
				}
			}
		};
		
	    
		return theClassLoader;
	}

	private IProject getProject()
	{
		String projName = getDataModel().getStringProperty("IWCGBatchStepDataModelProperties.PROJECT");
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
	}
	
	/**
	 * Properties rejects null values, so each of the three model properties must be set, or put
	 * throws.
	 */
	private Properties buildPropsFromDM(){
	    Properties props = new Properties();
	    props.put("IWCGBatchStepDataModelProperties.job-name".replaceFirst(PROP_PREFIX, ""), 		model.getStringProperty( "IWCGBatchStepDataModelProperties.job-name" ));
	    props.put("IWCGBatchStepDataModelProperties.controller-jndi-name".replaceFirst(PROP_PREFIX, ""), 		model.getStringProperty( "IWCGBatchStepDataModelProperties.controller-jndi-name" ));
	    props.put("IWCGBatchStepDataModelProperties.application-name".replaceFirst(PROP_PREFIX, ""), 		model.getStringProperty( "IWCGBatchStepDataModelProperties.application-name" ));

	    return props;
	}	
}
