package com.ibm.etools.websphere.tools;

import com.ibm.etools.rft.internal.wizard.page.IActionWizardPage;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/**
 * A wizard whose pages may implement IActionWizardPage; finishing it also finishes the parent
 * wizard, guarded so the parent's callback back into this wizard does not run the pages twice.
 */
public abstract class AbstractActionWizard extends Wizard
{
	/** The containing (parent) wizard. */
	protected IWizard parentWizard;
	/** Tells whether this wizard is finished. */
	protected boolean isFinished = false;

	/**
	 * AbstractActionWizard constructor, for a wizard whose parent is given later through setParent.
	 */
	public AbstractActionWizard()
	{
		super();
	}

	/**
	 * AbstractActionWizard constructor.
	 */
	public AbstractActionWizard(IWizard parentWizard)
	{
		super();

		this.parentWizard = parentWizard;
	}

	/**
	 * Sets the containing (parent) wizard, which is finished with this one.
	 */
	public void setParent(IWizard parentWizard)
	{
		this.parentWizard = parentWizard;
	}

	/**
	 * Add the pages that are needed for the given configuration.
	 * 
	 */
	public abstract void addPages();

	/**
	 * Lets every action page perform its finish work and then finishes the parent wizard.
	 * 
	 * @return <code>true</code> if the wizard can be closed, <code>false</code> otherwise
	 */
	public boolean performFinish()
	{
		// See if the subwizard/subproject has been closed before
		if (isFinished)
			return true;

		boolean canClose = true;
		IWizardPage wizardPages[] = getPages();
		if (wizardPages != null)
		{
			IWizardPage activePage = null;
			// Stops at the first page that refuses to finish, so later pages are not asked once
			// closing is already refused.
			for (int i = 0; canClose && i < wizardPages.length; i++)
			{
				activePage = wizardPages[i];
				if (activePage instanceof IActionWizardPage == true)
				{
					IActionWizardPage wizardPage = (IActionWizardPage) activePage;
					canClose &= wizardPage.performFinish();
				}
			}
		}

		if (canClose && parentWizard != null)
		{
			// Close (finish) the parent wizard
			isFinished = true;
			canClose &= parentWizard.performFinish();
			// Reset to false if the parent refused, so a later finish attempt runs the pages
			// again.
			isFinished = canClose;
		}

		return canClose;
	}
}
