/*
 * Workbench action that gathers message set files and Java projects from a navigator selection,
 * then builds them. selectionChanged resets the shared lists and feeds each selected element to
 * getResourceToBuild, which walks projects, virtual folders and references recursively and fills
 * the lists without duplicates. run then pre-checks every message set with DictionaryCompiler and
 * stops with an error dialog if any fail; otherwise it generates compiled resources for each set
 * and, through JarCompiler, for each Java project, refreshing each project afterwards. The lists
 * are null until selectionChanged has run, so that call must come before run.
 */
package com.ibm.etools.msg.dictionary.action;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.compiler.java.JarCompiler;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualCategory;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderJava;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderMessageSets;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderProjectReference;
import com.ibm.etools.msg.dictionary.DictionaryCompiler;
import com.ibm.etools.msg.dictionary.DictionaryPluginMessages;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

public class BuildForMQSIPACKAGEBARAction implements IWorkbenchWindowActionDelegate, BARConstants 
{ 

	 public static final String copyright="Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
   private static final String INFO = DictionaryPluginMessages.DictGen_Build_Info;
   private static final String ERROR = DictionaryPluginMessages.DictGen_Build_Error;
   private static final String SUCCESS = DictionaryPluginMessages.DictGen_Build_Success;
   private static final String PRE_COMPILE_WARNINGS = DictionaryPluginMessages.DictGen_preCompile_warnings;   
   
   /**
    * Message set files to compile, in the order they were found, each held once.
    */
   protected ArrayList msetFileList;
   /**
    * Sets that failed the pre-compile check; any entry here stops run before anything is compiled.
    */
   protected ArrayList msetFileListWithCompileError;
   /**
    * Projects with the Java nature, packaged by JarCompiler after all message sets.
    */
   protected ArrayList javaProjectList;
   /**
    * Projects already visited during the walk, so that reference cycles end and each project is
    * classified once.
    */
   protected ArrayList processedProjects;
  
   public BuildForMQSIPACKAGEBARAction() { } 
 
   public void dispose() { } 
 
   public void init(IWorkbenchWindow window) { } 
 
   /**
    * Does nothing unless there is an active workbench window.
    */
   public void run(IAction action) { 
      IWorkbenchWindow ww= PlatformUI.getWorkbench().getActiveWorkbenchWindow(); 
      if (ww != null) 
      { 
         boolean success = true;
         DictionaryCompiler compiler = new DictionaryCompiler();
         IFile file;
         IStatus status;
         
         // Every set is checked before any is compiled, so one failing set blocks the whole build;
         // a null status counts as a pass.
         for(int ii = 0; ii < msetFileList.size(); ii++)
         {
            file = (IFile) msetFileList.get(ii);
            status = compiler.preCompileCheck(file);
            if(status != null && !status.isOK())
            {
              addToMsetFileListWithCompileError(file);
            }
         }
         
         if(msetFileListWithCompileError.size() > 0)
         {
            String array[] = null;
            // Passing null for the Java list means only the projects of the failing sets are
            // listed.
            String errMsg = buildLocationList(msetFileListWithCompileError, null);
            MessageDialog.openError(ww.getShell(), NLS.bind(ERROR, array),  NLS.bind(PRE_COMPILE_WARNINGS, errMsg)); 
            return;
         }
         
         IProgressMonitor monitor = ProgressUtil.getMonitorFor(null);
         
         // A set that throws gets its own error dialog and clears success, but the loop still goes
         // on to the remaining sets and the Java projects.
         for(int ii = 0; ii < msetFileList.size(); ii++)
         {
            file = (IFile) msetFileList.get(ii);
            String projectLocation = file.getProject().getLocation().toString();
            IProject project = file.getProject();
            try
            {
              status = compiler.preCompileCheck(file);
              compiler.generateCompiledResources(file, projectLocation, monitor);
              // Refreshes the project and its direct members so that output written at the
              // project's file-system location becomes visible in the workspace.
              project.refreshLocal(IResource.DEPTH_ONE,  monitor);            	
            }
            catch(Exception e)
            {
               success = false;
               String errMsg = file.getName() + ": " + e.getMessage(); //$NON-NLS-1$
               MessageDialog.openError(ww.getShell(), NLS.bind(ERROR, (Object[]) null), errMsg);    
            }
         }
         
         JarCompiler jarCompiler = new JarCompiler();
         // Java projects are built after every message set, each into its own location.
         for(int ii = 0; ii < javaProjectList.size(); ii++)
         {
            IProject javaProject = (IProject) javaProjectList.get(ii);
            try
            {
              jarCompiler.generateCompiledResources(javaProject, javaProject.getLocation().toString(), monitor);                   
              javaProject.refreshLocal(IResource.DEPTH_ONE, monitor);               
            }
            catch(Exception e)
            {
            }
            
         }
         
         // The summary dialog appears only when no message set threw during generation.
         if (success)
         {
            String locList = buildLocationList(msetFileList, javaProjectList);
            String msg = NLS.bind(SUCCESS, locList);
            MessageDialog.openInformation(ww.getShell(), NLS.bind(INFO, (Object[]) null), msg); 
         }
      } 
   }
   
