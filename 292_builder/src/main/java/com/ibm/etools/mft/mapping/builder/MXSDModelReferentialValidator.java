/*
 * Schedules rebuilds of message flow projects whose message maps or ESQL files depend on a changed
 * file. Each processFileIntegrity call queries the dependency table for rows whose down URI is the
 * given file and whose up URI is a map or ESQL file. It adds the owning projects to the shared
 * rebuildMFTProjects set. integrityEnd then schedules one MappingWorkspaceJob per collected
 * project and empties the set, so it must run after the per-file calls of a pass.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.BuildSynchronisationListener;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class MXSDModelReferentialValidator extends AbstractReferentialValidator
{

   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   private final DependencyTable dependencyTable;
   private final BuildSynchronisationListener buildSyncronisationListener;
   private static final ResourceBundle __resourceBundle = URIPlugin.getInstance().getResourceBundle();
   /**
    * A set, so a project reached through several changed files or rows still gets only one rebuild
    * job per pass.
    */
   private final Set rebuildMFTProjects = new HashSet();
   
   /**
    * where[i] names the column that must match value[i]; both arrays are refilled on every
    * processFileIntegrity call.
    */
   private String[] where = new String[2];
   private Object[] value = new Object[2];

   public MXSDModelReferentialValidator()
   {
      buildSyncronisationListener = URIPlugin.getBuildSynchronisationListener();
      dependencyTable = uriPlugin.getDependencyGraphSchema().getDependencyTable();
   }

   
   public void integrityEnd(IProgressMonitor monitor)
   {
      super.integrityEnd(monitor);

      // The bundle text, formatted with no arguments, becomes the name of every job scheduled in
      // this pass.
      String message = MessageFormat.format(__resourceBundle.getString("Builder.doStartupBuild"), null);
      Iterator iterator = rebuildMFTProjects.iterator();
      while (iterator.hasNext())
      {
         Job job = new MappingWorkspaceJob(this, message, (IProject) iterator.next());
         // The job itself holds no scheduling rule.
         job.setRule(null);
         job.schedule();
      }

      // Without clearing, projects from this pass would be scheduled again at the end of the next
      // pass.
      rebuildMFTProjects.clear();

   }

   /**
    * @see com.ibm.etools.mft.builder.AbstractReferentialValidator#processFileIntegrity(IFile, IRow[], IRow[],
    *      IRow[], IProgressMonitor)
    */
   public void processFileIntegrity(IFile file, IRow[] rows, IRow[] rowsUp, IRow[] rowsOther,
      IProgressMonitor monitor) throws Exception
   {
    
      where[0] = "DOWN_ABSOLUTE_URI";
      where[1] = "UP_ABSOLUTE_URI";
      
      String uri = PlatformProtocol.createForResource(file);
 
      value[0] = uri;
      // Matches any dependant resource that is a message map or an ESQL file
      value[1] = new Object()
      {

         public boolean equals(Object o)
         {
            // A non-String column value never matches; a URI ending in ".msgmap" matches and one
            // ending in ".mxsd" does not.
            if (o instanceof String)
            {
               String name = (String) o;
               if (name.endsWith(".msgmap") || name.endsWith(".esql"))
                  return true;

            }
            return false;
         }
      };
     
      // Projects already queued for a full build are excluded below, since that build covers them.
      Set fullBuildProjects = buildSyncronisationListener.get_fullBuildProjects();
      
      IRow[] matchingRows = dependencyTable.selectRows(where, value);
      for (int i = 0; i < matchingRows.length; i++)
      {
         // The up column holds the dependant map or ESQL URI, and resolving it gives the workspace
         // file whose project is checked.
         String downResource = (String) matchingRows[i].getColumnValue(dependencyTable.UP_ABSOLUTE_URI_COLUMN);
         IFile associatedFile = PlatformProtocolResolver.resolveFile(downResource);
         IProject project = associatedFile.getProject();
         // Skipping an already-collected project avoids repeating the nature check for it.
         if (rebuildMFTProjects.contains(project))
            continue;
         
         // Only projects with the message flow nature are rebuilt.
         if (!project.hasNature("com.ibm.etools.mft.flow.messageflownature"))
         {
            continue;
         }
         
         // Find out if this project is already in the list of Incremental Parent projects to build - if so then we don't need this now
         
         if (!fullBuildProjects.contains(project))
            rebuildMFTProjects.add(project);

      }

   }

   /**
    * A background workspace job that builds one project.
    */
   protected final static class MappingWorkspaceJob extends WorkspaceJob
   {
      
      private IProject mftProject;
      private final MXSDModelReferentialValidator validator;

      public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException 
      {
         
         try
         {
            // Any exception from the build is swallowed, so one failing project does not affect
            // the jobs for other projects.
            mftProject.build(IncrementalProjectBuilder.CLEAN_BUILD | IncrementalProjectBuilder.INCREMENTAL_BUILD | IncrementalProjectBuilder.AUTO_BUILD, monitor);
         }
         catch (Exception e)
         {
            // build failures are ignored
         }
         // The status is OK whether or not the build succeeded.
         return new Status(IStatus.OK, "com.ibm.etools.mft.mapping.builder.MXSDModelReferentialValidator", IStatus.OK, "Plugin contributions successfully processed", null);
      }

      public MappingWorkspaceJob(MXSDModelReferentialValidator validator, String name, IProject mftProject)
      {
         super(name);
         this.validator = validator;
         this.mftProject = mftProject;
      }
   }
}
