/*
 * Wizard that creates a Java compute node class in three steps: class details, template choice
 * (defaulting to the update-message template) and JAXB target settings. Finishing creates the type
 * through the first page, then opens the new resource. When the JAXB template was chosen and
 * Finish was not pressed on the template page, the third page finishes, the target Java project is
 * added as a reference and build path entry of the class's project, and the target is refreshed.
 * The overrides give NewJCNElementWizard the selected template and the JAXB package details.
 */
package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.jcn.JCNToolingStrings;
import com.ibm.etools.mft.jcn.model.JCNTemplate;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * The wizard which creates a new Java compute node class from a selected template.
 */

public class NewJavaComputeNodeClassWizard extends NewJCNElementWizard implements IJCNConstants {
   /**
    * The copyright.
    */
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
                                             + "(c)Copyright IBM Corporation 2002, 2015 - "
                                             + "All Rights Reserved. US Government Users Restricted Rights - "
                                             + "Use,duplication or disclosure restricted by GSA ADP Schedule "
                                             + "Contract with IBM Corp.";

   private NewJCNClassWizardPage ivFirstPage;
   private NewJCNTemplateWizardPage ivSecondPage;
   private NewJCNClassJAXBWizardPage ivThirdPage;

   /**
    * Constructor for NewJavaComputeNodeClassWizard.
    */
   public NewJavaComputeNodeClassWizard() {
      // Banner image loaded from the plug-in's image path.
      setDefaultPageImageDescriptor(JCNToolingPlugin.getInstance().getImageDescriptor("full/wizban/newjcn_wiz.gif")); //$NON-NLS-1$
      setWindowTitle(JCNToolingStrings.NewJavaComputeNodeClassWizard_title);
   }

   /**
    * Adding the page to the wizard.
    */
   public void addPages() {
      super.addPages();

      ivFirstPage = new NewJCNClassWizardPage();
      addPage(ivFirstPage);
      // The page is initialized from the workbench selection after it is added to the wizard.
      ivFirstPage.init(getSelection());

      ivSecondPage = new NewJCNTemplateWizardPage(JCNTemplate.allTemplates);
      // The template table opens with the update-message template selected.
      ivSecondPage.setInitialTemplateId(JCNTemplate.updatemsg.getID());
      addPage(ivSecondPage);
      
      ivThirdPage = new NewJCNClassJAXBWizardPage();
      addPage(ivThirdPage);
   }

   /**
    * The actual work of creating resources is done in the wizard page's method.
    * 
    * @see NewJCNClassWizardPage#createType
    */
   protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
      // Only the first page creates resources; the other pages supply the template and JAXB
      // settings that NewJCNElementWizard reads.
      ivFirstPage.createType(monitor);
   }

   /* (non-Javadoc)
    * @see org.eclipse.jface.wizard.Wizard#performFinish()
    */
   public boolean performFinish() {
      // The follow-up steps run only when the base finish succeeds.
      boolean ret = super.performFinish();

      if (ret) {
         IResource newResource = getModifiedResource();
         if (newResource != null) {
            selectAndReveal(newResource);
            // The cast requires the modified resource to be a file.
            IFile file = (IFile) newResource;
            openResource(file);
         }
         //May need to add JAXB package/project as a reference for targeting project
         if (ivSecondPage.useJaxb() && (!getContainer().getCurrentPage().equals(ivSecondPage))) {	          	
            ivThirdPage.finishPage();
            IProject sourceJavaProject = newResource.getProject();
            IProject targetJavaProject = ivThirdPage.getTargetJavaProject();
            // When the class and JAXB target are in the same project, no reference is needed, but
            // the project is still refreshed.
            if (!sourceJavaProject.equals(targetJavaProject)) {
               //Add target java project as a reference of source project
               if (!WorkspaceHelper.hasReference(sourceJavaProject, targetJavaProject)) {
                  try {
                     WorkspaceHelper.addProjectReference(sourceJavaProject, targetJavaProject);
                     WorkspaceHelper.addProjectToBuildPath(sourceJavaProject,targetJavaProject);
                  } catch (CoreException ce) {
                     // When adding the reference fails, the base finish result is returned and the
                     // refresh is skipped.
                     return ret;
                  }
               }
            }	            
            //refresh the target project
            refreshNewResource(targetJavaProject);
         }
      }
      return ret;
   }
    
   /* (non-Javadoc)
    * @see org.eclipse.jface.wizard.Wizard#performCancel()
    */
   public boolean performCancel() {
      // Cancelling needs no cleanup here and always lets the wizard close.
      return true;
   }

   /**
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#getSelectedTemplate()
    */
   public JCNTemplate getSelectedTemplate() {
      return ivSecondPage.getSelectedTemplate();
   }

   /**
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#getModifiedResource()
    */
   public IResource getModifiedResource() {
      return ivFirstPage.getModifiedResource();
   }

   /**
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#createPageControls(org.eclipse.swt.widgets.Composite)
    */
   public void createPageControls(Composite pageContainer) {
      super.createPageControls(pageContainer);
      // All three pages share one help context.
      PlatformUI.getWorkbench().getHelpSystem().setHelp(ivFirstPage.getControl(),
               "com.ibm.etools.mft.jcn.NewJCNClassWizard"); //$NON-NLS-1$
      PlatformUI.getWorkbench().getHelpSystem().setHelp(ivSecondPage.getControl(),
               "com.ibm.etools.mft.jcn.NewJCNClassWizard"); //$NON-NLS-1$
      PlatformUI.getWorkbench().getHelpSystem().setHelp(ivThirdPage.getControl(),
               "com.ibm.etools.mft.jcn.NewJCNClassWizard"); //$NON-NLS-1$
   }

   /* (non-Javadoc)
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#getTargetJAXBPackage()
    */
   public String getTargetJAXBPackage() {
      return ivThirdPage.getJAXBPackageName();
   }
   
   /* (non-Javadoc)
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#hasTargetJAXBPackage()
    */
   public boolean hasTargetJAXBPackage() {
      return ivThirdPage.hasTargetJAXBPackage();
   }

   /* (non-Javadoc)
    * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#finishOnTemplate()
    */
   public boolean finishOnTemplate() {
      // True only while the template page is showing, meaning Finish was pressed before the JAXB
      // page.
      if (getContainer().getCurrentPage().equals(ivSecondPage))
         return true;
      else
         return false;
   }
}
