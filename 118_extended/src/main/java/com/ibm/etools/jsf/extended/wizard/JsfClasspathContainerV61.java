/*
 * Classpath container that supplies JWL jars from an installed WAS 6.1 runtime.
 * getClasspathEntries always tries the jsf-ibm.jar entry and adds odc-jsf.jar only when the
 * project component's meta properties contain the key "jsf.odc". Both jars are resolved through
 * getServerBasePath, which asks the first registered locator for the v61 runtime id. getPath
 * returns the same "jsf.v61" path that the initializer registers.
 */
package com.ibm.etools.jsf.extended.wizard;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.sdo.ui.internal.waslocator.WASRuntimeLocator;
import com.ibm.etools.sdo.ui.internal.waslocator.WASRuntimeLocatorRegistryReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class JsfClasspathContainerV61 implements IClasspathContainer
{
    private IProject project;
    
    public JsfClasspathContainerV61(IProject project)
    {
        this.project = project;
    }
    
    /**
     * When no runtime locator exists, both helpers add nothing and the result is an empty array.
     */
    public IClasspathEntry[] getClasspathEntries()
    {
        List entries = new ArrayList();
        getIbmJarEntry(entries);
        IVirtualComponent component = ComponentCore.createComponent(project);
        Properties props = component.getMetaProperties();
        if (props.containsKey("jsf.odc"))//$NON-NLS-1$
        {
            getOdcJarEntry(entries);
        }
        return (IClasspathEntry[])entries.toArray(new IClasspathEntry[0]);
    }

    public String getDescription()
    {
        return Messages.JWL_Runtime;
    }

    public int getKind()
    {
        return K_APPLICATION;
    }

    public IPath getPath()
    {
        return new Path("jsf.v61");//$NON-NLS-1$
    }
    
    /**
     * Builds the base location plus the optional-library path plus the jar name. For example, a
     * base of /opt/was gives /opt/was/optionalLibraries/IBM/JWL/2.0/jsf-ibm.jar, added with no
     * source attachment.
     */
    private void getIbmJarEntry(List entries)
    {
        IPath basePath = getServerBasePath();
        if (basePath != null)
        {
            IPath jarPath = getServerBasePath().append(IWAS61Constants.JSF_OPTIONAL_LIB_PATH).append(IWAS61Constants.JSF_IBM_JAR);
            entries.add(JavaCore.newLibraryEntry(jarPath, null, null));
        }
    }

    private void getOdcJarEntry(List entries)
    {
        IPath basePath = getServerBasePath();
        if (basePath != null)
        {
            IPath jarPath = getServerBasePath().append(IWAS61Constants.JSF_OPTIONAL_LIB_PATH).append(IWAS61Constants.JSF_ODC_JAR);
            entries.add(JavaCore.newLibraryEntry(jarPath, null, null));
        }
    }
    
    /**
     * Returns null when no locator is registered for the v61 runtime id; both callers check for
     * null before appending.
     */
    private IPath getServerBasePath() {
        WASRuntimeLocator locator = WASRuntimeLocatorRegistryReader.getFirstWASRuntimeLocator("com.ibm.ws.ast.st.runtime.v61"); //$NON-NLS-1$
        if (locator != null)
        {
            return locator.getLocation();
        }
        else
        {
            return null;
        }
    }
}
