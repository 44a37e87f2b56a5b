/*
 * Static helpers for portlet tests: building projects and blocking until build jobs finish,
 * finding workspace resources by project name and relative path, checking files and error markers,
 * creating portlets with default options, and closing editors or deleting projects. build calls
 * waitForBuildJobs, which uses delay to keep the UI event loop running while a helper thread joins
 * each build job. The resource lookups only create handles; fileExists, filesExist and
 * projectExists check whether the resources are there.
 */
package com.ibm.etools.portlet.test.util;

import com.ibm.etools.portlet.util.PortletFactory;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.util.CoreUtility;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * A utility class used to help facilitate the unit tests.
 */
public class TestUtil {


   public static void build(IProject project) {
      // Schedules a background build; waitForBuildJobs then blocks while active manual-build
      // family jobs run.
      CoreUtility.startBuildInBackground(project);
      waitForBuildJobs();
   }

   /**
    * Returns the filename as a file URL string.
    * 
    * @param pluginId
    * @param relativeLocation
    * @return the location as a string within a file URL.
    */
   public static String getAbsoluteLocation(String pluginId,
         String relativeLocation) {
      Bundle bundle = Platform.getBundle(pluginId);
      String location = ""; //$NON-NLS-1$
      try {
         // The bundle entry is converted to a file URL, and only the URL's path part is kept, made
         // absolute.
         URL url = FileLocator.toFileURL(bundle.getEntry(relativeLocation));
         IPath path = new Path(url.getPath()).makeAbsolute();
         location = path.toString();
      } catch (IOException e) {
         // Don't care
      }
      // Returns an empty string when the conversion throws an IOException.
      return location;
   }

