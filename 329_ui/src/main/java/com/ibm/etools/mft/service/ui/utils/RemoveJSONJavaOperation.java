/*
 * Undoes the JSON Java generation for a service by deleting the three generated classes from the
 * companion "<service>Java" project. The project itself, along with the service project's
 * reference to it, is removed only when no other Java code remains. A source package other than
 * gen.json that contains Java resources, or a class in gen.json that is not one of the three
 * generated ones, keeps the project. If reading the Java model throws, the scan stops and the
 * decision uses whatever was found up to then.
 */
package com.ibm.etools.mft.service.ui.utils;

import com.ibm.broker.config.appdev.JavaUtilities;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.IServiceConstants;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class RemoveJSONJavaOperation extends WorkspaceModifyOperation implements IServiceConstants {
	
	private Service service;
	
	public RemoveJSONJavaOperation(Service service) {
		
		this.service = service;		
	}
	
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
			
		String serviceName = service.getName();
		
		// There are 40 units in total: up to three deletions of 10 each, then 10 reserved by
		// setWorkRemaining for deleting the project.
		int stepWork = 40;
		SubMonitor pm = SubMonitor.convert(monitor, stepWork);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject serviceProject = root.getProject( serviceName );
		
		IProject javaProject = root.getProject( serviceName + "Java" ); //$NON-NLS-1$
		
		// Without the Java project there is nothing to remove, and the reference is left
		// untouched.
		if (!javaProject.exists() )
		{
			return;
		}

		try {
			boolean hasRemainingClasses = false;

			IJavaProject javaJP = JavaCore.create(javaProject);
			try {
				for (IPackageFragment aPackageFragment : javaJP.getPackageFragments()) {
					// Only source fragments are examined, so packages in binary roots such as JRE
					// or JCN libraries never count as remaining classes.
					if (aPackageFragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
						if ("gen.json".equals(aPackageFragment.getElementName())) { //$NON-NLS-1$
							for (ICompilationUnit aCompilationUnit : aPackageFragment.getCompilationUnits()) {
								String compilationUnitName = aCompilationUnit.getElementName();
								// Only remove the generated utility, JSON2XML and XML2JSON classes
								if (JavaUtilities.getUtilitySourceName(serviceName).equals(compilationUnitName) 
								 || JavaUtilities.getJSON2XMLSourceName(serviceName).equals(compilationUnitName)
								 || JavaUtilities.getXML2JSONSourceName(serviceName).equals(compilationUnitName)){
									// Each deletion is forced and uses its own 10-unit child of
									// the monitor.
									aCompilationUnit.delete(true, pm.newChild(10));
								}
								else {
									// There are other classes in this package
									hasRemainingClasses = true;
								}
							}
						}
						else if (aPackageFragment.containsJavaResources()) {
							// There are other package fragments in this project
							hasRemainingClasses = true;
						}
					}
				}	
			} catch (JavaModelException jme) {
			}
            // If remaining classes exist, we need to keep the project around.
			// Otherwise, just delete the project.
			pm.setWorkRemaining(10);
			// The reference is removed before the project is deleted, so the service project is
			// not left pointing at a missing project.
			if (hasRemainingClasses == false) {
				// remove reference, and delete the project
				WorkspaceHelper.removeReference(serviceProject, javaProject);
				// For a project, the first argument decides whether contents on disk are deleted.
				// It is true only when the entire project tree is in sync with the file system;
				// the second argument, force, is false.
				javaProject.delete(javaProject.isSynchronized(IResource.DEPTH_INFINITE), false, pm.newChild(10));
			}
				
		} finally {
			if (monitor != null) {
				monitor.done();
			}
		}
	}
}
