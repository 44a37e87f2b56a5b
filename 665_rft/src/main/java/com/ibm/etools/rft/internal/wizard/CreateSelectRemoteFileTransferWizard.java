/*
 * New-resource wizard with one page. addPages builds the page through the overridable
 * createWizardPage, presets the page's target container from the selection, and registers the
 * page. Finish is handed to that page. The optional id set by the second constructor is passed
 * unchanged to the page, where it decides which connection data factories are offered.
 */
package com.ibm.etools.rft.internal.wizard;

import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.wizard.page.CreateSelectRemoteFileTransferWizardPage;
import com.ibm.etools.rft.internal.wizard.page.CreationWizardPage;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.INewWizard;

public class CreateSelectRemoteFileTransferWizard extends AbstractWizard implements INewWizard
{
 public static final String copyright = "(c) Copyright Example Software 2001.";
	
	/**
	 * Null unless the id constructor was used; it is read only when createWizardPage runs, so it
	 * must be set before addPages.
	 */
	protected String id;
	protected CreateSelectRemoteFileTransferWizardPage page;
	
 /** 
  * Creates the wizard.
  */
 public CreateSelectRemoteFileTransferWizard()
 {
  super();
  setDefaultPageImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("rftWiz"));
  setWindowTitle(RemoteFileTransferPlugin.getResourceStr("L-CreateRFTWizardTitle"));
  this.setNeedsProgressMonitor(true);
 }

 public CreateSelectRemoteFileTransferWizard(String id)
 {
  // Runs the no-argument constructor first, so the image, title and progress monitor are set up
  // before the id is stored.
  this();
  this.id = id;
 }

 /**
  * Adds the wizard pages.
  */
 public void addPages() 
 {
  // Subclasses override createWizardPage, so the field may hold a subclass page; performFinish
  // relies on this field being set here.
  page = createWizardPage();
	 
  // Preset the page's container from a single selected element.
  if (selection != null && !selection.isEmpty()) 
  {
   // Only a selection of exactly one element presets the container: after the first next(),
   // hasNext() must be false, so selecting two resources leaves the container unset.
   Iterator i = selection.iterator();
   Object obj = i.next();
   if (!i.hasNext()) 
   {
    if (obj instanceof IResource) 
    {
     // A selected resource is mapped to a container by findContainer; if that gives null, the page
     // keeps its own default.
     IContainer cur = CreationWizardPage.findContainer((IResource) obj);
     if (cur != null)
     {
      page.setContainer(cur);
     }
    }
    else if (obj instanceof IContainer) 
    {
     page.setContainer((IContainer)obj);
    }
   }
  }
		
  addPage(page);
 }
  
 protected CreateSelectRemoteFileTransferWizardPage createWizardPage()
	{
  return new CreateSelectRemoteFileTransferWizardPage("page0", id);
 }
	
 public boolean needsPreviousAndNextButtons()
	{
		return true;
	}
 
 /**
  * Perform the finishing functions
  * @return true or false
  * @see org.eclipse.jface.wizard.Wizard#performFinish()
  */
 public boolean performFinish()
 {
  // The wizard's result is exactly the page's result, so a false from the page keeps the wizard
  // open.
  return page.performFinish();
 }
}
