/*
 * Editable configuration that updates the inherited module and publishable sets and writes both
 * back as attributes of the working copy. addModules and removeModules change the sets for each
 * module, adding or removing the deployable file's full path for MBDeployableModuleFile instances.
 * They then rewrite both attributes: deployables as module names and publishables as path strings.
 * initialize(IServerConfigurationWorkingCopy) must be called before these, because the save
 * helpers call setAttribute on fWorkingCopy.
 */
package com.ibm.etools.mft.runtime.server;

import com.ibm.etools.mft.runtime.core.modules.resource.MBDeployableModuleFile;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IServerConfigurationWorkingCopyDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Working copy of the test server configuration
 * 
 */
public class MBTestServerConfigurationWorkingCopy extends MBTestServerConfiguration implements IServerConfigurationWorkingCopyDelegate
{

	/**
	 * Target of setAttribute in both save helpers; set only by initialize(wc).
	 */
	protected IServerConfigurationWorkingCopy fWorkingCopy;

        
    
    /**
     * Attempt to add the module to the server
     * 
     * @return whether this was successful. A module will not be added if the module already exists
     */
    private boolean addModule(IModule module)
    {
        // contains relies on IModule equality; a module that is already present leaves the set
        // unchanged.
        if (!fDeployableModules.contains(module))
        {
            fDeployableModules.add(module);
            return true;
        }
        
        return false;
    }
    
   public void addModules(IModule[] modules)
   {
       // A null array throws NullPointerException at modules.length before anything is saved.
       for (int i = 0; i < modules.length; i++)
       {
           addModule(modules[i]);
           if(modules[i] instanceof MBDeployableModuleFile)
           {
               MBDeployableModuleFile module = (MBDeployableModuleFile)modules[i];
               // Example: a deployable file whose full path is /Proj/flows.bar adds the string
               // "/Proj/flows.bar".
               fPublishables.add(module.getDeployableFile().getFullPath().toString());
           }
       }
       // Both attributes are rewritten in full after each batch, even when no module changed.
       saveDeployables();
       savePublishables();
   }
   
   public void removeModules(IModule[] modules)
   {
       for (int i = 0; i < modules.length; i++)
       {
           removeModule(modules[i]);
           if(modules[i] instanceof MBDeployableModuleFile)
           {
               MBDeployableModuleFile module = (MBDeployableModuleFile)modules[i];
               fPublishables.remove(module.getDeployableFile().getFullPath().toString());
           }
       }
       saveDeployables();
       savePublishables();
   }
   
   private void removeModule(IModule module)
   {
       fPublishables.remove(module);
       fDeployableModules.remove(module);
   }
	
   public void handleSave(byte type, IProgressMonitor monitor)
   {
   }

   public void importFromPath(IPath path, IProgressMonitor monitor) throws CoreException {}

   public void importFromRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException {}

   public void setDefaults() {}

	public void initialize(IServerConfigurationWorkingCopy wc)
	{
		fWorkingCopy = wc;
	}
	
   private void savePublishables()
   {
   		List pubs = new ArrayList();
   		Iterator pubsIter = fPublishables.iterator();
   		while (pubsIter.hasNext())
   		{
   			// Each entry is cast to String, so this set must hold only strings when it is saved.
   			String nextModule = (String)pubsIter.next();
   			pubs.add(nextModule);
   		}
   		fWorkingCopy.setAttribute(MBTestServerConfiguration.PROPERTY_PUBLISHABLES,pubs);
   }	 
   
   private void saveDeployables()
   {
   		List deployables = new ArrayList();
   		Iterator deployIter = fDeployableModules.iterator();
   		while (deployIter.hasNext())
   		{
   			IModule nextModule = (IModule)deployIter.next();
   			// Stores module names, which getDeployableModules in the superclass resolves back to
   			// modules through the two module factories.
   			deployables.add(nextModule.getName());
   		}
   		fWorkingCopy.setAttribute(MBTestServerConfiguration.PROPERTY_DEPLOYABLES,deployables);
   }

}
