package com.ibm.etools.websphere.wrd.v51.looseconfig;

import com.ibm.etools.websphere.tools.v51.internal.util.ILooseConfigModuleLocator;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.componentcore.J2EEModuleVirtualArchiveComponent;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.server.core.IModule;

/**
 * LooseConfigModuleLocator is used to locate a module
 * in a project.  Edits retrieved by this object are
 * disposed before its methods return.
 * 
 */
public class LooseConfigModuleLocator implements ILooseConfigModuleLocator
{
    /**
     * Test the given moduleName to see if it a module in the given <code>earModule</code> server application deployable
     * module.   The EARArtifactEdit retrieved by this method is disposed before it returns.
     *
     * @param   earModule           The Server IModule representing the EAR module
     * @param   moduleName          The name of the module to test
     *
     * @return  True if the <code>moduleName</code> is a module of the <code>earModule</code>; false otherwise or
     *          failure in testing validity.
     *
     * @see     com.ibm.etools.websphere.tools.v51.internal.util.ILooseConfigModuleLocator#isModuleInEar(org.eclipse.wst.server.core.IModule, String)
     */
    public boolean isModuleInEar(IModule earModule, String moduleName)
    {
        // Null input is logged and answered with false rather than an exception, so callers get no
        // match.
        if ((earModule == null) || (moduleName == null))
        {
            // Can't valid on null parameters
            Logger.println(0, "Failed to locate module in EAR module." + 
                           "\n\tModule Name: " + moduleName + "\n\tEAR Module: " + earModule);
            Logger.println(2, "Was the module URI "
                            + moduleName + " found in the EAR module: " + false);
            return false;
        }

        Logger.println(2, "Attempting to locate the module name " + moduleName +
                       " found in the EAR module " + earModule.getName());

        boolean foundMatch = false;

        EARArtifactEdit earEdit = null;
        try
        {
            earEdit = EARArtifactEdit.getEARArtifactEditForRead(earModule.getProject());
            Logger.println(2, "Retrieved a read EARArtifactEdit instance for " + earModule.getName());

            // Get all of the modules in the application

            if (earEdit != null)
            {
                // The EAR application model lists every module, and each Module entry holds the
                // URI matched below.
                List allModules = earEdit.getApplication().getModules();
                if (allModules != null)
                {
                    for (int k = 0; k < allModules.size(); k++)
                    {
                        Module module = (Module) allModules
                                        .get(k);

                        String uri = module.getUri();
                        // A module without a URI cannot match and is skipped.
                        if (uri == null)
                            continue;
                        
                        // Eliminate suffix on module URI
                        String moduleURI = uri.substring(0, uri.lastIndexOf('.'));
                        // Test for match of module URI
                        boolean matches = moduleName.equals(moduleURI);
                        Logger.println(2, "Comparing module name '" + moduleName + "' against '" +
                                       moduleURI + "': " + matches);

                        if (!matches)
                        {
                            // Test for match one of the known module names
                            matches = moduleName.indexOf(uri) != -1;
                            Logger.println(2, "Comparing module name " + moduleName +
                                           " with ear module URI '" + uri + "': " + matches);
                            
                            if (!matches)
                            {
                                // Try one more time with the spaces in the
                                // module name replaced by underscores
                                String modifiedModuleName = moduleName.replace(' ','_');
                                Logger.println(2, "Change module name:" + modifiedModuleName +
                                                " to " + moduleURI + " for comparsion.");
                                matches = modifiedModuleName.equals(moduleURI);
                                Logger.println(2, "Comparing modified module name '" + modifiedModuleName + 
                                               "' against '" + moduleURI + "': " + matches);
                                if (!matches)
                                {
                                    matches = modifiedModuleName.indexOf(uri) != -1;
                                    Logger.println(2, "Comparing module name " + modifiedModuleName +
                                                   " with ear module URI '" + uri + "': " + matches);
                                }
                            }
                        }
                        
                        if (matches)
                        {
                            // Found at least one module name match
                            foundMatch = true;
                            // The first module that matches is enough, so the rest of the list is
                            // skipped.
                            break;
                        }
                    }
                }
            }
        }
        finally
        {
            // The edit is released even when the lookup throws. If no edit was obtained there is
            // nothing to dispose.
            if (earEdit != null)
            {
                earEdit.dispose();    
            }            
        }

        Logger.println(2, "Was the module URI "
                        + moduleName + " found in the EAR module: " + foundMatch);
        return foundMatch;
    }




