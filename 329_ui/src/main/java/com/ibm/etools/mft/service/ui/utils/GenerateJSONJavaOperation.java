/*
 * Builds a companion Java project, named after the service with "Java" appended, as one workspace
 * modification. It creates or opens the project if needed. It ensures the JCN nature is present
 * and makes the project root both the source folder and the output location. It replaces the
 * classpath and writes three generated classes into package gen.json. Finally it makes the service
 * project reference the Java project. Each Java class body comes from JavaUtilities. The utility
 * class is also given the service namespace, the service project's file system directory, the WSDL
 * file name and the port type.
 */
package com.ibm.etools.mft.service.ui.utils;

import com.ibm.broker.config.appdev.JavaUtilities;
import com.ibm.etools.mft.builder.NatureConfiguration;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.IServiceConstants;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class GenerateJSONJavaOperation extends WorkspaceModifyOperation implements IServiceConstants {
		
		
		private Service service;
		private String serviceTns;
		
		public GenerateJSONJavaOperation(Service service,
				                          String serviceTns) {
			this.service = service;
			this.serviceTns = serviceTns;
		}
		
		protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
			String serviceName = service.getName();
			// The monitor gets 90 units, with each step consuming a 10-unit child.
			// setWorkRemaining re-bases the remaining budget after optional steps. For example,
			// when the project already exists and is open, no units are used by create and open,
			// and the next 80 are spread over the rest.
			int stepWork = 90;
			SubMonitor pm = SubMonitor.convert(monitor, stepWork);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject serviceProject = root.getProject( serviceName );
			
			IProject javaProject = root.getProject( serviceName + "Java" ); //$NON-NLS-1$
			try
			{
				if (!javaProject.exists()) {
					javaProject.create(pm.newChild(10));
				}
				if (!javaProject.isOpen()) {
					javaProject.open(pm.newChild(10));
				}
				pm.setWorkRemaining(80);
				IProjectDescription desc = javaProject.getDescription();
				boolean isDescriptionChanged = false;

				// When the JCN nature is missing, the whole nature list is replaced by exactly two
				// entries, Java then JCN. Natures the project already had are dropped, and the
				// description is written back only in this case.
				if (!desc.hasNature("com.ibm.etools.mft.jcn.jcnnature")) { //$NON-NLS-1$
					String[] natures = new String[2];
					natures[0] = JavaCore.NATURE_ID;
					natures[1] = "com.ibm.etools.mft.jcn.jcnnature"; //$NON-NLS-1$
					desc.setNatureIds(natures);
					isDescriptionChanged = true;
				}
				if (isDescriptionChanged) {
					javaProject.setDescription(desc, pm.newChild(10));
				}
				
				NatureConfiguration.configureProject(javaProject);
				pm.setWorkRemaining(70);
				IJavaProject jp = JavaCore.create(javaProject); 
				
				IPath jpPath = javaProject.getFullPath();
				
				IPath outputLocation = null;
				// Reads as "output location is null or differs from the project path". In either
				// case, output is redirected to the project root.
				if (!(( outputLocation = jp.getOutputLocation()) != null) || !outputLocation.equals(jpPath)) { 
					jp.setOutputLocation(jpPath, pm.newChild(10));
				}
				
				// add the source entry plus default JRE and JCN classpath entries
				List<IClasspathEntry> cpList = new ArrayList<IClasspathEntry>();
				// The classpath is rebuilt from scratch on every run. It contains the project root
				// as the only source entry, then the default JRE entries, then the JCN entries, so
				// any earlier custom entries are lost.
				cpList.add(JavaCore.newSourceEntry(jpPath));
				cpList.addAll (Arrays.asList(PreferenceConstants.getDefaultJRELibrary()));
				cpList.addAll (Arrays.asList(JCNUtil.getJCNClasspathEntries()));
				jp.setRawClasspath(cpList.toArray(new IClasspathEntry[cpList.size()]), pm.newChild(10));
				
				pm.setWorkRemaining(40);
				// The package fragment root for the project resource itself matches the source
				// entry set above. The force flags make reruns overwrite existing generated
				// classes instead of failing.
				IPackageFragmentRoot packageRoot = jp.getPackageFragmentRoot(javaProject);
				IPackageFragment thisPackage = packageRoot.createPackageFragment(
						 "gen.json", true, pm.newChild(10) ); //$NON-NLS-1$
				
				//JSON2XML class
				thisPackage.createCompilationUnit(
						JavaUtilities.getJSON2XMLSourceName(serviceName), 
						JavaUtilities.getJSON2XML(serviceName), true, pm.newChild(10));
				
				// The service project's absolute file system path is passed into the generated
				// utility class source.
				String serviceDirectory = serviceProject.getLocation().toOSString();
				String wsdlFileName = service.getWsdlFileName();
				String portType = service.getPortType();

				// utility class
			    thisPackage.createCompilationUnit(
			    		JavaUtilities.getUtilitySourceName(serviceName), 
			    		JavaUtilities.getUtility(serviceName, serviceTns, serviceDirectory, wsdlFileName, portType), 
			    		true, pm.newChild(10));

			    //XML2JSON class
			    thisPackage.createCompilationUnit(
			    		JavaUtilities.getXML2JSONSourceName(serviceName), 
			    		JavaUtilities.getXML2JSON(serviceName), 
			    		true, pm.newChild(10));
			    
			    // The reference check keeps repeated runs from adding the same project reference
			    // twice.
			    if (!WorkspaceHelper.hasReference(serviceProject, javaProject))
			    {
			    	WorkspaceHelper.addProjectReference(serviceProject, javaProject);
			    }	
			    
			} catch (IOException ioe) {
				// An IOException is wrapped in an error CoreException that carries the plugin id
				// and the original cause. In either case, finally still marks the monitor done.
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.service.ui", 0, ioe.getMessage(), ioe)); //$NON-NLS-1$
			} finally {
				if (monitor != null) {
					monitor.done();
				}
			}
		}
	
}
