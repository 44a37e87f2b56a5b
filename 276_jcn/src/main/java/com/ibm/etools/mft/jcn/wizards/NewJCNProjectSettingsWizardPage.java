/*
 * Creates the new project at the name and location chosen on the wizard's first page, gives it a
 * Java classpath, adds the jcnnature nature and runs NatureConfiguration on it. Showing the page
 * creates or reuses that project through updateProject. Hiding the page or cancelling the wizard
 * may delete the project, but only if it holds no .java, .class or .jar files. The fields
 * ivCurrProject and ivCurrProjectLocation remember the project last created and are shared by
 * every method here. performFinish writes the final Java settings, and it first builds the project
 * if the page was never shown.
 */
package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.builder.NatureConfiguration;
import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingStrings;
import com.ibm.etools.mft.jcn.util.JCNUIUtil;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jdt.ui.wizards.JavaCapabilityConfigurationPage;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;

/**
 * The wizard page which configures the Java settings of the new Java compute node project.
 * 
 * @see JavaCapabilityConfigurationPage
 */

public class NewJCNProjectSettingsWizardPage extends JavaCapabilityConfigurationPage implements IJCNConstants {
   /**
    * The copyright.
    */
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
                                             + "(c)Copyright IBM Corporation 2002, 2015 - "
                                             + "All Rights Reserved. US Government Users Restricted Rights - "
                                             + "Use,duplication or disclosure restricted by GSA ADP Schedule "
                                             + "Contract with IBM Corp.";
   
   /**
    * Location used the last time the project was created. changeToNewProject compares it with the
    * wizard's current choice, and removeProject checks whether it is the workspace root.
    */
   protected URI ivCurrProjectLocation;
   /**
    * Project created by this page. It is null until updateProject runs and is set back to null
    * when removeProject ends.
    */
   protected IProject ivCurrProject;

