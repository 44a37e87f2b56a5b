/*
 * Supplies classpath and project setup for server runtime targets. The runtime's chosen VM becomes
 * a JRE container entry. A single container is resolved from the JDK's rt.jar plus the server jar
 * that the subclass locates. Setting a target creates a deployment descriptor chosen by project
 * nature, using operations injected through static setters. Removing a target deletes the matching
 * per-version folder from the project. The operations are shared by all handler instances and must
 * be set before a target is applied, or descriptor creation is skipped.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.common.descriptor.CreateDescriptorOperation;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.StaticWebNatureRuntime;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.java.core.ClasspathRuntimeTargetHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;

public abstract class WeblogicRuntimeTargetHandler extends ClasspathRuntimeTargetHandler
{
	/**
	 * Each may stay null, in which case the matching descriptor step does nothing.
	 */
	protected static CreateDescriptorOperation createEarDescriptorOperation;
	protected static CreateDescriptorOperation createEjbDescriptorOperation;
	protected static CreateDescriptorOperation createWebDescriptorOperation;
	
	public IClasspathEntry[] getDelegateClasspathEntries(IRuntime runtime)
	{
		// Assumes the runtime's delegate is an IWeblogicRuntime; any other delegate makes the cast
		// throw ClassCastException.
		IWeblogicRuntime weblogicRuntime = (IWeblogicRuntime) runtime.getDelegate();
		IVMInstall vmInstall = weblogicRuntime.getVMInstall();
		if (vmInstall != null)
		{
			String name = vmInstall.getName();
			// The container path is the JRE container id followed by the standard VM type and the
			// VM's name; with no VM selected, null is returned.
			return new IClasspathEntry[] {JavaCore.newContainerEntry(new Path(JavaRuntime.JRE_CONTAINER)
					.append("org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType").append(name))};
		}
		return null;
	}

	public String[] getClasspathEntryIds(IRuntime runtime)
	{
		// One container with a null id; both methods below that take an id ignore it, so the
		// content depends only on the runtime.
		return new String[1];
	}

	public abstract String getLabel();

	public String getClasspathContainerLabel(IRuntime runtime, String id)
	{
		return getLabel();
	}

	public abstract IPath getWeblogicJarPath(IRuntime runtime);

	public IClasspathEntry[] resolveClasspathContainer(IRuntime runtime, String id)
	{
		List list = new ArrayList();

		IWeblogicRuntime weblogicRuntime = (IWeblogicRuntime) runtime.getDelegate();
		IPath jdkPath = new Path(weblogicRuntime.getJavaHomeDir());
		// Builds javaHome/jre/lib/rt.jar, e.g. a Java home of /opt/jdk gives
		// /opt/jdk/jre/lib/rt.jar.
		jdkPath = jdkPath.append("jre").append("lib").append("rt.jar");
		addLibraryEntry(list, jdkPath);

		IPath weblogicJarPath = getWeblogicJarPath(runtime);
		addLibraryEntry(list, weblogicJarPath);
		// rt.jar is added before the server jar, which sets their order in the resolved list.
		return resolveList(list);
	}

	public void removeRuntimeTarget(IProject project, IRuntime runtime, IProgressMonitor monitor)
	{
		super.removeRuntimeTarget(project, runtime, monitor);

		// The folder name follows the runtime type id suffix, e.g. an id ending in .81 deletes
		// wls81; any other id deletes nothing.
		String runtimeTypeId = runtime.getRuntimeType().getId();
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId))		
			FileUtil.safeDelete(project.getFolder("wls81"));
		else if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId))
			FileUtil.safeDelete(project.getFolder("wls70"));
		else if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId))
			FileUtil.safeDelete(project.getFolder("wls61"));

	}

	public void setRuntimeTarget(IProject project, IRuntime runtime, IProgressMonitor monitor) throws CoreException
	{
		// The superclass sets up the target first, then at most one descriptor is created. EAR is
		// checked before EJB and EJB before web, so a project with several natures gets only the
		// first match.
		super.setRuntimeTarget(project, runtime, monitor);
		if (EARNatureRuntime.hasRuntime(project))
			createEarDescriptor(project, runtime);
		else if (EJBNatureRuntime.hasRuntime(project))
			createEjbDescriptor(project, runtime);
		else if (J2EEWebNatureRuntime.hasRuntime(project) || StaticWebNatureRuntime.hasRuntime(project))
			createWebDescriptor(project, runtime);
	}

	public static void setCreateEarDescriptorOperation(CreateDescriptorOperation op)
	{
		createEarDescriptorOperation = op;
	}

	public static void setCreateEjbDescriptorOperation(CreateDescriptorOperation op)
	{
		createEjbDescriptorOperation = op;
	}

	public static void setCreateWebDescriptorOperation(CreateDescriptorOperation op)
	{
		createWebDescriptorOperation = op;
	}
	
	private void createEarDescriptor(IProject project, IRuntime runtime)
	{
		if (createEarDescriptorOperation != null)
		{
			try
			{
				// Runs with a null progress monitor; failures are printed, not rethrown, so
				// setRuntimeTarget still completes.
				createEarDescriptorOperation.run(project, runtime, null);
			} catch (InvocationTargetException e)
			{
				e.printStackTrace();
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

	}

	private void createEjbDescriptor(IProject project, IRuntime runtime)
	{
		if (createEjbDescriptorOperation != null)
		{
			try
			{
				// Same handling as the EAR descriptor operation.
				createEjbDescriptorOperation.run(project, runtime, null);
			} catch (InvocationTargetException e)
			{
				e.printStackTrace();
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void createWebDescriptor(IProject project, IRuntime runtime)
	{
		if (createWebDescriptorOperation != null)
		{
			try
			{
				// Same handling as the EAR descriptor operation.
				createWebDescriptorOperation.run(project, runtime, null);
			} catch (InvocationTargetException e)
			{
				e.printStackTrace();
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
