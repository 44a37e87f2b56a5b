/*
 * Sets the JUNIT_HOME classpath variable from the org.junit bundle's root directory when the
 * inherited initializer leaves it undefined. initialize runs the superclass first, then reads the
 * variable back and only fills it in if it is still null, using getCPEntryFromBundle to resolve
 * the bundle to a local path.
 */
package com.ibm.etools.j2ee.ant.initializer.internal;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IAccessRule;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.junit.JUnitCorePlugin;
import org.eclipse.jdt.internal.junit.buildpath.JUnitHomeInitializer;
import org.osgi.framework.Bundle;

/**
 * Initializes the &quot;JUNIT_HOME&quot; variable from the org.junit bundle
 * if it is not defined after the default initialization.
 */
public class AntJUnitVariableInitializer extends JUnitHomeInitializer
{

	/*
	 * @see ClasspathVariableInitializer#initialize(String)
	 */
	@Override
	public void initialize(String variable)
	{
		// Any other variable name is ignored, and the superclass is not called for it.
		if ("JUNIT_HOME".equals(variable)) //$NON-NLS-1$
		{
			super.initialize(variable);
			IPath path= JavaCore.getClasspathVariable(variable);
			// Only a still-undefined variable is filled in, so a value set by the superclass is
			// kept.
			if (path == null)
			{
				// A null jar name makes the helper resolve the bundle root, so JUNIT_HOME points
				// at the bundle directory rather than a jar.
				IClasspathEntry entry =getCPEntryFromBundle("org.junit", null); //$NON-NLS-1$
				if (entry != null && entry.getPath() != null)
				{
					try
					{
						JavaCore.setClasspathVariable("JUNIT_HOME", entry.getPath(), null); //$NON-NLS-1$
					}
					catch (JavaModelException ex)
					{
						// A failure to set the variable is logged and leaves it undefined.
						JUnitCorePlugin.log(ex);
					}
				}
			}
		}
	}

    /**
     * Returns null when the bundle is absent or its root cannot be resolved to a local file URL.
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
                filePath = FileLocator.toFileURL(jarURL).getPath();
                path = new Path(filePath);
            }
            catch (Exception ex)
            {
                // Unlike the container initializer's helper, resolution failures here are not
                // logged; they just yield null.
                path = null;
            }
        }
        if (path != null)
        {
            result = JavaCore.newLibraryEntry(path, null, null, new IAccessRule[0], new IClasspathAttribute[0], false);    
        }
        return result;
    }
}