    /**
     * Records a binary module's loose module attributes if any.
     * 
     * @param   webModule        The Server IModule representing the web module
     * 
     * @return  A map of all binary loose module attributes, or <code>null</code> if there is no web module
     *          or no artifact edit for it.
     *          Each entry key is the relative runtime path of the binary module (relative to the web module).
     *          Note that we include only binary modules in this map.
     * 
     * @see  com.ibm.etools.websphere.tools.v51.internal.util.ILooseConfigModuleLocator#retrieveLooseWebBinaryArchivesMap(org.eclipse.wst.server.core.IModule)
     */
    public Map retrieveLooseWebBinaryArchivesMap(IModule webModule)
    {
        Logger.print(2, "retrieveLooseWebBinaryArchivesMap(" + webModule + ")");

        if (webModule == null)
        {
            // Can't get map for null web module
            return null;
        }
        
        Map retVal = null;
        WebArtifactEdit webEdit = null;
        try
        {
            webEdit = WebArtifactEdit.getWebArtifactEditForRead(webModule.getProject());
            Logger.print(2, "Artifact edit for the web module '"  + 
                            webModule.getName() + "': " + webEdit);

            if (webEdit != null)
            {
                // The map is empty rather than null when the web module has an edit but no binary
                // libraries. Null means no module or no edit.
                retVal = new HashMap();
                // Add entries to map only if they are binary modules
                
                // Get all dependency libarary modules
                IVirtualReference[] libModules = webEdit.getLibModules();
                for (int i = 0; i < libModules.length; i++)
                {
                    Logger.print(2, "Processing web libary: " + libModules[i].getArchiveName());
                    
                    // Get underlying IVirtualComponent which is a representation of a module 
                    // project or library
                    IVirtualComponent comp = libModules[i].getReferencedComponent();
                    // Only binary components get entries. Project-backed libraries are left out.
                    if ((comp != null) && comp.isBinary())
                    {
                        Logger.print(2, "Web libary " + 
                            libModules[i].getArchiveName() + " is a binary module...");
                        // Component name with forward slashes, used to extract the archive name
                        String webModuleLibArchiveDocBaseRelativePath = comp.getName().replace('\\', '/');
                        
                        // The archive name is the text after the last slash, so "lib/util.jar"
                        // gives "util.jar". A name with no slash is kept whole, since -1 + 1 is 0.
                        String moduleArchiveName = webModuleLibArchiveDocBaseRelativePath.substring(
                            webModuleLibArchiveDocBaseRelativePath.lastIndexOf("/")+1);
                        
                        // Binary runtime path is relative to web module staging area
                        webModuleLibArchiveDocBaseRelativePath = libModules[i].getRuntimePath().append(moduleArchiveName).toOSString();
                        
                        // Gets the absolute path to the binary archive on disk
                        String jarModuleAbsolutePath = getAbsolutePath(comp);
                            
                        // The value is null when the component is not a J2EE module archive
                        // component. Two libraries with the same runtime path and archive name
                        // share a key, and the later one replaces the earlier.
                        retVal.put(webModuleLibArchiveDocBaseRelativePath, jarModuleAbsolutePath);
                        Logger.print(2, "Adding entry <" + webModuleLibArchiveDocBaseRelativePath + 
                            ", " + jarModuleAbsolutePath +">");
                    }
                }
            }
        }
        finally
        {
            if (webEdit != null)
            {
                // The edit is released even when building the map throws.
                webEdit.dispose();    
            }
        }
        
        return retVal;
    }
    
    
    

    /**
     * Returns the absolute path of the given binary IVirtualComponent 
     * 
     * @param component - The Binary component to get the absolute path for.
     * @return  The absolute path string of the component
     */
    private final String getAbsolutePathOfBinaryComponent(J2EEModuleVirtualArchiveComponent component)
    {
        File libModule = component.getUnderlyingDiskFile();
        // The disk file is used when it exists. Otherwise the path falls back to the workbench
        // file's location.
        if (libModule == null || ! libModule.exists())
        {
            IFile libIFile = component.getUnderlyingWorkbenchFile();
            // This assumes the workbench file and its location are present. A null from either
            // would throw here.
            libModule = new File(libIFile.getLocation().toOSString());
        }
        return libModule.getAbsolutePath();
    }


    /**
     * Returns the absolute path of any known IVirtualComponent 
     * 
     * @param comp - The component to get the absolute path of.
     * @return  The absolute path string of the component if it is a J2EE module archive component;
     *          <code>null</code> otherwise.
     */
    protected String getAbsolutePath(IVirtualComponent comp)
    {
        // Get the component absolute path
        String jarModulePath = null;
        // Only archive components can report an on-disk file, so every other component type yields
        // null.
        if (comp instanceof J2EEModuleVirtualArchiveComponent)
        {
            jarModulePath = getAbsolutePathOfBinaryComponent((J2EEModuleVirtualArchiveComponent) comp);
        }
        return jarModulePath;
    }
    
}
