/*
 * Binds a JsfClasspathContainerV61 for the project under the fixed container path "jsf.v61",
 * whatever containerPath JDT passes in. It registers a single container for the single project,
 * and the NullProgressMonitor means no progress is reported.
 */
package com.ibm.etools.jsf.extended.wizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class JsfClasspathContainerInitializerV61 extends
        ClasspathContainerInitializer
{
    public void initialize(IPath containerPath, IJavaProject project) throws CoreException
    {
        IProgressMonitor monitor = new NullProgressMonitor();
        IClasspathContainer[] containers = new IClasspathContainer[1];
        JsfClasspathContainerV61 container = new JsfClasspathContainerV61(project.getProject());
        containers[0] = container;
        JavaCore.setClasspathContainer(new Path("jsf.v61"), new IJavaProject[]{project}, containers, monitor);//$NON-NLS-1$
    }
}
