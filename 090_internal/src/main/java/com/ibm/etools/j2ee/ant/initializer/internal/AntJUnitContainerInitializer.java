/*
 * Supplies JUnit classpath entries when the inherited initializer leaves the JUnit container
 * unresolved or empty, by building library entries from the installed org.junit and
 * org.hamcrest.core bundles. initialize first lets the superclass run, then reads the container
 * back from JavaCore and installs its own two-entry container only if nothing usable came back.
 * getCPEntryFromBundle turns a bundle resource into a local file path and a library entry, and
 * getDescription maps the version segment of the container path to a label.
 */
package com.ibm.etools.j2ee.ant.initializer.internal;

import java.net.URL;

import org.eclipse.ant.core.AntCorePlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IAccessRule;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.junit.JUnitMessages;
import org.eclipse.jdt.internal.junit.buildpath.JUnitContainerInitializer;
import org.eclipse.jdt.junit.JUnitCore;
import org.osgi.framework.Bundle;

/** 
 * The <code>JUnitContainerInitializer</code> takes care of initializing the 
 * classpath container with the class path entries for JUnit.  
 */
public class AntJUnitContainerInitializer extends JUnitContainerInitializer
{
	private static final String JUNIT3_8_1= "3.8.1"; //$NON-NLS-1$
	private static final String JUNIT3= "3"; //$NON-NLS-1$
	private static final String JUNIT4= "4"; //$NON-NLS-1$

	/**
	 * Fixed, application-kind container that returns the entries array it was built with; the
	 * description depends only on whether the path equals the JUnit 4 container path.
	 */
	private static class JUnitContainer implements IClasspathContainer
	{
		private final IClasspathEntry[] fEntries;
		private final IPath fPath;

		public JUnitContainer(IPath path, IClasspathEntry[] entries)
		{
			fPath = path;
			fEntries = entries;
		}

		@Override
		public IClasspathEntry[] getClasspathEntries()
		{
			return fEntries;
		}

		public String getDescription()
		{
			if (JUnitCore.JUNIT4_CONTAINER_PATH.equals(fPath))
			{
				return JUnitMessages.JUnitContainerInitializer_description_junit4;
			}
			return JUnitMessages.JUnitContainerInitializer_description_junit3;
		}

		public int getKind()
		{
			return K_APPLICATION;
		}

		public IPath getPath()
		{
			return fPath;
		}
	}

	/*
	 * @see ClasspathContainerInitializer#initialize(IPath, IJavaProject)
	 */
	@Override
	public void initialize(IPath containerPath, IJavaProject project) throws CoreException
	{
		// Paths that are not JUnit container paths are ignored completely, not even passed to the
		// superclass.
		if (isValidJUnitContainerPath(containerPath))
		{
			super.initialize(containerPath, project);
			IClasspathContainer cpContainer= JavaCore.getClasspathContainer(containerPath, project);
			// Falls back only when the superclass produced no container or one with zero entries,
			// so a resolved container is never replaced.
			if (cpContainer == null || cpContainer.getClasspathEntries().length == 0)
			{
				IClasspathEntry junit= getCPEntryFromBundle("org.junit","/junit.jar"); //$NON-NLS-1$ //$NON-NLS-2$
				IClasspathEntry hamcrest = getCPEntryFromBundle("org.hamcrest.core", null); //$NON-NLS-1$
				// Both jars are required; if either bundle is missing or cannot be resolved,
				// nothing is set and the container stays as the superclass left it.
				if (junit != null && hamcrest != null)
				{
					JUnitContainer container= new JUnitContainer(containerPath, new IClasspathEntry[] { junit, hamcrest });
					JavaCore.setClasspathContainer(containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { container },
							null);
				}
			}
		}
	}

	private static boolean isValidJUnitContainerPath(IPath path)
	{
		// For example "org.eclipse.jdt.junit.JUNIT_CONTAINER/4" has two segments and passes, while
		// a path with only the first segment or with three segments fails.
		if (path != null && path.segmentCount() == 2 && "org.eclipse.jdt.junit.JUNIT_CONTAINER".equals(path.segment(0))) //$NON-NLS-1$
			return true;
		return false;
	}
    
    /**
     * Returns null when the bundle is not installed or its resource cannot be converted to a local
     * file URL; a null jarName selects the bundle root instead of a jar inside it.
     */
    private IClasspathEntry getCPEntryFromBundle(String bundleName, String jarName)
    {
        assert (bundleName != null);
        IClasspathEntry result = null;
        Bundle bundle = Platform.getBundle(bundleName);
        Path path = null;
        if (bundle != null)
        {
            URL jarURL = null;
            if (jarName != null)
                jarURL = bundle.getEntry(jarName);
            else
                jarURL = bundle.getEntry("/"); //$NON-NLS-1$
            try
            {
                String filePath;
                // FileLocator.toFileURL gives a local file URL, extracting the resource if needed,
                // so the resulting path can be used as a library path.
                filePath = FileLocator.toFileURL(jarURL).getPath();
                path = new Path(filePath);
            }
            catch (Exception ex)
            {
                // Any failure is logged and turned into a null result rather than propagated to
                // initialize.
                AntCorePlugin.log(ex);
                path = null;
            }
        }
        if (path != null)
        {
            result = JavaCore.newLibraryEntry(path, null, null, new IAccessRule[0], new IClasspathAttribute[0], false);    
        }
        return result;
    }

    /*
	 * @see ClasspathContainerInitializer#getAccessRulesStatus(IPath, IJavaProject)
	 */
	public IStatus getAccessRulesStatus(IPath containerPath, IJavaProject project)
	{
		// Always an ERROR status with code 1 and an empty message, whatever path or project is
		// given.
		return new Status(IStatus.ERROR, "org.eclipse.jdt.junit.core", 1, "", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * @see ClasspathContainerInitializer#getSourceAttachmentStatus(IPath, IJavaProject)
	 */
	public IStatus getSourceAttachmentStatus(IPath containerPath, IJavaProject project)
	{
		// Same shape as the access-rules status, with code 2.
		return new Status(IStatus.ERROR, "org.eclipse.jdt.junit.core", 2, "", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * @see ClasspathContainerInitializer#getDescription(IPath, IJavaProject)
	 */
	public String getDescription(IPath containerPath, IJavaProject project)
	{
		if (isValidJUnitContainerPath(containerPath))
		{
			String version= containerPath.segment(1);
			// Both "3.8.1" and "3" count as JUnit 3; any other second segment, such as "5", falls
			// through to the unresolved description.
			if (JUNIT3_8_1.equals(version) || JUNIT3.equals(version))
				return JUnitMessages.JUnitContainerInitializer_description_initializer_junit3;
			else if (JUNIT4.equals(version))
				return JUnitMessages.JUnitContainerInitializer_description_initializer_junit4;
		}
		return JUnitMessages.JUnitContainerInitializer_description_initializer_unresolved;
	}
}