   /**
    * Builds one line per entry, each starting with a newline and four spaces. Set files come
    * first, then Java projects. For two set files in a project at /ws/A and a Java project at
    * /ws/B, the result is "\n    /ws/A\n    /ws/A\n    /ws/B", because a project is repeated once
    * for each of its set files.
    */
   private String buildLocationList(ArrayList fileList, ArrayList javaPrjList)
   {
     String locList = ""; //$NON-NLS-1$
     IFile file;
     for(int ii = 0; ii < fileList.size(); ii++)
     {
        file = (IFile) fileList.get(ii);
        locList = locList + "\n    " + file.getProject().getLocation().toString(); //$NON-NLS-1$
     } 
     
     if(javaPrjList != null)
     {        
       IProject javaProject;
       for(int ii = 0; ii < javaPrjList.size(); ii++)
       {
         javaProject = (IProject) javaPrjList.get(ii);
         locList = locList + "\n    " + javaProject.getLocation().toString(); //$NON-NLS-1$
       }
     }
     
     return locList;
   }
  	
   /**
    * Starts from empty lists on every change, so run only sees the current selection; a selection
    * that is not structured leaves the lists empty and the action disabled.
    */
   public void selectionChanged(IAction action, ISelection selection)
   { 
     msetFileList = new ArrayList();
     msetFileListWithCompileError = new ArrayList();
     javaProjectList = new ArrayList();
     processedProjects = new ArrayList();
         
     if (selection instanceof IStructuredSelection) 
     { 
         IStructuredSelection ss = (IStructuredSelection)selection; 
         Iterator it = ss.iterator();
         while (it.hasNext())
         {
           getResourceToBuild(it.next());
         }
         
     } 
         
        // Action is enabled if one or more valid objects are selected 
         action.setEnabled (msetFileList.size() > 0 || javaProjectList.size() > 0); 
   } 
   
