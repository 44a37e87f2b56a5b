/*
 * Lets the user add site parts to a project. setProject loads the site part template collection,
 * builds the list of parts and marks those already installed as selected and disabled; addPages
 * passes that list to the single page. On finish the checked parts are read from the page, and a
 * cancelable operation on the UI thread installs shared runtime files, the error page, readme and
 * const file. It then sets up each chosen part under the project's site parts folder, attached to
 * the parent model. setProject must run before addPages for the page to get the list.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteTemplateModel;
import com.ibm.etools.siteedit.site.util.SiteFolderUtil;
import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.wizard.main.MessageUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardSitePart;
import com.ibm.etools.siteedit.wizard.model.SiteWizardTemplate;
import com.ibm.etools.siteedit.wizard.util.TemplateCollector;
import com.ibm.etools.webedit.core.WebProject;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class AddSitePartWizard extends Wizard implements INewWizard{
  //variables
  protected IWorkbench workbench;  
  protected IStructuredSelection selection;
  protected IProject project;
  protected SiteComponent model;
  // wizard pages
  protected AddSitePartWizardPage addSitePartsPage;
  // list of available SiteWizardSitePart
  protected ArrayList partArrayList = null;
  /**
   * Filled by performFinish from the page's checked, non-grayed rows; null until then.
   */
  protected ArrayList selectedArrayList = null;

  public void init(IWorkbench workbench, IStructuredSelection selection){
    this.workbench = workbench;
    this.selection = selection;
  }

  public void addPages() {
	addSitePartsPage = new AddSitePartWizardPage();
	addPage(addSitePartsPage);
    // partArrayList is still null here unless setProject has already run.
    addSitePartsPage.setContents(partArrayList);
  }
  
  /**
   * If the template model cannot be opened the method returns early, leaving partArrayList as it
   * was, which is null on a new wizard.
   */
  public void setProject(IProject project) {
	this.project = project;
    this.project = project;
	IPath sitepartPath = SiteTemplateUtil.getSitePartCollectionPath();

    // Open template model
	SiteTemplateModel templateModel = null;
	try
	{
	  templateModel = new SiteTemplateModel(sitepartPath.toString());
	}
	catch (Exception e)
	{
	  return;
	}

    if (templateModel != null)
    {
	  partArrayList = TemplateCollector.querySitePartsFromTemplate(TemplateCollector.collectSitePartFiles(), new SiteWizardTemplate(sitepartPath, templateModel));

      SiteWizardSitePart sitePart;
      boolean selected;
      Iterator iterator = partArrayList.iterator();
      while (iterator.hasNext())
      {
        Object obj = iterator.next();
        if (obj instanceof SiteWizardSitePart)
        {
          sitePart = (SiteWizardSitePart)obj;
          // A part already installed in the project starts checked but disabled, so the user
          // cannot choose it again.
          selected = TemplateCollector.isPartInstalled(project, sitePart);
          sitePart.setSelected(selected);
          sitePart.setDisabled(selected);
        }
      }
	  return;
    }
  }

  public void setParentModel(SiteComponent model){
	this.model = model;
  }

  public ArrayList getSelectedPartsList(){ return selectedArrayList; }
  public ArrayList getAvailablePartsList(){ return partArrayList; }

  public boolean performFinish(){
	// The page selection is read before the operation starts because the runnable iterates over
	// this list.
	selectedArrayList = addSitePartsPage.getSelectedParts();
	
    
    
    // copy files
    final WebProject webProject = new WebProject(project);
    
    setNeedsProgressMonitor(true);
	
    try {
	  IRunnableWithProgress op = new IRunnableWithProgress() {
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
			try
			{
				// These shared files are copied on every finish, before any part is set up, even
				// when the selection is empty.
				SiteTemplateUtil.installExtraRuntimeFiles(webProject);
				SiteTemplateUtil.copySiteErrorPage(webProject);
				SiteTemplateUtil.copyReadMeFile(webProject);
				SiteTemplateUtil.copyConstFile(webProject);
	  
				Iterator iterator = selectedArrayList.iterator();
				SiteWizardSitePart sitePart;
				SiteFolderUtil folderUtil = new SiteFolderUtil(project);
				IPath currentSitePartPath;

				// Total work equals the number of chosen parts, and each part reports one unit.
				monitor.beginTask(MessageUtil.getString("WSW.Page.AddPart.Progress"), selectedArrayList.size());

				while (iterator.hasNext())
				{
					sitePart = (SiteWizardSitePart)iterator.next();
						// Each part goes in its own folder under the site parts folder; e.g.
						// folder name x gives sitePartsFolder/x.
						currentSitePartPath = new Path(folderUtil.getSitePartsFolder()).append(sitePart.getFolderName());
						monitor.setTaskName(new StringBuffer().append(MessageUtil.getString("WSW.Page.AddPart.Progress")).append(sitePart.getLabelString()).toString());
						SiteTemplateUtil.setupSitePart(webProject, currentSitePartPath, sitePart, model);
						monitor.worked(1);
				}
			}
			finally
			{
				// Called in finally so the monitor is closed even when a copy or setup call
				// throws.
				monitor.done();
			}
	    }
		};
		
	    // fork=false runs the operation in the UI thread and cancelable=true lets the user cancel.
	    // Either exception below makes finish return false, so the wizard does not close.
	    getContainer().run(false, true, op);

    }
    catch (InvocationTargetException x) {
      return false;
    }
    catch (InterruptedException y) {
      return false;
    }
    return true;
  }
}
