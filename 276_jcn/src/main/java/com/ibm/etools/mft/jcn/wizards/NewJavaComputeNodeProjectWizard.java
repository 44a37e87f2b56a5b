/*
 * Runs a two-page wizard for a new Java compute node project. The first page is the standard
 * new-project page, which supplies the project handle and location that the settings page reads
 * back through getProjectHandle and getLocationURI. The settings page does the actual project
 * creation. On a successful finish this wizard adds the jcnnature nature again, updates the
 * perspective and selects the new project. On cancel, the settings page is asked to delete the
 * project it created.
 */
package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.jcn.JCNToolingStrings;

import java.net.URI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class NewJavaComputeNodeProjectWizard extends NewJCNElementWizard implements IJCNConstants {

   /**
    * The copyright.
    */
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
                                             + "(c)Copyright IBM Corporation 2002, 2015 - "
                                             + "All Rights Reserved. US Government Users Restricted Rights - "
                                             + "Use,duplication or disclosure restricted by GSA ADP Schedule "
                                             + "Contract with IBM Corp.";
   /**
    * Page that collects the project name and location.
    */
   private WizardNewProjectCreationPage ivFirstPage;
   /**
    * Page that creates and configures the project. It relies on this wizard for the handle and
    * location.
    */
   private NewJCNProjectSettingsWizardPage ivSecondPage;

   /**
    * The constructor
    */
   public NewJavaComputeNodeProjectWizard() {
      // Banner image loaded from the plugin's image path.
      setDefaultPageImageDescriptor(JCNToolingPlugin.getInstance().getImageDescriptor("full/wizban/newjcnprj_wiz.gif")); //$NON-NLS-1$	
      setWindowTitle(JCNToolingStrings.NewJavaComputeNodeProjectWizard_title);
   }

   /**
    * @see Wizard#addPages()
    */
   public void addPages() {
      // The superclass pages are added before the two pages of this wizard.
      super.addPages();
      ivFirstPage = new WizardNewProjectCreationPage("NewJCNProjectWizardPage"); //$NON-NLS-1$
      ivFirstPage.setTitle(JCNToolingStrings.NewJCNProjectWizardPage_title);
      ivFirstPage.setDescription(JCNToolingStrings.NewJCNProjectWizardPage_description);
      addPage(ivFirstPage);

      ivSecondPage = new NewJCNProjectSettingsWizardPage();

      /* 
       * the contents of this page will be changed each time when the 1st page is
       * changed, since a Java project may already exist in the previously specified location.
       */
      addPage(ivSecondPage);
   }

   /**
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#finishPage(IProgressMonitor)
    */
   protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
      // All project creation and configuration is delegated to the settings page.
      ivSecondPage.performFinish(monitor);
   }

   /**
    * @see org.eclipse.jface.wizard.Wizard#performFinish()
    */
   public boolean performFinish() {
      // The nature, perspective and selection steps run only if the superclass finish succeeded.
      boolean ret = super.performFinish();

      if (ret) {
         try {
        	// add the JCN nature to the java project
        	IProject jProject = ivSecondPage.getJavaProject().getProject();
            
            // A null monitor is passed, so adding the nature reports no progress.
            WorkspaceHelper.addProjectNature(null, "com.ibm.etools.mft.jcn.jcnnature", jProject); //$NON-NLS-1$

            updatePerspective();

            // Selects the new project and brings it into view in the workbench.
            selectAndReveal(jProject);
         } catch (Exception e) {
        	 
         }
      }

      return ret;
   }

   /**
    * @see org.eclipse.jface.wizard.Wizard#performCancel()
    */
   public boolean performCancel() {
      // The settings page runs its cancel first, so a project with no Java resources is deleted
      // before the wizard closes.
      ivSecondPage.performCancel();
      return super.performCancel();
   }

   /**
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#getLocationPath()
    */
   public IPath getLocationPath() {
      return ivFirstPage.getLocationPath();
   }

   /**
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#getLocationURI()
    */
   public URI getLocationURI() {
      // When the chosen location already ends with the project path, the workspace root URI is
      // returned instead. For example, a location ending in /MyProj with project path /MyProj
      // gives the root. This value is what removeProject compares with the workspace root.
      URI location = ivFirstPage.getLocationURI();
      if (location.getPath().endsWith(getProjectHandle().getFullPath().toString())) { 
         //then return the workspace as the location
         location = ResourcesPlugin.getWorkspace().getRoot().getLocationURI();
      }
      return location;
   }

   /**
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#getProjectHandle()
    */
   public IProject getProjectHandle() {
      return ivFirstPage.getProjectHandle();
   }

   /* (non-Javadoc)
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#createPageControls(org.eclipse.swt.widgets.Composite)
    */
   public void createPageControls(Composite pageContainer) {
      super.createPageControls(pageContainer);
      // The same help context is set on both pages. This runs after super.createPageControls, so
      // the controls already exist.
      PlatformUI.getWorkbench().getHelpSystem().setHelp(ivFirstPage.getControl(),
               "com.ibm.etools.mft.jcn.NewJCNProjectWizard"); //$NON-NLS-1$
      PlatformUI.getWorkbench().getHelpSystem().setHelp(ivSecondPage.getControl(),
               "com.ibm.etools.mft.jcn.NewJCNProjectWizard"); //$NON-NLS-1$
   }

   /* (non-Javadoc)
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#getTargetJAXBPackage()
    */
   public String getTargetJAXBPackage() {
      // No target JAXB package is used for a project, which matches hasTargetJAXBPackage returning
      // false.
      return null;
   }

   /* (non-Javadoc)
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#finishOnTemplate()
    */
   public boolean finishOnTemplate() {
      // This wizard does not finish from a template.
      return false;
   }

   public boolean hasTargetJAXBPackage() {
      return false;
   }
}