   /**
    * Classifies one element by type. Projects are sorted by nature; categories, folders and
    * project references are descended into recursively; message set files are added directly; the
    * workspace root expands to all its projects. Elements of any other type add nothing.
    */
   protected void getResourceToBuild(Object object)
   {
     IProject project;
     if (object instanceof IProject)
     { 
        project = (IProject)object; 
        // Creates the visited list here if this runs before selectionChanged has set it.
        if(processedProjects == null)
        {
            processedProjects = new ArrayList();
        }

           
        // Returning early on a project seen before keeps mutual project references from recursing
        // forever.
        if(processedProjects.contains(project))
        { //project is already processed;
           return;
        }
        else
        {
          processedProjects.add(project);
        }

        { 
           // A CoreException from a nature lookup or a member listing ends the handling of this
           // project with nothing added.
           try 
           { 
              // Natures are tested in this order and only the first match counts, so a project
              // with both the first nature and the Java nature is treated only as a message set
              // project.
              if (project.getNature("com.ibm.etools.msg.validation.msetnature") != null) //$NON-NLS-1$
              { 
                 // Only the first .mset file found in the project is taken.
                 IFile msetFile = getMessageSet(project); 
                 if (msetFile != null) addToMsetFileList(msetFile); 
              } 
              else if (project.getNature("org.eclipse.jdt.core.javanature") != null) //$NON-NLS-1$
              {
                 addToJavaProjectList(project);
              }
              else if ( (project.getNature("com.ibm.etools.msgbroker.tooling.applicationNature") != null)  //$NON-NLS-1$
                || (project.getNature("com.ibm.etools.msgbroker.tooling.libraryNature") != null) ) //$NON-NLS-1$
              {
                  // Application and library projects add nothing themselves; only the projects
                  // they reference are walked.
                  IProject[] refProjects = project.getReferencedProjects();
                  for(int jj = 0; jj < refProjects.length; jj++)
                  {
                     getResourceToBuild(refProjects[jj]);
                  }        
              }
                  
        } 
        catch (CoreException e) { } 
      
     }
     
    }
    else if (object instanceof VirtualCategory)
    {
         VirtualCategory category = (VirtualCategory)object;
         Object[] objs = category.getChildren();
         for(int ii = 0; ii < objs.length; ii++)
         {
            getResourceToBuild(objs[ii]);
            
         }
    }
    else if (object instanceof MessageSetFolder)
    {
         MessageSetFolder folder = (MessageSetFolder)object;
         Object[] objs = folder.getChildren();
         for(int ii = 0; ii < objs.length; ii++)
         {
              getResourceToBuild(objs[ii]);
         }    
    }
    else if (object instanceof VirtualFolderMessageSets)
    {
         VirtualFolderMessageSets folder = (VirtualFolderMessageSets)object;
         Object[] objs = folder.getChildren();
         for(int ii = 0; ii < objs.length; ii++)
         {
            getResourceToBuild(objs[ii]);
         }    
    }
    else if (object instanceof VirtualFolderJava)
    {
        VirtualFolderJava folder = (VirtualFolderJava)object;
        Object[] objs = folder.getChildren();
        for(int ii = 0; ii < objs.length; ii++)
        {
            getResourceToBuild(objs[ii]);
        }    	
    }
    else if (object instanceof VirtualFolderProjectReference)
    {
         VirtualFolderProjectReference ref = (VirtualFolderProjectReference)object;
         // The referenced project then goes through the same visited check as any other project.
         IProject refProject = ref.getProjectReference();
         getResourceToBuild(refProject);
    }
    else if (object instanceof MessageSetFile)
    {
         MessageSetFile msgSetFile = (MessageSetFile)object;
         // A selected set file is added directly, without looking at its project's natures.
         addToMsetFileList(msgSetFile.getFile());
    }
    else if (object instanceof IWorkspaceRoot)
    {
         IWorkspaceRoot workspaceRoot = (IWorkspaceRoot)object;
         // Used by the build-all subclass to reach every project in the workspace.
         IProject[] projects = workspaceRoot.getProjects();
         for(int ii = 0; ii < projects.length; ii++)
         {
            getResourceToBuild(projects[ii]);
         }
    }
   }
   
   /**
    * A linear contains check keeps the discovery order and ignores files that are already listed.
    */
   private void addToMsetFileList(IFile msgSetFile)
   {
      if(!msetFileList.contains(msgSetFile))
      {
        msetFileList.add(msgSetFile);
      }
   }
   
   private void addToJavaProjectList(IProject javaProject)
   {
      if(!javaProjectList.contains(javaProject))
      {
        javaProjectList.add(javaProject);
      }
   }
   
   private void addToMsetFileListWithCompileError(IFile msgSetFile)
   {
      if(!msetFileListWithCompileError.contains(msgSetFile))
      {
        msetFileListWithCompileError.add(msgSetFile);
      }
   }

   /**
    * Searches depth first in the order members() returns, stopping at the first file whose name
    * ends in .mset, in any letter case; for example, "Orders.MSET" matches. A match inside a
    * subfolder also ends the search, because msetFile is checked after each member. Returns null
    * when no such file exists.
    */
   private IFile getMessageSet(IContainer container) throws CoreException 
   { 
     IFile msetFile = null; 
     IResource[] resources = container.members(); 
     for (int ii = 0; ii < resources.length; ii++)
     { 
       IResource res = resources[ii]; 
       if(res.getType() == IResource.FOLDER) 
       { 
         msetFile = getMessageSet((IFolder)res); 
       } 
       else if (res.getType() == IResource.FILE) 
       { 
         // Holds the whole file name, not just its extension; the name is lower-cased before the
         // suffix test.
         String extension = ((IFile)res).getName(); 
         if (extension.toLowerCase().endsWith(".mset")) 
         msetFile = (IFile)res;     	 
       } 
       if (msetFile != null) 
       { 
          break; 
       } 
     } 
     return msetFile; 
    } 
    
  
}
