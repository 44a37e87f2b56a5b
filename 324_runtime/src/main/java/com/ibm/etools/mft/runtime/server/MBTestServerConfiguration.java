/*
 * Server configuration delegate that keeps two sets rebuilt from the configuration's attributes:
 * deployable modules resolved from stored project names, and publishable path strings. initialize
 * must run before getModules, because it stores the IServerConfiguration and fills both sets from
 * its PROPERTY_DEPLOYABLES and PROPERTY_PUBLISHABLES lists. getModules exposes the deployable set
 * as an array, while load and dispose defer to the superclass. The working-copy subclass edits the
 * same two protected sets.
 */
package com.ibm.etools.mft.runtime.server;

import com.ibm.etools.mft.runtime.core.modules.resource.MessageFlowModuleFile;
import com.ibm.etools.mft.runtime.core.modules.resource.MessageSetModuleFile;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.util.ServerConfigurationDelegate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class MBTestServerConfiguration extends ServerConfigurationDelegate
{
   public MBTestServerConfiguration()
   {
      super();
   }
   
   private IServerConfiguration fServerConfiguration = null;
   
   /**
    * Holds strings; the working copy adds full file paths to it.
    */
   protected Set fPublishables = new HashSet();
   
   /**
    * Holds IModule instances for message flow and message set modules; being a set, it keeps only
    * one of each equal module.
    */
   protected Set fDeployableModules = new HashSet();
   
   public static final String PROPERTY_PUBLISHABLES = "Publishables";

   public static final String PROPERTY_DEPLOYABLES = "Deployables";
   
   /**
    * Stores fServerConfiguration first because both helpers read attributes from it; the
    * superclass initialize runs last.
    */
   public void initialize(IServerConfiguration config)
   {
	   fServerConfiguration = config;
	   fDeployableModules = getDeployableModules();
	   fPublishables = getPublishables();
	   super.initialize(config);
   }

   private Set getDeployableModules()
   {
       Set modules = new HashSet();
       // A missing attribute yields the empty default list, so the loop runs zero times.
       List deployables = (List)fServerConfiguration.getAttribute(PROPERTY_DEPLOYABLES,new ArrayList());
       // Check that the workspace exists
       if (ResourcesPlugin.getWorkspace().getRoot() == null)
       {
           return modules;
       }
       Iterator iter = deployables.iterator();
       IModule deployable = null;   
       // Each name is looked up with both factories, so one project can contribute both a flow
       // module and a set module; names that neither factory resolves are dropped.
       while (iter.hasNext())
       {
           String projectName = (String)iter.next();
           
           deployable = ServerUtil.getModule("com.ibm.etools.mft.runtime.core.modules.messageFlowModuleFactory", projectName);
           if(deployable != null && deployable instanceof MessageFlowModuleFile)
           {
               modules.add((MessageFlowModuleFile)deployable);
           }
           
           deployable = ServerUtil.getModule("com.ibm.etools.mft.runtime.core.modules.messageSetModuleFactory", projectName);
           if(deployable != null && deployable instanceof MessageSetModuleFile)
           {
               modules.add((MessageSetModuleFile)deployable);
           }
       }

       return modules;
   }

   public IModule[] getModules()
   {
       List list = new ArrayList();
       Iterator iter = fDeployableModules.iterator();
       while (iter.hasNext())
           list.add((IModule) iter.next());
       // The array order follows HashSet iteration, not the order of the stored attribute.
       return (IModule[]) list.toArray(new IModule[list.size()]);
   }


   
   private Set getPublishables()
   {
       Set publishables = new HashSet();
       // The strings go into a new set, so later edits to fPublishables leave the attribute's list
       // as it was.
       List pubs = (List)fServerConfiguration.getAttribute(PROPERTY_PUBLISHABLES,new ArrayList());
       Iterator iter = pubs.iterator();
       while (iter.hasNext())
       {
           String pubProjectName = (String)iter.next();
           publishables.add(pubProjectName);
       }

       return publishables;
   }
   
   public void dispose()
   {
	super.dispose();
   }

   public void load(IFolder baseDir, IProgressMonitor monitor)
		throws CoreException
   {
	super.load(baseDir,monitor);
   }

   public void load(IPath baseDir, IProgressMonitor monitor)
		throws CoreException
   {
	super.load(baseDir,monitor);
   }

   public void save(IPath baseDir, IProgressMonitor monitor)
		throws CoreException
   {

   }

   public void save(IFolder baseDir,IProgressMonitor monitor)
		throws CoreException
   {
   }
}