   /**
    * Creates the project and, when initializing, sets up its Java classpath.
    */
   protected void updateProject(final boolean initialize, IProgressMonitor monitor) throws CoreException {
      // Both fields are refreshed from the wizard on every call, so later steps act on the latest
      // name and location.
      ivCurrProject = getJCNWizard().getProjectHandle();
      ivCurrProjectLocation = getJCNWizard().getLocationURI();

      // When not initializing, progress is not reported, because the caller's monitor is replaced
      // by a NullProgressMonitor.
      if (monitor == null || !initialize) {
         monitor = new NullProgressMonitor();
      }

      try {
         monitor.beginTask(JCNToolingStrings.NewJCNProjectSettingsWizardPage_operation_initialize, 2);

         // create IProject if it does not exist
         if (monitor.isCanceled())
            throw new OperationCanceledException();
         // Uses the first of the two units of work. createProject is inherited from
         // JavaCapabilityConfigurationPage.
         createProject(ivCurrProject, ivCurrProjectLocation, new SubProgressMonitor(monitor, 1));

         // configure the project if first time
         if (initialize) {

            // The classpath is built in this order: the project root as the source folder, then
            // the default JRE library, then the JCN entries.
            List cpEntries = new ArrayList();
            // Add default java entries
            IPath path = ivCurrProject.getFullPath();

            cpEntries.add(JavaCore.newSourceEntry(path));
            cpEntries.addAll(Arrays.asList(PreferenceConstants.getDefaultJRELibrary()));

            // add JCN classpath entries to new project's classpath
            try {
               cpEntries.addAll(Arrays.asList(JCNUtil.getJCNClasspathEntries()));
            } catch (IOException e) {
               // The IOException is wrapped in a CoreException so that callers only have to handle
               // CoreException.
               throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.jcn", 0, e.getMessage(), //$NON-NLS-1$
                        e));
            }

            IClasspathEntry[] entries = (IClasspathEntry[]) cpEntries.toArray(new IClasspathEntry[cpEntries.size()]);

            // The output location is the project root, so compiled classes are written into the
            // same folder as the sources.
            IPath outputLocation = path;

            if (monitor.isCanceled())
               throw new OperationCanceledException();
            IJavaProject ncJavaProject = JavaCore.create(ivCurrProject);
            // init only records these settings on the page, and configureJavaProject writes them
            // to the project later.
            init(ncJavaProject, outputLocation, entries, false);
         }
         // Reports the second unit of work, for the configuration step.
         monitor.worked(1);
      } finally {
         monitor.done();
      }
   }

   /**
    * Uses three units of work. If no project exists yet, because the page was never shown or the
    * project was removed, it runs the same steps as changeToNewProject. The Java settings are then
    * written in either case.
    */
   public void performFinish(IProgressMonitor monitor) throws CoreException, InterruptedException {
      try {
         monitor.beginTask(JCNToolingStrings.NewJCNProjectSettingsWizardPage_operation_create, 3);

         // create project if not yet created
         if (ivCurrProject == null) {
            updateProject(true, new SubProgressMonitor(monitor, 1));

            configureJavaProject(monitor);
            WorkspaceHelper.addProjectNature(monitor, "com.ibm.etools.mft.jcn.jcnnature", ivCurrProject); //$NON-NLS-1$
            NatureConfiguration.configureProject(ivCurrProject);
         }

         // Uses the remaining two units of work. It runs even when the project already exists, so
         // the settings shown on the page are applied.
         configureJavaProject(new SubProgressMonitor(monitor, 2));

      } finally {
         monitor.done();
      }

   }

   /**
    * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
    */
   public void setVisible(boolean visible) {
      // Showing the page creates or updates the project. Hiding it first lets the wizard prepare
      // the next page, and then it deletes the project if the wizard asks for that and canRemove
      // allows it.
      if (visible) {
         changeToNewProject();
      } else {
         getJCNWizard().initializeNextPage(this);

         if (getJCNWizard().shouldRemoveProject() && canRemove()) {
            removeProject();
         }
      }
      // The superclass is called last, so the project is already in place when the page controls
      // appear.
      super.setVisible(visible);
   }

   /**
    * Deletes the current project inside the wizard container. A missing or null project is a
    * no-op, and an error is passed to JCNUIUtil.handleException.
    */
   public void removeProject() {

      if (ivCurrProject == null || !ivCurrProject.exists()) {
         return;
      }

      IRunnableWithProgress op = new IRunnableWithProgress() {
         public void run(IProgressMonitor monitor) throws InvocationTargetException {
            // When the project lives at the workspace root location, progress is not reported.
            boolean noProgressMonitor = ResourcesPlugin.getWorkspace().getRoot().getLocationURI().equals(
                     ivCurrProjectLocation);

            if (monitor == null || noProgressMonitor) {
               monitor = new NullProgressMonitor();
            }

            monitor.beginTask(JCNToolingStrings.NewJCNProjectSettingsWizardPage_operation_remove, 3);
            try {
               // Forced removal is used only when the project's resources are in sync with the
               // file system.
               boolean forceRemoval = ivCurrProject.isSynchronized(IResource.DEPTH_INFINITE);

               ivCurrProject.delete(forceRemoval, false, monitor);

            } catch (CoreException e) {
               throw new InvocationTargetException(e);
            } finally {
               monitor.done();
               // The field is cleared even if the delete fails, so later calls treat the project
               // as gone.
               ivCurrProject = null;
            }
         }
      };

      try {
         // Runs on the UI thread and can be cancelled. The workspace-modify wrapper batches the
         // resource changes into one operation.
         getContainer().run(false, true, new WorkspaceModifyDelegatingOperation(op));
      } catch (InvocationTargetException e) {
         JCNUIUtil.handleException(e, 822, JCNToolingStrings.NewJCNProjectSettingsWizardPage_error_remove, "");
      } catch (InterruptedException e) {
         // cancelled by the user
      }
   }

   /**
    * Creates or updates the project for the wizard's current choice, adds the nature and writes
    * the Java settings. It runs on the UI thread and cannot be cancelled.
    */
   public void changeToNewProject() {
      IProject project = getJCNWizard().getProjectHandle();
      URI location = getJCNWizard().getLocationURI();

      // only initialize if the project or its location has changed
      final boolean initialize = !(project.equals(ivCurrProject) && location.equals(ivCurrProjectLocation));

      IRunnableWithProgress op = new IRunnableWithProgress() {
         public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
            try {
               updateProject(initialize, monitor);
               getJavaProject();
               configureJavaProject(monitor);
               WorkspaceHelper.addProjectNature(monitor, "com.ibm.etools.mft.jcn.jcnnature", ivCurrProject); //$NON-NLS-1$
               NatureConfiguration.configureProject(ivCurrProject);
            } catch (CoreException e) {
               throw new InvocationTargetException(e);
            } catch (OperationCanceledException e) {
               // A cancel from updateProject is turned into InterruptedException, which the
               // container treats as a cancelled run.
               throw new InterruptedException();
            }
         }
      };

      try {
         getContainer().run(false, false, new WorkspaceModifyDelegatingOperation(op));
      } catch (InvocationTargetException e) {
         JCNUIUtil.handleException(e, 814, JCNToolingStrings.NewJCNProjectSettingsWizardPage_error_create, "");
      } catch (InterruptedException e) {
         // should not be reached
      }

   }

   /**
    * Called by the wizard on cancel. The project is left in place if it already contains Java
    * resources.
    */
   public void performCancel() {
      if (canRemove()) {
         removeProject();
      }
   }

   // Private helper method

   private NewJCNElementWizard getJCNWizard() {
      // Precondition: the page must belong to a NewJCNElementWizard, otherwise this cast throws
      // ClassCastException.
      return (NewJCNElementWizard) getWizard();
   }

   /**
    * Returns true when there is no project or it no longer exists. It returns false when Java
    * resources are found or when listing the members fails.
    */
   private boolean canRemove() {
      if (ivCurrProject != null && ivCurrProject.exists()) {
         try {
            return !(containsJavaResource(ivCurrProject));
         } catch (CoreException e) {
            return false;
         }
      }

      return true;
   }

   /**
    * Checks the files of this container first, then searches each subfolder in turn. For example,
    * for a project holding src/a/B.java, the root has no matching files, the search goes into src
    * and then into a, and finds B.java, so the result is true.
    */
   private boolean containsJavaResource(IContainer cont) throws CoreException {
      IResource[] members = cont.members();

      List/* <IContainer> */containerMembers = new ArrayList();

      // An empty container contains no Java resources.
      if (members == null || members.length <= 0)
         return false;

      for (int idx = 0; idx < members.length; idx++) {
         if (members[idx] instanceof IContainer) {
            containerMembers.add((IContainer) members[idx]);
         } else if (members[idx].getName().endsWith(".class") //$NON-NLS-1$
                  || members[idx].getName().endsWith(".java") //$NON-NLS-1$
                  || members[idx].getName().endsWith(".jar")) { //$NON-NLS-1$
            return true;
         }
      }

      for (int idx = 0; idx < containerMembers.size(); idx++) {
         if (containsJavaResource((IContainer) containerMembers.get(idx))) {
            return true;
         }
      }

      return false;
   }
}
