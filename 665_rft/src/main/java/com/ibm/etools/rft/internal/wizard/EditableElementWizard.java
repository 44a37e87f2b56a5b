package com.ibm.etools.rft.internal.wizard;

import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.wizard.page.IActionWizardPage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Wizard that shows a caller-supplied list of pages, gives each the window title and the shared
 * description, and can chain its finish to a parent wizard.
 */
public class EditableElementWizard extends AbstractWizard
{
 public static final String copyright = "(c) Copyright Example Software 2001.";
	
	// The pages managed by the wizard.
	protected List pages;
	protected String description;
	
	// The wizard who launched this wizard.
	protected IWizard parentWizard;
	
	/**
	 * Constructor
	 * Note: You need to set the wizard title.
	 * The description will be automatically set to all pages.
	 * 
	 * @param curPages a list of wizard pages.
	 * @param curParentWizard a parent wizard, or null.
	 */
	public EditableElementWizard(List curPages, IWizard curParentWizard)
	{
		this.pages = curPages;
		this.parentWizard = curParentWizard;

		this.setNeedsProgressMonitor(true);
		this.setDefaultPageImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("rftWiz"));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages()
	{
		// Every element of the list must be a WizardPage or the cast throws; the title is read
		// now, so the window title must be set before pages are added.
		for (Iterator i = pages.iterator(); i.hasNext(); )
		{
			WizardPage wp = (WizardPage)i.next();
			wp.setTitle(this.getWindowTitle());
			wp.setDescription(description);
			addPage(wp);
		}
	}

	/**
	 * @return the description set to all pages
	 */
	public String getDescription()
	{
		return description;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rft.internal.wizard.AbstractWizard#needsPreviousAndNextButtons()
	 */
	public boolean needsPreviousAndNextButtons()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish()
	{
		boolean result = true;
		
		// Perform finish() for all wizard pages.
		Iterator i = pages.iterator();
		// Stops at the first page whose finish returns false; later pages and the parent are then
		// skipped.
		while (result && i.hasNext())
		{
			WizardPage page = (WizardPage)i.next();
			// Pages that are not IActionWizardPage are passed over and leave the result true.
			if (page instanceof IActionWizardPage)
			{
				result = ((IActionWizardPage)page).performFinish();
			}
		}

		// Perform finish() for the parent wizard.
		if (result && parentWizard != null)
		{
			// The parent finishes only after every page has succeeded; its result becomes the
			// overall result.
			result = parentWizard.performFinish();
		}

		return result;
	}

	/**
	 * @param newDescription the description set to all pages
	 */
	public void setDescription(String newDescription)
	{
		this.description = newDescription;
	}

}