   /**
    * Delete all the projects in the current workspace.
    */
   public static void deleteProjects() {
      // Open editors are closed without saving before any project is deleted.
      closeEditors();
      IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace()
            .getRoot();
      IProject[] projects = workspace.getProjects();
      for (int i = 0; i < projects.length; i++) {
         try {
            // Forced delete that also removes contents. If one project fails, the error is printed
            // and the loop goes on to the next project.
            projects[i].delete(true, true, new NullProgressMonitor());
         } catch (CoreException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Does nothing when there is no active window or page.
    */
   protected static void closeEditors() {
      IWorkbenchWindow window = PlatformUI.getWorkbench()
            .getActiveWorkbenchWindow();
      if (window != null) {
         IWorkbenchPage page = window.getActivePage();
         if (page != null) {
            // take the references once, closing an editor shrinks the page's list
            IEditorReference[] references = page.getEditorReferences();
            for (int i = 0; i < references.length; i++) {
               IEditorPart editor = references[i]
                     .getEditor(true);
               page.closeEditor(editor, false);
            }
         }
      }

   }

   /**
    * Check that no errors (severity 2) exist for the resources in the project
    * 
    * @param project
    *           Project to search to be checked
    * @return true if there are no errors, false otherwise.
    * @throws Exception
    */
   public static boolean noErrorsExist(IProject project) throws Exception {
      // A full build runs first, so the markers reflect the current sources.
      project.build(
            IncrementalProjectBuilder.FULL_BUILD,
            null);
      // A null marker type with subtypes included matches every marker on the project and on all
      // resources below it.
      IMarker[] markers = project.findMarkers(
            null, true,
            IResource.DEPTH_INFINITE);
      boolean noErrors = true;

      StringBuffer sb = new StringBuffer();
      // Details of every marker are collected, warnings included, but they are printed only if at
      // least one marker has severity 2. For example, one warning of severity 1 and one error of
      // severity 2 means both are printed and false is returned.
      for (int i = 0; i < markers.length; i++) {
         sb.append("\n"); //$NON-NLS-1$
         sb.append("Resource: " + markers[i].getResource() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
         sb.append("arguments: " + markers[i].getAttribute("arguments") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         sb.append("charStart: " + markers[i].getAttribute("charStart") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         sb.append("charEnd: " + markers[i].getAttribute("charEnd") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         sb.append("message: " + markers[i].getAttribute("message") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         sb.append("id: " + markers[i].getAttribute("id") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         sb.append("lineNumber " + markers[i].getAttribute("lineNumber") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         sb.append("severity " + markers[i].getAttribute("severity") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         if (new Integer(2).equals(markers[i].getAttribute("severity"))) {
            noErrors = false;
         }
      }
      if (!noErrors) {
         System.out.println(sb.toString());
      }

      return noErrors;

   }

   protected static void waitForJob(String nameFilter) {
      IJobManager jm = Platform.getJobManager();
      // find(null) returns every job. Each job whose name contains the filter is joined in turn;
      // an empty filter matches every job because indexOf of an empty string is 0.
      Job[] allJobs = jm.find(null);
      for (int i = 0; i < allJobs.length; i++) {
         if (allJobs[i].getName().indexOf(nameFilter) != -1) {
            try {
               allJobs[i].join();
            } catch (InterruptedException ie) {
               // ok
            }
         }
      }
   }

   protected static void delay(int waitTimeMillis) {
      // On a thread with no display this simply sleeps. On the UI thread it keeps reading and
      // dispatching events until the timer fires.
      Display display = Display.getCurrent();
      if(display == null) {
        try {
          Thread.sleep(waitTimeMillis);
        } catch(InterruptedException ex) {
          // rest assured
        }
        return;
      }
      // A one-element array, so the anonymous runnable can clear the flag.
      final boolean[] continueWait = new boolean[]{true};
      display.timerExec(waitTimeMillis, new Runnable() {
          public void run() {
            continueWait[0] = false;
            // Posts an empty runnable so that display.sleep returns and the loop sees the cleared
            // flag.
            display.asyncExec(null);
          }
      });
      while(continueWait[0]) {
          if(!display.readAndDispatch())
              display.sleep();
      }
  }

   protected static void waitForBuildJobs() {
      // let's wait for any active build to
      // finish. Since we don't have a threshold to evaluate the
      // next step, we loop while there is still some build
      // going on. Not necessarily the one we're storing but it
      // should eventually finish and let this simulation work.
      Job[] buildJobs = Platform.getJobManager().find(
            ResourcesPlugin.FAMILY_MANUAL_BUILD);
      // Jobs are handled one after another from a single snapshot, so a build job scheduled after
      // the find call is not waited for. Only running, sleeping or waiting jobs below DECORATE
      // priority are waited for.
      for (int i = 0; i < buildJobs.length; i++) {
         final Job j = buildJobs[i];
         if ((j.getState() == Job.RUNNING) || (j.getState() == Job.SLEEPING)
               || (j.getState() == Job.WAITING)) {
            if (j.getPriority() != Job.DECORATE) {
               // The join happens on a helper thread while this thread polls in one-second delay
               // steps, so a UI caller keeps dispatching events instead of blocking inside join.
               Thread t = new Thread(new Runnable() {
                  public void run() {
                     try {
                        j.join();
                     } catch (InterruptedException ie) {
                        // well, I could not wait for the Job
                     }
                  }
               });
               t.start();
               while (t.isAlive())
                  delay(1000);
            }
         }
      }
   }
   public static void createPortletWithDefaultOptions(String projectName, String portletName, String version, String markup) throws Exception {
      // The factory is built from the version and markup, pointed at the project and portlet name,
      // and run with a null progress monitor.
      PortletFactory portletFactory = new PortletFactory(version, markup);
      portletFactory.setTargetProject(projectName);
      portletFactory.setPortletName(portletName);
      portletFactory.createPortlet(new NullProgressMonitor());
   }

   public static boolean fileExists(String projectName, String filePath) {
      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      IFile file = project.getFile(filePath);
      return file.exists();
   }

   public static boolean projectExists(String projectName) {
        IProject project = ResourcesPlugin.getWorkspace().getRoot()
            .getProject(projectName);
        return project.exists();
   }
   
   public static boolean filesExist(String projectName, String[] filePaths) {
      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      // Returns false at the first missing path; an empty array gives true.
      for (int i = 0; i < filePaths.length; i++) {
         IFile file = project.getFile(filePaths[i]);
         if (!file.exists()) {
            return false;
         }
      }
      return true;
   }

   public static IFolder getJavaSourceFolder(String projectName) {
      // Handle to the folder named src at the project root.
      return getFolder(projectName, "src"); 
   }

   public static ICompilationUnit getCompilationUnit(String projectName, String fullyQualifiedClassName) {
      // Dots become slashes under src: a.b.C resolves to src/a/b/C.java.
      IFile file = getJavaSourceFolder(projectName).getFile( fullyQualifiedClassName.replace('.', '/') + TestConstants.JAVA_EXT );
      return JavaCore.createCompilationUnitFrom(file);
   }

   public static IFile getJsp(String projectName, String filePath) {
      // The path is relative to the WebContent folder.
      return getFile( projectName, TestConstants.WEB_CONTENT + filePath);
   }
   
   public static IFile getFile(String projectName, String filePath) {
      // Returns a handle only; the file need not exist.
      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      return project.getFile(filePath);      
   }

   public static IFolder getFolder(String projectName, String folderName) {
      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      return project.getFolder(folderName);
   }

   public static IFile getPortletXml(String projectName) {
      return getFile(projectName, TestConstants.WEB_CONTENT + TestConstants.WEB_INF + TestConstants.PORTLET_XML);      
   }

   public static IFile getWebXml(String projectName) {
      return getFile(projectName, TestConstants.WEB_CONTENT + TestConstants.WEB_INF + TestConstants.WEB_XML);      
   }

   public static IFile getFacesConfigXml(String projectName) {
      return getFile(projectName, TestConstants.WEB_CONTENT + TestConstants.WEB_INF + TestConstants.FACES_CONFIG_XML);            
   }
   
}
