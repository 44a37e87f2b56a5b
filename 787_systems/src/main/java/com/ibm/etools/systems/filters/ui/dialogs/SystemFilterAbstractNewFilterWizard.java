package com.ibm.etools.systems.filters.ui.dialogs;

import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizard;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.ui.SystemFilterDialogOutputs;
import com.ibm.etools.systems.filters.ui.actions.SystemFilterAbstractFilterAction;

/**
 * The wizard that makes a new filter: a subclass gives the main page (name, filter strings and,
 * where allowed, the pool); finishing creates the filter through the pool's manager in the pool the
 * page names (else the wizard's parent pool), gives it the wizard's type, and leaves it as the
 * wizard's input object, where the running action reads it back.
 */
public abstract class SystemFilterAbstractNewFilterWizard extends AbstractSystemWizard implements SystemFilterWizardInterface
{
	protected SystemFilterPool parentPool;
	protected SystemFilterPool[] poolsToSelectFrom;
	protected String type;
	protected SystemFilterPoolReferenceManagerProvider provider;
	protected SystemFilterNewFilterWizardMainPageInterface mainPage;
	protected SystemFilterAbstractFilterAction caller;
	private SystemFilter newFilter;

	public SystemFilterAbstractNewFilterWizard(String title, ImageDescriptor image, SystemFilterPool parentPool)
	{
		super(title, image);
		this.parentPool = parentPool;
	}

	/** Makes the main page, on which the user names the filter and gives its strings. */
	protected abstract SystemFilterNewFilterWizardMainPageInterface createMainPage();

	public void addPages()
	{
		mainPage = createMainPage();
		if (poolsToSelectFrom != null)
			mainPage.setAllowFilterPoolSelection(poolsToSelectFrom, null);
		if (type != null)
			mainPage.setType(type);
		mainPage.setSystemFilterPoolReferenceManagerProvider(provider);
		addPage(mainPage);
	}

	public void setAllowFilterPoolSelection(SystemFilterPool[] poolsToSelectFrom)
	{
		this.poolsToSelectFrom = poolsToSelectFrom;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider)
	{
		this.provider = provider;
	}

	public boolean performFinish()
	{
		if (!mainPage.performFinish())
			return false;
		SystemFilterPool pool = mainPage.getParentSystemFilterPool();
		if (pool == null)
			pool = parentPool;
		String filterType = mainPage.getType() != null ? mainPage.getType() : type;
		Vector strings = mainPage.getFilterStrings();
		try
		{
			newFilter = pool.getSystemFilterPoolManager().createSystemFilter(pool, mainPage.getAliasName(), strings, filterType);
		}
		catch (Exception exc)
		{
			SystemBasePlugin.logError("Filter " + mainPage.getAliasName() + " could not be created", exc); //$NON-NLS-1$ //$NON-NLS-2$
			com.ibm.etools.systems.core.messages.SystemMessage.displayExceptionMessage(getShell(), exc);
			return false;
		}
		if (newFilter == null)
			return false;
		setInputObject(newFilter);
		return true;
	}

	public void setFilterDialogActionCaller(SystemFilterAbstractFilterAction caller)
	{
		this.caller = caller;
	}

	/** The filter made, its name and its pool's name; null fields before the wizard finished. */
	public SystemFilterDialogOutputs getFilterDialogOutputs()
	{
		SystemFilterDialogOutputs outputs = new SystemFilterDialogOutputs();
		outputs.newFilter = newFilter;
		if (newFilter != null)
		{
			outputs.filterName = newFilter.getName();
			if (newFilter.getParentFilterPool() != null)
				outputs.filterPoolName = newFilter.getParentFilterPool().getName();
		}
		return outputs;
	}
}
